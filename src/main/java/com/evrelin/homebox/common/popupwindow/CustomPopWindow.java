package com.evrelin.homebox.common.popupwindow;

import android.widget.PopupWindow;

/**
 * The app's plain menu popup window (RightPanelFragment keeps one).
 */
public class CustomPopWindow extends PopupWindow {
}
