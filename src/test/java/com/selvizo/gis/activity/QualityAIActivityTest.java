/*
 * Runs the quality AI flow end to end. The route opens QualityAIActivity, and a first menu pick
 * sets the check type. A second pick starts QualityAiCameraActivity for result, with ImageCamera
 * pointed at a picture file before the take button is pressed. The camera's result is handed back
 * with receiveResult, and submitting then waits for the TipsDialog that carries the verdict. The
 * picture is written into a TemporaryFolder by AiIdentificationActivityTest.picture, and tearDown
 * clears the camera source.
 */
package com.selvizo.gis.activity;

import static com.selvizo.gis.activity.AiIdentificationActivityTest.picture;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvizo.common.R;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.ui.base.dialog.TipsDialog;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.host.ImageCamera;
import com.selvizo.host.ShadowCameraView;
import com.selvizo.host.Wait;
import com.selvizo.host.backend.Backend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * App quality AI: a picture taken with its camera screen is analysed for the picked check.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowCameraView.class, instrumentedPackages = "com.otaliastudios.cameraview")
public class QualityAIActivityTest {

    /**
     * The folder and the picture written into it are deleted after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        // The source is static, so clearing it keeps this test's picture from reaching later
        // tests.
        ImageCamera.setSource(null);
    }

    @Test
    public void aPictureOfTheWorkGetsItsVerdict() throws Exception {
        Backend.reseed();
        SpUtils.encode("token", "tk-u001-7f3a9c");
        ActivityJumper.toAppQualityAI();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        QualityAIActivity activity = Robolectric.buildActivity(QualityAIActivity.class, started).setup().get();

        activity.mTvType.performClick();
        pick(0);
        assertEquals("施工工艺合规性", ((TextView) activity.mTvType).getText().toString());
        activity.mIvPic.performClick();
        // Menu row 0 of the second pick is the one that leads to the camera screen started for
        // result, as the next line expects.
        pick(0);
        ShadowActivity.IntentForResult toCamera = shadowOf(activity).getNextStartedActivityForResult();
        // Robolectric does not run a started activity by itself, so the camera screen is built
        // from the captured intent.
        QualityAiCameraActivity camera = Robolectric.buildActivity(QualityAiCameraActivity.class, toCamera.intent).setup().get();
        ImageCamera.setSource(picture(folder, "工艺:001,003").getPath());
        camera.btnTake.performClick();
        // The camera screen finishes itself only after the picture has been handled, which happens
        // later, so the test polls for it.
        Wait.until(camera::isFinishing);
        // This delivers the camera's result code and intent back to the first screen, as the
        // framework would on return.
        shadowOf(activity).receiveResult(toCamera.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // The clear icon becomes visible only once a picture is set, so this proves the returned
        // picture was accepted.
        assertEquals(View.VISIBLE, activity.mIvClean.getVisibility());

        activity.mBtnSubmit.performClick();

        // The verdict arrives later, so the test waits until the latest dialog is a TipsDialog
        // before reading its message.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof TipsDialog);
        Dialog verdict = ShadowDialog.getLatestDialog();
        assertEquals("施工工艺合规性：尾纤凌乱，分光器未固定",
                ((TextView) verdict.findViewById(R.id.tv_tips_message)).getText().toString());
    }

    /** Taps a row of the menu on screen. */
    private static void pick(int position) {
        // Idling lets the menu dialog opened by the previous click show.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_menu_list);
        // Dialog contents are not laid out here on their own. The list is measured at 600 wide, at
        // most 1200 high, and laid out so its rows get view holders; otherwise
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 600, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
