/*
 * Shows a row of images fetched by URL at a fixed height, and opens a full-screen pager of the
 * same URLs when one is tapped. Each load sets the placeholder and then runs a task on a pool
 * shared by all instances. The task checks the shared image cache, downloads on a miss, and posts
 * the bitmap through a Handler to the thread that asked. The result, or the error image, is then
 * shown and, while the resize flag is set, sized to the row height. Resizing is also what sets the
 * loaded flag that taps wait for.
 */
package com.welmenix.bocop.container.favor.view;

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

import com.welmenix.bocop.container.favor.ImageCache;
import com.welmenix.bocop.container.favor.R;
import com.dratania.ofa.utils.UnitUtils;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

@SuppressLint("HandlerLeak")
public class FavorImageHorizontalScrollView extends RelativeLayout {

	/**
	 * The context this view was constructed with; its pager dialog and adapter use it too.
	 */
	Context	appContext;
	private LinearLayout imageContainer;
	private Integer placeholderResId;
	private Integer errorResId;
	/**
	 * URLs from the last non-empty setImages call; the pager adapter reads its length and entries.
	 */
	String[] imageUrls;
	private int imageSize;
	/**
	 * False after setImages, and true once a result arrives while the resize flag is set; taps are
	 * ignored until then.
	 */
	boolean loaded;
	private ProgressBar progressBar;
	ImagePagerDialog dialog;

	/**
	 * Four worker threads shared by every instance, so at most four images load at once.
	 */
	private static ExecutorService threadPool = Executors.newFixedThreadPool(4);
	/**
	 * Static so the static load task can reach it; each instance reassigns it in initView.
	 */
	private static ImageCache imageCache;

