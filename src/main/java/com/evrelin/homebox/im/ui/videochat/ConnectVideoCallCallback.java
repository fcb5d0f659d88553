/*
 * Receives a loaded caller profile; ConnectVideoCallActivity shows defaults when it is null.
 */
package com.evrelin.homebox.im.ui.videochat;

import com.belvilor.ability.protocol.user.login.UserInfo;

public interface ConnectVideoCallCallback {

    void loadUserinfo(UserInfo userinfo);
}
