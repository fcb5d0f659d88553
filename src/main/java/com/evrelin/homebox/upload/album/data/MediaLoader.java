/*
 * Loader callbacks that query MediaStore's external files table and turn the rows into Folder
 * lists for a DataCallback. onCreateLoader builds a CursorLoader whose filter comes from
 * selection(), which subclasses such as ImageLoader override. onLoadFinished builds one Media per
 * row, adds it to the all-media folder and to its directory's folder, then hands the list on.
 * Directory folders follow the order in which each directory first appears among the newest-first
 * rows.
 */
package com.evrelin.homebox.upload.album.data;

import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.evrelin.homebox.R;
import com.evrelin.homebox.upload.album.entity.Folder;
import com.evrelin.homebox.upload.album.entity.Media;

import java.io.File;
import java.util.ArrayList;

/**
 * Loads the device's photos and videos from MediaStore, newest first, and hands them to the
 * callback grouped by directory. The first folder holds every item.
 */
public class MediaLoader implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * onLoadFinished reads every column by name through getColumnIndexOrThrow, so any column it
     * uses must be listed here or the read throws IllegalArgumentException.
     */
    static final String[] MEDIA_PROJECTION = {
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.WIDTH,
            MediaStore.Files.FileColumns.HEIGHT,
            MediaStore.Video.VideoColumns.DURATION};

    private final Context mContext;
    private final DataCallback mLoader;

    public MediaLoader(Context context, DataCallback loader) {
        this.mContext = context;
        this.mLoader = loader;
    }

    /**
     * Which rows of the files table are loaded: images and videos here.
     */
    protected String selection() {
        return "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                + ") AND " + MediaStore.Files.FileColumns.SIZE + ">0";
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri queryUri = MediaStore.Files.getContentUri("external");
        // Newest rows come first, so every folder, including the first, lists its medias newest
        // first.
        return new CursorLoader(mContext, queryUri, MEDIA_PROJECTION, selection(), null,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        ArrayList<Folder> folders = new ArrayList<>();
        Folder allFolder = new Folder(mContext.getResources().getString(R.string.all_dir_name));
        folders.add(allFolder);
        // A null or closed cursor still yields a list holding only the empty all-media folder, so
        // the callback always runs.
        if (cursor != null && !cursor.isClosed()) {
            // Rewinds before reading, because the loader can deliver the same cursor again after
            // an earlier pass has moved it to the end.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                // Rows without a file path are skipped, because the path is the folder key, the
                // selection key and the source of every thumbnail.
                if (path == null) {
                    continue;
                }
                String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME));
                long dateTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED));
                int mediaType = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                int width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.WIDTH));
                int height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.HEIGHT));
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));

                File parent = new File(path).getParentFile();
                // A path with no parent directory gets an empty directory name and an empty
                // directory path.
                String dirName = parent != null ? parent.getName() : "";
                Media media = new Media(path, name, "", "", dateTime, mediaType, size, width, height, id,
                        parent != null ? parent.getAbsolutePath() : "", 0);
                media.setDuration(duration);

                // Every media goes into the all-media folder first, then into the folder whose
                // name equals its directory's name.
                allFolder.addMedias(media);
                int index = hasDir(folders, dirName);
                if (index == -1) {
                    Folder folder = new Folder(dirName);
                    folder.addMedias(media);
                    folders.add(folder);
                } else {
                    folders.get(index).addMedias(media);
                }
            }
        }
        // LoaderManager delivers this on the main thread, so the callback may touch views
        // directly.
        mLoader.onData(folders);
    }

    private int hasDir(ArrayList<Folder> folders, String dirName) {
        // Index 0 is the folder of all media, so directory folders start at 1.
        for (int i = 1; i < folders.size(); i++) {
            if (folders.get(i).name.equals(dirName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Nothing to release: the cursor is read only inside onLoadFinished and no reference to it is
     * kept.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
