/*
 * Drives one NFC screen in two modes, chosen by the boolean "flag" extra. In pay mode it shows an
 * amount field and a confirm button, then requests the payer's card balance and the payee's
 * avatar. A norm check on the entered amount then leads to one of three outcomes: a direct
 * payment, a hand-off to the SMS-code page, or a limit or e-token toast. A successful payment goes
 * on to NfcPaySuccessActivity. In receive mode it registers an NfcHandler with the application as
 * the NFC wait listener; an NFC_XMPP_SUCCESS message stores the bill and requests the full card
 * number of its income account. The result of each request goes to a ResponseHandler field created
 * with a reference to this activity.
 */
package com.welmenix.bocop.container.activity.nfc;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.config.ApiCodes;
import com.welmenix.bocop.container.activity.wavetradenew.WavePayMsgCodeActivity;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.bean.balance.BalanceCriteria;
import com.welmenix.bocop.container.bean.balance.BalanceResponse;
import com.welmenix.bocop.container.bean.more.NormCheckCriteria;
import com.welmenix.bocop.container.bean.more.NormCheckResponse;
import com.welmenix.bocop.container.bean.qr.QrPayCriteria;
import com.welmenix.bocop.container.bean.qr.QrPayResultInfo;
import com.welmenix.bocop.container.bean.transfer.QueryFullcardnoCriteria;
import com.welmenix.bocop.container.bean.transfer.QueryFullcardnoResponse;
import com.welmenix.bocop.container.bean.wav.WaveTradeBillFields;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.http.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.service.common.BalanceService;
import com.welmenix.bocop.container.service.common.NormCheckService;
import com.welmenix.bocop.container.service.qr.QrPayService;
import com.welmenix.bocop.container.utils.AmountFormatter3;
import com.welmenix.bocop.container.utils.CardUtils;
import com.welmenix.bocop.container.view.ConfirmDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dratania.ofa.log.Logger;

import java.lang.ref.WeakReference;

public class NfcWaitActivity extends BaseActivity {

	/**
	 * Bill from the latest NFC_XMPP_SUCCESS message, replaced in transNfcGetSuccess and sent as
	 * "xmppObj" by jumpRcvTransSuccess; in receive mode init starts it as an empty
	 * WaveTradeBillFields.
	 */
	private WaveTradeBillFields billFields;

	/**
	 * 实例化
	 */
	public static NfcWaitActivity mContext = null;
	/**
	 * Message code the NfcHandler acts on; for this code msg.obj must hold a WaveTradeBillFields.
	 */
	public static final int NFC_XMPP_SUCCESS = 0x97;
	/**
	 * Read from the "flag" extra in getDataFromBefore, and init picks the mode from it, so init
	 * must run after that method.
	 */
	boolean payFlag = false;// 是否有付款逻辑的标识
	QrPayResultInfo qrResponse = null;
	/**
	 * getUsrId, getRealname and getAccno are filled from the intent only in pay mode; they
	 * describe the payee and are forwarded to the SMS-code and success pages.
	 */
	private String getUsrId = "";
	String getRealname = "";
	String getAccno = "";
	private NfcHandler nfcHandler = null;
	String strAccount = "";
	boolean isContacts = true;

	/**
	 * Holds the activity only weakly, so a pending message does not keep a finished activity
	 * alive; once the activity has been collected, the message is dropped.
	 */
	public static class NfcHandler extends Handler {
		WeakReference<NfcWaitActivity> activityRef;

		public NfcHandler(NfcWaitActivity activity) {
			activityRef = new WeakReference<NfcWaitActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case NFC_XMPP_SUCCESS:
				// The cast assumes the sender put a WaveTradeBillFields in obj; any other type
				// throws ClassCastException.
				WaveTradeBillFields billFields = (WaveTradeBillFields) msg.obj;
				NfcWaitActivity activity = activityRef.get();
				if (activity != null) {
					activity.transNfcGetSuccess(billFields);
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public int getPermission() {
		return 3;
	}

	/**
	 * 设置布局
	 * 
	 * @return void
	 */
	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_nfcget_wait);
		// Static reference to the current instance; queryFullcardno uses it instead of this, so it
		// points at whichever NfcWaitActivity last ran setLayout.
		mContext = this;
	}

