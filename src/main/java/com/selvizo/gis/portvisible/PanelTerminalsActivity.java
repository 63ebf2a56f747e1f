/*
 * The OLT panel screen backed by the old table service. One answer carries two JSON strings, a
 * port list and a panel list, which are parsed into beans. Each panel row is bound with its own
 * horizontal port adapter inside its own scroll view. Scrolling a row moves the header, and
 * scrolling the header moves the attached rows, so the port columns line up with the numbers. The
 * header is as wide as the panel with the most ports. Tapping the OLT name opens its details.
 */
package com.selvizo.gis.portvisible;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.gis.ShopUtils;
import com.selvizo.common.router.RouterPath;
import com.selvizo.gis.R;
import com.selvizo.gis.portvisible.adapter.RightScrollAdapter;
import com.selvizo.gis.portvisible.bean.OltPanelBean;
import com.selvizo.gis.portvisible.bean.TerminalBean;
import com.selvizo.gis.portvisible.beannew.CustomHorizontalScrollView;

import java.util.List;

/**
 * OLT面板端口 from the old table service: a row per panel (alias1 its name) with its ports
 * (duankou; alias5 the state), under a header of port numbers.
 */
@Route(path = RouterPath.Gis.ptolt)
public class PanelTerminalsActivity extends PanelTableActivity {

    private final BaseQuickAdapter<OltPanelBean.DataBean.RowsBean, BaseViewHolder> panelAdapter =
            new BaseQuickAdapter<OltPanelBean.DataBean.RowsBean, BaseViewHolder>(R.layout.layout_item_content) {
                @Override
                protected void convert(BaseViewHolder helper, OltPanelBean.DataBean.RowsBean item) {
                    // The inner port adapter and layout manager are rebuilt on every bind, with
                    // the holder's adapter position passed as the row index.
                    RecyclerView ports = helper.getView(R.id.rv_item_right);
                    ports.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                    RightScrollAdapter adapter = new RightScrollAdapter(R.layout.layout_item_scroll2, item.getDuankou(), helper.getAdapterPosition());
                    adapter.setOnItemClickListener((a, view, position) -> {
                        // The position indexes duankou directly, the same list this row's adapter
                        // was given.
                        TerminalBean.DataBean.RowsBean port = item.getDuankou().get(position);
                        // Passes the state (alias5) first, then the other alias fields in the
                        // order showPort takes them.
                        showPort(port.getAlias5(), port.getAlias1(), port.getAlias0(), port.getAlias4(), port.getAlias6(), port.getAlias8(), port.getAlias7());
                    });
                    ports.setAdapter(adapter);
                    CustomHorizontalScrollView row = helper.getView(R.id.hor_item_scrollview);
                    // Scrolling a row moves the header to the same x offset.
                    row.setOnCustomScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> horScrollview.scrollTo(scrollX, 0));
                }
            };

    @Override
    protected void initData() {
        super.initData();
        tvTitle.setText(R.string.gisports_title_panel);
        tvLeftTitle.setText(R.string.gisports_panels);
        recyclerContent.setAdapter(panelAdapter);
        horScrollview.setOnCustomScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Only row views currently attached to the list are moved; getChildCount does not
            // count rows that are off screen.
            for (int i = 0; i < recyclerContent.getChildCount(); i++) {
                recyclerContent.getChildAt(i).findViewById(R.id.hor_item_scrollview).scrollTo(scrollX, 0);
            }
        });
        // Port use and the panel table are requested separately; the table answer arrives in
        // getOltPaTerSuc.
        getPresenter().getTerminalUtilizationNew(resId, resType);
        getPresenter().getOltPanelTerminal(resId, null);
    }

    @Override
    public void getOltPaTerSuc(String portList, String shelfList) {
        TerminalBean ports = parse(portList, TerminalBean.class);
        OltPanelBean panels = parse(shelfList, OltPanelBean.class);
        List<OltPanelBean.DataBean.RowsBean> rows = panels.getData().getRows();
        // The header width is the widest panel. For example, panels with 8, 16 and 4 ports give 16
        // columns, and the shorter rows simply end early.
        int columns = 0;
        for (OltPanelBean.DataBean.RowsBean row : rows) {
            columns = Math.max(columns, row.getDuankou().size());
        }
        panelAdapter.setNewData(rows);
        showColumns(rows.size(), columns);
        // Overwrites the rows text set by showColumns with the panel count and the port list's
        // record count.
        demotvsta.setText(getString(R.string.gisports_panel_ports, rows.size(), ports.getData().getRecords()));
    }

    public void onClick(View view) {
        if (view.getId() == R.id.tv_oltname) {
            ShopUtils.goResDetails(resType, resId);
        } else {
            onCommonClick(view);
        }
    }
}
