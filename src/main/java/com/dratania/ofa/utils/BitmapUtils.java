package com.dratania.ofa.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.dratania.ofa.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具类；SD卡上的图片存放在外部存储根目录下的dirName文件夹
 */
public class BitmapUtils {

    private static final String TAG = BitmapUtils.class.getSimpleName();

    /**
     * 读取SD卡上dirName文件夹下的图片，不存在或解码失败时返回null
     */
    public static Bitmap getBitmapFromSD(String fileName, String dirName) {
        return readBitmap(getSDFile(dirName, fileName).getAbsolutePath());
    }

    /**
     * 按路径读取图片，不存在或解码失败时返回null
     */
    public static Bitmap readBitmap(String path) {
        if (StringUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 把图片保存到SD卡dirName文件夹下
     */
    public static void saveBitmap2Local(String fileName, String dirName, Bitmap bitmap) {
        saveBitmap(bitmap, getSDFile(dirName, fileName));
    }

    /**
     * 把图片保存到SD卡dirName文件夹下
     */
    public static void saveBitmapToSDCard(Bitmap bitmap, String dirName, String fileName) {
        saveBitmap(bitmap, getSDFile(dirName, fileName));
    }

    /**
     * 把图片保存到相册目录 DCIM/Camera
     */
    public static void saveBitmap2Camera(String fileName, Bitmap bitmap) {
        saveBitmap(bitmap, getSDFile("DCIM/Camera", fileName));
    }

    private static File getSDFile(String dirName, String fileName) {
        return new File(Environment.getExternalStorageDirectory() + "/" + dirName, fileName);
    }

    private static void saveBitmap(Bitmap bitmap, File file) {
        File dir = file.getParentFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            Logger.e(TAG, "保存图片失败：" + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Drawable转Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 按比例缩放图片
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 缩放图片到指定宽高
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        Matrix matrix = new Matrix();
        matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 裁剪为圆形图片（以短边为直径，居中）
     */
    public static Bitmap roundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int diameter = Math.min(width, height);
        Bitmap output = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawCircle(diameter / 2f, diameter / 2f, diameter / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int left = (width - diameter) / 2;
        int top = (height - diameter) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + diameter, top + diameter),
                new Rect(0, 0, diameter, diameter), paint);
        return output;
    }
}
