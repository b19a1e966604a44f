/*
 * Helpers for the remote photo and amount flows. formatAmount turns a cents string into a yuan
 * string with a "0.00" fallback. The other methods rotate a bitmap, save it as a JPEG under a
 * remote_photo folder on external storage, and save it then return its bytes as Base64.
 */
package com.welmenix.bocop.container.remote.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;
import android.util.Base64;

import com.dratania.ofa.log.Logger;
import com.welmenix.bocop.base.widget.AmountFormatter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import net.bither.util.NativeUtil;

public class ImageUtils {

    public static String formatAmount(String amount) {
        // Leading zeros are stripped, so "000150" is passed on as "150" and an all-zero input as
        // an empty string.
        amount = amount.replaceFirst("^0*", ""); // 过滤开头的0

        String result = AmountFormatter.centsToYuan(amount);
        // A null or empty result from the formatter becomes "0.00".
        if (result == null || result.equals("")) {
            return "0.00";
        }

        return result;
    }

    // 存储图片
    public static String saveBitmap(Bitmap bitmap, String name, int mQuality) {
        String destPath = "";
        String PATH = Environment.getExternalStorageDirectory() + "/remote_photo/";
        File file = new File(PATH);
        // mkdir creates only this last folder, so the external storage root must already exist.
        if (!file.exists()) {
            file.mkdir();
        }
        try {
        	NativeUtil.compressBitmap(bitmap, mQuality, new File(file, name + ".jpg").getAbsolutePath(), true);
            // destPath is set only after compression returns, so a failure leaves it empty.
            destPath = PATH + name + ".jpg";
            Logger.e("存储完毕");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("存储失败");
        }
        return destPath;
    }

    // 旋转照片
    public static Bitmap rotateBitmap(Bitmap bitmap, float rotationDegree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationDegree);
        // A new bitmap covering the whole source is drawn through the rotation matrix; the source
        // bitmap is not changed.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    // 将照片存入本地并且转化为Base64
    public static String saveAndEncodeBase64(Bitmap bitmap, String imgCardFile) {
        String encodeBase64 = null;
        if (bitmap != null) {
            FileOutputStream fos = null;
            InputStream input = null;
            try {
                // The folder is not created here, so createNewFile throws when remote_photo is
                // missing, and the method then returns null.
                String imagePath = Environment.getExternalStorageDirectory() + "/remote_photo/" + imgCardFile;
                File file = new File(imagePath);
                file.createNewFile();
                fos = new FileOutputStream(file);
                // The file is written as a JPEG at quality 100 and then read back, so the Base64
                // text encodes the stored file, not the raw pixels.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                input = new FileInputStream(file);
                // 创建一个跟文件一样大小的字节数组
                byte[] buffer = new byte[input.available()];
                // 将文件中文件内容读入字节数组中
                input.read(buffer);
                // 计算Base64编码
                encodeBase64 = Base64.encodeToString(buffer, Base64.DEFAULT);
                if (encodeBase64 != null) {
                    // Base64.DEFAULT breaks lines, so tabs, newlines and carriage returns are
                    // removed to give one unbroken string.
                    encodeBase64 = encodeBase64.replaceAll("[\\t\\n\\r]", "");
                }
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The result is null when the bitmap is null or any step throws.
        return encodeBase64;
    }
}
