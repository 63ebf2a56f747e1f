/*
 * Hosts four main tabs in a ViewPager linked both ways to a bottom navigation bar. Picking a menu
 * item moves the pager, and each page change restyles the status bar and checks the matching item.
 * The start tab comes from the showPagePosition extra on creation and again when the activity
 * receives a new intent. initData also requests permissions, opening AI wake-up on grant, and
 * initialises the IM library. A floating button opens the AI helper dialog. Back must be pressed
 * twice within two seconds to exit. An event bus event with one specific code clears stored data,
 * logs out of IM and opens login.
 */
package com.selvizo.main.home.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvizo.common.router.RouterPath;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gyf.immersionbar.ImmersionBar;
import com.selvizo.ai.AiEventManager;
import com.selvizo.ai.AiHelperDialog;
import com.selvizo.common.app.App;
import com.selvizo.common.event.EventBusEvent;
import com.selvizo.common.model.response.NewsType;
import com.selvizo.common.permission.PermissionListener;
import com.selvizo.common.permission.PermissionManager;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.ui.adapter.MyFragmentAdapter;
import com.selvizo.common.ui.base.activity.BaseActivity;
import com.selvizo.common.utils.AppManager;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.im.ImUtil;
import com.selvizo.main.R;
import com.selvizo.main.R2;
import com.selvizo.main.home.contract.MainContract;
import com.selvizo.main.home.presenter.MainPresenter;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = RouterPath.Main.main)
public class MainActivity extends BaseActivity<MainContract.View, MainContract.Presenter> implements MainContract.View {

    @BindView(R2.id.navigation)
    BottomNavigationView mNavigation;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;
    @BindView(R2.id.btnAI)
    View btnAI;
    /**
     * Time in ms of the last back press that showed the exit hint. It starts at 0, so the first
     * press always shows the hint.
     */
    private long mkeyTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected MainContract.Presenter initPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without the extra the pager goes to tab 0.
        int pn = intent.getIntExtra("showPagePosition", 0);
        // Any exception from switching pages is printed and the current page is kept.
        try {
            mViewPager.setCurrentItem(pn);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        initViewPager( getIntent().getIntExtra("showPagePosition", 0));
        checkPermision();
        ImUtil.init(App.getContext());
    }

    private void initViewPager(int defaultShowPage) {
        // List order fixes page indexes 0 to 3 as tab1 to tab4, matching the ids handled by the
        // navigation listener.
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(ActivityJumper.getFragmentTab1());
        list.add(ActivityJumper.getFragmentTab2());
        list.add(ActivityJumper.getFragmentTab3());
        list.add(ActivityJumper.getFragmentTab4());
        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(),mContext,list);
        mViewPager.setAdapter(adapter);

        mViewPager.setCurrentItem(defaultShowPage);

        // The start page gets its status bar style and its navigation item here; later pages get
        // theirs from onPageSelected, which is not listening yet.
        immersionBar(defaultShowPage);
        // If defaultShowPage has no matching menu item, getItem throws.
        mNavigation.getMenu().getItem(defaultShowPage).setChecked(true);
        // A null tint list makes the bar draw icons in their own colours instead of tinting them.
        mNavigation.setItemIconTintList(null);
    }

    private void immersionBar(int tabPosition) {
        // Tabs 0 and 3 get light status bar text. Tabs 1 and 2 get a transparent bar, fitted
        // system windows and dark text.
        if (tabPosition == 0 || tabPosition == 3) {
            // reset() drops the previous tab's settings so the two styles never mix.
            ImmersionBar.with(this)
                    .reset()
                    .statusBarDarkFont(false)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .reset()
                    .transparentStatusBar()
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    @Override
    protected void initListener() {
        // 显示AI助手弹窗
        RxView.clicks(btnAI)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o-> {
                    new AiHelperDialog(mContext).show();
                });

        mNavigation.setOnNavigationItemSelectedListener(item -> {
            // Each tab id moves the pager to its index, and true lets the bar show the item as
            // selected. Any other id returns false and leaves the selection unchanged.
            int i = item.getItemId();
            if (i == R.id.navigation_tab1) {
                mViewPager.setCurrentItem(0);
                return true;
            } else if (i == R.id.navigation_tab2) {
                mViewPager.setCurrentItem(1);
                return true;
            } else if (i == R.id.navigation_tab3) {
                mViewPager.setCurrentItem(2);
                return true;
            } else if (i == R.id.navigation_tab4) {
                mViewPager.setCurrentItem(3);
                return true;
            }
            return false;
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs for swipes and for navigation taps, since taps go through setCurrentItem.
                // Checking the item here keeps the bar in step after a swipe.
                immersionBar(position);
                mNavigation.getMenu().getItem(position).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void doHttpSuccess(List<NewsType> newsTypes) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: presses at 10000 and 11500 ms. The first shows the hint, and the second is
            // 1500 ms later, not over 2000, so the app exits. A gap of exactly 2000 ms also exits.
            if ((System.currentTimeMillis() - mkeyTime) > 2000) // 如果两次按键时间间隔大于2秒，则不退出
            {
                mkeyTime = System.currentTimeMillis();
                showToast(getString(R.string.tip_exit_on_main));
            } else  // 否则退出程序
            {
                finish();
                AppManager.getAppManager().AppExit();
            }
            // Back is consumed in both branches, so the default back handling never runs for this
            // key.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void checkPermision() {
        PermissionManager.requestPermissions(this, new PermissionListener() {
            @Override
            public void onGrantSuccess() {
                // Wake-up opens only after permissions are granted; no denial callback is given.
                AiEventManager.getInstance().openWarkUp();
            }
        });
    }

    @Override
    public void onMainThread(EventBusEvent event) {
        if (event == null) {
            return;
        }
        // logout event
        if (event.code == 1536) {
            // Stored preferences are cleared first, then the IM session ends, then the login
            // screen opens.
            SpUtils.clearAll();
            ImUtil.logout();
            ActivityJumper.toLogin();
        }
    }

    @Override
    protected boolean applyEventBus() {
        return true;
    }
}
