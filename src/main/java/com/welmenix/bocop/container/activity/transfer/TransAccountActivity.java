/*
 * Runs a money-transfer screen: the payer card comes from the "positionObj" extra or from a
 * SelectTurnToCardActivity result (request 100), and the receiver comes from a
 * CommonUseLinkmanActivity result (request 200) or an "AddNewLinkman" broadcast. On start it
 * queries the limits with amount "0" and shows the remaining daily and monthly amounts in a prompt
 * that fades in. The confirm button checks the entered amount and opens a ConfirmDialog.
 * afterCheckNorm then sends the transfer request, opens WavePayMsgCodeActivity for a code, or
 * shows a toast. All steps share the receiver and payer fields, so getDataFromBefore must fill
 * defaultCardInfo before initData reads it.
 */
package com.welmenix.bocop.container.activity.transfer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.receiver.AppReceivers;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.wavetradenew.WavePayMsgCodeActivity;
import com.welmenix.bocop.container.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.container.bean.more.NormCheckCriteria;
import com.welmenix.bocop.container.bean.more.NormCheckResponse;
import com.welmenix.bocop.container.bean.transfer.CommonUserInfo;
import com.welmenix.bocop.container.bean.transfer.ContactTransCriteria;
import com.welmenix.bocop.container.bean.transfer.ContactTransResponse;
import com.welmenix.bocop.container.bean.transfer.QueryFullcardnoCriteria;
import com.welmenix.bocop.container.bean.transfer.QueryFullcardnoResponse;
import com.welmenix.bocop.container.bean.transfer.TransferOtherBankCriteria;
import com.welmenix.bocop.container.bean.transfer.TransferOtherBankResponse;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.http.ResponseHandler;
import com.welmenix.bocop.container.core.session.UserIdProvider;
import com.welmenix.bocop.container.service.business.BalanceService;
import com.welmenix.bocop.container.service.business.NormCheckService;
import com.welmenix.bocop.container.utils.AmountFormatter2;
import com.welmenix.bocop.container.utils.AmountFormatter3;
import com.welmenix.bocop.container.utils.CardUtils;
import com.welmenix.bocop.container.utils.DateUtils;
import com.welmenix.bocop.container.utils.StringUtils;
import com.welmenix.bocop.container.view.AutoCheckCashEdit;
import com.welmenix.bocop.container.view.ConfirmDialog;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The handlers built in the constructor are each given this activity; the package-private final
 * methods are what classes in this package can call back into.
 */
public class TransAccountActivity extends BaseActivity {

	private RelativeLayout layoutPayer, layoutReceiver;
	private LinearLayout llAddTransAccount;
	private TextView tvReceiveName, tvReceiveEndNumber, tvBanknameReceiver, tvCardEndNumber, tvName;
	private ImageView ivType, ivBankiconReceiver;
	/**
	 * Set from CommonUserInfo.getCardno or the broadcast "cardNumber" extra; contactTrans handles
	 * a 4-character value on its own, and queryFullcardno takes its last four characters, so it
	 * needs at least four.
	 */
	private String receiveNumber;
	private String receiveEndNumber;
	private String receiveName;
	/**
	 * Starts as an empty string, so the equals calls in afterCheckNorm work before any receiver is
	 * picked; an empty name takes the other-bank branch there.
	 */
	private String receiverBankName = "";
	private String receiverBankID = "";
	private String mUserId;
	private String mUserName;
	private AutoCheckCashEdit etInputMoney;
	private EditText etInputRemark;
	Button btnSure;
	private Intent intent;
	private String outCardNumber;
	/**
	 * Sent as lmtamtout by contactTrans and as retcardseq by transferOtherBank.
	 */
	private String outLmtamt;

	public String strInputCount = "", strInputRemark = "", strInputCountFormat = "";
	/**
	 * Becomes true once a receiver is set and is the value passed to btnSure.setEnabled.
	 */
	Boolean flag = false;
	private ImageView ivNormCancel;
	RelativeLayout rlNormPrompt;
	private TextView tvNormPrompt;
	boolean isShowNormInfo;
	private String cardType;

	private DefaultCardInfo defaultCardInfo;

