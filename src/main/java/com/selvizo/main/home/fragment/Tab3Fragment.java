/*
 * Builds a three-page message screen: a view pager holding the Tab31 page, the IM conversation
 * list and the Tab33 contact page, joined to a tab layout whose tabs carry custom icon-and-label
 * views. Tab i shows fragment i, so the order of mFragments, the getTabAt calls and the icon
 * lookups must stay aligned. Tab 0 starts highlighted. A selection listener then swaps the label
 * color and icon between the selected and unselected sets.
 */
package com.selvizo.main.home.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvizo.common.router.RouterPath;
import com.google.android.material.tabs.TabLayout;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.ui.adapter.TabLayoutAdapter;
import com.selvizo.common.ui.base.fragment.BaseFragment;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.main.R;
import com.selvizo.main.R2;

import java.util.ArrayList;

@Route(path = RouterPath.Main.fragmentTab3)
public class Tab3Fragment extends BaseFragment {
    @BindView(R2.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R2.id.viewpager)
    ViewPager mViewPager;

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initData() {
        super.initData();
        mFragments.add(ActivityJumper.getFragmentTab31());
        mFragments.add(ActivityJumper.getFragmentConversationList());
        mFragments.add(ActivityJumper.getFragmentTab33());
        // No title list is given; the labels shown come from the custom tab views set below.
        TabLayoutAdapter adapter = new TabLayoutAdapter(getChildFragmentManager(), null, mFragments);
        mViewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, so the getTabAt calls must come
        // after it. Before it, getTabAt can return null, and setCustomView would then throw.
        mTabLayout.setupWithViewPager(mViewPager);

        // Tab 0 gets its selected icon and the other two their unselected icons, matching the
        // first page shown. getTabView colors each label the same way by position.
        mTabLayout.getTabAt(0).setCustomView(getTabView(0, "通知", R.drawable.tab_message_header_1_p));
        mTabLayout.getTabAt(1).setCustomView(getTabView(1, "消息", R.drawable.tab_message_header_2_n));
        mTabLayout.getTabAt(2).setCustomView(getTabView(2, "通讯录", R.drawable.tab_message_header_3_n));
        // The listener is added after the custom views exist, so its handlers can find them; the
        // null checks cover tabs that have no custom view.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view == null) {
                    return;
                }
                TextView textView = view.findViewById(R.id.text);
                ImageView imageView = view.findViewById(R.id.image);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                // Example: moving from tab 0 to tab 2 calls onTabUnselected for 0, which restores
                // header_1_n and gray text. It also calls onTabSelected for 2, which sets
                // header_3_p and the accent color.
                imageView.setImageResource(getSelectIcon(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view == null) {
                    return;
                }
                TextView textView = view.findViewById(R.id.text);
                ImageView imageView = view.findViewById(R.id.image);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.m999999));
                imageView.setImageResource(getUnSelectIcon(tab.getPosition()));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Maps positions 0 to 2 to the selected icons; any other position gives 0.
     */
    private int getSelectIcon(int pos) {
        if (pos == 0) {
            return R.drawable.tab_message_header_1_p;
        } else if (pos == 1) {
            return R.drawable.tab_message_header_2_p;
        } else if (pos == 2) {
            return R.drawable.tab_message_header_3_p;
        }
        return 0;
    }

    /**
     * Unselected counterpart of getSelectIcon, with the same positions and the same 0 fallback.
     */
    private int getUnSelectIcon(int pos) {
        if (pos == 0) {
            return R.drawable.tab_message_header_1_n;
        } else if (pos == 1) {
            return R.drawable.tab_message_header_2_n;
        } else if (pos == 2) {
            return R.drawable.tab_message_header_3_n;
        }
        return 0;
    }

    private View getTabView(int position, String title, int image_src) {
        // The view is inflated without a parent, so layout parameters on the root of
        // view_tab_header are not applied here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_tab_header, null);
        ImageView imageView = view.findViewById(R.id.image);//显示的图标
        TextView textView = view.findViewById(R.id.text);//显示的文字
        imageView.setImageResource(image_src);
        textView.setText(title);
        // Only position 0 starts in the accent color, matching the initially selected first page.
        if (position == 0) {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        } else {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.m999999));
        }
        return view;
    }

    @Override
    protected IBasePresenter initPresenter() {
        return null;
    }
}
