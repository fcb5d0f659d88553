/*
 * Holds the network endpoint constants: the API base address and an upload address.
 */
package com.evrelin.homebox.common.net;

public class NetUtils {
    public static final String BASE_URL = "https://api.github.com/";
    public static final String UPLOAD_URL ="";

}
