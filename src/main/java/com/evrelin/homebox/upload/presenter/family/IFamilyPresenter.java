/*
 * Presenter contract for loading a user's family list.
 */
package com.evrelin.homebox.upload.presenter.family;

import com.evrelin.homebox.base.IPresenter;

public interface IFamilyPresenter extends IPresenter {

    /**
     * 加载家庭列表
     */
    public void getFamilyList(String uid);
}
