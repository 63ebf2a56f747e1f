/*
 * Tests the resource search screen opened through ActivityJumper.toResSearch. setUp reseeds data,
 * stores a token, sets the chosen staff's region, launches from a bare activity and builds
 * ResSearchActivity from the captured intent. The screen searches when it opens and on each tap of
 * the search icon. Tests therefore wait, a FRAME at a time, until the adapter and the
 * LoadingDialog state show that the wanted search has finished. The tests cover returning a picked
 * row, a pull-down that finds a system added in the meantime, and a name with no match.
 */
package com.selvizo.gis.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.selvizo.common.config.GisConstant;
import com.selvizo.common.gis.ShopConfig;
import com.selvizo.common.http.provider.ServiceCommonPcProvider;
import com.selvizo.common.model.response.OCOwerBean;
import com.selvizo.common.model.response.StaffItemBean;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.ui.base.dialog.LoadingDialog;
import com.selvizo.common.utils.PcRequestUtil;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.host.Wait;
import com.selvizo.host.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The cable-system search opened for a result from /gis/res_search.
 */
@RunWith(RobolectricTestRunner.class)
public class ResSearchActivityTest {

    /** The refresh layout's animations and delayed finishes run on the looper's clock. */
    private static final Duration FRAME = Duration.ofMillis(20);

    private ResSearchActivity activity;

    @Before
    public void setUp() {
        Backend.reseed();
        SpUtils.encode("token", "tk-u001-7f3a9c");
        StaffItemBean staff = new StaffItemBean();
        staff.setRegion_id("430100");
        // The chosen staff's region, 430100, is set before the screen opens; the system added in
        // pullingDownSearchesAgain uses the same region.
        ShopConfig.setChooseStaffItemBean(staff);
        // A bare activity does the launching so the started intent can be taken from its shadow.
        Activity asker = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJumper.toResSearch(GisConstant.TYPE_GL, asker, GisDesignNewActivity.RES_SEARCH);
        Intent intent = shadowOf(asker).getNextStartedActivity();
        activity = Robolectric.buildActivity(ResSearchActivity.class, intent).setup().get();
    }

    @Test
    public void aSystemFoundByNameIsReturnedWithTheType() {
        activity.etSearch.setText("主干");
        activity.ivSearch.performClick();
        Wait.until(FRAME, () -> activity.rvSearch.getAdapter().getItemCount() == 1);
        assertEquals(1, activity.rvSearch.getAdapter().getItemCount());

        // Clicking the only row sets the screen's result, read back below from its shadow.
        activity.rvSearch.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The type passed in when the screen was opened comes back unchanged in the result.
        assertEquals(GisConstant.TYPE_GL, result.getStringExtra("type"));
        assertEquals("芙蓉主干光缆", ((OCOwerBean) result.getSerializableExtra("ocOwerBean")).getResName());
    }

    @Test
    public void pullingDownSearchesAgain() {
        // Waiting for the opening search, spinner included, to end keeps it from being counted as
        // the typed search or from overwriting its rows.
        Wait.until(FRAME, () -> activity.rvSearch.getAdapter().getItemCount() > 0 && !loading()); // the search on opening
        // The number of spinners before typing is the baseline; a higher count later shows that
        // the typed search was sent.
        int spinners = spinners();
        activity.etSearch.setText("芙蓉");
        activity.ivSearch.performClick();
        // the typed search is answered before the server gets another system
        Wait.until(FRAME, () -> spinners() > spinners && !loading() && activity.rvSearch.getAdapter().getItemCount() == 1);
        // The system is added directly through the provider, and blockingFirst waits for the
        // reply, so it exists before the pull-down starts.
        ARouter.getInstance().navigation(ServiceCommonPcProvider.class).commonPcPost(PcRequestUtil.getLineSystemParm(
                GisConstant.TYPE_GL, "WO-2024-001", "100373", "430100", "芙蓉支线系统")).blockingFirst();

        // autoRefresh drives the refresh layout's pull-down, which runs its refresh listener and
        // so searches again.
        activity.srlSearch.autoRefresh();
        // Also waiting for RefreshState.None means the refresh finished and its animation settled,
        // not just that the second row arrived.
        Wait.until(FRAME, () -> activity.rvSearch.getAdapter().getItemCount() == 2
                && activity.srlSearch.getState() == RefreshState.None);

        assertEquals(2, activity.rvSearch.getAdapter().getItemCount());
        assertEquals(RefreshState.None, activity.srlSearch.getState());
    }

    @Test
    public void aNameNothingHasLeavesTheListEmpty() {
        // The opening search must fill the list first; otherwise a count of zero would be met
        // before the typed search had run.
        Wait.until(FRAME, () -> activity.rvSearch.getAdapter().getItemCount() > 0);
        activity.etSearch.setText("不存在的系统");
        activity.ivSearch.performClick();

        Wait.until(FRAME, () -> activity.rvSearch.getAdapter().getItemCount() == 0);
        assertEquals(0, activity.rvSearch.getAdapter().getItemCount());
    }

    /** The spinner a search shows from its start to its answer. */
    private static boolean loading() {
        // getLatestDialog is the most recent dialog. It counts as loading only while it is a
        // LoadingDialog that is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof LoadingDialog && dialog.isShowing();
    }

    /** How many spinners (so searches) have been shown. */
    private static int spinners() {
        int n = 0;
        // getShownDialogs keeps every dialog shown so far, so this count only grows, by one for
        // each search that shows its spinner.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof LoadingDialog) {
                n++;
            }
        }
        return n;
    }
}
