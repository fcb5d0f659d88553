/*
 * Adds an upload action to the shared presenter contract for the upload management screen.
 */
package com.evrelin.homebox.upload.presenter.upload;

import com.evrelin.homebox.base.IPresenter;

public interface IUploadManagePresenter extends IPresenter{
    void upload();
}
