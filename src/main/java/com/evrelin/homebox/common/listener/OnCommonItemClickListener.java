/*
 * Callback for a click that reports a position and a sub-position inside it.
 */
package com.evrelin.homebox.common.listener;

public interface OnCommonItemClickListener {
    void onItemClick(int position, int subPosition);
}
