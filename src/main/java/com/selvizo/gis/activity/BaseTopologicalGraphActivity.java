/*
 * Binds the shared tree screen. initData titles it with name, installs the subclass's adapter on
 * the tree, and then passes a map holding resid under resId to the subclass's query. Back leaves
 * the screen, and the centre button recentres the tree.
 */
package com.selvizo.gis.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.dorvalin.treeview.GysoTreeView;
import com.dorvalin.treeview.adapter.TreeViewAdapter;
import com.selvizo.common.ui.base.activity.BaseActivity;
import com.selvizo.gis.R;
import com.selvizo.gis.R2;
import com.selvizo.gis.contract.TopologicalGraphContract;
import com.selvizo.gis.presenter.TopologicalGraphPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * The screen the three topology views share: the title, the tree, back and centre. Each subclass
 * asks for its own tree and turns the answer into nodes.
 */
public abstract class BaseTopologicalGraphActivity extends BaseActivity<TopologicalGraphContract.View, TopologicalGraphContract.Presenter>
        implements TopologicalGraphContract.View {

    @BindView(R2.id.title_tv)
    TextView tvTitle;
    @BindView(R2.id.mIv)
    ImageView top;
    @BindView(R2.id.iv_back)
    ImageView iv_back;
    @BindView(R2.id.base_tree_view)
    GysoTreeView treeView;
    @BindView(R2.id.view_center_bt)
    TextView view_center_bt;

    @Autowired
    String resid;
    @Autowired
    String name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topological_graph;
    }

    @Override
    protected TopologicalGraphContract.Presenter initPresenter() {
        return new TopologicalGraphPresenter();
    }

    @Override
    protected void initData() {
        tvTitle.setText(name);
        // The adapter is installed before the query, so the results have an adapter to go into.
        treeView.setAdapter(createAdapter());
        Map<String, Object> map = new HashMap<>();
        map.put("resId", resid);
        query(map);
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(v -> onBackPressed());
        view_center_bt.setOnClickListener(v -> treeView.focusMidLocation());
    }

    /**
     * Called once in each initData, before query.
     */
    protected abstract TreeViewAdapter<?> createAdapter();

    /**
     * Receives the parameters with resId already set and starts the subclass's own request.
     */
    protected abstract void query(Map<String, Object> map);

    /**
     * Available to subclasses for an answer that holds no tree; it only shows a toast and leaves
     * the tree as it is.
     */
    protected void showEmpty() {
        showToast(getString(R.string.gisports_no_topology));
    }
}
