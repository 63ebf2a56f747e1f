/*
 * Full-screen page with an SVGA animation sized to a square of screen width above a horizontal tab
 * strip and a three-column grid. The activity has no presenter. Tapping a tab asks the tab adapter
 * to check that index, tapping a grid cell calls startNext, and the title bar's back view closes
 * the page.
 */
package com.selvizo.main.home.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.ui.base.activity.BaseActivity;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.utils.ScreenUtil;
import com.selvizo.main.R;
import com.selvizo.main.R2;
import com.selvizo.main.home.adapter.ConferenceTabAdapter;
import com.selvizo.main.home.adapter.ConferenceTabDataAdapter;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

@Route(path = RouterPath.Main.conferenceMall)
public class ConferenceMallActivity extends BaseActivity {
    @BindView(R2.id.recyclerTab)
    RecyclerView mRecyclerTab;
    @BindView(R2.id.recyclerData)
    RecyclerView mRecyclerTabData;
    @BindView(R2.id.svga1)
    SVGAImageView mSvga1;

    private ConferenceTabAdapter mTabAdapter;
    private ConferenceTabDataAdapter mTabDataAdapter;

    @Override
    protected boolean applyFullScreen() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        // Each time the layout id is requested, the shared SVGA parser is given this activity as
        // its context.
        SVGAParser.Companion.shareParser().init(this);
        return R.layout.activity_conference_mall;
    }

    @Override
    protected IBasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // The cast requires the animation view's parent to be a LinearLayout; any other parent
        // makes this line throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSvga1.getLayoutParams();
        // Width and height both take the screen width, giving a square, e.g. 1080 × 1080 px on a
        // screen 1080 px wide.
        layoutParams.width = ScreenUtil.getScreenWidth();
        layoutParams.height = ScreenUtil.getScreenWidth();
        mSvga1.setLayoutParams(layoutParams);
        mSvga1.startAnimation();

        initTab();
    }

    private void initTab() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerTab.setLayoutManager(manager);
        mRecyclerTab.setAdapter(mTabAdapter = new ConferenceTabAdapter());
        // The tapped index goes straight to check; what checking means is left to the adapter.
        mTabAdapter.setOnItemClickListener((adapter, view, i) -> mTabAdapter.check(i));

        // Three cells per row, so e.g. 7 items lay out as 3 rows, the last holding one cell.
        GridLayoutManager manager1 = new GridLayoutManager(mContext, 3);
        mRecyclerTabData.setLayoutManager(manager1);
        mRecyclerTabData.setAdapter(mTabDataAdapter = new ConferenceTabDataAdapter());
        // The cell's position is ignored and startNext receives a null view.
        mTabDataAdapter.setOnItemClickListener((adapter, view, position) -> startNext(null));
    }


    public void startNext(View v) {
    }

    @Override
    protected void initListener() {
        super.initListener();
        // titleBack is looked up by id here rather than bound as a field, and closing affects only
        // this screen.
        findViewById(R.id.titleBack).setOnClickListener(v -> {
            finish();
        });
    }
}
