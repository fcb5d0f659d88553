/*
 * Two constants, BUILD_TIME and UPDATE_TIME, used to pick a timeline order.
 */
package com.evrelin.homebox.homepage;

public enum  AlbumTimeLineOrder {
    BUILD_TIME,
    UPDATE_TIME
}
