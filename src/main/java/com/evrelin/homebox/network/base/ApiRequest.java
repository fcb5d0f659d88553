/*
 * Request base type holding a single private version string.
 */
package com.evrelin.homebox.network.base;

public class ApiRequest {

    private String version;
}
