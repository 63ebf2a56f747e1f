/*
 * Asks the user to confirm creating a line of a chosen design type and returns the choice through
 * OnListener. onCreateView preselects the first type. Only when more than one type is given does
 * it show them as a wrapping chip list, whose taps replace the choice and rewrite the description.
 * Confirm dismisses and passes the current choice to onSure; cancel dismisses and calls onCancel.
 */
package com.selvizo.gis.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.selvizo.common.model.entity.DesignTypeBean;
import com.selvizo.gis.R;
import com.selvizo.gis.adapter.GisCreateLineAdapter;

import java.util.List;

public final class GisCreateLineDialog extends BaseDialog<GisCreateLineDialog> {
    private OnListener mListener;
    private TextView sureRt;
    private TextView cancelRt;
    private TextView contentTv;
    /**
     * Current selection: it starts as the first list entry and is replaced by taps in the chip
     * list.
     */
    private DesignTypeBean.ListBean chooseBean;
    private RecyclerView mRecyclerView;
    private List<DesignTypeBean.ListBean> listBeans;

    public GisCreateLineDialog(Context context, OnListener listener, List<DesignTypeBean.ListBean> listBeans) {
        super(context);
        mListener = listener;
        this.listBeans = listBeans;
    }

    @Override
    public View onCreateView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_createline, null);
        sureRt = contentView.findViewById(R.id.sure_rt);
        cancelRt = contentView.findViewById(R.id.cancel_rt);
        contentTv = contentView.findViewById(R.id.content_tv);
        mRecyclerView = contentView.findViewById(R.id.flex_rv);
        // listBeans must hold at least one entry, since the first is read without a check.
        chooseBean = listBeans.get(0);
        // With a single type the RecyclerView gets no layout manager or adapter, so nothing can be
        // picked and the first type is the one confirmed.
        if(listBeans.size() > 1) {
            mRecyclerView.setHasFixedSize(true);
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
            //设置主轴排列方式
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            //设置是否换行
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            //设置项目对齐方式
            flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
            //设置内容对齐方式
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            mRecyclerView.setLayoutManager(flexboxLayoutManager);
            GisCreateLineAdapter adapter = new GisCreateLineAdapter(listBeans);
            adapter.setCreateLineChoose(new GisCreateLineAdapter.CreateLineChoose() {
                @Override
                public void createLine(DesignTypeBean.ListBean listBean) {
                    // Only the selection and the text change here; nothing goes to the listener
                    // until confirm.
                    chooseBean = listBean;
                    contentTv.setText(mContext.getResources().getString(R.string.create_line_desc, chooseBean.getTypename()));
                }
            });
            mRecyclerView.setAdapter(adapter);

        }
        // Set here for the initial choice, because the chip callback only fires on a tap.
        // create_line_desc is formatted with the type name as its single argument.
        contentTv.setText(mContext.getResources().getString(R.string.create_line_desc, chooseBean.getTypename()));
        sureRt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(mListener != null) {
                    mListener.onSure(chooseBean);
                }
            }
        });
        cancelRt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(mListener != null) {
                    mListener.onCancel();
                }
            }
        });

        return contentView;
    }

    @Override
    public void setUiBeforShow() {

    }

    public interface OnListener {
        void onSure(DesignTypeBean.ListBean listBean);
        void onCancel();
    }
}
