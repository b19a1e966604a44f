/*
 * Shows the receipt for a completed payment: the payer's masked name and card from the extras, and
 * the merchant number, amount and time from the WavePaySoundResponse passed in. Closing it with
 * the finish button or the back key sets RESULT_OK, which makes DuoLaBaoPayActivity finish as
 * well.
 */
package com.welmenix.bocop.container.activity.duolabao;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShareUtil;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.wav.WavePaySoundResponse;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.utils.CardUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 多拉宝支付成功界面
 */
public class DuoLaBaoPaySuccessActivity extends BaseActivity {

	private Context mContext = null;
	private String getRealname = "", getAccno = "",
			money = "", payRealname = "", payAccno = "", payTime = "";
	private Button btnFinish, btnShare;
	private TextView tvPayer,tvReceiver, tvTradeAmount, tvReceiverTime;
	private WavePaySoundResponse response;

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_duolabaopay_success);
		mContext = this;
	}

	@Override
	public void getDataFromBefore() {
		getRealname = getIntent().getStringExtra("getrealname");
		getAccno = getIntent().getStringExtra("getaccno");
		// The response is read into a local variable, and only the strings extracted from it are
		// kept.
		WavePaySoundResponse response = (WavePaySoundResponse) getIntent()
				.getSerializableExtra("payresponse");
		money = response.getAmt();
		// The merchant number is shown in the receiver field.
		payAccno = response.getMchno();
		// Date and time are joined with two spaces to match the parse pattern used in Now.
		payTime = response.getDat() + "  " + response.getTim();
	}

	@Override
	public void init() {
		startInject();
		getTitlebarView().setTitle(R.string.duolabao_paysuccess);
		getTitlebarView().getLeftBtn().setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	@Override
	public void initData() {
		String payer = CardUtils.maskName(mContext, getRealname) + "  "
				+ CardUtils.maskCardNumber(mContext, getAccno);
		tvReceiver.setText(payAccno);
		tvPayer.setText(payer);
		tvReceiverTime.setText(Now(payTime));
		tvTradeAmount.setText(CardUtils.formatAmount(money) + getResources().getString(R.string.yuan));
	}

	/**
	 * 转换时间格式
	 * @param time api返回的原始时间
	 * @return 返回转化成字符串格式的时间
	 */
	private static String Now(String time) {
		// The input pattern has two spaces between date and time, as built in getDataFromBefore.
		// If parsing fails, the current time is shown instead.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd  HHmmss", Locale.getDefault());
		SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.getDefault());
		Date date;
		String result;
		try {
			date = format.parse(time);
			result = displayFormat.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
			result = displayFormat.format(System.currentTimeMillis());
		}
		return result;
	}

	public void btnFinishClick(View view) {
		closeWavePayActivity();
	}

	/**
	 * 点击关闭界面按钮后的操作
	 */
	final void closeWavePayActivity() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen with RESULT_OK; the method returns false for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeWavePayActivity();
		}
		return false;
	}

	/**
	 * Opens the share dialog from the ShareSDK one-key-share helper.
	 */
	public void btnShareClick(View view) {
		ShareUtil.showShare(this);
	}
}
