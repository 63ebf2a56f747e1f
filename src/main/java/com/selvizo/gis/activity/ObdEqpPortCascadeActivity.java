/*
 * Browses downstream of an OBD one step at a time. cascadeAdapter holds the chosen path as mixed
 * objects: the OBDParentInfoBean first, then devices (AroundOltAndObdBean) and ports (EqpPortBean)
 * in turn. query chooses the presenter call from the type of a step, and each answer points
 * rvEqpPort at the device adapter or the port adapter. Picking from that list appends to the path,
 * while tapping a path row cuts the path after it and queries that row again.
 */
package com.selvizo.gis.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvizo.common.model.response.AroundOltAndObdBean;
import com.selvizo.common.model.response.EqpPortBean;
import com.selvizo.common.model.response.OBDParentInfoBean;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.ui.base.activity.BaseActivity;
import com.selvizo.gis.R;
import com.selvizo.gis.R2;
import com.selvizo.gis.adapter.AroundOltAndObdAdapter;
import com.selvizo.gis.adapter.EqpPortAdapter;
import com.selvizo.gis.adapter.ObdEqpPortCascadeAdapter;
import com.selvizo.gis.contract.ObdEqpPortCascadeContract;
import com.selvizo.gis.presenter.ObdEqpPortCascadePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * OBD设备端口级联: starts at the OBD's uplink port and lists the devices on it; picking a device
 * lists its ports, picking a port the devices below it. The path picked so far is the cascade at
 * the top (its last row highlighted); tapping one of its rows goes back to that step.
 */
@Route(path = RouterPath.Gis.obd_eqp_port_cascade)
public class ObdEqpPortCascadeActivity extends BaseActivity<ObdEqpPortCascadeContract.View, ObdEqpPortCascadeContract.Presenter>
        implements ObdEqpPortCascadeContract.View {

    @BindView(R2.id.title_tv)
    TextView tvTitle;
    @BindView(R2.id.mIv)
    ImageView top;
    @BindView(R2.id.rv_eqp_port)
    RecyclerView rvEqpPort;
    @BindView(R2.id.rv_cascade)
    RecyclerView rvCascade;

    /**
     * Root of the path; its getPportid is the portId of the first query.
     */
    @Autowired
    OBDParentInfoBean obdParentInfoBean;

    /**
     * Path rows in order; its data is the only record of the steps taken.
     */
    private final ObdEqpPortCascadeAdapter cascadeAdapter = new ObdEqpPortCascadeAdapter();
    /**
     * One device adapter serves every device list; rvEqpPort is pointed at it or at portAdapter,
     * whichever answered last.
     */
    private final AroundOltAndObdAdapter eqpAdapter = new AroundOltAndObdAdapter();
    private final EqpPortAdapter portAdapter = new EqpPortAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_obd_eqp_port_cascade;
    }

    @Override
    protected ObdEqpPortCascadeContract.Presenter initPresenter() {
        return new ObdEqpPortCascadePresenter();
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.gisports_cascade_title);
        rvCascade.setLayoutManager(new LinearLayoutManager(this));
        rvCascade.setAdapter(cascadeAdapter);
        rvEqpPort.setLayoutManager(new LinearLayoutManager(this));
        // Tapping row n keeps rows 0..n and reruns the query for row n, so tapping the last row
        // only reloads it. For example, a tap on row 1 of [OBD, device A, port 3] gives [OBD,
        // device A] and lists A's ports. The subList is copied because it is a view of the
        // adapter's own list.
        cascadeAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<Object> path = new ArrayList<>(cascadeAdapter.getData().subList(0, position + 1));
            cascadeAdapter.setNewData(path);
            query(path.get(position));
        });
        eqpAdapter.setOnItemClickListener((adapter, view, position) -> pick(eqpAdapter.getItem(position)));
        portAdapter.setOnItemClickListener((adapter, view, position) -> pick(portAdapter.getItem(position)));
        List<Object> path = new ArrayList<>();
        path.add(obdParentInfoBean);
        cascadeAdapter.setNewData(path);
        query(obdParentInfoBean);
    }

    /**
     * Adds the picked device or port to the path and lists what comes after it.
     */
    private void pick(Object item) {
        // The item goes to the adapter of its own type, and the other adapter gets null.
        eqpAdapter.setOltAndObdBean(item instanceof AroundOltAndObdBean ? (AroundOltAndObdBean) item : null);
        portAdapter.setEqpPortBean(item instanceof EqpPortBean ? (EqpPortBean) item : null);
        // The full refresh redraws every row, not only the new one, because the highlighted last
        // row moves.
        cascadeAdapter.addData(Collections.singletonList(item));
        cascadeAdapter.notifyDataSetChanged();
        query(item);
    }

    private void query(Object step) {
        Map<String, Object> map = new HashMap<>();
        // The OBD root lists the devices on its uplink port; a device lists its ports by id and
        // specId; a port lists the devices whose parent port it is. Any other object sends
        // nothing.
        if (step instanceof OBDParentInfoBean) {
            map.put("portId", ((OBDParentInfoBean) step).getPportid());
            getPresenter().getEqpListByPortId(map);
        } else if (step instanceof AroundOltAndObdBean) {
            map.put("id", ((AroundOltAndObdBean) step).getId());
            map.put("specId", ((AroundOltAndObdBean) step).getSpecId());
            getPresenter().getEqpPortList(map);
        } else if (step instanceof EqpPortBean) {
            map.put("parentPortId", ((EqpPortBean) step).getId());
            getPresenter().getEqpListByParentPortId(map);
        }
    }

    @Override
    public void getEqpListByPortIdSuc(List<AroundOltAndObdBean> data) {
        showEqps(data);
    }

    @Override
    public void getEqpListByParentPortIdSuc(List<AroundOltAndObdBean> data) {
        showEqps(data);
    }

    /**
     * The list is replaced even when the answer is empty, so rows from the previous step
     * disappear. A null or empty answer also shows a toast.
     */
    private void showEqps(List<AroundOltAndObdBean> data) {
        eqpAdapter.setNewData(data);
        rvEqpPort.setAdapter(eqpAdapter);
        if (data == null || data.isEmpty()) {
            showToast(getString(R.string.gisports_no_data));
        }
    }

    @Override
    public void getEqpPortListSuc(List<EqpPortBean> data) {
        portAdapter.setNewData(data);
        rvEqpPort.setAdapter(portAdapter);
        if (data == null || data.isEmpty()) {
            showToast(getString(R.string.gisports_no_data));
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.close_iv) {
            finish();
        }
    }
}
