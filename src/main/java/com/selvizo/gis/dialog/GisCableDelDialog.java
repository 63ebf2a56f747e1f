/*
 * Offers three choices for a cable: cancel, delete the cable's info, or delete the cable itself.
 * Each button dismisses the dialog first and then calls the matching OnListener method; with a
 * null listener the buttons only dismiss. All wiring happens in onCreateView, so setUiBeforShow
 * has nothing to do.
 */
package com.selvizo.gis.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.dialog.widget.base.BaseDialog;
import com.selvizo.gis.R;

public class GisCableDelDialog extends BaseDialog<GisCableDelDialog> {

    private OnListener listener;

    public GisCableDelDialog(Context context, OnListener listener) {
        super(context);
        this.listener = listener;

    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_gis_cable_del, null);
        view.findViewById(R.id.rt_cancel).setOnClickListener(v -> {
            dismiss();
            if(listener != null) {
                listener.onCancel();
            }
        });

        view.findViewById(R.id.rt_del_cable_info).setOnClickListener(v -> {
            dismiss();
            if(listener != null) {
                listener.onDelCableInfo();
            }
        });

        view.findViewById(R.id.rt_del_cable).setOnClickListener(v -> {
            dismiss();
            if(listener != null) {
                listener.onDelCable();
            }
        });

        return view;
    }

    @Override
    public void setUiBeforShow() {

    }

    /**
     * One of these is called per button tap, after the dialog is dismissed.
     */
    public interface OnListener {
        void onCancel();

        void onDelCableInfo();

        void onDelCable();
    }
}
