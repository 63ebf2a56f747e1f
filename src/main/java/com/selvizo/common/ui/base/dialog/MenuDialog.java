/*
 * Builds a pick list on BaseDialog.Builder. The constructor inflates the menu layout and wires a
 * RecyclerView to a MenuAdapter whose rows print each item's toString. It also registers the
 * builder as the listener for cancel-button clicks and for row clicks. Callers chain setTitle,
 * setList, setGravity and setListener before showing the dialog. A row click or a cancel click
 * dismisses the dialog and then reports to the listener: a row through onSelected with its
 * position and text, and the cancel button through onCancel.
 */
package com.selvizo.common.ui.base.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvizo.common.R;
import com.selvizo.common.ui.adapter.BaseAdapter;
import com.selvizo.common.ui.adapter.MyAdapter;

import java.util.List;

/**
 * A list to pick one row from; each row shows its item's toString.
 */
public final class MenuDialog {

    public interface OnListener<T> {

        void onSelected(BaseDialog dialog, int position, T item);

        default void onCancel(BaseDialog dialog) {
        }
    }

    private static final class MenuAdapter extends MyAdapter<Object> {

        private MenuAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder();
        }

        private final class ViewHolder extends BaseAdapter.ViewHolder {
            private final TextView mTextView;
            private final View mLineView;

            ViewHolder() {
                super(R.layout.menu_item);
                mTextView = findViewById(R.id.tv_menu_text);
                mLineView = findViewById(R.id.v_menu_line);
            }

            @Override
            public void onBindView(int position) {
                mTextView.setText(getItem(position).toString());
                // Hides the divider on the last row only: with three items, rows 0 and 1 show it,
                // and row 2 (getItemCount() - 1) does not.
                mLineView.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
            }
        }
    }

    public static final class Builder extends BaseDialog.Builder<Builder> implements BaseAdapter.OnItemClickListener {

        private final TextView mTitleView;
        private final TextView mCancelView;
        private final MenuAdapter mAdapter;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.menu_dialog);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            RecyclerView recyclerView = findViewById(R.id.rv_menu_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            mTitleView = findViewById(R.id.tv_ui_title);
            mCancelView = findViewById(R.id.tv_menu_cancel);
            setOnClickListener(mCancelView);
            mAdapter = new MenuAdapter(context);
            mAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(mAdapter);
            // This call must come after mCancelView is found, because the overridden setGravity
            // touches that view. BOTTOM keeps the slide-up animation and the cancel button.
            setGravity(Gravity.BOTTOM);
        }

        /**
         * A centred menu scales in and has no cancel button; otherwise it slides up from the bottom.
         */
        @Override
        public Builder setGravity(int gravity) {
            // Only these two gravities change anything, and the change is one-way: calling
            // setGravity(Gravity.BOTTOM) after CENTER still leaves the cancel button hidden and
            // the scale animation set.
            if (gravity == Gravity.CENTER || gravity == Gravity.CENTER_VERTICAL) {
                mCancelView.setVisibility(View.GONE);
                setAnimStyle(BaseDialog.ANIM_SCALE);
            }
            return super.setGravity(gravity);
        }

        public Builder setTitle(String title) {
            mTitleView.setText(title);
            mTitleView.setVisibility(View.VISIBLE);
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder setList(List data) {
            // The raw list goes straight to the adapter, so items of any type are accepted and
            // shown through toString.
            mAdapter.setData(data);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            dismiss();
            // A click on any view other than mCancelView only dismisses the dialog.
            if (v == mCancelView && mListener != null) {
                mListener.onCancel(getDialog());
            }
        }

        /**
         * The listener gets the row's text as shown, so it can be typed OnListener&lt;String&gt;
         * whatever the items are.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // Dismissal happens before the callback, so the listener receives a dialog that is
            // already dismissed.
            dismiss();
            if (mListener != null) {
                mListener.onSelected(getDialog(), position, mAdapter.getItem(position).toString());
            }
        }
    }
}
