/*
 * Shows the details of one panel terminal in a bottom sheet. The constructor stores the bean and
 * the listener, onCreateView inflates the layout and caches its text views, and setUiBeforShow
 * fills them before the sheet appears. A non-empty state is turned into a coloured label by
 * matching it against PortVisibleUtils.portVisMap, while an empty state swaps in the alternative
 * view. A tap on the sub-detail view is handed to the listener.
 */
package com.selvizo.gis.portvisible;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.selvizo.gis.R;
import com.selvizo.gis.portvisible.bean.PanelTerminalsDialogBean;
import com.selvizo.gis.portvisible.beannew.PortStateInfo;
import com.selvizo.gis.portvisible.beannew.PortVisibleUtils;

import java.util.Set;

public class PanelTerminalDialog extends BottomBaseDialog<PanelTerminalDialog> {

    /**
     * Read on every setUiBeforShow; it must be non-null, because its getters are called without
     * checks.
     */
    private PanelTerminalsDialogBean panelTerminalsDialogBean;

    private TextView state;
    private TextView state2;
    private TextView name;
    private TextView resId;
    private TextView resType;
    private TextView tv_subName;
    private TextView tv_subid_detail;


    /**
     * Must be non-null by the time the sub-detail view is tapped, since it is called without a
     * check.
     */
    private OnListener onListener;

    public PanelTerminalDialog(Context context, PanelTerminalsDialogBean panelTerminalsDialogBean, OnListener onListener) {
        super(context);
        this.panelTerminalsDialogBean = panelTerminalsDialogBean;
        this.onListener = onListener;
    }

    @Override
    public View onCreateView() {
        // The views cached here are used by setUiBeforShow, so it relies on onCreateView having
        // run first.
        View inflate = View.inflate(getContext(), R.layout.dialog_panelterminal, null);
        state = (TextView) inflate.findViewById(R.id.panelTerm_tv_state);
        state2 = (TextView) inflate.findViewById(R.id.panelTerm_tv_state2);
        name = (TextView) inflate.findViewById(R.id.panelTerm_tv_name);
        resId = (TextView) inflate.findViewById(R.id.tv_resid);
        resType = (TextView) inflate.findViewById(R.id.tv_restype);
        tv_subName = (TextView) inflate.findViewById(R.id.tv_subName);
        tv_subid_detail = (TextView) inflate.findViewById(R.id.tv_subid_detail);
        return inflate;

    }

    @Override
    public void setUiBeforShow() {

        // A null or zero-length state hides the coloured label and shows state2 in its place.
        if (null == panelTerminalsDialogBean.getState() || panelTerminalsDialogBean.getState().length() == 0) {
            state.setVisibility(View.GONE);
            state2.setVisibility(View.VISIBLE);
        } else {
            state.setVisibility(View.VISIBLE);
            state2.setVisibility(View.GONE);
//                    hashmap 渲染状态

            GradientDrawable myGrad = (GradientDrawable) this.state.getBackground();

            // Entry 49 is shown first, so a state in no entry shows as 其它. Every map entry is
            // then checked. If several match, the last one iterated sets the text and colour.
            PortStateInfo portStateInfo1 = PortVisibleUtils.portVisMap.get(49);
            state.setText(portStateInfo1.getStateName());
            // getColor takes the colour resource id held by the entry.
            myGrad.setColor(getContext().getApplicationContext().getResources().getColor(portStateInfo1.getColor()));//设置颜色
            Set set = PortVisibleUtils.portVisMap.keySet();
            for (Object aSet : set) {
                PortStateInfo portStateInfo = PortVisibleUtils.portVisMap.get(aSet);
                // Keys without a value are skipped.
                if (null != portStateInfo) {
                    // A state matches by name or by number in text form, e.g. a state of "3"
                    // matches the entry whose getNum() returns 3.
                    if (panelTerminalsDialogBean.getState().equals(portStateInfo.getStateName())
                            || panelTerminalsDialogBean.getState().equals(String.valueOf(portStateInfo.getNum()))) {
                        state.setText(portStateInfo.getStateName());
                        myGrad.setColor(getContext().getApplicationContext().getResources().getColor(portStateInfo.getColor()));//设置颜色
                    }
                }
            }
        }


        // These four texts are set whatever the state is.
        name.setText(panelTerminalsDialogBean.getResName());
        resId.setText(panelTerminalsDialogBean.getResId());
        resType.setText(panelTerminalsDialogBean.getType());
        tv_subName.setText(panelTerminalsDialogBean.getSubName());

        tv_subid_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only forwards the tap; the dialog stays open unless the listener closes it.
                onListener.toSubdetail();
            }
        });
    }

    /**
     * Supplied by the caller through the constructor.
     */
    public interface OnListener {
        void toSubdetail();

    }
}
