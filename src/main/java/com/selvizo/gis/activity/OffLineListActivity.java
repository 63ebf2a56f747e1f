/*
 * Shows saved offline records in two tabbed pages built from the same fragment route, told apart
 * by a "type" argument of 0 or 1, and switches the header between a normal mode and a selection
 * mode. initData builds the tabs and pager, and the tab listener keeps pageIndex on the visible
 * page. titleLeftClick uses state and pageIndex to decide whether to leave the screen or to end
 * selection on the current page's fragment. onDestroy clears temporary pictures when the screen
 * goes away.
 */
package com.selvizo.gis.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ds.imagepicker.util.CompressorUtil;
import com.ds.imagepicker.util.PhotoRotateUtil;
import com.google.android.material.tabs.TabLayout;
import com.selvizo.common.model.db.DbManager;
import com.selvizo.common.model.db.OffLineBean;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.ui.adapter.TabLayoutAdapter;
import com.selvizo.common.ui.base.activity.BaseActivity;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.gis.R;
import com.selvizo.gis.fragment.OffLineListFragment;

import java.util.ArrayList;

@Route(path = RouterPath.Gis.offlinelist)
public class OffLineListActivity extends BaseActivity {
    /**
     * Page created with type 0 and shown first; titleLeftClick reaches it while pageIndex is 0.
     */
    private OffLineListFragment fragment;
    /**
     * Page created with type 1; titleLeftClick uses it for any pageIndex other than 0.
     */
    private OffLineListFragment fragment1;
    /**
     * Order here sets page order in the adapter, so it must line up with the tab title array in
     * initData.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Position of the selected tab, written only by the tab listener; its starting value of 0
     * matches the first page.
     */
    private int pageIndex;
    /**
     * 0 for the normal header and 1 for selection mode; only showChooseView changes it.
     */
    private int state;
    @BindView(3768)
    ImageView headBack;
    @BindView(3770)
    TextView head_right_tv;
    @BindView(4291)
    TabLayout mTabLayout;
    @BindView(4535)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline;
    }

    @Override
    protected IBasePresenter initPresenter() {
        return null;
    }


    /**
     * The right-hand header text runs the base class handling first, then opens the offline design
     * screen with a null argument.
     */
    @Override
    protected void titleRightClick() {
        super.titleRightClick();
        ActivityJumper.toOffLineDesign(null);
    }

    /**
     * In normal mode back defers to the base class. In selection mode it asks the current page's
     * fragment to showOperationLL, then calls showChooseView, which flips state back to 0 and
     * restores the header.
     */
    @Override
    protected void titleLeftClick() {
        if (state == 0) {
            super.titleLeftClick();
        } else {
            if (pageIndex == 0) {
                fragment.showOperationLL();
            } else {
                fragment1.showOperationLL();
            }
            showChooseView();
        }
    }


    @Override
    protected void initData() {
        initTitle("离线录入", "新增");
        // Tab titles for index 0 and 1, matched by position to mFragments.
        String[] strings = {"未上传", "已上传"};
        // The router builds the fragment for this path with "type" set to 0; the cast throws
        // ClassCastException if the route yields anything other than an OffLineListFragment.
        fragment = (OffLineListFragment) ARouter.getInstance().build("/gis/offlienlist/tab").withInt("type", 0).navigation();
        fragment1 = (OffLineListFragment) ARouter.getInstance().build("/gis/offlienlist/tab").withInt("type", 1).navigation();
        mFragments.add(fragment);
        mFragments.add(fragment1);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Keeps pageIndex in step with the selected tab so titleLeftClick acts on the visible
        // page; the other two callbacks do nothing.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pageIndex = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        TabLayoutAdapter adapter = new TabLayoutAdapter(mActivity.getSupportFragmentManager(), strings, mFragments);
        mViewPager.setAdapter(adapter);

        // Links tabs and pager, so a swipe selects the matching tab, which fires the listener
        // above and updates pageIndex.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void inittest(){
        for(int i=0;i<50;i++){
            OffLineBean data = new OffLineBean();
            data.setTime(System.currentTimeMillis());
            data.setType(0);
            data.setTypeName("测试"+i);
            data.setPath("cd");
            data.setLat("12");
            data.setLon("34");
            data.setMap("map");
            DbManager.getInstance().addOffLineBean(data);

        }
    }
    /**
     * Flips state between 0 and 1, then redraws the header for the new value. For example, from 0
     * it becomes 1: the back icon turns into the delete icon, tabs and right text are hidden, and
     * the title shows the choose string. It is public so other code can enter selection mode,
     * while titleLeftClick calls it to leave.
     */
    public void showChooseView(){
        if(state == 0){
            state = 1;
        }else {
            state = 0;
        }
        if(state==0){
            headBack.setImageResource(R.drawable.common_ic_title_back);
            mTabLayout.setVisibility(View.VISIBLE);
            head_right_tv.setVisibility(View.VISIBLE);
            initTitle(getResources().getString(R.string.design_create_offline),getResources().getString(R.string.add));//设置文本
        }else {
            headBack.setImageResource(R.drawable.common_ic_title_delete);
            // INVISIBLE rather than GONE keeps the tab row's space in the layout while selecting.
            mTabLayout.setVisibility(View.INVISIBLE);
            initTitle(getResources().getString(R.string.choose),"");
            head_right_tv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both cleanups share one try, so an exception from the first skips the second and is only
        // printed, letting teardown finish.
        try {
            CompressorUtil.clearTempPicture(mActivity, "");
            PhotoRotateUtil.clearTempPicture(mActivity, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
