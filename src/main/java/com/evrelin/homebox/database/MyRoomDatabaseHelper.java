/*
 * Builds the Room database lazily on first request and hands out its two DAOs; callers reach it
 * only through getFacePictureDatabase.
 */
package com.evrelin.homebox.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.evrelin.homebox.database.dao.FacePictureDao;
import com.evrelin.homebox.database.dao.UploadResourceDao;
import com.evrelin.homebox.database.model.FacePictureInfo;
import com.evrelin.homebox.database.model.UploadResource;

/**
 * The app's Room database: the face-check results of local pictures and the upload records.
 * One instance per process.
 */
@Database(entities = {FacePictureInfo.class, UploadResource.class}, version = 1, exportSchema = false)
public abstract class MyRoomDatabaseHelper extends RoomDatabase {

    private static final String DATABASE_NAME = "face_picture.db";

    // Volatile so that the double-checked locking below hands other threads a fully built
    // instance.
    private static volatile MyRoomDatabaseHelper sInstance;

    public abstract FacePictureDao facePictureDao();

    public abstract UploadResourceDao uploadResourceDao();

    public static MyRoomDatabaseHelper getFacePictureDatabase(Context context) {
        if (sInstance == null) {
            synchronized (MyRoomDatabaseHelper.class) {
                if (sInstance == null) {
                    // The application context is kept instead of the caller's, so the instance
                    // does not keep an activity alive.
                    sInstance = Room.databaseBuilder(context.getApplicationContext(),
                            MyRoomDatabaseHelper.class, DATABASE_NAME).build();
                }
            }
        }
        return sInstance;
    }
}
