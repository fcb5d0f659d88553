/*
 * Empty interface implemented by ChatFragment; it declares no methods.
 */
package com.evrelin.homebox.im.ui.chat;

public interface ChatFragmentCallBack {
}
