/*
 * Turns the facility-topology reply into a two-level tree for the box adapter. The root is the
 * resource and there is one child per facility. Each facility carries its second-level splitters
 * as a list of chips, not as child nodes. The adapter reports taps with a type string: "box" opens
 * the first-position topology screen for that facility's id and name, and any other type opens the
 * splitter's details.
 */
package com.selvizo.gis.activity;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvalin.treeview.adapter.TreeViewAdapter;
import com.dorvalin.treeview.model.NodeModel;
import com.selvizo.common.config.GisConstant;
import com.selvizo.common.gis.ShopUtils;
import com.selvizo.common.model.response.TopologicalGraphBoxBean;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.router.RouterPath;
import com.selvizo.gis.adapter.TopologicalGraphBoxAdapter;
import com.selvizo.gis.bean.TopologicalGraphBoxData;

import java.util.List;
import java.util.Map;

/**
 * 箱体拓扑: the resource and the facilities (boxes) in it, each with a chip per splitter. A box
 * opens its first-position topology, a chip the splitter's details.
 */
@Route(path = RouterPath.Gis.topological_graph_box)
public class TopologicalGraphBoxActivity extends BaseTopologicalGraphActivity {

    private TopologicalGraphBoxAdapter adapter;

    @Override
    protected TreeViewAdapter<?> createAdapter() {
        adapter = new TopologicalGraphBoxAdapter();
        adapter.setOnItemListener((view, model, id, type, facilityName) -> {
            // TextUtils.equals is null-safe, so a null type falls into the splitter branch.
            if (TextUtils.equals("box", type)) {
                ActivityJumper.toTopologicalGraphPosActivity(id, facilityName);
            } else {
                ShopUtils.goResDetails(GisConstant.TYPE_FGQ, id);
            }
        });
        return adapter;
    }

    @Override
    protected void query(Map<String, Object> map) {
        getPresenter().findNeighborhoodFacilityInfoTopology(map);
    }

    @Override
    public void findNeighborhoodFacilityInfoTopology(List<TopologicalGraphBoxBean> data) {
        NodeModel<TopologicalGraphBoxData> root = new NodeModel<>(new TopologicalGraphBoxData(name, resid, 0, null, null));
        if (data != null) {
            for (TopologicalGraphBoxBean bean : data) {
                // The facility's colour travels with the box data. The splitters are copied into
                // box.list below instead of becoming tree nodes.
                TopologicalGraphBoxData box = new TopologicalGraphBoxData(bean.getFacilityName(), bean.getFacilityId(), 1,
                        bean.getSecondPosMapList(), bean.getColorValue());
                // A null splitter list skips the copy; the facility node is still added, just
                // without chips.
                if (bean.getSecondPosMapList() != null) {
                    for (TopologicalGraphBoxBean.TopologicalGraphItemBean second : bean.getSecondPosMapList()) {
                        // Each response item is converted into the data class's own item type,
                        // which carries only a name and an id.
                        TopologicalGraphBoxData.TopologicalGraphItemBean item = new TopologicalGraphBoxData.TopologicalGraphItemBean();
                        item.setName(second.getSecondPosName());
                        item.setPosId(second.getSecondPosId());
                        box.list.add(item);
                    }
                }
                root.addChildNodes(new NodeModel<>(box));
            }
        }
        // Only a null or empty reply leaves the root childless, since every facility adds a node.
        if (root.getChildNodes().isEmpty()) {
            showEmpty();
        }
        adapter.setRootNode(root);
    }
}
