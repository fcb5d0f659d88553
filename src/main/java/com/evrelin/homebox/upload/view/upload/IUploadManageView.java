/*
 * View type that declares nothing beyond IView; UploadManageActivity implements it.
 */
package com.evrelin.homebox.upload.view.upload;

import com.evrelin.homebox.base.IView;

public interface IUploadManageView extends IView {
}
