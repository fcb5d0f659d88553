// Stand-in for Huawei Cloud EI person detection's HW_INIT: the account settings the detector starts
// with.
package com.huaweicloud.ei.hwpersondetectionlibrary;

public class HW_INIT {
    final String ak;
    final String sk;
    final String projectId;
    final String region;

    public HW_INIT(String ak, String sk, String projectId, String region) {
        this.ak = ak;
        this.sk = sk;
        this.projectId = projectId;
        this.region = region;
    }
}
