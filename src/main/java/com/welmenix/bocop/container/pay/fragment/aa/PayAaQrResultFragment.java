/*
 * Shows the QR code a collector displays to receive an AA payment, together with the tip text, the
 * collected count, the amount and the validity period. init pulls these values from the Bundle
 * returned by getData and picks a logo bitmap for the code's centre. It then encrypts "&" +
 * session user id + "&" + the converted amount into qrContent. The code image is drawn from
 * qrContent, the logo and the screen width. Taps on the image and on the detail button go to
 * separate listener classes holding this fragment, and the save-dialog and media-scan helpers are
 * final and package-visible for use outside this class.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseFragment;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.manager.AvatarManager;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.QrCodeUtil;
import com.welmenix.bocop.container.pay.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.BitmapUtils;
import com.dratania.ofa.utils.PhoneUtils;

public class PayAaQrResultFragment extends BaseFragment {
	ImageView qrImage;
	String qrContent;
	private int[] screenSize;
	private Button detailButton;
	
	
	private TextView tipsView;
	private TextView collectedNumView;
	private TextView collectedMoneyView;
	private TextView validTimeView;
	
	String flowId;
	String num;
	/** 本次收款 */
	private String money;
	String tips;
	private String invalidTime;
	String totalMoney;
	Dialog saveDialog;
	Button saveButton;
	Button cancelButton;
	Bitmap qrBitmap;

	Bitmap logoBitmap;
	private String fileName;
	private View rootView;
	DisplayImageOptions imageOptions;

	/**
	 * Shared instance handed out by getInstance; later callers get the same fragment with its
	 * existing state.
	 */
	private static PayAaQrResultFragment instance;

	public static PayAaQrResultFragment getInstance() {
		synchronized (PayAaQrResultFragment.class) {
			if (instance == null) {
				instance = new PayAaQrResultFragment();
			}
		}
		return instance;
	}

	String from;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = obtainTitleContentView(R.layout.pay_fragment_aa_qr_result, container);
		return rootView;
	}

	@Override
	public void init() {
		qrImage = (ImageView) rootView.findViewById(R.id.pay_iv_qr_order);
		detailButton = (Button) rootView.findViewById(R.id.pay_btn_qr_aadetail);
		
		
		tipsView = (TextView) rootView.findViewById(R.id.pay_tv_tips);
		collectedNumView = (TextView) rootView.findViewById(R.id.pay_tv_aa_collected_num);
		collectedMoneyView = (TextView) rootView.findViewById(R.id.pay_tv_aa_collected_money);
		validTimeView = (TextView) rootView.findViewById(R.id.pay_tv_qr_preriod_time);
		

		//申明头像默认图片 
		imageOptions = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.flat_iv_default_head)
			.showImageOnFail(R.drawable.flat_iv_default_head)
			.showStubImage(R.drawable.flat_iv_default_head)
			.cacheInMemory()
			.build();

		getTitlebarView().setTitle(R.string.pay_aa_collect_money_title);
			getTitlebarView().getLeftBtn().setOnClickListener(new BackClickListener2(this));
		
		String userId = SessionStore.getCurrentEasyPayUserId(getActivity());
		// getData must return a non-null Bundle holding "money" as a decimal string, because init
		// reads it without checks and parses money below. "from" defaults to an empty string when
		// it is absent.
		Bundle bundle = (Bundle) getData();
		
		num = bundle.getString("num");
		money = bundle.getString("money");
		totalMoney = bundle.getString("totalmoney");
		tips = bundle.getString("tips");
		flowId = bundle.getString("flowId");
		from  = bundle.getString("from","");
		
		
		//获得收款码有效时长
		invalidTime = bundle.getString("invalidtime");

		Logger.d("Logger", num + ":" + money + ":" + tips);
		// The logo is looked up as "<user id>.jpg" under "boc_container"; when no bitmap is found
		// there, the app logo drawable is used instead.
		fileName = SessionStore.getCurrentEasyPayUserId(getActivity()) + ".jpg";
		if (BitmapUtils.getBitmapFromSD("boc_container", fileName) != null) {
			logoBitmap = BitmapUtils.getBitmapFromSD("boc_container", fileName);
		} else {
			logoBitmap = QrCodeUtil.loadDrawableBitmap(getActivity(), R.drawable.flat_icon_logo);
		}
		
		validTimeView.setText(invalidTime);//设定有效时长
		
		// money is multiplied by 100 and passed to centsToYuan as a double string, e.g. "12.5"
		// becomes "1250.0" before conversion. The converted text is both what the screen shows and
		// what goes into the QR content.
		money = AmountFormatter.centsToYuan(Double.toString(Double.parseDouble(money) * 100));
		tipsView.setText(tips);
		collectedNumView.setText(num);
		collectedMoneyView.setText(money);


		// The plain content is "&", the user id, "&" and the converted amount, so user id "u1"
		// gives "&u1&" followed by that amount. Only the encrypted form is kept.
		qrContent = QrCodeUtil.encryptWithAppKey("&" + userId + "&" + money);


		loadMiddleInfo();

	}
	
	@Override
	public void setEventListener() {
		super.setEventListener();
		// Each listener receives this fragment so it can reach the fields and final methods here.
		detailButton.setOnClickListener(new CollectDetailClickListener(this));
		qrImage.setOnClickListener(new ResultClickListener(this));
	}
	

	private void loadMiddleInfo() {

		// Requests the "middle" avatar; AvatarLoadListener receives the result together with this
		// fragment.
		AvatarManager.getInstance().queryAvatar(getActivity(), "middle",
				new AvatarLoadListener(this));
	}

	/**
	 * The code is square, with a side of two thirds of the screen width. Multiplying before
	 * dividing keeps integer precision: a 1080-pixel width gives 720, and 1000 gives 666.
	 */
	private void generateQrCode(String content) {
		screenSize = PhoneUtils.getPhoneResolution(getActivity());
		int width = screenSize[0];
		qrBitmap = QrCodeUtil.createQrCode(content, logoBitmap, width * 2 / 3,
				width * 2 / 3, true);

		qrImage.setImageBitmap(qrBitmap);
	}

	
	/**
	 * The same listener instance is attached to both the save and the cancel button.
	 */
	private View.OnClickListener dialogClickListener = new SaveDialogClickListener(this);
	
	
	final void showSaveDialog() {
		// Each call builds a new dialog and new saveButton and cancelButton, replacing the
		// previous references.
		saveDialog = new Dialog(getActivity(), R.style.pay_selficon_setting_dialog);
		View view = View.inflate(getActivity(), R.layout.pay_dialog_save_to_camera, null);
		saveButton = (Button) view.findViewById(R.id.btn_save);
		cancelButton = (Button) view.findViewById(R.id.bt_cancel);

		saveButton.setOnClickListener(dialogClickListener);
		cancelButton.setOnClickListener(dialogClickListener);

		saveDialog.setContentView(view);
		Window win = saveDialog.getWindow();
		// The dialog fills the width, takes its content's height and sits at the bottom of the
		// screen.
		WindowManager.LayoutParams lp = win.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		win.setGravity(Gravity.BOTTOM);
		saveDialog.show();
	}
	
	final void scanMediaFile(String fileName) {
		// Broadcasts a scan request for the named file under the external DCIM/Camera folder so
		// the media store indexes it; the file must already have been written there.
		Uri data = Uri.parse("file://" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/"
				+ fileName);

		getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
	}
}
