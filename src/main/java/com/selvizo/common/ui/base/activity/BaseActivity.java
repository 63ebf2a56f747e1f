/*
 * Gives every screen the same setup and teardown, steered by hooks that subclasses override:
 * applyFullScreen, applyImmersionBar, setKeyboardEnable and applyEventBus choose the window flags,
 * status bar styling and EventBus registration, and initCustomImmersionBar then lets a screen
 * restyle the bar. The IBaseView progress and toast calls go to LoadingDialog and ToastUtil.
 * onDestroy undoes onCreate step by step: it detaches the presenter, unregisters from EventBus
 * under the same flag and unbinds the ButterKnife views. initTitle wires an optional shared header
 * found by view ids.
 */
package com.selvizo.common.ui.base.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.selvizo.common.R;
import com.selvizo.common.event.EventBusEvent;
import com.selvizo.common.ui.base.dialog.LoadingDialog;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.ui.base.view.IBaseView;
import com.selvizo.common.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every screen: sets the layout, binds the views, injects the route extras, attaches the
 * presenter, then calls initViews, initData and initListener in that order.
 */
public abstract class BaseActivity<V extends IBaseView, P extends IBasePresenter<V>> extends AppCompatActivity
        implements IBaseView {

    protected Context mContext;
    protected AppCompatActivity mActivity;
    protected P mPresenter;
    private Unbinder mUnbinder;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        if (applyFullScreen()) {
            // Set before setContentView, so the layout is first measured without the status bar.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(getLayoutId());
        // ButterKnife needs the content view in place, so binding follows setContentView; the
        // Unbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
        // Fills the @Autowired fields from the extras, so initViews/initData can read them.
        ARouter.getInstance().inject(this);
        // A full-screen page has no status bar to colour.
        if (applyImmersionBar() && !applyFullScreen()) {
            // fitsSystemWindows(true) pads the content below the coloured status bar instead of
            // drawing under it.
            ImmersionBar.with(this)
                    .statusBarColor(R.color.colorPrimary)
                    .fitsSystemWindows(true)
                    .keyboardEnable(setKeyboardEnable())
                    .init();
        }
        // Runs whether or not the default bar setup above ran, so full-screen pages get it too.
        initCustomImmersionBar();
        // onDestroy checks the same flag to unregister, so applyEventBus must return the same
        // value for the life of the activity.
        if (applyEventBus()) {
            EventBus.getDefault().register(this);
        }
        // The presenter is attached before initViews and initData so those may call it; the
        // unchecked cast requires the subclass itself to implement V.
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
            mPresenter.setContext(this);
        }
        initViews(savedInstanceState);
        initData();
        initListener();
    }

    protected abstract int getLayoutId();

    protected abstract P initPresenter();

    protected abstract void initData();

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void initListener() {
    }

    protected boolean applyFullScreen() {
        return false;
    }

    protected boolean applyImmersionBar() {
        return true;
    }

    /**
     * Called after the default status bar setup; screens that style the bar themselves do it here.
     */
    protected void initCustomImmersionBar() {
    }

    /**
     * Whether the layout moves up with the soft keyboard.
     */
    protected boolean setKeyboardEnable() {
        return true;
    }

    protected boolean applyEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EventBusEvent event) {
    }

    /**
     * Each header view is looked up by id and skipped if absent, so a layout without a header
     * causes no error; the back view calls titleLeftClick.
     */
    protected void initTitle(String title) {
        TextView titleView = findViewById(R.id.head_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        View backView = findViewById(R.id.head_back);
        if (backView != null) {
            backView.setOnClickListener(v -> titleLeftClick());
        }
    }

    protected void initTitle(String title, String rightText) {
        initTitle(title);
        TextView rightView = findViewById(R.id.head_right_tv);
        if (rightView != null) {
            rightView.setText(rightText);
            // Null or empty text hides the right view, though its click listener is still set.
            rightView.setVisibility(TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
            rightView.setOnClickListener(v -> titleRightClick());
        }
    }

    protected void titleLeftClick() {
        // By default the header's back view acts like the system back key.
        onBackPressed();
    }

    protected void titleRightClick() {
    }

    protected P getPresenter() {
        return mPresenter;
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public void showProgress() {
        LoadingDialog.show(this);
    }

    @Override
    public void hideProgress() {
        LoadingDialog.close();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each teardown step runs only under the same condition its setup did in onCreate.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (applyEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
