/*
 * Collects four choices through spinners and hands them to OnListener on confirm. Two spinners use
 * fixed lists built in code. The other two are built from the ComboxItem lists passed to the
 * constructor, with blank-valued entries dropped. Every spinner wraps a list of NetLevelBean in
 * OCNetLevelSpinnerAdapter, and its selection callback copies the id at the chosen position into
 * one of four fields. Those fields are seeded with the first entry's id before any selection, so
 * confirming at once sends the defaults; cancel sends nothing but onCancel.
 */
package com.selvizo.gis.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.flyco.dialog.widget.base.BaseDialog;
import com.selvizo.common.model.response.ComboxItem;
import com.selvizo.common.model.response.NetLevelBean;
import com.selvizo.gis.R;
import com.selvizo.gis.adapter.OCNetLevelSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class GisDesignAddOCDialog extends BaseDialog<GisDesignAddOCDialog> {
    private OnListener mListener;
    private TextView sureRt;
    private TextView cancelRt;
    private AppCompatSpinner level;
    private AppCompatSpinner netNum;
    private AppCompatSpinner owner;
    private AppCompatSpinner type;

    /**
     * Selected ids, one per spinner: code for level, num for netNum, ownerId for owner and typeId
     * for type.
     */
    private String code;
    private String num;
    private String ownerId;
    private String typeId;

    /**
     * Raw option lists from the caller. Each must contain at least one entry with a non-empty
     * value, or seeding the default in onCreateView fails.
     */
    private List<ComboxItem> ownerItems;
    private List<ComboxItem> typeItems;

    public GisDesignAddOCDialog(Context context, OnListener listener, List<ComboxItem> ownerItems, List<ComboxItem> typeItems) {
        super(context);
        mListener = listener;
        this.ownerItems = ownerItems;
        this.typeItems = typeItems;
    }

    @Override
    public View onCreateView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_addoc, null);
        sureRt = contentView.findViewById(R.id.sure_rt);
        sureRt.setText(R.string.common_confirm);
        cancelRt = contentView.findViewById(R.id.cancel_rt);
        level = contentView.findViewById(R.id.level);
        netNum = contentView.findViewById(R.id.netNum);
        owner = contentView.findViewById(R.id.owner);
        type = contentView.findViewById(R.id.type);

        List<NetLevelBean> levelBeans = getNetLievelData();
        // Seeds the level id with the first fixed entry so a value exists before the spinner
        // reports a selection.
        code = levelBeans.get(0).getId();
        OCNetLevelSpinnerAdapter levelSpinnerAdapter = new OCNetLevelSpinnerAdapter(mContext, levelBeans);
        level.setAdapter(levelSpinnerAdapter);
        level.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes levelBeans, the same list the adapter was built on, so list
                // order and spinner order match.
                code = levelBeans.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        List<NetLevelBean> netNumBeans = getNetNumData();
        // The default is the first entry, whose id is "12"; in this list each id equals its
        // displayed name.
        num = netNumBeans.get(0).getId();
        OCNetLevelSpinnerAdapter netNumSpinnerAdapter = new OCNetLevelSpinnerAdapter(mContext, netNumBeans);
        netNum.setAdapter(netNumSpinnerAdapter);
        netNum.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                num = netNumBeans.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        List<NetLevelBean> ownerBeans = getOwnerData();
        // ownerBeans is the filtered list, so get(0) is the first owner with a non-empty value. It
        // throws IndexOutOfBoundsException if no owner has one.
        ownerId = ownerBeans.get(0).getId();
        OCNetLevelSpinnerAdapter ownerSpinnerAdapter = new OCNetLevelSpinnerAdapter(mContext, ownerBeans);
        owner.setAdapter(ownerSpinnerAdapter);
        owner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions refer to the filtered list, not to ownerItems; if ownerItems is
                // [blank, A, B], position 0 is A.
                ownerId = ownerBeans.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        List<NetLevelBean> typeBeans = getTypeData();
        // Same rule as the owner spinner: the default is the first type with a non-empty value.
        typeId = typeBeans.get(0).getId();
        OCNetLevelSpinnerAdapter typeSpinnerAdapter = new OCNetLevelSpinnerAdapter(mContext, typeBeans);
        type.setAdapter(typeSpinnerAdapter);
        type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                typeId = typeBeans.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Dismisses before notifying; with a null listener the tap only closes the dialog.
        sureRt.setOnClickListener(v -> {
            dismiss();
            if(mListener != null) {
                // The argument order is num, code, ownerId, typeId, which differs from the order
                // of the spinners above, so callers must match it by position.
                mListener.onSure(num, code, ownerId, typeId);
            }

        });
        cancelRt.setOnClickListener(v -> {
            dismiss();
            if(mListener != null) {
                mListener.onCancel();
            }
        });

        return contentView;
    }

    /**
     * Fixed list of five levels in display order; the first, with id "100654", is the default.
     */
    private List<NetLevelBean> getNetLievelData() {
        List<NetLevelBean> netLevelBeanList = new ArrayList<>();
        NetLevelBean netLevelBean = new NetLevelBean();
        netLevelBean.setId("100654");
        netLevelBean.setName("核心层");
        netLevelBeanList.add(netLevelBean);

        NetLevelBean netLevelBean1 = new NetLevelBean();
        netLevelBean1.setId("100655");
        netLevelBean1.setName("汇聚层");
        netLevelBeanList.add(netLevelBean1);

        NetLevelBean netLevelBean2 = new NetLevelBean();
        netLevelBean2.setId("100656");
        netLevelBean2.setName("接入层");
        netLevelBeanList.add(netLevelBean2);

        NetLevelBean netLevelBean3 = new NetLevelBean();
        netLevelBean3.setId("81702471");
        netLevelBean3.setName("二干主用");
        netLevelBeanList.add(netLevelBean3);

        NetLevelBean netLevelBean4 = new NetLevelBean();
        netLevelBean4.setId("81702472");
        netLevelBean4.setName("二干备用");
        netLevelBeanList.add(netLevelBean4);

        return netLevelBeanList;
    }

    /**
     * Eight fixed options from 12 to 288, each using the same string as id and name.
     */
    private List<NetLevelBean> getNetNumData() {
        List<NetLevelBean> netNumBeanList = new ArrayList<>();
        NetLevelBean netLevelBean = new NetLevelBean();
        netLevelBean.setId("12");
        netLevelBean.setName("12");
        netNumBeanList.add(netLevelBean);

        NetLevelBean netLevelBean1 = new NetLevelBean();
        netLevelBean1.setId("24");
        netLevelBean1.setName("24");
        netNumBeanList.add(netLevelBean1);

        NetLevelBean netLevelBean2 = new NetLevelBean();
        netLevelBean2.setId("36");
        netLevelBean2.setName("36");
        netNumBeanList.add(netLevelBean2);

        NetLevelBean netLevelBean3 = new NetLevelBean();
        netLevelBean3.setId("48");
        netLevelBean3.setName("48");
        netNumBeanList.add(netLevelBean3);

        NetLevelBean netLevelBean4 = new NetLevelBean();
        netLevelBean4.setId("72");
        netLevelBean4.setName("72");
        netNumBeanList.add(netLevelBean4);

        NetLevelBean netLevelBean5 = new NetLevelBean();
        netLevelBean5.setId("96");
        netLevelBean5.setName("96");
        netNumBeanList.add(netLevelBean5);

        NetLevelBean netLevelBean6 = new NetLevelBean();
        netLevelBean6.setId("144");
        netLevelBean6.setName("144");
        netNumBeanList.add(netLevelBean6);

        NetLevelBean netLevelBean7 = new NetLevelBean();
        netLevelBean7.setId("288");
        netLevelBean7.setName("288");
        netNumBeanList.add(netLevelBean7);

        return netNumBeanList;
    }

    /**
     * Converts owner ComboxItems to NetLevelBeans, using value as id and text as name. Entries
     * whose value is null or empty are skipped, and the order is kept.
     */
    private List<NetLevelBean> getOwnerData() {
        List<NetLevelBean> ownerBeanList = new ArrayList<>();
        for(int i = 0; i < ownerItems.size(); i++) {
            if(!TextUtils.isEmpty(ownerItems.get(i).getValue())) {
                NetLevelBean ownerBean = new NetLevelBean();
                ownerBean.setId(ownerItems.get(i).getValue());
                ownerBean.setName(ownerItems.get(i).getText());
                ownerBeanList.add(ownerBean);
            }
        }

        return ownerBeanList;
    }
    /**
     * Same conversion as getOwnerData, applied to typeItems.
     */
    private List<NetLevelBean> getTypeData() {
        List<NetLevelBean> typeBeanList = new ArrayList<>();
        for(int i = 0; i < typeItems.size(); i++) {
            if(!TextUtils.isEmpty(typeItems.get(i).getValue())) {
                NetLevelBean typeBean = new NetLevelBean();
                typeBean.setId(typeItems.get(i).getValue());
                typeBean.setName(typeItems.get(i).getText());
                typeBeanList.add(typeBean);
            }
        }

        return typeBeanList;
    }
    @Override
    public void setUiBeforShow() {

    }

    /**
     * onSure receives the four selected ids after the dialog has been dismissed.
     */
    public interface OnListener {
        void onSure(String num, String code, String ownerId, String typeId);
        void onCancel();
    }
}
