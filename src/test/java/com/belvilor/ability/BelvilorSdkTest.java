/*
 * Robolectric tests that drive the SDK's user and family calls against a local ApiServer from
 * StandIns. Each test signs in through the signIn helper, which asks for an SMS code, reads back
 * the code the server recorded, and logs in with it; later calls then run with that login. Result
 * collects one asynchronous callback, and its await blocks until the callback has fired.
 */
package com.belvilor.ability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.callback.BelvilorError;
import com.belvilor.ability.protocol.home.create.HomeCreateReqBean;
import com.belvilor.ability.protocol.home.create.HomeCreateResponse;
import com.belvilor.ability.protocol.home.get.HomeGetFamilyResponse;
import com.belvilor.ability.protocol.user.get.UserGetResponse;
import com.belvilor.ability.protocol.user.login.LoginReqBean;
import com.belvilor.ability.protocol.user.login.LoginResponse;
import com.belvilor.base.json.BaseResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.ApiServer;
import stubserver.StandIns;

/** The SDK against the stand-in server: SMS sign-in with the digest that follows, and a family. */
@RunWith(RobolectricTestRunner.class)
public class BelvilorSdkTest {

    private final BelvilorSdk sdk = BelvilorSdk.getInstance();
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIns.server();
        // The host comes from the homebox.api.host system property, so the test run has to supply
        // it; the port is fixed by StandIns.
        sdk.init(RuntimeEnvironment.getApplication(), System.getProperty("homebox.api.host"), StandIns.PORT);
    }

    private static class Result<T> {
        final AtomicReference<T> data = new AtomicReference<>();
        boolean success;
        int code;
        /**
         * Written last in the callback; because it is volatile, a thread that sees it true also
         * sees the success, code and data set before it.
         */
        volatile boolean done;

        ApiCallback<T> callback() {
            return (success, code, data) -> {
                this.success = success;
                this.code = code;
                this.data.set(data);
                done = true;
            };
        }

        Result<T> await() throws InterruptedException {
            StandIns.await(() -> done);
            return this;
        }
    }

    private LoginResponse signIn(String phone) throws InterruptedException {
        Result<BaseResponse> sent = new Result<>();
        sdk.userSmsValicode(phone, "1", sent.callback());
        // Failing here stops the sign-in before the login call, so a later failure points at login
        // itself.
        assertTrue(sent.await().success);
        LoginReqBean bean = new LoginReqBean();
        bean.setLoginName(phone);
        // The code is taken from the server's record for this phone, as a user would read it from
        // the message.
        bean.setValiCode(server.smsCode(phone));
        Result<LoginResponse> login = new Result<>();
        sdk.userLogin(bean, login.callback());
        assertTrue(login.await().success);
        return login.data.get();
    }

    @Test
    public void signsInBySmsCodeThenCallsWithTheToken() throws Exception {
        // A fresh phone per test keeps the users of one test apart from those of the others.
        LoginResponse login = signIn("13800000001");
        String userId = login.getUserInfo().getUserId();
        assertFalse(userId.isEmpty());

        Result<UserGetResponse> user = new Result<>();
        sdk.userGet(userId, user.callback());
        assertTrue(user.await().success);
        assertEquals(userId, user.data.get().getUserInfo().getUserId());
    }

    @Test
    public void refusesAWrongSmsCode() throws Exception {
        Result<BaseResponse> sent = new Result<>();
        sdk.userSmsValicode("13800000002", "1", sent.callback());
        sent.await();
        LoginReqBean bean = new LoginReqBean();
        bean.setLoginName("13800000002");
        bean.setValiCode("wrong");
        Result<LoginResponse> login = new Result<>();
        sdk.userLogin(bean, login.callback());
        assertFalse(login.await().success);
        // The request must be refused with the SDK's user-name-or-password error code, not just
        // any failure.
        assertEquals(BelvilorError.ACS_USERNAME_OR_PASSWORD_ERROR, login.code);
    }

    @Test
    public void refusesACallWhoseDigestDoesNotCheckOut() throws Exception {
        LoginResponse login = signIn("13800000003");
        // Replaces the stored credential with the token plus one character, so the digest of the
        // next call no longer checks out.
        sdk.updateUserAuth("13800000003", login.getToken() + "x");
        Result<UserGetResponse> user = new Result<>();
        sdk.userGet(login.getUserInfo().getUserId(), user.callback());
        assertFalse(user.await().success);
    }

    @Test
    public void createdFamilyIsInTheFamilyList() throws Exception {
        LoginResponse login = signIn("13800000004");
        HomeCreateReqBean home = new HomeCreateReqBean();
        home.setHomeName("Garden");
        Result<HomeCreateResponse> created = new Result<>();
        sdk.userHomeCreate(home, created.callback());
        assertTrue(created.await().success);

        Result<HomeGetFamilyResponse> list = new Result<>();
        sdk.userHomeGetFamilyList(login.getUserInfo().getUserId(), list.callback());
        assertTrue(list.await().success);
        // The new family is expected first in the list, since this user has no other.
        assertEquals("Garden", list.data.get().getHomeBaseInfoList().get(0).getHomeName());
    }
}