	/**
	 * When this limit response is set and isShowNormInfo is false, onResume shows the prompt again
	 * from it.
	 */
	NormCheckResponse normValuesResponse;
	private ResponseHandler<NormCheckResponse> normValueResponse;
	private ResponseHandler<NormCheckResponse> normPayResponseHandler;

	/**
	 * Static and rebuilt on every initData; keys are bank names read from string resources, so
	 * they follow the current locale, and values are logo drawables.
	 */
	public static Map<String, Integer> banksMap;

	boolean isContacts = true;
	private TextWatcher textWatcher;
	private ResponseHandler<ContactTransResponse> contactTransResponseHandler;
	private ResponseHandler<TransferOtherBankResponse> otherBankTransResponse;
	private ResponseHandler<QueryFullcardnoResponse> queryFullcardnoResponse;
	String mTracfee;
	String mReceivetime;
	private CommonUserInfo receiverUserInfo;

	/**
	 * Builds each response handler once per activity, each bound to this instance and to the
	 * response class it parses.
	 */
	public TransAccountActivity() {
		super();
		this.normValueResponse = new NormValueResponseHandler(this, NormCheckResponse.class);
		this.normPayResponseHandler = new NormPayResponseHandler(this, NormCheckResponse.class);
		this.textWatcher = new InputTextWatcher(this);
		this.contactTransResponseHandler = new ContactTransResponseHandler(this, ContactTransResponse.class);
		this.otherBankTransResponse = new OtherBankTransResponseHandler(this, TransferOtherBankResponse.class);
		this.queryFullcardnoResponse = new QueryFullcardnoResponseHandler(this, QueryFullcardnoResponse.class);
	}

