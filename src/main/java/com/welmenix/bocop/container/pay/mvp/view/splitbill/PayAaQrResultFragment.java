/*
 * Shows the QR code for a split-bill collection, along with the collected count, amount, notes and
 * expiry. init reads the tag Bundle and feeds those values into an AaAvatarPresenter. It then
 * reports whether a cached avatar file exists, builds an encrypted "&userId&amount" message and
 * asks the presenter for the avatar URL. The presenter's callbacks pick the picture drawn in the
 * middle of the code: the cached avatar, the app logo or a supplied bitmap. showCollectInfo and
 * showQrCode then call drawQrCode, which encodes paymentNo followed by the message. finishPage
 * moves on to the shared detail fragment with arguments built from the presenter, and a save
 * dialog and a media-scan helper support storing the code image.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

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

import com.welmenix.bocop.base.bean.NormGetAvatarResponse;
import com.welmenix.bocop.base.core.BaseFragment;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.QrCodeUtil;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.mvp.aapay.AaAvatarPresenter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dratania.ofa.utils.BitmapUtils;
import com.dratania.ofa.utils.PhoneUtils;

/**
 * 二维码收款结果界面
 */

public class PayAaQrResultFragment extends BaseFragment implements
		SplitPayView {
	private static PayAaQrResultFragment instance;
	private View rootView;
	ImageView qrImageView;
	private Button detailButton;
	private TextView collectedNumView, collectedMoneyView;
	private DisplayImageOptions imageOptions;
	private int[] screenResolution;
	// 画在二维码中间的位图
	private Bitmap centerBitmap;
	private TextView tipsView, periodView;

	Bitmap qrBitmap;
	public static PayAaQrResultFragment getInstance() {
		synchronized (PayAaQrResultFragment.class) {
			if (null == instance) {
				instance = new PayAaQrResultFragment();
			}
		}
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = obtainTitleContentView(R.layout.pay_fragment_aa_qr_result,
				container);
		return rootView;
	}


	AaAvatarPresenter presenter;
	@Override
	public void init() {
		qrImageView = (ImageView) rootView.findViewById(R.id.pay_iv_qr_order);
		detailButton = (Button) rootView.findViewById(R.id.pay_btn_qr_aadetail);
		tipsView = (TextView) rootView.findViewById(R.id.pay_tv_tips);
		collectedNumView = (TextView) rootView
				.findViewById(R.id.pay_tv_aa_collected_num);
		collectedMoneyView = (TextView) rootView
				.findViewById(R.id.pay_tv_aa_collected_money);
		periodView = (TextView) rootView.findViewById(R.id.pay_tv_qr_preriod_time);
		// 加载头像
		imageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.flat_iv_default_head)
				.showImageOnFail(R.drawable.flat_iv_default_head)
				.showStubImage(R.drawable.flat_iv_default_head).cacheInMemory()
				.build();
		getTitlebarView().setTitle(R.string.pay_aa_collect_money_title);
		getTitlebarView().getLeftBtn().setOnClickListener(new QrResultBackListener(this));
		
		String userId = SessionStore.getCurrentEasyPayUserId(getActivity());
		// 获取Bundle中的参数
		Bundle args = (Bundle) getTagObject();
		String num = args.getString("num");
		String money = args.getString("money");
		String totalMoney = args.getString("totalmoney");
		String tips = args.getString("tips");
		String flowId = args.getString("flowId");
		String from = args.getString("from", "");
		String invalidTime = args.getString("invalidtime");
		// The cached avatar file is named after the current user id, e.g. user "1001" gives
		// "1001.jpg", and is looked up under boc_container.
		String creditFileName = userId + ".jpg";
		
		presenter = new AaAvatarPresenter(this);
		//初始化参数
		presenter.setNum(num);
		presenter.setAmount(money);
		presenter.setTotalMoney(totalMoney);
		presenter.setNotes(tips);
		presenter.setPaymentNo(flowId);
		presenter.setPayMode(from);
		presenter.setInvalidTime(invalidTime);
		
		//从缓存中加载图片
		Bitmap creditBitmap = BitmapUtils.getBitmapFromSD(creditFileName,
				"boc_container");
		// Only whether the bitmap exists is passed on; the decoded bitmap itself is dropped here,
		// and dismissDialog reads the same file again.
		boolean isFileExist = creditBitmap == null ? false : true;  
		
		presenter.setPayerFlag(isFileExist);
		presenter.setAvatarPath(creditFileName);
		presenter.showAvatarDialog();
		
		//设置失效时间和收款信息
		periodView.setText(invalidTime);
		// money must be a numeric string. It is scaled to cents as a double string, e.g. "12.5"
		// becomes "1250.0", then formatted back to yuan both for display and for the QR message.
		String collectedMoney = AmountFormatter.centsToYuan(Double.toString(Double
				.parseDouble(money) * 100));
		tipsView.setText(tips);
		collectedNumView.setText(num);
		collectedMoneyView.setText(collectedMoney);
		
		// The plain message is "&", the user id, "&" and the formatted amount; it is encrypted
		// with QrCodeUtil's app key before being stored on the presenter.
		String bocNo = "&" + userId + "&" + collectedMoney;
		String message = QrCodeUtil.encryptWithAppKey(bocNo);
		presenter.setMessage(message);
		presenter.loadAvatarUrl(getActivity());
	}

	@Override
	public void setEventListener() {
		super.setEventListener();
		detailButton.setOnClickListener(new QrResultDetailClickListener(this));
		qrImageView.setOnClickListener(new QrResultRefreshListener(this));
	}

	/**
	 * 按屏幕宽度的三分之二生成二维码并显示
	 */
	private void drawQrCode(String content) {
		// The code is a square two thirds of the screen width, e.g. a 1080-pixel-wide screen gives
		// 720 by 720; integer division drops any remainder.
		screenResolution = PhoneUtils.getPhoneResolution(getActivity());
		int width = screenResolution[0];
		// centerBitmap is whatever the last callback stored, and it is drawn in the middle of the
		// code.
		qrBitmap = QrCodeUtil.createQrCode(content, centerBitmap,
				width * 2 / 3, width * 2 / 3, true);
		qrImageView.setImageBitmap(qrBitmap);
	}
	@Override
	public void dismissDialog() {
		// Reloads the center picture from the cached avatar path but does not redraw; a later
		// showCollectInfo or showQrCode draws it.
		centerBitmap = BitmapUtils.getBitmapFromSD(presenter.getAvatarPath(), "boc_container");
	}

	@Override
	public void showNoCard() {
		// The app logo drawable replaces the avatar as the center picture; like dismissDialog,
		// this does not redraw.
		centerBitmap = QrCodeUtil.loadDrawableBitmap(getActivity(),
				R.drawable.flat_icon_logo);
	}
	@Override
	public void showCollectInfo() {
		drawQrCode(presenter.getPaymentNo()+ presenter.getMessage());
	}

	@Override
	public void showAvatar(NormGetAvatarResponse result) {
		presenter.loadAvatarImage(result, imageOptions);
		
	}
	@Override
	public void showQrCode(Bitmap b) {
		// b is stored first so the redraw embeds it.
		centerBitmap = b;
		drawQrCode(presenter.getPaymentNo() + presenter.getMessage());
	}
	@Override
	public void showMessage() {
		getFragmentManager().popBackStack();
	}
	@Override
	public void finishPage() {
		PayAaCollectDetailFragment fragment = PayAaCollectDetailFragment
				.getInstance();
		String num = presenter.getNum();
		String money = presenter.getAmount();
		String tips = presenter.getNotes();
		String totalmoney = presenter.getTotalMoney();
		Bundle args = new Bundle();
		// The first two characters of the payment number are dropped, so it must be at least two
		// characters long; e.g. "AB123" becomes "123".
		args.putString("paymentNo", presenter.getPaymentNo().substring(2));
		// The keys match those read in the detail fragment's initArgs, and empty strings fill the
		// fields this screen lacks. No "invalidtime" entry is added, so that value reads as null
		// there.
		args.putString("promotersTime", "");
		args.putString("joinNum", num);
		args.putString("notes", tips);
		args.putString("joinedNum", "");
		args.putString("totalAmount", totalmoney);
		args.putString("payedAmount", "");
		args.putString("paymentStatus", "");
		args.putString("type","qrresult");
		// setTag replaces the arguments on the shared detail instance, which reads them in its
		// init.
		fragment.setTag(args);
		// The detail fragment replaces this one in the same container, and the transaction goes on
		// the back stack, so back returns here.
		getActivity()
				.getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.pay_flt_aa_content, fragment).addToBackStack(null)
				.commit();
	}

	private View.OnClickListener dialogClickListener = new QrResultSaveListener(this);
	Dialog dialog;
	Button saveButton;
	Button cancelButton;

	// 保存对话框
	final void showSaveDialog() {
		// Both buttons share dialogClickListener. The window is stretched to full width and
		// anchored to the bottom of the screen.
		dialog = new Dialog(getActivity(), R.style.pay_selficon_setting_dialog);
		View content = View.inflate(getActivity(),
				R.layout.pay_dialog_save_to_camera, null);
		saveButton = (Button) content.findViewById(R.id.btn_save);
		cancelButton = (Button) content.findViewById(R.id.bt_cancel);
		saveButton.setOnClickListener(dialogClickListener);
		cancelButton.setOnClickListener(dialogClickListener);
		dialog.setContentView(content);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度
		window.setGravity(Gravity.BOTTOM);// 底部
		dialog.show();
	}

	final void scanMediaFile(String fileName) {
		// The path is the external storage root plus DCIM/Camera and the given name, e.g.
		// "qr.jpg". The broadcast asks the media scanner to index that file so it appears in the
		// gallery.
		Uri data = Uri.parse("file://"
				+ Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/DCIM/Camera/" + fileName);
		getActivity().sendBroadcast(
				new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
	}

}
