/*
 * Builds a bottom-sheet list dialog that shows any objects in a three-column grid, highlights the
 * entry whose text matches a given choice, and reports picks or cancel through OnListener. The
 * Builder inflates the layout and adapter in its constructor. setList loads data and arms a
 * one-shot layout listener, which posts run to cap the grid at three quarters of the screen height
 * once the real size is known. Item and cancel clicks dismiss first when auto-dismiss is on, then
 * call the listener.
 */
package com.selvizo.main.shop.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvizo.common.ui.adapter.BaseAdapter;
import com.selvizo.common.ui.adapter.MyAdapter;
import com.selvizo.common.ui.base.dialog.BaseDialog;
import com.selvizo.main.R;

import java.util.List;

public final class ChooseRegionDialog {

    /**
     * Callback for a pick or a cancel; onCancel is optional and does nothing by default.
     */
    public interface OnListener<T> {
        void onSelected(BaseDialog dialog, int position, T item);
        default void onCancel(BaseDialog dialog) {}
    }

    private static final class MenuAdapter extends MyAdapter<Object> {
        /**
         * Object whose toString marks the highlighted entry; null means nothing is highlighted.
         */
        private Object chooseObject;

        private MenuAdapter(Context context) {
            super(context);
        }

        public void setChooseObject(Object chooseObject) {
            this.chooseObject = chooseObject;
        }

        @NonNull
        @Override
        public MenuAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MenuAdapter.ViewHolder();
        }

        private final class ViewHolder extends BaseAdapter.ViewHolder {
            private final TextView mTextView;
            private final View mLineView;
            ViewHolder() {
                super(R.layout.menu_item);
                mTextView = findViewById(R.id.tv_menu_text);
                mLineView = findViewById(R.id.v_menu_line);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onBindView(int position) {
                mTextView.setText(MenuAdapter.this.getItem(position).toString());
                // Matching is by toString text, so distinct objects with equal text are all
                // highlighted.
                if(null != chooseObject && TextUtils.equals(MenuAdapter.this.getItem(position).toString(),chooseObject.toString())){
                    mTextView.setTextColor(getResources().getColor(R.color.colorAccent));
                }else{
                    mTextView.setTextColor(getResources().getColor(R.color.font_color2));
                }
                // The divider shows below every item except the last, and a single item is both
                // first and last, so it gets none. With three items, positions 0 and 1 show it and
                // position 2 hides it.
                if (position == 0) {
                    if (getItemCount() == 1) {
                        mLineView.setVisibility(View.GONE);
                    } else {
                        mLineView.setVisibility(View.VISIBLE);
                    }
                } else if (position == getItemCount() - 1) {
                    mLineView.setVisibility(View.GONE);
                } else {
                    mLineView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public static final class Builder extends BaseDialog.Builder<Builder>
            implements  BaseAdapter.OnItemClickListener, View.OnLayoutChangeListener, Runnable {

        private final RecyclerView mRecyclerView;

        private final TextView mCancelView;

        private final TextView mTitleView;

        private final MenuAdapter mAdapter;

        /**
         * Raw type, so any OnListener is accepted and items reach it unchecked.
         */
        private OnListener mListener;

        /**
         * When true, both item and cancel clicks close the dialog before the listener runs.
         */
        private boolean mAutoDismiss = true;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.menu_dialog);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);

            mRecyclerView = findViewById(R.id.rv_menu_list);
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            mCancelView = findViewById(R.id.tv_menu_cancel);
            mTitleView = findViewById(R.id.tv_ui_title);
            // Routes cancel clicks to onClick below.
            setOnClickListener(mCancelView);

            mAdapter = new MenuAdapter(getContext());
            mAdapter.setOnItemClickListener(this);
            mRecyclerView.setAdapter(mAdapter);
        }

        @Override
        public Builder setGravity(int gravity) {
            // Centered dialogs clear the cancel text and switch to a scale animation instead of
            // the bottom slide.
            switch (gravity) {
                case Gravity.CENTER_VERTICAL:
                case Gravity.CENTER:
                    setCancel(null);
                    setAnimStyle(BaseDialog.ANIM_SCALE);
                    break;
            }
            return super.setGravity(gravity);
        }

        public Builder setTitle(String title) {
            mTitleView.setText(title);
            mTitleView.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * Registers the layout listener on each call, so the height check runs once after the next
         * layout for every setList.
         */
        public Builder setList(List data, Object object) {
            mAdapter.setData(data);
            mAdapter.setChooseObject(object);
            mRecyclerView.addOnLayoutChangeListener(this);
            return this;
        }

        public Builder setCancel(@StringRes int id) {
            return setCancel(getString(id));
        }

        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            return this;
        }

        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // Dismissal happens before the callback, so the listener receives a dialog that is
            // already closing.
            if (mAutoDismiss) {
                dismiss();
            }
            if (view == mCancelView) {
                if (mListener != null) {
                    mListener.onCancel(getDialog());
                }
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            if (mAutoDismiss) {
                dismiss();
            }

            if (mListener != null) {
                mListener.onSelected(getDialog(), position, mAdapter.getItem(position));
            }
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Removing itself first makes the check one-shot; posting defers the resize until
            // after the layout pass in progress.
            mRecyclerView.removeOnLayoutChangeListener(this);
            post(this);
        }

        @Override
        public void run() {
            ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
            // Division runs before multiplication: a 2001-pixel screen gives 2001/4 = 500, times 3
            // = 1500.
            int maxHeight = getScreenHeight() / 4 * 3;
            // Taller grids are pinned at the cap and shorter ones go back to wrap content; params
            // are reset only when they differ, which avoids a needless relayout.
            if (mRecyclerView.getHeight() > maxHeight) {
                if (layoutParams.height != maxHeight) {
                    layoutParams.height = maxHeight;
                    mRecyclerView.setLayoutParams(layoutParams);
                }
            } else {
                if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mRecyclerView.setLayoutParams(layoutParams);
                }
            }
        }

        private int getScreenHeight() {
            // Reads the default display's full pixel height through the WindowManager service.
            WindowManager wm = getSystemService(WindowManager.class);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            return outMetrics.heightPixels;
        }
    }
}
