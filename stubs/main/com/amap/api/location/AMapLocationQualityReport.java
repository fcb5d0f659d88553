// Stand-in for the AMap location SDK's AMapLocationQualityReport: the conditions a fix was made in.
package com.amap.api.location;

public class AMapLocationQualityReport {
    private final boolean wifiAble;
    private final int gpsSatellites;
    private final String networkType;
    private final long netUseTime;

    AMapLocationQualityReport(boolean wifiAble, int gpsSatellites, String networkType, long netUseTime) {
        this.wifiAble = wifiAble;
        this.gpsSatellites = gpsSatellites;
        this.networkType = networkType;
        this.netUseTime = netUseTime;
    }

    public boolean isWifiAble() {
        return wifiAble;
    }

    public int getGPSSatellites() {
        return gpsSatellites;
    }

    public String getNetworkType() {
        return networkType;
    }

    public long getNetUseTime() {
        return netUseTime;
    }
}
