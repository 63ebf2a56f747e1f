/*
 * Shows a fault-management menu with three entries. Tapping an entry opens the fault-location
 * screen with a type code of "1", "2" or "3". The more button opens a share dialog that carries
 * this screen's class, a shortcut icon and a label. The overridden hooks give the base activity
 * its layout, title text, status-bar setup and click wiring, and no presenter is used.
 */
package com.selvizo.gis.activity;

import android.app.Activity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.ui.base.activity.BaseActivity;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.umeng.ShareDataBean;
import com.selvizo.common.umeng.ShareUtil;
import com.selvizo.gis.R;
import com.selvizo.gis.R2;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * <p>Description  : 故障管理.<p>
 */
@Route(path = RouterPath.Gis.FAULT_TYPE)
public class FaultTypeActivity extends BaseActivity {
    /**
     * These fields are filled from these ids by the matching view binding.
     */
    @BindView(R2.id.close_iv)
    ImageButton closeIv;
    @BindView(R2.id.more_iv)
    ImageButton moreIv;
    @BindView(R2.id.title_tv)
    TextView titleTv;
    @BindView(R2.id.fault1_ll)
    LinearLayout fault1Ll;
    @BindView(R2.id.fault2_ll)
    LinearLayout fault2Ll;
    @BindView(R2.id.fault3_ll)
    LinearLayout fault3Ll;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gis_faulttype;
    }

    @Override
    protected void initData() {
        titleTv.setText("故障管理");
    }

    @Override
    protected void initCustomImmersionBar() {
        super.initCustomImmersionBar();
        // Uses top_view as the status-bar spacer, dark status-bar icons and a full-screen layout.
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f)
                .fullScreen(true)
                .addTag("PicAndColor")
                .init();
    }

    @Override
    protected boolean applyImmersionBar() {
        return false;
    }

    @Override
    protected IBasePresenter initPresenter() {
        // No presenter, because this screen only navigates and shares.
        return null;
    }

    @Override
    protected void initListener() {
        super.initListener();

        // throttleFirst passes the first click and drops any more within one second. For example,
        // taps at 0 ms, 400 ms and 1200 ms open the screen twice, at 0 ms and 1200 ms.
        RxView.clicks(fault1Ll).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> ActivityJumper.toFaultLocation(null, "1"));

        RxView.clicks(fault2Ll).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> ActivityJumper.toFaultLocation(null, "2"));

        RxView.clicks(fault3Ll).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> ActivityJumper.toFaultLocation(null, "3"));

        RxView.clicks(closeIv).throttleFirst(1, java.util.concurrent.TimeUnit.SECONDS)
                .subscribe(o -> {
                    onBackPressed();
                });

        RxView.clicks(moreIv).throttleFirst(1, java.util.concurrent.TimeUnit.SECONDS)
                .subscribe(o -> {
                    ShareDataBean shareData = new ShareDataBean();
                    // This class is passed on as the target class, together with the icon and
                    // label set below.
                    Class shareAClass = FaultTypeActivity.class;
                    //桌面快捷方式
                    shareData.setaClass(shareAClass);
                    shareData.setLauncherIconRes(com.selvizo.common.R.drawable.ic_shortcut_fault);
                    shareData.setLauncherName("故障管理");
                    // mContext must be an Activity for this cast to succeed, or the click throws
                    // ClassCastException.
                    ShareUtil.showShareDialog((Activity) mContext, shareData);
                });
    }
}
