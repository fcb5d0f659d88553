/*
 * Single-method callback through which a loader delivers its folder list once a query has
 * finished.
 */
package com.evrelin.homebox.upload.album.data;

import com.evrelin.homebox.upload.album.entity.Folder;

import java.util.ArrayList;

/**
 * Receives the local media grouped in folders; the first folder holds all of them.
 */
public interface DataCallback {

    void onData(ArrayList<Folder> list);
}
