/*
 * Shows a bottom dialog holding either plain text or one of three port grids (flange, OLT port or
 * terminal), each filled from a loosely typed map, and reports the user's choice to an OnListener.
 * onCreateView binds every view field, so setContent and the show methods must be called after it
 * has run. Each show method hides the text and reveals its panel. The close, retry and confirm
 * buttons each close the dialog first, and only retry and confirm then call the listener.
 */
package com.selvizo.gis.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.selvizo.gis.R;
import com.selvizo.gis.adapter.AiFlangeAdapter;
import com.selvizo.gis.adapter.AiOLTPortAdapter;
import com.selvizo.gis.adapter.AiTerminalAdapter;

import java.util.List;
import java.util.Map;

public class AiIdentificationDialog extends BottomBaseDialog<AiIdentificationDialog> implements DialogInterface.OnDismissListener, View.OnClickListener {

    protected TextView tvContent;
    protected LinearLayout llFlange;
    protected TextView tvTotal;
    protected TextView tvOccupy;
    protected TextView tvFree;
    protected RecyclerView rvFlange;
    protected LinearLayout llOltPort;
    protected RecyclerView rvOltPort;

    protected OnListener onListener;

    public AiIdentificationDialog(Context context, OnListener onListener) {
        super(context);
        this.onListener = onListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (onListener != null) {
            onListener.onDismiss();
        }
    }

    @Override
    public View onCreateView() {
        @SuppressLint("InflateParams")
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_ai_identification, null);

        tvContent = inflate.findViewById(R.id.tv_content);

        llFlange = inflate.findViewById(R.id.ll_flange);
        tvTotal = inflate.findViewById(R.id.tv_total);
        tvOccupy = inflate.findViewById(R.id.tv_occupy);
        tvFree = inflate.findViewById(R.id.tv_free);
        rvFlange = inflate.findViewById(R.id.rv_flange);

        llOltPort = inflate.findViewById(R.id.ll_olt_port);
        rvOltPort = inflate.findViewById(R.id.rv_olt_port);

        inflate.findViewById(R.id.tv_close).setOnClickListener(this);
        inflate.findViewById(R.id.btn_sure).setOnClickListener(this);
        inflate.findViewById(R.id.btn_again).setOnClickListener(this);

        // Registering itself as dismiss listener tells the listener's onDismiss whenever the
        // dialog is dismissed, alongside any onAgain or onSure call.
        setOnDismissListener(this);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
    }

    /**
     * Before onCreateView the text view is still null, so the call is ignored; a null content also
     * leaves the current text unchanged.
     */
    public void setContent(String content) {
        if (tvContent != null && content != null) {
            tvContent.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_close) {
            superDismiss();
        } else if (v.getId() == R.id.btn_again) {
            superDismiss();
            if (onListener != null) {
                onListener.onAgain();
            }
        } else if (v.getId() == R.id.btn_sure) {
            superDismiss();
            if (onListener != null) {
                onListener.onSure();
            }
        }
    }

    /**
     * Expects keys occupy and free whose toString parses as an int, plus a list under flange. A
     * missing key throws NullPointerException and non-numeric text throws NumberFormatException.
     * The total is their sum, so occupy 3 and free 7 show 10, and the grid is always ten columns
     * wide.
     */
    @SuppressWarnings("unchecked")
    public void showFlange(Map<String, Object> map) {
        tvContent.setVisibility(View.GONE);
        llFlange.setVisibility(View.VISIBLE);

        int occupy = Integer.parseInt(map.get("occupy").toString());
        int free = Integer.parseInt(map.get("free").toString());

        tvTotal.setText(String.valueOf(occupy + free));
        tvOccupy.setText(String.valueOf(occupy));
        tvFree.setText(String.valueOf(free));

        List flangeList = (List) map.get("flange");
        rvFlange.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 10);
        rvFlange.setLayoutManager(gridLayoutManager);
        AiFlangeAdapter flangeAdapter = new AiFlangeAdapter();
        rvFlange.setAdapter(flangeAdapter);
        flangeAdapter.setNewData(flangeList);
    }

    @SuppressWarnings("unchecked")
    public void showOLTPort(Map<String, Object> info) {
        tvContent.setVisibility(View.GONE);
        llOltPort.setVisibility(View.VISIBLE);

        int num = Integer.parseInt(info.get("num").toString());
        List list = (List) info.get("data");

        rvOltPort.setHasFixedSize(true);
        // With a horizontal GridLayoutManager the span count is the number of rows, so items fill
        // num rows column by column; a num below 1 makes GridLayoutManager throw
        // IllegalArgumentException.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, num, RecyclerView.HORIZONTAL, false);
        rvOltPort.setLayoutManager(gridLayoutManager);

        AiOLTPortAdapter adapter = new AiOLTPortAdapter();
        rvOltPort.setAdapter(adapter);

        adapter.setNewData(list);
    }

    /**
     * Reuses the flange panel with the terminal adapter. The list comes from data and the column
     * count from spanCount instead of a fixed ten, with the same parse rules and total as
     * showFlange.
     */
    @SuppressWarnings("unchecked")
    public void showTerminal(Map<String, Object> map) {
        tvContent.setVisibility(View.GONE);
        llFlange.setVisibility(View.VISIBLE);

        int occupy = Integer.parseInt(map.get("occupy").toString());
        int free = Integer.parseInt(map.get("free").toString());
        int spanCount = Integer.parseInt(map.get("spanCount").toString());

        tvTotal.setText(String.valueOf(occupy + free));
        tvOccupy.setText(String.valueOf(occupy));
        tvFree.setText(String.valueOf(free));

        List flangeList = (List) map.get("data");
        rvFlange.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, spanCount);
        rvFlange.setLayoutManager(gridLayoutManager);

        AiTerminalAdapter adapter = new AiTerminalAdapter();
        rvFlange.setAdapter(adapter);
        adapter.setNewData(flangeList);
    }

    /**
     * Callbacks from the dialog; onAgain and onSure fire only when a listener was passed, and only
     * after the dialog has been closed.
     */
    public interface OnListener {

        void onDismiss();

        void onAgain();

        void onSure();
    }
}
