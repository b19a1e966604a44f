/*
 * Runs a card-to-card transfer screen. The intent's default card fills the payer area and starts a
 * balance query. A receiver, picked from the contact list or announced by an "AddNewLinkman"
 * broadcast, sets the bank fields and isOtherBank and triggers a limit query. The pay button
 * checks the amount and opens a confirmation dialog. Limit results either send the transfer
 * straight to the same-bank or other-bank API or open the verification-code screen. The payer and
 * receiver fields are shared by every request builder, and a result code of 222 from any launched
 * screen is passed up and closes this one.
 */
package com.welmenix.bocop.container.trans.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceCriteria;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceResponse;
import com.welmenix.bocop.base.bean.traderelated.NormCheckResponse;
import com.welmenix.bocop.base.bean.traderelated.QueryFullcardnoCriteria;
import com.welmenix.bocop.base.bean.traderelated.QueryFullcardnoResponse;
import com.welmenix.bocop.base.bean.trans.QueryContactResponse;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.receiver.AppReceivers;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.base.view.editText.AutoCheckCashEdit;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.trans.R;
import com.welmenix.bocop.container.trans.TransApi;
import com.welmenix.bocop.container.trans.TransCardNoUtils;
import com.welmenix.bocop.container.trans.bean.AccountDTO;
import com.welmenix.bocop.container.trans.bean.AcrossBankAccountDTO;
import com.welmenix.bocop.container.trans.bean.TransBankDetail;
import com.welmenix.bocop.container.trans.bean.TransCommonCriteria;
import com.welmenix.bocop.container.trans.bean.TransCommonResponse;
import com.welmenix.bocop.container.trans.bean.TransContactsInfo;
import com.welmenix.bocop.container.trans.bean.TransInnerCriteria;
import com.welmenix.bocop.container.trans.bean.TransInnerResponse;
import com.welmenix.bocop.container.trans.bean.TransOtherBankCriteria;
import com.welmenix.bocop.container.trans.bean.TransOtherBankResponse;
import com.welmenix.bocop.container.trans.bean.TransOutterCriteria;
import com.welmenix.bocop.container.trans.bean.TransOutterResponse;
import com.welmenix.bocop.container.trans.bean.TransQueryLimitCriteria;
import com.welmenix.bocop.container.trans.bean.TransQueryLimitResponse;
import com.welmenix.bocop.container.trans.bean.TransQueryMobileResponse;
import com.welmenix.bocop.container.trans.bean.TransQueryVCPsafeCriteria;
import com.welmenix.bocop.container.trans.bean.TransQueryVCPsafeResponse;
import com.welmenix.bocop.container.trans.bean.TransSMSCriteria;
import com.welmenix.bocop.container.trans.bean.TransSMSResponse;
import com.welmenix.bocop.container.trans.bean.UserInfoDTO;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.DateUtils;
import com.dratania.ofa.utils.StringUtils;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 *	账户支付界面
 */
public class TransAccountActivity extends BaseActivity implements OnClickListener{

	/**
	 * Read from the "defaultCardInfo" serializable extra in getDataFromBefore; it must be set
	 * before initData runs fillCardInfo, which dereferences it.
	 */
	private DefaultCardInfo defaultCardInfo;
	/**
	 * Reused for each contact-list or card-picker launch from onClick; handleLimitResult and
	 * jumpToStatus build their own local intents instead.
	 */
	private Intent intent;
	
	// 付款信息
	private FrameLayout payerLayout;
	private LinearLayout payContentLayout;
	TextView moneyLabel;
	/**
	 * Screen card number of the payer; fillCardInfo and the request-100 result both take its last
	 * four characters, so it needs at least four characters.
	 */
	String payerCardNo;
	/**
	 * Holds the card sequence value (getCardSeq or the "lmtamt" result extra), not an amount;
	 * every request that needs the payer's card sequence reads it from here.
	 */
	String outLimitAmount;
	String payerName;
	String fee;    				 // 手续费
	String tracFee;
	
	// 收款信息
	private LinearLayout addAccountLayout;
	private FrameLayout receiverLayout;
	private EditText remarkEdit;
	private ImageView bankIconView;
	private TextView bankNameText;
	private TextView receiverNameText;
	private AutoCheckCashEdit amountEdit;
	private TextView receiverCardNumText;
	private TransContactsInfo receiverInfo;
	/**
	 * Sent as the amount by transferToBoc, transferToOtherBank and both wallet transfers, while
	 * checkAmountAndConfirm only fills inputAmount.
	 */
	public String transferAmount = "";
	String receiverBankNo = "";
	String receiverName;
	String receiverCardNo;
	String receiverBankName;
	String dealTime;   		// 系统交易时间
	private String userId;
	/**
	 * Set to true once a receiver is picked; the pay button is only enabled from here when the
	 * amount field already has text.
	 */
	Boolean receiverChosen = false;
	
	// 提示
	RelativeLayout normPromptLayout;
	private ImageView normCancelIcon;
	TextView normPromptText;
	private String tranType;
	
	// 按钮
	Button payButton;
	String nextPageName;
	
	// 额度检查响应
	NormCheckResponse normCheckResponse;
	/**
	 * Checked in onResume, so a stored limit response is shown again on each resume until this
	 * flag is true.
	 */
	boolean normCheckShown;
	private String custType;
	
	// 其他
	public String inputAmount = "";
	private String fullCardNo;
	/**
	 * Static, so every instance shares one map, and each initData replaces it with a fresh one.
	 */
	public static Map<String, Integer> bankLogoMap;
	/**
	 * Recomputed from the displayed bank name on each pay click and each receiver pick, and forced
	 * in handleLimitResult; it picks codes such as "09"/"08", "14"/"13" and "0111"/"0110".
	 */
	boolean isOtherBank = false;
	boolean isContact = true;
	public String pendingAmount = "";
	Intent pendingIntent;
	protected NewLinkmanReceiver newLinkmanReceiver;

