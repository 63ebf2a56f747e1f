/*
 * Shows a list of COPointRes entries in the dialog_createline layout and reports the user's pick.
 * The first entry is preselected, and the adapter's tap callback replaces it. Confirm dismisses
 * and passes the current pick to the listener, and cancel dismisses and calls onCancel. This list
 * has no delete or query actions.
 */
package com.selvizo.gis.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.tablayoutniubility.LinearItemDecoration;
import com.flyco.dialog.widget.base.BaseDialog;
import com.selvizo.common.model.response.COPointRes;
import com.selvizo.gis.R;
import com.selvizo.gis.adapter.GisDesignODFAdapter;

import java.util.List;

public final class GisDesignODFListDialog extends BaseDialog<GisDesignODFListDialog> {
    private TextView sureRt;
    private TextView cancelRt;
    private TextView contentTv;
    private TextView tv_title;
    private RecyclerView mRecyclerView;

    /**
     * Holds the first list entry until the adapter reports a tapped row.
     */
    private COPointRes chooseBean;
    /** dialog监听器 */
    private OnListener mListener;
    private List<COPointRes> listBeans;
    public GisDesignODFListDialog(Context context, OnListener listener, List<COPointRes> listBeans) {
        super(context);
        this.mListener = listener;
        this.listBeans = listBeans;
    }

    @Override
    public View onCreateView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_createline, null);
        sureRt = (TextView) inflate.findViewById(R.id.sure_rt);
        sureRt.setText(R.string.common_confirm);
        tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        cancelRt = (TextView) inflate.findViewById(R.id.cancel_rt);
        contentTv = (TextView) inflate.findViewById(R.id.content_tv);
        mRecyclerView = inflate.findViewById(R.id.flex_rv);
        tv_title.setText(R.string.choose_res);

        // The list must be non-empty, since index 0 is preselected so confirm returns a value even
        // with no tap.
        chooseBean = listBeans.get(0);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        GisDesignODFAdapter gisGroupItemAdapter = new GisDesignODFAdapter(listBeans);
        // The adapter calls ocChoose with the tapped bean, and the latest tap wins.
        gisGroupItemAdapter.setCreateLineChoose(new GisDesignODFAdapter.OCOwerChoose() {
            @Override
            public void ocChoose(COPointRes bean) {
                chooseBean = bean;
            }
        });
        mRecyclerView.addItemDecoration(new LinearItemDecoration(gisGroupItemAdapter));
        mRecyclerView.setAdapter(gisGroupItemAdapter);

        // The shared layout's content text is not used by this list, so it is hidden.
        contentTv.setVisibility(View.GONE);

        // Unlike the OC owner list, confirm has no empty-choice check and always hands over
        // chooseBean.
        sureRt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GisDesignODFListDialog.this.dismiss();
                if (mListener != null) {
                    mListener.onSure(chooseBean);
                }
            }
        });
        cancelRt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GisDesignODFListDialog.this.dismiss();
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });

        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }

    public interface OnListener {
        void onSure(COPointRes bean);
        void onCancel();
    }
}
