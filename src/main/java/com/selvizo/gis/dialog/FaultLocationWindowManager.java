/*
 * Builds and shows a popup anchored at the bottom of the screen, where the user picks one end of a
 * segment with two radio buttons and types a distance. Confirming passes the distance text and the
 * chosen end to OnResActionListener. The popup is built in the constructor, popup() then shows it,
 * and dismiss() closes it only while it is showing. Building it also dims the activity window to
 * 0.7 alpha. The popup's dismiss listener restores full alpha before calling the caller's own
 * dismiss listener.
 */
package com.selvizo.gis.dialog;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selvizo.common.utils.ToastUtil;
import com.selvizo.gis.R;
import com.selvizo.gis.bean.Res;

public class FaultLocationWindowManager {

    private Activity activity;
    private View achorView;
    private Res res;
    private String blankGroundAddress;
    private OnResActionListener listener;
    private PopupWindow popupWindow;

    /**
     * Chosen end sent with the distance: 0 for the rb_start button and 1 for rb_end. It stays 0
     * until the radio group reports a change.
     */
    private int position = 0; // 默认起始点

    public interface OnResActionListener {
        void doConform(String distance,int position);
    }


    public void setOnResActionListener(OnResActionListener listener) {
        this.listener = listener;
    }

    /**
     * With a Res, the two radio buttons are labelled with its begin and end numbers.
     */
    public FaultLocationWindowManager(Activity activity, View achorView, Res res, OnResActionListener listener, OnDismissListener dismissListener) {
        this.activity = activity;
        this.achorView = achorView;
        this.res = res;
        this.listener = listener;
        createPopupWindow(dismissListener);
    }

    /**
     * Address variant: res stays null, so the radio buttons keep the labels from the layout.
     */
    public FaultLocationWindowManager(Activity activity, View achorView, String address, OnResActionListener listener, OnDismissListener dismissListener) {
        this.activity = activity;
        this.achorView = achorView;
        this.blankGroundAddress = address;
        this.listener = listener;
        createPopupWindow(dismissListener);
    }

    public void popup() {
        // Placed at the bottom centre of the window that holds achorView, lifted 24 pixels from
        // the bottom edge.
        popupWindow.showAtLocation(achorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 24);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void createPopupWindow(final OnDismissListener dismissListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.wg_popupwidow_fault, null);
        RadioGroup radioGroup = view.findViewById(R.id.radioGroup);
        RadioButton radioButton_start = view.findViewById(R.id.rb_start);
        RadioButton radioButton_end = view.findViewById(R.id.rb_end);
        final EditText editText_distance = view.findViewById(R.id.etbwx);
        Button button_subimt = view.findViewById(R.id.submit_btn);
        if(null != res) {
            radioButton_start.setText(res.getBeginNo());
            radioButton_end.setText(res.getEndNo());
        }
        button_subimt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String distance = editText_distance.getText().toString() ;
                // An empty field shows a toast and leaves the popup open. Any non-empty text, even
                // text that is not a number, is passed on as typed.
                if (!TextUtils.isEmpty(distance)) {
                    listener.doConform(distance,position);
                    popupWindow.dismiss();
                } else {
                    ToastUtil.show("请输入距离");
                }

            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if(i == R.id.rb_start){
                    position = 0;
                }else if(i == R.id.rb_end){
                    position = 1;
                }
            }
        });

        //实例化一个PopupWindow对象
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        int width = outSize.x ;
        // The popup is 64 pixels narrower than the display; for example, a display 1080 wide gives
        // a popup 1016 wide.
        popupWindow = new PopupWindow(view,width-64,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        //设置背景
        activity.getWindow().getAttributes().alpha = 0.7f;
        // Writing the changed attributes back is what applies the dimming. It happens at
        // construction, so the activity is dimmed even before popup() is called.
        activity.getWindow().setAttributes(activity.getWindow().getAttributes());
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.getWindow().getAttributes().alpha = 1.0f;
                activity.getWindow().setAttributes(activity.getWindow().getAttributes());
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        // A background drawable is set so that, together with outside-touchable, a tap outside the
        // popup dismisses it and runs the listener that restores the alpha.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);//点击窗口外部可关闭
        popupWindow.setFocusable(true);//设置窗口里的控件可以获取到焦点
    }

}
