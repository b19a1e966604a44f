/*
 * Shows one credit card's detail screen and starts the queries that fill it. init reads the
 * CardInfo passed under "positionObj" and keeps its card sequence and masked number. initData
 * masks the number on screen, and loadData starts the balance query. Each query sends its reply to
 * a handler field that is built with this activity. The fields serverTime, stDate, enDate,
 * billDate, actName and availableValue hold shared state that onClick later forwards to the
 * issued-bill and unissued-bill screens. init must run before initData, because initData reads
 * screenCardNo, which init sets.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.SysDateResponse;
import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.bean.traderelated.CreditBalanceCriteria;
import com.welmenix.bocop.base.bean.traderelated.CreditBalanceResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.WalletApi;
import com.welmenix.bocop.container.wallet.bean.WalletCreditCardDetailFastpayCriteria;
import com.welmenix.bocop.container.wallet.bean.WalletCreditCardDetailFastpayResponse;
import com.welmenix.bocop.container.wallet.bean.WalletIssuedBillQueryCriteria;
import com.welmenix.bocop.container.wallet.bean.WalletIssuedBillQueryResponse;
import com.welmenix.bocop.container.bocopshell.engine.CardListCache;
import com.dratania.ofa.log.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 功能：信用卡相关信息目前查询 账户余额View宿主
 */
public class WalletCreditCardInfoActivityFlat extends BaseActivity implements View.OnClickListener {

	TextView cardBalanceText, integralText,// 卡余额，卡积分
			refundMoneyText, paidUpText, repaymentDateText, repaymentDateBeforeText, repaymentDateAfterText, limitTotalText, availableTotalText,
			cashLimitText, cashQuotaText, stageLimitText, cashStageAvailableText;
	private TextView toPaidText;

	LinearLayout debtLayout,// 欠款信息
			repaymentLayout;// 如果已还清还款布局没有还款额和还款日期

	ImageView balanceIcon;// 卡图标

	private Button toIssuedButton, toUnissuedButton, fastRepaymentButton;// 资金归集及撤销，快速还款

	/**
	 * Sent to WalletCreditCardUnissuedActivity under the extra "availableValue" when the unissued
	 * button is clicked. It is null until something assigns it.
	 */
	public String availableValue;// 可用余额
	private View separateView1, separateView2, separateView3;
	/**
	 * Sent to the issued-bill screen under the extra "repaymentMax". It holds the string "0"
	 * unless it is reassigned.
	 */
	String repaymentMaxDefault = "0";// 最大还款额度 默认值
	private TextView cardNumberText;
	/**
	 * Masked card number from CardInfo. initData shows only its last four characters, so it needs
	 * at least four characters.
	 */
	String screenCardNo;// 屏蔽卡号
	private String custNo;
	String balanceValue, integralValue;// 卡余额及积分信息
	String debtAmount, repaymentDate, repaymentAmount, toPayAmount;// 欠款信息
	double availableAmount;// 可用余额
	/**
	 * Non-null means the popup has been created. toggleOperationPopup uses this to choose between
	 * dismissing and building it.
	 */
	PopupWindow operationPopup;// 右上角点击popUpWindow
	/** 昵称设置请求码，解除绑定请求码 */
	int nicknameRequestCode = 1, unbindRequestCode = 2;
	CardInfo cardInfo;// 上一个activity传递过来的卡信息
	/**
	 * The card sequence sent with the balance, fastpay and issued-bill queries. It is also passed
	 * to the bill screens as the "lmtamt" extra.
	 */
	String cardSeq;// 信用卡lmtamt
	private String actName;
	/**
	 * These start as "" and are forwarded to WalletCreditCardIssuedActivity. That screen shows its
	 * empty-month hint when stDate or enDate is null or empty.
	 */
	public String stDate = "", enDate = "", serverTime = "";
	/**
	 * Expected in yyyyMMddHHmmss form. rollBillDateBack parses it with that pattern, and
	 * queryIssuedBills takes its first six characters, so it needs at least six characters before
	 * that call.
	 */
	String billDate = ""; // 账单日
	boolean nicknameChanged;// 昵称发生了修改
	boolean isScreenTouch = false;
	boolean dataLoaded;
	boolean cardListChanged;// 账单日已回退重查过一次
	String dollarSign;

