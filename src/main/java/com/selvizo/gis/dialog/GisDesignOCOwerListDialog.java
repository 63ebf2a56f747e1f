/*
 * Shows a swipe list of OCOwerBean entries and lets the user pick one, with the first entry picked
 * until another row is tapped. Swiping a row shows a delete item, which records the row position
 * and asks the listener to delete the bean. The caller then calls deleteSuc to remove that
 * recorded row from the list. Confirm, cancel and query each dismiss the dialog and report to the
 * listener, but confirm first requires a current choice.
 */
package com.selvizo.gis.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cy.tablayoutniubility.LinearItemDecoration;
import com.flyco.dialog.widget.base.BaseDialog;
import com.selvizo.common.model.response.OCOwerBean;
import com.selvizo.common.utils.DimenUtil;
import com.selvizo.common.utils.ToastUtil;
import com.selvizo.gis.R;
import com.selvizo.gis.adapter.GisDesignOCOwerAdapter;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

public final class GisDesignOCOwerListDialog extends BaseDialog<GisDesignOCOwerListDialog> {
    private TextView sureRt;
    private TextView cancelRt;
    private TextView qryRt;
    private TextView tv_title;
    private SwipeRecyclerView mRecyclerView;

    /**
     * Current pick: starts as the first list entry, is replaced by the adapter's tap callback, and
     * is reset to null by deleteSuc when the picked row is removed.
     */
    private OCOwerBean chooseBean;
    /** dialog监听器 */
    private OnListener mListener;
    private List<OCOwerBean> listBeans;
    private GisDesignOCOwerAdapter gisGroupItemAdapter;
    /**
     * Adapter position from the most recent delete request; deleteSuc removes the row at this
     * position, so it must follow that request.
     */
    private int pos;

    public GisDesignOCOwerListDialog(Context context, OnListener listener, List<OCOwerBean> listBeans) {
        super(context);
        this.mListener = listener;
        this.listBeans = listBeans;
    }

    @Override
    public View onCreateView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_ocower_list, null);
        sureRt = inflate.findViewById(R.id.sure_rt);
        sureRt.setText(R.string.common_confirm);
        qryRt = inflate.findViewById(R.id.qry_rt);
        tv_title = inflate.findViewById(R.id.tv_title);
        cancelRt = inflate.findViewById(R.id.cancel_rt);
        mRecyclerView = inflate.findViewById(R.id.flex_rv);
        tv_title.setText(R.string.choose_oc_desc);

        // The caller must pass a non-empty list, because the first entry is preselected so confirm
        // works without a tap.
        chooseBean = listBeans.get(0);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        gisGroupItemAdapter = new GisDesignOCOwerAdapter(listBeans);
        gisGroupItemAdapter.setCreateLineChoose(bean -> chooseBean = bean);
        mRecyclerView.addItemDecoration(new LinearItemDecoration(gisGroupItemAdapter));

        // Each row gets a single right-side swipe item: a white "delete" label on red, 70dp wide
        // and as tall as the row.
        mRecyclerView.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
            SwipeMenuItem closeItem = new SwipeMenuItem(mContext);
            closeItem.setText(R.string.delete);
            closeItem.setTextColor(Color.WHITE);
            closeItem.setWidth(DimenUtil.dp2px(mContext, 70));
            closeItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            closeItem.setBackground(R.color.red);
            rightMenu.addMenuItem(closeItem);
        });
        // Deletion is only requested here. The row stays until the listener's work succeeds and
        // deleteSuc is called. Rows with no adapter item, or a dialog with no listener, are
        // ignored.
        mRecyclerView.setOnItemMenuClickListener((menuBridge, adapterPosition) -> {
            menuBridge.closeMenu();
            OCOwerBean attachmentModelItem = gisGroupItemAdapter.getItem(adapterPosition);
            if (attachmentModelItem == null) {
                return;
            }
            if (mListener == null) {
                return;
            }
            pos = adapterPosition; // 保存pos
            mListener.delete(attachmentModelItem);
        });
        mRecyclerView.setAdapter(gisGroupItemAdapter);

        // With no current choice (after the picked row was deleted), a toast is shown and the
        // dialog stays open.
        sureRt.setOnClickListener(v -> {
            if (chooseBean == null) {
                ToastUtil.show(R.string.choose_oc_desc);
                return;
            }
            GisDesignOCOwerListDialog.this.dismiss();
            if (mListener != null) {
                mListener.onSure(chooseBean);
            }
        });
        cancelRt.setOnClickListener(v -> {
            GisDesignOCOwerListDialog.this.dismiss();
            if (mListener != null) {
                mListener.onCancel();
            }
        });
        // Query closes the dialog and leaves the search to the listener.
        qryRt.setOnClickListener(v -> {
            GisDesignOCOwerListDialog.this.dismiss();
            if (mListener != null) {
                mListener.onSearch();
            }
        });
        return inflate;
    }

    /**
     * The removed row is compared by reference with the current pick before removal. Example: rows
     * A, B, C with B picked and pos 1, so B is removed and the pick becomes null, and confirm then
     * asks for a new tap. If the last row is removed, the dialog closes with a hint toast instead.
     */
    public void deleteSuc() {
        // Returns when onCreateView has not built the adapter and list yet.
        if(gisGroupItemAdapter == null || mRecyclerView == null){
            return;
        }
        boolean gou = false;
        if(gisGroupItemAdapter.getItem(pos) == chooseBean){
            gou = true;
        }
        gisGroupItemAdapter.remove(pos);
        if(gisGroupItemAdapter.getItemCount() == 0){
            dismiss();
            ToastUtil.show(R.string.create_oc_desc);
        } else{
            if(gou){
                chooseBean = null;
            }
        }
        mRecyclerView.requestLayout();  // 更新数据

    }
    @Override
    public void setUiBeforShow() {

    }

    public interface OnListener {
        void onSearch();
        void delete(OCOwerBean trouble);
        void onSure(OCOwerBean bean);
        void onCancel();
    }
}
