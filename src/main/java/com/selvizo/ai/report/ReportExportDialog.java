/*
 * The dialog opens in its loading state with "sure" disabled, and hideLoading is what enables it.
 * setTipText changes only the message, for example to report a failure, and leaves the button
 * disabled. Neither button dismisses the dialog; the listener decides what happens next.
 */
package com.selvizo.ai.report;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selvizo.ai.R;
import com.selvizo.common.ui.base.dialog.BaseDialog;

/**
 * Shows an export in progress under its file name; once done, "打开" opens the file.
 */
public class ReportExportDialog extends BaseDialog {

    private final View vLoading;
    private final TextView tvTip;
    private final View btnSure;
    private OnListener mListener;

    public ReportExportDialog(Context context, String fileName) {
        super(context);
        setContentView(R.layout.ai_dialog_report_export);
        // Touches outside cannot close it, so a running export ends only through the listener.
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_export_name)).setText(fileName);
        vLoading = findViewById(R.id.pb_export);
        tvTip = findViewById(R.id.tv_export_tip);
        btnSure = findViewById(R.id.tv_export_sure);
        // Stays disabled until hideLoading, so the file cannot be opened before it is written.
        btnSure.setEnabled(false);
        btnSure.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSure();
            }
        });
        findViewById(R.id.tv_export_cancel).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCancel();
            }
        });
    }

    public void setListener(OnListener listener) {
        mListener = listener;
    }

    public void hideLoading() {
        vLoading.setVisibility(View.GONE);
        tvTip.setText(R.string.ai_export_done);
        btnSure.setEnabled(true);
    }

    public void setTipText(String text) {
        tvTip.setText(text);
    }

    public interface OnListener {

        void onCancel();

        void onSure();
    }
}
