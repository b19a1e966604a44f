/*
 * Snapshot handed to DownloadListener.onStateChanged. The five-argument constructor describes
 * progress or completion; the two-flag constructor describes failure or cancellation. Fields a
 * constructor does not set keep their defaults of zero, empty string or false.
 */
package com.welmenix.bocop.base.core.request.download;

import java.io.Serializable;

public class DownloadState implements Serializable {

    public DownloadState(long downloaded, long total, String label, String note, boolean finished) {
        this.downloaded = downloaded;
        this.total = total;
        this.label = label;
        this.note = note;
        this.finished = finished;
    }

    /**
     * DownloadTask passes (true, false) on failure; Downloader.cancel passes (false, true).
     */
    public DownloadState(boolean error, boolean cancelled) {
        this.failed = error;
        this.cancelled = cancelled;
    }

    private long downloaded = 0;

    private long total = 0;

    private String label = "";

    private String note = "";

    private boolean finished = false;

    private boolean cancelled = false;

    private boolean failed = false;

    public long getDownloaded() {
        return downloaded;
    }

    public long getTotal() {
        return total;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isFailed() {
        return failed;
    }

}
