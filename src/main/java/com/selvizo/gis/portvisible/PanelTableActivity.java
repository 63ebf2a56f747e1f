/*
 * Abstract base of the panel and chassis port screens. It provides a left title, a horizontal
 * header of column numbers, and a vertical content list whose adapter subclasses supply. initData
 * sets up the layout managers of both lists. Subclasses call showColumns once they know the row
 * count and the widest row, and keep each row's horizontal scroll in step with horScrollview.
 */
package com.selvizo.gis.portvisible;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.gis.R;
import com.selvizo.gis.R2;
import com.selvizo.gis.portvisible.beannew.CustomHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * The port table of the panel screens: a row per card or panel under a header of port numbers
 * that scrolls sideways with the rows.
 */
public abstract class PanelTableActivity extends PortVisibleBaseActivity {

    @BindView(R2.id.tv_left_title)
    TextView tvLeftTitle;
    @BindView(R2.id.rv_tab_right)
    RecyclerView rvTabRight;
    @BindView(R2.id.hor_scrollview)
    CustomHorizontalScrollView horScrollview;
    @BindView(R2.id.ll_top_root)
    LinearLayout llTopRoot;
    @BindView(R2.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R2.id.demotvsta)
    TextView demotvsta;

    /**
     * Header cells reuse the port cell layout with its right-hand icon hidden, so only the number
     * shows.
     */
    private final BaseQuickAdapter<String, BaseViewHolder> columnAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_item_scroll2) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setGone(R.id.im_right_scroll2, false);
            helper.setText(R.id.tv_right_scroll2, item);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_panel_terminals;
    }

    @Override
    protected void initData() {
        super.initData();
        rvTabRight.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvTabRight.setAdapter(columnAdapter);
        // Only the layout manager is set here; each subclass attaches its own content adapter.
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Numbers the header 1..columns and says how many rows the table has.
     */
    protected void showColumns(int rows, int columns) {
        // For example, 5 rows and 3 columns give header cells 1, 2 and 3 and a rows text for 5.
        // Zero columns leave the header empty.
        List<String> numbers = new ArrayList<>();
        for (int i = 1; i <= columns; i++) {
            numbers.add(String.valueOf(i));
        }
        columnAdapter.setNewData(numbers);
        demotvsta.setText(getString(R.string.gisports_rows, rows));
    }
}
