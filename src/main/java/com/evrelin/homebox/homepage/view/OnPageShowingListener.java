/*
 * Lets a page record and query whether it is currently shown.
 */
package com.evrelin.homebox.homepage.view;

public interface OnPageShowingListener {

    boolean markPageShowing(boolean showing);

    boolean isPageShowing();
}
