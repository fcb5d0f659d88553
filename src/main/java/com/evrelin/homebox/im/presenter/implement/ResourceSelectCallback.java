/*
 * Receives a selection given as a group number and a total string.
 */
package com.evrelin.homebox.im.presenter.implement;

public interface ResourceSelectCallback {
    void onSelect(int group, String total);
}
