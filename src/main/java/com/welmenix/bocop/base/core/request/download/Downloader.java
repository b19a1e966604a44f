/*
 * Building a Downloader immediately starts a thread that fetches the length and reports it through
 * onProgress. start2 starts another thread that downloads into the .part file. contentLength,
 * running and request are shared between those threads and callers of stop or cancel. Listener
 * callbacks are posted to a Handler bound to the constructing thread, which therefore needs a
 * Looper.
 */
package com.welmenix.bocop.base.core.request.download;

import android.content.Context;
import android.os.Handler;

import com.dratania.ofa.log.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 基于Apache的HttpClient实现的下载器，支持断点续传。
 * 
 * 内容先写入目标文件同目录下的 .part 临时文件，已有临时文件时通过 Range Header 续传，
 * 下载完成后将临时文件重命名为目标文件。
 */
public class Downloader {

	static final String TAG = Downloader.class.getSimpleName();

	private Context context;

	String url;

	/**
	 * Set by download and checked by the copy loop; stop clears it to end that loop. While it is
	 * true, notifyProgress posts nothing.
	 */
	boolean running;

	/**
	 * Zero means unknown; fetchContentLength only ever stores a positive value here.
	 */
	long contentLength;

	/**
	 * Kept so that stop can abort the in-flight GET; it is null until download runs.
	 */
	HttpGet request;

	private File targetFile;

	File tempFile;

	private List<DownloadListener> listeners;

	private Handler handler = new Handler();

	public Downloader(Context context, String url, File target) {
		this.context = context;
		this.url = url;
		this.targetFile = target;

		tempFile = new File(target.getParentFile(), target.getName() + ".part");
		listeners = new ArrayList<DownloadListener>();

		Logger.d(TAG, "目标文件: " + target);
		Logger.d(TAG, "临时文件: " + tempFile);

		// Starts in the constructor, so a listener added after this fetch finishes misses its
		// onProgress callback.
		startLengthFetch();
	}

	private void startLengthFetch() {
		Thread thread = new Thread(new DownloadLengthTask(this));
		thread.start();
	}

	public void start2() {
		Thread thread = new Thread(new DownloadTask(this));
		thread.start();
	}

	/**
	 * Example: with 1000 bytes already on disk, start and offset become 950 and the header reads
	 * bytes=950-<contentLength>, so the last 50 bytes are fetched again and overwritten in place.
	 * With an empty temp file, no Range is sent.
	 */
	final void download() throws IOException {
		long tempFileLen = tempFile.length();
		long offset = tempFileLen;
		long start = tempFileLen;
		running = true;

		Logger.d(TAG, "开始下载 url: " + url);
		HttpClient myClient = new DefaultHttpClient();
		request = new HttpGet(url);
		if (tempFile.length() > 0) {
			// 临时文件超过 100 字节时回退 50 字节再续传
			if (tempFileLen > 100) {
				start = tempFileLen - 50;
				offset = tempFile.length() - 50;
			}
			Logger.d(TAG, "上次中断时已下载的大小为: " + tempFile.length() + " url: " + url);
			request.addHeader("Range", "bytes=" + start + "-" + (contentLength > 0 ? String.valueOf(contentLength) : ""));
		}
		request.addHeader("Connection", "keep-alive");
		HttpResponse response;

		response = myClient.execute(request);
		int status = response.getStatusLine().getStatusCode();
		// A 200 means the whole body is coming, so writing restarts at offset 0. Any status other
		// than 200 or 206 fails the download.
		if (status == HttpStatus.SC_OK) {
			offset = 0;
		} else if (status != HttpStatus.SC_PARTIAL_CONTENT) {
			running = false;
			throw new IOException("HTTP " + status + " url: " + url);
		}
		HttpEntity entity = response.getEntity();

		// This comparison only selects a log message; it does not change the flow.
		final long len = tempFile.length();
		boolean ok = (len - 50 + entity.getContentLength()) == contentLength;
		if (ok) {
			Logger.d(TAG, "恢复下载: 长度一致 " + running);
		} else {
			Logger.d(TAG, "恢复下载: 长度不一致: " + entity.getContentLength() + running);
		}

		InputStream is = null;
		RandomAccessFile os = null;
		byte[] buffer = new byte[4096];
		int read;

		is = entity.getContent();
		os = new RandomAccessFile(tempFile, "rw");
		os.seek(offset);

		try {
			if (is != null) {
				// Each chunk is written at the file position and then reported with the temp
				// file's current length. The loop also exits once stop clears running.
				while ((read = is.read(buffer)) != -1 && running) {
					os.write(buffer, 0, read);
					Logger.d(TAG, "tempFile.len: " + tempFile.length());
					notifyState(new DownloadState(tempFile.length(), contentLength, null, null, false));
				}
				// Completes only once the temp file reaches contentLength (or, with an unknown
				// length, when the stream ends without stop()); a shorter stream leaves the .part
				// file for a later resume.
				if (contentLength > 0 ? tempFile.length() >= contentLength : running) {
					Logger.d(TAG, "下载 成功url: " + url);
					renameTempFile();
					notifyState(new DownloadState(tempFile.length(), contentLength, null, null, true));
				}
			}
		} catch (SocketException e) {
			// stop() 中止请求时直接结束本次下载
			if (running) {
				// Reached only when the socket failed without stop; the exception goes to
				// DownloadTask, which reports failure.
				running = false;
				throw e;
			}
		} finally {
			is.close();
			os.close();
		}

	}

