/*
 * The ONU port screen, built on the shared port-visible base. It sets the title, shows ports in a
 * four-column grid, and on start asks the presenter for port use and for the terminal list. The
 * terminal answer arrives as raw JSON whose data object holds a ports array; that array is parsed
 * into beans for the grid, and a tap shows the tapped port. When device info arrives, the uplink
 * line names the parent device and port. Tapping that line opens the uplink port; every other
 * click goes to the base handler.
 */
package com.selvizo.gis.portvisible;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.selvizo.common.http.response.BaseResponse;
import com.selvizo.common.model.response.DeviceInfoBean;
import com.selvizo.common.model.response.TerminalsBean;
import com.selvizo.common.router.RouterPath;
import com.selvizo.gis.R;
import com.selvizo.gis.R2;
import com.selvizo.gis.portvisible.beannew.StItemAdpaterNew;

import java.util.List;

/**
 * ONU端口: the ONU's terminals coloured by state, its port use and its uplink port.
 */
@Route(path = RouterPath.Gis.ptOnu)
public class OnuActivity extends PortVisibleBaseActivity {

    @BindView(R2.id.st_viewnew)
    TextView st_viewnew;
    @BindView(R2.id.st_rv_new)
    RecyclerView stRvNew;
    @BindView(R2.id.fl_onu)
    FrameLayout fl_onu;

    /**
     * Created with no data; getSpOnuTermialSuc fills it.
     */
    private final StItemAdpaterNew portAdapter = new StItemAdpaterNew(R.layout.item_st_new, null);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_onu;
    }

    @Override
    protected void initData() {
        super.initData();
        tvTitle.setText(R.string.gisports_title_onu);
        // Four ports per row.
        stRvNew.setLayoutManager(new GridLayoutManager(this, 4));
        stRvNew.setAdapter(portAdapter);
        portAdapter.setOnItemClickListener((adapter, view, position) -> showPort(portAdapter.getItem(position)));
        // Two separate requests: the use figures and the port list each come back through their
        // own callback.
        getPresenter().getTerminalUtilizationNew(resId, resType);
        getPresenter().getSpOnuTermial(resId, resType);
    }

    @Override
    public void getSpOnuTermialSuc(String resultHtml) {
        BaseResponse<JsonObject> answer = parse(resultHtml, new TypeToken<BaseResponse<JsonObject>>() {}.getType());
        // A reply without data routes the server message to getDataFail and leaves the grid as it
        // was.
        if (answer.getData() == null) {
            getDataFail(answer.getMsg());
            return;
        }
        // The ports array is turned back into text and parsed again as a list of terminal beans.
        List<TerminalsBean.DataBean> ports = parse(answer.getData().get("ports").toString(),
                new TypeToken<List<TerminalsBean.DataBean>>() {}.getType());
        portAdapter.setNewData(ports);
    }

    @Override
    public void getDeviceInfoByDeviceIdNewSuc(DeviceInfoBean data) {
        super.getDeviceInfoByDeviceIdNewSuc(data);
        // After the base handling, fills the uplink text from the parent device name and the
        // parent port name.
        st_viewnew.setText(getString(R.string.gisports_uplink_of, data.getParent_name(), data.getParent_port_name()));
    }

    public void onClick(View view) {
        if (view.getId() == R.id.st_viewnew) {
            showUplinkPort();
        } else {
            onCommonClick(view);
        }
    }
}
