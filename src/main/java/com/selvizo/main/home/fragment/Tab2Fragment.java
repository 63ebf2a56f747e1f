/*
 * Builds the news tab. initData asks MainPresenter for the news types. When they arrive,
 * doHttpSuccess creates one body fragment and one title per type, puts them in a TabLayoutAdapter
 * on the view pager and links the tab layout to it. The tabs appear only after that answer; an
 * empty list leaves the pager with no pages.
 */
package com.selvizo.main.home.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.selvizo.common.model.response.NewsType;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.ui.adapter.TabLayoutAdapter;
import com.selvizo.common.ui.base.fragment.BaseFragment;
import com.selvizo.main.R;
import com.selvizo.main.R2;
import com.selvizo.main.home.contract.MainContract;
import com.selvizo.main.home.presenter.MainPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 2.资讯: one tab per news type from the server, each page a news list.
 */
@Route(path = RouterPath.Main.fragmentTab2)
public class Tab2Fragment extends BaseFragment<MainContract.View, MainContract.Presenter> implements MainContract.View {
    @BindView(R2.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R2.id.viewpager)
    ViewPager mViewPager;

    @Autowired
    boolean fromShop;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected MainContract.Presenter initPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        // This is the only request made, and without it doHttpSuccess is never called.
        getPresenter().getNewsType();
    }

    @Override
    public void doHttpSuccess(List<NewsType> newsTypes) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        String[] titles = new String[newsTypes.size()];
        for (int i = 0; i < newsTypes.size(); i++) {
            // Fragment i and title i share index i, which is how the adapter pairs a tab title
            // with its page.
            fragments.add(ActivityJumper.getFragmentTab2Body());
            titles[i] = newsTypes.get(i).getName();
        }
        // Uses the child fragment manager because the pages live inside this fragment.
        mViewPager.setAdapter(new TabLayoutAdapter(getChildFragmentManager(), titles, fragments));
        // setupWithViewPager creates the tabs from the adapter's page titles, so it must come
        // after setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
