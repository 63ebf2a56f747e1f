/*
 * Shows a device's shelves as a horizontal row of chips and, for the chosen shelf, a table with
 * one row per card and one cell per port. initData asks the presenter for port use and the shelf
 * list together. getShelfListByDeviceIdSuc fills the chips and picks the first shelf, whose card
 * list then arrives in getCardListByShelfIdSuc and rebuilds the table. The header scroll view and
 * each row's own scroll view move each other, so the rows stay lined up under the columns.
 */
package com.selvizo.gis.portvisible;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.selvizo.common.http.response.BaseResponse;
import com.selvizo.common.model.response.ShelfBean;
import com.selvizo.common.model.response.ShelfCardsBean;
import com.selvizo.common.router.RouterPath;
import com.selvizo.gis.R;
import com.selvizo.gis.R2;
import com.selvizo.gis.portvisible.beannew.CardsAdapter;
import com.selvizo.gis.portvisible.beannew.CardsTerBean;
import com.selvizo.gis.portvisible.beannew.ChassisAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 端口可视化 of a device: its shelves to choose from, and the chosen shelf's cards, a row each with
 * its ports. Opened from the map with the device's resId and resType.
 */
@Route(path = RouterPath.Gis.ptolt3)
public class PanelTerminalsActivity3 extends PanelTableActivity {

    @BindView(R2.id.classis_icon)
    ImageView classis_icon;
    @BindView(R2.id.res_detail)
    TextView res_detail;
    @BindView(R2.id.rvy_chassis)
    RecyclerView rvy_chassis;
    @BindView(R2.id.frame_device)
    FrameLayout frame_device;

    /**
     * Created with no items; the shelf list is handed in later by setNewData.
     */
    private final ChassisAdapter chassisAdapter = new ChassisAdapter(R.layout.item_chassis, null);
    private final List<CardsTerBean> rows = new ArrayList<>();
    /**
     * Null until the first card list arrives, and replaced by a new adapter on each card load.
     */
    private CardsAdapter cardsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_panel_terminals3;
    }

    @Override
    protected void initData() {
        super.initData();
        tvTitle.setText(R.string.gisports_title_shelf);
        tvLeftTitle.setText(R.string.gisports_cards);
        rvy_chassis.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvy_chassis.setAdapter(chassisAdapter);
        chassisAdapter.setOnItemClickListener((adapter, view, position) -> showShelf(chassisAdapter.getItem(position)));
        // Dragging the header scrolls each cached row to the same x offset; the null check covers
        // scrolls made before any cards have loaded.
        horScrollview.setOnCustomScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (cardsAdapter != null) {
                for (CardsAdapter.ItemViewHolder holder : cardsAdapter.getViewHolderCacheList()) {
                    holder.horItemScrollview.scrollTo(scrollX, 0);
                }
            }
        });
        // The presenter zips port use and the shelf list into one answer, which arrives as two
        // texts in getShelfListByDeviceIdSuc.
        getPresenter().getShelfListByDeviceId(resId);
    }

    @Override
    public void getShelfListByDeviceIdSuc(String utilizationData, String chassisData) {
        showUtilization(utilizationData);
        BaseResponse<List<ShelfBean.DataBean>> shelves = parse(chassisData,
                new TypeToken<BaseResponse<List<ShelfBean.DataBean>>>() {}.getType());
        chassisAdapter.setNewData(shelves.getData());
        // With no shelves, no card list is requested and the table stays as it was.
        if (!chassisAdapter.getData().isEmpty()) {
            showShelf(chassisAdapter.getItem(0));
        }
    }

    /**
     * Marks the shelf as the chosen one and loads its cards.
     */
    private void showShelf(ShelfBean.DataBean shelf) {
        for (ShelfBean.DataBean item : chassisAdapter.getData()) {
            // Compared by identity, so only the object that was tapped ends up checked and every
            // other chip is cleared.
            item.setChecked(item == shelf);
        }
        chassisAdapter.notifyDataSetChanged();
        getPresenter().getCardListByShelfId(shelf.getShelfId(), false);
    }

    @Override
    public void getCardListByShelfIdSuc(List<ShelfCardsBean.DataBean> data) {
        rows.clear();
        int columns = 0;
        for (ShelfCardsBean.DataBean card : data) {
            rows.add(new CardsTerBean(card.getName(), card.getPorts()));
            // The widest card sets the column count: cards with 4, 16 and 8 ports give 3 rows and
            // 16 columns.
            columns = Math.max(columns, card.getPorts().size());
        }
        cardsAdapter = new CardsAdapter(this, rows.size());
        cardsAdapter.setOnContentScrollListener(scrollX -> horScrollview.scrollTo(scrollX, 0));
        // A port tap gives the card index and the port index within it, looked up in rows, which
        // is the same list the adapter is given below.
        cardsAdapter.setOnContentRecyListener((parentPosition, childPosition) -> showPort(rows.get(parentPosition).getRows().get(childPosition)));
        recyclerContent.setAdapter(cardsAdapter);
        cardsAdapter.setDatas(rows);
        showColumns(rows.size(), columns);
    }

    public void onClick(View view) {
        onCommonClick(view);
    }
}
