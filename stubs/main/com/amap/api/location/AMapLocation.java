// Stand-in for the AMap location SDK's AMapLocation: a location fix with its address, or an error
// code (0 means success) with its reason.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo;
    private String locationDetail;
    private String city;
    private String address;
    private AMapLocationQualityReport qualityReport;

    AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public AMapLocationQualityReport getLocationQualityReport() {
        return qualityReport;
    }

    /**
     * This stub sets all three fields at once and only from its own package, unlike the SDK class,
     * which has a public setter for each.
     */
    void setError(int errorCode, String errorInfo, String locationDetail) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.locationDetail = locationDetail;
    }

    void setAddress(String city, String address) {
        this.city = city;
        this.address = address;
    }

    void setQualityReport(AMapLocationQualityReport qualityReport) {
        this.qualityReport = qualityReport;
    }
}
