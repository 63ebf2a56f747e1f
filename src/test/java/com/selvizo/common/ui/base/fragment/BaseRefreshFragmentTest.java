package com.selvizo.common.ui.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selvizo.common.R;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.ui.base.view.IBaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseRefreshFragmentTest {

    /** A list page as Tab2BodyFragment builds one: adapter and first load in initData. */
    public static class PagedFragment extends BaseRefreshFragment<String, IBaseView, IBasePresenter<IBaseView>> {
        final List<Integer> requestedPages = new ArrayList<>();

        @Override
        protected int getLayoutId() {
            return R.layout.common_refresh_recyclerview;
        }

        @Override
        protected IBasePresenter<IBaseView> initPresenter() {
            return null;
        }

        @Override
        protected void initData() {
            super.initData();
            initAdapter();
            autoGetData();
        }

        @Override
        protected void loadData() {
            requestedPages.add(currentPage);
        }

        @Override
        protected int getCellLayout() {
            return R.layout.menu_item;
        }

        @Override
        protected void setCellData(BaseViewHolder holder, String item) {
            holder.setText(R.id.tv_menu_text, item);
        }
    }

    @Test
    public void firstPageReplacesNextPageAppendsEmptyPageEndsLoadMore() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PagedFragment fragment = new PagedFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(Collections.singletonList(1), fragment.requestedPages);

        // Pages arrive as the presenters deliver them: fresh lists parsed from the response.
        fragment.setPageData(new ArrayList<>(Arrays.asList("a", "b")));
        fragment.loadData();
        fragment.setPageData(new ArrayList<>(Collections.singletonList("c")));
        assertEquals(Arrays.asList(1, 2), fragment.requestedPages);
        assertEquals(Arrays.asList("a", "b", "c"), fragment.mAdapter.getData());
        assertFalse(noMoreData(fragment.mRefreshLayout));

        fragment.loadData();
        fragment.setPageData(new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("a", "b", "c"), fragment.mAdapter.getData());
        assertTrue(noMoreData(fragment.mRefreshLayout));
        // The empty page was page 3; nothing further is asked for until a refresh.
        assertEquals(3, fragment.currentPage);

        // Pulling down starts again at page 1, whose rows replace the list.
        fragment.autoGetData();
        fragment.setPageData(new ArrayList<>(Collections.singletonList("x")));
        assertEquals(Arrays.asList(1, 2, 3, 1), fragment.requestedPages);
        assertEquals(Collections.singletonList("x"), fragment.mAdapter.getData());
        assertFalse(noMoreData(fragment.mRefreshLayout));
        assertEquals(1, fragment.mRecyclerView.getAdapter().getItemCount());
    }

    private static boolean noMoreData(SmartRefreshLayout layout) throws Exception {
        Field field = SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
        field.setAccessible(true);
        return field.getBoolean(layout);
    }
}
