/*
 * Tests the shop's category page for a u001 session opened on page 1. The first test walks from a
 * category to one of its sub-menus and on to that sub-menu's web page. The other two open the
 * region picker through openRegionPicker, which keeps the activity and the page view in fields. A
 * picked sub-region must become the chosen region on this page, in SpUtils and on the home page,
 * while a city the user has no permission for is refused with a toast and the dialog stays open.
 */
package com.selvizo.main.shop.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvizo.common.config.UrlConstant;
import com.selvizo.common.gis.ShopConfig;
import com.selvizo.common.model.response.StaffItemBean;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.host.Wait;
import com.selvizo.main.R;
import com.selvizo.main.shop.ShopTesting;
import com.selvizo.main.shop.activity.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopSortFragmentTest {

    @Test
    public void categoriesAndTheirSubMenusOpenTheResourceList() {
        View page = ShopTesting.page(ShopTesting.openShopAsU001(1), ShopSortFragment.class).getView();
        RecyclerView sorts = page.findViewById(R.id.sort_rv);
        RecyclerView subs = page.findViewById(R.id.sort_details_rv);
        Wait.until(() -> sorts.getAdapter().getItemCount() > 0);

        // "全部" first, holding every sub-menu of the user's roles
        assertEquals(4, sorts.getAdapter().getItemCount());
        // The detail list starts on the first category's sub-menus.
        assertEquals(6, subs.getAdapter().getItemCount());
        sorts.findViewHolderForAdapterPosition(2).itemView.performClick(); // GIS地图
        ShopTesting.idle();
        // After idling, the detail list holds only the sub-menus of the picked category.
        assertEquals(2, subs.getAdapter().getItemCount());

        subs.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = ShopTesting.nextStarted();
        // The URL has the same shape as the home page's work items: the host and page path,
        // followed by title, code and the session token.
        assertEquals(UrlConstant.getApiHost() + "html/pages/sub/resmanager/resList/index.html?title=设施查看&code=gis_view&token=tk-u001-7f3a9c",
                web.getStringExtra("url"));
    }

    @Test
    public void aSubRegionPickedInThePickerBecomesTheRegionOfThisPageAndHome() {
        Dialog dialog = openRegionPicker();
        RecyclerView subRegions = dialog.findViewById(R.id.rv_sub_region);
        // The sub-region list fills some time after the picker opens, so the test waits for its
        // two rows before clicking row 0.
        Wait.until(() -> subRegions.getAdapter().getItemCount() == 2);

        subRegions.findViewHolderForAdapterPosition(0).itemView.performClick(); // 芙蓉区
        dialog.findViewById(R.id.tv_sure).performClick();
        ShopTesting.idle();

        assertTrue(!dialog.isShowing());
        // The choice lands in three places: the current item in ShopConfig, the StaffItem
        // parcelable in SpUtils and the city labels of both pages.
        assertEquals("430102", ShopConfig.getStaffItemBean().getChooseRegion_id());
        assertEquals("430102", SpUtils.decodeParcelable("StaffItem", StaffItemBean.class).getChooseRegion_id());
        assertEquals("芙蓉区", ((TextView) cityOfSortPage.findViewById(R.id.city_tv)).getText().toString());

        // Clicking the home navigation item and idling brings up the home page, whose label must
        // show the same choice.
        shop.findViewById(R.id.shop_nav_main).performClick();
        ShopTesting.idle();
        View home = ShopTesting.page(shop, ShopMainFragment.class).getView();
        assertEquals("芙蓉区", ((TextView) home.findViewById(R.id.city_tv)).getText().toString());
    }

    @Test
    public void aCityWithoutCityPermissionIsRefused() {
        Dialog dialog = openRegionPicker();
        RecyclerView regions = dialog.findViewById(R.id.rv_region);
        regions.findViewHolderForAdapterPosition(1).itemView.performClick(); // 株洲市, no sub-region picked
        ShopTesting.idle();

        dialog.findViewById(R.id.tv_sure).performClick();
        ShopTesting.idle();

        assertEquals("您没有该地市的权限，请选择区县", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The chosen region stays at 430100, the first region that the home page made the default.
        assertEquals("430100", ShopConfig.getStaffItemBean().getChooseRegion_id());
    }

    /**
     * Set by openRegionPicker and read afterwards by the test that called it.
     */
    private ShopActivity shop;
    private View cityOfSortPage;

    /** The home page loads the user's regions; the category page's city label opens the picker. */
    private Dialog openRegionPicker() {
        shop = ShopTesting.openShopAsU001(1);
        ShopSortFragment sortPage = ShopTesting.page(shop, ShopSortFragment.class);
        cityOfSortPage = sortPage.getView();
        // The picker lists regions from ShopConfig, so the region list must be loaded before the
        // city label is clicked.
        Wait.until(() -> ShopConfig.staffItemBeanList != null);
        cityOfSortPage.findViewById(R.id.city_tv).performClick();
        ShopTesting.idle();
        // The dialog comes from the page's builder field: it is the one the city click has just
        // shown.
        return sortPage.builder.getDialog();
    }
}
