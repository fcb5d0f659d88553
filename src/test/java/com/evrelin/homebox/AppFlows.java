/*
 * Test helpers that bring the app to a signed-in state the way its screens do, and run SDK calls
 * synchronously. signIn and createFamily build on call, which hands a callback to one request and
 * blocks until it fires. createFamily needs a prior signIn.
 */
package com.evrelin.homebox;

import static org.junit.Assert.assertTrue;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.home.create.HomeCreateReqBean;
import com.belvilor.ability.protocol.home.create.HomeCreateResponse;
import com.belvilor.ability.protocol.user.login.LoginReqBean;
import com.belvilor.ability.protocol.user.login.LoginResponse;
import com.belvilor.ability.protocol.user.mod.UserModReqBean;
import com.belvilor.ability.protocol.user.mod.UserModResponse;
import com.belvilor.base.json.BaseResponse;
import com.evrelin.homebox.common.util.DataCacheCenter;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import stubserver.ApiServer;
import stubserver.StandIns;

/**
 * Preconditions for the jobs that start after sign-in: signs a user in by SMS code through the SDK
 * and keeps the user the way the login screen does, creates families, and runs one SDK call.
 */
public final class AppFlows {

    private AppFlows() {
    }

    /** Signs in (a new phone becomes a new user), names the user, and saves it as the app's login. */
    public static LoginResponse signIn(String phone, String userName) throws Exception {
        ApiServer server = StandIns.server();
        BelvilorSdk sdk = BelvilorSdk.getInstance();
        // Only the side effect matters here: the server records a code for the phone, which the
        // next step reads.
        AppFlows.<BaseResponse>call(cb -> sdk.userSmsValicode(phone, "1", cb));
        LoginReqBean bean = new LoginReqBean();
        bean.setLoginName(phone);
        bean.setValiCode(server.smsCode(phone));
        LoginResponse login = call(cb -> sdk.userLogin(bean, cb));
        // The server's message becomes the assertion text, so a failed login shows why it failed.
        assertTrue(login.getRetMsg(), login.getRet() == 0);
        if (userName != null) {
            UserModReqBean mod = new UserModReqBean();
            mod.setUserName(userName);
            AppFlows.<UserModResponse>call(cb -> sdk.userMod(mod, cb));
            // The login response predates the rename, so its copy is updated to match before it is
            // saved.
            login.getUserInfo().setUserName(userName);
        }
        DataCacheCenter.getInstance().saveLoginUserInfo(login.getUserInfo());
        return login;
    }

    /** Creates a family of the signed-in user and gives its id. */
    public static String createFamily(String name) throws Exception {
        HomeCreateReqBean bean = new HomeCreateReqBean();
        bean.setHomeName(name);
        HomeCreateResponse created = call(cb -> BelvilorSdk.getInstance().userHomeCreate(bean, cb));
        assertTrue(created.getRetMsg(), created.getRet() == 0);
        return created.getHomeId();
    }

    /** Runs one SDK call as the app makes it and gives its answer, once the main thread has it. */
    public static <T> T call(Consumer<ApiCallback<T>> request) throws InterruptedException {
        AtomicReference<T> got = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        // ok and code are dropped; a failed call returns whatever data the SDK passed, which
        // callers check through ret.
        request.accept((ok, code, data) -> {
            got.set(data);
            done.set(true);
        });
        // Waits through StandIns until the callback has set done; got is read only after that.
        StandIns.await(done::get);
        return got.get();
    }
}