	private LinearLayout totalLimitLayout;

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.wallet_activity_acc_credit_card_info);
	}

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.wallet_creditcard_details);

		// The popup listener gets this activity so it can reach its popup methods.
		getTitlebarView().initRightBtn(R.drawable.walelt_flat_btn_title_right_more, new CreditInfoPopupListener(this));

		cardNumberText = (TextView) findViewById(R.id.tv_card_number);
		balanceIcon = (ImageView) findViewById(R.id.iv_balances);
		cardBalanceText = (TextView) findViewById(R.id.tv_card_balance);
		integralText = (TextView) findViewById(R.id.tv_integral);

		debtLayout = (LinearLayout) findViewById(R.id.ll_debt);
		repaymentLayout = (LinearLayout) findViewById(R.id.ll_repayment);
		toPaidText = (TextView) findViewById(R.id.tv_to_paid);
		refundMoneyText = (TextView) findViewById(R.id.tv_refound_money);
		paidUpText = (TextView) findViewById(R.id.tv_paid_up);
		repaymentDateBeforeText = (TextView) findViewById(R.id.tv_repayment_date_before);
		repaymentDateText = (TextView) findViewById(R.id.tv_repayment_date);
		repaymentDateAfterText = (TextView) findViewById(R.id.tv_repayment_date_after);

		fastRepaymentButton = (Button) findViewById(R.id.bt_fast_repayment);
		toIssuedButton = (Button) findViewById(R.id.btn_to_issued);
		toUnissuedButton = (Button) findViewById(R.id.btn_to_unissued);

		totalLimitLayout = (LinearLayout) findViewById(R.id.rl_total_limit);
		separateView1 = (View) findViewById(R.id.iv_separate_1);
		separateView2 = (View) findViewById(R.id.iv_separate_2);
		separateView3 = (View) findViewById(R.id.iv_separate_3);

		limitTotalText = (TextView) findViewById(R.id.tv_limit_total);
		availableTotalText = (TextView) findViewById(R.id.tv_available_total);
		// 现金额度
		cashLimitText = (TextView) findViewById(R.id.tv_cash_limint);
		cashQuotaText = (TextView) findViewById(R.id.tv_cash_quota_value);
		// 分期额度
		stageLimitText = (TextView) findViewById(R.id.tv_stage_limint);
		cashStageAvailableText = (TextView) findViewById(R.id.tv_cash_stage_available_value);

		// The starting intent must carry a CardInfo under "positionObj". The card sequence and
		// masked number read from it feed every later query and the masked label.
		cardInfo = (CardInfo) getIntent().getExtras().getSerializable("positionObj");
		cardSeq = cardInfo.getCardSeq();
		cardSeq = cardInfo.getCardSeq();
		screenCardNo = cardInfo.getScreenCardNo();
		// Read once here and used only by the fastpay query. The balance and issued-bill queries
		// read the session user id again each time.
		custNo = SessionStore.getCurrentEasyPayUserId(getContext());

	}

	@Override
	public void setEventListener() {
		fastRepaymentButton.setOnClickListener(this);
		toIssuedButton.setOnClickListener(this);
		toUnissuedButton.setOnClickListener(this);

		// 返回按钮，当昵称修改后返回刷新信用卡列表数据
		getTitlebarView().getLeftBtn().setOnClickListener(new BackClickListener(this));
	}

	@Override
	public void initData() {
		// Each divider takes the declared layout-param height of the total-limit row, not a
		// measured height, so all three share whatever height value that row declares.
		separateView1.setLayoutParams(new LinearLayout.LayoutParams(separateView1.getLayoutParams().width, totalLimitLayout.getLayoutParams().height));
		separateView2.setLayoutParams(new LinearLayout.LayoutParams(separateView2.getLayoutParams().width, totalLimitLayout.getLayoutParams().height));
		separateView3.setLayoutParams(new LinearLayout.LayoutParams(separateView3.getLayoutParams().width, totalLimitLayout.getLayoutParams().height));

		dollarSign = getResources().getString(R.string.flat_doller_sign);

		// Keeps the last four characters behind a fixed mask. For example, a masked number ending
		// in "1234" is shown as "**** **** **** 1234".
		cardNumberText.setText("**** **** **** " + screenCardNo.substring(screenCardNo.length() - 4, screenCardNo.length()));
	}

	@Override
	public void loadData() {
		// Only the balance query starts here. The system-date, fastpay and issued-bill queries are
		// left as package-visible methods.
		queryCreditBalance();// 查询信用卡账户余额
	}

	/** Title栏右上角弹出操作栏，点击切换弹出popWindows */
	final void toggleOperationPopup() {
		// A non-null popup is dismissed. Otherwise a new popup is built and assigned.
		if (operationPopup != null) {
			operationPopup.dismiss();
		} else {
			showOperationPopup();// 右上角弹出。
		}
	}

	/** 右上角弹出窗口 重设昵称、解除绑定 */
	private void showOperationPopup() {
		View view = getLayoutInflater().inflate(R.layout.wallet_popup_window_card_operation, null);

		// The width is two fifths of the screen width and the height is 12/14 of that, using
		// integer division. For example, a width of 1080 gives 432 by 370, since 5184/14 is
		// 370.28.
		final int popupWidth = BaseApplication.currWidth * 2 / 5;
		int popupHeigh = popupWidth * 12 / 14;

		operationPopup = new PopupWindow(view, popupWidth, popupHeigh);
		operationPopup.setFocusable(true);
		// The popup is focusable so it takes key events. PaintDrawable(0) gives it a transparent
		// colour background.
		operationPopup.setBackgroundDrawable(new PaintDrawable(0));

		view.setOnTouchListener(new PopupDismissTouchListener(this));
		ImageView arrowView = (ImageView) view.findViewById(R.id.iv_arrow_pop);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Moves the arrow two thirds of the way across the popup. For a 432-wide popup that is
		// 288.
		params.leftMargin = 2 * operationPopup.getWidth() / 3;
		arrowView.setLayoutParams(params);
		TextView nicknameView = (TextView) view.findViewById(R.id.tv_set_card_nickname);
		TextView unbindView = (TextView) view.findViewById(R.id.tv_unbind_card);
		nicknameView.setOnClickListener(new NicknameSetClickListener(this));
		unbindView.setOnClickListener(new CardUnbindClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK replies are handled. A cancelled child screen leaves this screen
		// unchanged.
		if (resultCode == RESULT_OK) {
			// After an unbind, this screen passes RESULT_OK back to its caller, flags the app-wide
			// card list for refresh, and closes, because the card shown here is no longer bound.
			if (requestCode == unbindRequestCode) {// 点击了了解绑返回的请求码，则将结果返回，并且finish
				setResult(RESULT_OK);
				BaseApplication.getInstance().setRefreshCardList(true);
				finish();
			} else if (requestCode == nicknameRequestCode) {// 直接在第一个activity中设置昵称的返回请求码
				nicknameChanged = true;
				// The nickname screen must return a CardInfo under "mCardInfo". Its name is kept
				// in actName, which becomes the "alias" extra, and is copied into the local
				// cardInfo.
				CardInfo cardInfoBack = (CardInfo) data.getSerializableExtra("mCardInfo");
				actName = cardInfoBack.getActName();
				cardInfo.setActName(actName);
				BaseApplication.getInstance().setRefreshCardList(true);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 修改昵称之后点击了返回，关闭当前页，并设置当前页返回码，刷新卡列表。
		if (keyCode == KeyEvent.KEYCODE_BACK && nicknameChanged) {
			// Back after a nickname change returns RESULT_OK so the caller can refresh. Any other
			// key, or back with no change, goes to the default handling.
			setResult(RESULT_OK);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 查询信用卡账户余额 */
	private void queryCreditBalance() {
		CreditBalanceCriteria balanceCriteria = new CreditBalanceCriteria();
		balanceCriteria.setCustNo(SessionStore.getCurrentEasyPayUserId(getContext()));
		balanceCriteria.setCardSeq(cardSeq);
		Logger.d("balanceCriteria---->" + balanceCriteria.toString());
		// The reply is handled by balanceCallback.
		BocApiRequests.getCreditBalance(this, balanceCriteria, balanceCallback);
	}

	private final int pageSize = 50;
	private int pageIndex = 1;
	private boolean requesting = false;

	/**
	 * Each handler is built once with this activity and reused for every request of its kind.
	 */
	private JsonResponseHandler<CreditBalanceResponse> balanceCallback = new CreditBalanceResponseHandler(this, CreditBalanceResponse.class);
	private JsonResponseHandler<SysDateResponse> sysDateCallback = new SysDateResponseHandler(this, SysDateResponse.class);
	private JsonResponseHandler<WalletCreditCardDetailFastpayResponse> fastpayCallback = new FastpayResponseHandler(this,
			WalletCreditCardDetailFastpayResponse.class);
	private JsonResponseHandler<WalletIssuedBillQueryResponse> issuedBillCallback = new IssuedBillQueryResponseHandler(this,
			WalletIssuedBillQueryResponse.class);

	/**
	 * 查询系统时间
	 */
	final void querySysDate() {
		BocApiRequests.querySysDate(this, sysDateCallback, true, true);
	}

	/**
	 * 判断时间是否为空，请求列表数据
	 */
	final void prepareFastpayQuery() {
		// When no server time has been stored, the device clock is formatted as a 14-digit
		// yyyyMMddHHmmss string. That keeps serverTime non-blank for the issued-bill screen.
		if (TextHelper.isBlank(serverTime)) {
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			Date now = new Date(System.currentTimeMillis());
			this.serverTime = format.format(now);
		}

		// The fastpay query runs whether or not the fallback time was used.
		queryFastpayDetail();
	}

	/**
	 * 查询快速还款信息
	 */
	private void queryFastpayDetail() {
		WalletCreditCardDetailFastpayCriteria criteria = new WalletCreditCardDetailFastpayCriteria();
		criteria.setCardSeq(cardSeq);
		criteria.setCustNo(custNo);
		WalletApi.queryCreditCardBill(this, criteria, fastpayCallback);
	}

	/** 获取账单月份——已出账单 */
	final void queryIssuedBills() {
		WalletIssuedBillQueryCriteria criteria = new WalletIssuedBillQueryCriteria();
		criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(getContext()));
		criteria.setCardSeq(cardSeq);
		// The first six characters of the yyyyMMddHHmmss bill date give the year and month, as
		// yyyyMM.
		criteria.setBillDate(billDate.substring(0, 6));// 此处需要YYYYMM格式
		criteria.setCurr("001");
		// Requests from record 1 with a count of 5. This is the same start and count the detail
		// screen uses for its first page.
		criteria.setStart("1");
		criteria.setSelNum("5");
		Logger.d("getAlreadyOrder--------->" + criteria.toString());
		WalletApi.queryIssuedBill(this, criteria, issuedBillCallback);
	}

	@Override
	public void onClick(View v) {
		// 快速还款
		if (v.getId() == R.id.bt_fast_repayment) {// 判断欠款不等于空
			// A null amount makes the click do nothing. Otherwise the amount is parsed as an
			// integer. A positive value loads the card list with CardInfoFastRepayCallback, and
			// zero or less shows a no-repayment toast.
			if (toPayAmount != null) {
				if (toPayAmount == null || Integer.valueOf(toPayAmount) > 0) {
					// 可以进行快速还款了
					CardListManager.getInstance().queryCardList(this, new CardInfoFastRepayCallback(this));
				} else {
					showShortToast("您暂时无需还款");
				}
			}
		}
		// 点击账户余额进入查看已出账单详细界面
		else if (v.getId() == R.id.btn_to_issued) {
			// These keys match the ones WalletCreditCardIssuedActivity.getDataFromBefore reads.
			// Its month list is built from stDate and enDate.
			Intent intent = new Intent(this, WalletCreditCardIssuedActivity.class);
			intent.putExtra("userId", SessionStore.getCurrentEasyPayUserId(getContext()));
			intent.putExtra("lmtamt", cardSeq);
			intent.putExtra("cardnum", screenCardNo);
			// actName is assigned only in onActivityResult, so alias stays null unless the
			// nickname was changed on this screen.
			intent.putExtra("alias", actName);
			intent.putExtra("repaymentMax", repaymentMaxDefault);// 最大还款额
			intent.putExtra("serverTime", serverTime);
			intent.putExtra("stDate", stDate);
			intent.putExtra("enDate", enDate);
			startActivity(intent);
		} else if (v.getId() == R.id.btn_to_unissued) {// 未出账单
			// The unissued screen gets the same card keys plus the available amount, but no dates.
			Intent intent = new Intent(this, WalletCreditCardUnissuedActivity.class);
			intent.putExtra("userId", SessionStore.getCurrentEasyPayUserId(getContext()));
			intent.putExtra("lmtamt", cardSeq);
			intent.putExtra("cardnum", screenCardNo);
			intent.putExtra("alias", actName);
			intent.putExtra("availableValue", availableValue);// 可用额度
			startActivity(intent);
		}
	}

	/** 将账单月减1 */
	final void rollBillDateBack() {
		// Parses billDate, steps back one calendar month and formats it again in the same pattern.
		// Calendar.add clamps the day, so day 31 followed by a 30-day month becomes day 30. If
		// parsing fails, billDate is left unchanged and only the stack trace is printed.
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			final Calendar calendar = Calendar.getInstance();

			calendar.setTime(format.parse(billDate));
			calendar.add(Calendar.MONTH, -1);

			billDate = format.format(calendar.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	final void showCardStatusTip(int errorCode) {
		// 没有钱包户
		if (errorCode == 0) {
			// errorCode 0 shows the not-registered tip only when a CardListCache instance exists.
			// Codes other than 0 and 1 show nothing.
			if (CardListCache.getInstance() != null) {
				showShortToast(R.string.first_tip_notreg);
			}
		}
		// 没有设置默认卡
		else if (1 == errorCode) {
			showShortToast(R.string.first_tip_notsetdef);
		}
	}
}
