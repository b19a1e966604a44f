/*
 * Writes one bitmap into ImageCache's disk directory as a PNG file named by the cache key of its
 * URL. ImageCache queues it on its single-thread executor, so writes run off the caller's thread
 * and in submission order.
 */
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
        // Skipped entirely when the cache directory could not be created.
        if (cache.diskCacheAvailable) {
            BufferedOutputStream outputStream = null;
            try {
                outputStream = new BufferedOutputStream(
                        new FileOutputStream(new File(cache.cacheDir, cache.toCacheKey(url))),
                        2048);
                // PNG is lossless, so the quality argument of 100 has no effect; an existing file
                // with the same key is overwritten.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100,
                        outputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (outputStream != null)
                    try {
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e) {
                    }
            }
        }
    }
}
