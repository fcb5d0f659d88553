/*
 * Fields the server sends in every answer. Response types extend this class, and Gson fills the
 * fields by name.
 */
package com.evrelin.homebox.network.base;

/**
 * Base type for the Retrofit services' responses: the result code and description every answer
 * carries. "00000000" is the server's success code.
 */
public class ApiResponse {

    public static final String SUCCESS_CODE = "00000000";

    private String resultCode;

    private String resultDesc;

    public boolean isSuccess() {
        // A missing resultCode (null) counts as failure.
        return SUCCESS_CODE.equals(resultCode);
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }
}
