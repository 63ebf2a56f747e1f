/*
 * Offers six fixed pipe choices in a bottom dialog. Each choice button reports a shape code and a
 * size to the listener and then closes, while the close icon only dismisses. setUiBeforShow turns
 * off closing by an outside tap, so the close icon and the choice buttons are the only ways to
 * close the dialog from within it.
 */
package com.selvizo.gis.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.selvizo.gis.R;

public final class DesignAddPipeDialog extends BottomBaseDialog<DesignAddPipeDialog> {
    private static final String SHAPE_CIRCLE = "5030500";//圆形
    private static final String SHAPE_SQUARE = "5030501";//方形

    private OnClickListener listener;

        /**
         * 构造函数
         *
         * @param context 上下文
         */
    public DesignAddPipeDialog(Context context, OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

        @Override
    public View onCreateView() {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_design_add_pipe, null);

            inflate.findViewById(R.id.close_iv).setOnClickListener(v -> dismiss());

            inflate.findViewById(R.id.pipe1).setOnClickListener(v -> handleClick(SHAPE_CIRCLE,1));
            inflate.findViewById(R.id.pipe5).setOnClickListener(v -> handleClick(SHAPE_CIRCLE,5));
            inflate.findViewById(R.id.pipe7).setOnClickListener(v -> handleClick(SHAPE_CIRCLE,7));

            inflate.findViewById(R.id.pipe2).setOnClickListener(v -> handleClick(SHAPE_SQUARE,2));
            inflate.findViewById(R.id.pipe4).setOnClickListener(v -> handleClick(SHAPE_SQUARE,4));
            inflate.findViewById(R.id.pipe9).setOnClickListener(v -> handleClick(SHAPE_SQUARE,9));

            return inflate;
        }

    /**
     * Without a listener a choice does nothing and the dialog stays open; with one, the listener
     * runs before dismiss.
     */
    private void handleClick(String shape,int size){
        if(null != listener){
            listener.onClick(shape, size);
            dismiss();
        }
    }

        @Override
        public void setUiBeforShow() {
            setCanceledOnTouchOutside(false);
        }

    public interface OnClickListener {
        /**
         * Receives the shape code as its first argument and the size number as its second.
         */
        void onClick(String cableArea,int cableAreaParam);
    }
}
