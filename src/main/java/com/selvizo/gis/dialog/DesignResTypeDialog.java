/*
 * Runs a two-pane resource type picker in a bottom dialog. The left list holds the types loaded
 * for the given mode, and the right three-column grid holds the items of the type being shown,
 * optionally narrowed by radio buttons built from that type's condition. Tapping a right item
 * sends the checked left type, the current condition and the item to the listener, then closes the
 * dialog. When a type has no items, the optional OnGetDesignList callback is asked, and the caller
 * can later supply them through setRList, which stores them and redraws the right side.
 */
package com.selvizo.gis.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.selvizo.common.config.GisConstant;
import com.selvizo.common.model.entity.DesignTypeBean;
import com.selvizo.common.utils.DimenUtil;
import com.selvizo.gis.R;
import com.selvizo.gis.adapter.DesignTypeLAdapter;
import com.selvizo.gis.adapter.DesignTypeRAdapter;
import com.selvizo.gis.utils.DesignUtil;

import java.util.List;

public final class DesignResTypeDialog extends BottomBaseDialog<DesignResTypeDialog> {

    private DesignResTypeDialog.OnClickListener listener;

    private List<DesignTypeBean> datasAll;

    private RecyclerView mRecyclerViewLeft;
    private RecyclerView mRecyclerViewRight;
    private RadioGroup mRadioGroup;
    private DesignTypeLAdapter mAdapterL;
    private DesignTypeRAdapter mAdapterR;
    private ImageView closeIv;
    private int mode;

    /**
     * Condition of the type last drawn on the right. Its check bean is the active filter option:
     * setRightData and the radio clicks write it, and the item click reads it.
     */
    private DesignTypeBean.ConditionBean currCheckedGroupBean;

    /**
     * Set only by the four-argument constructor; when it is null, empty types are simply shown
     * empty.
     */
    private OnGetDesignList onGetDesignList;

    public DesignResTypeDialog(Context context, int mode, DesignResTypeDialog.OnClickListener listener) {
        super(context);
        this.listener = listener;
        this.mode = mode;
    }

    public DesignResTypeDialog(Context context, int mode, DesignResTypeDialog.OnClickListener listener, OnGetDesignList onGetDesignList) {
        this(context, mode, listener);
        this.onGetDesignList = onGetDesignList;
    }

