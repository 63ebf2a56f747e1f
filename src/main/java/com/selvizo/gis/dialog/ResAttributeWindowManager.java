/*
 * Manages a bottom PopupWindow anchored to a view, built either for a Res or for a plain address
 * string. Both constructors store their inputs and build the window at once, and building it dims
 * the activity window to 0.7 alpha. The window's dismiss handler restores full alpha and then
 * calls the caller's dismiss listener. popup shows the window, dismiss hides it only if it is
 * showing, and taps on goHere report through OnResActionListener.goHere.
 */
package com.selvizo.gis.dialog;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvizo.gis.R;
import com.selvizo.gis.bean.Res;

public class ResAttributeWindowManager {

    private Activity activity;
    private Res res;
    private OnResActionListener listener;
    private PopupWindow popupWindow;
    private View achorView;
    private String blankGroundAddress;

    /**
     * Not assigned within this class. setVisibleGoHere does nothing while it is null.
     */
    public TextView goHere;


    public ResAttributeWindowManager(Activity activity, View achorView, Res res, OnResActionListener listener,
                                     PopupWindow.OnDismissListener dismissListener) {
        this.activity = activity;
        this.achorView = achorView;
        this.res = res;
        this.listener = listener;
        createPopupWindow(dismissListener);
    }

    public ResAttributeWindowManager(Activity activity, View achorView, String blankGroundAddress, OnResActionListener listener,
                                     PopupWindow.OnDismissListener dismissListener) {
        this.activity = activity;
        this.achorView = achorView;
        this.blankGroundAddress = blankGroundAddress;
        this.listener = listener;
        createPopupWindow(dismissListener);
    }

    public void setOnResActionListener(OnResActionListener listener) {
        this.listener = listener;
    }


    public void popup() {
        // Placed at the bottom centre of the anchor's window, 24 px above the bottom edge.
        popupWindow.showAtLocation(achorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 24);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void createPopupWindow(PopupWindow.OnDismissListener dismissListener) {

        //加载布局
        View popupView = LayoutInflater.from(activity).inflate(R.layout.dialog_gisaround, null);
        //获取屏幕的宽高
        Point point = new Point();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getSize(point);

        // Leaves 32 px on each side. For example, on a 1080 px wide display the popup is 1016 px
        // wide.
        int width = point.x - 32 * 2;

        //创建popupWindow
        popupWindow = new PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置背景透明度
        Window window = activity.getWindow();
        // The dim is applied when the window is built, before popup is called. Only the dismiss
        // handler below restores alpha to 1.
        window.getAttributes().alpha = 0.7f;
        window.setAttributes(window.getAttributes());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.getWindow().getAttributes().alpha = 1f;
                activity.getWindow().setAttributes(activity.getWindow().getAttributes());
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        // The constructor requested a focusable window, but focus is turned off here, and taps
        // outside do not close it.
        popupWindow.setFocusable(false);
    }

    /**
     * Labels goHere, makes it visible and sends its taps to the listener. The listener is read at
     * tap time, so a later setOnResActionListener still takes effect.
     */
    public void setVisibleGoHere() {
        if (goHere != null) {
            goHere.setText("到故障点");
            goHere.setVisibility(View.VISIBLE);
            goHere.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.goHere();
                    }
                }
            });
        }
    }


    public interface OnResActionListener {
        void onResDetail();

        void onFault();

        void onSurvey();

        void goHere();
    }
}
