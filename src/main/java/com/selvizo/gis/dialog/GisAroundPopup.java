/*
 * Builds a popup card for a point on the map, showing a name, its x,y coordinates and three
 * actions that are forwarded to an OnListener. The Builder inflates the layout and wires the views
 * once. setData then fills the texts from a GisAroundByGeomData, choosing between a found-item
 * layout and an empty one. The three action taps pass through onClick, which dismisses the popup
 * first unless auto-dismiss was turned off. The detail row calls onResDetail without dismissing.
 */
package com.selvizo.gis.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.selvizo.common.model.response.GisAroundByGeomData;
import com.selvizo.common.model.response.GisAroundItemBean;
import com.selvizo.common.ui.base.dialog.BaseDialog;
import com.selvizo.common.ui.base.dialog.BasePopupWindow;
import com.selvizo.gis.R;

public final class GisAroundPopup {

    public interface OnListener<T> {
        void onSurvey();

        void goHere();

        void onFault();

        void onResDetail();
    }

    public static final class Builder
            extends BasePopupWindow.Builder<Builder> {

        private boolean mAutoDismiss = true; // 自动关闭popup
        private OnListener mListener;
        private TextView surveyTv;
        private TextView goHereTv;
        private TextView goFaultTv;
        private AppCompatTextView nameTv;
        private TextView latTv;
        private GisAroundByGeomData mGeomData;
        private TextView detailDescTv;
        private LinearLayout detailLl;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.dialog_gisaround);

            surveyTv = (TextView) findViewById(R.id.survey_tv);
            goHereTv = (TextView) findViewById(R.id.goHere_tv);
            goFaultTv = (TextView) findViewById(R.id.goFault_tv);
            nameTv = (AppCompatTextView) findViewById(R.id.name_tv);
            latTv = (TextView) findViewById(R.id.lat_tv);
            detailDescTv = (TextView) findViewById(R.id.detail_desc_tv);

            // These three views use the Builder's own onClick, which tells them apart by view
            // identity.
            surveyTv.setOnClickListener(this);
            goHereTv.setOnClickListener(this);
            goFaultTv.setOnClickListener(this);

            detailLl = (LinearLayout) findViewById(R.id.detail_ll);
            detailLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener != null) {
                        mListener.onResDetail();
                    }
                }
            });
        }

        @Override
        public Builder setGravity(int gravity) {
            // Only centred gravities switch to the scale animation; any other gravity keeps
            // whatever animation the base builder uses.
            if (gravity == Gravity.CENTER_VERTICAL || gravity == Gravity.CENTER) {
                setAnimStyle(BaseDialog.ANIM_SCALE);
            }
            return super.setGravity(gravity);
        }

        /**
         * A null argument leaves all texts untouched. With a non-empty list only the first item is
         * shown; for example, x 120.1 and y 30.2 display as "120.1,30.2". With an empty or null
         * list, the name reads as no detail and the coordinates come from data itself. The fault
         * button is relabelled but still calls onFault.
         */
        public Builder setData(GisAroundByGeomData data) {
            mGeomData = data;
            if(data != null) {
                if(data.getList() != null && data.getList().size() > 0) {
                    GisAroundItemBean item = data.getList().get(0);
                    nameTv.setText(item.getName());
                    latTv.setText(item.getX()+","+item.getY());
                    surveyTv.setText(R.string.res_around);
                    goHereTv.setText(R.string.go_here);
                    goFaultTv.setText(R.string.go_fault);
                } else {
                    nameTv.setText(R.string.nodetail);
                    goFaultTv.setText(R.string.manage);
                    latTv.setText(data.getX()+","+data.getY());
                }
            }
            return this;
        }

        /**
         * 设置手动关闭需要自行调用dismiss方法
         */
        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            if (mAutoDismiss) {
                dismiss();
            }
            // With no listener, the click only dismisses the popup, and only when auto-dismiss is
            // on.
            if (mListener == null) {
                return;
            }
            if (v == surveyTv) {
                mListener.onSurvey();
            } else if (v == goHereTv) {
                mListener.goHere();
            } else if (v == goFaultTv) {
                mListener.onFault();
            }
        }
    }
}
