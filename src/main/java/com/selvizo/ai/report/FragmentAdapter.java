package com.selvizo.ai.report;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selvizo.common.ui.adapter.TabLayoutAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fixed fragments, each under the title at the same index.
 */
public class FragmentAdapter extends TabLayoutAdapter {

    public FragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<String> titles) {
        super(fm, titles.toArray(new String[0]), fragments);
    }
}
