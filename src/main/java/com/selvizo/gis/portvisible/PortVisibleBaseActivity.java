/*
 * Base for the port screens: initData builds the legend of port states and requests the device's
 * details, whose answer stores deviceInfo and shows the device name. StActivity calls it first and
 * then makes its own requests, and raw JSON answers go through parse and showUtilization. showPort
 * builds the port dialog from a port bean or from loose fields. showUplinkPort reuses that dialog
 * for the uplink port and needs deviceInfo to have arrived. onCommonClick handles the back, close
 * and details clicks that the screens share.
 */
package com.selvizo.gis.portvisible;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvizo.common.gis.ShopUtils;
import com.selvizo.common.http.response.BaseResponse;
import com.selvizo.common.model.response.DeviceInfoBean;
import com.selvizo.common.model.response.TerminalsBean;
import com.selvizo.common.model.response.TerminalsUtilizationBean;
import com.selvizo.common.ui.base.activity.BaseActivity;
import com.selvizo.gis.R;
import com.selvizo.gis.R2;
import com.selvizo.gis.portvisible.bean.PanelTerminalsDialogBean;
import com.selvizo.gis.portvisible.beannew.PortVisibleUtils;
import com.selvizo.gis.portvisible.beannew.TerminalTyoeAdapter;
import com.selvizo.gis.portvisible.beannew.TerminalTypeBean;
import com.selvizo.gis.portvisible.contract.ComputerRoomContract;
import com.selvizo.gis.portvisible.presenter.ComputerRoomPresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * What the port screens share: the device (resId, resType) with its name and port use, the
 * legend of port states, the port dialog, and closing or opening the device's details.
 */
public abstract class PortVisibleBaseActivity extends BaseActivity<ComputerRoomContract.View, ComputerRoomContract.Presenter>
        implements ComputerRoomContract.View {

    @BindView(R2.id.title_tv)
    TextView tvTitle;
    @BindView(R2.id.mIv)
    ImageView top;
    @BindView(R2.id.tv_oltname)
    TextView tv_oltname;
    @BindView(R2.id.tv_temcount)
    TextView tv_temcount;
    @BindView(R2.id.tv_tem_util)
    TextView tv_tem_util;
    @BindView(R2.id.rvy_tertype)
    RecyclerView rvy_tertype;

    @Autowired
    String resId;
    @Autowired
    String resType;

    /**
     * Null until getDeviceInfoByDeviceIdNewSuc runs; showUplinkPort and StActivity's
     * parent-details click do nothing before then.
     */
    protected DeviceInfoBean deviceInfo;

    @Override
    protected ComputerRoomContract.Presenter initPresenter() {
        return new ComputerRoomPresenter();
    }

    @Override
    protected void initData() {
        List<TerminalTypeBean> legend = new ArrayList<>();
        // One legend entry per state key of portVisMap, in the map's iteration order, with each
        // colour resource resolved to a colour value.
        for (Integer state : PortVisibleUtils.portVisMap.keySet()) {
            legend.add(new TerminalTypeBean(getResources().getColor(PortVisibleUtils.getColor(state)), PortVisibleUtils.getStateName(state)));
        }
        rvy_tertype.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvy_tertype.setAdapter(new TerminalTyoeAdapter(R.layout.item_ter_type, legend));
        // The presenter sends only the device id, so the ip argument is null.
        getPresenter().getDeviceInfoByDeviceId(resId, null);
    }

    @Override
    public void getDeviceInfoByDeviceIdNewSuc(DeviceInfoBean data) {
        deviceInfo = data;
        tv_oltname.setText(data.getRes_name());
    }

    @Override
    public void getTerminalUtilizationNewSuc(TerminalsUtilizationBean terminalsUtilizationBean) {
        tv_temcount.setText(terminalsUtilizationBean.getTerCount());
        tv_tem_util.setText(terminalsUtilizationBean.getTerminalUti());
    }

    /**
     * Port use sent as the raw answer of getTerminalUtilization.
     */
    protected void showUtilization(String utilizationData) {
        BaseResponse<TerminalsUtilizationBean> utilization = parse(utilizationData,
                new TypeToken<BaseResponse<TerminalsUtilizationBean>>() {}.getType());
        // An answer without data leaves the counters as they were.
        if (utilization.getData() != null) {
            getTerminalUtilizationNewSuc(utilization.getData());
        }
    }

    @Override
    public void getDataFail(String failString) {
        showToast(failString);
    }

    protected static <T> T parse(String json, Type type) {
        // The Type from a TypeToken keeps the generic arguments, so Gson can build the nested
        // BaseResponse list; a fresh Gson is made on each call.
        return new Gson().fromJson(json, type);
    }

    protected void showPort(TerminalsBean.DataBean port) {
        // The numeric state becomes text for the dialog; for example, state id 3 becomes "3".
        showPort(String.valueOf(port.getOpr_state_id()), port.getRes_name(), port.getRes_id(), port.getPort_type_name(),
                port.getSub_name(), port.getSub_spec_id(), port.getSub_id());
    }

    /**
     * The port dialog; its detail link opens the device on the port.
     */
    protected void showPort(String state, String name, String id, String type, String subName, String subTypeId, String subId) {
        new PanelTerminalDialog(this, new PanelTerminalsDialogBean(state, name, id, type, subName), () -> {
            // TextUtils.isEmpty treats null and "" alike, so a port with nothing on it shows a
            // toast instead of opening details.
            if (TextUtils.isEmpty(subId)) {
                showToast(getString(R.string.gisports_no_sub));
            } else {
                ShopUtils.goResDetails(subTypeId, subId);
            }
        }).show();
    }

    /**
     * The uplink port of the device, from its details.
     */
    protected void showUplinkPort() {
        if (deviceInfo != null) {
            // No state is passed and the type line is the fixed uplink label; the detail link
            // opens the parent device by its spec id and id.
            showPort(null, deviceInfo.getParent_port_name(), deviceInfo.getParent_port_id(), getString(R.string.gisports_uplink_port),
                    deviceInfo.getParent_name(), deviceInfo.getParent_spec_id(), deviceInfo.getParent_id());
        }
    }

    /**
     * Back and close leave the screen; res_detail opens the device's details.
     */
    protected void onCommonClick(View view) {
        // Back and close both finish the screen; ids other than these and res_detail are ignored.
        if (view.getId() == R.id.head_back || view.getId() == R.id.close_iv) {
            finish();
        } else if (view.getId() == R.id.res_detail) {
            ShopUtils.goResDetails(resType, resId);
        }
    }
}
