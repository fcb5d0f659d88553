/*
 * Holds one group of the album time line for display. It does no grouping or sorting itself, so
 * the code that fills it decides which resources share an entry and what time they carry.
 */
package com.evrelin.homebox.album.model;

import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;

import java.util.List;

/**
 * One entry of the album time line: the resources of one day (and one uploader), the day's time
 * in milliseconds and the name of who sent them.
 */
public class AlbumTime {

    private List<ResourceListaxisResBean> albums;
    private long time;
    private String from;

    public List<ResourceListaxisResBean> getAlbums() {
        return albums;
    }

    public void setAlbums(List<ResourceListaxisResBean> albums) {
        this.albums = albums;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
