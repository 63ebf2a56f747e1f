/*
 * Bottom dialog for moving chosen cable sections between two route plans supplied by the caller.
 * Two spinners pick the route to stay on and the target route. Picking a stay route calls
 * onQryCableSection for that route, and the caller returns the sections through setCableSections.
 * Taps toggle sections in a selection list. The button is enabled only for a valid combination,
 * and it passes both routes' line parts and the selected sections to onRelocationCable. Tapping a
 * route row hides the content and calls onShowRoute with that route's points.
 */
package com.selvizo.gis.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.selvizo.common.model.response.RelocationCableBean;
import com.selvizo.common.utils.ToastUtil;
import com.selvizo.gis.R;
import com.selvizo.gis.adapter.RelocationCableSectionAdapter;
import com.selvizo.gis.adapter.RelocationRouteAdapter;

import java.util.ArrayList;
import java.util.List;

public class RelocationCableDialog extends BottomBaseDialog<GisAroundDialog> {

    private View vLine;
    private Button btn;
    private RecyclerView rvCable;
    private Spinner spStayRoute;
    private Spinner spTargetRoute;
    private RelocationCableSectionAdapter cableSectionAdapter;
    /**
     * Sections the user has ticked, in tap order. Cleared whenever setCableSections delivers a new
     * list.
     */
    private List<RelocationCableBean.CableSectionBean> selectedCableSections = new ArrayList<>();
    private OnListener listener;
    /**
     * Each inner list is one route plan made of mixed point and line parts. Spinner position p
     * maps to routes.get(p - 1), because position 0 is the prompt.
     */
    private List<List<RelocationCableBean.RouteBean>> routes;

