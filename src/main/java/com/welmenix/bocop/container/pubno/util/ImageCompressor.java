package com.welmenix.bocop.container.pubno.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.welmenix.bocop.base.config.ServerConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 公众号图片：logo 地址，以及网页选取的照片压缩成 jpg。
 */
public class ImageCompressor {

    /** logo 为完整地址时原样返回，否则为服务器上的相对路径 */
    public static String getImageUrl(String logo) {
        if (logo == null || logo.length() == 0 || logo.startsWith("http")) {
            return logo;
        }
        return ServerConfig.ENVIRONMENT.serverUrl + "/" + logo;
    }

    /** 按 quality 压缩为 app_container/NAME.jpg，返回其路径 */
    public static String compress(Bitmap bitmap, String name, int quality) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/app_container");
        dir.mkdirs();
        File file = new File(dir, name + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }
}
