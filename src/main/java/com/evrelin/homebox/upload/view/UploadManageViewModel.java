/*
 * Supplies the activity with a LiveData of upload records, queried through the Room DAO for the
 * current login's user id.
 */
package com.evrelin.homebox.upload.view;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.database.MyRoomDatabaseHelper;
import com.evrelin.homebox.database.model.UploadResource;

import java.util.List;

public class UploadManageViewModel extends AndroidViewModel {

    public UploadManageViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call builds a fresh query LiveData, with no caching, so calling it twice gives two
     * independent sources.
     */
    public LiveData<List<UploadResource>> getNotUploadedLiveData() {
        return loadFromDatabase();
    }

    private LiveData<List<UploadResource>> loadFromDatabase() {
        return MyRoomDatabaseHelper.getFacePictureDatabase(getApplication()).uploadResourceDao()
                .getNotUploadSuccessUploadResources(MyApplication.getLoginInfo().getUserId());
    }

}
