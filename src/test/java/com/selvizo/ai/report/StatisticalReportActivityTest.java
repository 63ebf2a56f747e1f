/*
 * Robolectric tests of StatisticalReportActivity against the host Backend, which is reseeded
 * before each test and paired with a stored token. setUp opens the screen the way the app does,
 * through ActivityJumper. It then builds the activity from the recorded intent, so the activity
 * gets whatever the jumper put into it. Each test reaches a ViewPager page's fragment view and
 * picks a date range through the page's dialog. It polls until the page's adapter holds the
 * expected rows. Then it checks the headers, the empty tip, the picture viewer and refresh, or the
 * spreadsheet export with its view intent. Rows are read from the StatisticalReportAdapter data
 * rather than from drawn cells.
 */
package com.selvizo.ai.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selvizo.ai.R;
import com.selvizo.common.http.provider.GisMainProvider;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.host.backend.Backend;
import com.selvizo.host.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipFile;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The AI report screen: three reports, each for a picked date range, with export to a spreadsheet.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticalReportActivityTest {

    private StatisticalReportActivity activity;

    @Before
    public void setUp() {
        // Reseeding resets the backend data, so rows added by one test, such as the brand check
        // below, do not change another test's counts.
        Backend.reseed();
        SpUtils.encode("token", "tk-u001-7f3a9c");
        ActivityJumper.toStatisticalReportActivity();
        // Under Robolectric a started activity is only recorded, so the intent is taken from the
        // shadow application and used to build the activity by hand.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        activity = Robolectric.buildActivity(StatisticalReportActivity.class, started).setup().get();
    }

    @Test
    public void aReportShowsTheCountsOfThePickedDays() {
        ViewPager pager = activity.findViewById(R.id.report_viewPager);
        // Three report pages; the title of the middle one is checked.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("质检合格率", pager.getAdapter().getPageTitle(1));
        View page = page(0);

        pickRange(page, 2024, 5, 1, 2024, 5, 31);

        // Loading is asynchronous, so the test polls until both district rows are in the adapter
        // rather than reading at once.
        await(() -> rows(page).size() == 2);
        assertEquals("[区域, 识别次数, 合格次数]", texts(page.findViewById(R.id.hsv_report_title)).toString());
        // Each row holds its cell strings in the header's column order.
        assertEquals("[[天心区, 5, 3], [芙蓉区, 20, 18]]", rows(page).toString());
    }

    @Test
    public void aRangeWithoutDataSaysSo() {
        View page = page(0);

        // No range is picked, so this is the page's first load, which finds nothing in the seeded
        // data and shows the tip.
        await(() -> page.findViewById(R.id.tv_report_tip).getVisibility() == View.VISIBLE);

        assertEquals("暂无数据，点击屏幕刷新", ((TextView) page.findViewById(R.id.tv_report_tip)).getText().toString());
    }

    @Test
    public void theCallListShowsPicturesAndRefreshes() {
        View page = page(2);
        LocalDate today = LocalDate.now();
        // The range ends today, so both the seeded calls and the brand check made later in this
        // test fall inside it.
        pickRange(page, 2024, 5, 1, today.getYear(), today.getMonthValue(), today.getDayOfMonth());
        await(() -> rows(page).size() == 3);

        RecyclerView rv = page.findViewById(R.id.rv_report_content);
        // Position 1 is the second row; its seventh child is the picture cell.
        ViewGroup row = (ViewGroup) rv.findViewHolderForAdapterPosition(1).itemView;
        TextView picture = (TextView) row.getChildAt(6);
        assertEquals("*查看图片", picture.getText().toString());
        // Clicking the picture text opens a dialog whose content root holds an ImageView as its
        // first child.
        picture.performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        assertTrue(viewer.findViewById(android.R.id.content) instanceof ViewGroup
                && ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0) instanceof ImageView);
        viewer.dismiss();

        // a brand check made now is the newest call once the list is refreshed
        RequestBody jpeg = RequestBody.create(MediaType.parse("image/jpeg"), new byte[1]);
        MultipartBody.Part photo = MultipartBody.Part.createFormData("file", "box.jpg", jpeg);
        // blockingFirst waits for the brand check to finish, so the new call exists on the backend
        // before the refresh asks for the list.
        ARouter.getInstance().navigation(GisMainProvider.class).aiBrandCheck(photo, new HashMap<>()).blockingFirst();
        ((SmartRefreshLayout) page.findViewById(R.id.srl_report)).autoRefresh();
        // Four rows means the three seen before plus the new check.
        await(() -> rows(page).size() == 4);
        // The newest call is listed first, and its first cell starts with LocalDate's ISO form of
        // today, yyyy-MM-dd.
        assertTrue(rows(page).get(0).get(0).startsWith(today.toString()));
    }

    @Test
    public void anExportIsSavedAsASpreadsheetAndOpened() throws Exception {
        View page = page(0);
        pickRange(page, 2024, 5, 1, 2024, 5, 31);
        await(() -> rows(page).size() == 2);

        page.findViewById(R.id.ll_report_export).performClick();
        Dialog export = ShadowDialog.getLatestDialog();
        TextView tip = export.findViewById(R.id.tv_export_tip);
        // The export finishes asynchronously; the dialog's tip text changing to its done message
        // is what the test waits for.
        await(() -> "导出完成".equals(tip.getText().toString()));

        // Exactly one file in the app's external Downloads directory shows that the export wrote
        // one spreadsheet and nothing else there.
        File[] files = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertEquals(1, files.length);
        // The name carries the report title and the range, and the range's end is the day after
        // the last day picked.
        assertTrue(files[0].getName().startsWith("AI识别成功率-2024-05-01-2024-06-01-"));
        // An xlsx file is a zip archive; the first worksheet's XML is read whole, since the \A
        // delimiter makes next return everything.
        try (ZipFile xlsx = new ZipFile(files[0])) {
            String sheet = new Scanner(xlsx.getInputStream(xlsx.getEntry("xl/worksheets/sheet1.xml")), "UTF-8").useDelimiter("\\A").next();
            // Text is stored as an inline string cell and the counts as numeric v cells, in the
            // same order as the row on screen.
            assertTrue(sheet.contains("<t>芙蓉区</t></is></c><c><v>20</v></c><c><v>18</v></c>"));
        }
        // Confirming the dialog sends an ACTION_VIEW intent carrying the xlsx MIME type and a
        // content URI from the app's FileProvider authority.
        export.findViewById(R.id.tv_export_sure).performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(ReportUtils.MIME_TYPE_XLSX, view.getType());
        assertEquals("com.selvizo.gxyd.fileprovider", view.getData().getAuthority());
    }

    /**
     * Returns the root view of the fragment that the pager's adapter gives for that position.
     */
    private View page(int position) {
        ViewPager pager = activity.findViewById(R.id.report_viewPager);
        return ((FragmentAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** Picks the range in the date dialog (months from 1) and confirms it. */
    private static void pickRange(View page, int y1, int m1, int d1, int y2, int m2, int d2) {
        page.findViewById(R.id.ll_report_date_picker).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.findViewById(R.id.dp_date);
        // The start and end labels switch which date the single DatePicker edits, so each click
        // has to come before its updateDate.
        dialog.findViewById(R.id.tv_date_start).performClick();
        picker.updateDate(y1, m1 - 1, d1);
        dialog.findViewById(R.id.tv_date_end).performClick();
        picker.updateDate(y2, m2 - 1, d2);
        // The end label must echo the picked day zero-padded as yyyy-MM-dd; month 5 and day 1, for
        // example, print as 05 and 01.
        assertEquals(String.format("%d-%02d-%02d", y2, m2, d2),
                ((TextView) dialog.findViewById(R.id.tv_date_end)).getText().toString());
        dialog.findViewById(R.id.tv_date_sure).performClick();
    }

    private static List<List<String>> rows(View page) {
        RecyclerView rv = page.findViewById(R.id.rv_report_content);
        List<List<String>> rows = new ArrayList<>();
        // With no adapter yet the result is an empty list, so await keeps polling instead of
        // failing.
        if (rv.getAdapter() != null) {
            rows.addAll(((StatisticalReportAdapter) rv.getAdapter()).getData());
        }
        return rows;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A TextView is taken as one text; other groups are walked depth first in child order,
        // which gives the header texts in column order.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static void await(BooleanSupplier condition) {
        Wait.until(Duration.ofMillis(20), condition);
    }
}
