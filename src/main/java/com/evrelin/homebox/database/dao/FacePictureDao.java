/*
 * Stores, deletes and looks up face-picture records by their integer media id.
 */
package com.evrelin.homebox.database.dao;

import com.evrelin.homebox.database.model.FacePictureInfo;

public interface FacePictureDao {
    void addFacePicture(FacePictureInfo info);

    void removeFacePicture(int mediaId);

    FacePictureInfo getFacePicture(int mediaId);
}
