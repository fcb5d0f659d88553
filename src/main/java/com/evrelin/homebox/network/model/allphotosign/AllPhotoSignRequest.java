/*
 * Has no fields, so Gson sends it as an empty JSON object.
 */
package com.evrelin.homebox.network.model.allphotosign;

public class AllPhotoSignRequest {
}
