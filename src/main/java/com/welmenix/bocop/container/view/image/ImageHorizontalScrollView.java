/*
 * Shows a horizontal row of images fetched from URLs, all sized to one common height and separated
 * by spacers. setImages rebuilds the row, and for each URL loadImage shows the placeholder and
 * hands an ImageLoadTask to a pool of four threads shared by all instances. Each task checks the
 * shared BitmapCache, downloads on a miss, caches any decoded bitmap and posts the result,
 * possibly null, through its ResultHandler, so the result is handled on the handler's thread
 * rather than the pool thread. The static cache is assigned in init, so a view must be constructed
 * before any task runs.
 */
package com.welmenix.bocop.container.view.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.utils.BitmapCache;
import com.welmenix.bocop.container.view.smartimage.TrustAllManager;
import com.dratania.ofa.utils.UnitUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * 图片左右滑动，显示图片配置.
 */
@SuppressLint("HandlerLeak")
public class ImageHorizontalScrollView extends RelativeLayout {

	private LinearLayout container;
	/**
	 * Shared by every instance, so at most four images download at once across all views; further
	 * tasks wait in the pool's queue.
	 */
	private static ExecutorService loaderPool = Executors.newFixedThreadPool(4);
	private ProgressBar progressBar;
	private Integer placeholderRes;
	String[] imageUrls;
	Context context;
	boolean ready;
	Integer errorRes;
	int imageHeight;
	ImageLoadCallback listener;
	/**
	 * Static and reassigned by each instance's init; ImageLoadTask.run reads it from pool threads,
	 * keyed by URL.
	 */
	private static BitmapCache bitmapCache;

	/**
	 * 一个加载url的task.
	 */
	public static class ImageLoadTask implements Runnable {
		private String url;
		private Context context;
		static TrustManager[] trustManagers = new TrustAllManager[] { new TrustAllManager() };
		private boolean cancelled = false;
		private ResultHandler resultHandler;
		static HostnameVerifier hostnameVerifier = new TrustAllHostnameVerifier();

		/**
		 * Handles results on the thread of the Looper it is bound to; subclasses override
		 * onBitmap, which this base class leaves empty.
		 */
		public static class ResultHandler extends Handler {

			@Override
			public void handleMessage(Message msg) {
				// msg.obj is the bitmap passed to deliver, and it is null when loading failed.
				onBitmap((Bitmap) msg.obj);
			}

			public void onBitmap(Bitmap bitmap) {

			}
		}

		public ImageLoadTask(Context context, String url) {
			this.context = context;
			this.url = url;
		}

