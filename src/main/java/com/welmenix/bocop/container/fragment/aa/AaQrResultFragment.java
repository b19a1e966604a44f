/*
 * Shows an AA collection request as a QR code, along with the count, amount, tips and expiry that
 * arrive in a Bundle from getObj(). init() chooses the QR centre image, formats the amount and
 * builds the payload: the flow id followed by an encrypted "&user&money" string.
 * setEventListener() attaches listener objects that receive this fragment to the detail button and
 * the QR image. The save dialog and the media-scan helper are package-private. getInstance() hands
 * out one shared instance.
 */
package com.welmenix.bocop.container.fragment.aa;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.core.BaseFragment;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.utils.BitmapCache2;
import com.welmenix.bocop.container.utils.BitmapUtils;
import com.welmenix.bocop.container.utils.CardUtils;
import com.welmenix.bocop.container.utils.ScreenUtils;
import com.dratania.ofa.log.Logger;

public class AaQrResultFragment extends BaseFragment {
	/**
	 * Created on first getInstance(); nothing in this class ever clears it.
	 */
	private static AaQrResultFragment mFragment;
	private TextView tvAaCollectNum;
	private TextView tvAaCollectMoney;
	private TextView tvQrPreriodTime;
	private String invalidTime;
	private Button btnQrAadetail;
	private Bitmap mUserHead;
	private String fileName;
	private int[] phoneResolution;
	ImageView ivQrOrder;
	Bitmap qrcodeBitmap;
	String from;
	String totalMoney;// 总金额
	private TextView tvTips;
	String num;
	private String money;
	String tips;
	String flowid;
	/**
	 * This one instance is attached to both the Save and Cancel buttons in showSaveQrcodeDialog().
	 */
	private View.OnClickListener selficonSettingButtonListener = new SelficonSettingButtonListener(
			this);
	Dialog selficonSettingDialog;

	public static AaQrResultFragment getInstance() {
		synchronized (AaQrResultFragment.class) {
			if (mFragment == null) {
				mFragment = new AaQrResultFragment();
			}
		}
		return mFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return obtainTitleContentView(R.layout.fragment_aa_qr_result, container);
		
	}

	@Override
	public void init() {
		// Runs first because no other code in this class assigns the view fields read below.
		startInject();
		
		getTitlebarView().setTitle(R.string.aa_collect_money_title);
		getTitlebarView().getLeftBtn().setOnClickListener(new QrResultBackListener(this));
		String user = UserIdProvider.getUserId(getActivity());
		// getObj() must hold a Bundle, and "money" must be numeric text, because
		// Double.parseDouble below throws on null or on non-numeric input. Only "from" has a
		// default, the empty string.
		Bundle bundle = (Bundle) getObj();
		num = bundle.getString("num");
		money = bundle.getString("money");
		totalMoney = bundle.getString("totalmoney");
		tips = bundle.getString("tips");
		flowid = bundle.getString("flowId");
		from = bundle.getString("from", "");
		invalidTime = bundle.getString("invalidtime");
		Logger.d("Logger",num+":"+money+":"+tips);
		fileName = UserIdProvider.getUserId(getActivity()) + ".jpg";
		// Uses the cached image keyed by the user id plus ".jpg" if there is one; otherwise it
		// loads the logo drawable.
		if (BitmapCache2.get(fileName) != null) {
			mUserHead = BitmapCache2.get(fileName);
		} else {
			mUserHead = BitmapUtils.loadBitmap(getActivity(),
					R.drawable.flat_icon_logo);
		}
		tvQrPreriodTime.setText(invalidTime);
		// The amount is multiplied by 100 before formatting, so "12.5" is passed on as "1250.0".
		// The formatted text is shown and is also signed below, so changing this step changes the
		// QR payload.
		money = CardUtils
				.formatMoney(Double.toString(Double.parseDouble(money) * 100));
		tvTips.setText(tips);
		tvAaCollectNum.setText(num);
		tvAaCollectMoney.setText(money);
		String sign = BitmapUtils.encrypt("&" + user + "&" + money);
		String qrcodeString = flowid + sign;
		createQr(qrcodeString);
		
	}

	@Override
	public void setEventListener() {
		super.setEventListener();
		btnQrAadetail.setOnClickListener(new AaDetailClickListener(this));
		ivQrOrder.setOnClickListener(new QrOrderClickListener(this));
	}

	private void createQr(String user) {
		// The side is two thirds of the first resolution value with integer division, so 1080
		// gives 720 and 1000 gives 666. The bitmap is square.
		phoneResolution = ScreenUtils.getScreenResolution(getActivity());
		int overwidth = phoneResolution[0];
		int qrwidth = overwidth * 2 / 3;
		qrcodeBitmap = BitmapUtils.createQrCode(user, mUserHead, qrwidth,
				qrwidth, true); // 二维码生成
		ivQrOrder.setImageBitmap(qrcodeBitmap);
	}

	 /**
	 * 保存二维码到图库
	 */
	final void showSaveQrcodeDialog() {
		// Each call builds a new dialog from dialog_save_to_camera and anchors it to the bottom of
		// the window.
		selficonSettingDialog = new Dialog(getActivity(),
				R.style.selficon_setting_dialog);
		View root = View.inflate(getActivity(),
				R.layout.dialog_save_to_camera, null);
		Button btnSave = (Button) root.findViewById(R.id.btn_save);

		Button btnCancel = (Button) root.findViewById(R.id.bt_cancel);
		btnSave.setOnClickListener(selficonSettingButtonListener);
		btnCancel.setOnClickListener(selficonSettingButtonListener);

		selficonSettingDialog.setContentView(root);

		Window dialogWindow = selficonSettingDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = LayoutParams.MATCH_PARENT; // 宽度
		lp.height = LayoutParams.WRAP_CONTENT; // 高度
		dialogWindow.setGravity(Gravity.BOTTOM);
		selficonSettingDialog.show();
	}

	/**
	 * 文件更新到图库
	 * 
	 * @param saveFileName
	 */
	final void fileScan(String saveFileName) {
		// The file must already exist under DCIM/Camera on primary external storage. The broadcast
		// asks the media scanner to index it.
		Uri uri = Uri.parse("file://"
				+ Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/DCIM/Camera/" + saveFileName);
		Intent scannerIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
		getActivity().sendBroadcast(scannerIntent);
	}

}
