/*
 * Callback pair: one click that delivers a typed value, and one action that takes no argument.
 */
package com.evrelin.homebox.common.net;

public  interface MyClicker<T> {
    void myClick(T t);
    void addAlbum();

}