	/**
	 * 初始化参数
	 * 
	 * @return void
	 */
	@Override
	public void init() {
		startInject();
		getTitlebarView().setTitle(R.string.nfc);
		getTitlebarView().getLeftBtn().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		etNfcpayInput = (EditText) findViewById(R.id.et_nfcpay_input);
		btnNfcpaySure = (Button) findViewById(R.id.btn_nfcpay_sure);
		ivNfcicon = (ImageView) findViewById(R.id.iv_nfcicon);
		tv_nfc_paytip = (TextView) findViewById(R.id.tv_nfc_paytip);
		// Pay mode: shows the input and the button, greets with the payee's formatted name, and
		// starts the balance and avatar requests.
		if (payFlag) {
			etNfcpayInput.setVisibility(View.VISIBLE);
			btnNfcpaySure.setVisibility(View.VISIBLE);
			ivNfcicon.setBackgroundResource(R.drawable.iv_portrait);
			StringBuilder sb = new StringBuilder();
			sb.append("向").append(CardUtils.formatName(this, getRealname)).append("付款");
			tv_nfc_paytip.setText(sb.toString());
			btnNfcpaySure.setOnClickListener(btnPayClick);
			etNfcpayInput.addTextChangedListener(textWatcher);

			// 查询用户余额（普通借记卡、信用卡）
			queryCardBalance();
			// 加载用户头像
			loadImage(ApiCodes.USER_HEAD_URL + getUsrId);
		} else {
			// Receive mode: the handler is registered application-wide so that the incoming NFC
			// result is routed back to this activity.
			billFields = new WaveTradeBillFields();
			nfcHandler = new NfcHandler(this);
			IApplication.getInstance().setNfcWaitListener(nfcHandler);
		}
	}

	/** 界面控件 **/
	EditText etNfcpayInput;
	private Button btnNfcpaySure;
	ImageView ivNfcicon;
	private TextView tv_nfc_paytip;

	/**
	 * 获取Intent上上一节点传递的数据
	 */
	@Override
	public void getDataFromBefore() {
		super.getDataFromBefore();
		Intent intent = getIntent();
		// A missing "flag" extra defaults to false, which selects receive mode.
		payFlag = intent.getBooleanExtra("flag", false);
		if (payFlag) {
			getUsrId = intent.getStringExtra("usrid");
			getRealname = intent.getStringExtra("realname");
			getAccno = intent.getStringExtra("accno");
		}
	}



	private View.OnClickListener btnPayClick = new PayClickListener(this);
	/**
	 * The default head image is used for an empty URL, while loading and on failure; the image is
	 * cached on disk only, and ImageLoadListener receives the result.
	 */
	private void loadImage(String pullUrl) {
		DisplayImageOptions option = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.flat_iv_default_head)
				.showImageOnLoading(R.drawable.flat_iv_default_head).showImageOnFail(R.drawable.flat_iv_default_head)// 如果USRID没有头像信息的时候，默认加载头像
				.cacheInMemory(false).cacheOnDisc(true).build();

		ImageLoader.getInstance().loadImage(pullUrl, option, new ImageLoadListener(this));
	}
	/**
	 * NFC付款结果Handler
	 */
	private ResponseHandler<QrPayResultInfo> qrNfcPayResponseHandler = new QrNfcPayHandler(this, QrPayResultInfo.class);

