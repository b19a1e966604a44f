/*
 * Profile screen that shows the user id, name, avatar and a personal QR code, and lets the user
 * change the avatar or log out. Each onResume re-reads the user id, shows the avatar from a saved
 * "<userId>.jpg" if one exists (otherwise it asks AvatarManager), and queries the user's info.
 * Changing the avatar runs the camera or gallery under request 2 and the system crop action under
 * request 3. The cropped image is then saved, Base64-encoded and uploaded. Dialog buttons,
 * callbacks and the logout confirmation are separate listener classes that receive this activity;
 * takePhoto, pickPhoto, checkAccountState, logout and scanMediaFile are not called within this
 * class.
 */
package com.welmenix.bocop.container.more.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.manager.AvatarManager;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.base.manager.UserInfoManager;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.view.dialog.MessageDialog;
import com.welmenix.bocop.base.widget.LoginManager;
import com.welmenix.bocop.base.widget.QrCodeUtil;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.more.MoreBocopApi;
import com.welmenix.bocop.container.more.R;
import com.welmenix.bocop.container.more.bean.MoreUploadHeadPortraitCriteria;
import com.welmenix.bocop.container.more.image.ImageSaver;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.BitmapUtils;
import com.dratania.ofa.utils.SharedPreferenceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 我的信息界面
 * 
 * @名称 MoreSelfMessageActivity
 */
public class MoreSelfMessageActivity extends BaseActivity {
	/** 用户名称view */
	TextView nameView;
	/** 用户UserId */
	TextView usernameView;
	/** 头像 */
	ImageView headIconView;
	/** 二维码 */
	ImageView selfScanView;
	String userId;
	String nickname = "";
	/** 是否可以保存/显示二维码 */
	boolean qrReady = false;

	/** 拍摄/相册选择对话框 */
	Dialog actionDialog;
	/** 裁剪后的图库 */
	Bitmap croppedBitmap = null;
	/**
	 * Built as "<userId>.jpg" by loadHeadIcon, and used both as the local avatar name and as the
	 * camera's output file.
	 */
	String imageFileName;
	String extraText;
	String extraInfo;

	int[] dimensions;

	Bitmap qrCodeBitmap;

