/*
 * Declares the view/presenter pair for correction work on reserved resources. Each presenter
 * request takes a parameter map, and the view callbacks are mostly named after a request with a
 * Suc suffix.
 */
package com.selvizo.gis.contract;

import com.selvizo.common.model.response.CorrigendumInfoBean;
import com.selvizo.common.model.response.KwResApplyBean;
import com.selvizo.common.model.response.KwResBean;
import com.selvizo.common.model.response.ResDetailBean;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.ui.base.view.IBaseView;

import java.util.List;
import java.util.Map;

public class CorrigendumContract {

	/**
	 * Four callbacks are abstract and must be implemented by every view; the rest default to
	 * no-ops.
	 */
	public interface View extends IBaseView {
		default void generalKwQryOrderByResSuc(KwResApplyBean obj) {
		}

		/**
		 * 获取预占用资源
		 */
		void generalKwQueryWoResSuc(List<KwResBean> resList);

		/**
		 * 专业预占用资源
		 */
		void generalKwResApplySuc(KwResApplyBean data);

		default void generalKwResArchiveSuc(Object obj) {
		}

		default void generalKwResRollbackSuc(Object obj) {
		}

		/**
		 * 同步成员资源
		 */
		void generalKwSaveResMemberSuc();

		/**
		 * 获取纠错信息成功
		 */
		void getCorrigendumInfoSuc(CorrigendumInfoBean data);

		default void propertiesTextSuc(List<ResDetailBean> data) {
		}
	}


	/**
	 * Every request takes a Map<String, Object>, so keys and value types are not checked at
	 * compile time.
	 */
	public interface Presenter extends IBasePresenter<View> {

		void getCorrigendumInfo(Map<String, Object> paramsMap);

		/**
		 * 获取占用资源
		 */
		void generalKwQueryWoRes(Map<String, Object> paramsMap);

		/**
		 * 专业预占资源
		 */
		void generalKwResApply(Map<String, Object> paramsMap);

		/**
		 * 资源归档
		 */
		void generalKwResArchive(Map<String, Object> paramsMap);

		/**
		 * Its callback by name, generalKwQryOrderByResSuc, receives a KwResApplyBean, as
		 * generalKwResApplySuc does.
		 */
		void generalKwQryOrderByRes(Map<String, Object> paramsMap);

		void generalKwResRollback(Map<String, Object> paramsMap);

		void propertiesText(Map<String, Object> paramsMap);

		/**
		 * 同步成员资源
		 */
		void generalKwSaveResMember(Map<String, Object> hashMap);

		void generalKwFlowArchive(Map<String, Object> hashMap);
	}

}
