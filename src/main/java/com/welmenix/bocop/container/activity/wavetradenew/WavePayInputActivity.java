/*
 * Collects an amount for a wave payment to a receiver passed in through the Intent, checks it, and
 * drives the payment requests. getDataFromBefore unpacks the receiver record, and initData shows
 * the receiver masked or unmasked depending on the shop flag. loadData asks for the balance of the
 * paying card held in the shared user card info from IApplication. The pay button validates the
 * amount and opens a confirm dialog. The package-visible methods then send the check and payment
 * requests, route to the code screen or open the success screen, and the static mContext lets the
 * success screen finish this one.
 */
package com.welmenix.bocop.container.activity.wavetradenew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.bean.balance.BalanceCriteria;
import com.welmenix.bocop.container.bean.balance.BalanceResponse;
import com.welmenix.bocop.container.bean.more.NormCheckCriteria;
import com.welmenix.bocop.container.bean.more.NormCheckResponse;
import com.welmenix.bocop.container.bean.transfer.QueryFullcardnoCriteria;
import com.welmenix.bocop.container.bean.transfer.QueryFullcardnoResponse;
import com.welmenix.bocop.container.bean.wav.WavPayCriteria;
import com.welmenix.bocop.container.bean.wav.WavResponse;
import com.welmenix.bocop.container.bean.wav.WavePaySoundResponse;
import com.welmenix.bocop.container.bean.wav.WavepayUserCardInfo;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.handler.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.network.service.BalanceService;
import com.welmenix.bocop.container.network.service.NormCheckService;
import com.welmenix.bocop.container.utils.AmountFormatter3;
import com.welmenix.bocop.container.utils.CardUtils;
import com.welmenix.bocop.container.utils.StringUtils;
import com.welmenix.bocop.container.view.AutoCheckCashEdit;
import com.welmenix.bocop.container.view.ConfirmDialog;

public class WavePayInputActivity extends BaseActivity {
	private AutoCheckCashEdit etPayInput;
	private String strInputCount;
	private String strInputCountFormat;
	private Button btnPaySure;
	private String getRealName = "";
	private String getLmt = "";
	private String getAcc = "";
	private String flowId = "";
	private String isShop = "";
	String strAccount = "";
	private String mUserId = "";
	/**
	 * Set in setLayout. WavePaySuccessActivity.closeWavePayActivity finishes this screen through
	 * it when it is not null.
	 */
	public static WavePayInputActivity mContext = null; // for close activity
	private WavResponse cardInfo = null;
	WavePaySoundResponse soundResponse;
	boolean isContacts = true;
	private TextView tv_payshop;
	private TextView tv_payshopname;

	/**
	 * There are two balance handlers: queryCardBalance uses the credit one for credit paying cards
	 * and this one for debit cards.
	 */
	private ResponseHandler<BalanceResponse> balanceResponseHandler = new BalanceResponseHandler(
			this, BalanceResponse.class);

	private ResponseHandler<BalanceResponse> balanceCreditResponseHandler = new BalanceCreditResponseHandler(
			this, BalanceResponse.class);
	/**
	 * 请求正向检查结果ResponseHandler
	 */
	private ResponseHandler<NormCheckResponse> normPayResponseHandler = new NormCheckResponseHandler(
			this, NormCheckResponse.class);

