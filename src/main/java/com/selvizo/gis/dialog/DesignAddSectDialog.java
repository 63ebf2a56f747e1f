/*
 * Lets the user pick one value from a fixed grid of twenty-one numbers in a bottom dialog and
 * hands the chosen NetLevelBean to the listener. onCreateView builds a four-column grid, fills it
 * through initAdapterData and wires the item click. The close icon dismisses without a callback,
 * and setUiBeforShow turns off closing by an outside tap.
 */
package com.selvizo.gis.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.selvizo.common.model.response.NetLevelBean;
import com.selvizo.gis.R;

import java.util.ArrayList;
import java.util.List;

public final class DesignAddSectDialog extends BottomBaseDialog<DesignAddSectDialog> {

    private OnClickListener listener;

    private RecyclerView mRecyclerView;
    private QuickAdapter mAdapter;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public DesignAddSectDialog(Context context, OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View onCreateView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_design_add_sect, null);

        inflate.findViewById(R.id.close_iv).setOnClickListener(v -> dismiss());

        mRecyclerView = inflate.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        mRecyclerView.setAdapter(mAdapter = new QuickAdapter());
        // Must follow the adapter assignment above, since initAdapterData writes into mAdapter;
        // the list is rebuilt each time onCreateView runs.
        initAdapterData();
        // The clicked position indexes the adapter's data; without a listener the tap is ignored
        // and the dialog stays open.
        mAdapter.setOnItemClickListener((adapter, view, i) -> {

            NetLevelBean bean = mAdapter.getItem(i);
            if(null != listener){
                listener.onClick(bean);
                dismiss();
            }
        });

        return inflate;
    }


    /**
     * Every entry passes the same text as both constructor arguments, in ascending order from 2 to
     * 576, so the name shown on screen always matches the value.
     */
    private void initAdapterData(){
        List<NetLevelBean> list = new ArrayList<>();

        list.add(new NetLevelBean("2","2"));
        list.add(new NetLevelBean("4","4"));
        list.add(new NetLevelBean("6","6"));
        list.add(new NetLevelBean("8","8"));
        list.add(new NetLevelBean("12","12"));
        list.add(new NetLevelBean("16","16"));
        list.add(new NetLevelBean("20","20"));
        list.add(new NetLevelBean("24","24"));
        list.add(new NetLevelBean("36","36"));
        list.add(new NetLevelBean("48","48"));
        list.add(new NetLevelBean("56","56"));
        list.add(new NetLevelBean("60","60"));
        list.add(new NetLevelBean("72","72"));
        list.add(new NetLevelBean("96","96"));
        list.add(new NetLevelBean("144","144"));
        list.add(new NetLevelBean("192","192"));
        list.add(new NetLevelBean("216","216"));
        list.add(new NetLevelBean("288","288"));
        list.add(new NetLevelBean("360","360"));
        list.add(new NetLevelBean("432","432"));
        list.add(new NetLevelBean("576","576"));

        mAdapter.setNewData(list);
    }

    @Override
    public void setUiBeforShow() {
        setCanceledOnTouchOutside(false);
    }

    public interface OnClickListener {

        void onClick(NetLevelBean bean);
    }

    /**
     * Starts with null data, which setNewData fills later, and binds each item's name to the text
     * view of the item layout.
     */
    public static class QuickAdapter extends BaseQuickAdapter<NetLevelBean, BaseViewHolder> {

        QuickAdapter() {
            super(R.layout.dialog_design_add_sect_item, null);
        }


        @Override
        protected void convert(BaseViewHolder helper, NetLevelBean item) {

            helper.setText(R.id.text, item.getName());
        }
    }
}
