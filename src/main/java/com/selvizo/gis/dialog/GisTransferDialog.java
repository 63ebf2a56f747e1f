/*
 * A confirm/cancel prompt whose title, content, button labels and image can be set before it is
 * shown. setUiBeforShow applies only the values that are non-empty, or non-zero for the image, so
 * anything unset keeps what the dialog_transfer layout defines. Both buttons dismiss first and
 * then notify the listener.
 */
package com.selvizo.gis.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.selvizo.common.utils.DimenUtil;
import com.selvizo.gis.R;

public final class GisTransferDialog extends BaseDialog<GisTransferDialog> {
    private TextView sureRt;
    private TextView cancelRt;
    private TextView titleRt;
    private TextView name_tv;

    private String titleSt;
    private String sureSt;
    private String cancelSt;
    private String contentSt;
    /**
     * Drawable resource for the image view; 0 means none, and the image view's layout is then left
     * as it is.
     */
    private int imgId;
    private ImageView iv_bg;

    /** dialog监听器 */
    private OnListener mListener;

    public GisTransferDialog(Context context, OnListener listener) {
        super(context);
        this.mListener = listener;
    }

    /**
     * The setters only store values, and setUiBeforShow reads them.
     */
    public void setTitleSt(String titleSt) {
        this.titleSt = titleSt;
    }

    public void setSureSt(String sureSt) {
        this.sureSt = sureSt;
    }

    public void setCancelSt(String cancelSt) {
        this.cancelSt = cancelSt;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setContentSt(String contentSt) {
        this.contentSt = contentSt;
    }

    @Override
    public View onCreateView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_transfer, null);
        sureRt = (TextView) inflate.findViewById(R.id.sure_rt);
        titleRt = (TextView) inflate.findViewById(R.id.tv_title);
        cancelRt = (TextView) inflate.findViewById(R.id.cancel_rt);
        iv_bg = (ImageView) inflate.findViewById(R.id.iv_bg);
        name_tv = (TextView) inflate.findViewById(R.id.name_tv);

        // The dialog is dismissed before the listener runs, whether or not a listener is set.
        sureRt.setOnClickListener(v -> {
            GisTransferDialog.this.dismiss();
            if (mListener != null) {
                mListener.onSure();
            }
        });
        cancelRt.setOnClickListener(v -> {
            GisTransferDialog.this.dismiss();
            if (mListener != null) {
                mListener.onCancel();
            }
        });

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        if(!TextUtils.isEmpty(sureSt)){
            sureRt.setText(sureSt);
        }
        if(!TextUtils.isEmpty(cancelSt)){
            cancelRt.setText(cancelSt);
        }
        if(!TextUtils.isEmpty(contentSt)){
            name_tv.setText(contentSt);
        }
        // The title is made visible only when text is given; otherwise its layout visibility is
        // unchanged.
        if(!TextUtils.isEmpty(titleSt)){
            titleRt.setText(titleSt);
            titleRt.setVisibility(View.VISIBLE);
        }
        // A given image is shown as a 96dp square with 12dp above and below. The cast requires the
        // image view's parent to be a LinearLayout.
        if(imgId != 0){
            iv_bg.setBackgroundResource(imgId);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_bg.getLayoutParams();
            layoutParams.width = DimenUtil.dp2px(mContext, 96);
            layoutParams.height = DimenUtil.dp2px(mContext, 96);
            layoutParams.topMargin = DimenUtil.dp2px(mContext, 12);
            layoutParams.bottomMargin = DimenUtil.dp2px(mContext, 12);
        }

    }

    public interface OnListener {
        void onSure();
        void onCancel();
    }
    public interface OnCancel {
        void onCancel();
    }

}