	/**
	 * 请求发起交易ResponseHandler
	 */
	private ResponseHandler<WavePaySoundResponse> sendWaveResponseHandler = new WavePaySoundResponseHandler(
			this, WavePaySoundResponse.class);
	/**
	 * 请求查询全卡号 ResponseHandler
	 */
	private ResponseHandler<QueryFullcardnoResponse> queryFullcardnoResponse = new QueryFullcardnoResponseHandler(
			this, QueryFullcardnoResponse.class);


	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_wave_pay_input);
		this.mContext = this;

	}

	@Override
	public void init() {
		startInject();
		getTitlebarView().setTitle(R.string.first_title_pay);
		soundResponse = new WavePaySoundResponse();
		this.etPayInput.setDecimalPlaces(10);
		this.mUserId = UserIdProvider.getUserId(this);
	}

	@Override
	public void loadData() {
		queryCardBalance();
	}

	@Override
	public void getDataFromBefore() {
		Intent mIntent = this.getIntent();
		Bundle mBundle = mIntent.getExtras();
		// Needs a "positionObj" extra holding a WavResponse. If the extras bundle or that object
		// is missing, the getters below throw NullPointerException.
		this.cardInfo = (WavResponse) mBundle.getSerializable("positionObj");
		this.getAcc = this.cardInfo.getAccount();
		this.getLmt = this.cardInfo.getLmtamt();
		this.getRealName = this.cardInfo.getRealName();
		this.flowId = this.cardInfo.getId();
		this.isShop = this.cardInfo.getIfshop();
	}

	@Override
	public void initData() {
		// Shop receivers ("y") get a fixed shop label and their plain name. All other receivers
		// get a masked name and a masked account tail.
		if ("y".equals(this.isShop)) {// 是商户 不加遮罩
			tv_payshop.setText(R.string.str_shop);
			tv_payshopname.setText(this.getRealName);
		} else {
			String str = "向" + CardUtils.maskName(this, this.getRealName)
					+ "付款";
			tv_payshop.setText(str);
			String sss = "账户尾号        ( "
					+ CardUtils.maskCardNo(this, this.getAcc) + " )";
			tv_payshopname.setText(sss);

		}
	}

	public void btnPaySureClick(View view) {
		strInputCount = this.etPayInput.getText().toString().trim();
		if (!StringUtils.isEmpty(strInputCount)) {
			// The formatted amount is written into the shared user card info before any check
			// passes. The success screen later reads this stored value back as the money paid.
			strInputCountFormat = AmountFormatter3.format(Double
					.valueOf(Double.parseDouble(strInputCount)));
			WavepayUserCardInfo userCardInfo = IApplication.getInstance()
					.getUserCardInfo();
			userCardInfo.setMoney(strInputCountFormat);
			IApplication.getInstance().setUserCardInfo(userCardInfo);
			// A zero amount is rejected with the input-error toast. parseDouble throws
			// NumberFormatException if the trimmed text is not a number.
			if (Double.parseDouble(strInputCount) != 0) {
				// The amount is compared against strAccount through CardUtils.isSufficient. If it
				// is not sufficient, the user is asked to enter a new amount.
				if (CardUtils.isSufficient(this.strAccount,
						Double.parseDouble(strInputCount))) {
					// The confirm text shows the raw input as typed, for example "12.5", while the
					// requests use the formatted value.
					if (!StringUtils.isEmpty(getRealName)) {
						showAlertDialog(
								this,
								"提示",
								"给"
										+ CardUtils
												.maskName(this, getRealName)
										+ "付款" + strInputCount + "元？");
					} else {
						showAlertDialog(this, "提示", "给收款方付款" + strInputCount
								+ "元？");
					}
				} else {
					showShortToast("付款金额大于余额，请重新输入付款金额");
				}
			} else {
				showShortToast(R.string.wavepay_input_error);
			}

		} else {
			showShortToast(R.string.wavepay_input_null);
		}
	}

	/**
	 * 弹框
	 */
	private void showAlertDialog(Context context, String title, String message) {
		// Confirmation is handled by AlertDialogConfirmListener bound to this activity.
		ConfirmDialog.create(context, title, message,
				new AlertDialogConfirmListener(this)).show();
	}

	/**
	 * 查询正向检查接口
	 */
	final void queryWavePayerInfo() {
		NormCheckCriteria criteria = new NormCheckCriteria();
		criteria.setUserid(mUserId);
		// Formats strInputCount again, so the checked amount is whatever btnPaySureClick last
		// read. strInputCount must hold a number by this point.
		strInputCountFormat = AmountFormatter3.format(Double
				.valueOf(Double.parseDouble(strInputCount)));
		criteria.setTranamt(strInputCountFormat);
		NormCheckService.checkNorm(this, criteria, normPayResponseHandler,
				false);
	}

	/**
	 * 根据正向检查结果继续交易、跳转验证页面或提示
	 */
	final void afterCheckNorm(String type, String receiverCheck,
			String etokenCheck) {
		// 无限制
		if ("0".equals(type)) {
			queryWavePay();

			// 中限额状态正向检查通过、小e令状态正向检查通过--->明文
		} else if (("1".equals(type) && "0".equals(receiverCheck))
				|| ("2".equals(type) && "0".equals(etokenCheck))) {
			// Type "1" with receiverCheck "0", or type "2" with etokenCheck "0", opens the code
			// screen. showEtoken is false for type "1" and true for type "2". Any other type
			// matches no branch and does nothing.
			Intent intent = new Intent(this, WavePayMsgCodeActivity.class);
			intent.putExtra("flowId", flowId);
			intent.putExtra("rcvLmtamt", getLmt);
			intent.putExtra("outLmtamt", IApplication.getInstance()
					.getUserCardInfo().getPayLmt());
			intent.putExtra("money", strInputCountFormat);
			intent.putExtra("codeType", "wavepay");
			intent.putExtra("rcvRealname", getRealName);
			intent.putExtra("rcvCardnum", getAcc);
			intent.putExtra("showEtoken", !"1".equals(type));
			startActivity(intent);
			// 中限额状态正向验证不通过
		} else if ("1".equals(type) && !receiverCheck.equals("0")) {
			showShortToast(R.string.wavepay_limitmiddle_alert);
			// 小e令状态正向验证不通过
		} else if ("2".equals(type) && !etokenCheck.equals("0")) {
			showShortToast(R.string.wavepay_etoken_alert);
		}
	}

	

	/**
	 * 发送声波交易接口
	 */
	private void queryWavePay() {
		WavPayCriteria criteria = new WavPayCriteria();
		criteria.setUserid(mUserId);
		// The receiver limit goes in as the in-limit and the paying card's limit as the out-limit.
		// The amount is the formatted value from the last check, and flowId identifies the
		// receiver record.
		criteria.setLmtamtin(getLmt);
		criteria.setLmtamtout(IApplication.getInstance().getUserCardInfo()
				.getPayLmt());
		criteria.setTranamt(strInputCountFormat);
		criteria.setTrantype("1");
		NormCheckService.sendWavePay(this, criteria, flowId,
				sendWaveResponseHandler);
	}

	/**
	 * 查询全卡号
	 */
	final void queryFullcardno() {
		QueryFullcardnoCriteria criteria = new QueryFullcardnoCriteria();
		criteria.setUserid(mUserId);
		criteria.setUsername(getRealName);
		// Only the last four characters of the receiver account are sent. getAcc must have at
		// least four characters, or substring throws. The static mContext serves as the context.
		criteria.setCardno(getAcc.substring(getAcc.length() - 4));
		BalanceService.queryFullcardno(mContext, criteria,
				queryFullcardnoResponse);
	}


	/**
	 * 跳转到支付成功页面
	 */
	final void jumpWavePaySuccess() {
		Intent intent = new Intent(this, WavePaySuccessActivity.class);
		// payflag 1 selects the payer wording and the time-parsing branch in
		// WavePaySuccessActivity. isContacts is passed on as held; when it is true, the
		// save-contact box stays hidden.
		intent.putExtra("payflag", 1);
		intent.putExtra("trandate", soundResponse.getTrandate());
		intent.putExtra("positionObj", soundResponse);
		intent.putExtra("isContacts", isContacts);
		startActivity(intent);
	}

	/**
	 * 在这请求数据
	 */
	private void queryCardBalance() {
		// 支出卡信息
		WavepayUserCardInfo outCardInfo = IApplication.getInstance()
				.getUserCardInfo();
		// 支出卡号
		String strOutAccount = outCardInfo.getPayAccount();
		// 支出限额
		String strOutLimit = outCardInfo.getPayLmt();
		BalanceCriteria criteria = new BalanceCriteria();
		criteria.setUserid(mUserId);
		criteria.setLmtamt(strOutLimit);
		// Nothing is requested if the user id is empty or if CardUtils classes the paying account
		// as neither credit nor debit.
		if (!TextUtils.isEmpty(mUserId) && CardUtils.isCreditCard(strOutAccount)) {
			BalanceService.queryBalanceCredit(this, criteria,
					balanceCreditResponseHandler);
		} else if (!TextUtils.isEmpty(mUserId) && CardUtils.isDebitCard(strOutAccount)) {
			BalanceService.queryBalance(this, criteria,
					balanceResponseHandler);
		}
	}

}
