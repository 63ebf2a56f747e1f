/*
 * Fetches the menu tree through ShopSortProvider, looked up via ARouter, for a user whose token is
 * stored against a reseeded Backend. qryMenuList is called with "0", and blockingFirst waits for
 * the reply before the data is read. The test checks the number of top-level menus, the first
 * menu's name and the name of its first sub item.
 */
package com.selvizo.common.http.provider.impl;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvizo.common.http.provider.ShopSortProvider;
import com.selvizo.common.model.response.SortItemBean;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.host.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopSortProviderImplTest {

    private ShopSortProvider provider;

    @Before
    public void setUp() {
        Backend.reseed();
        provider = ARouter.getInstance().navigation(ShopSortProvider.class);
    }

    @Test
    public void theMenusFollowTheUsersRoles() {
        // The token selects the user, and that user's roles decide which menus come back.
        SpUtils.encode("token", "tk-u001-7f3a9c");

        List<SortItemBean> menus = provider.qryMenuList("0").blockingFirst().getData();

        // Order matters here: the first entry is checked by name, and so is the first item of its
        // sub list.
        assertEquals(3, menus.size());
        assertEquals("资源管理", menus.get(0).getName());
        assertEquals("资源采集", menus.get(0).getSub().get(0).getName());
    }
}
