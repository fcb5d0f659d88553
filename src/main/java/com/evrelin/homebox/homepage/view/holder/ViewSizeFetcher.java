/*
 * Contract for something that can report its container's size.
 */
package com.evrelin.homebox.homepage.view.holder;

import android.util.Size;

public interface ViewSizeFetcher {

    Size getContainerSize();
}
