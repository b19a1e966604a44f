/*
 * Two-level bitmap cache keyed by a sanitised URL: soft references in memory and PNG files in the
 * app cache directory. Reads check memory first and copy disk hits into memory. Writes reach
 * memory at once and reach disk through a single background thread, so a bitmap can be in memory
 * before its file exists.
 */
package com.welmenix.bocop.container.favor;

import android.content.Context;
import android.graphics.Bitmap;

import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.BitmapUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片缓存,分别为内存和磁盘缓存
 */
public class ImageCache {
    /**
     * Absolute path ending in a slash, so file names are appended directly.
     */
    String cacheDir;

    /**
     * 内存缓存
     */
    private ConcurrentHashMap<String, SoftReference<Bitmap>> memoryCache;

    /**
     * 磁盘目录是否可用
     */
    boolean diskCacheAvailable = false;

    private static ImageCache instance;

    /**
     * Lazily creates one shared instance; the context of the first call decides the directory, and
     * later contexts are ignored.
     */
    public static ImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCache(context);
        }
        return instance;
    }

    private ExecutorService executor;

    public ImageCache(Context context) {
        memoryCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>();
        // Uses the application context's cache directory, and the passed context itself is not
        // stored.
        cacheDir = context.getApplicationContext().getCacheDir().getAbsolutePath()
                + "/bocop_bitmap_cache/";
        File cacheDirFile = new File(cacheDir);
        cacheDirFile.mkdirs();
        // Disk caching stays off for the life of the instance if the directory cannot be created.
        diskCacheAvailable = cacheDirFile.exists();

        executor = Executors.newSingleThreadExecutor();
    }

    public Bitmap getBitmap(String url) {
        Bitmap bitmap = getMemoryBitmap(url);
        Logger.d("get url ===" + url + "," + (bitmap == null));
        if (bitmap == null) {
            bitmap = getDiskBitmap(url);
            if (bitmap != null) {
                cacheInMemory(url, bitmap);
            }
        }
        return bitmap;
    }

    public void putBitmap(String url, Bitmap bitmap) {
        cacheInMemory(url, bitmap);
        saveToDisk(url, bitmap);
    }

    private void cacheInMemory(String url, Bitmap bitmap) {
        Logger.d("cacheBitmapToMemory url --- " + url);
        memoryCache.put(toCacheKey(url), new SoftReference<Bitmap>(bitmap));
    }

    private void saveToDisk(String url, Bitmap bitmap) {
        executor.execute(new DiskWriteTask(this, url, bitmap));
    }

    private Bitmap getMemoryBitmap(String url) {
        Bitmap bitmap = null;
        SoftReference<Bitmap> reference = memoryCache.get(toCacheKey(url));
        // The garbage collector may clear soft references, so a key that is present can still
        // yield null and fall through to the disk lookup.
        if (reference != null)
            bitmap = reference.get();
        return bitmap;
    }

    private Bitmap getDiskBitmap(String url) {
        Bitmap bitmap = null;
        if (diskCacheAvailable) {
            String sdPath = diskPathFor(url);

            if (new File(sdPath).exists()) {
                bitmap = BitmapUtils.readBitmap(sdPath);
            }
        }
        return bitmap;
    }

    private String diskPathFor(String url) {
        return cacheDir + toCacheKey(url);
    }

    final String toCacheKey(String url) {
        if (url == null)
            throw new RuntimeException("url不能为空");
        return url.replaceAll("[.:/,%?&=]", "+").replaceAll("[+]+", "+");
    }
}
