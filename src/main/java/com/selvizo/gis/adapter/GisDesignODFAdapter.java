/*
 * Presents COPointRes entries by resource name as single-choice chips in item_choose_tx. Tapping
 * an unchosen chip sets its choose to 1, clears the rest and redraws the list. The entry then goes
 * to the OCOwerChoose callback declared in this adapter, if one is set.
 */
package com.selvizo.gis.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.model.response.COPointRes;
import com.selvizo.gis.R;

import java.util.List;

public class GisDesignODFAdapter extends BaseQuickAdapter<COPointRes, BaseViewHolder> {
    private OCOwerChoose createLineChoose;

    public void setCreateLineChoose(OCOwerChoose createLineChoose) {
        this.createLineChoose = createLineChoose;
    }

    public GisDesignODFAdapter(List<COPointRes> data) {
        super(R.layout.item_choose_tx, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, COPointRes item) {
        helper.setText(R.id.content_tv, item.getResname());

        TextView view = helper.getView(R.id.content_tv);

        // Any non-zero choose value draws the chip as selected.
        if (item.getChoose() == 0) {
            view.setSelected(false);
        } else view.setSelected(true);

        helper.setOnClickListener(R.id.content_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the chip that is already chosen does nothing, so the callback fires once
                // per change of choice.
                if (item.getChoose() == 0) {
                    // The position is read from the holder when the click happens, not captured at
                    // bind time.
                    updateChoose(helper.getPosition());
                    if (createLineChoose != null) createLineChoose.ocChoose(item);
                }
            }
        });
    }

    /**
     * Sets choose to 1 for the entry at pos and to 0 for all others, then redraws the list. A pos
     * of -1 or past the end leaves nothing chosen.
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
     * This interface is separate from the one of the same name in GisDesignOCOwerAdapter, because
     * it carries a COPointRes.
     */
    public interface OCOwerChoose {
        public void ocChoose(COPointRes owerBean);
    }

}