    public RelocationCableDialog(Context context,
                                 List<List<RelocationCableBean.RouteBean>> routes,
                                 OnListener listener) {
        super(context);
        this.routes = routes;
        this.listener = listener;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.dialog_relocation_cable, null);
        View ivClose = inflate.findViewById(R.id.ivClose);
        View llContent = inflate.findViewById(R.id.llContent);
        btn = inflate.findViewById(R.id.btn);
        spStayRoute = inflate.findViewById(R.id.spStayRoute);
        spTargetRoute = inflate.findViewById(R.id.spTargetRoute);
        vLine = inflate.findViewById(R.id.vLine);
        RecyclerView rvRoute = inflate.findViewById(R.id.rvRoute);
        rvCable = inflate.findViewById(R.id.rvCable);
        rvCable.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        cableSectionAdapter = new RelocationCableSectionAdapter();
        rvCable.setAdapter(cableSectionAdapter);
        // Toggles the tapped section using equals-based membership: the first tap adds it and a
        // second tap removes it. The button state is rechecked after each tap.
        cableSectionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (selectedCableSections.contains(cableSectionAdapter.getItem(position))) {
                selectedCableSections.remove(cableSectionAdapter.getItem(position));
            } else {
                selectedCableSections.add(cableSectionAdapter.getItem(position));
            }
            setBtnEnabled();
        });
        rvRoute.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        RelocationRouteAdapter relocationRouteAdapter = new RelocationRouteAdapter(routes);
        rvRoute.setAdapter(relocationRouteAdapter);
        // Collapses the content panel and sends the tapped route's points. A tap on the rlTitle
        // view shows the panel again.
        relocationRouteAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            llContent.setVisibility(View.GONE);
            listener.onShowRoute(getPointsByRoute(routes.get(position)));
        });
        // Both spinners get the same list: a prompt at position 0, then one entry per route. For
        // example, three routes give four entries.
        ArrayAdapter stayAapter = new ArrayAdapter(mContext, R.layout.spinner_item, getSpinnerText(0));
        spStayRoute.setAdapter(stayAapter);
        ArrayAdapter targetAapter = new ArrayAdapter(mContext, R.layout.spinner_item, getSpinnerText(1));
        spTargetRoute.setAdapter(targetAapter);

        spStayRoute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The prompt row is ignored. A pick that matches the target only shows a toast and
                // still queries sections. For example, position 2 queries routes.get(1).
                if (spStayRoute.getSelectedItemPosition() == 0) {
                    return;
                }
                if (spTargetRoute.getSelectedItem().toString().equals(spStayRoute.getSelectedItem().toString())) {
                    ToastUtil.show("选择的路由重复，请重新选择！");
                }
                listener.onQryCableSection(routes.get(position - 1));
                setBtnEnabled();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spTargetRoute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing the target never queries sections. It only shows a toast on a duplicate
                // and rechecks the button.
                if (spTargetRoute.getSelectedItemPosition() == 0) {
                    return;
                }
                if (spTargetRoute.getSelectedItem().toString().equals(spStayRoute.getSelectedItem().toString())) {
                    ToastUtil.show("选择的路由重复，请重新选择！");
                }
                setBtnEnabled();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        inflate.findViewById(R.id.rlTitle).setOnClickListener(v -> llContent.setVisibility(View.VISIBLE));
        ivClose.setOnClickListener(v -> dismiss());
        // Positions are read at click time. The enable rule keeps both positions non-zero, so the
        // -1 index stays in range.
        btn.setOnClickListener(v -> {
            listener.onRelocationCable(getLinesByRoute(routes.get(spStayRoute.getSelectedItemPosition() - 1)),
                    getLinesByRoute(routes.get(spTargetRoute.getSelectedItemPosition() - 1)),
                    selectedCableSections);
        });
        return inflate;
    }

    /**
     * Enabled only when at least one section is selected, both spinners are past the prompt and
     * their positions differ. For example, stay 1 with target 1 stays disabled even when sections
     * are chosen.
     */
    private void setBtnEnabled() {
        if (selectedCableSections.size() > 0
                && spStayRoute.getSelectedItemPosition() != 0
                && spTargetRoute.getSelectedItemPosition() != 0
                && spStayRoute.getSelectedItemPosition() != spTargetRoute.getSelectedItemPosition()) {
            btn.setEnabled(true);
        } else {
            btn.setEnabled(false);
        }
    }

    /**
     * Sends the target route's points. A target must be selected first, because position 0 would
     * index -1 and throw.
     */
    public void showNewRoute() {
        listener.onShowRoute(getPointsByRoute(routes.get(spTargetRoute.getSelectedItemPosition() - 1)));
    }


    /**
     * Receives the sections for the chosen stay route. Any earlier selection is dropped, so the
     * button stays disabled until sections are ticked again. The divider hides when the list is
     * empty. The list must not be null.
     */
    public void setCableSections(List<RelocationCableBean.CableSectionBean> cableSections) {
        selectedCableSections.clear();
        cableSectionAdapter.setNewData(cableSections);
        setBtnEnabled();
        vLine.setVisibility(cableSections.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Keeps only the RouteChildPoint parts of a route, in their original order.
     */
    private List<RelocationCableBean.RouteChildPoint> getPointsByRoute(List<RelocationCableBean.RouteBean> route) {
        List<RelocationCableBean.RouteChildPoint> result = new ArrayList<>();
        for (int i = 0; i < route.size(); i++) {
            if (route.get(i) instanceof RelocationCableBean.RouteChildPoint) {
                result.add((RelocationCableBean.RouteChildPoint) route.get(i));
            }
        }
        return result;
    }

    /**
     * Keeps only the RouteChildLine parts of a route, in their original order.
     */
    private List<RelocationCableBean.RouteChildLine> getLinesByRoute(List<RelocationCableBean.RouteBean> route) {
        List<RelocationCableBean.RouteChildLine> result = new ArrayList<>();
        for (int i = 0; i < route.size(); i++) {
            if (route.get(i) instanceof RelocationCableBean.RouteChildLine) {
                result.add((RelocationCableBean.RouteChildLine) route.get(i));
            }
        }
        return result;
    }


    /**
     * Numbers the routes from 1, so label n matches routes.get(n - 1) and spinner position n.
     */
    private List<String> getSpinnerText(int type) {
        List<String> spinnerList = new ArrayList();
        spinnerList.add("请选择路由方案");
        for (int i = 0; i < routes.size(); i++) {
            spinnerList.add("路由方案" + (i + 1));
        }
        return spinnerList;
    }

    @Override
    public void setUiBeforShow() {
    }

    /**
     * Callbacks to draw a route's points, fetch a route's cable sections and carry out the move.
     */
    public interface OnListener {
        void onShowRoute(List<RelocationCableBean.RouteChildPoint> points);

        void onQryCableSection(List<RelocationCableBean.RouteBean> routeBeans);

        void onRelocationCable(List<RelocationCableBean.RouteChildLine> stayLines,
                               List<RelocationCableBean.RouteChildLine> targetLines,
                               List<RelocationCableBean.CableSectionBean> cableSectionBeans);
    }
}