	public FavorImageHorizontalScrollView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		appContext = context;
		this.initView();
	}

	public FavorImageHorizontalScrollView(final Context context) {

		super(context);
		appContext = context;
		this.initView();
	}

	private void initView() {
		this.imageSize = UnitUtils.dip2px(170);
		imageCache = ImageCache.getInstance(appContext);

		View.inflate(appContext, R.layout.favor_image_horizontal_scrollview, this);
		this.imageContainer = (LinearLayout) this.findViewById(R.id.favor_llt_container);
		this.progressBar = (ProgressBar) this.findViewById(R.id.favor_pb);

	}

	private View createSpacer() {
		View spacer = new View(appContext);
		spacer.setLayoutParams(new LayoutParams(20, LayoutParams.MATCH_PARENT));
		return spacer;
	}

	public void setImages(String[] urls, Integer placeHolderResId, Integer errorResId) {
		if (urls == null) {
			throw new IllegalArgumentException("resIds can not be null...");
		}
		// An empty array returns before anything changes, so earlier images and the progress bar
		// stay as they were.
		if (urls.length == 0) {
			return;
		}
		this.placeholderResId = placeHolderResId;
		this.errorResId = errorResId;
		this.imageUrls = urls;
		this.loaded = false;
		this.imageContainer.removeAllViews();
		// A spacer comes before each image and one more follows the last, so three URLs give seven
		// children.
		for (int i = 0; i < urls.length; i++) {
			this.imageContainer.addView(this.createSpacer());
			ImageView imageView = new ImageView(appContext);
			this.setImageViewLayoutParams(imageView);

			imageView.setClickable(true);

			imageView.setOnClickListener(new ImageItemClickListener(this, i));

			this.loadImage(urls[i], imageView, true);

			this.imageContainer.addView(imageView);

			if (i == urls.length - 1) {
				this.imageContainer.addView(this.createSpacer());
			}
		}
		// Hidden once all loads are queued, not when they finish.
		this.progressBar.setVisibility(View.GONE);
	}

	private void setImageViewLayoutParams(ImageView imageView) {
		// With a placeholder, the width follows the placeholder's aspect ratio at the row height,
		// so the slot keeps its size before the image arrives.
		if (placeholderResId != null) {
			imageView.setLayoutParams(new LinearLayout.LayoutParams(this.getResourceScaledWidth(placeholderResId,
					imageSize), this.imageSize));
		} else {
			// 使用自适应
			imageView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
		}
	}

	public int getResourceScaledWidth(final Integer placeHolderResId, final int targetHeight) {
		if (placeHolderResId == null) {
			return 0;
		}

		Bitmap placeHolderBitmap = BitmapFactory.decodeResource(appContext.getResources(), placeHolderResId);
		// Multiplying before dividing keeps integer precision: a 400 by 200 bitmap at height 340
		// gives 680.
		int width = (placeHolderBitmap.getWidth() * targetHeight) / placeHolderBitmap.getHeight();

		placeHolderBitmap.recycle();

		return width;
	}

	public int getScaledWidth(Bitmap placeHolderBitmap, final int targetHeight) {
		if (placeHolderBitmap == null) {
			return 0;
		}

		int width = (placeHolderBitmap.getWidth() * targetHeight) / placeHolderBitmap.getHeight();

		return width;
	}

	/**
	 * Shared by all pending loads of this view and read when a result arrives, so the latest
	 * loadImage call decides; a pager load passing false turns off resizing for row results still
	 * in flight.
	 */
	private boolean autoSize = false;

	void loadImage(final String url, final ImageView imageView, boolean autoSize) {
		this.autoSize = autoSize;

		// A null url leaves the view untouched and queues no task.
		if (url == null) {
			return;
		}

		if (placeholderResId != null) {
			imageView.setImageResource(placeholderResId);
		}

		// Created on the calling thread, so this must run on a thread with a Looper, normally the
		// UI thread, which then receives the result.
		BitmapHandler handler = new BitmapHandler(this, imageView);
		BitmapLoadTask loadTask = new BitmapLoadTask(url);
		// The handler must be set before the task is queued, or the result is dropped.
		loadTask.setHandler(handler);
		threadPool.execute(loadTask);
	}

	public static class BitmapHandler extends Handler {
		/**
		 * Held weakly so queued results don't keep the view alive.
		 */
		WeakReference<FavorImageHorizontalScrollView> viewRef;
		private ImageView imageView;

		public BitmapHandler(FavorImageHorizontalScrollView activity, ImageView imageView) {
			this.viewRef = new WeakReference<FavorImageHorizontalScrollView>(activity);
			this.imageView = imageView;
		}

		@Override
        public void handleMessage(Message msg) {
			FavorImageHorizontalScrollView activity = viewRef.get();
			Bitmap bitmap = (Bitmap) msg.obj;
			activity.showBitmap(bitmap, imageView, activity.autoSize);
		}
	}

	public void showBitmap(Bitmap bitmap, final ImageView imageView, boolean changeSize) {

		// A null bitmap means the cache and the download gave nothing; the error image is used if
		// one was given, otherwise the placeholder stays.
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			if (this.errorResId != null) {
				imageView.setImageResource(errorResId);
			}
		}

		// The width follows the aspect ratio of the bitmap, or of the error image, at the row
		// height.
		if (changeSize) {
			if (bitmap != null) {
				int width = this.getScaledWidth(bitmap, imageSize);

				imageView.setLayoutParams(new LinearLayout.LayoutParams(width, this.imageSize));
				imageView.setImageBitmap(bitmap);
			} else {
				if (this.errorResId != null) {
					int width = this.getResourceScaledWidth(errorResId, imageSize);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(width, this.imageSize));
				}
			}
			loaded = true;
		}
	}

	/**
	 * 这样把以imageUrl为key的图片缓存到内存中，通过Bitmap对象进行二次采样 压缩。
	 */
	public static class BitmapLoadTask implements Runnable {

		private String url;
		private BitmapHandler handler;
		private boolean cancelled = false;

		public BitmapLoadTask(String url) {
			this.url = url;
		}

		private Bitmap downloadBitmap(String url) {
			Bitmap bitmap = null;

			try {
				HttpURLConnection connection = null;
				URL conUrl = new URL(url);
				// The protocol match ignores case; both branches open the connection the same way
				// and differ only in the cast.
				if ("https".equals(conUrl.getProtocol().toLowerCase())) {
					connection = (HttpsURLConnection) conUrl.openConnection();

				} else {
					connection = (HttpURLConnection) conUrl.openConnection();
				}
				connection.setConnectTimeout(10000);
				connection.setReadTimeout(30000);

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inDither = false;
				options.inPreferredConfig = null;
				// A null config lets the decoder pick the pixel format; a sample size of 2 decodes
				// at half width and half height, a quarter of the pixels.
				options.inSampleSize = 2;

				try {
					// Decode errors give null rather than escaping; connection errors are caught
					// outside and also give null.
					bitmap = BitmapFactory.decodeStream((InputStream) connection.getContent(), new Rect(0, 0, 0, 0),
							options);
				} catch (Exception e) {
					bitmap = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return bitmap;
		}

		@Override
		public void run() {
			Bitmap bitmap = null;
			if (url != null) {
				// 每次下载图片前先在缓存中查找下。
				bitmap = imageCache.getBitmap(url);
				// Only successful downloads are cached, so a URL that failed is fetched again next
				// time.
				if (bitmap == null) {
					// 缓存中没查到再去下载
					bitmap = this.downloadBitmap(url);
					if (bitmap != null) {
						imageCache.putBitmap(url, bitmap);
					}
				}
			}

			// Sent even when null so the view can show the error image.
			this.sendResult(bitmap);
		}

		public void setHandler(BitmapHandler handler) {
			this.handler = handler;
		}

		public void sendResult(Bitmap bitmap) {
			if (this.handler != null && !this.cancelled) {
				this.handler.sendMessage(this.handler.obtainMessage(0, bitmap));
			}
		}
	}
}
