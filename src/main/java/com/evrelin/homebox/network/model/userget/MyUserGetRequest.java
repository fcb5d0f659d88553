/*
 * Has no fields, so Gson sends an empty JSON object.
 */
package com.evrelin.homebox.network.model.userget;

public class MyUserGetRequest {
}
