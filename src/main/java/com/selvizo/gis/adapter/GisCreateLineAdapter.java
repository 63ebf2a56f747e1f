/*
 * Presents DesignTypeBean.ListBean types as selectable chips, where at most one item has choose
 * set to 1 after updateChoose runs. Tapping an unselected chip marks it chosen and clears all the
 * others. The list is then redrawn, and the item is passed to the CreateLineChoose callback.
 */
package com.selvizo.gis.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.model.entity.DesignTypeBean;
import com.selvizo.gis.R;

import java.util.List;

public class GisCreateLineAdapter extends BaseQuickAdapter<DesignTypeBean.ListBean, BaseViewHolder> {
    private CreateLineChoose createLineChoose;

    public void setCreateLineChoose(CreateLineChoose createLineChoose) {
        this.createLineChoose = createLineChoose;
    }

    public GisCreateLineAdapter(List<DesignTypeBean.ListBean> data) {
        super(R.layout.group_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DesignTypeBean.ListBean item) {
        helper.setText(R.id.content_tv, item.getTypename());

        TextView view = helper.getView(R.id.content_tv);

        // Any non-zero choose value draws the chip as selected.
        if (item.getChoose() == 0) {
            view.setSelected(false);
        } else view.setSelected(true);

        helper.setOnClickListener(R.id.content_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the chip that is already chosen does nothing, so the callback fires only
                // when the choice changes.
                if (item.getChoose() == 0) {
                    // The position is read from the holder at click time, not captured when the
                    // row was bound.
                    updateChoose(helper.getPosition());
                    if (createLineChoose != null) createLineChoose.createLine(item);
                }
            }
        });
    }

    /**
     * Sets choose to 1 at pos and to 0 everywhere else, then redraws the whole list. A pos outside
     * the data, such as -1, clears every item.
     */
    public void updateChoose(int pos) {
        for (int i = 0; i < getData().size(); i++) {
            if (i == pos) {
                getData().get(i).setChoose(1);
            } else getData().get(i).setChoose(0);
        }
        notifyDataSetChanged();

    }

    /**
     * The callback receives the newly chosen type after the list has already been updated.
     */
    public interface CreateLineChoose {
        public void createLine(DesignTypeBean.ListBean owerBean);
    }

}