	@Override
	public int getPermission() {

		return 3;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_transfer_account);
	}

	@Override
	public void init() {
		startInject();
		getTitlebarView().setTitle(R.string.transfer_account);
		mUserId = UserIdProvider.getUserId(this);
		etInputMoney.setDecimalPlaces(10);
	}

	@Override
	public void initData() {
		super.initData();
		// Registered here and unregistered in onDestroy; the two calls must stay paired.
		receiver = new NewLinkmanReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("AddNewLinkman");
		// Not exported: the "AddNewLinkman" broadcast stays limited to this app's own senders.
		AppReceivers.registerNotExported(this, receiver, intentFilter);

		initBankNameLogoMap();
		// Reads defaultCardInfo, which getDataFromBefore sets; if that extra was missing this
		// throws.
		setDefaultCardInfo(defaultCardInfo);
		// "0" queries the remaining limits only; other amounts check a payment
		queryWavePayerInfo("0");
	}

	@Override
	public void getDataFromBefore() {
		super.getDataFromBefore();
		defaultCardInfo = (DefaultCardInfo) getIntent().getSerializableExtra("positionObj");
		// If "positionObj" is missing, defaultCardInfo is null and this line throws.
		mUserName = defaultCardInfo.getRealname();
	}

	@Override
	public void setEventListener() {
		super.setEventListener();
		etInputMoney.addTextChangedListener(textWatcher);
		ivNormCancel.setOnClickListener(new NormCancelClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Replays the cached limits on return to the screen only while isShowNormInfo is false.
		if (normValuesResponse != null && !isShowNormInfo) {
			manageNormResponse(normValuesResponse);
		}
	}

	/**
	 * Maps 15 bank names to logos; receiver names that match no key get no logo in
	 * onActivityResult and in the broadcast receiver.
	 */
	private void initBankNameLogoMap() {
		banksMap = new HashMap<String, Integer>();
		banksMap.put(getResources().getString(R.string.str_zhonghang), R.drawable.icon_logo_zhonghang);
		banksMap.put(getResources().getString(R.string.str_gongshang), R.drawable.icon_logo_gongshang);
		banksMap.put(getResources().getString(R.string.str_jianshe), R.drawable.icon_logo_jianhang);
		banksMap.put(getResources().getString(R.string.str_nongye), R.drawable.icon_logo_nonghang);
		banksMap.put(getResources().getString(R.string.str_zhaoshang), R.drawable.icon_logo_zhaoshang);
		banksMap.put(getResources().getString(R.string.str_jiaotong), R.drawable.icon_logo_jiaotong);
		banksMap.put(getResources().getString(R.string.str_youzheng), R.drawable.icon_logo_youzheng);
		banksMap.put(getResources().getString(R.string.str_xingye), R.drawable.icon_logo_xingye);
		banksMap.put(getResources().getString(R.string.str_zhongxin), R.drawable.icon_logo_zhongxin);
		banksMap.put(getResources().getString(R.string.str_minsheng), R.drawable.icon_logo_minsheng);
		banksMap.put(getResources().getString(R.string.str_pufa), R.drawable.icon_logo_pufa);
		banksMap.put(getResources().getString(R.string.str_huaxia), R.drawable.icon_logo_huaxia);
		banksMap.put(getResources().getString(R.string.str_guangda), R.drawable.icon_logo_guangda);
		banksMap.put(getResources().getString(R.string.str_pingan), R.drawable.icon_logo_pingan);
		banksMap.put(getResources().getString(R.string.str_guangfa), R.drawable.icon_logo_guangfa);
	}

	private void setDefaultCardInfo(DefaultCardInfo defaultBeans) {
		outCardNumber = defaultBeans.getCardinfo().getAccno();
		cardType = CardUtils.getCardType(this, outCardNumber);
		outLmtamt = defaultBeans.getCardinfo().getLmtamt();
		String strCardNoEnd = CardUtils.getCardEndNumber(this, outCardNumber);
		tvCardEndNumber.setText(getString(R.string.flat_trans_null, strCardNoEnd));
		tvName.setText(defaultBeans.getRealname());
		ivType.setImageResource(CardUtils.isCreditCard(outCardNumber) ? R.drawable.flat_credit_card
				: R.drawable.flat_debit_card);

		// The pair check runs only when both the limit value and the receiver number are
		// non-empty.
		if (StringUtils.isNotEmpty(outLmtamt) && StringUtils.isNotEmpty(receiveNumber)) {
			CardUtils.checkCardPair(outLmtamt, receiveNumber);
		}

	}

	/**
	 * Same as layoutReceiverClick: opens the picker with request code 200 and the current
	 * receiverUserInfo, which is null before the first pick.
	 */
	public void llAddTransAccountClick(View view) {
		intent = new Intent(this, CommonUseLinkmanActivity.class);
		intent.putExtra("receiverInfo", receiverUserInfo);
		startActivityForResult(intent, 200);
	}

	public void layoutReceiverClick(View view) {
		intent = new Intent(this, CommonUseLinkmanActivity.class);
		intent.putExtra("receiverInfo", receiverUserInfo);
		startActivityForResult(intent, 200);
	}

	/**
	 * Request code 100 routes the chosen card back to the first branch of onActivityResult.
	 */
	public void layoutPayerClick(View view) {
		intent = new Intent(this, SelectTurnToCardActivity.class);
		intent.putExtra("mUserName", mUserName);
		intent.putExtra("lmtamt", outLmtamt);
		startActivityForResult(intent, 100);
	}

	/**
	 * Empty text shows wavepay_input_null; a value that parses to zero, such as "0.00", shows
	 * trans_amount_tip; "12.5" opens the dialog. Text that is not a number, such as ".", makes
	 * parseDouble throw.
	 */
	public void btnSureClick(View v) {
		etInputMoney.clearFocus();
		strInputCount = etInputMoney.getText().toString().trim();

		if (!StringUtils.isEmpty(strInputCount)) {
			if (Double.parseDouble(strInputCount) != 0) {
				showAlertDialog(
						this,
						"提示",
						!StringUtils.isEmpty(receiveName) ? "给"
								+ CardUtils.formatUserName(this, receiveName) + "付款"
								+ strInputCount + "元？" : "给收款方付款" + strInputCount + "元？");
			} else {
				showShortToast(getString(R.string.trans_amount_tip));
			}
		} else {
			showShortToast(getString(R.string.wavepay_input_null));
		}
	}

	private void showAlertDialog(Context context, String title, String message) {
		ConfirmDialog.create(context, title, message, new AlertConfirmListener(this)).show();
	}

	/**
	 * Only the exact string "0" goes to checkNorm with normValueResponse; any other amount goes to
	 * checkNormForPayment with normPayResponseHandler and false.
	 */
	final void queryWavePayerInfo(String money) {
		NormCheckCriteria criteria = new NormCheckCriteria();
		criteria.setUserid(mUserId);
		criteria.setTranamt(money);
		if ("0".equals(money)) {
			NormCheckService.checkNorm(this, criteria, normValueResponse);
		} else {
			NormCheckService.checkNormForPayment(this, criteria, normPayResponseHandler, false);
		}
	}

	/**
	 * Remaining amount is limit minus used: usrdamt "5000" and usrdamtal "1200" give a daily value
	 * of 3800.
	 */
	final void manageNormResponse(NormCheckResponse normValuesResponse) {

		Double usrdamt = CardUtils.parseAmount(normValuesResponse.getUsrdamt());
		Double usrmamt = CardUtils.parseAmount(normValuesResponse.getUsrmamt());

		Double usrdamt_al = CardUtils.parseAmount(normValuesResponse.getUsrdamtal());
		Double usrmamt_al = CardUtils.parseAmount(normValuesResponse.getUsrmamtal());

		Double dayAmount = usrdamt - usrdamt_al;
		Double monthAmount = usrmamt - usrmamt_al;

		String day = CardUtils.formatAmount(dayAmount);
		String month = CardUtils.formatAmount(monthAmount);

		tvNormPrompt.setText(String.format(getString(R.string.norm_message), day, month));

		// The prompt fades in over 2000 ms; NormPromptHideTask runs 4000 ms later on a Handler
		// bound to the calling thread's Looper.
		rlNormPrompt.setVisibility(View.VISIBLE);
		AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
		aa.setDuration(2000);
		rlNormPrompt.startAnimation(aa);

		Handler handler = new Handler();
		handler.postDelayed(new NormPromptHideTask(this), 4000);
	}

	/**
	 * normType "0" transfers at once; "1" with day "0" or "2" with Month "0" asks for a code; "1"
	 * or "2" with a non-zero value shows a toast; any other type does nothing. A null day or Month
	 * with type "1" or "2" throws in the later equals calls.
	 */
	final void afterCheckNorm(String normType, String day, String Month) {
		if ("0".equals(normType)) {
			// The same bank-name literal decides the codeType below, so the two checks must stay
			// alike.
			if (receiverBankName.equals("中国银行")) {
				contactTrans();
			} else {
				transferOtherBank();
			}
		} else if (("1".equals(normType) && "0".equals(day))
				|| ("2".equals(normType) && "0".equals(Month))) {
			Intent intent = new Intent(this, WavePayMsgCodeActivity.class);
			intent.putExtra("rcvCardnum", receiveNumber);
			intent.putExtra("outLmtamt", outLmtamt);
			intent.putExtra("outCardnum", outCardNumber);
			intent.putExtra("money", strInputCountFormat);
			intent.putExtra("outRealname", mUserName);
			intent.putExtra("rcvRealname", receiveName);
			// True for normType "2" and false for "1" on this path.
			intent.putExtra("showEtoken", !("1".equals(normType)));
			if (receiverBankName.equals("中国银行")) {
				intent.putExtra("codeType", "transfer");
			} else {
				intent.putExtra("rcvBankId", receiverBankID);
				intent.putExtra("rcvBankName", receiverBankName);
				intent.putExtra("codeType", "otherBankTrans");
			}
			startActivity(intent);
		} else if ("1".equals(normType) && !day.equals("0")) {
			showShortToast(R.string.wavepay_limitmiddle_alert);

		} else if ("2".equals(normType) && !Month.equals("0")) {
			showShortToast(R.string.wavepay_etoken_alert);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked, so any returned data is applied; a missing "cardNumber",
		// "cardOfName" or "lmtamt" extra throws on trim.
		if (requestCode == 100 && data != null) {
			outCardNumber = data.getStringExtra("cardNumber").trim();
			String strCardNoEnd = CardUtils.getCardEndNumber(this, outCardNumber);
			tvCardEndNumber.setText(getString(R.string.flat_trans_null, strCardNoEnd));
			tvName.setText(data.getStringExtra("cardOfName").trim());
			ivType.setImageResource(CardUtils.isCreditCard(outCardNumber) ? R.drawable.flat_credit_card
					: R.drawable.flat_debit_card);
			outLmtamt = data.getStringExtra("lmtamt").trim();
		}
		if (requestCode == 200 && data != null) {

			receiverUserInfo = (CommonUserInfo) data.getSerializableExtra("CommonUserInfo");
			llAddTransAccount.setVisibility(View.GONE);
			layoutReceiver.setVisibility(View.VISIBLE);
			flag = true;

			// Enables the button only if an amount is already typed; otherwise its state is left
			// unchanged.
			if (etInputMoney.getText().toString().length() > 0) {
				btnSure.setEnabled(flag);
			}

			receiveName = receiverUserInfo.getUsername();
			receiveNumber = receiverUserInfo.getCardno();

			// Unlike the broadcast path, which uses getCardEndNumber with flat_trans_null, the
			// whole number goes into flat_trans_end_number here.
			tvReceiveEndNumber.setText(getString(R.string.flat_trans_end_number, receiveNumber));

			tvReceiveName.setText(receiveName);
			receiverBankID = receiverUserInfo.getRcvbak();
			receiverBankName = receiverUserInfo.getRcvname();
			if (StringUtils.isNotEmpty(receiverBankName)) {
				tvBanknameReceiver.setText(receiverBankName);
				// A bank name that is not a key of banksMap is shown without a logo.
				Integer bankLogo = banksMap.get(receiverBankName);
				if (bankLogo != null) {
					ivBankiconReceiver.setImageResource(bankLogo);
				} else {
					ivBankiconReceiver.setImageDrawable(null);
				}
			} else {
				// An empty bank name falls back to R.string.boc and its logo; that value then
				// decides the branch in afterCheckNorm.
				receiverBankName = getString(R.string.boc);
				tvBanknameReceiver.setText(receiverBankName);
				ivBankiconReceiver.setImageResource(R.drawable.icon_logo_zhonghang);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
		receiver = null;
	}

	protected NewLinkmanReceiver receiver;

	/** Fills in the receiver when a new linkman has been added. */
	private class NewLinkmanReceiver extends BroadcastReceiver {

		/**
		 * Follows the request-200 path but reads the "name", "cardNumber" and "selected_bank_info"
		 * extras, then builds receiverUserInfo so the picker gets it back; a missing bank extra
		 * makes bankInfo null and throws.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			llAddTransAccount.setVisibility(View.GONE);
			layoutReceiver.setVisibility(View.VISIBLE);
			flag = true;

			receiveName = intent.getStringExtra("name");

			if (etInputMoney.getText().toString().length() > 0) {
				btnSure.setEnabled(flag);
			}

			tvReceiveName.setText(receiveName);
			receiveNumber = intent.getStringExtra("cardNumber");

			receiveEndNumber = CardUtils.getCardEndNumber(TransAccountActivity.this, receiveNumber);
			tvReceiveEndNumber.setText(getString(R.string.flat_trans_null, receiveEndNumber));

			BankInfo2 bankInfo = (BankInfo2) intent.getSerializableExtra("selected_bank_info");
			receiverBankName = bankInfo.getBankName();
			receiverBankID = bankInfo.getBankId();
			tvBanknameReceiver.setText(receiverBankName);
			Integer bankLogo = banksMap.get(receiverBankName);
			if (bankLogo != null) {
				ivBankiconReceiver.setImageResource(bankLogo);
			} else {
				ivBankiconReceiver.setImageDrawable(null);
			}

			receiverUserInfo = new CommonUserInfo();
			receiverUserInfo.setCardno(receiveNumber);
			receiverUserInfo.setRcvbak(receiverBankID);
			receiverUserInfo.setRcvname(receiverBankName);
			receiverUserInfo.setUsername(receiveName);
		}
	}

	private void contactTrans() {
		ContactTransCriteria criteria = new ContactTransCriteria();
		criteria.setUserid(mUserId);
		criteria.setLmtamtout(outLmtamt);
		criteria.setCardnumin(receiveNumber);
		criteria.setAmount(strInputCountFormat);
		criteria.setCurrency("001");
		criteria.setUsername(receiveName);
		// The 4-character case is checked first, so such a value never reaches isCreditCard;
		// otherwise credit cards get "10" and the rest "8".
		if (receiveNumber.length() == 4) {
			criteria.setTrantype("8");
		} else if (CardUtils.isCreditCard(receiveNumber)) {
			criteria.setTrantype("10");
		} else {
			criteria.setTrantype("8");
		}
		BalanceService.contactTransfer(TransAccountActivity.this, criteria, contactTransResponseHandler);
	}

	private void transferOtherBank() {
		TransferOtherBankCriteria otherCriteria = new TransferOtherBankCriteria();
		// One "yyyyMMdd" string is used for both the transaction and value dates, so they always
		// match.
		String date = DateUtils.format(new Date(), "yyyyMMdd");

		otherCriteria.setTxndat(date);
		otherCriteria.setValdat(date);
		otherCriteria.setTxnamt(strInputCountFormat);
		otherCriteria.setRetabk(getString(R.string.boc));
		// A 19-character payer card gives "OD", any other length "02"; the fee account type below
		// uses the same rule.
		otherCriteria.setRetaty(outCardNumber.length() == 19 ? "OD" : "02");
		otherCriteria.setRetcardseq(outLmtamt);
		otherCriteria.setRetnam(mUserName);
		otherCriteria.setBenano(receiverBankID);
		otherCriteria.setBenact(receiveNumber);
		otherCriteria.setBennam(receiveName);
		otherCriteria.setFeeaty(outCardNumber.length() == 19 ? "OD" : "02");
		otherCriteria.setUserid(mUserId);
		otherCriteria.setRcvname(receiverBankName);
		otherCriteria.setTrantype("9");

		BalanceService.transferOtherBank(TransAccountActivity.this, otherCriteria, otherBankTransResponse);
	}

	final void queryFullcardno() {
		QueryFullcardnoCriteria criteria = new QueryFullcardnoCriteria();
		criteria.setUserid(mUserId);
		criteria.setUsername(receiveName);
		// Sends only the last four characters, so a receiver number shorter than four throws
		// StringIndexOutOfBoundsException.
		criteria.setCardno(receiveNumber.substring(receiveNumber.length() - 4));
		criteria.setRcvbak(receiverBankID);
		BalanceService.queryFullCardNo(TransAccountActivity.this, criteria, queryFullcardnoResponse);
	}

	final void jumpTransSuccess() {

		// A non-empty fee loses its first character before conversion, so "X2.00" becomes "2.00";
		// an empty or null fee is shown as "0.00".
		if (!TextUtils.isEmpty(mTracfee)) {
			mTracfee = mTracfee.substring(1, mTracfee.length());
			mTracfee = AmountFormatter3.format(AmountFormatter2.convert(mTracfee));
		} else {
			mTracfee = AmountFormatter3.format(AmountFormatter2.convert("0.00"));
		}
		Intent intent = new Intent(TransAccountActivity.this, TransAccountSuccessActivity.class);
		intent.putExtra("receiverName", receiveName);
		intent.putExtra("receiverNumber", receiveNumber);
		// Builds the formatted payer name followed by " 尾号" and the last four digits of
		// outCardNumber, so a card ending in 6789 ends the text with "尾号6789".
		intent.putExtra("payer",
				new StringBuilder(String.valueOf(CardUtils.formatUserName(this, mUserName)))
						.append(" 尾号")
						.append(outCardNumber.substring(outCardNumber.length() - 4, outCardNumber.length()))
						.toString());
		intent.putExtra("receiveTime", mReceivetime);
		intent.putExtra("tradeAmount", strInputCountFormat);
		intent.putExtra("tracfee", mTracfee);
		intent.putExtra("isContacts", isContacts);
		intent.putExtra("rcvbankId", receiverBankID);
		intent.putExtra("rcvbankName", receiverBankName);
		startActivity(intent);
	}
}
