/*
 * Declares presenter operations for uploading a user's media to a private cloud or all family
 * clouds, and for checking pending upload work.
 */
package com.evrelin.homebox.login.register.presenter;

import com.evrelin.homebox.base.IPresenter;
import com.evrelin.homebox.upload.album.entity.Media;

import java.util.ArrayList;

public interface IUploadPresenter extends IPresenter {
    void uploadToPrivateCloud(ArrayList<Media> pictures, String userId);
    void uploadToAllFamilyCloud(ArrayList<Media> pictures, String userId);
    boolean hasFinishedAllTask();
}
