/*
 * Declares one click callback carrying an int type code and an untyped data object.
 */
package com.evrelin.homebox.im.model.callback;

public interface RecycleItemClickCallback {

    void onItemClick(int type, Object data);
}
