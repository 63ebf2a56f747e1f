/*
 * Shows a message with sure and cancel buttons directly on BaseDialog. Each button dismisses the
 * dialog and then calls the matching listener method when one is set. The cancel button is kept in
 * a field so setCancelBtnVisible can change it after construction.
 */
package com.selvizo.common.ui.base.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selvizo.common.R;

/**
 * A short message with a sure button; the cancel button shows only after setCancelBtnVisible.
 */
public class TipsDialog extends BaseDialog {

    public interface OnListener {
        void onSure();

        void onCancel();
    }

    private final TextView mCancelView;
    private OnListener mListener;

    public TipsDialog(Context context, String msg) {
        super(context);
        setContentView(R.layout.dialog_tips);
        TextView messageView = findViewById(R.id.tv_tips_message);
        messageView.setText(msg);
        mCancelView = findViewById(R.id.tv_tips_cancel);
        mCancelView.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onCancel();
            }
        });
        findViewById(R.id.tv_tips_sure).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onSure();
            }
        });
    }

    /**
     * View.VISIBLE, INVISIBLE or GONE.
     */
    public void setCancelBtnVisible(int visibility) {
        // GONE also removes the button's space from the layout, while INVISIBLE keeps that space.
        mCancelView.setVisibility(visibility);
    }

    public void setListener(OnListener listener) {
        mListener = listener;
    }
}
