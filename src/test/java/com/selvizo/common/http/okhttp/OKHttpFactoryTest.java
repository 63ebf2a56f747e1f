/*
 * Checks that the stored token reaches the server. After the host Backend is reseeded, a token is
 * written under the key "token". Then UserProvider.getUserInfo, looked up through ARouter, must
 * return the OK code together with the user the backend ties to that token. blockingFirst holds
 * the test until the reply arrives, so the assertions see the finished response.
 */
package com.selvizo.common.http.okhttp;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvizo.common.config.HttpResponseCode;
import com.selvizo.common.http.provider.UserProvider;
import com.selvizo.common.http.response.BaseResponse;
import com.selvizo.common.model.response.UserInfo;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.host.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The header interceptor sends the stored token with every request, so the server knows the user.
 */
@RunWith(RobolectricTestRunner.class)
public class OKHttpFactoryTest {

    private UserProvider provider;

    @Before
    public void setUp() {
        Backend.reseed();
        provider = ARouter.getInstance().navigation(UserProvider.class);
    }

    @Test
    public void theStoredTokenIdentifiesTheUser() {
        // Written before the call so the header interceptor can read it when the request is built.
        SpUtils.encode("token", "tk-u002-41be07");

        BaseResponse<UserInfo> me = provider.getUserInfo().blockingFirst();

        assertEquals(HttpResponseCode.RESPONSE_OK.getCode(), me.getCode());
        // The name the seeded backend keeps for this token; a different stored token would give a
        // different user.
        assertEquals("李维", me.getData().getUser_name());
    }
}