	/**
	 * 发起NFC付款
	 */
	private void qrNfcPay() {
		// Sends the amount formatted by queryNfcPayerInfo, so it must run after that check; the
		// pay account and limit come from the application's current card info, and the token,
		// code, expiry and device fields are sent empty.
		QrPayCriteria criteria = new QrPayCriteria();
		criteria.setUserid(UserIdProvider.getUserId(this));
		criteria.setLmtamtout(IApplication.getInstance().getUserCardInfo().getPayLmt());
		criteria.setTranamt(strInputCountFormat);
		criteria.setCurrency("001");
		criteria.setExpdate("");
		criteria.setEtokenval("");
		criteria.setChkcode("");
		criteria.setMobleno("");
		criteria.setIncomeuserid(getUsrId);
		criteria.setPadid("");
		criteria.setPayaccount(IApplication.getInstance().getUserCardInfo().getPayAccount());
		criteria.setPaytoken("");
		criteria.setTrantype("3"); // nfc
		QrPayService.pay(this, criteria, qrNfcPayResponseHandler);
		Logger.d("Logger", "Nfc支付开始");
	}

    /**
     * 付款前校验输入的金额
     */
    final void queryNfcPayerInfo() {
        // 发送请求
        NormCheckCriteria criteria = new NormCheckCriteria();
        criteria.setUserid(UserIdProvider.getUserId(this));
        // Double.parseDouble throws NumberFormatException on empty or non-numeric text and
        // NullPointerException on null; the formatted result is kept for the payment, SMS-code and
        // success steps.
        strInputCountFormat = AmountFormatter3.format(Double.valueOf(Double.parseDouble(strInputCount)));
        criteria.setTranamt(strInputCountFormat);
        NormCheckService.checkNorm(this, criteria, normPayResponseHandler, false);
    }

	/**
	 * 校验结果Handler
	 */
	private ResponseHandler<NormCheckResponse> normPayResponseHandler = new NormPayHandler(this, NormCheckResponse.class);

	/**
	 * 查询用户余额
	 */
	private void queryCardBalance() {
		String userid = UserIdProvider.getUserId(this);
		String account = IApplication.getInstance().getUserCardInfo().getPayAccount();
		String lmtamt = IApplication.getInstance().getUserCardInfo().getPayLmt();
		BalanceCriteria criteria = new BalanceCriteria();
		criteria.setUserid(userid);
		criteria.setLmtamt(lmtamt);
		// Picks the credit or the debit query from the pay account's card type; with an empty user
		// id, or an account that is neither type, no request is sent.
		if (!TextUtils.isEmpty(userid) && CardUtils.isCreditCard(account)) {
			BalanceService.queryCreditBalance(this, criteria, balanceCreditResponseHandler); // 信用卡
		} else if (!TextUtils.isEmpty(userid) && CardUtils.isDebitCard(account)) {
			BalanceService.queryDebitBalance(this, criteria, balanceResponseHandler); // 借记卡
		}
	}

	/**
	 * 查询普通借记卡余额
	 */
	private ResponseHandler<BalanceResponse> balanceResponseHandler = new BalanceHandler(this, BalanceResponse.class);

	/**
	 * 查询信用卡余额
	 */
	private ResponseHandler<BalanceResponse> balanceCreditResponseHandler = new BalanceCreditHandler(this, BalanceResponse.class);
	/**
	 * Set in queryNfcPayerInfo; later steps read this value, not the raw text.
	 */
	String strInputCountFormat; // 格式化后的金额

	/**
	 * 支付金额输入框监听
	 */
	private TextWatcher textWatcher = new PayAmountWatcher(this);

	/**
	 * 输入文本
	 */
	String strInputCount;

	/**
	 * 选项对话框
	 * 
	 * @param context
	 * @param title
	 * @param message
	 */
	final void showAlertDialog(Context context, String title, String message) {
		// Every dialog shown here uses a new DialogConfirmListener bound to this activity.
		ConfirmDialog.create(context, title, message, new DialogConfirmListener(this)).show();
	}

