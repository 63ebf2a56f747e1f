/*
 * Dialog for choosing between an A-to-B and a B-to-A direction, with two toggle buttons plus
 * confirm and cancel. The int field type holds the choice: a tap on atob_rt sets it to 0, and a
 * tap on btoa_rt sets it to 1. checkType repaints both buttons from that value. Confirm and cancel
 * close the dialog first and then call the listener, which receives no arguments.
 */
package com.selvizo.gis.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.flyco.dialog.widget.base.BaseDialog;
import com.selvizo.common.model.response.GisOpticalItemBean;
import com.selvizo.gis.R;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * A端B端切换的选择器
 */

public final class OpticalA2BDialog extends BaseDialog<OpticalA2BDialog> {

    private OnListener mListener;
    private GisOpticalItemBean mGisOpticalItemBean;
    private TextView sureRt;
    private TextView cancelRt;
    private RadiusTextView atob_rt;
    private RadiusTextView btoa_rt;
    private TextView content_tv;
    /**
     * Starts at 0. checkType does not run on create, so the buttons first look the way the layout
     * defines them.
     */
    private int type;

    public interface OnListener<T> {
        // 点击确定的回调
        void onSure();

        void onCancel();
    }

    public OpticalA2BDialog(Context context, GisOpticalItemBean bean, OnListener listener) {
        super(context);
        this.mGisOpticalItemBean = bean;
        this.mListener = listener;
    }

    @Override
    public View onCreateView() {
        // 绑定View
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_opticalaz, null);
        // 获取子View
        sureRt = inflate.findViewById(R.id.sure_rt);
        cancelRt = inflate.findViewById(R.id.cancel_rt);
        atob_rt = inflate.findViewById(R.id.atob_rt);
        btoa_rt = inflate.findViewById(R.id.btoa_rt);
        content_tv = inflate.findViewById(R.id.content_tv);

        // Clicks are throttled to one per second. A tap acts only when it changes the value, so
        // repeated taps on the side already selected do nothing.
        RxView.clicks(atob_rt)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (type == 1) {
                        type = 0;
                        checkType();
                    }
                });
        RxView.clicks(btoa_rt)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (type == 0) {
                        type = 1;
                        checkType();
                    }
                });

        // Dismisses before notifying, so the listener runs with the dialog already closing. The
        // chosen type is not passed to onSure.
        sureRt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mListener != null) {
                    mListener.onSure();
                }
            }
        });

        cancelRt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });

        return inflate;
    }

    /**
     * The selected side gets the accent background and white text. The other side gets a white
     * background and font_color1 text. Any value other than 0 paints the btoa_rt side as selected.
     */
    public void checkType() {
        if (type == 0) {
            atob_rt.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
            atob_rt.setTextColor(mContext.getResources().getColor(R.color.white));
            btoa_rt.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.white));
            btoa_rt.setTextColor(mContext.getResources().getColor(R.color.font_color1));
        } else {
            atob_rt.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.white));
            atob_rt.setTextColor(mContext.getResources().getColor(R.color.font_color1));
            btoa_rt.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
            btoa_rt.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }

    @Override
    public void setUiBeforShow() {
    }
}
