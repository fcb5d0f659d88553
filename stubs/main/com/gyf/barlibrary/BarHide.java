// Stand-in for ImmersionBar 2.x's com.gyf.barlibrary.BarHide: which system bars to hide (maps to immersionbar 3.x).
package com.gyf.barlibrary;

/**
 * Only two of ImmersionBar's hide values exist in this stub; FLAG_HIDE_STATUS_BAR and
 * FLAG_SHOW_BAR are not defined.
 */
public enum BarHide {
    FLAG_HIDE_NAVIGATION_BAR(com.gyf.immersionbar.BarHide.FLAG_HIDE_NAVIGATION_BAR),
    FLAG_HIDE_BAR(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);

    final com.gyf.immersionbar.BarHide target;

    BarHide(com.gyf.immersionbar.BarHide target) {
        this.target = target;
    }
}
