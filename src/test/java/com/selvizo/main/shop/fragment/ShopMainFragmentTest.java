/*
 * Checks the shop home page against Backend data for a u001 session: its counters, notices, work
 * list, menus and regions, and that a work item opens its web page with the user's token. The
 * second test logs out, points UrlConstant back at a newly started Backend and opens the home as
 * u003. u003's region and authority must then replace u001's in ShopConfig and SpUtils.
 */
package com.selvizo.main.shop.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvizo.common.config.UrlConstant;
import com.selvizo.common.gis.ShopConfig;
import com.selvizo.common.ui.view.transformerslayout.TransformersLayout;
import com.selvizo.common.ui.view.webview.WebViewActivity;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.host.backend.Backend;
import com.selvizo.host.Wait;
import com.selvizo.main.R;
import com.selvizo.main.shop.ShopTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopMainFragmentTest {

    @Test
    public void homeShowsTheUsersCountersNoticesMenusAndRegions() {
        View page = ShopTesting.page(ShopTesting.openShopAsU001(0), ShopMainFragment.class).getView();
        RecyclerView work = page.findViewById(R.id.work_recyclerView);
        TransformersLayout<?> menus = page.findViewById(R.id.transformersLayout);
        TextView withdrawCount = page.findViewById(R.id.tv13);
        TextView toDo = page.findViewById(R.id.tv11);
        TextView notice2 = page.findViewById(R.id.tvNotice2);
        // The page's requests answer in no fixed order, so a single wait covers every value the
        // asserts read: the work items, the regions, each counter, the second notice, the
        // authority flag and the first menu list.
        Wait.until(() -> work.getAdapter().getItemCount() > 0 && ShopConfig.staffItemBeanList != null
                && "1".contentEquals(withdrawCount.getText()) && SpUtils.decodeBoolean("only_rectification")
                && "2".contentEquals(toDo.getText()) && notice2.length() > 0
                && menus.getChildCount() > 0 && ((RecyclerView) menus.getChildAt(0)).getAdapter().getItemCount() > 0);

        assertEquals("1", ((TextView) page.findViewById(R.id.tv12)).getText().toString());
        assertEquals("系统升级通知", ((TextView) page.findViewById(R.id.tvNotice1)).getText().toString());
        assertEquals("资源普查启动", ((TextView) page.findViewById(R.id.tvNotice2)).getText().toString());
        assertEquals(3, work.getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) menus.getChildAt(0)).getAdapter().getItemCount());
        // the regions fill ShopConfig; the first one is the choice until the user picks another
        assertEquals(2, ShopConfig.staffItemBeanList.size());
        // With nothing chosen yet, getStaffItemBean gives the first region, so its id is 430100
        // and its name fills the city label.
        assertEquals("430100", ShopConfig.getStaffItemBean().getRegion_id());
        assertEquals("长沙市", ((TextView) page.findViewById(R.id.city_tv)).getText().toString());

        // The list has been laid out by now, so position 0 has a holder; clicking it opens the
        // resource web page.
        work.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = ShopTesting.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The URL is the API host plus the page path, followed by title, code and the session
        // token as query parameters.
        assertEquals(UrlConstant.getApiHost() + "html/pages/sub/resmanager/resList/index.html?title=资源管理&code=res&token=tk-u001-7f3a9c",
                web.getStringExtra("url"));
    }

    @Test
    public void anotherUserAfterLogoutGetsTheirOwnRegionAndAuthority() {
        View page = ShopTesting.page(ShopTesting.openShopAsU001(0), ShopMainFragment.class).getView();
        TextView withdrawCount = page.findViewById(R.id.tv13);
        // u001's answers are in and nothing more goes out (openShop waits for that): a request without a token after the
        // logout would end wangqiang's session
        Wait.until(() -> SpUtils.decodeBoolean("only_rectification") && ShopConfig.staffItemBeanList != null
                && "1".contentEquals(withdrawCount.getText()));
        SpUtils.clearAll(); // ActivityJumper.exit()
        UrlConstant.setApiHost(Backend.start()); // the host setting is stored with the rest

        ShopTesting.openShop("tk-u003-9d12e5", "u003", "王强", 0); // wangqiang's session
        // openShop does not clear ShopConfig, so the list still holds u001's two regions until
        // u003's single region replaces it; a size of one shows the new answer is in.
        Wait.until(() -> ShopConfig.staffItemBeanList.size() == 1);

        assertEquals("430200", ShopConfig.getStaffItemBean().getRegion_id());
        // Reads false because clearAll removed u001's value and u003's answers do not set it
        // again.
        assertFalse(SpUtils.decodeBoolean("only_rectification"));
    }
}
