/*
 * Data holder for one access flag; the list adapter treats 1 as access and 0 as none.
 */
package com.evrelin.homebox.purview.model;

public class PurviewInfo {
    //是否有访问权限
    private int hasPurview;

    public PurviewInfo() {
    }

    public int getHasPurview() {
        return hasPurview;
    }

    public void setHasPurview(int hasPurview) {
        this.hasPurview = hasPurview;
    }
}
