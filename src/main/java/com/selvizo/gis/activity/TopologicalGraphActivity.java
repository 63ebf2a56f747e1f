/*
 * Builds a four-level tree from the neighbourhood topology reply and gives it to the tree adapter.
 * The root is the resource (hierarchy 0), then come the OLTs (1), the first-level splitters on
 * each PON port (2) and the second-level splitters (3). name and resid come from the base class,
 * and query receives its map from there too. This class picks the presenter call and shapes the
 * answer. A node tap turns the node's hierarchy into a resource type and opens that resource's
 * details.
 */
package com.selvizo.gis.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvalin.treeview.adapter.TreeViewAdapter;
import com.dorvalin.treeview.model.NodeModel;
import com.selvizo.common.config.GisConstant;
import com.selvizo.common.gis.ShopUtils;
import com.selvizo.common.model.response.TopologicalGraphBean;
import com.selvizo.common.router.RouterPath;
import com.selvizo.gis.adapter.TopologicalGraphAdapter;
import com.selvizo.gis.bean.TopologicalGraphData;

import java.util.List;
import java.util.Map;

/**
 * 邻域拓扑: the resource, the OLTs serving it, the first-level splitters on their PON ports and
 * the second-level splitters below those. Tapping a node opens its details.
 */
@Route(path = RouterPath.Gis.topological_graph)
public class TopologicalGraphActivity extends BaseTopologicalGraphActivity {

    private TopologicalGraphAdapter adapter;

    @Override
    protected TreeViewAdapter<?> createAdapter() {
        adapter = new TopologicalGraphAdapter();
        adapter.setOnItemListener((view, node) -> {
            TopologicalGraphData data = node.value;
            // Hierarchy 0 opens as TYPE_XQ and 1 as TYPE_OLT. Anything else, meaning first- and
            // second-level splitters (2 and 3), opens as TYPE_FGQ.
            String type = data.hierarchy == 0 ? GisConstant.TYPE_XQ : data.hierarchy == 1 ? GisConstant.TYPE_OLT : GisConstant.TYPE_FGQ;
            ShopUtils.goResDetails(type, data.posId);
        });
        return adapter;
    }

    @Override
    protected void query(Map<String, Object> map) {
        getPresenter().findNeighborhoodTopology(map);
    }

    @Override
    public void findNeighborhoodTopology(List<TopologicalGraphBean> data) {
        // The root stands for the resource this screen was opened for. It carries name and resid
        // from the base class and no lists.
        NodeModel<TopologicalGraphData> root = new NodeModel<>(new TopologicalGraphData(name, resid, 0, null, null, null));
        if (data != null) {
            for (TopologicalGraphBean olt : data) {
                // Each OLT node keeps its PON list in its data. It is added even when that list is
                // null, so an OLT with no ports still appears as a leaf.
                NodeModel<TopologicalGraphData> oltNode = new NodeModel<>(
                        new TopologicalGraphData(olt.getOltName(), olt.getOltId(), 1, olt.getOltPonList(), null, null));
                root.addChildNodes(oltNode);
                if (olt.getOltPonList() == null) {
                    continue;
                }
                for (TopologicalGraphBean.TopologicalGraphItemBean pon : olt.getOltPonList()) {
                    // The label joins the splitter and its PON port with full-width brackets. For
                    // example, splitter FS-1 on port PON-2 reads FS-1（PON-2）. The PON bean itself
                    // is also kept in the node data.
                    NodeModel<TopologicalGraphData> firstNode = new NodeModel<>(new TopologicalGraphData(
                            pon.getFirstPosName() + "（" + pon.getOltPonName() + "）", pon.getFirstPosId(), 2, null, pon.getSecondPosMapList(), pon));
                    oltNode.addChildNodes(firstNode);
                    if (pon.getSecondPosMapList() == null) {
                        continue;
                    }
                    // Second-level splitters become leaf nodes with no lists of their own.
                    for (TopologicalGraphBean.TopologicalGraphSecondItem second : pon.getSecondPosMapList()) {
                        firstNode.addChildNodes(new NodeModel<>(
                                new TopologicalGraphData(second.getSecondPosName(), second.getSecondPosId(), 3, null, null, null)));
                    }
                }
            }
        }
        // Empty only when data was null or had no OLTs. The root is still set, so the adapter gets
        // the lone resource node alongside the empty state.
        if (root.getChildNodes().isEmpty()) {
            showEmpty();
        }
        adapter.setRootNode(root);
    }
}
