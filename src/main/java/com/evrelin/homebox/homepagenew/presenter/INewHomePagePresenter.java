/*
 * Declares the home page presenter: refreshing, loading families, storing a local media set,
 * opening the upload picker, and reading or sending likes, plus local resource upload.
 */
package com.evrelin.homebox.homepagenew.presenter;

import android.content.Context;

import com.evrelin.homebox.homepage.comments.MyDynInfoBean;
import com.evrelin.homebox.homepagenew.model.IUploadLocalResourceModel;
import com.evrelin.homebox.homepagenew.model.LocalDataSourceViewModel;

public interface INewHomePagePresenter extends IUploadLocalResourceModel {

    void onRefresh();

    void getFamilyList();

    void setLocalMediaSet(LocalDataSourceViewModel.LocalMediaSet selectedInfo);

    void jumpToUploadActivity(Context context, String homeId);


    boolean isLiked(MyDynInfoBean myDynInfoBean);

    /**
     * An implementation may run neither action; NewHomePagePresenter does this while another like
     * request is still pending.
     */
    void updateLikedOnServer(MyDynInfoBean myDynInfoBean, boolean liked, Runnable successAction, Runnable failAction);
}
