/*
 * Personal center screen. initData fills in the user's name and id, stored in SpUtils under
 * "user_name" and "user_id", and loads a circular avatar from a fixed image address. initListener
 * wires the seven menu rows. Each row's clicks go through RxView with a one-second throttleFirst,
 * then open a screen through ActivityJumper or show a toast. The cache row asks for confirmation
 * first.
 */
package com.selvizo.main.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.ui.base.dialog.BaseDialog;
import com.selvizo.common.ui.base.dialog.MessageDialog;
import com.selvizo.common.ui.base.fragment.BaseFragment;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.utils.CacheUtil;
import com.selvizo.common.utils.GlideUtil;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.common.utils.ToastUtil;
import com.selvizo.main.R;
import com.selvizo.main.R2;
import com.jakewharton.rxbinding2.view.RxView;
import com.socks.library.KLog;

import java.util.concurrent.TimeUnit;

/**
 * 4.个人中心主界面
 */
@Route(path = RouterPath.Main.fragmentTab4)
public class Tab4Fragment extends BaseFragment {

    @BindView(R2.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R2.id.name_tv)
    TextView name_tv;
    @BindView(R2.id.id_tv)
    TextView id_tv;

    @BindView(R2.id.userinfo_rl)
    View userinfo_rl;
    @BindView(R2.id.setting_rl)
    View setting_rl;
    @BindView(R2.id.notic_lc)
    View notic_lc;
    @BindView(R2.id.clean_lc)
    View clean_lc;
    @BindView(R2.id.modify_lc)
    View modify_lc;
    @BindView(R2.id.cooperation_lc)
    View cooperation_lc;
    @BindView(R2.id.suggest_lc)
    View suggest_lc;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initData() {
        KLog.d("initData");
        String name = SpUtils.decodeString("user_name");
        String id = SpUtils.decodeString("user_id");
        // The values are read once per initData call, so values stored later appear only when
        // initData runs again.
        name_tv.setText(name);
        id_tv.setText(id);
        GlideUtil.loadCircleImage("https://dss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=2057588226,2402156864&fm=111&gp=0.jpg", ivAvatar);
    }

    @Override
    protected IBasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initListener() {
        // throttleFirst passes the first click in each one-second window and drops the rest, so a
        // fast double tap opens one screen.
        RxView.clicks(userinfo_rl).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            ActivityJumper.toUserInfo();
        });
        RxView.clicks(setting_rl).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            ActivityJumper.toSettings();
        });
        // The notice row and the modify row only show a toast with their own id text.
        RxView.clicks(notic_lc).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            ToastUtil.show("notic_lc");
        });
        RxView.clicks(clean_lc).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // The cache is cleared only after the user confirms; onCancel does nothing.
            new MessageDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("确认清理缓存？")
                    .setConfirm("确定")
                    .setCancel(null)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // Clears the app cache through CacheUtil, then Glide's caches.
                            CacheUtil.clearAllCache(mContext);
                            GlideUtil.clearAll(mContext);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                        }
                    })
                    .show();
        });
        RxView.clicks(modify_lc).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            ToastUtil.show("modify_lc");
        });
        RxView.clicks(cooperation_lc).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Opens the cooperation page in the shared web view, passing true and a fixed page
            // title as the last two arguments.
            ActivityJumper.toCommonWebView("https://www.vendor.example/", true,
                    "商务合作");
        });
        RxView.clicks(suggest_lc).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            ActivityJumper.toFeedback();
        });
    }
}