	/**
	 * 根据校验结果付款、跳转短信验证码页面或给出提示
	 * 
	 * @param type
	 * @param strLimit
	 * @param strEtoken
	 */
	final void afterCheckNorm(String type, String strLimit, String strEtoken) {
		// 全额支付
		if ("0".equals(type)) {
			// Branches are tried in order; type "0" pays at once with no further step.
			qrNfcPay();
			// 需要短信验证码
		} else if ("1".equals(type) && "0".equals(strLimit) || "2".equals(type) && "0".equals(strEtoken)) {
			// && binds tighter than ||, so this branch is (type "1" and limit "0") or (type "2"
			// and e-token "0"); any type other than "0", "1" or "2" matches no branch and does
			// nothing.
			Intent intent = new Intent(this, WavePayMsgCodeActivity.class);
			intent.putExtra("outLmtamt", IApplication.getInstance().getUserCardInfo().getPayLmt());
			intent.putExtra("money", strInputCountFormat);
			intent.putExtra("codeType", "nfc");
			intent.putExtra("rcvUserid", getUsrId);
			intent.putExtra("rcvRealname", getRealname);
			intent.putExtra("outCardnum", IApplication.getInstance().getUserCardInfo().getPayAccount());
			intent.putExtra("rcvCardnum", getAccno);
			// E-token entry is shown only for type "2": type "1" gives false and type "2" gives
			// true.
			intent.putExtra("showEtoken", !"1".equals(type));
			startActivity(intent);
			// 超出限额不能支付
		} else if ("1".equals(type) && !strLimit.equals("0")) {
			// Type "1" with any limit other than "0", for example "3", ends here; strLimit must be
			// non-null to reach this equals call.
			showShortToast(R.string.wavepay_limitmiddle_alert);
			// 未绑定E-TOKEN或E-TOKEN不可用
		} else if ("2".equals(type) && !strEtoken.equals("0")) {
			// Type "2" with any e-token status other than "0" ends here; strEtoken must be
			// non-null for this equals call.
			showShortToast(R.string.wavepay_etoken_alert);
		}
	}

	/**
	 * XMPP收款成功
	 * @param billFields 
	 */
	private void transNfcGetSuccess(WaveTradeBillFields billFields) {
		// Keeps the bill for jumpRcvTransSuccess before the full card number is requested.
		this.billFields = billFields;
		queryFullcardno(billFields.getIncomeRealName(),
				billFields.getIncomeAccount());
	}
	/**
	 * 查询完整卡号
	 */
	private ResponseHandler<QueryFullcardnoResponse> queryFullcardnoResponse = new QueryFullcardnoHandler(this, QueryFullcardnoResponse.class);
	final void queryFullcardno(String name, String account) {
		QueryFullcardnoCriteria criteria = new QueryFullcardnoCriteria();
		criteria.setUserid(UserIdProvider.getUserId(mContext));
		criteria.setUsername(name);
		// Only the last four characters are sent: "6222001234" gives "1234"; an account shorter
		// than four characters throws StringIndexOutOfBoundsException.
		criteria.setCardno(account.substring(account.length() - 4));
		BalanceService.queryFullcardno(mContext, criteria, queryFullcardnoResponse);
	}
	/**
	 * 跳转到支付成功界面
	 */
	final void jumpPayTransSuccess() {
		// The pay variant of the success page gets the payee details, the formatted amount and the
		// payment response, marked by xmppflag false.
		Intent intent = new Intent(this, NfcPaySuccessActivity.class); // 普通支付成功页面
		intent.putExtra("getrealname", getRealname);
		intent.putExtra("getaccno", getAccno);
		intent.putExtra("getUserid", getUsrId);
		intent.putExtra("money", strInputCountFormat);
		intent.putExtra("qrResponse", qrResponse);
		intent.putExtra("xmppflag", false);
		intent.putExtra("isContacts", isContacts); // 是否是好易友
		startActivity(intent);
	}

	/**
	 * 跳转到收款成功页面
	 */
	final void jumpRcvTransSuccess() {
        Intent intent = new Intent(this, NfcPaySuccessActivity.class);
        // xmppflag true marks the receive variant, which carries the whole bill instead of
        // separate fields.
        intent.putExtra("xmppflag", true);
        intent.putExtra("xmppObj", billFields);
        intent.putExtra("isContacts", isContacts);
        startActivity(intent);
	}
}
