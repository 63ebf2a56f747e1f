/*
 * Shows a title, a one-line input field and cancel and sure buttons. Either button first dismisses
 * the dialog and then, if setListener has set a listener, reports which button was pressed. The
 * listener can be set or replaced at any point before a button is pressed.
 */
package com.selvizo.common.ui.base.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.selvizo.common.R;

/**
 * A title and one line of input; sure hands the typed text to the listener.
 */
public class InputDialog extends BaseDialog {

    public interface OnListener {
        void onSure(String content);

        void onCancel();
    }

    private OnListener mListener;

    public InputDialog(Context context, String title) {
        super(context);
        setContentView(R.layout.dialog_input);
        TextView titleView = findViewById(R.id.tv_input_title);
        titleView.setText(title);
        EditText contentView = findViewById(R.id.et_input_content);
        findViewById(R.id.tv_input_cancel).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onCancel();
            }
        });
        findViewById(R.id.tv_input_sure).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                // The field is read when sure is clicked, so an untouched field passes an empty
                // string.
                mListener.onSure(contentView.getText().toString());
            }
        });
    }

    public void setListener(OnListener listener) {
        mListener = listener;
    }
}
