package com.brabevia.kmlib.kmcommon.view;

import android.content.Context;
import android.widget.ListView;

/**
 * The preview list: one label a row, a tap selects it.
 */
public class KMListView extends ListView {

    public KMListView(Context context) {
        super(context);
        setChoiceMode(CHOICE_MODE_SINGLE);
    }
}