    @Override
    public View onCreateView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_design_res_type, null);

        initView(inflate);

        // The loaded list must hold at least one type, since setdata reads index 0 straight away.
        datasAll = DesignUtil.getInitData(mContext, mode);
        setdata();

        return inflate;
    }

    private void initView(View view) {

        closeIv = view.findViewById(R.id.close_iv);
        mRecyclerViewLeft = view.findViewById(R.id.recyclerViewLeft);
        mRecyclerViewRight = view.findViewById(R.id.recyclerViewRight);
        mRadioGroup = view.findViewById(R.id.radioGroup);
        mRecyclerViewLeft.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerViewLeft.setAdapter(mAdapterL = new DesignTypeLAdapter());
        mRecyclerViewRight.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerViewRight.setAdapter(mAdapterR = new DesignTypeRAdapter());

        closeIv.setOnClickListener(v -> dismiss());
        // Marks only the tapped position as checked, keeping the single selection that
        // getCheckedLeftMenu later reads, then redraws the right side for that type.
        mAdapterL.setOnItemClickListener((BaseQuickAdapter adapter, View view1, int i) -> {
            DesignTypeBean bean = mAdapterL.getItem(i);
            if (bean == null) {
                return;
            }
            for (int index = 0; index < mAdapterL.getData().size(); index++) {
                mAdapterL.getData().get(index).setChecked(index == i);
            }
            mAdapterL.notifyDataSetChanged();
            setRightData(bean);
        });
        // Without a listener the tap is ignored and the dialog stays open.
        mAdapterR.setOnItemClickListener((BaseQuickAdapter adapter, View view1, int i) -> {
            DesignTypeBean.ListBean bean = mAdapterR.getItem(i);
            if (null != listener) {
                listener.onClick(getCheckedLeftMenu(), currCheckedGroupBean, bean);
                dismiss();
            }
        });
    }

    /**
     * Selects the last left entry and redraws the right side for it. The null check covers an
     * empty list, where the index is -1 and getItem gives null.
     */
    public void scrollLeftEnd() {
        if (mAdapterL == null) {
            return;
        }
        int index = mAdapterL.getData().size() - 1;
        DesignTypeBean bean = mAdapterL.getItem(index);
        if (bean == null) {
            return;
        }
        for (int i = 0; i < mAdapterL.getData().size(); i++) {
            mAdapterL.getData().get(i).setChecked(i == index);
        }
        mAdapterL.notifyDataSetChanged();
        setRightData(bean);
    }

    /**
     * Shows the first type's items without marking it checked. Until the first left tap,
     * getCheckedLeftMenu finds a checked type only if the loaded data already flags one.
     */
    private void setdata() {
        mAdapterL.setNewData(datasAll);
        setRightData(datasAll.get(0));
    }

    /**
     * 设置右侧类型标签数据
     */
    private void setRightData(DesignTypeBean bean) {
        // Rebuilds the radio row for this type and picks the right-side list. With no condition
        // options the row is hidden and any old check bean is cleared; otherwise one button is
        // added per option and the first is preselected. A condition field of all leaves the list
        // unfiltered, and any other field filters by the checked option's typeid. bean.getList()
        // must not be null.
        currCheckedGroupBean = bean.getCondition();

        mRadioGroup.removeAllViews();

        String conditionFiled = null;
        if (currCheckedGroupBean == null || currCheckedGroupBean.getList() == null
                || currCheckedGroupBean.getList().size() == 0) {
            mRadioGroup.setVisibility(View.GONE);
            if (currCheckedGroupBean != null) {
                currCheckedGroupBean.setCheckBean(null);
            }
        } else {
            conditionFiled = currCheckedGroupBean.getField();
            mRadioGroup.setVisibility(View.VISIBLE);
            List<DesignTypeBean.ConditionBean.ListBean> rList = currCheckedGroupBean.getList();
            for (int i = 0; i < rList.size(); i++) {
                DesignTypeBean.ConditionBean.ListBean rbean = rList.get(i);
                if (i == 0) {
                    currCheckedGroupBean.setCheckBean(rbean);
                }
                addRadioBtn(i, i == 0, conditionFiled, bean, rbean);
            }
        }

        //该类型下暂无资源列表时，回调外部获取
        if (bean.getList().isEmpty() && onGetDesignList != null){
            onGetDesignList.onGetDesignList(bean);
        }

        // Without a condition or a checked option, the full list is shown.
        if (currCheckedGroupBean != null && currCheckedGroupBean.getCheckBean() != null) {
            if ("all".equals(conditionFiled)) {
                mAdapterR.setNewData(bean.getList());
            } else {
                mAdapterR.setNewData(bean.getListByTypeId(currCheckedGroupBean.getCheckBean().getTypeid()));
            }
        } else {
            mAdapterR.setNewData(bean.getList());
        }
    }

    /**
     * 设置资源图标和右侧列表数据
     */
    public void setRList(String resTypeId, List<DesignTypeBean.ListBean> rList) {

        // A null or empty list changes nothing, so the right side is not redrawn.
        if(null == rList || rList.isEmpty()){
            return;
        }
        // Only the first type whose typeid equals resTypeId takes the new list; with no match
        // nothing happens.
        for (int i = 0; i < datasAll.size(); i++) {
            if (TextUtils.equals(resTypeId, datasAll.get(i).getTypeid())) {
                datasAll.get(i).setList(rList);

                // For the listed type constants every item gets a fixed icon path, with XYMDSB and
                // ONU sharing one; any other type keeps each item's own image.
                String img = "";
                if (TextUtils.equals(resTypeId, GisConstant.TYPE_GJJX)) {
                    img = "/html/images/restype/1020200002.png";
                } else if (TextUtils.equals(resTypeId, GisConstant.TYPE_GFQX)) {
                    img = "/html/images/restype/1020200003.png";
                } else if (TextUtils.equals(resTypeId, GisConstant.TYPE_GZDH)) {
                    img = "/html/images/restype/1020200004.png";
                } else if (TextUtils.equals(resTypeId, GisConstant.TYPE_DMTX)) {
                    img = "/html/images/restype/1020300002.png";
                } else if (TextUtils.equals(resTypeId, GisConstant.TYPE_XYMDSB) || TextUtils.equals(resTypeId, GisConstant.TYPE_ONU)) {
                    img = "/html/images/restype/1028400002.png";
                } else if (TextUtils.equals(resTypeId, GisConstant.TYPE_GLJT)) {
                    img = "/html/images/restype/1020200005.png";
                }

                if (!TextUtils.isEmpty(img)) {
                    for (DesignTypeBean.ListBean bean : rList) {
                        bean.setImg(img);
                    }
                }

                // Redraws the right side for the matched type even if another type is checked on
                // the left, which resets the radio row to its first option.
                setRightData(datasAll.get(i));
                return;
            }
        }
    }

    /**
     * The option index becomes the view id, so the buttons in one row get ids from 0 upward and
     * the RadioGroup keeps one of them checked. A click sets the condition's check bean to this
     * option and refilters the grid by the same all-or-typeid rule as setRightData.
     */
    private void addRadioBtn(int id, boolean isChecked, String conditionFiled, DesignTypeBean bean, DesignTypeBean.ConditionBean.ListBean rbean) {

        int padding = DimenUtil.dp2px(mContext, 12);

        RadioButton radioButton = new RadioButton(mContext);
        radioButton.setBackgroundResource(R.drawable.radio_group_selector);
        radioButton.setTextColor(mContext.getResources().getColorStateList(R.drawable.color_radiobutton));
        // A transparent ColorDrawable hides the default radio circle, leaving the background
        // selector to show the checked state.
        radioButton.setButtonDrawable(new ColorDrawable(0));
        radioButton.setId(id);
        radioButton.setTextSize(12);
        radioButton.setText(rbean.getTypename());
        radioButton.setPadding(padding, 0, padding, 0);
        radioButton.setChecked(isChecked);
        radioButton.setOnClickListener(view -> {
            if (bean == null) {
                return;
            }
            currCheckedGroupBean.setCheckBean(rbean);
            if ("all".equals(conditionFiled)) {
                mAdapterR.setNewData(bean.getList());
            } else {
                mAdapterR.setNewData(bean.getListByTypeId(currCheckedGroupBean.getCheckBean().getTypeid()));
            }
        });
        radioButton.setGravity(Gravity.CENTER);
        // Each button is 22dp tall, wraps its text with 12dp of padding on either side, and keeps
        // a 10dp gap to its right neighbour.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimenUtil.dp2px(mContext, 22));
        layoutParams2.setMargins(0, 0, DimenUtil.dp2px(mContext, 10), 0);
        radioButton.setLayoutParams(layoutParams2);

        mRadioGroup.addView(radioButton);
    }


    /**
     * Returns the first left type flagged checked, or null when the adapter is missing or no type
     * is flagged.
     */
    private DesignTypeBean getCheckedLeftMenu() {
        if (mAdapterL == null) {
            return null;
        }
        DesignTypeBean checkedBean = null;
        for (DesignTypeBean bean : mAdapterL.getData()) {
            if (bean.isChecked()) {
                checkedBean = bean;
                break;
            }
        }
        return checkedBean;
    }

    @Override
    public void setUiBeforShow() {
    }

    public interface OnClickListener {
        void onClick(DesignTypeBean bean, DesignTypeBean.ConditionBean condition, DesignTypeBean.ListBean rbean);
    }

    public interface OnGetDesignList {
        void onGetDesignList(DesignTypeBean bean);
    }
}
