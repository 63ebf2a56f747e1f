/*
 * Account page of the shop module, reached through the router path RouterPath.Shop.FRAGMENT_MINE.
 * initData fills the name, id and version rows from stored preferences and the app version, and
 * shows the debug row only when logging is enabled. initListener wires each row to a navigation or
 * a check. A UserChangedEvent delivered on the main thread reruns initData, so the header follows
 * account changes without recreating the fragment.
 */
package com.selvizo.main.shop.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aries.ui.view.radius.RadiusTextView;
import com.selvizo.common.config.CommonConfig;
import com.selvizo.common.event.UserChangedEvent;
import com.selvizo.common.gis.ShopUtils;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.ui.base.fragment.BaseFragment;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.ui.view.LineControllerView;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.common.utils.ToastUtil;
import com.selvizo.common.utils.Utils;
import com.selvizo.main.R;
import com.selvizo.main.R2;
import com.selvizo.main.util.VersionUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.socks.library.KLog;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = RouterPath.Shop.FRAGMENT_MINE)
public class ShopMineFragment extends BaseFragment {
    /**
     * These fields are filled by ShopMineFragment_ViewBinding from the ids named here. They are
     * null before binding and after unbind.
     */
    @BindView(R2.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R2.id.name_tv)
    TextView name_tv;
    @BindView(R2.id.id_tv)
    TextView id_tv;
    @BindView(R2.id.line_pass_update)
    LineControllerView linePassUpdate;
    @BindView(R2.id.collection_lc)
    LineControllerView collectionLc;
    @BindView(R2.id.version_lc)
    LineControllerView versionLc;
    @BindView(R2.id.lineDebug)
    LineControllerView lineDebug;
    @BindView(R2.id.lineAccountRemove)
    RadiusTextView lineAccountRemove;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopmine;
    }

    /**
     * 初始化数据操作
     */
    @Override
    protected void initData() {
        // Both values are read from preferences on every call, so a refresh after UserChangedEvent
        // shows whatever was last stored under these keys.
        String userName = SpUtils.decodeString("user_name");
        String userId = SpUtils.decodeString("user_id");
        name_tv.setText(userName);
        id_tv.setText(userId);
        String versionName = Utils.getVersionName();
        // Shown as "v" plus the version name; for example, a version name of 1.2.0 displays as
        // v1.2.0.
        versionLc.setContent("v" + versionName);
        // GONE rather than INVISIBLE, so the row takes no space at all when
        // CommonConfig.LOG_ENABLE is false.
        lineDebug.setVisibility(CommonConfig.LOG_ENABLE ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化事件监听
     */
    @Override
    protected void initListener() {
        // Each row uses throttleFirst(1, SECONDS): the first tap acts, and further taps within the
        // next second are dropped, so a quick double tap does not open two screens.
        RxView.clicks(linePassUpdate)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> ActivityJumper.toModifyPwd());

        RxView.clicks(lineAccountRemove)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> ActivityJumper.exit());


        RxView.clicks(collectionLc)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Users whose only_rectification preference is true get a toast and never
                    // reach the collection page.
                    if (SpUtils.decodeBoolean("only_rectification")) {
                        showToast("无权限，如要使用请联系管理员申请");
                        return;
                    }
                    ShopUtils.goMyCollection();
                });
        RxView.clicks(versionLc)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> VersionUtil.checkVersion(mActivity, true, success -> {
                    // checkVersion is called with true. When its callback reports false, the user
                    // gets a toast instead of any update flow.
                    if (!success) {
                        ToastUtil.show(mContext, "已是最新版本");
                    }
                }));

        RxView.clicks(lineDebug)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    ActivityJumper.testPage();
                });
    }

    /**
     * Runs on the main thread because initData writes to views. It receives events only while the
     * fragment is registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserChangedEvent event) {
        //重新加载数据
        KLog.d("mine - UserChangedEvent");
        initData();
    }

    @Override
    protected boolean applyEventBus() {
        // Returning true is this fragment's answer to the base class's event bus option.
        // onMessageEvent above depends on the fragment being registered.
        return true;
    }

    @Override
    protected IBasePresenter initPresenter() {
        // This page has no presenter; all of its work is done directly in the fragment.
        return null;
    }

}
