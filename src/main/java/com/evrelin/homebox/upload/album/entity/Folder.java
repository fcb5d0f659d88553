/*
 * Holds one folder's media list and a count that addMedias keeps equal to the list's size.
 */
package com.evrelin.homebox.upload.album.entity;

import java.util.ArrayList;

/**
 * A directory of local media. The loaders put the folder of all media first.
 */
public class Folder {

    public String name;
    public int count;
    ArrayList<Media> medias = new ArrayList<>();

    public Folder(String name) {
        this.name = name;
    }

    public void addMedias(Media media) {
        medias.add(media);
        count = medias.size();
    }

    /**
     * Returns the live list; media added through it leave count unchanged.
     */
    public ArrayList<Media> getMedias() {
        return medias;
    }
}
