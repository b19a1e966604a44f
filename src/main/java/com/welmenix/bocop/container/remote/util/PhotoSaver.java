/*
 * Saves a bitmap as a JPEG through NativeUtil into a remote_photo folder on external storage and
 * returns the saved path, using the same steps as ImageUtils.saveBitmap.
 */
package com.welmenix.bocop.container.remote.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.dratania.ofa.log.Logger;

import java.io.File;

import net.bither.util.NativeUtil;

public final class PhotoSaver {

    // 存储图片
    public static String saveBitmap(Bitmap bitmap, String name, int mQuality) {
        // An empty result means compression threw. Only the last folder level is created, and the
        // quality is passed to NativeUtil unchanged.
        String destPath = "";
        String PATH = Environment.getExternalStorageDirectory() + "/remote_photo/";
        File file = new File(PATH);
        if (!file.exists()) {
            file.mkdir();
        }
        try {
        	NativeUtil.compressBitmap(bitmap, mQuality, new File(file, name + ".jpg").getAbsolutePath(), true);
            // The path is rebuilt from PATH and matches the file passed to NativeUtil.compressBitmap.
            destPath = PATH + name + ".jpg";
            Logger.e("存储完毕");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("存储失败");
        }
        return destPath;
    }

}
