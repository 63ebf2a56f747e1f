/*
 * Shows one report type inside the tab activity: reads its type code from the arguments, sets the
 * range to today and asks the presenter to load, then switches between the loading, tip and table
 * views as callbacks arrive. The date picker, the tap-to-retry tip and pull-to-refresh all reload
 * with the same shared StatisticalReportParam, which setSelectDate keeps in step with the
 * displayed dates. Export opens a dialog through downloadStart, keeps the resulting file in
 * downloadFinish and opens it when the user confirms.
 */
package com.selvizo.ai.report;

import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.selvizo.ai.R;
import com.selvizo.ai.R2;
import com.selvizo.common.app.App;
import com.selvizo.common.model.response.StatisticalReportBean;
import com.selvizo.common.model.response.StatisticalReportParam;
import com.selvizo.common.ui.base.fragment.BaseFragment;
import com.selvizo.common.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

public class StatisticalReportFragment extends BaseFragment<StatisticalReportContract.View, StatisticalReportContract.Presenter>
        implements StatisticalReportContract.View {

    /**
     * Argument key shared by newInstance and initData.
     */
    private static final String KEY_REPORT_TYPE = "reportType";

    /**
     * 日期 格式：yyyy-MM-dd
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    @BindView(R2.id.ll_report_export)
    View vDownload;

    @BindView(R2.id.ll_report_date_picker)
    LinearLayout llDatePicker;

    @BindView(R2.id.tv_report_start_date)
    TextView tvStartDate;

    @BindView(R2.id.tv_report_end_date)
    TextView tvEndDate;

    @BindView(R2.id.srv_report_content)
    StatisticalReportView srvReportView;

    @BindView(R2.id.srl_report)
    SmartRefreshLayout srlRefresh;

    @BindView(R2.id.tv_report_tip)
    TextView tvTip;

    @BindView(R2.id.fl_report_loading)
    View vLoadingView;

    /**
     * One request object reused for every load and export: requestData sets the type once and each
     * date selection sets the dates.
     */
    private final StatisticalReportParam mParam = new StatisticalReportParam();

    private ReportExportDialog mExportDialog = null;

    /**
     * Set by downloadFinish; null before any export finishes and after a failed one.
     */
    private File mCurrentReportFile = null;

    /**
     * The displayed, inclusive range; the request's end date is one day later, see setSelectDate.
     */
    private Date mStartDate = new Date();
    private Date mEndDate = new Date();

    @NonNull
    public static StatisticalReportFragment newInstance(String report_type) {
        // The type is passed through arguments so the fragment still has it when the system
        // re-creates it.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_REPORT_TYPE, report_type);
        StatisticalReportFragment utilFragment = new StatisticalReportFragment();
        utilFragment.setArguments(bundle);
        return utilFragment;
    }

    @Override
    protected StatisticalReportContract.Presenter initPresenter() {
        return new StatisticalReportPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statistical_report;
    }

    @Override
    protected void initData() {
        super.initData();
        String type = null;
        if (getArguments() != null) {
            type = getArguments().getString(KEY_REPORT_TYPE);
        }
        // Without a type no request is sent and the page stays as first laid out.
        if (type == null) {
            ToastUtil.show("报表类型错误");
        } else {
            requestData(type);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Exports with the current params, so the file covers the range last chosen.
        vDownload.setOnClickListener(view -> getPresenter().downloadFile(getLifecycleActivity(), mParam));
        llDatePicker.setOnClickListener(view -> {
            // The picker opens on the range currently selected.
            DatePickerDialog datePicker = new DatePickerDialog(getContext(), mStartDate, mEndDate);
            datePicker.showAnim(new DatePickerDialog.SlideBottomEnter().duration(300)
                            .interpolator(new DecelerateInterpolator()))
                    .dismissAnim(new DatePickerDialog.SlideBottomExit().duration(300)
                            .interpolator(new DecelerateInterpolator()));
            datePicker.setListener(new DatePickerDialog.OnListener() {

                @Override
                public void onCancel() {
                    datePicker.dismiss();
                }

                @Override
                public void onSure(Date startDate, Date endDate) {
                    datePicker.dismiss();
                    // The dates are set before the reload because the presenter reads them from
                    // mParam.
                    setSelectDate(startDate, endDate);
                    // 刷新
                    getPresenter().reStatisticalReport(mParam, false);
                    updateDate();
                }
            });
            datePicker.show();
        });
        // Passing true marks a pull-to-refresh, which hideLoading passes on to finishRefresh.
        srlRefresh.setOnRefreshListener(refreshLayout -> getPresenter().reStatisticalReport(mParam, true));
        // The tip shown by showEmpty and showError also works as a retry button.
        tvTip.setOnClickListener(view -> {
            getPresenter().reStatisticalReport(mParam, false);
        });
    }

    @Override
    public void showEmpty() {
        vLoadingView.setVisibility(View.GONE);
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText("暂无数据，点击屏幕刷新");
    }

    @Override
    public void showError() {
        vLoadingView.setVisibility(View.GONE);
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText("获取数据异常，点击屏幕刷新");
    }

    @Override
    public void statisticalReportSuc(StatisticalReportBean data) {
        tvTip.setVisibility(View.GONE);
        vLoadingView.setVisibility(View.GONE);
        srvReportView.updateView(data.getData(), data.getTitle());
    }

    @Override
    public void showLoading() {
        tvTip.setVisibility(View.GONE);
        vLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading(boolean isReLoaded) {
        // Hides the loading overlay and also ends the pull-to-refresh header.
        vLoadingView.setVisibility(View.GONE);
        srlRefresh.finishRefresh(isReLoaded);
    }

    @Override
    public void downloadStart(String fileName) {
        // Each export builds a new dialog and replaces the reference to any earlier one.
        mExportDialog = new ReportExportDialog(getContext(), fileName);
        mExportDialog.setListener(new ReportExportDialog.OnListener() {

            @Override
            public void onCancel() {
                mExportDialog.dismiss();
            }

            @Override
            public void onSure() {
                // Opens a file only if downloadFinish has already stored one; confirming before
                // then just closes the dialog.
                if (mCurrentReportFile != null) {
                    // The application context is enough here because openXlsx adds
                    // FLAG_ACTIVITY_NEW_TASK.
                    ReportUtils.openXlsx(App.getContext(), mCurrentReportFile);
                }
                mExportDialog.dismiss();
            }
        });
        mExportDialog.show();
    }

    @Override
    public void downloadFinish(File file) {
        if (mExportDialog != null) {
            mExportDialog.hideLoading();
        }
        // A null file marks a failed export and also clears any earlier file, so confirming cannot
        // open an older report.
        mCurrentReportFile = file;
        if (file == null) {
            mExportDialog.setTipText("导出失败，请稍后重试");
        }
    }

    /**
     * 请求数据
     *
     * @param reportType 报表类型
     */
    private void requestData(String reportType) {
        mParam.setReportType(reportType);
        // 请求当天的数据
        Calendar instance = Calendar.getInstance();
        // Start and end are both today, so the first load covers a single day.
        Date date = instance.getTime();
        setSelectDate(date, date);
        getPresenter().reStatisticalReport(mParam, false);
        updateDate();
    }

    /**
     * 设置选择的日期
     *
     * @param startDate 开始时间
     * @param endDate   结束时间
     */
    private void setSelectDate(Date startDate, Date endDate) {
        String start = TimeUtils.date2String(startDate, DATE_PATTERN);
        mStartDate = startDate;
        mParam.setStartDate(start);
        // 请求参数的结束日期取所选结束日期的下一天
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(endDate);
        // Example: a selection from the 10th to the 12th sends start 10th and end 13th, so the
        // whole last day is included; Calendar.add rolls the last day of a month over into the
        // next month.
        calendar.add(Calendar.DATE, 1);
        String end = TimeUtils.date2String(calendar.getTime(), DATE_PATTERN);
        mEndDate = endDate;
        mParam.setEndDate(end);
    }

    /**
     * 更新时间
     */
    private void updateDate() {
        // Shows the selected end date, not the day-later value sent in the request.
        tvStartDate.setText(TimeUtils.date2String(mStartDate, DATE_PATTERN));
        tvEndDate.setText(TimeUtils.date2String(mEndDate, DATE_PATTERN));
    }

}
