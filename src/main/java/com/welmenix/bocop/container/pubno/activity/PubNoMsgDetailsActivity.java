/*
 * Shows a public-account message, or a menu page, in a WebView and lets the page ask the app for a
 * photo. getDataFromBefore picks the title, share summary and URL from the intent extras. init
 * reads that URL, so it needs getDataFromBefore to have run first. The JavaScript object "android"
 * launches the camera (request 1) or the gallery (request 2) and records callbackId and timeStamp
 * on the activity. onActivityResult compresses the chosen image, encodes it as Base64 and passes
 * it to the page's getImg with that callbackId. The title bar's right button toggles a popup with
 * share and remove actions.
 */
package com.welmenix.bocop.container.pubno.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.bean.pubno.PubNoMsg;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.db.pubno.PubNoInfoFields;
import com.welmenix.bocop.base.db.pubno.PubNoMenu;
import com.welmenix.bocop.base.widget.BitmapStorage;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pubno.R;
import com.welmenix.bocop.container.pubno.util.ImageCompressor;
import com.dratania.ofa.utils.BitmapUtils;
import com.dratania.ofa.utils.IntentUtils;

import cn.sharesdk.onekeyshare.ShareUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("NewApi")
public class PubNoMsgDetailsActivity extends BaseActivity {
	/**
	 * Read from the "PNOMSG" extra; when it is non-null it wins over menu for the title, summary
	 * and URL.
	 */
	private PubNoMsg pubNoMsg;
	/**
	 * Share text for the popup: the message abstract, or the menu title when only a menu was
	 * passed.
	 */
	private String summary;
	/**
	 * Default title, replaced in getDataFromBefore; it is also put at the start of the shared
	 * text.
	 */
	String pageTitle = "消息详情";
	WebView webView;
	/**
	 * Non-null only while the popup is open; the dismiss listener resets it, which is how
	 * togglePopup tells open from closed.
	 */
	PopupWindow popupWindow;
	private PubNoMenu menu;
	private PubNoInfoFields infoFields;
	/**
	 * Stays null when the intent carries neither a message nor a menu; init calls contains on it.
	 */
	String url;
	/**
	 * Set by each bridge call and passed back unchanged to getImg, so the page can match the image
	 * to its request.
	 */
	private String callbackId;
	/**
	 * Camera output path; onActivityResult reads it only for request code 1.
	 */
	private String imagePath;
	/**
	 * yyyyMMddHHmmss stamp of the last bridge call; it names both the compressed file and the
	 * Base64 entry.
	 */
	private String timeStamp;
	private String imageFileName;
	private Bitmap bitmap;

	/**
	 * Prefix for message pages; the message id is appended to it in getDataFromBefore.
	 */
	private static String queryUrlBase;
	static {
		// All three branches build the same path on the current environment's serverUrl.
		if (ServerConfig.ENVIRONMENT == ServerConfig.Environment.PRO) {
			queryUrlBase = ServerConfig.ENVIRONMENT.serverUrl + "/pssserver/publics/queryMsg?msgId=";
			// 生产
		} else if (ServerConfig.ENVIRONMENT == ServerConfig.Environment.P502_T2) {
			queryUrlBase = ServerConfig.ENVIRONMENT.serverUrl + "/pssserver/publics/queryMsg?msgId=";
		} else {
			queryUrlBase = ServerConfig.ENVIRONMENT.serverUrl + "/pssserver/publics/queryMsg?msgId=";
		}
	}

