/*
 * Builds a bottom-anchored dialog with two lists: nearby equipment items and their ports. Tapping
 * an equipment row records it, clears any chosen port, highlights the row and reports it through
 * selectOltAndObd; port rows reach the second list only through setEqpPort. Tapping a port row
 * records and highlights it without notifying anyone. The sure button hands both current picks to
 * modifyObdParentInfo and dismisses, while cancel only dismisses; the two click handlers and
 * onClick share the selection fields.
 */
package com.selvizo.gis.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvizo.common.model.response.AroundOltAndObdBean;
import com.selvizo.common.model.response.EqpPortBean;
import com.selvizo.common.ui.base.dialog.BaseDialog;
import com.selvizo.common.utils.ScreenUtil;
import com.selvizo.gis.R;
import com.selvizo.gis.adapter.AroundOltAndObdAdapter;
import com.selvizo.gis.adapter.EqpPortAdapter;

import java.util.List;

/**
 * 功能描述：The dialog of selecting obd
 */
public class SelectObdInfoDialog {

    /**
     * Each instance owns one dialog layout and its two adapters; the selection fields live here so
     * both list handlers and the button handler see the same state.
     */
    public static final class Builder extends BaseDialog.Builder<Builder> {

        private RecyclerView rvUplinkEqp;
        private AroundOltAndObdAdapter oltAndObdAdapter;
        private RecyclerView rvUplinkEqpPort;
        private EqpPortAdapter eqpPortAdapter;

        /**
         * Current picks; both stay null until the user taps a row, and the port pick is reset to
         * null whenever a different equipment row is tapped.
         */
        private AroundOltAndObdBean aroundOltAndObdBean;
        private EqpPortBean eqpPortBean;
        private SelectObdInfoListener selectObdInfoListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_select_obd_info);
            // The height is set to two fifths of the screen only when a positive height is known,
            // e.g. 2000 px gives 2000 * 2 / 5 = 800 px; otherwise the layout's own height is kept.
            int screenHeight = ScreenUtil.getScreenHeight();
            if (screenHeight > 0) {
                setHeight(screenHeight * 2 / 5);
            }
            // 设置动画样式
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            // Both buttons route to this Builder's onClick, which tells them apart by view id.
            findViewById(R.id.tv_cancel).setOnClickListener(this);
            findViewById(R.id.tv_sure).setOnClickListener(this);

            rvUplinkEqp = (RecyclerView) findViewById(R.id.rv_uplink_eqp);
            rvUplinkEqp.setHasFixedSize(true);
            rvUplinkEqp.setLayoutManager(new LinearLayoutManager(getContext()));
            oltAndObdAdapter = new AroundOltAndObdAdapter();
            // This lambda runs only on a tap, after the constructor has finished, so
            // eqpPortAdapter, assigned further down, is already set when it is used.
            oltAndObdAdapter.setOnItemClickListener((adapter, view, position) -> {
                Object o = adapter.getItem(position);
                if (o instanceof AroundOltAndObdBean) {
                    aroundOltAndObdBean = (AroundOltAndObdBean) o;
                    // Clearing the port pick and its highlight ensures a port chosen under the
                    // previous equipment is never confirmed together with the new one.
                    eqpPortBean = null;
                    eqpPortAdapter.setEqpPortBean(null);
                    eqpPortAdapter.notifyDataSetChanged();
                    oltAndObdAdapter.setOltAndObdBean(aroundOltAndObdBean);
                    oltAndObdAdapter.notifyDataSetChanged();
                    // The listener is read into a local once, so the null check and the call use
                    // the same reference.
                    SelectObdInfoListener listener = selectObdInfoListener;
                    if (listener != null) {
                        listener.selectOltAndObd(aroundOltAndObdBean);
                    }
                }
            });
            rvUplinkEqp.setAdapter(oltAndObdAdapter);

            rvUplinkEqpPort = (RecyclerView) findViewById(R.id.rv_uplink_eqp_port);
            rvUplinkEqpPort.setHasFixedSize(true);
            rvUplinkEqpPort.setLayoutManager(new LinearLayoutManager(getContext()));
            eqpPortAdapter = new EqpPortAdapter();
            // A port tap is only stored; it is reported when the sure button is pressed.
            eqpPortAdapter.setOnItemClickListener((adapter, view, position) -> {
                Object o = adapter.getItem(position);
                if (o instanceof EqpPortBean) {
                    eqpPortBean = (EqpPortBean) o;
                    eqpPortAdapter.setEqpPortBean(eqpPortBean);
                    eqpPortAdapter.notifyDataSetChanged();
                }
            });
            rvUplinkEqpPort.setAdapter(eqpPortAdapter);
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            if (v.getId() == R.id.tv_cancel) {
                dismiss();
            } else if (v.getId() == R.id.tv_sure) {
                SelectObdInfoListener listener = selectObdInfoListener;
                if (listener != null) {
                    listener.modifyObdParentInfo(aroundOltAndObdBean, eqpPortBean);
                }
                dismiss();
            }
        }

        /**
         * Replaces the rows shown, but leaves the current picks and highlights as they are.
         */
        public void setAroundOltAndObd(List<AroundOltAndObdBean> AroundOltAndObdList) {
            oltAndObdAdapter.setNewData(AroundOltAndObdList);
        }

        /**
         * Replacing the port rows does not clear eqpPortBean, so a pick made before the refresh is
         * still confirmed.
         */
        public void setEqpPort(List<EqpPortBean> eqpPortList) {
            eqpPortAdapter.setNewData(eqpPortList);
        }

        /**
         * 设置回调
         */
        public Builder setSelectRegionListener(SelectObdInfoListener selectObdInfoListener) {
            // A null listener is allowed; each call site checks for null and then skips the
            // callback; returns this for chaining.
            this.selectObdInfoListener = selectObdInfoListener;
            return this;
        }
    }

    /**
     * 监听器
     */
    public interface SelectObdInfoListener {

        /**
         * Called on each equipment row tap with the bean of that row, before any port is chosen
         * for it.
         */
        void selectOltAndObd(AroundOltAndObdBean aroundOltAndObdBean);

        /**
         * Called once when the sure button is pressed, just before dismiss; either argument may be
         * null.
         */
        void modifyObdParentInfo(AroundOltAndObdBean aroundOltAndObdBean, EqpPortBean eqpPortBean);
    }
}
