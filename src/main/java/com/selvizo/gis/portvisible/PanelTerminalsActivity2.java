/*
 * The OLT chassis screen. The presenter returns use figures and chassis JSON together. The use
 * figures go to the base display. The chassis is flattened into one table row per card across all
 * shelves and slots, in shelf, slot, card order. The rows list is shared with the port-tap
 * listener, which indexes it by section and position. Horizontal scrolling is synced both ways
 * through the content adapter's scroll callback and its cached view holders.
 */
package com.selvizo.gis.portvisible;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvizo.common.gis.ShopUtils;
import com.selvizo.common.router.RouterPath;
import com.selvizo.gis.R;
import com.selvizo.gis.portvisible.adapter.ContentAdapter2;
import com.selvizo.gis.portvisible.bean.OltChassisBean;
import com.selvizo.gis.portvisible.bean.PanelTerBean2;

import java.util.ArrayList;
import java.util.List;

/**
 * OLT机框端口: the chassis (shelves, slots, cards) with a row per card and its ports, plus the
 * OLT's port use.
 */
@Route(path = RouterPath.Gis.ptolt2)
public class PanelTerminalsActivity2 extends PanelTableActivity {

    private ContentAdapter2 contentAdapter;
    /**
     * Refilled in place on each answer. The tap listener reads it by section, so it must match the
     * list handed to the adapter.
     */
    private final List<PanelTerBean2> rows = new ArrayList<>();

    @Override
    protected void initData() {
        super.initData();
        tvTitle.setText(R.string.gisports_title_chassis);
        tvLeftTitle.setText(R.string.gisports_cards);
        contentAdapter = new ContentAdapter2(this);
        recyclerContent.setAdapter(contentAdapter);
        // A row's scroll moves the header to the same x offset.
        contentAdapter.setOnContentScrollListener(offestX -> horScrollview.scrollTo(offestX, 0));
        horScrollview.setOnCustomScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Moves each row holder that the adapter keeps in its cache list.
            for (ContentAdapter2.ItemViewHolder holder : contentAdapter.getViewHolderCacheList()) {
                holder.horItemScrollview.scrollTo(scrollX, 0);
            }
        });
        contentAdapter.setOnContentRecyListener((sectionPosition, position) -> {
            OltChassisBean.ShelfEntityListBean.SlotEntityListBean.CardEntityListBean.PortEntityListBean port =
                    rows.get(sectionPosition).getRows().get(position);
            // The operational state id becomes the state string and the port model name fills the
            // fourth argument; the three trailing fields are passed as null.
            showPort(String.valueOf(port.getOprStateId()), port.getResName(), port.getResId(), port.getPortModelName(), null, null, null);
        });
        getPresenter().getOltData(resId, resType);
    }

    @Override
    public void getOltDataSuc(String utilizationData, String chassisData) {
        showUtilization(utilizationData);
        OltChassisBean chassis = parse(chassisData, OltChassisBean.class);
        // Cleared before refilling, so a repeated answer does not duplicate rows.
        rows.clear();
        int columns = 0;
        // A chassis with no shelves gives zero rows and zero columns.
        if (chassis.getShelfEntityList() != null) {
            for (OltChassisBean.ShelfEntityListBean shelf : chassis.getShelfEntityList()) {
                for (OltChassisBean.ShelfEntityListBean.SlotEntityListBean slot : shelf.getSlotEntityList()) {
                    for (OltChassisBean.ShelfEntityListBean.SlotEntityListBean.CardEntityListBean card : slot.getCardEntityList()) {
                        PanelTerBean2 row = new PanelTerBean2();
                        row.setTerminalName(card.getUnitName());
                        row.setRows(card.getPortEntityList());
                        rows.add(row);
                        // Columns track the card with the most ports; for example, cards with 8
                        // and 16 ports give 16.
                        columns = Math.max(columns, card.getPortEntityList().size());
                    }
                }
            }
        }
        contentAdapter.setDatas(rows);
        showColumns(rows.size(), columns);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.tv_oltname) {
            ShopUtils.goResDetails(resType, resId);
        } else {
            onCommonClick(view);
        }
    }
}
