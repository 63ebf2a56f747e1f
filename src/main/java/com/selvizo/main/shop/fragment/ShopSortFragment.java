/*
 * Category browser showing a vertical list of top-level categories beside a three-column grid of
 * the chosen category's subcategories, plus a region label that opens a region picker. lazyLoad
 * asks ShopSortPresenter for the menu, and the reply returns through queryMenuList, which puts a
 * combined all-categories entry first and selects it. Tapping a category swaps the grid's data,
 * and tapping a grid cell opens the resource list for that subcategory. Sub-region lookups for the
 * picker go to the presenter through the dialog listener and come back through
 * qrySubRegionByRegionIdSuc into the stored dialog builder.
 */
package com.selvizo.main.shop.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cy.tablayoutniubility.LinearItemDecoration;
import com.selvizo.common.gis.ShopConfig;
import com.selvizo.common.gis.ShopUtils;
import com.selvizo.common.model.response.SortItemBean;
import com.selvizo.common.model.response.StaffData;
import com.selvizo.common.model.response.StaffItemBean;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.ui.base.fragment.LazyFragment;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.main.R;
import com.selvizo.main.R2;
import com.selvizo.main.shop.adapter.ShopSortAdapter;
import com.selvizo.main.shop.adapter.ShopSortDetailAdapter;
import com.selvizo.main.shop.contract.ShopSortContract;
import com.selvizo.main.shop.dialog.SelectRegionDialog;
import com.selvizo.main.shop.presenter.ShopSortPresenter;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = RouterPath.Shop.FRAGMENT_SORT)
public class ShopSortFragment extends LazyFragment<ShopSortContract.View, ShopSortContract.Presenter> implements ShopSortContract.View {
  @BindView(R2.id.sort_rv)
  RecyclerView mSortRv;
  @BindView(R2.id.sort_details_rv)
  RecyclerView mSortDetailsRv;
  private ShopSortAdapter mShopSortAdapter;
  private ShopSortDetailAdapter mShopSortDetailsAdapter;
  @BindView(R2.id.city_tv)
  TextView cityTv;

  /**
   * Backing list for the left-hand adapter. queryMenuList clears and refills this same instance,
   * and left-list clicks index into it by position, so its order must match what that adapter
   * shows.
   */
  private List<SortItemBean> sortItemBeans = new ArrayList<>();

  /**
   * Kept so qrySubRegionByRegionIdSuc can push sub-regions into the dialog that requested them.
   * Each opening of the picker replaces it.
   */
  protected SelectRegionDialog.Builder builder;

  @Override
  protected ShopSortContract.Presenter initPresenter() {
    return new ShopSortPresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_sort;
  }

  @Override
  protected void initViews(View view, Bundle savedInstanceState) {
    super.initViews(view, savedInstanceState);
    // Both adapters start on the same empty list; the grid gets a sub-list of its own once menu
    // data arrives.
    LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    mSortRv.setLayoutManager(layoutManager);
    mShopSortAdapter = new ShopSortAdapter(sortItemBeans);
    mSortRv.setAdapter(mShopSortAdapter);
    mSortRv.addItemDecoration(new LinearItemDecoration(mShopSortAdapter));
    GridLayoutManager layoutManager1 = new GridLayoutManager(mActivity, 3);
    mSortDetailsRv.setLayoutManager(layoutManager1);
    mShopSortDetailsAdapter = new ShopSortDetailAdapter(sortItemBeans);
    mSortDetailsRv.setAdapter(mShopSortDetailsAdapter);
    mSortDetailsRv.addItemDecoration(new LinearItemDecoration(mShopSortAdapter));

  }

  @Override
  protected void initListener() {
    RxView.clicks(cityTv).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(aVoid -> showChooseRegionDialog());
    // Marks the tapped row as chosen and shows its sub list in the grid. The position comes from
    // the left adapter, which was loaded from sortItemBeans, so the two indexes line up.
    mShopSortAdapter.setOnItemClickListener((adapter, view, position) -> {
      mShopSortAdapter.updateChoose(position);
      mShopSortDetailsAdapter.setNewData(sortItemBeans.get(position).getSub());
    });
    mShopSortDetailsAdapter.setOnItemClickListener((adapter, view, position) -> {
      // Reads from the grid adapter's current data, which is the chosen category's sub list, not
      // from sortItemBeans.
      SortItemBean item = mShopSortDetailsAdapter.getData().get(position);
      ShopUtils.goResSort(item.getName(), item.getCode());
    });
  }

