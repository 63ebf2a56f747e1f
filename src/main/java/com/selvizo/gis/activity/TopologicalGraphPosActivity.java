/*
 * Builds the first-position topology tree. The root card lists the OLT PON ports feeding the
 * facility as chips. Its single child is the facility card, which lists the first-level splitters.
 * Each first-level splitter that has second-level splitters gets its own child card under the
 * facility. Ports and splitters are chips rather than nodes, each with a colour string from the
 * reply.
 */
package com.selvizo.gis.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvalin.treeview.adapter.TreeViewAdapter;
import com.dorvalin.treeview.model.NodeModel;
import com.selvizo.common.model.response.TopologicalGraphPosBean;
import com.selvizo.common.router.RouterPath;
import com.selvizo.gis.adapter.TopologicalGraphPosAdapter;
import com.selvizo.gis.bean.TopologicalGraphPosData;

import java.util.Map;

/**
 * 一级分光拓扑 of a facility: the OLT PON ports feeding it, the facility with its first-level
 * splitters, and for each of those the second-level splitters below it. Chips open details.
 */
@Route(path = RouterPath.Gis.topological_graph_pos)
public class TopologicalGraphPosActivity extends BaseTopologicalGraphActivity {

    private TopologicalGraphPosAdapter adapter;

    @Override
    protected TreeViewAdapter<?> createAdapter() {
        adapter = new TopologicalGraphPosAdapter();
        return adapter;
    }

    @Override
    protected void query(Map<String, Object> map) {
        getPresenter().findNeighborhoodTopologyForFirstPosId(map);
    }

    @Override
    public void findNeighborhoodTopologyForFirstPosId(TopologicalGraphPosBean data) {
        // The root is a fixed "OLT" card at hierarchy 0, the highlighted style, even when no ports
        // come back.
        TopologicalGraphPosData olts = new TopologicalGraphPosData("OLT", 0);
        NodeModel<TopologicalGraphPosData> root = new NodeModel<>(olts);
        if (data != null && data.getOltPonList() != null) {
            for (TopologicalGraphPosBean.TopologicalGraphOltBean pon : data.getOltPonList()) {
                // The chip label joins the OLT name and the PON name with a space; for example,
                // OLT-A and PON 1/2 give "OLT-A PON 1/2". The chip id is the OLT id, not a port
                // id.
                olts.list.add(new TopologicalGraphPosData.TopologicalGraphItemBean(
                        pon.getOltName() + " " + pon.getOltPonName(), pon.getOltId(), pon.getColorValue()));
            }
        }
        // The facility card is added only when there is at least one first-level splitter. That is
        // what leaves the root childless for an empty reply.
        if (data != null && data.getFirstPosList() != null && !data.getFirstPosList().isEmpty()) {
            TopologicalGraphPosData facility = new TopologicalGraphPosData(data.getFacilityName(), 1);
            NodeModel<TopologicalGraphPosData> facilityNode = new NodeModel<>(facility);
            root.addChildNodes(facilityNode);
            for (TopologicalGraphPosBean.TopologicalGraphItemBean first : data.getFirstPosList()) {
                facility.list.add(new TopologicalGraphPosData.TopologicalGraphItemBean(
                        first.getFirstPosName(), first.getFirstPosId(), first.getColorValue()));
                // A splitter without second-level children still gets a chip on the facility card,
                // but no card of its own.
                if (first.getSecondPosList() == null || first.getSecondPosList().isEmpty()) {
                    continue;
                }
                // Each child card is titled with its first-level splitter's name, so it can be
                // matched to that chip.
                TopologicalGraphPosData seconds = new TopologicalGraphPosData(first.getFirstPosName(), 2);
                for (TopologicalGraphPosBean.TopologicalGraphSecondItem second : first.getSecondPosList()) {
                    seconds.list.add(new TopologicalGraphPosData.TopologicalGraphItemBean(
                            second.getSecondPosName(), second.getSecondPosId(), second.getColorValue()));
                }
                // Child cards hang under the facility in the order of the first-level list.
                facilityNode.addChildNodes(new NodeModel<>(seconds));
            }
        }
        // Port chips alone do not count. With no first-level splitters, the empty view shows even
        // if the root card has OLT chips.
        if (root.getChildNodes().isEmpty()) {
            showEmpty();
        }
        adapter.setRootNode(root);
    }
}
