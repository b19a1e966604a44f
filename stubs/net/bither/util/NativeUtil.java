package net.bither.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the bither libjpeg JNI helper, which no registry serves: saves a Bitmap as JPEG
 * with Bitmap.compress.
 */
public class NativeUtil {

    /**
     * Writes bitmap as a JPEG of the given quality (0-100) to path. optimize (libjpeg's Huffman
     * optimisation) has no counterpart in Bitmap.compress.
     */
    public static void compressBitmap(Bitmap bitmap, int quality, String path, boolean optimize) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                throw new IOException("JPEG compress failed: " + path);
            }
        }
    }
}
