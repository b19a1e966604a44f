package com.welmenix.bocop.container.favor;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 磁盘缓存任务
 */
class DiskWriteTask implements Runnable {
    final ImageCache cache;
    final String url;
    final Bitmap bitmap;

    DiskWriteTask(ImageCache cache, String url, Bitmap bitmap) {
        this.cache = cache;
        this.url = url;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (cache.diskCacheAvailable) {
            BufferedOutputStream localBufferedOutputStream = null;
            try {
                localBufferedOutputStream = new BufferedOutputStream(
                        new FileOutputStream(new File(cache.cacheDir, cache.toCacheKey(url))),
                        2048);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100,
                        localBufferedOutputStream);
            } catch (FileNotFoundException localFileNotFoundException) {
                localFileNotFoundException.printStackTrace();
            } finally {
                if (localBufferedOutputStream != null)
                    try {
                        localBufferedOutputStream.flush();
                        localBufferedOutputStream.close();
                    } catch (IOException localIOException3) {
                    }
            }
        }
    }
}
