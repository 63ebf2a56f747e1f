/*
 * Hosts the shop's main pages in a ViewPager and keeps the pager in step with a
 * BottomNavigationView. initData builds the page list and trims the menu to match it. initListener
 * links the two views, so tapping an item turns the pager and swiping checks the item. Both links
 * rely on menu item i and page i sitting at the same position. The presenter's category reply is
 * accepted but not shown here.
 */
package com.selvizo.main.shop.activity;

import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selvizo.common.model.response.SortItemBean;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.ui.adapter.MyFragmentAdapter;
import com.selvizo.common.ui.base.activity.BaseActivity;
import com.selvizo.main.R;
import com.selvizo.main.R2;
import com.selvizo.main.shop.contract.ShopContract;
import com.selvizo.main.shop.presenter.ShopPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The home after login: the shop pages (home, categories, news, mine) in a pager driven by the
 * bottom navigation; extra last_page chooses the page shown first.
 */
@Route(path = RouterPath.Shop.shop)
public class ShopActivity extends BaseActivity<ShopContract.View, ShopContract.Presenter> implements ShopContract.View {
    @BindView(R2.id.viewPager)
    ViewPager mViewPager;
    @BindView(R2.id.navigation)
    BottomNavigationView mNavigation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop;
    }

    @Override
    protected ShopContract.Presenter initPresenter() {
        return new ShopPresenter();
    }

    @Override
    protected void initData() {
        // Menu item i shows page i. A page whose route is missing (null) is left out with its item.
        Fragment[] pages = {ActivityJumper.getFragmentShopMain(null, null), ActivityJumper.getFragmentShopSort(),
                ActivityJumper.getFragmentTab2(true), ActivityJumper.getFragmentShopMine()};
        // Same order as pages, so items[i] is the menu item of pages[i].
        int[] items = {R.id.shop_nav_main, R.id.shop_nav_sort, R.id.shop_nav_news, R.id.shop_nav_mine};
        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] != null) {
                list.add(pages[i]);
            } else {
                // Removing the item along with its page keeps the positions aligned. For example,
                // if the sort page were null the list would hold three pages, and the news item
                // would move to position 1 just as the news page does.
                mNavigation.getMenu().removeItem(items[i]);
            }
        }
        // A limit equal to the page count keeps every page alive while the user swipes between
        // them.
        mViewPager.setOffscreenPageLimit(list.size());
        mViewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), mContext, list));
        int page = getIntent().getIntExtra("last_page", 0);
        // An out-of-range extra leaves the first page shown, for example 5 with four pages, or 3
        // after one page was dropped. The item is checked by position because the same index
        // addresses both the pager and the menu.
        if (page >= 0 && page < list.size()) {
            mViewPager.setCurrentItem(page);
            mNavigation.getMenu().getItem(page).setChecked(true);
        }
    }

    @Override
    protected void initListener() {
        mNavigation.setOnNavigationItemSelectedListener(item -> {
            Menu menu = mNavigation.getMenu();
            // Finds the tapped item's position, which is also its page index. Returning true lets
            // the bar show the item as selected. Returning false for an item not in the menu
            // leaves the selection unchanged.
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i) == item) {
                    mViewPager.setCurrentItem(i);
                    return true;
                }
            }
            return false;
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Checking the item at the page's position keeps the bar correct after a swipe.
                mNavigation.getMenu().getItem(position).setChecked(true);
            }
        });
    }

    @Override
    public void queryMenuList(List<SortItemBean> sortList) {
        // the category page loads and shows its own lists
    }
}
