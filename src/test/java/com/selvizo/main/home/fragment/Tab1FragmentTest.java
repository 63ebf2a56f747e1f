/*
 * Checks that the first home tab, obtained through ActivityJumper and attached to a bare
 * Robolectric activity, fills its three lists with fixed counts: eight function tiles, three news
 * groups and four hot products.
 */
package com.selvizo.main.home.fragment;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selvizo.common.router.ActivityJumper;
import com.selvizo.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Tab1FragmentTest {

    @Test
    public void homeShowsFunctionTilesNewsGroupsAndHotProducts() {
        Fragment tab1 = ActivityJumper.getFragmentTab1();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow runs the transaction synchronously, so the fragment's view exists by the time
        // the lists are looked up below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab1).commitNow();

        assertEquals(8, ((RecyclerView) tab1.getView().findViewById(R.id.functionList)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) tab1.getView().findViewById(R.id.newsList)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) tab1.getView().findViewById(R.id.hotList)).getAdapter().getItemCount());
    }
}
