package com.welmenix.bocop.base.core.request.download;

/**
 * 下载状态发生改变时触发的回调监听器。
 * 
 * 所有回调都通过创建下载器时所在线程的 Handler 投递。
 * 
 * @see Downloader
 */
public interface DownloadListener {

    /**
     * 当下载的状态发生改变时被回调。
     */
    void onStateChanged(DownloadState state);

    /**
     * 获取 Content-Length 结束后回调，success 表示是否获取成功。
     */
    void onProgress(boolean success, long contentLength, long tempFileLenght);
}
