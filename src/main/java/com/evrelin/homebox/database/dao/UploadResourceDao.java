/*
 * Declares the upload-record store, keyed by user id, home id and media id, whose reads filter on
 * the state column. The default insertOrUpdate builds on findBy to choose between insert and
 * update.
 */
package com.evrelin.homebox.database.dao;

import androidx.lifecycle.LiveData;

import com.evrelin.homebox.database.model.UploadResource;

import java.util.List;

public interface UploadResourceDao {

    long insert(UploadResource resource);

    void update(String userId, String homeId, long mediaId, int progress, int state);

    void delete(String userId, String homeId, long mediaId);

    void updateUploadingStateToFail();

    /**
     * Returns the new row id only when findBy finds no match. A match gets just progress and state
     * rewritten and returns -1, as does a null argument. SQL = never matches NULL, so a record
     * with a null userId or homeId always takes the insert path.
     */
    default long insertOrUpdate(UploadResource uploadResource) {
        if (uploadResource != null) {
            String userId = uploadResource.getUserId();
            long mediaId = uploadResource.getMediaId();
            String homeId = uploadResource.getHomeId();
            UploadResource resource = findBy(userId,homeId,mediaId);
            if (resource == null) {
                return insert(uploadResource);
            } else {
                update(uploadResource.getUserId(),
                        uploadResource.getHomeId(),
                        uploadResource.getMediaId(),
                        uploadResource.getProgress(),
                        uploadResource.getState());
            }
        }
        return -1;
    }

    LiveData<List<UploadResource>> getNotUploadSuccessUploadResources(String userId);

    List<UploadResource> getNotUploadSuccessUploadResourceList(String userId);

    List<UploadResource> getUploadFailResources(String userId);

    UploadResource findBy(String userId, String homeId, long mediaId);
}