	DisplayImageOptions displayOptions;
	private AvatarManager portraitLoader;
	@Override
	public int getPermission() {
		return 1;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.more_activity_self_message);
	}

	/**
	 * @see com.welmenix.bocop.base.core.BaseActivity#init()
	 */
	@Override
	public void init() {
		usernameView = (TextView) findViewById(R.id.tv_username);
		nameView = (TextView) findViewById(R.id.tv_name);
		selfScanView = (ImageView) findViewById(R.id.iv_self_scan);
		headIconView = (ImageView) findViewById(R.id.iv_head_icon);

		getTitlebarView().setTitle(R.string.more_text_selfmessage).hideRight();

		// Starts as the app logo; loadHeadIcon replaces it with the saved avatar when one exists.
		logoBitmap = QrCodeUtil.loadDrawableBitmap(this, R.drawable.flat_icon_logo);
	}

	@Override
	public void initData() {
		
			// loadHeadIcon's remote branch dereferences portraitLoader, so it must be set before
			// that branch runs.
			portraitLoader=AvatarManager.getInstance();
		// The default head drawable covers empty URIs, loading and failures, and loaded images are
		// cached in memory.
		displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.flat_iv_default_head)
				.showStubImage(R.drawable.flat_iv_default_head).showImageOnFail(R.drawable.flat_iv_default_head)
				.cacheInMemory().build();
	}

	/**
	 * 加载头像和个人信息，本地有头像则不联网请求。
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 获取当前登陆的userId
		userId = SessionStore.getCurrentEasyPayUserId(this);
		loadHeadIcon();
		loadSelfInfo();
	}

	/** 本地保存的Logo */
	Bitmap logoBitmap;

	private void loadHeadIcon() {
		imageFileName = userId + ".jpg";
		// A saved file under "boc_container" means no network request is made for the avatar.
		Bitmap bitmapFromSD = BitmapUtils.getBitmapFromSD(imageFileName, "boc_container");
		if (bitmapFromSD != null) {
			logoBitmap = bitmapFromSD;
			headIconView.setImageBitmap(logoBitmap);
		} else {
		
			// The remote result is handled by AvatarLoadCallback.
			portraitLoader.queryAvatar(this, "middle", new AvatarLoadCallback(this));
		}
	}

	/**
	 * @see com.welmenix.bocop.base.core.BaseActivity#setData()
	 */
	@Override
	public void setData() {
		usernameView.setText(userId);
	}

	public void ivHeadIconClick(View view) {
		showHeadIconDialog();
	}

	/**
	 * 相册或者拍照对话框
	 * 
	 * @方法名 showHeadIconDialog
	 */
	private void showHeadIconDialog() {
		// Both dialogs reuse actionDialog, so only the most recently shown one stays reachable
		// through this field.
		actionDialog = new Dialog(this, R.style.selficon_setting_dialog);
		View view = View.inflate(this, R.layout.more_dialog_selficon_setting, null);
		ListView lv = (ListView) view.findViewById(R.id.list);
		Button button = (Button) view.findViewById(R.id.bt_cancel);
		String select_photo = getResources().getString(R.string.more_selficon_setting_select_photo);
		String photo = getResources().getString(R.string.more_selficon_setting_camera);
		lv.setAdapter(new ArrayAdapter<String>(this, R.layout.more_item_simple_list_button, new String[] {
				select_photo, photo }));
		// List clicks (photo pick first, camera second) go to DialogItemClickListener, and the
		// cancel button shares dialogClickListener with the QR dialog.
		lv.setOnItemClickListener(new DialogItemClickListener(this));
		button.setOnClickListener(dialogClickListener);

		// set content view
		actionDialog.setContentView(view);
		// set layout params and show
		Window window = actionDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the full width and,
		// with bottom gravity, sits at the bottom of the screen.
		lp.width = -1;
		lp.height = -2;
		window.setGravity(Gravity.BOTTOM);
		actionDialog.show();
	}

	public void ivSelfScanClick(View view) {
		if (qrReady)
			showSelfScanDialog();
	}

	/**
	 * 保存二维码对话框
	 * 
	 * @方法名 showSelfScanDialog
	 */
	private void showSelfScanDialog() {
		actionDialog = new Dialog(this, R.style.selficon_setting_dialog);
		View view = View.inflate(this, R.layout.more_dialog_save_and_share, null);
		Button share = (Button) view.findViewById(R.id.btn_share);
		Button save = (Button) view.findViewById(R.id.btn_save);
		Button btclose = (Button) view.findViewById(R.id.bt_cancel);
		share.setOnClickListener(dialogClickListener);
		save.setOnClickListener(dialogClickListener);
		btclose.setOnClickListener(dialogClickListener);

		// set content view
		actionDialog.setContentView(view);
		// set layout params and show
		Window window = actionDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = -1;
		lp.height = -2;
		window.setGravity(Gravity.BOTTOM);
		actionDialog.show();
	}

	/** 点击对话框选项的监听 */
	private View.OnClickListener dialogClickListener = new QrcodeActionListener(this);

	public void takePhoto() {
		Logger.e(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) + "");
		// The camera writes its full-size picture to the external storage root under
		// imageFileName.
		Uri imgUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), imageFileName));
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
		// Camera and gallery share request code 2, so onActivityResult sends both results to
		// cropping the same way.
		startActivityForResult(intent, 2);
	}

	public void pickPhoto() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, 2);
	}

	/**
	 * 相册选图或者拍照
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 2: {
				Logger.e("crop---");
				 // The gallery returns the picked URI in data. A camera given EXTRA_OUTPUT usually
				 // returns none, so the file it wrote is cropped instead.
				 if (data != null) {
					cropImage(data.getData(), 3);

				} else {
					// 1.无缓存文件
					// 2.写入/读取userId、imageFileName为空
					if (TextHelper.isBlank(imageFileName) || TextHelper.isBlank(userId)) {
						userId = SessionStore.getCurrentEasyPayUserId(this);
						imageFileName = userId + ".jpg";
					}
					cropImage(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), imageFileName)),
							3);

				}
			}

				break;

			case 3: {
				 Logger.e("crop_picture---");
				// The crop result is read first as a file path from the data URI, then from the
				// "data" extra that return-data asks for.
				Uri tempUri = data.getData();
				croppedBitmap = null;
				if (tempUri != null) {
					String path = tempUri.getPath();
					croppedBitmap = BitmapFactory.decodeFile(path);
				}
				if (croppedBitmap == null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						croppedBitmap = (Bitmap) extras.get("data");
					}
				}

				File headTmpFile = null;
				try {
					// The bitmap is written to temp.png and then read back whole to be encoded.
					headTmpFile = ImageSaver.saveBitmap("temp.png", croppedBitmap);
				} catch (IOException e) {
					e.printStackTrace();
				}

				String img = null;
				// 得到该对象的字节数组值
				InputStream stream = null;
				try {
					stream = new FileInputStream(headTmpFile);
					// available() is used as the file length, and a single read fills the buffer.
					byte[] bt = new byte[stream.available()];
					stream.read(bt);
					// Base64 编码
					img = Base64.encodeToString(bt, Base64.DEFAULT);
					if (img != null) {
						// Base64.DEFAULT breaks lines every 76 characters; stripping tabs and line
						// breaks gives a single-line string for the request.
						img = img.replaceAll("[\\t\\n\\r]", "");
					}

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (stream != null) {
						try {
							stream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

				// 上传头像
				MoreUploadHeadPortraitCriteria criteria = new MoreUploadHeadPortraitCriteria();
				// The uid is read fresh from the session rather than from the userId field.
				criteria.setUid(SessionStore.getCurrentEasyPayUserId(this));
				criteria.setComeFrom("bocop");
				criteria.setImage(img);
				MoreBocopApi.uploadHeadPortrait(this, criteria, uploadCallback);

			}
				break;
			default:
				break;
			}
		}
	}

	/** 上传头像回调 */
	private JsonResponseHandler<ResultOnlyResponse> uploadCallback = new AvatarUploadCallback(this,
			ResultOnlyResponse.class);

	public JsonResponseHandler<ResponseError> responseHandler = new EmptyResponseCallback(this,
			ResponseError.class);

	/* crop */
	public void cropImage(Uri uri, int pCode) {
		// Asks the system crop activity for a 1:1 crop scaled to 200×200 and returned inside the
		// result intent, delivered to onActivityResult under pCode (3 here).
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);

		intent.putExtra("return-data", true);
		startActivityForResult(intent, pCode);
	}

	/**
	 * 退出账户确认对话框
	 */
	public void btnLogoutClick(View view) {
		MessageDialog messageDialog = new MessageDialog(this, getString(R.string.prompt),
				getString(R.string.exitAccout));
		// Cancel and confirm are separate listener classes, and ConfirmDialogClickListener
		// receives this activity.
		messageDialog.setCancelListener(new EmptyDialogClickListener(this));
		// 监听确定按钮
		messageDialog.setConfirmListener(new ConfirmDialogClickListener(this));
		messageDialog.show();
	}

	/**
	 * 显示个人信息
	 */
	private void loadSelfInfo() {
		// 根据userId请求个人信息
		UserInfoManager.getInstance().queryUserInfo(this, true, new UserInfoCallback(this));
	}

	/**
	 * 查询银行卡列表
	 * 
	 * @方法名 checkAccountState
	 * @返回类型 void
	 */
	final void checkAccountState() {
		CardListManager cardListManager = CardListManager.getInstance();
		// The card list reply goes to DefaultCardQrCallback, which also receives the manager
		// instance.
		cardListManager.queryCardList(this, new DefaultCardQrCallback(this, cardListManager));
	}

	final void logout() {
		// 无论任何情况下，都要退出登录
		LoginManager.logout(this);
		// Removes the stored token and the two pay-password flags from the "spInfo" preferences.
		SharedPreferenceUtils.deleteValueInSP("spInfo", "accessToken");
		SharedPreferenceUtils.deleteValueInSP("spInfo", "ifSetPayPwd");
		SharedPreferenceUtils.deleteValueInSP("spInfo", "ifRequestSetPayPwd");
		BaseApplication baseApplication = ((BaseApplication) this.getApplication());
		baseApplication.getActivityManager().finishActivity(MoreSelfMessageActivity.class.getSimpleName());
		baseApplication.getActivityManager().finishAll();
		// The login screen is started only after this and every other tracked activity have been
		// asked to finish.
		ProtocolRouter.navigate(this, "LoginActivity");
	}

	public void scanMediaFile(String cropImagePath) {
		// Builds a file URI under DCIM/Camera for the given name and broadcasts a media scan so
		// the system indexes that file.
		Uri uri = Uri.parse("file://" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/"
				+ cropImagePath);
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
		sendBroadcast(intent);
	}
}
