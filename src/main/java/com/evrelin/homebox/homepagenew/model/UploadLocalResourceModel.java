/*
 * Connects a dynamic-info item's media upload to a caller's callback, and picks a default family
 * to upload to. uploadLocalResource maps the item's upload listener events to the callback's
 * start, progress, success and fail methods, then starts the upload to one family. getFamilyBean
 * converts the first of the user's families and stores it as the selected family.
 */
package com.evrelin.homebox.homepagenew.model;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.base.json.BaseResponse;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.FamilyInfosManager;
import com.evrelin.homebox.homepage.comments.FamilyBean;
import com.evrelin.homebox.homepage.comments.MyDynInfoBean;

import java.util.Arrays;
import java.util.List;

public class UploadLocalResourceModel implements IUploadLocalResourceModel{

    @Override
    public void uploadLocalResource(final MyDynInfoBean dynInfoBean, FamilyBean familyBean, final OnUploadLocalResourceCallback callback) {
        // If any argument is null, nothing happens and no callback is ever invoked.
        if(dynInfoBean !=  null && familyBean != null && callback != null)
        {

            // The listener is attached before uploadMediaData runs so that the callback receives
            // events from the very start of the upload.
            dynInfoBean.setUploadListener(new MyDynInfoBean.OnUploadListener() {
                @Override
                public void onUpdate(String msg) {
                    // Every update message is reported as an upload start, and the message text is
                    // dropped.
                    callback.onUploadStart(dynInfoBean);
                }

                @Override
                public void onProgress(int progress, String msg) {
                    callback.onUploadProgress(dynInfoBean,progress);
                }

                @Override
                public void onFinish(boolean isSuccess, BaseResponse baseResponse, String msg) {
                    // Only the success flag is passed on, choosing between success and fail; the
                    // response and message are not forwarded.
                    if(isSuccess)
                    {
                        callback.onUploadSuccess(dynInfoBean);
                    }
                    else
                    {
                        callback.onUploadFail(dynInfoBean);
                    }
                }
            });
            // The upload targets a single-element list that holds only the given family.
            dynInfoBean.uploadMediaData(MyApplication.getAppContext(), Arrays.asList(familyBean));
        }
    }

    @Override
    public FamilyBean getFamilyBean() {
        // There must be at least one family, because get(0) throws IndexOutOfBoundsException on an
        // empty list.
        List<FamilyBaseInfo> familyBaseInfos = FamilyInfosManager.getInstance().getAllMyFamilys();
        FamilyBean f = FamilyBean.toFamilyBean(familyBaseInfos.get(0), true);
        // As a side effect of this getter, the saved selection is replaced with just this one
        // family.
        FamilyInfosManager.getInstance().saveSelectFamilys(Arrays.asList(f));
        return f;
    }
}
