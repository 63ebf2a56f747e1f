/*
 * Full-screen guide that shows three local images in a banner with a circle indicator. The start
 * view appears only while the last page is selected. Tapping it goes to the main screen through
 * the token-verifying route. The banner follows this activity's lifecycle, and the page has no
 * presenter.
 */
package com.selvizo.main.home.activity;

import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.ui.base.activity.BaseActivity;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.utils.GlideUtil;
import com.selvizo.main.R;
import com.selvizo.main.R2;
import com.jakewharton.rxbinding2.view.RxView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = RouterPath.Main.welcomeAds)
public class WelcomeAdsActivity extends BaseActivity implements OnPageChangeListener {
    @BindView(R2.id.banner)
    Banner mBanner;
    @BindView(R2.id.ivStart)
    View mIvStart;

    @Override
    protected boolean applyFullScreen() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome_ads;
    }

    @Override
    protected IBasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Despite the name, the list holds drawable resource ids. Its order sets banner positions
        // 0 to 2.
        List<Integer> uUrls = new ArrayList<>();
        uUrls.add(R.drawable.bg_guide_1);
        uUrls.add(R.drawable.bg_guide_2);
        uUrls.add(R.drawable.bg_guide_3);
        mBanner.setAdapter(new BannerImageAdapter<Integer>(uUrls) {
            @Override
            public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
                // Each page's image view is filled from the drawable id through GlideUtil.
                GlideUtil.loadImage(data, holder.imageView);
            }
        }).addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(this))
                .addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Skips page callbacks that arrive after the bound views have been cleared.
        if (mIvStart == null) {
            return;
        }
        // Only position 2, the last of the three images, shows the start view. Changing the number
        // of images means changing this index. Until a page is selected, the view keeps its layout
        // visibility.
        mIvStart.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void initListener() {
        // Clicks within one second of an accepted click are dropped, so the main screen is not
        // opened twice by a double tap.
        RxView.clicks(mIvStart)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    ActivityJumper.toMainWithTokenVerf(mContext);
                });
    }
}
