/*
 * Holders that ViewPagerLayoutManager notifies as their page enters or leaves.
 */
package com.evrelin.homebox.homepage.view;

public interface PagerHolder {
    void onPageIn();

    void onPageOut();
}
