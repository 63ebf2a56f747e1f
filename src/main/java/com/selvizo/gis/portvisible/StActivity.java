/*
 * Shows a splitter's ports in two grids of eight columns, a new view and an old one, with a
 * two-entry switch; a tap on it shows one view and hides the other. initData sets up the switch
 * and both grids, then requests port use and the port list. The device details requested by the
 * base class fill the name and the uplink device and port labels. Tapping a port in either grid
 * opens the port dialog, and onClickView routes the uplink and parent-device clicks.
 */
package com.selvizo.gis.portvisible;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvizo.common.gis.ShopUtils;
import com.selvizo.common.model.response.DeviceInfoBean;
import com.selvizo.common.model.response.TerminalsBean;
import com.selvizo.common.router.RouterPath;
import com.selvizo.gis.R;
import com.selvizo.gis.R2;
import com.selvizo.gis.portvisible.beannew.FgqChassisAdapter;
import com.selvizo.gis.portvisible.beannew.StClassisBean;
import com.selvizo.gis.portvisible.beannew.StItemAdpater;
import com.selvizo.gis.portvisible.beannew.StItemAdpaterNew;

import java.util.ArrayList;
import java.util.List;

/**
 * 分光器端子 (the map's terminal detail): the splitter's ports coloured by state, in the new or
 * the old view, with its uplink device and port. A port opens the port dialog.
 */
@Route(path = RouterPath.Gis.ptSt)
public class StActivity extends PortVisibleBaseActivity {

    /**
     * Column count of both grids: 20 ports lay out as rows of 8, 8 and 4.
     */
    private static final int PORTS_PER_ROW = 8;

    @BindView(R2.id.st_rv)
    RecyclerView stRv;
    @BindView(R2.id.st_rv_new)
    RecyclerView stRvNew;
    @BindView(R2.id.rvy_neworold)
    RecyclerView rvy_neworold;
    @BindView(R2.id.slsb_st)
    TextView slsb_st;
    @BindView(R2.id.slsbdk_st)
    TextView slsbdk_st;
    @BindView(R2.id.st_bg)
    ImageView st_bg;
    @BindView(R2.id.st_im_frist)
    ImageView st_im_frist;
    @BindView(R2.id.st_view)
    ImageView st_view;
    @BindView(R2.id.st_viewnew)
    TextView st_viewnew;
    @BindView(R2.id.iv_st_foot)
    ImageView iv_st_foot;
    @BindView(R2.id.iv_st_head)
    ImageView iv_st_head;
    @BindView(R2.id.cl_stnew)
    ConstraintLayout cl_stnew;
    @BindView(R2.id.cl_st)
    ConstraintLayout cl_st;

    private final StItemAdpater oldAdapter = new StItemAdpater(R.layout.item_st, null);
    private final StItemAdpaterNew newAdapter = new StItemAdpaterNew(R.layout.item_st_new, null);
    private FgqChassisAdapter viewAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_st;
    }

    @Override
    protected void initData() {
        super.initData();
        tvTitle.setText(R.string.gisports_title_st);
        List<StClassisBean> views = new ArrayList<>();
        // Index 0 is the new view and starts checked; the click handler below relies on this
        // order.
        views.add(new StClassisBean(getString(R.string.gisports_view_new), true));
        views.add(new StClassisBean(getString(R.string.gisports_view_old), false));
        viewAdapter = new FgqChassisAdapter(R.layout.item_chassis, views);
        viewAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < views.size(); i++) {
                // Only the tapped entry stays checked; position 0 shows the new layout and any
                // other position shows the old one.
                views.get(i).setChecked(i == position);
            }
            viewAdapter.notifyDataSetChanged();
            cl_stnew.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            cl_st.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        });
        rvy_neworold.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvy_neworold.setAdapter(viewAdapter);
        stRv.setLayoutManager(new GridLayoutManager(this, PORTS_PER_ROW));
        stRv.setAdapter(oldAdapter);
        stRvNew.setLayoutManager(new GridLayoutManager(this, PORTS_PER_ROW));
        stRvNew.setAdapter(newAdapter);
        oldAdapter.setOnItemClickListener((adapter, view, position) -> showPort(oldAdapter.getItem(position)));
        newAdapter.setOnItemClickListener((adapter, view, position) -> showPort(newAdapter.getItem(position)));
        // Port use comes through the typed callback here, not the raw-text path that
        // PanelTerminalsActivity3 uses.
        getPresenter().getTerminalUtilizationNew(resId, resType);
        // resId goes in as the presenter's portName argument.
        getPresenter().getPortListByDeviceIdNew(resId, true);
    }

    @Override
    public void getPortListByDeviceIdNewSuc(List<TerminalsBean.DataBean> data) {
        oldAdapter.setNewData(data);
        // The new grid gets its own copy of the list, so the two adapters never hold the same list
        // object.
        newAdapter.setNewData(new ArrayList<>(data));
    }

    @Override
    public void getDeviceInfoByDeviceIdNewSuc(DeviceInfoBean data) {
        // The base call stores deviceInfo and sets the device name before the uplink labels are
        // filled.
        super.getDeviceInfoByDeviceIdNewSuc(data);
        slsb_st.setText(data.getParent_name());
        slsbdk_st.setText(data.getParent_port_name());
        st_viewnew.setText(data.getRes_name());
    }

    public void onClickView(View view) {
        int id = view.getId();
        if (id == R.id.respa_detail) {
            // Ignored until the device details have arrived.
            if (deviceInfo != null) {
                ShopUtils.goResDetails(deviceInfo.getParent_spec_id(), deviceInfo.getParent_id());
            }
        } else if (id == R.id.respor_detail || id == R.id.st_im_frist || id == R.id.st_im_fristnew) {
            showUplinkPort();
        } else {
            onCommonClick(view);
        }
    }
}
