/*
 * The answer carries only the common result code and description.
 */
package com.evrelin.homebox.network.model.allphotosign;

import com.evrelin.homebox.network.base.ApiResponse;

public class AllPhotoSignResponse extends ApiResponse {
}
