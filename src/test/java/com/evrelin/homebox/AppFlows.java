package com.evrelin.homebox;

import static org.junit.Assert.assertTrue;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.protocol.home.create.HomeCreateReqBean;
import com.belvilor.ability.protocol.home.create.HomeCreateResponse;
import com.belvilor.ability.protocol.user.login.LoginReqBean;
import com.belvilor.ability.protocol.user.login.LoginResponse;
import com.belvilor.ability.protocol.user.mod.UserModReqBean;
import com.belvilor.ability.protocol.user.mod.UserModResponse;
import com.belvilor.base.json.BaseResponse;
import com.evrelin.homebox.common.util.DataCacheCenter;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.ApiServer;
import stubserver.StandIns;

/**
 * Preconditions for the jobs that start after sign-in: signs a user in by SMS code through the SDK
 * and keeps the user the way the login screen does, and creates families.
 */
public final class AppFlows {

    private AppFlows() {
    }

    /** Signs in (a new phone becomes a new user), names the user, and saves it as the app's login. */
    public static LoginResponse signIn(String phone, String userName) throws Exception {
        ApiServer server = StandIns.server();
        BelvilorSdk sdk = BelvilorSdk.getInstance();
        AtomicReference<BaseResponse> sent = new AtomicReference<>();
        sdk.userSmsValicode(phone, "1", (ok, code, data) -> sent.set(data));
        StandIns.await(() -> sent.get() != null);
        LoginReqBean bean = new LoginReqBean();
        bean.setLoginName(phone);
        bean.setValiCode(server.smsCode(phone));
        AtomicReference<LoginResponse> login = new AtomicReference<>();
        sdk.userLogin(bean, (ok, code, data) -> login.set(data));
        StandIns.await(() -> login.get() != null);
        assertTrue(login.get().getRetMsg(), login.get().getRet() == 0);
        if (userName != null) {
            UserModReqBean mod = new UserModReqBean();
            mod.setUserName(userName);
            AtomicReference<UserModResponse> modded = new AtomicReference<>();
            sdk.userMod(mod, (ok, code, data) -> modded.set(data));
            StandIns.await(() -> modded.get() != null);
            login.get().getUserInfo().setUserName(userName);
        }
        DataCacheCenter.getInstance().saveLoginUserInfo(login.get().getUserInfo());
        return login.get();
    }

    /** Creates a family of the signed-in user and gives its id. */
    public static String createFamily(String name) throws Exception {
        HomeCreateReqBean bean = new HomeCreateReqBean();
        bean.setHomeName(name);
        AtomicReference<HomeCreateResponse> created = new AtomicReference<>();
        BelvilorSdk.getInstance().userHomeCreate(bean, (ok, code, data) -> created.set(data));
        StandIns.await(() -> created.get() != null);
        assertTrue(created.get().getRetMsg(), created.get().getRet() == 0);
        return created.get().getHomeId();
    }
}