	@Override
	public void getDataFromBefore() {
		pubNoMsg = (PubNoMsg) getIntent().getExtras().getSerializable("PNOMSG");
		menu = (PubNoMenu) getIntent().getExtras().getSerializable("MENU");
		infoFields = (PubNoInfoFields) getIntent().getExtras().getSerializable("pubno");
		
		if (pubNoMsg != null) {
			pageTitle = pubNoMsg.getMsgTitle();
			summary = pubNoMsg.getMsgAbstract();
			// For msgId 42 this gives serverUrl + "/pssserver/publics/queryMsg?msgId=42".
			url = queryUrlBase + pubNoMsg.getMsgId();
		} else if (menu != null) {
			pageTitle = menu.getTitle();
			summary = menu.getTitle();
			url = menu.getUrl();
		}
	}

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.pubno_activity_msg_details);
		webView = (WebView) findViewById(R.id.pubno_wv_msg_detail);
		// The title from the "pubno" extra replaces the page title only when it is non-blank.
		if (null != infoFields&&!TextHelper.isBlank(infoFields.getTitle())) {
			getTitlebarView().setTitle(infoFields.getTitle());
		}
		getTitlebarView().initRightBtn(R.drawable.pubno_btn_title_right_more, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				togglePopup();
			}
		});
	}
	
	/**
	 * Registered under the name "android", so page script calls android.openCamera(id) or
	 * android.openGallery(id); WebView runs these methods on its own background thread, not the UI
	 * thread.
	 */
	private class ImagePickerBridge {
     @JavascriptInterface
		public void openCamera(String callbackId) {
			PubNoMsgDetailsActivity.this.callbackId=callbackId;
			// The 14-digit stamp has second resolution, so two calls in the same second produce
			// the same file name.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			String timeStamp = sdf.format(new Date(System.currentTimeMillis()));
			imageFileName = timeStamp + ".jpg";
			PubNoMsgDetailsActivity.this.timeStamp=timeStamp;
			// 设定一个文件路径，用于存储拍照直接得到的照片
			File fileFolder = new File(Environment.getExternalStorageDirectory() + "/app_container");
			if (!fileFolder.exists()) {
				fileFolder.mkdirs();
			}
			// The file does not need to exist yet; the camera app creates it at this URI.
			File file = new File(Environment.getExternalStorageDirectory() + "/app_container/" + imageFileName);
			imagePath = Environment.getExternalStorageDirectory() + "/app_container/" + imageFileName;
			Uri uri = Uri.fromFile(file);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			// Request code 1 sends the result to the camera branch of onActivityResult.
			PubNoMsgDetailsActivity.this.startActivityForResult(intent, 1);
		}

		@JavascriptInterface
		public void openGallery(String callbackId) {
			PubNoMsgDetailsActivity.this.callbackId=callbackId;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			String timeStamp = sdf.format(new Date(System.currentTimeMillis()));
			PubNoMsgDetailsActivity.this.imageFileName = timeStamp + ".jpg";
			PubNoMsgDetailsActivity.this.timeStamp=timeStamp;
			File fileFolder = new File(Environment.getExternalStorageDirectory() + "/app_container");
			if (!fileFolder.exists()) {
				fileFolder.mkdirs();
			}
			File file = new File(Environment.getExternalStorageDirectory() + "/app_container/" + imageFileName);
			imagePath = Environment.getExternalStorageDirectory() + "/app_container/" + imageFileName;
			Uri uri = Uri.fromFile(file);
			// The picked image comes back as a content URI in the result Intent, and request code
			// 2 selects the branch that reads it.
			Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			PubNoMsgDetailsActivity.this.startActivityForResult(intent, 2);
		}

	}

	@Override
	public void init() {
		// The more button stays in the layout but is hidden for any URL that contains the literal
		// "hahaha".
		if (url.contains("hahaha")) {
			getTitlebarView().getRightBtn().setVisibility(View.INVISIBLE);
		}

		getTitlebarView().getLeftBtn().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setSavePassword(false);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		// Pages loaded from file URLs cannot read other files or reach other origins.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			webView.getSettings().setAllowFileAccessFromFileURLs(false);
			webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
			webView.getSettings().setAllowFileAccess(true);

			webView.getSettings().setDatabaseEnabled(true);
			webView.getSettings().setSaveFormData(true);

			webView.getSettings().setDomStorageEnabled(true);
			// 1024 * 1024 * 8 = 8,388,608 bytes of app cache.
			webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);

			String appCacheDir = getApplicationContext().getCacheDir().getAbsolutePath();
			webView.getSettings().setAppCachePath(appCacheDir);

			webView.getSettings().setAppCacheEnabled(true);

		}
		// Registered before loadUrl so the bridge already exists when the first page's scripts
		// run.
		webView.addJavascriptInterface(new ImagePickerBridge(), "android");
		webView.setWebViewClient(new MyWebViewClient());
		webView.setWebChromeClient(new MyWebChromeClient());
		webView.loadUrl(url);
	}

	class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.startsWith(ServerConfig.ENVIRONMENT.serverUrl + "/")) {
				view.loadUrl(url);
			} else {
				IntentUtils.openBrowser(PubNoMsgDetailsActivity.this, url);
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// A dialog is shown for every page start, including in-page redirects, and hidden on
			// finish.
			showProgressDialog(PubNoMsgDetailsActivity.this);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			dismissProgressDialog(PubNoMsgDetailsActivity.this);
		}
	}

	final class MyWebChromeClient extends WebChromeClient {

	} 

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through WebView history and closes the activity only at the first page;
		// returning true stops the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	final void togglePopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		} else {
			initPopup();
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					// Clearing the field here covers every way the popup closes: outside touch,
					// menu click or toggle.
					popupWindow = null;
				}
			});
			popupWindow.showAsDropDown(getTitlebarView().getRightBtn());
		}
	}

	private void initPopup() {
		View contentView = getLayoutInflater().inflate(R.layout.pubno_popup_window_msg_operation, null);
		// With currWidth 1080: width = 1080 * 2 / 5 = 432 and height = 432 * 12 / 14 = 370, after
		// integer division.
		int width = BaseApplication.currWidth  * 2 / 5;
		int height = width * 12 / 14;
		popupWindow = new PopupWindow(contentView, width, height);
		// Being focusable and having a background drawable makes touches outside the popup dismiss
		// it.
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
		// A touch on the popup's empty area dismisses it; touches on the two text items still
		// reach their click listeners.
		contentView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
					return true;
				}
				return false;
			}
		});
		ImageView ivArrow = (ImageView) contentView.findViewById(R.id.pubno_iv_arrow_pop);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// For a 432-pixel popup the arrow starts at 288 pixels, roughly under the title bar's
		// right button.
		lp.leftMargin = popupWindow.getWidth() * 2 / 3;
		ivArrow.setLayoutParams(lp);
		TextView tvShare = (TextView) contentView.findViewById(R.id.pubno_tv_share);
		TextView tvRemove = (TextView) contentView.findViewById(R.id.pubno_tv_remove);
		tvShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Shares the summary, the title and URL joined by a space, and a local icon path.
				ShareUtil.showShareQrcode(PubNoMsgDetailsActivity.this, summary, pageTitle + " " + url, extractShareIcon(PubNoMsgDetailsActivity.this));
				popupWindow.dismiss();
			}
		});
		tvRemove.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

	}

	/**
	 * Copies the asset shareicon.png to the external cache directory once and returns its path. An
	 * existing file is kept as is, and the path is returned even when the copy throws.
	 */
	static String extractShareIcon(Context context) {
		File file = new File(context.getExternalCacheDir(), "shareicon.png");
		try {
			InputStream is = context.getAssets().open("shareicon.png");
			if (!file.exists()) {// 如果文件不存在

				FileOutputStream fos = new FileOutputStream(file);
				byte[] buff = new byte[200 * 2000];
				int r;
				// read returns -1 at end of stream, which ends the loop.
				while ((r = is.read(buff)) > 0) {
					fos.write(buff, 0, r);
				}
				fos.close();
			}
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file.getAbsolutePath();
	}
	/**
	 * 导入到粘贴板
	 * */
	public void copyToClipboard(String s, Context mContext) {
		ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
		// Newer APIs set a ClipData labelled "yishang"; older ones use the plain-text setText
		// call. In both cases the text is trimmed first.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			ClipData clip = ClipData.newPlainText("yishang", s.trim());
			clipboard.setPrimaryClip(clip);
		} else {
			clipboard.setText(s.trim());
		}
		showShortToast(R.string.pubno_copy_success);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && requestCode == 1)
		{
			// Reads the photo at imagePath, compresses it at quality 95 under the name timeStamp,
			// then reads the compressed result back as a bitmap.
			bitmap = BitmapUtils.readBitmap(ImageCompressor.compress(BitmapUtils.readBitmap(imagePath), timeStamp, 95));
			String imageBase64=BitmapStorage.saveBitmapToBase64(bitmap,timeStamp+".jpg");
			// With callbackId "c1" this runs javascript:getImg('c1','<base64>') in the current
			// page.
			webView.loadUrl("javascript:getImg('"+callbackId+"','"+imageBase64+"')");
			// Drops the reference right after sending so the decoded image is not held by the
			// activity.
			bitmap=null;
		}
		else if (resultCode == RESULT_OK && requestCode == 2)
		{
			// The gallery result carries the picked image's content URI; the image is decoded
			// through the content resolver rather than from imagePath.
			Uri uri = data.getData();
			try {
			 bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
			 bitmap = BitmapUtils.readBitmap(ImageCompressor.compress(bitmap, timeStamp, 95));
			} catch (IOException e) {
				e.printStackTrace();
			}	
			String imageBase64=BitmapStorage.saveBitmapToBase64(bitmap,timeStamp+".jpg");
			webView.loadUrl("javascript:getImg('"+callbackId+"','"+imageBase64+"')");
			bitmap=null;
		}
	}
}
