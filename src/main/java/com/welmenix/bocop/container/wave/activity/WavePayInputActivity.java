/*
 * Collects a payment amount for a payee passed in through the intent and drives the payment
 * requests that follow. Payee fields are read from the "positionObj" extra, the card list and card
 * balance are queried on start, and the pay button validates the amount and opens a confirmation
 * dialog. Later steps are entry points for the response handlers and dialog listeners created
 * here: requestOrder sends the order, handleAuthCode reads the static orderResponse to pay, prompt
 * for setup or open the auth-code screen, and requestQuickpassAuth and submitWavePay form a second
 * request path. Static custNo, cardInfo, orderResponse, padId and flowId feed the static
 * buildPayCriteria, so each must be set before it runs.
 */
package com.welmenix.bocop.container.wave.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.activity.TransferSuccessActivity;
import com.welmenix.bocop.base.bean.QuickpassAuthtypeCriteria;
import com.welmenix.bocop.base.bean.QuickpassAuthtypeResponse;
import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.WavepayUserCardInfo;
import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.bean.qr.OrderEzDTOCriteria;
import com.welmenix.bocop.base.bean.qr.OrderEzDTOResponse;
import com.welmenix.bocop.base.bean.qr.PayDTOCriteria;
import com.welmenix.bocop.base.bean.qr.PayDTOResponse;
import com.welmenix.bocop.base.bean.traderelated.CreditBalanceCriteria;
import com.welmenix.bocop.base.bean.traderelated.CreditBalanceResponse;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceCriteria;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceResponse;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.base.manager.PermissionManager;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.base.view.editText.AutoCheckCashEdit;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.wave.R;
import com.welmenix.bocop.container.wave.WaveApi;
import com.welmenix.bocop.container.wave.bean.WaveAccount;
import com.welmenix.bocop.container.wave.bean.WaveAccountGuarantee;
import com.welmenix.bocop.container.wave.bean.WaveData;
import com.welmenix.bocop.container.wave.bean.WavePayCriteria;
import com.welmenix.bocop.container.wave.bean.WavePayResponse;
import com.welmenix.bocop.container.wave.bean.WavePwd;
import com.welmenix.bocop.container.wave.bean.WaveResponse;
import com.welmenix.bocop.base.bean.trans.UserInfoDTOEntity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * 支付
 */
