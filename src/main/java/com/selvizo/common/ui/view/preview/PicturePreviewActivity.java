/*
 * Shows the paths in a ViewPager2 whose pages are plain ImageViews loaded through GlideUtil. It
 * keeps a "current/total" label in step with the selected page. The pager starts at pos, and the
 * label is set directly once and then on every page change.
 */
package com.selvizo.common.ui.view.preview;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvizo.common.R;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.ui.base.activity.BaseActivity;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.utils.GlideUtil;

import java.util.ArrayList;

/**
 * Full-screen pictures (files or URLs in paths), swiped one by one from pos; a tap closes it.
 */
@Route(path = RouterPath.Common.picture_preview_activity)
public class PicturePreviewActivity extends BaseActivity {
    @Autowired
    ArrayList<String> paths;
    @Autowired
    int pos;

    ViewPager2 mViewPager;
    TextView mTvIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_preview;
    }

    @Override
    protected IBasePresenter initPresenter() {
        return null;
    }

    @Override
    protected boolean applyFullScreen() {
        return true;
    }

    @Override
    protected void initData() {
        // A missing extra becomes an empty list, so the adapter and the label never see null; the
        // pager then has no pages and the label shows a total of 0.
        if (paths == null) {
            paths = new ArrayList<>();
        }
        mViewPager = findViewById(R.id.viewPager);
        mTvIndex = findViewById(R.id.tvIndex);
        mViewPager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each page is a bare ImageView; it must fill the parent because ViewPager2
                // rejects pages that are not match_parent.
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> finish());
                // ViewHolder is abstract, so an empty anonymous subclass wraps the view.
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                GlideUtil.loadImage(paths.get(position), (ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return paths.size();
            }
        });
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // ViewPager2 clamps pos into range, so with 3 paths a pos of 5 lands on page 2.
        mViewPager.setCurrentItem(pos, false);
        // The label is set directly because no page-selected callback fires when the page does not
        // change (pos 0). Reading getCurrentItem uses the clamped page, so pos 5 with 3 paths
        // shows "3/3".
        showIndex(mViewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        // One-based for display: position 0 of 4 pictures reads "1/4".
        mTvIndex.setText((position + 1) + "/" + paths.size());
    }
}
