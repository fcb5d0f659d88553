package com.evrelin.homebox.im.ui.imlist;

/**
 * IM回调接口
 */
public interface IMCallback {
}
