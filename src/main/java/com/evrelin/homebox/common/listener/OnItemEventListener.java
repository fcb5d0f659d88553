/*
 * Callback that reports a click on an item by its position alone.
 */
package com.evrelin.homebox.common.listener;

public interface OnItemEventListener {
    void onItemClick(int position);
}
