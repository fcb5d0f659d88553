/*
 * Presenter contract for the upload screen: an upload trigger and family list loading.
 */
package com.evrelin.homebox.upload.presenter.edit;

import com.evrelin.homebox.base.IPresenter;

public interface IUploadPresenter extends IPresenter {

    public void uploadData();


    /**
     * 加载家庭列表
     */
    public void getFamilyList(String uid);
}
