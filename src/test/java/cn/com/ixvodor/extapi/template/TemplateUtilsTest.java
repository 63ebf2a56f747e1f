/*
 * Robolectric tests of TemplateUtils.initLabels, which takes print XML and a callback and, as
 * these tests show, first opens a dialog of label size buttons. The first test collects the
 * visible buttons from the latest dialog's view tree and clicks one size. It then checks that a
 * single Label with the matching width reaches the callback. The second test passes a whole Label
 * element rather than bare Data. It checks only that the size dialog still appears instead of a
 * parse failure.
 */
package cn.com.ixvodor.extapi.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import cn.com.ixvodor.extapi.model.Label;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * A plain Application is configured, so the app's own Application class is not run for these
 * tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TemplateUtilsTest {

    @Test
    public void initLabels_theFiberLabelSizePickedIsTheOneHandedOver() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Bare Data/Print XML with code type 1011; the second test wraps the same Print block in a
        // Label whose entity type is also 1011.
        String xml = "<Data><Print><CodeType>1011</CodeType><Account>0771-12345678</Account>"
                + "<Time>2023-10-01</Time><SN>KD0001</SN></Print></Data>";
        List<Label> chosen = new ArrayList<>();

        // chosen::addAll gathers whatever list the callback hands over, so its size shows how many
        // labels the click produced.
        TemplateUtils.initLabels(activity, xml, chosen::addAll);
        List<Button> sizes = new ArrayList<>();
        // The dialog is found as ShadowDialog's latest one, so initLabels must have shown it by
        // the time it returns.
        buttons(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sizes);
        List<String> names = new ArrayList<>();
        for (Button b : sizes) {
            names.add(b.getText().toString());
        }
        // Compared as sets because button order in the view tree is not under test; the fourth
        // text is the dialog's extra button beside the three sizes.
        assertEquals(new HashSet<>(Arrays.asList("QS-02F", "QS-07F", "QS-05F", "取消")), new HashSet<>(names));
        sizes.get(names.indexOf("QS-05F")).performClick();

        assertEquals(1, chosen.size());
        // QS-05F is expected to give a label 64 wide; a delta of 0 demands an exact float.
        assertEquals(64f, chosen.get(0).labelWidth, 0f);
    }

    @Test
    public void initLabels_aLabelNamingItsOwnEntityTypeStillOffersTheSizes() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String xml = "<Label Name=\"CODE_1011\"><EntityTypeId>1011</EntityTypeId><PrintContents><Print>"
                + "<CodeType>1011</CodeType><Account>0771-12345678</Account><Time>2023-10-01</Time><SN>KD0001</SN>"
                + "</Print></PrintContents></Label>";

        TemplateUtils.initLabels(activity, xml, labels -> { });

        // Only the dialog's presence is checked: reaching the size choice means the Label wrapper
        // was accepted.
        assertNotNull("the size dialog, not a parse error", ShadowDialog.getLatestDialog());
        // Dismissed so this dialog is not left showing after the test.
        ShadowDialog.getLatestDialog().dismiss();
    }

    private static void buttons(View view, List<Button> out) {
        // isShown drops buttons that are hidden or sit in hidden parents, so only offered choices
        // are collected; the walk is depth first in child order.
        if (view instanceof Button && view.isShown()) {
            out.add((Button) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                buttons(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
