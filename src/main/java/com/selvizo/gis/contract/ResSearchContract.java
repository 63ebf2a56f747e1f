/*
 * Declares the view/presenter pair for searching systems by name. The request takes a parameter
 * map and a bShowLoad flag, and results arrive as OCOwerBean lists through an optional, default
 * no-op view callback.
 */
package com.selvizo.gis.contract;

import com.selvizo.common.model.response.OCOwerBean;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.ui.base.view.IBaseView;

import java.util.List;
import java.util.Map;

public class ResSearchContract {

	public interface View extends IBaseView {
		/**
		 * 按名称搜索系统成功
		 */
		default void opticalCableSystemSearchSuc(List<OCOwerBean> data) {
		}
	}


	public interface Presenter extends IBasePresenter<View> {

		/**
		 * 按名称搜索系统
		 */
		void opticalCableSystemSearch(Map<String, Object> paramsMap, boolean bShowLoad);

	}

}
