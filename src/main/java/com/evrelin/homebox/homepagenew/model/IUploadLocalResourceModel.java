/*
 * Sets the contract for uploading a local post to a family. uploadLocalResource takes the post,
 * the target family and a callback. The callback hears start, percentage progress, failure and
 * success, each with the post bean, so one callback can follow several posts.
 */
package com.evrelin.homebox.homepagenew.model;

import com.evrelin.homebox.homepage.comments.FamilyBean;
import com.evrelin.homebox.homepage.comments.MyDynInfoBean;

/**
 * Uploads a post that so far exists only on the phone to a family, reporting its progress.
 */
public interface IUploadLocalResourceModel {

    void uploadLocalResource(MyDynInfoBean dynInfoBean, FamilyBean familyBean, OnUploadLocalResourceCallback callback);

    /**
     * The family that a local post is uploaded to.
     */
    FamilyBean getFamilyBean();

    interface OnUploadLocalResourceCallback {

        void onUploadStart(MyDynInfoBean bean);

        void onUploadProgress(MyDynInfoBean bean, int percent);

        void onUploadFail(MyDynInfoBean bean);

        void onUploadSuccess(MyDynInfoBean bean);
    }
}
