/*
 * Settings screen that shows the app version and offers logout through SimplePresenter. A click on
 * the account row calls the presenter's logout. On success the presenter calls onSuccess, which
 * posts an EventBusEvent carrying the value 1536 for subscribers elsewhere. The version row only
 * shows a toast.
 */
package com.selvizo.user.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.selvizo.common.event.EventBusEvent;
import com.selvizo.common.event.EventBusUtils;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.ui.base.activity.BaseActivity;
import com.selvizo.common.utils.ToastUtil;
import com.selvizo.common.utils.Utils;
import com.selvizo.user.R;
import com.selvizo.user.R2;
import com.selvizo.user.contract.SimpleContract;
import com.selvizo.user.presenter.SimplePresenter;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

@Route(path = RouterPath.User.settings)
public class SettingsActivity extends BaseActivity<SimpleContract.View, SimpleContract.Presenter>
        implements SimpleContract.View{

    @BindView(R2.id.line_account_remove)
    RelativeLayout lineAccountRemove;
    @BindView(R2.id.line_version)
    RelativeLayout lineVersion;
    @BindView(R2.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_settings;
    }

    @Override
    protected SimpleContract.Presenter initPresenter() {
        return new SimplePresenter();
    }

    @Override
    protected void initData() {
        initTitle("通用设置");
        // Label is "v" plus version name, a dash, and version code; for example, name 1.2.0 and
        // code 12 give v1.2.0-12.
        tvVersion.setText("v" + Utils.getVersionName() + "-" + Utils.getVersionCode());
    }

    @Override
    protected void initListener() {
        // Throttled to one click per second, so a double tap sends a single logout request.
        RxView.clicks(lineAccountRemove)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> getPresenter().logout());
        RxView.clicks(lineVersion)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> ToastUtil.show("check version"));
    }

    @Override
    public void onSuccess() {
        // The event carries only the integer 1536. Reacting to it is left to EventBus subscribers,
        // and this screen does not finish itself.
        EventBusUtils.sendEvent(new EventBusEvent<>(1536));
    }

    /**
     * Failures are ignored, with no toast and no state change.
     */
    @Override
    public void onFail() {

    }
}