		private static void setupSsl() {
			try {
				SSLContext sslContext = SSLContext.getInstance("TLS");
				sslContext.init(null, null, null);
				HttpsURLConnection.setDefaultSSLSocketFactory(sslContext
						.getSocketFactory());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Returns null on any failure: a bad URL or connection error is printed and caught, and a
		 * decode error yields null without a trace.
		 */
		private Bitmap download(String url) {
			try {

				URL u = new URL(url);

				HttpURLConnection conn = null;
				if ("https".equals(u.getProtocol().toLowerCase())) {
					setupSsl();
					conn = (HttpsURLConnection) u.openConnection();
				} else {
					conn = (HttpURLConnection) u.openConnection();
				}
				// The connection gives up after 10 seconds when connecting, or after 30 seconds
				// with no data while reading.
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(30000);

				// An inSampleSize of 2 makes the decoder halve each dimension, so an 800x600 image
				// arrives as 400x300, a quarter of the pixels.
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inDither = false; // Disable Dithering mode
				options.inPreferredConfig = null; // Tell the decoder to provide
				// us the best bitmap config available.
				options.inSampleSize = 2;
				Rect outPadding = new Rect(0, 0, 0, 0);

				Bitmap bitmap = null;
				try {
					// A decode exception is caught here and leaves bitmap null, so it never
					// reaches the outer catch.
					bitmap = BitmapFactory.decodeStream((InputStream) conn
							.getContent(), outPadding, options);
				} catch (Exception e) {
				}
				return bitmap;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		/**
		 * Looks in the cache first and downloads only on a miss. Only non-null bitmaps are cached,
		 * so a URL that failed is tried again on the next load. A null URL skips both steps.
		 */
		@Override
		public void run() {
			Bitmap bitmap = null;
			if (url != null) {
				bitmap = bitmapCache.get(url);
				if (bitmap == null) {
					bitmap = download(url);
					if (bitmap != null) {
						bitmapCache.put(url, bitmap);
					}
				}
			}

			// Null is delivered too, so the handler learns of failures as well as successes.
			deliver(bitmap);
		}

		public void setResultHandler(ResultHandler handler) {
			this.resultHandler = handler;
		}

		/**
		 * Sends a message with what 0 and the bitmap as obj. Nothing is sent if no handler was set
		 * or the task is cancelled.
		 */
		public void deliver(Bitmap bitmap) {
			if (resultHandler != null && !cancelled) {

				resultHandler.sendMessage(resultHandler.obtainMessage(0,
						bitmap));
			}
		}
	}

	public ImageHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public ImageHorizontalScrollView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	/**
	 * Called from both constructors. The inflated layout must contain the LinearLayout container
	 * and the ProgressBar pb, which the rest of the class uses without checking for null.
	 */
	private void init() {
		// 图像高度统一为170dp
		imageHeight = (int)UnitUtils.dip2px(context, 170);
		bitmapCache = BitmapCache.getInstance(context);
		View.inflate(context, R.layout.ui_image_horizontal_scrollview, this);
		container = (LinearLayout) findViewById(R.id.container);
		progressBar = (ProgressBar) findViewById(R.id.pb);
	}

	/**
	 * 间隔.
	 * 
	 * @return
	 */
	private View createSpacer() {
		// The width is 20 raw pixels, not dp. A new spacer is built on each call because one View
		// cannot sit in two places in the row.
		View spacer = new View(context);
		// 间隔宽度为20
		spacer.setLayoutParams(new LayoutParams(20,
				LayoutParams.MATCH_PARENT));
		return spacer;
	}

	/**
	 * 设置图像.
	 * 
	 * @param imageUrls
	 * @param progress
	 * @param error
	 */
	public void setImages(String[] imageUrls, Integer progress, Integer error) {

		// Null is rejected. An empty array returns before anything changes, leaving the previous
		// images and the progress bar as they were.
		if (imageUrls == null)
			throw new IllegalArgumentException("resIds can not be null...");
		if (imageUrls.length == 0)
			return;

		this.placeholderRes = progress;
		this.errorRes = error;

		this.imageUrls = imageUrls;
		this.ready = false;

		// Old views are dropped, but tasks already queued for them still run to completion.
		container.removeAllViews();

		// Each image is preceded by a spacer and one more spacer closes the row, so three URLs
		// give seven children: spacer, image, spacer, image, spacer, image, spacer.
		for (int i = 0; i < imageUrls.length; i++) {
			// 加入间隔
			container.addView(createSpacer());

			ImageView imageView = new ImageView(context);

			// With a placeholder, every image gets a fixed size from the placeholder's aspect
			// ratio at imageHeight; without one, it wraps its content.
			if (progress != null) {
				imageView.setLayoutParams(new LinearLayout.LayoutParams(
						resourceScaledWidth(placeholderRes, imageHeight),
						imageHeight));
			}else{
				imageView.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			}

			imageView.setClickable(true);

			// The listener identifies the clicked image by its index i, not by its URL.
			imageView.setOnClickListener(new ImageClickListener(this, i));

			loadImage(imageUrls[i], imageView, new ImageSizeCallback(this,
					imageView, error));

			container.addView(imageView);

			// 加入间隔
			if (i == imageUrls.length - 1) {
				container.addView(createSpacer());
			}
		}

		// The bar is hidden as soon as all loads are queued, not when they finish.
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * 获取原始图片资源宽度（宽度=原始宽度*目标高度/原始高度）.
	 * 
	 * @param id
	 * @param height
	 * @return
	 */
	public int resourceScaledWidth(Integer id, int height) {
		if (id == null) {
			return 0;
		}
		int width = 0;
		// Decodes the whole resource only to read its size, then scales the width with integer
		// division: a 200x100 placeholder at height 340 gives 200*340/100 = 680. A null id gives
		// 0.
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
		width = bitmap.getWidth() * height / bitmap.getHeight();
		// The bitmap is recycled at once, since only its dimensions were needed.
		bitmap.recycle();
		return width;
	}
	
	/**
	 * 获取bitmap宽度（宽度=原始宽度*目标高度/原始高度）.
	 * 
	 * @param bitmap
	 * @param height
	 * @return
	 */
	public int bitmapScaledWidth(Bitmap bitmap, int height) {
		if (bitmap == null) {
			return 0;
		}
		int width = 0;
		// Uses the same integer arithmetic as resourceScaledWidth, but the caller keeps the
		// bitmap, so it is not recycled.
		width = bitmap.getWidth() * height / bitmap.getHeight();
		return width;
	}
	/**
	 * 异步加载图片，加载前先显示加载中的资源.
	 * 
	 * @param url
	 * @param imageView
	 * @param finishedHandler
	 */
	private void loadImage(String url, final ImageView imageView,
			final ImageLoadTask.ResultHandler finishedHandler) {
		// A null URL gets neither a placeholder nor a task, so that ImageView stays empty.
		if (url == null)
			return;
		if (placeholderRes != null) {
			imageView.setImageResource(placeholderRes);
		}

		// The task's handler is an ImageLoadHandler that wraps finishedHandler, so the size
		// callback receives the result through it.
		ImageLoadTask task = new ImageLoadTask(context, url);
		task
				.setResultHandler(new ImageLoadHandler(this, imageView,
						finishedHandler));

		loaderPool.execute(task);
	}

}
