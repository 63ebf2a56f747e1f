/*
 * Opens the photo screen for building 10013 through the router from a bare activity, picks a
 * generated photo from the gallery, captions it, and checks the server through the app's own
 * provider. The steps come in a set order. The add tile opens a chooser, the chooser's second item
 * starts a pick for a result, and that result carries the file's URI. The link exists and the
 * caption field can be used only after the list has grown to two tiles. Pressing the confirm view
 * must finish the screen with RESULT_OK and store the caption on the linked file.
 */
package com.selvizo.gis.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selvizo.common.model.response.FileBean;
import com.selvizo.common.model.response.GisAroundItemBean;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.gis.R;
import com.selvizo.host.Wait;
import com.selvizo.host.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

/**
 * The photos of a map resource (/gis/add/pic): a picked photo is uploaded and linked, its caption
 * saved, and the map gets its result.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GisAddPicActivityTest {

    @Test
    public void aPickedPhotoIsLinkedAndItsCaptionSaved() throws Exception {
        Backend.reseed();
        SpUtils.encode("token", "tk-u001-7f3a9c");
        GisAroundItemBean building = new GisAroundItemBean();
        building.setResid("10013");
        building.setName("万达广场1栋");
        Activity map = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJumper.toGisAddPic(map, 291, building, "");
        Intent intent = shadowOf(map).getNextStartedActivityForResult().intent;
        GisAddPicActivity activity = Robolectric.buildActivity(GisAddPicActivity.class, intent).setup().get();
        // A building without photos shows a single tile, the add tile.
        assertEquals(1, activity.rvPic.getAdapter().getItemCount());

        // A 64×64 solid blue PNG in the app's files directory serves as the gallery picture.
        File picture = new File(activity.getFilesDir(), "wall.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the add tile, then "从相册选择"
        activity.rvPic.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // Delivers the gallery's answer to the screen as a result of the pick request, with the
        // file URI as the data.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // After the upload a photo tile joins the add tile, 1 + 1 = 2, and the server holds
        // exactly one link.
        Wait.until(() -> activity.rvPic.getAdapter().getItemCount() == 2);
        assertEquals(1, rels().size());
        // Running the looper lets the list lay out the new tile before its view holder is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        // The new photo now sits at position 0, and its tile holds the caption field.
        EditText caption = activity.rvPic.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_des);
        caption.setText("东侧外墙");
        activity.findViewById(R.id.tv_sure).performClick();

        Wait.until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("东侧外墙", rels().get(0).getDesc());
    }

    /** The building's linked files, as the app reads them. */
    private static List<FileBean> rels() {
        // Reads through the app's provider rather than the screen's state, so the assertions see
        // what the server stored.
        return GisMapScreens.gis().getFileRel(Collections.singletonMap("resId", "10013")).blockingFirst().getData();
    }

}
