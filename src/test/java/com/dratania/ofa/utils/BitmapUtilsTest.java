package com.dratania.ofa.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilsTest {

    @Test
    public void roundAvatarIsSavedAndReadBackFromTheSameFolder() {
        Bitmap src = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.RED);
        Bitmap round = BitmapUtils.roundBitmap(src);
        assertEquals(40, round.getWidth());
        assertEquals(40, round.getHeight());
        assertEquals(0, Color.alpha(round.getPixel(0, 0)));
        assertEquals(Color.RED, round.getPixel(20, 20));

        assertNull(BitmapUtils.getBitmapFromSD("u1.jpg", "boc_container"));
        BitmapUtils.saveBitmap2Local("u1.jpg", "boc_container", round);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "boc_container/u1.jpg").exists());
        Bitmap read = BitmapUtils.getBitmapFromSD("u1.jpg", "boc_container");
        assertNotNull(read);
        assertEquals(40, read.getWidth());
        assertEquals(0, Color.alpha(read.getPixel(0, 0)));
    }
}
