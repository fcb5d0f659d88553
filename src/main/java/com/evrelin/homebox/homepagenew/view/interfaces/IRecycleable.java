/*
 * Gives an object a single hook that runs when it is recycled.
 */
package com.evrelin.homebox.homepagenew.view.interfaces;

public interface IRecycleable {

    /**
     * 当被回收
     */
    void onRecycled();
}