	// 查询额度
	private JsonResponseHandler<NormCheckResponse> normCheckCallback = new NormCheckCallback(this, NormCheckResponse.class);
	private JsonResponseHandler<NormCheckResponse> normCheckRetryCallback = new UserAvailableCallback(this, NormCheckResponse.class);
	// 按钮是否可以点击
	private TextWatcher amountWatcher = new ButtonEnableWatcher(this);
	private JsonResponseHandler<TransCommonResponse> commonTransCallback = new TransCommonCallback(this, TransCommonResponse.class);
	private JsonResponseHandler<TransOtherBankResponse> otherBankTransCallback = new OtherBankTransCallback(this, TransOtherBankResponse.class);
	private JsonResponseHandler<QueryFullcardnoResponse> fullCardNoCallback = new FullCardNoCallback(this, QueryFullcardnoResponse.class);
	
	private JsonResponseHandler<TransQueryLimitResponse> transLimitCallback = new TransLimitQueryCallback(this, TransQueryLimitResponse.class);
	private JsonResponseHandler<TransQueryVCPsafeResponse> vcpSafeCallback = new TransVcpSafeQueryCallback(this, TransQueryVCPsafeResponse.class);
	private JsonResponseHandler<TransInnerResponse> innerTransCallback = new TransInnerQueryCallback(this, TransInnerResponse.class);
	private JsonResponseHandler<TransOutterResponse> outterTransCallback = new TransOutterResultCallback(this, TransOutterResponse.class);
	private JsonResponseHandler<TransQueryMobileResponse> transMobileCallback = new TransMobileQueryCallback(this, TransQueryMobileResponse.class);
	private JsonResponseHandler<QueryContactResponse> contactCallback = new ContactQueryCallback(this, QueryContactResponse.class);
	private JsonResponseHandler<TransSMSResponse> smsCallback = new TransSmsCallback(this, TransSMSResponse.class);
	private TransResponseHandler<DebitBalanceResponse> debitBalanceCallback = new DebitBalanceCallback(this, DebitBalanceResponse.class);

	@Override
	public int getPermission() {
		return 3;
	}
	
	@Override
	public void getDataFromBefore() {
		super.getDataFromBefore();
		// Throws if the extra is missing, because payerName is read from it at once.
		defaultCardInfo =  (DefaultCardInfo) getIntent().getSerializableExtra("defaultCardInfo");
		payerName = defaultCardInfo.getRealname();
	}
	
