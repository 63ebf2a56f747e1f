/*
 * Dialog that collects a road name and passes a non-empty entry to OnListener.onSure. It can
 * prefill the input from the clipboard or from setContent, and it lists POI titles from search
 * results in a dropdown. onCreateView inflates and binds the views. setUiBeforShow then wires the
 * confirm button and checks the clipboard, so it depends on those views already existing.
 * onPoiSearched builds a ListPopupWindow anchored to the input and reuses it across results.
 */
package com.selvizo.gis.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.ListPopupWindow;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.aries.ui.view.radius.RadiusTextView;
import com.flyco.dialog.widget.base.BaseDialog;
import com.selvizo.common.ui.base.dialog.MessageDialog;
import com.selvizo.common.utils.ToastUtil;
import com.selvizo.common.utils.Utils;
import com.selvizo.gis.R;

import java.util.ArrayList;
import java.util.List;

public final class InputComfirmDialog extends BaseDialog<InputComfirmDialog> implements PoiSearch.OnPoiSearchListener {

    private OnListener onListener;

    public interface OnListener {
        // 点击确定的回调
        void onSure(String content);
    }

    public InputComfirmDialog(Context context, OnListener onListener) {
        super(context);
        this.onListener = onListener;
    }

    private RadiusTextView sure_rt;
    private AutoCompleteTextView et_content;

    @Override
    public View onCreateView() {
        // 绑定View
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_input_confirm, null);
        // 获取子View
        sure_rt = inflate.findViewById(R.id.sure_rt);
        et_content = inflate.findViewById(R.id.et_content);
        // A tap beside the dialog does not close it.
        setCanceledOnTouchOutside(false);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Empty text only shows a toast and the dialog stays open. Non-empty text goes to the
        // listener, and then the dialog closes. With no listener set, the click does nothing at
        // all.
        sure_rt.setOnClickListener(v -> {
            String content = et_content.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.show("请完善道路名称");
            } else {
                if (onListener != null) {
                    onListener.onSure(content);
                    dismiss();
                }
            }
        });
        // Runs each time the dialog is about to show, so each show can offer the current clipboard
        // text again.
        checkShowClipboardContent();
    }

    // 获取剪切板内容并显示到搜索框中
    public void checkShowClipboardContent() {
        final String clipboardContent = Utils.getClipboardContent(mContext, true);
        // Nothing is offered when the clipboard is empty or before onCreateView has created the
        // input.
        if (TextUtils.isEmpty(clipboardContent)) {
            return;
        }
        if (et_content == null) {
            return;
        }
        MessageDialog.Builder builder = new MessageDialog.Builder(mContext);
        builder
                .setTitle("提示")
                .setMessage("是否使用已复制文本信息:\n" + clipboardContent)
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(dialog -> {
                    // On confirm, the clipboard text replaces the input and the caret moves to its
                    // end.
                    et_content.setText(clipboardContent);
                    et_content.setSelection(et_content.getText().toString().length());
                }).show();
    }

    /**
     * Created on the first result that has POIs and reused after that. A result without POIs
     * dismisses it and drops it, so the next usable result builds a fresh one.
     */
    private ListPopupWindow listPopupWindow;
    /**
     * Titles from the latest result. The item click reads this field at click time, so positions
     * match the list being shown.
     */
    private List<String> listInputTips;
    private boolean flagUserSelectFromPop;

    @Override
    public void onPoiSearched(PoiResult poiResult, int rcode) {
        // Suggestions appear only when rcode is 1000 and the result holds at least one POI. Any
        // other outcome closes and discards the popup.
        if (1000.0 == (double) rcode && poiResult.getPois() != null && poiResult.getPois().size() != 0) {
            List<PoiItem> pioListTmp = poiResult.getPois();
            if (listPopupWindow == null) {
                listPopupWindow = new ListPopupWindow(mContext);
                listPopupWindow.setAnchorView(et_content);
                listPopupWindow.setModal(false);
                // Picking a suggestion copies its title into the input, moves the caret to the end
                // and closes the dropdown.
                listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
                    flagUserSelectFromPop = true;
                    et_content.setText(listInputTips.get(position));
                    et_content.setSelection(et_content.getText().toString().length());
                    listPopupWindow.dismiss();
                });
            }
            // A new list for each result, so titles from an earlier search do not mix into the
            // current one.
            listInputTips = new ArrayList<>();
            // 获取poi返回的结果
            for (PoiItem piItem : pioListTmp) {
                listInputTips.add(piItem.getTitle());
            }
            ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, listInputTips);
            listPopupWindow.setAdapter(stringArrayAdapter);
            listPopupWindow.show();
        } else {
            if (listPopupWindow != null) {
                listPopupWindow.dismiss();
                listPopupWindow = null;
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Ignored before onCreateView has run, and ignored for empty text.
     */
    public void setContent(String content) {
        if (et_content == null) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // When the road string is found after position 0, the text is cut just after the first
        // character of the match. For example, a match at index 3 keeps content.substring(0, 4). A
        // match at index 0, or no match, leaves the text whole.
        int index = content.indexOf(getContext().getString(R.string.road));
        if (index > 0) {
            content = content.substring(0, index + 1);
        }

        et_content.setText(content);
        et_content.setSelection(content.length());
    }
}
