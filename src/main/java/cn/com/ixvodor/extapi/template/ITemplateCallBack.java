/*
 * Callback that hands over the list of selected labels.
 */
package cn.com.ixvodor.extapi.template;

import cn.com.ixvodor.extapi.model.Label;

import java.util.List;

public interface ITemplateCallBack {
    void selectCallBack(List<Label> inputlist); //inputlist选中的数据
}