	@Override
	public void setLayout() {
		setTitleContentView(R.layout.trans_activity_account);
	}
	
	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.trans_account);
		payerLayout = (FrameLayout) findViewById(R.id.trans_layout_payer);
		cardNumberText = (TextView) findViewById(R.id.tv_card_number);
		cardNameText = (TextView) findViewById(R.id.tv_card_name);	
		cardTypeText = (TextView) findViewById(R.id.tv_card_type);	
		moneyLabel = (TextView) findViewById(R.id.iv_money);
		payContentLayout = (LinearLayout) findViewById(R.id.content_pay);

		addAccountLayout = (LinearLayout) findViewById(R.id.trans_ll_add_trans_account);
		receiverLayout = (FrameLayout) findViewById(R.id.trans_carditem_receiver);
		bankIconView = (ImageView) findViewById(R.id.recbank_icon);
		bankNameText = (TextView) findViewById(R.id.recbank_name);
		receiverNameText = (TextView) findViewById(R.id.tv_card_recname);
		receiverCardNumText = (TextView) findViewById(R.id.tv_reccard_number);

		amountEdit = (AutoCheckCashEdit) findViewById(R.id.trans_et_input_money);
		remarkEdit = (EditText) findViewById(R.id.trans_et_input_remark);
		payButton = (Button) findViewById(R.id.trans_btn_to_pay);
		normPromptLayout = (RelativeLayout) findViewById(R.id.trans_rl_norm_prompt);
		normPromptText = (TextView) findViewById(R.id.trans_tv_norm_prompt);
		normCancelIcon = (ImageView) findViewById(R.id.trans_iv_norm_cancel);
		userId = SessionStore.getCurrentEasyPayUserId(this);
		// Caps the integer part of the amount at ten digits.
		amountEdit.setMaxIntegerLength(10);
	}
	
	@Override
	public void initData() {
		super.initData();
		newLinkmanReceiver = new NewLinkmanReceiver();
		IntentFilter intentFilter = new IntentFilter();
		// Only broadcasts with this exact action reach NewLinkmanReceiver.
		intentFilter.addAction("AddNewLinkman");
		// Not exported: only this app's own broadcasts reach it.
		AppReceivers.registerNotExported(this, newLinkmanReceiver, intentFilter);
		// The logo map must exist before fillCardInfo and before any receiver result looks icons
		// up in it.
		initBankLogos();
		fillCardInfo(defaultCardInfo);
	}
	
	@Override
	public void setEventListener() {
		super.setEventListener();
		amountEdit.addTextChangedListener(amountWatcher);
		normCancelIcon.setOnClickListener(this);
		addAccountLayout.setOnClickListener(this);
		receiverLayout.setOnClickListener(this);
		payerLayout.setOnClickListener(this);
		payButton.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Replays the limit prompt when the user comes back to this screen, but only once a
		// response is stored and the flag is still false.
		if(normCheckResponse != null && !normCheckShown){
			showNormCheckPrompt(normCheckResponse);
		}
	}
	
	/**
	 * onclick事件
	 */
	@Override
	public void onClick(View v) {
		// The empty add-account row and the filled receiver card both open the contact list with
		// request code 200, so onActivityResult treats them the same.
		if (v == addAccountLayout) {
			intent = new Intent(this, TransContactsListActivity.class);
			intent.putExtra("receiverInfo", receiverInfo);
			startActivityForResult(intent, 200);
		} else if (v == receiverLayout) {
			intent = new Intent(this, TransContactsListActivity.class);
			intent.putExtra("receiverInfo", receiverInfo);
			startActivityForResult(intent, 200);
		} else if (v == payerLayout) {
			intent = new Intent(this, TransSelectPayCardActivity.class);
			intent.putExtra("mUserName", payerName);
			intent.putExtra("lmtamt", outLimitAmount);   
			startActivityForResult(intent, 100);
		} else if (v == payButton) {
			// Recomputed here so the flag matches the bank now on screen before the confirmation
			// flow starts.
			isOtherBank = !bankNameText.getText().toString().equals("中国银行");
			checkAmountAndConfirm();
		} else if (v == normCancelIcon) {
			normPromptLayout.setVisibility(View.GONE);
		} 
	}
	
	/**
	 * 银行类型与icon的对应
	 */
	private void initBankLogos() {
		// Keys are the localized bank-name strings, so lookups only hit when a receiver's bank
		// name matches a resource string exactly; onActivityResult widens this by substring match.
		bankLogoMap = new HashMap<String, Integer>();
		bankLogoMap.put(getResources().getString(R.string.trans_str_zhonghang), R.drawable.icon_logo_zhonghang);
		bankLogoMap.put(getResources().getString(R.string.trans_str_gongshang), R.drawable.trans_ic_logo_gongshang);
		bankLogoMap.put(getResources().getString(R.string.trans_str_jianshe), R.drawable.trans_ic_logo_jianhang);
		bankLogoMap.put(getResources().getString(R.string.trans_str_nongye), R.drawable.trans_ic_logo_nonghang);
		bankLogoMap.put(getResources().getString(R.string.trans_str_zhaoshang), R.drawable.trans_ic_logo_zhaoshang);
		bankLogoMap.put(getResources().getString(R.string.trans_str_jiaotong), R.drawable.trans_ic_logo_jiaotong);
		bankLogoMap.put(getResources().getString(R.string.trans_str_youzheng), R.drawable.trans_ic_logo_youzheng);
		bankLogoMap.put(getResources().getString(R.string.trans_str_xingye), R.drawable.trans_ic_logo_xingye);
		bankLogoMap.put(getResources().getString(R.string.trans_str_zhongxin), R.drawable.trans_ic_logo_zhongxin);
		bankLogoMap.put(getResources().getString(R.string.trans_str_minsheng), R.drawable.trans_ic_logo_minsheng);
		bankLogoMap.put(getResources().getString(R.string.trans_str_pufa), R.drawable.trans_ic_logo_pufa);
		bankLogoMap.put(getResources().getString(R.string.trans_str_huaxia), R.drawable.trans_ic_logo_huaxia);
		bankLogoMap.put(getResources().getString(R.string.trans_str_guangda), R.drawable.trans_ic_logo_guangda);
		bankLogoMap.put(getResources().getString(R.string.trans_str_pingan), R.drawable.trans_ic_logo_pingan);
		bankLogoMap.put(getResources().getString(R.string.trans_str_guangfa), R.drawable.trans_ic_logo_guangfa);
	}
	
	private TextView cardNumberText;
	private TextView cardNameText;
	private TextView cardTypeText;
	
	/**
	 * 填充卡的信息
	 * @param cardInfo
	 */
	private void fillCardInfo(final DefaultCardInfo cardInfo) {
		
		// Trace: "6217000012345678" shows as "**** **** **** 5678"; the formatter call's return
		// value is not used here.
		payerCardNo = cardInfo.getCardinfo().getScreenCardNo();    // payerCardNo是屏显卡号
		outLimitAmount = cardInfo.getCardinfo().getCardSeq();
		CardNumberFormatter.tailNumberLabel(this, payerCardNo);
		// substring(length - 4, length) throws for a card number shorter than four characters.
		cardNumberText.setText("**** **** **** " + payerCardNo.substring(payerCardNo.length() - 4,
				payerCardNo.length()));
		
		// A name longer than five characters is hidden; a shorter one such as "张三" shows as "张三 |
		// ".
		cardNameText.setText((cardInfo.getCardinfo().getActName() != null && 
				cardInfo.getCardinfo().getActName().length() > 5 ? "" : 
					cardInfo.getCardinfo().getActName() + " | "));
		
		// The same credit-card test picks both the type label and the red or blue card background.
		cardTypeText.setText(CardNumberFormatter.isCreditCardNumber(payerCardNo) ? 
				"信用卡" : "借记卡");
		
		payContentLayout.setBackgroundDrawable(CardNumberFormatter.isCreditCardNumber(payerCardNo) ? 
				getResources().getDrawable(R.drawable.trans_flat_bg_credit_red) : 
					getResources().getDrawable(R.drawable.trans_flat_bg_debit_blue));
		// Runs only when both the payer card sequence and a receiver card number are present; on
		// first load receiverCardNo has not been set yet.
		if(!StringUtils.isEmpty(outLimitAmount) && !StringUtils.isEmpty(receiverCardNo)){
			TransCardNoUtils.transformCardNo(outLimitAmount, receiverCardNo);
		}
		// The balance query is keyed by the card sequence, not by the card number.
		queryDebitBalance(outLimitAmount);
	}
	
	/**
	 * 根据金额、收款信息确认提示框
	 */
	public void checkAmountAndConfirm() {
		// Clearing focus first lets the cash edit finish its own input handling before the text is
		// read.
		amountEdit.clearFocus();
		inputAmount = amountEdit.getText().toString().trim();
		// Blank text gets the "cannot be empty" toast. Any value that parses to zero, such as "0"
		// or "0.00", gets the "cannot be zero" toast. Otherwise the dialog asks to pay the masked
		// receiver name, or a generic payee when no name is set.
		if (!TextHelper.isBlank(inputAmount)) { // 如果输入的金额不为空
			// 输入的金额不能为"0"
			if (Double.parseDouble(inputAmount) != 0) {
				showConfirmDialog(this, "提示", TextHelper.isBlank(receiverName) ? ("给收款方付款" + inputAmount + "元？") : ("给"
						+ TextHelper.maskName(TransAccountActivity.this, receiverName) + "付款" + inputAmount + "元？"));
			} else {
				showShortToast(getString(R.string.trans_amount_tip)); // 转账额度不能为0
			}
		} else { // 如果输入的金额为空
			showShortToast(getString(R.string.trans_pay_input_tip)); // 转账额度不能为空
		}
	}

	/**
	 * AmountConfirmListener receives this activity, so whatever follows confirmation reads the
	 * fields set here, such as inputAmount.
	 */
	private void showConfirmDialog(Context context, String title, String content) {
		DialogFactory.createDialog(context, title, content, new AmountConfirmListener(this)).show();
	}
	
	/**
	 * 可用额度提示
	 * @param response
	 */
	private void showNormCheckPrompt(NormCheckResponse response) {
		// The four response values are in cents and are converted to yuan before subtracting; e.g.
		// a daily limit of 5000000 cents is 50000.00 yuan.
		Double usrdamt = Double.parseDouble(AmountFormatter.centsToYuan(response.getUsrdamt()));         // 卡的日限额
		Double usrmamt = Double.parseDouble(AmountFormatter.centsToYuan(response.getUsrmamt()));         // 卡的月限额  
		Double usrdamtal = Double.parseDouble(AmountFormatter.centsToYuan(response.getUsrdamtal()));     // 本日已用日限额
		Double usrmamtal = Double.parseDouble(AmountFormatter.centsToYuan(response.getUsrmamtal()));		// 本月已用月限额													
		// Remaining = limit minus used; e.g. 50000.00 − 12000.00 leaves 38000.00 for today, and
		// the same is done for the month.
		Double usableDailyNorm = usrdamt - usrdamtal;																
		Double usableMonthlyNorm = usrmamt - usrmamtal;	
		
		String dailyNorm = AmountFormatter.formatDecimal(usableDailyNorm);
		String monthlyNorm = AmountFormatter.formatDecimal(usableMonthlyNorm);
		normPromptText.setText(String.format(getString(R.string.trans_str_norm_message), dailyNorm, monthlyNorm));
		normPromptLayout.setVisibility(View.VISIBLE);
		// Fades the prompt in over 2000 ms.
		AlphaAnimation mAlphaAnim = new AlphaAnimation(0, 1);
		mAlphaAnim.setDuration(2000);
		normPromptLayout.startAnimation(mAlphaAnim);
		// FadeOutHintRunnable is posted 4000 ms later, two seconds after the fade-in ends.
		new Handler().postDelayed(new FadeOutHintRunnable(this), 4000);
	}
	
	/**
	 * 处理转账限额查询结果
	 * @param remoteDailyNorm
	 * @param newDailyNorm
	 * @param monthlyNorm
	 */
	private void handleLimitResult(String remoteDailyNorm, String newDailyNorm, String monthlyNorm) {
		// Code "0" needs no extra check and sends the transfer at once, same-bank or other-bank
		// depending on the receiver's bank name; receiverBankName must be non-null here.
		if ("0".equals(remoteDailyNorm)) {   // 日累计限额校验
			if(receiverBankName.equals("中国银行")){
				transferToBoc();
			}else{
				transferToOtherBank();
			}
			
			} else if (("1".equals(remoteDailyNorm) && "0".equals(newDailyNorm)) || ("2".equals(remoteDailyNorm) && "0".equals(monthlyNorm))) {
			// Reached for "1" with newDailyNorm "0" or for "2" with monthlyNorm "0"; e.g. "2"/"0"
			// opens this screen with showEtoken true, while "1"/"0" sets it false.
			Intent intent = new Intent(TransAccountActivity.this, TransMsgCodeActivity.class);
			intent.putExtra("rcvCardnum", receiverCardNo);
			intent.putExtra("outLmtamt", outLimitAmount);
			intent.putExtra("outCardnum", payerCardNo);
			intent.putExtra("money", transferAmount);
			intent.putExtra("outRealname", payerName);
			intent.putExtra("rcvRealname", receiverName);
			// Only code "1" turns off the e-token option on the verification screen.
			intent.putExtra("showEtoken", !("1".equals(remoteDailyNorm)));
			if(receiverBankName.equals("中国银行")){
				isOtherBank = false;
				intent.putExtra("codeType", "transfer");
			}else{
				isOtherBank = true;
				intent.putExtra("rcvBankId", receiverBankNo);
				intent.putExtra("rcvBankName", receiverBankName);
				intent.putExtra("codeType", "otherBankTrans");
			}
			// The same-bank branch carries only codeType "transfer"; the other-bank branch also
			// passes the receiving bank's id and name.
			intent.putExtra("isOther", isOtherBank);
			startActivity(intent);
		} else if ("1".equals(remoteDailyNorm) && !newDailyNorm.equals("0")) { // 永久日累计限额
			// "1" with any non-"0" newDailyNorm only shows a toast. Codes outside "0", "1" and "2"
			// fall through every branch and nothing happens.
			showShortToast(R.string.wavepay_limitmiddle_alert);
		} else if ("2".equals(remoteDailyNorm) && !monthlyNorm.equals("0")) {
			// "2" with a non-"0" monthlyNorm also ends in a toast, with the e-token message.
			showShortToast(R.string.wavepay_etoken_alert);
		}
	}
	
	/**
	 * 返回结果
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 卡的信息
		if (requestCode == 100 && data != null) {
			// Request 100 is the card picker; a null intent, as on cancel, leaves the current
			// payer untouched.
			String cardOfName;
			// Both "cardNumber" and "lmtamt" are trimmed right away, so the picker must supply
			// them.
			payerCardNo = data.getStringExtra("cardNumber").trim();
			String label = CardNumberFormatter.tailNumberLabel(this, payerCardNo);
			// Drops the first two characters of the formatter's label and shows the rest after the
			// mask.
			cardNumberText.setText("**** **** **** " + label.substring(2, label.length()));
			cardOfName = data.getStringExtra("cardOfName");
			// Same five-character rule as fillCardInfo, applied to the picker's "cardOfName".
			cardNameText.setText(cardOfName != null && cardOfName.length() > 5 ? "" : cardOfName + " | ");
			cardTypeText.setText(CardNumberFormatter.isCreditCardNumber(payerCardNo) ? 
					"信用卡" : "借记卡");
			payContentLayout.setBackgroundDrawable(CardNumberFormatter.isCreditCardNumber(payerCardNo) ? 
					getResources().getDrawable(R.drawable.trans_flat_bg_credit_red) : 
						getResources().getDrawable(R.drawable.trans_flat_bg_debit_blue));
			// The balance label is reset and the balance query is sent again for the newly chosen
			// card's sequence.
			outLimitAmount = data.getStringExtra("lmtamt").trim();
			moneyLabel.setText("余额:");
			queryDebitBalance(outLimitAmount);
		}
		
		// 收款人信息
		if (requestCode == 200 && data != null) {
			// Request 200 is the contact list; the "CommonUserInfo" extra replaces receiverInfo,
			// which is handed back to the list on the next launch.
			receiverInfo = (TransContactsInfo) data.getSerializableExtra("CommonUserInfo");
			addAccountLayout.setVisibility(View.GONE);
			receiverLayout.setVisibility(View.VISIBLE);
			receiverChosen = true;
			
			// With an empty amount the button is left as the amount watcher set it.
			if (amountEdit.getText().toString().length() > 0) {
				payButton.setEnabled(receiverChosen);
			}
			
			receiverName = receiverInfo.getContactName();
			receiverCardNo = receiverInfo.getContactCardNo();
			// Shows only the last four digits; a card number shorter than four characters throws
			// here.
			receiverCardNumText.setText("**** **** **** " + receiverCardNo.substring(receiverCardNo.length() - 4));
			receiverNameText.setText(receiverName);
			
			// 银行
			receiverBankNo = receiverInfo.getContactBankNo();
			receiverBankName = receiverInfo.getContactBankName();
			String bankName;
			if(!StringUtils.isEmpty(receiverBankName)) {
				bankNameText.setText(receiverBankName);
				bankName = receiverBankName;
				// Any map key containing the receiver's bank name replaces the lookup name. If
				// several keys match, the last one in HashMap iteration order wins. With no match,
				// the raw name is used, and a miss gives image resource 0.
				Iterator<String> iterator = bankLogoMap.keySet().iterator();
				while (iterator.hasNext()) {
					String key = iterator.next();
					if(key.contains(receiverBankName)){
						bankName = key;
					}
				}
				Integer bankLogo = bankLogoMap.get(bankName);
				bankIconView.setImageResource(bankLogo != null ? bankLogo : 0);
			} else {
				// An empty bank name from the contact falls back to the default bank string and
				// its logo.
				receiverBankName = getString(R.string.boc);
				bankNameText.setText(receiverBankName);
				bankIconView.setImageResource(R.drawable.icon_logo_zhonghang);
			}
			
			// Read from the text just set, so the limit query is sent with the right tranType.
			isOtherBank = !bankNameText.getText().toString().equals("中国银行");
			queryTransLimit();
		}
		
		// 转账结果
		if(resultCode == 222){
			// Checked on result code alone, whatever the request code, so a 222 from any launched
			// screen, such as the one jumpInnerSuccess opens, closes this screen too.
			setResult(222);
			finish();
		}
	}
	
	/**
	 * Does the same work as the request-200 result for a contact just added elsewhere, from the
	 * broadcast's "name", "cardNumber", "selected_bank_info" and "other" extras; unlike that path,
	 * it does not query limits.
	 */
	private class NewLinkmanReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			addAccountLayout.setVisibility(View.GONE);
			receiverLayout.setVisibility(View.VISIBLE);
			receiverChosen = true;
			receiverName = intent.getStringExtra("name");
			if (amountEdit.getText().toString().length() > 0) {
				payButton.setEnabled(receiverChosen);
			}
			receiverNameText.setText(receiverName);
			receiverCardNo = intent.getStringExtra("cardNumber");
			// The formatter's label is kept in fullCardNo, and its last four characters are shown.
			fullCardNo = CardNumberFormatter.tailNumberLabel(TransAccountActivity.this, receiverCardNo);
			receiverCardNumText.setText("**** **** **** " + fullCardNo.substring(fullCardNo.length() - 4));
			
			// 银行处理
			TransBankDetail bank = (TransBankDetail) intent.getSerializableExtra("selected_bank_info");
			receiverBankName = bank.getOrgName();
			receiverBankNo = bank.getOrgId();
			bankNameText.setText(receiverBankName);
			// This local flag only picks the icon source, from the bank's image value parsed as an
			// int resource id or from the logo map; the isOtherBank field is not changed here, and
			// the pay click recomputes it.
			boolean isOtherBank = intent.getStringExtra("other").equals("other");
			if (isOtherBank) {
				bankIconView.setImageResource(Integer.parseInt(bank.getImgUri()));
			} else {
				bankIconView.setImageResource(bankLogoMap.containsKey(receiverBankName) ? bankLogoMap.get(receiverBankName) : 0);
			}
			
			// A new contact object is built so the next contact-list launch receives the same
			// receiver.
			receiverInfo = new TransContactsInfo();
			receiverInfo.setContactCardNo(receiverCardNo);
			receiverInfo.setContactBankNo(receiverBankNo);
			receiverInfo.setContactBankName(receiverBankName);
			receiverInfo.setContactName(receiverName);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the field after unregistering so the destroyed activity holds no receiver.
		unregisterReceiver(newLinkmanReceiver);
		newLinkmanReceiver = null;
	}
	
	/**
	 * 境内实时转账（中行内转账_转账到中银）
	 */
	private void transferToBoc() {
		// Uses the fixed currency code "001" and the receiver name as the account holder.
		TransCommonCriteria criteria = new TransCommonCriteria();
		criteria.setUserid(userId);  
		criteria.setLmtamtout(outLimitAmount); 
		criteria.setCardnumin(receiverCardNo);  
		criteria.setAmount(transferAmount);    
		criteria.setCurrency("001");
		criteria.setUsername(receiverName);   
		
		// 判断收款方是否信用卡
		if(receiverCardNo.length() == 4){
			// A four-character receiver number skips the credit-card test and gets trantype "8"; a
			// full number gets "10" if it tests as a credit card and "8" otherwise.
			criteria.setTrantype("8");
		} else{
			if(CardNumberFormatter.isCreditCardNumber(receiverCardNo)){
				criteria.setTrantype("10");
			}else{
				criteria.setTrantype("8");
			}
		}
		
		// 转账
		TransApi.requestCardTransfer(this, criteria, commonTransCallback);
	}
	
	/**
	 * 境外实时转账(联机网银_转账到他行)
	 */
	private void transferToOtherBank() {
		// If any one of the nine fields is blank, a toast is shown and the screen closes without
		// sending a request.
		if(TextHelper.isBlank(transferAmount)||TextHelper.isBlank(outLimitAmount)
				||TextHelper.isBlank(payerCardNo)||TextHelper.isBlank(receiverBankNo)
						||TextHelper.isBlank(receiverCardNo)||TextHelper.isBlank(receiverName)
							||TextHelper.isBlank(receiverBankName)
								||TextHelper.isBlank(userId)
									||TextHelper.isBlank(payerName)){
			showShortToast("参数传入有误  请重试");
			finish();
		}else{
			TransOtherBankCriteria criteria = new TransOtherBankCriteria();
			
			// Today's date, in the YMD_FORMAT_SEVEN pattern, is used for both the transaction date
			// and the value date.
			String trsDate = DateUtils.datetoString(new Date(), DateUtils.YMD_FORMAT_SEVEN);
			criteria.setTxndat(trsDate);
			
			criteria.setValdat(trsDate);  
			criteria.setTxnamt(transferAmount);
			criteria.setRetabk(getString(R.string.boc));
			// A 19-character payer number gives account type "OD", any other length gives "02";
			// the fee account follows the same rule.
			criteria.setRetaty(payerCardNo.length()==19 ? "OD" : "02");
			criteria.setRetcardseq(outLimitAmount); 
			criteria.setRetnam(payerName);
			criteria.setBenano(receiverBankNo);
			criteria.setBenact(receiverCardNo);
			criteria.setBennam(receiverName);
			criteria.setFeeaty(payerCardNo.length()==19 ? "OD" : "02"); 
			criteria.setUserid(userId);
			criteria.setRcvname(receiverBankName);
			criteria.setTrantype("9");
			
			// The response goes to otherBankTransCallback; trantype "9" is fixed for this path.
			TransApi.requestOnlineBankingCredit(this, criteria, otherBankTransCallback);
		}
	}
	
	/**
	 * 跳转到转账状态
	 * @param transId
	 */
	private void jumpToStatus(String transId) {
		// Bundles the payer, receiver, amount, fee and deal time with the given reference number
		// for the status screen.
		Intent intent = new Intent(getApplicationContext(), TransStatusActivity.class);
		intent.putExtra("userId", userId);
		intent.putExtra("money", transferAmount);
		intent.putExtra("dealTime", dealTime);
		intent.putExtra("fee", fee);
		intent.putExtra("refNum", transId);
		intent.putExtra("outCardNumber", payerCardNo);
		intent.putExtra("outRealName", payerName);
		intent.putExtra("rcvRealName", receiverName);
		intent.putExtra("rcvCardNumber", receiverCardNo);
		intent.putExtra("rcvBankID", receiverBankNo);
		intent.putExtra("rcvBankName", receiverBankName);
		startActivity(intent);
	}
	
	/**
	 * 查询全卡号接口
	 */
	final void queryFullCardNo() {
		// Sends the name, the last four digits of the receiver card and the bank number, so it
		// works when only a tail number is known.
		QueryFullcardnoCriteria criteria = new QueryFullcardnoCriteria();
		criteria.setUserid(userId);
		criteria.setUsername(receiverName);
		criteria.setCardno(receiverCardNo.substring(receiverCardNo.length()-4));
		criteria.setRcvbak(receiverBankNo);
		BocApiRequests.queryFullcardno(this, criteria, fullCardNoCallback);
	}
	/**
	 * 跳转到转账成功页面
	 */
	final void jumpToSuccess() {
		// Drops the first character of fee before formatting; e.g. "X2.50" becomes "2.50". An
		// empty fee is shown as the formatted "0.00".
		if(!TextUtils.isEmpty(fee)){
			// The fee field is overwritten with the formatted text.
			fee = fee.substring(1,fee.length());
			fee = AmountFormatter.formatCurrencyString(AmountFormatter.formatAmount(fee));
		}else{
			fee = AmountFormatter.formatCurrencyString(AmountFormatter.formatAmount("0.00"));
		}
		
		Intent intent = new Intent(this, TransAccountSuccessActivity.class);
		intent.putExtra("receiverName", receiverName);
		intent.putExtra("receiverNumber", receiverCardNo);
		// The payer is shown as a masked name plus " 尾号" and the card's last four digits.
		intent.putExtra("payer", TextHelper.maskName(this, payerName) + " 尾号" + payerCardNo.substring(payerCardNo.length() - 4, payerCardNo.length()));
		intent.putExtra("receiveTime", dealTime);
		intent.putExtra("tradeAmount", transferAmount);
		intent.putExtra("tracfee", fee);
		intent.putExtra("isContacts", isContact);
		intent.putExtra("rcvbankId", receiverBankNo);
		Logger.w("mRcvBankName", receiverBankName+"|");
		// An empty bank name is replaced by the default bank literal before it is passed on.
		receiverBankName = StringUtils.isEmpty(receiverBankName) ? "中国银行" : receiverBankName;
		Logger.w("mRcvBankNameAAA", receiverBankName+"|");
		intent.putExtra("rcvbankName", receiverBankName);
		startActivity(intent);
	}
	
	/**
	 * 查询限额接口
	 */
	private void queryTransLimit() {
		
		// "09" for another bank and "08" for the same bank; isOtherBank must already be current,
		// as onActivityResult makes sure.
		tranType = isOtherBank ? "09" : "08";
		custType = "01";
		Logger.w("查限额了查限额了查限额了查限额了查限额了查限额了查限额了查限额了查限额了查限额了查限额了查限额了查限额了查限额了");
		// Customer, account and "true customer" types are all fixed to "E" for both sides, with
		// custType "01" and channel "1".
		TransQueryLimitCriteria criteria = new TransQueryLimitCriteria();			
		criteria.setCustNo(userId);
		criteria.setCustType(custType);
		criteria.setSystemFlag("vcp");
		criteria.setTranType(tranType);
		criteria.setChannelFlag("1");
		criteria.setOutCustType("E");
		criteria.setInCustType("E");
		criteria.setOutTrueCust("E");
		criteria.setInTrueCust("E");
		criteria.setOutAcctType("E");
		criteria.setInAcctType("E");
		
		// The result goes to transLimitCallback.
		TransApi.requestAchieveUserNorm(this, criteria, transLimitCallback);
	}
	
	
	
	/**
	 * 查询安全认证方式接口请求
	 */
	final void queryVcpSafe(String amount){
		Logger.w("queryVCPsafequeryVCPsafequeryVCPsafequeryVCPsafequeryVCPsafe");
		// Package-visible, like the other final methods here, so classes in this package can call
		// it.
		TransQueryVCPsafeCriteria criteria = new TransQueryVCPsafeCriteria();
		criteria.setCustNo(userId);
		criteria.setChannelFlag("1");
		new BigDecimal(AmountFormatter.toPaddedAmount(Double.valueOf(Double.parseDouble(amountEdit.getText().toString().trim()))));
		// The amount is built from the trimmed field text as a BigDecimal, so the digits typed are
		// sent unchanged; text that is not a number throws NumberFormatException.
		criteria.setTranAmt(new BigDecimal(amountEdit.getText().toString().trim()));
		criteria.setSystemFlag("vcp");
		// Transaction type "14" for another bank, "13" for the same bank, with business type "03".
		criteria.setTrsType(isOtherBank ? "14" : "13");
		criteria.setBusType("03");
		
		TransApi.requestQuickpassAuthType(this, criteria, vcpSafeCallback);
		
	};

	
	
	/**
	 * 境内实时转账-行内转账-进入电子钱包
	 */
	final void transferInner(String amount){
		// The user id comes from the session store rather than the userId field set in init.
		TransInnerCriteria criteria = new TransInnerCriteria();
		UserInfoDTO userInfoDTO = new UserInfoDTO();
		userInfoDTO.setUserid_uid(SessionStore.getCurrentEasyPayUserId(this));
		userInfoDTO.setInCustName(receiverName);
		
		Logger.w(SessionStore.getUid(this));
		userInfoDTO.setInCustName(receiverName);
		
		AccountDTO accountDTO = new AccountDTO();   
		// A random UUID with hyphens removed gives a 32-character hex id for each request.
		accountDTO.setSystemUuid(UUID.randomUUID().toString().replaceAll("-", ""));
		accountDTO.setSystemFlag("vcp");
		accountDTO.setChannelFlag("1");
		accountDTO.setClientId(ServerConfig.containerAppId);
		accountDTO.setTrsSubType("07");
		
		accountDTO.setOutCardNo(payerCardNo);
		accountDTO.setOutCardSeq(outLimitAmount);
		accountDTO.setInCardNo(receiverCardNo);
		AmountFormatter.toPaddedAmount(Double.valueOf(Double.parseDouble(amount)));
		// The amount sent is the transferAmount field, in currency "CNY", with sub-type "07".
		accountDTO.setTrsAmt(transferAmount);
		accountDTO.setCcy("CNY");
		
		criteria.setAccountDTO(accountDTO);
		criteria.setUserInfoDTO(userInfoDTO);
		
		TransApi.requestBocCardTransfer(this, criteria, innerTransCallback);
	}
	
	
	/**
	 * Builds the success payload as JSON under "transferinfo" and opens it with request code 222,
	 * whose result closes this screen through onActivityResult.
	 */
	final void jumpInnerSuccess(){
		Logger.w("jumpInnerTransSuccessjumpInnerTransSuccessjumpInnerTransSuccessjumpInnerTransSuccess");
		TransferInfo transferinfo = new TransferInfo();
		transferinfo.setInCardNum(receiverCardNo);
		transferinfo.setTargetName(receiverName);
		transferinfo.setOutCardNum(payerCardNo);
		transferinfo.setPayName(payerName);
		transferinfo.setTrandate(dealTime);
		transferinfo.setTransferAccount(transferAmount);
		transferinfo.setTracfee(tracFee);
		transferinfo.setContacts(true);
		// The bank name is fixed to the same-bank literal, and contacts is always set to true.
		transferinfo.setBankname("中国银行");
		transferinfo.setBankid(receiverBankNo);
		transferinfo.setFrom("innertrade");
		HashMap<String, String> map = new HashMap<String , String>();
		map.put("transferinfo", new Gson().toJson(transferinfo));
		ProtocolRouter.navigateWithParamsForResult(this, "TransferSuccessActivity",map, 222);
	}
	
	/**
	 * 跳转外行转账
	 * @param amount
	 */
	final void transferOuter(String amount){
		// Builds the same account block as transferInner, plus an across-bank block for a receiver
		// at another bank.
		TransOutterCriteria criteria = new TransOutterCriteria();
		UserInfoDTO userInfoDTO = new UserInfoDTO();
		userInfoDTO.setUserid_uid(userId);
		userInfoDTO.setInCustName(receiverName);
		
		AccountDTO accountDTO = new AccountDTO();
		accountDTO.setSystemUuid(UUID.randomUUID().toString().replaceAll("-", ""));
		accountDTO.setSystemFlag("vcp");
		accountDTO.setChannelFlag("1");
		accountDTO.setClientId(ServerConfig.containerAppId);
		accountDTO.setTrsSubType("07");
		
		accountDTO.setOutCardNo(payerCardNo);
		accountDTO.setOutCardSeq(outLimitAmount);
		accountDTO.setInCardNo(receiverCardNo);
		AmountFormatter.toPaddedAmount(Double.valueOf(Double.parseDouble(amount)));
		accountDTO.setTrsAmt(transferAmount);
		accountDTO.setCcy("CNY");
		
		
		// Today's date in YMD_FORMAT_SEVEN fills both the transaction and value dates; the cash
		// type is left empty.
		AcrossBankAccountDTO acrossBankAccountDTO = new AcrossBankAccountDTO();
		String trsDate = DateUtils.datetoString(new Date(), DateUtils.YMD_FORMAT_SEVEN);
		acrossBankAccountDTO.setTxnDate(trsDate);  
		acrossBankAccountDTO.setValDate(trsDate);
		acrossBankAccountDTO.setCshType("");
		acrossBankAccountDTO.setBenName(receiverName);
		acrossBankAccountDTO.setBenaNo(receiverBankNo);
		accountDTO.setAcrossBankAccountDTO(acrossBankAccountDTO);
		
		criteria.setAccountDTO(accountDTO);
		criteria.setUserInfoDTO(userInfoDTO);
		
		TransApi.requestAcrossBankTransfer(this, criteria, outterTransCallback);
	}
	
	/**
	 * 提示绑定E令
	 */
	final void showBindEtokenTip() {
		// nextPageName is set before the dialog opens, so it names the page that goes with the tip
		// now shown.
		nextPageName = "MoreQuataActivity";
		showTipDialog(this, "提示", getResources().getString(R.string.bind_etoken_tip));
	}
	
	/**
	 * 设置支付密码提示
	 */
	final void showSetPayPwdTip() {
		// Same pattern as showBindEtokenTip, with the pay-password page name and text.
		nextPageName = "MoreSetPayPwdActivity";
		showTipDialog(this, "提示", getResources().getString(R.string.pay_pwd_tip));
	}
	
	/**
	 * 提示框
	 * @param context
	 * @param title
	 * @param content
	 */
	private void showTipDialog(Context context, String title, String content) {
		// TipConfirmListener receives this activity and so can read nextPageName.
		DialogFactory.createDialog(context, title, content, new TipConfirmListener(this)).show();
	}
	
	/**
	 * 获取短信验证码
	 */
	final void querySms(){
		// Builds the SMS code request from the card sequence, the receiver card and the amount
		// last confirmed.
		TransSMSCriteria criteria = new TransSMSCriteria();
		criteria.setCardSeq(outLimitAmount);
		criteria.setCardNoIn(receiverCardNo);		
		// Uses inputAmount, which only checkAmountAndConfirm fills, so that method must have run
		// first.
		criteria.setTransAmt(inputAmount);		
		criteria.setTransCur("CNY");		
		criteria.setSystemFlag("vcp");		
		criteria.setCustNo(userId);	
		// Transaction type "0111" for another bank, "0110" for the same bank.
		criteria.setTransType(isOtherBank ? "0111" : "0110");	
		TransApi.requestMobileCode(TransAccountActivity.this, criteria, smsCallback);
	}
	
	/**
	 * 可用余额查询
	 * @param cardSeq
	 */
	private void queryDebitBalance(String cardSeq){
		// Called with the card sequence from fillCardInfo or the card picker.
		DebitBalanceCriteria criteria = new DebitBalanceCriteria();
		criteria.setCardSeq(cardSeq);
		// Currency and forCurrTran are sent as empty strings; the customer number comes from the
		// session store.
		criteria.setCurrency("");
		criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(this));
		criteria.setForCurrTran("");
		BocApiRequests.getPayDebitBalance(this, criteria, debitBalanceCallback);
	}
}
