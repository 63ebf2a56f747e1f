package com.selvizo.common.http.provider.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvizo.common.config.HttpResponseCode;
import com.selvizo.common.http.provider.UserProvider;
import com.selvizo.common.http.response.BaseResponse;
import com.selvizo.common.model.response.UserInfo;
import com.selvizo.host.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Login as the app makes it: the UserProvider that ARouter injects, through RetrofitManager, to the
 * backend stand-in the app is pointed at.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProviderImplTest {

    private UserProvider provider;

    @Before
    public void setUp() {
        Backend.reseed();
        provider = ARouter.getInstance().navigation(UserProvider.class);
    }

    @Test
    public void loginWithRightPasswordReturnsTheStoredUser() {
        BaseResponse<UserInfo> response = provider.login("13800000001", "Abc12345", "0", "").blockingFirst();

        assertEquals(HttpResponseCode.RESPONSE_OK.getCode(), response.getCode());
        assertEquals("u001", response.getData().getUser_id());
        assertEquals("张工", response.getData().getUser_name());
        assertEquals("tk-u001-7f3a9c", response.getData().getToken());
    }

    @Test
    public void loginWithWrongPasswordGetsTheErrorEnvelope() {
        BaseResponse<UserInfo> response = provider.login("13800000001", "Abc1234", "0", "").blockingFirst();

        assertEquals(Backend.ERROR, response.getCode());
        assertEquals("用户名或密码错误", response.getMsg());
        assertNull(response.getData());
    }

    @Test
    public void smsLoginNeedsTheCodeSentToThatPhone() {
        assertEquals(HttpResponseCode.RESPONSE_OK.getCode(), provider.getSmsCode("13800000002").blockingFirst().getCode());
        String sent = Backend.store().find("smsCodes", "phone", "13800000002").get("code").getAsString();

        assertEquals("验证码错误", provider.login("13800000002", "000000".equals(sent) ? "111111" : "000000", "1", "").blockingFirst().getMsg());
        assertEquals("u002", provider.login("13800000002", sent, "1", "").blockingFirst().getData().getUser_id());
    }
}
