package com.selvizo.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CodeUtilsTest {

    @Before
    public void setUp() {
        CodeUtils.getInstance().setCode(null);
    }

    @Test
    public void drawingKeepsTheCodeTheServerSent() {
        // LoginActivity sets the server's code, draws it, then checks the typed text against it.
        CodeUtils.getInstance().setCode("7K3Q");
        CodeUtils.getInstance().createBitmap();
        assertEquals("7K3Q", CodeUtils.getInstance().getCode());
    }

    @Test
    public void withoutACodeARandomOneIsMadeAndKept() {
        CodeUtils.getInstance().createBitmap();
        String code = CodeUtils.getInstance().getCode();
        assertTrue(code.matches("[0-9A-Z]{4}"));
    }

    @Test
    public void theBitmapShowsMoreThanItsBackground() {
        CodeUtils.getInstance().setCode("AB12");
        Bitmap bitmap = CodeUtils.getInstance().createBitmap();
        int background = bitmap.getPixel(0, 0);
        int differing = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) != background) {
                    differing++;
                }
            }
        }
        assertNotEquals(0, differing);
    }
}
