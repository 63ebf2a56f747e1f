/*
 * Drives the news tab against Backend. setUp reseeds the data, stores a session token, attaches
 * the fragment and waits for the pager adapter, and that wait gates every test. Each test takes
 * the first tab's body fragment from the child fragment manager, waits for its adapter to fill,
 * and then pages through it with pullUp. The tests assume ten rows on page one, two on page two
 * and none on page three.
 */
package com.selvizo.main.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.selvizo.common.model.response.NewsBean;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.host.Wait;
import com.selvizo.host.backend.Backend;
import com.selvizo.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The news tab against the backend stand-in: one tab per news type, paged rows of three types.
 */
@RunWith(RobolectricTestRunner.class)
public class Tab2FragmentTest {

    /**
     * Upper bound passed to Wait.until wherever a load or a refresh has to settle, in place of
     * Wait's own default.
     */
    private static final Duration PULL = Duration.ofMillis(100);

    private Tab2Fragment tab2;

    @Before
    public void setUp() {
        Backend.reseed();
        // The token is stored before the fragment is created, so the requests it starts go out
        // with a session.
        SpUtils.encode("token", "tk-u001-7f3a9c");
        tab2 = (Tab2Fragment) ActivityJumper.getFragmentTab2(true);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab2).commitNow();
        // The pager adapter is set only once the news types have arrived; after this wait, tests
        // can read the tabs and the first body fragment directly.
        Wait.until(() -> tab2.mViewPager.getAdapter() != null);
    }

    @Test
    public void newsTypesBecomeTabsAndTheFirstPageShowsTenRowsOfThreeTypes() {
        assertEquals(3, tab2.mTabLayout.getTabCount());
        assertEquals("推荐", tab2.mTabLayout.getTabAt(0).getText());
        assertEquals("公司新闻", tab2.mTabLayout.getTabAt(2).getText());

        // Fragment 0 of the child manager is the body of the first tab, the one shown at start.
        Tab2BodyFragment body = (Tab2BodyFragment) tab2.getChildFragmentManager().getFragments().get(0);
        BaseQuickAdapter<NewsBean, ?> rows = rows(body);
        Wait.until(() -> rows.getItemCount() > 0);
        assertEquals(10, rows.getItemCount());
        // newest first: a picture row, a text row, a picture row, a video row
        assertEquals(2, rows.getItem(0).getItemType());
        assertEquals(1, rows.getItem(1).getItemType());
        assertEquals(3, rows.getItem(3).getItemType());
        RecyclerView list = body.getView().findViewById(R.id.recyclerView);
        // A RecyclerView binds no view holders until it is measured and laid out; a
        // 4000-pixel-tall layout makes sure row 0 has a holder, so
        // findViewHolderForAdapterPosition does not return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("5G承载网建设进入提速阶段", ((TextView) row.findViewById(R.id.content)).getText().toString());
        // Only the shape of the date is checked (four-digit year, two-digit month and day), not a
        // fixed value.
        assertTrue(((TextView) row.findViewById(R.id.time)).getText().toString().matches("\\d{4}年\\d{2}月\\d{2}日"));
    }

    @Test
    public void pullingUpAppendsTheNextPageAndARowOpensItsPageInTheWebView() {
        Tab2BodyFragment body = (Tab2BodyFragment) tab2.getChildFragmentManager().getFragments().get(0);
        BaseQuickAdapter<NewsBean, ?> rows = rows(body);
        Wait.until(() -> rows.getItemCount() > 0);

        pullUp(body);
        // Page one's ten rows plus page two's two rows give 12.
        assertEquals(12, rows.getItemCount());

        // Calls the click handler directly, with no row view, at position 11, the last row of page
        // two.
        body.onItemClick(rows, null, 11);
        // getNextStartedActivity pops the newest intent the application shadow recorded, here the
        // web page opened for the row.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NewsBean last = rows.getItem(11);
        assertEquals(last.getDisplayUrl(), web.getStringExtra("url"));
        assertTrue(web.getBooleanExtra("showTitleBar", false));
        // The display URL carries the news id as its id query parameter; the twelfth row is
        // news12.
        assertEquals("news12", Uri.parse(last.getDisplayUrl()).getQueryParameter("id"));
    }

    @Test
    public void anEmptyPageEndsLoadingMoreAndPullingDownStartsAgainAtPageOne() {
        Tab2BodyFragment body = (Tab2BodyFragment) tab2.getChildFragmentManager().getFragments().get(0);
        BaseQuickAdapter<NewsBean, ?> rows = rows(body);
        Wait.until(() -> rows.getItemCount() > 0);
        SmartRefreshLayout refresh = pullUp(body); // page 2: two rows
        pullUp(body); // page 3: none

        // After the empty third page, loading more is finished, so autoLoadMore starts nothing and
        // returns false.
        assertFalse(refresh.autoLoadMore());
        // autoRefresh starts a pull-down refresh that loads page one again and replaces the twelve
        // rows, so the count falls back to ten.
        assertTrue(refresh.autoRefresh());
        Wait.until(PULL, () -> rows.getItemCount() == 10);
    }

    /** Pulls the list up and waits until the page asked for has come in. */
    private static SmartRefreshLayout pullUp(Tab2BodyFragment body) {
        // The assert requires autoLoadMore to report that a load started; the wait for state None
        // then covers both the request and its answer, bounded by PULL.
        SmartRefreshLayout refresh = body.getView().findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoLoadMore());
        Wait.until(PULL, () -> refresh.getState() == RefreshState.None);
        return refresh;
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<NewsBean, ?> rows(Tab2BodyFragment body) {
        // The cast is unchecked because getAdapter returns a plain RecyclerView.Adapter; the
        // body's list is taken to hold a BaseQuickAdapter of NewsBean.
        return (BaseQuickAdapter<NewsBean, ?>) ((RecyclerView) body.getView().findViewById(R.id.recyclerView)).getAdapter();
    }
}
