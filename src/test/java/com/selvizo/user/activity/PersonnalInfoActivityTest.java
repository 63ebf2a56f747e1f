/*
 * Checks the personal info screen in one test. A name and id stored through SpUtils before the
 * route is opened must appear on it. Then a red PNG written to the app's files directory is
 * returned as the result of the image picker that the avatar row starts. The screen must copy that
 * file byte for byte into a picker folder in the cache directory, and show the decoded picture in
 * the avatar view.
 */
package com.selvizo.user.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.host.Wait;
import com.selvizo.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * The personal info screen from its route: the stored user, and an avatar picked through the
 * system picker (the picture is decoded, so real pixels).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonnalInfoActivityTest {

    @Test
    public void showsTheStoredUserAndThePickedAvatar() throws Exception {
        // Stored before the screen is created, because the screen is expected to show these values
        // right after setup.
        SpUtils.encode("user_name", "张工");
        SpUtils.encode("user_id", "u001");
        ARouter.getInstance().build(RouterPath.User.uesrInfo).navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonnalInfoActivity.class.getName(), started.getComponent().getClassName());
        PersonnalInfoActivity activity = Robolectric.buildActivity(PersonnalInfoActivity.class, started).setup().get();
        assertEquals("张工", ((TextView) activity.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("u001", ((TextView) activity.findViewById(R.id.tv_uid)).getText().toString());

        File picture = new File(activity.getFilesDir(), "me.png");
        // A 64 by 64 image filled with one colour. NATIVE graphics mode makes compress write a
        // real PNG and decoding give back real pixels, so any pixel checked later can only be red.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.line_avatar).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // Takes the intent the avatar click started for a result; it must be an ACTION_GET_CONTENT
        // request for images.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Answers that request as the picker would, with RESULT_OK and the file's Uri, which
        // reaches the screen's result handling.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // listFiles gives null when the folder does not exist, so a missing copy fails here with
        // an exception rather than at the count.
        File[] copies = new File(activity.getCacheDir(), "picker").listFiles();
        assertEquals(1, copies.length);
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(copies[0].toPath()));
        ImageView avatar = activity.findViewById(R.id.iv_avatar);
        // The image loads asynchronously. The check polls until the view holds a bitmap whose
        // centre pixel, at half the drawable's intrinsic width and height, is red.
        Wait.until(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(avatar.getDrawable().getIntrinsicWidth() / 2,
                avatar.getDrawable().getIntrinsicHeight() / 2) == Color.RED);
    }
}
