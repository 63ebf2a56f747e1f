/*
 * Opens the shop home on page 1 and checks three things: the pager has one page per
 * bottom-navigation item, it starts on the sort page with that item checked, and selecting the
 * mine item moves it to the mine page.
 */
package com.selvizo.main.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selvizo.main.R;
import com.selvizo.main.shop.ShopTesting;
import com.selvizo.main.shop.fragment.ShopMineFragment;
import com.selvizo.main.shop.fragment.ShopSortFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

    @Test
    public void opensOnLastPageAndTheNavigationTurnsThePages() {
        ShopActivity activity = ShopTesting.openShopAsU001(1);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);

        // Each navigation item maps to one pager page, so the menu and the adapter must have the
        // same size.
        assertEquals(navigation.getMenu().size(), pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(navigation.getMenu().findItem(R.id.shop_nav_sort).isChecked());
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1) instanceof ShopSortFragment);

        navigation.setSelectedItemId(R.id.shop_nav_mine);
        // Idling lets the page change triggered by the selection run before the current item is
        // read.
        ShopTesting.idle();
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()) instanceof ShopMineFragment);
    }
}