  @Override
  protected void initData() {
    super.initData();
    // Shows any region already chosen, without waiting for the lazy load.
    setCity();
  }

  /**
   * 分类列表查询结果，首项为汇总所有子分类的“全部”
   */
  @Override
  public void queryMenuList(List<SortItemBean> sortDatas) {
    // A null or empty result leaves both lists unchanged.
    if (sortDatas != null && sortDatas.size() > 0) {
      SortItemBean sortItemBean = new SortItemBean();
      sortItemBean.setName("全部");
      List<SortItemBean> subs = new ArrayList<>();
      // Concatenates every category's subs in order, skipping null categories and null sub lists.
      // For example, A{a1,a2}, B with null subs and C{c1} give a first entry holding a1, a2, c1,
      // and the final list is that entry followed by A, B, C.
      for (int i = 0; i < sortDatas.size(); i++) {
        if (sortDatas.get(i) != null && sortDatas.get(i).getSub() != null) {
          subs.addAll(sortDatas.get(i).getSub());
        }
      }
      sortItemBean.setSub(subs);
      sortItemBeans.clear();
      sortItemBeans.add(sortItemBean);
      sortItemBeans.addAll(sortDatas);
      // Setting the choice flag to 1 on the combined first entry makes it start as the selected
      // row.
      sortItemBeans.get(0).setChoose(1);
      mShopSortAdapter.setNewData(sortItemBeans);
      // The grid is reloaded only when the combined list is non-empty; otherwise it keeps its
      // previous data.
      if (sortItemBeans.get(0).getSub() != null && sortItemBeans.get(0).getSub().size() > 0) {
        mShopSortDetailsAdapter.setNewData(sortItemBeans.get(0).getSub());
      }
    }
  }

  @Override
  public void showToast(String s) {

  }

  @Override
  public void onResume() {
    super.onResume();

  }

  /**
   * Called through LazyFragment's lazy-load hook rather than at creation. It requests the menu
   * with "0", and the answer arrives in queryMenuList.
   */
  @Override
  protected void lazyLoad() {
    ((ShopSortPresenter) getPresenter()).queryMenuList("0");
  }

  @Override
  public void qrySubRegionByRegionIdSuc(StaffData data) {
    // Ignored when no picker has been opened yet or when the response carries no data.
    if (builder != null && data != null) builder.setSubRegion(data.getDataList());
  }

  private void showChooseRegionDialog() {
    // Without a staff region list there is nothing to pick, so the tap does nothing.
    if (ShopConfig.staffItemBeanList == null || ShopConfig.staffItemBeanList.size() <= 0) return;

    builder = new SelectRegionDialog.Builder(getContext())
            .setCanceledOnTouchOutside(false)
            .setSelectRegionListener(new SelectRegionDialog.SelectRegionListener() {

              @Override
              public void qrySubRegionByRegionId(String regionId) {
                ((ShopSortPresenter) getPresenter()).qrySubRegionByRegionId(regionId);
              }

              @Override
              public void onSelected(StaffItemBean itemBean) {
                // The selection is stored both in ShopConfig for the running app and in
                // preferences under StaffItem, then shown in the label.
                ShopConfig.setChooseStaffItemBean(itemBean);
                SpUtils.encodeParcelable("StaffItem", itemBean);
                cityTv.setText(itemBean.getRegion_name());
              }
            });

    builder.show();
  }

  protected void setCity() {
    // cityTv is checked because setUserVisibleHint can be called before the views are bound.
    if (cityTv != null && ShopConfig.getStaffItemBean() != null)
      cityTv.setText(ShopConfig.getStaffItemBean().getRegion_name());
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Refreshes the label every time the page becomes visible, so a region written to ShopConfig
    // elsewhere since the last visit appears here too.
    if (isVisibleToUser) setCity();
  }

}
