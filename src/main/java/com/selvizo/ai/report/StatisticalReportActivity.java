/*
 * Hosts three report pages, one fragment for each type code "1" to "3", in a ViewPager whose tabs
 * take their labels from ReportUtils.getTitle. The fragment list and the title list are built in
 * the same order, so index i in each describes the same page. Adding a report type means adding it
 * to both lists. The activity has no presenter of its own, because each fragment loads its own
 * data.
 */
package com.selvizo.ai.report;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.selvizo.ai.R;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.ui.base.activity.BaseActivity;
import com.selvizo.common.ui.base.view.IBasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   :  AI统计报表
 */
@Route(path = RouterPath.Ai.statistical_report)
public class StatisticalReportActivity extends BaseActivity {

    @Override
    protected IBasePresenter initPresenter() {
        // No presenter here; loading happens in each StatisticalReportFragment.
        return null;
    }

    @Override
    protected boolean applyFullScreen() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistical_report;
    }

    @Override
    protected void initData() {
        initTitle("AI统计报表");

        FragmentManager fragmentManager = getSupportFragmentManager();

        //创建一个Fragment集合
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Each fragment gets its type code through its arguments and sends its own request once
        // created.
        fragments.add(StatisticalReportFragment.newInstance("1"));
        fragments.add(StatisticalReportFragment.newInstance("2"));
        fragments.add(StatisticalReportFragment.newInstance("3"));
        //添加标题

        List<String> titles = new ArrayList<>();
        titles.add(ReportUtils.getTitle("1"));
        titles.add(ReportUtils.getTitle("2"));
        titles.add(ReportUtils.getTitle("3"));

        //创建适配器
        FragmentAdapter fragmentAdapter = new FragmentAdapter(fragmentManager, fragments, titles);
        //绑定适配器
        ViewPager viewPager = findViewById(R.id.report_viewPager);
        // The adapter receives fragments and titles index-aligned, so page i shows
        // fragments.get(i) under titles.get(i).
        viewPager.setAdapter(fragmentAdapter);
        //设置预加载的页面数目
        viewPager.setOffscreenPageLimit(2);

        //TabLayout和Viewpager绑定在一起，使其能够联系在一起，能够正确的显示出来
        TabLayout tabLayout = findViewById(R.id.report_tab);
        // setupWithViewPager rebuilds the tabs from the adapter's pages, so it must run after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        //这个方法用来设置tabLayout标题的第一个
        tabLayout.getChildAt(0).setSelected(true);

    }

}
