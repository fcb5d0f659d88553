/*
 * Signs a test user in to the app and then to IM, waiting for the IM login callback. Any previous
 * IM session is logged out first, so each call leaves the given user signed in. The returned app
 * user id is what the tests use as a chat peer.
 */
package com.evrelin.homebox.im;

import static org.junit.Assert.assertTrue;

import com.belvilor.ability.protocol.user.login.LoginResponse;
import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.im.model.base.ImEasemobManager;
import com.hyphenate.EMCallBack;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.StandIns;

/** Signs a user in to the app and then to IM the way the app does, through ImEasemobManager.Login. */
public final class ImFlows {

    private ImFlows() {
    }

    public static String signIn(String phone, String name) throws Exception {
        ImEasemobManager.getIntence().Logout();
        LoginResponse login = AppFlows.signIn(phone, name);
        AtomicReference<String> result = new AtomicReference<>();
        // The callback records "ok" on success, or the error code and text on failure. It never
        // records null, so the wait below ends on either outcome.
        ImEasemobManager.getIntence().Login(new EMCallBack() {
            @Override
            public void onSuccess() {
                result.set("ok");
            }

            @Override
            public void onError(int code, String error) {
                result.set(code + " " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        StandIns.await(() -> result.get() != null);
        // The recorded result doubles as the assertion's message, so a failed login reports its
        // code and error text.
        assertTrue(result.get(), "ok".equals(result.get()));
        return login.getUserInfo().getUserId();
    }
}
