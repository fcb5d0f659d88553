/*
 * Returns a _50YuanActvivityProgressDialogDecorator for any ActivityType, passing the context,
 * home id and score values through unchanged.
 */
package com.evrelin.homebox.activityprogress;

import android.content.Context;

import com.evrelin.homebox.network.model.activityprogress.ActivityType;

public class ActivityProgressDialogDecoratorFactory {
    public static AbstractActivityProgressDialogDecorator getActivityProgressDialogDecorator(Context context,String homeId,ActivityType type, int addScore, int scoreRequired, int scoreDifference, int totalScore){
        return new _50YuanActvivityProgressDialogDecorator(context,homeId,addScore,scoreRequired,scoreDifference,totalScore);
    }
}
