/*
 * Only the common result code and description are read.
 */
package com.evrelin.homebox.network.model.userget;

import com.evrelin.homebox.network.base.ApiResponse;

public class MyUserGetResponse extends ApiResponse {
}