	/**
	 * renameTo reports failure by returning false, so a failed move is only logged and the
	 * finished state is still sent.
	 */
	private void renameTempFile() {
		if (tempFile.renameTo(targetFile)) {
			Logger.d(TAG, "临时文件: " + tempFile + " 目标文件: " + targetFile + " 移动成功");
		} else {
			Logger.d(TAG, "临时文件: " + tempFile + " 目标文件: " + targetFile + " 移动失败");
		}
	}

	/**
	 * Aborting the request breaks the worker's blocking read. download swallows the resulting
	 * SocketException because running is already false.
	 */
	public void stop() {
		running = false;
		if (request != null) {
			request.abort();
		}
	}

	/**
	 * Deleting the .part file makes a later start2 begin from zero.
	 */
	public void cancel() {
		stop();

		deleteTempFile();

		notifyState(new DownloadState(false, true));
	}

	/**
	 * Issues a separate GET just to read Content-Length. A positive result is cached and not
	 * requested again.
	 */
	final long fetchContentLength() throws IOException {
		// A missing or non-positive Content-Length leaves this at 0, so every later call sends the
		// GET again.
		if (contentLength == 0) {
			HttpClient client = new DefaultHttpClient();
			HttpGet get = new HttpGet(url);

			HttpResponse response = client.execute(get);
			long len = response.getEntity().getContentLength();
			if (len > 0) {
				contentLength = len;
			}
			Logger.d(TAG, "ContentLenght: " + contentLength + " url: " + url);

		}
		return contentLength;
	}

	public void addListener(DownloadListener listener) {
		listeners.add(listener);
	}

	private void deleteTempFile() {
		if (tempFile.delete()) {
			Logger.d(TAG, "临时文件删除成功: " + tempFile);
		} else {
			Logger.d(TAG, "临时文件删除失败: " + tempFile);
		}
	}

	/**
	 * Posts one StateNotifyTask per listener, so each onStateChanged runs later on the handler's
	 * thread, in posting order.
	 */
	void notifyState(DownloadState state) {
		if (listeners == null || listeners.size() == 0) {
			return;
		}

		for (int i = 0; i < listeners.size(); i++) {
			DownloadListener listener = listeners.get(i);
			StateNotifyTask notifyTask = new StateNotifyTask(this, listener, state);
			handler.post(notifyTask);
		}
	}

	/**
	 * Progress from the length fetch is dropped once a download has set running.
	 */
	final void notifyProgress(boolean success, long contentLength, long tempFileLenght) {
		if (running || listeners == null) {
			return;
		}
		for (int i = 0; i < listeners.size(); i++) {
			DownloadListener listener = listeners.get(i);
			handler.post(new ProgressNotifyTask(this, listener, success, contentLength, tempFileLenght));
		}
	}

	public long getContentLength2() {
		return contentLength;
	}

	public File getTargetFile() {
		return targetFile;
	}

}
