/*
 * Value holder for a pop list response: an int integral and a long recommedFileSize, both zero
 * until set.
 */
package com.evrelin.homebox.network.model.poplist;

public class PopListAttribute {
    private int integral;
    /**
     * Kept as a long so large byte counts or similar sizes do not overflow an int; spelling must
     * stay as is.
     */
    private long recommedFileSize;

    public long getRecommedFileSize() {
        return recommedFileSize;
    }

    public void setRecommedFileSize(long recommedFileSize) {
        this.recommedFileSize = recommedFileSize;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
