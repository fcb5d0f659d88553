/*
 * The id is read when the object is built, not when it is sent.
 */
package com.evrelin.homebox.network.interfaces.poplist;

import com.evrelin.homebox.base.MyApplication;

/**
 * A body holding only the logged-in user's id.
 */
public class UserIdRequest {

    private String userId = MyApplication.getLoginInfo().getUserId();
}