public class WavePayInputActivity extends BaseActivity implements
		View.OnClickListener {

	/** 支付设备ID */
	private static String padId;

	/* package */static String flowId;

	/**
	 * Set in setLayout to the most recently created screen, so other classes can reach it without
	 * a reference.
	 */
	public static WavePayInputActivity instance = null;
	/**
	 * Filled in init from the session store; while empty, loadBalance sends no request.
	 */
	static String custNo = "";
	public static CardInfo cardInfo = null;

	/**
	 * Payee details from the incoming WaveResponse, filled in getDataFromBefore; limitAmount is
	 * later sent as the payee card sequence in submitWavePay.
	 */
	String payeeName = "";
	String limitAmount = "";
	String payAccount = "";
	String payeeCustNo = "";
	String transFlowId = "";
	String shopFlag = "";
	boolean selected;

	private AutoCheckCashEdit amountEdit;
	private TextView shopView;
	private TextView shopNameView;
	private Button payButton;

	/**
	 * amountText holds the trimmed input and formattedAmount its padded form; both are set on a
	 * pay button click and reused by requestQuickpassAuth, submitWavePay and gotoSuccess, so those
	 * must come after a click.
	 */
	String amountText;
	String formattedAmount;
	boolean enabled;
	/**
	 * Compared with the entered amount on each click; it starts empty.
	 */
	String balance = "";

	/** 商户号 */
	private String mchNo;
	protected String sourceInfo;
	protected String targetInfo;
	protected String realName;

	boolean checkPassed = true;
	String merchantName;
	private String note = "";

	// 接口回调
	private JsonResponseHandler<DebitBalanceResponse> debitBalanceCallback = new DebitBalanceCallback(
			this, DebitBalanceResponse.class);
	private JsonResponseHandler<CreditBalanceResponse> creditBalanceCallback = new CreditBalanceCallback(
			this, CreditBalanceResponse.class);
	public JsonResponseHandler<OrderEzDTOResponse> orderCallback = new OrderEzCallback(
			this, OrderEzDTOResponse.class);
	/**
	 * Static so buildPayCriteria can read it; handleAuthCode and buildPayCriteria dereference it,
	 * so it must be set before either runs.
	 */
	public static OrderEzDTOResponse orderResponse;
	private JsonResponseHandler<PayDTOResponse> payCallback = new TransferSuccessCallback(
			this, PayDTOResponse.class);
	private JsonResponseHandler<QuickpassAuthtypeResponse> authTypeCallback = new AuthTypeCallback(
			this, QuickpassAuthtypeResponse.class);
	private JsonResponseHandler<WavePayResponse> wavePayCallback = new WavePayCallback(
			this, WavePayResponse.class);
	private String inCardNum;

	/**
	 * Created empty in init; gotoSuccess reads its date and fee fields from it.
	 */
	WavePayResponse payResponse;

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.wave_activity_pay_input);
		instance = this;
	}

	/**
	 * 获取页面需要的数据
	 */
	@Override
	public void getDataFromBefore() {
		// Requires extras holding a serializable WaveResponse under "positionObj"; without them
		// the dereference below throws.
		WaveResponse obj = (WaveResponse) getIntent().getExtras()
				.getSerializable("positionObj");

		payAccount = obj.getAccount();

		limitAmount = obj.getLmtamt();

		payeeName = obj.getRealName();

		transFlowId = obj.getId();

		shopFlag = obj.getIfshop();

		payeeCustNo = obj.getUsrid();

		// Several fields share one source value: payeeName and merchantName come from getRealName,
		// payAccount and inCardNum from getAccount, transFlowId and flowId from getId.
		merchantName = obj.getRealName();
		mchNo = obj.getMchno();
		padId = obj.getPadid();
		inCardNum = obj.getAccount();
		flowId = obj.getId();
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.wave_pay);
		custNo = SessionStore.getCurrentEasyPayUserId(this);
		// Created here so gotoSuccess never reads from a null response.
		payResponse = new WavePayResponse();

		shopView = (TextView) findViewById(R.id.wave_tv_payshop);
		shopNameView = (TextView) findViewById(R.id.wave_tv_payshopname);
		amountEdit = (AutoCheckCashEdit) findViewById(R.id.wave_et_pay_input);
		payButton = (Button) findViewById(R.id.wave_btn_pay_sure);
		payButton.setOnClickListener(this);
		amountEdit.setMaxIntegerLength(10);// 最多输入10位整数

		// The card list query starts here, with a listener that receives both the activity and the
		// manager.
		initSecurity();
	}

	/**
	 * 初始化数据
	 */
	@Override
	public void initData() {
		/* 根据是否为商家来区分显示内容 */
		if ("y".equals(shopFlag)) {
			// A merchant ("y") gets a fixed label and the full payee name; any other payee gets a
			// masked name and only the account tail number.
			shopView.setText(R.string.wave_pay_shop);
			shopNameView.setText(payeeName);
		} else {
			String show = "向  " + TextHelper.maskName(this, payeeName) + "付款";
			shopView.setText(show);

			String bocao = "账户尾号        ( "
					+ CardNumberFormatter.tailNumberLabel(this, payAccount)
					+ " )";
			shopNameView.setText(bocao);
		}

	}

	@Override
	public void onClick(View v) {
		if (v == payButton) {
			amountText = amountEdit.getText().toString().trim();

			if (TextHelper.isBlank(amountText)) {
				// 付款金额不能为空
				showShortToast(R.string.wave_pay_input_null);
				return;
			}
			// The padded amount is written to the shared wave pay info before the zero and balance
			// checks, so it is stored even when those checks reject the amount.
			formattedAmount = AmountFormatter.toPaddedAmount(Double
					.valueOf(Double.parseDouble(amountText)));

			// 联网交易
			WavepayUserCardInfo vcp_info = BaseApplication.getInstance()
					.getWavepayInfo();
			vcp_info.setMoney(formattedAmount);
			BaseApplication.getInstance().setWavepayInfo(vcp_info);

			// Zero is rejected after the blank check: "0.00" parses to 0 and shows the
			// invalid-amount toast.
			if (Double.parseDouble(amountText) != 0) {
				// When isGreaterThan(balance, amountText) is false the user is asked to re-enter;
				// otherwise the confirmation names the masked payee, or a generic payee when the
				// name is blank, with the amount from formatDecimal.
				if (!AmountFormatter.isGreaterThan(balance, amountText)) {
					// 付款金额大于余额，要求重新输入
					showShortToast("付款金额大于余额，请重新输入付款金额");
				} else {
					String popMsg = TextHelper.isBlank(payeeName) ? ("给收款方付款"
							+ AmountFormatter.formatDecimal(Double
									.valueOf(Double.parseDouble(amountText))) + "元？")
							: ("给"
									+ TextHelper.maskName(this, payeeName)
									+ "付款"
									+ AmountFormatter
											.formatDecimal(Double.valueOf(Double
													.parseDouble(amountText)))
									+ "元？");
					showConfirmDialog(this, "提示", popMsg);
				}
			} else {
				// 金额不能为0
				showShortToast(R.string.wave_pay_input_error);
				return;
			}
		}
	}

	/**
	 * 加载数据
	 */
	@Override
	public void loadData() {
		loadBalance();
	}

	/**
	 * 查询卡余额
	 */
	private void loadBalance() {
		// 本次交易要使用的交易卡号
		String vcpPayNo = BaseApplication.getInstance().getWavepayInfo()
				.getPayAccount();
		String vcpPayLmt = BaseApplication.getInstance().getWavepayInfo()
				.getPayLmt();

		// Card type picks the request: credit numbers use the credit balance query, debit numbers
		// the debit one, both sending the pay limit field as card sequence; with no customer
		// number, or a number of neither type, no request is sent.
		if (!TextUtils.isEmpty(custNo) && CardNumberFormatter.isCreditCardNumber(vcpPayNo)) {
			CreditBalanceCriteria creditCriteria = new CreditBalanceCriteria();
			creditCriteria.setCustNo(custNo);
			creditCriteria.setCardSeq(vcpPayLmt);
			BocApiRequests.getCreditBalance(this, creditCriteria,
					creditBalanceCallback);
		} else if (!TextUtils.isEmpty(custNo) && CardNumberFormatter.isDebitCardNumber(vcpPayNo)) {
			DebitBalanceCriteria debitCriteria = new DebitBalanceCriteria();
			debitCriteria.setCardSeq(vcpPayLmt);
			debitCriteria.setCurrency("");
			debitCriteria.setCustNo(custNo);
			debitCriteria.setForCurrTran("");
			BocApiRequests.getDebitBalance(this, debitCriteria,
					debitBalanceCallback);
		}

	}

	/**
	 * 显示弹窗
	 */
	private void showConfirmDialog(Context context, String title,
			String message) {
		// PayConfirmListener is handed the activity, so the next payment step runs from that
		// listener.
		DialogFactory.createDialog(
				context, title, message, new PayConfirmListener(this)).show();
	}

	/**
	 * 生成订单
	 */
	final void requestOrder() {
		OrderEzDTOCriteria criteria = new OrderEzDTOCriteria();
		criteria.setSystemFlag("vcp");
		criteria.setChannelFlag("1");
		criteria.setOrderNo("");
		criteria.setOrderMemo("");
		criteria.setUserid_uid(custNo);
		criteria.setSellVcpNo(mchNo);
		criteria.setSellVcpName("");
		// 取系统日期
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
		// The date comes from the device clock as eight digits, year first.
		criteria.setTranDate(df.format(new Date()));
		criteria.setMerType("1");
		// 金额保留两位小数
		DecimalFormat ds = new DecimalFormat("#0.00");
		// "#0.00" keeps at least one integer digit and exactly two decimals: "5" becomes "5.00"
		// and ".5" becomes "0.50". The text is read again from the edit field here rather than
		// from amountText.
		criteria.setTrsAmt(ds.format(Double.parseDouble(amountEdit.getText()
				.toString())));
		criteria.setCcy("156");
		criteria.setOrderDeadtime("");
		criteria.setWebNUrl("");
		criteria.setBgNUrl("");
		criteria.setTermnos("");
		WaveApi.getOrderEzDTO(getContext(), criteria, orderCallback);
	}

	/* package */final void handleAuthCode() {
		String authCode = orderResponse.getAuthCode();

		// A blank auth code leaves the flow where it is.
		if (!TextHelper.isBlank(authCode)) {
			// Only the first '2' counts, by its position: 0 pays at once, 1 prompts to set a
			// payment password, 3 prompts to set up an Etoken, and 2 or any later position does
			// nothing. For "12" indexOf is 1, giving the password prompt.
			if (authCode.contains("2")) {
				int indexOf = authCode.indexOf("2");
				switch (indexOf) {
				case 0:
					startPay();
					break;
				// Both setup prompts need the level-1 permission check to pass; otherwise
				// PermissionManager decides whether to show its own dialog.
				case 1:
					//支付密码
					if (PermissionManager.getInstance().checkPermission(
							getContext(),
							1)) {
						// 客户身份等级验证通过，继续执行
						showTaggedConfirmDialog(
								WavePayInputActivity.this,
								"提示",
								"需要设置支付密码，才可以继续交易。现在就去设置？",
								"MoreSetPayPwdActivity");
					} else {
						// 普通身份
						PermissionManager.getInstance().showDialogIfNeeded(
								getContext());
					}
					break;
				case 2:
					break;
				case 3:
					//EToken
					if (PermissionManager.getInstance().checkPermission(
							getContext(),
							1)) {
						// 客户身份等级验证通过，继续执行
						showTaggedConfirmDialog(
								WavePayInputActivity.this,
								"提示",
								"需要设置Etoken，才可以继续交易。现在就去设置？",
								"MoreQuataActivity");
					} else {
						// 普通身份
						PermissionManager.getInstance().showDialogIfNeeded(
								getContext());
					}
					break;
				default:
					break;
				}
			} else {
				//1开头的按1处理
				String firstChar = authCode.substring(0, 1);
				// Without any '2', a code starting with "1", such as "13", pays directly; any
				// other, such as "31", opens the auth-code screen with that code.
				if ("1".equals(firstChar)){
					startPay();
				}else{
					//其它按照询证处理
					openAuthCodeActivity(authCode);
				}
			}
		}
	}

	private void openAuthCodeActivity(String authCode) {
		// 进入询证页面
		Intent intent = new Intent(getContext(), WaveAuthCodeActivity.class);
		// The screen receives the code plus the merchant and real names.
		intent.putExtra("authcode", authCode);

		intent.putExtra("merchantName", merchantName);
		intent.putExtra("realname", realName);

		startActivity(intent);
	}

	/**
	 * 创建支付请求
	 * 
	 */
	public static PayDTOCriteria buildPayCriteria() {
		// Built only from static state: orderResponse supplies the transaction sequence, cardInfo
		// the card number, custNo both customer and user id, and padId and flowId come from
		// getDataFromBefore; a null orderResponse or cardInfo makes it throw.
		PayDTOCriteria criteria = new PayDTOCriteria();

		criteria.setVcpTrsSeq(orderResponse.getVcpTrsSeq());
		criteria.setSystemUuid(UUID.randomUUID().toString().replaceAll("-", ""));// 32位随机字符串
		criteria.setCustNo(custNo);
		criteria.setUserId(custNo);
		criteria.setTrsType("01");
		criteria.setPayType("04");
		criteria.setChannelFlag("1");
		criteria.setCardNo(cardInfo.getCardNo());
		criteria.setCustName("1");
		criteria.setCertType("");
		criteria.setCertNo("");
		criteria.setMobileNo("");
		criteria.setMobileVerifyCode("");
		criteria.setToken("");
		criteria.setValidDate("");
		criteria.setPasswordDTO(null);
		criteria.setAuthCodeMap("");
		criteria.setPadId(padId);
		criteria.setOperatorId("");
		criteria.setFlowid(flowId);

		return criteria;
	}

	/**
	 * 支付
	 */
	public void startPay() {
		PayDTOCriteria criteria = buildPayCriteria();
		// A new criteria object, with a fresh random system id, is built on every call.
		WaveApi.payDTO(getContext(), criteria, payCallback);
	}

	/**
	 * 查询卡列表
	 */
	private void initSecurity() {
		CardListManager cardListManager = CardListManager.getInstance();
		// The manager is passed to the listener as well, so the listener can read results from the
		// same instance that ran the query.
		cardListManager.queryCardList(getContext(),
				new CardInfoListener(this, cardListManager));		
	}

	/**
	 * 获取认证情况
	 */
	protected void requestQuickpassAuth() {
		QuickpassAuthtypeCriteria obj = new QuickpassAuthtypeCriteria();
		obj.setCustNo(custNo);
		obj.setChannelFlag("1");
		// The amount is re-parsed from amountText, so a pay button click must come first.
		obj.setTranAmt(AmountFormatter.formatDecimal(Double
				.valueOf(Double.parseDouble(amountText))));
		obj.setSystemFlag("vcp");
		obj.setTrsType("13");
		obj.setBusType("03");
		BocApiRequests.getQuickpassAuthtype(this, obj, authTypeCallback);
	}

	/**
	 * 提交支付
	 * @param verifyType 验证方式
	 */
	final void submitWavePay(String verifyType) {
		WavePayCriteria criteria = new WavePayCriteria();
		UserInfoDTOEntity userInfo = new UserInfoDTOEntity();
		// The session customer is the payer (out) and the payee's customer number is the receiver
		// (in).
		userInfo.setInCustNo(payeeCustNo);
		userInfo.setOutCustNo(custNo);
		WaveAccount account = new WaveAccount();
		// A fresh UUID per call gives every submission its own system id.
		account.setSystemUuid(UUID.randomUUID().toString().replaceAll("-", ""));
		account.setSystemFlag("vcp");
		account.setChannelFlag("1");
		account.setClientId(ServerConfig.containerAppId);
		account.setTrsSubType("02");
		account.setOutCardNo("");
		// The payer card sequence comes from the shared wave pay info, the payee card sequence
		// from limitAmount, and the amount is formattedAmount from the last click.
		account.setOutCardSeq(BaseApplication.getInstance().getWavepayInfo()
				.getPayLmt());
		account.setInCardNo("");
		account.setInCardSeq(limitAmount);
		account.setTrsAmt(formattedAmount);
		account.setCcy("CNY");
		account.setValidDate("");
		WaveAccountGuarantee guarantee = new WaveAccountGuarantee();
		guarantee.setToken("");
		guarantee.setValidCode("");
		// verifyType is the only guarantee value taken from the caller; token, code and password
		// fields are sent empty.
		guarantee.setVerifyType(verifyType);
		WavePwd passwordDTO = new WavePwd();
		WaveData data = new WaveData();
		data.setOldPass("");
		data.setOldPass_RC("");
		data.setRs("");
		passwordDTO.setData(data);
		guarantee.setPasswordDTO(passwordDTO);
		criteria.setUserInfoDTO(userInfo);
		criteria.setAccountDTO(account);
		criteria.setAccountGuaranteeDTO(guarantee);
		criteria.setFlowid(transFlowId);
		criteria.setItemName("");
		criteria.setSaleInfo("");
		criteria.setClientTime("");
		WaveApi.soundPay(this, criteria, wavePayCallback);
	}

	/**
	 * 支付完成后,跳转到成功页面
	 */
	final void gotoSuccess() {
		Intent intent = new Intent(WavePayInputActivity.this,
				TransferSuccessActivity.class);
		// The summary combines payer details from the shared wave pay info, payee details from the
		// intent, the amount from the last click, and date and fee from payResponse.
		TransferInfo tfi = new TransferInfo();
		tfi.setFlowid(transFlowId);
		tfi.setPayName(BaseApplication.getInstance().getWavepayInfo()
				.getPayRealname());
		tfi.setOutCardNum(BaseApplication.getInstance().getWavepayInfo()
				.getPayAccount());
		tfi.setTransferAccount(formattedAmount);
		tfi.setInCardNum(inCardNum);
		tfi.setTargetName(payeeName);
		tfi.setTrandate(payResponse.getTrandate());
		tfi.setTracfee(payResponse.getTracfee());
		tfi.setFrom("wave");
		tfi.setTargetUserid(payeeCustNo);
		
		
		intent.putExtra("transferinfo", tfi);
		startActivity(intent);
	}

	/**
	 * 显示带有特定tag的确定对话框
	 * 
	 */
	final void showTaggedConfirmDialog(Context context, String title,
			String message, String tag) {
		// The tag goes to ErrorDialogOkListener; handleAuthCode passes activity class names as
		// tags.
		DialogFactory.createDialog(
				context, title, message, new ErrorDialogOkListener(this, tag)).show();
	}

}
