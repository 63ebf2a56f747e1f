/*
 * Popup menu that lists MenuBean names in a vertical RecyclerView with an upward arrow, dims the
 * screen behind it while open, and reports the tapped item. The Builder constructor sets up the
 * list, adapter, arrow and dimming. setListData replaces the rows. setListener decides whether
 * taps are reported and whether they close the popup.
 */
package com.selvizo.gis.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.ui.base.action.AnimAction;
import com.selvizo.common.ui.base.dialog.BasePopupWindow;
import com.selvizo.gis.R;
import com.selvizo.gis.bean.MenuBean;
import com.selvizo.gis.utils.ArrowDrawable;

import java.util.List;

public final class ListMenuPopup {

    public interface OnListener<T> {

        /**
         * 点击条目时回调
         */
        void onSelected(BasePopupWindow popupWindow, int position, T item);
    }

    public static final class Builder extends BasePopupWindow.Builder<Builder> {

        private final ListAdapter mAdapter;
        /**
         * Raw type, so onSelected receives the MenuBean as an untyped item.
         */
        private OnListener mListener;

        public Builder(Context context) {
            super(context);

            RecyclerView mListView = new RecyclerView(context);
            mListView.setLayoutManager(new LinearLayoutManager(context));
            mListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setContentView(mListView);

            mAdapter = new ListAdapter();
            mListView.setAdapter(mAdapter);
            // A tap only counts when a listener is set. The listener gets the popup, the position
            // and the bean, and then the popup closes. Without a listener, a tap leaves the popup
            // open.
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (mListener != null) {
                    MenuBean item = mAdapter.getItem(position);
                    mListener.onSelected(getPopupWindow(), position, item);
                    dismiss();
                }
            });

            // 设置一个箭头给这个 PopupWindow
            new ArrowDrawable.Builder(context)
                    .setArrowOrientation(Gravity.TOP)
                    .setArrowGravity(Gravity.CENTER)
                    .setBackgroundColor(Color.WHITE)
                    .apply(mListView);

            // 设置背景昏暗度为 40%
            setBackgroundDimAmount(0.4f);

            // Resets the dim to 0 when the popup closes, undoing the 0.4 set above.
            addOnDismissListener(popupWindow -> setBackgroundDimAmount(0f));
        }

        public Builder setListData(List<MenuBean> list){
            mAdapter.setNewData(list);
            return this;
        }

        @Override
        public Builder setGravity(int gravity) {
            // A centred gravity forces the scale animation before the gravity is passed to the
            // base builder. Other gravities keep whatever animation was already set.
            if (gravity == Gravity.CENTER_VERTICAL || gravity == Gravity.CENTER) {
                // 强制设置成居中动画
                setAnimStyle(AnimAction.ANIM_SCALE);
            }
            return super.setGravity(gravity);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Binds each MenuBean's name into the text view of item_line_menu.
         */
        static class ListAdapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> {

            public ListAdapter() {
                super(R.layout.item_line_menu
            );
            }

            @Override
            protected void convert(BaseViewHolder holder, MenuBean data) {
                holder.setText(R.id.text, data.getName());
            }
        }
    }
}
