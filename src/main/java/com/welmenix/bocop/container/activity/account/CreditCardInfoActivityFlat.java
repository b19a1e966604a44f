/*
 * Shows one credit card's details and starts its repayment and bill screens, using the CardInfo
 * passed in the intent extra "positionObj". After the base class calls init and initData, loadData
 * starts a chain of requests: the balance query, then the server time, then the fast-pay info. The
 * balance reply fills the points and balance texts and switches between the debt and repayment
 * panels. The server-time step always goes on to the fast-pay query, using local time if no server
 * time arrived. A title-bar popup and onActivityResult handle rename and unbind, and a successful
 * rename makes the back key return RESULT_OK to the caller.
 */
package com.welmenix.bocop.container.activity.account;

import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.bean.SysDate;
import com.welmenix.bocop.container.bean.balance.BalanceCriteria;
import com.welmenix.bocop.container.bean.balance.BalanceResponse;
import com.welmenix.bocop.container.bean.bill.IssuedBill;
import com.welmenix.bocop.container.bean.bill.IssuedBillQueryCriteria;
import com.welmenix.bocop.container.bean.cardinfo.CardInfo;
import com.welmenix.bocop.container.bean.cardinfo.CreditCardDetailFastpayCriteria;
import com.welmenix.bocop.container.bean.cardinfo.CreditCardDetailFastpayResponse;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.handler.ResponseHandler;
import com.welmenix.bocop.container.manager.CardInfoManager2;
import com.welmenix.bocop.container.manager.CardManager;
import com.welmenix.bocop.container.service.ServerTimeRequest;
import com.welmenix.bocop.container.service.credit.BalanceService;
import com.welmenix.bocop.container.utils.Arith;
import com.welmenix.bocop.container.utils.DateUtils;
import com.welmenix.bocop.container.utils.StringUtils;
import com.dratania.ofa.log.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 信用卡 账户详情页面
 */
public class CreditCardInfoActivityFlat extends BaseActivity implements
		View.OnClickListener {

	private TextView tvCardNum;
	ImageView ivBalance;
	TextView tvCardBalance;
	TextView tvIntegral;
	LinearLayout llDebt;
	LinearLayout llRepayment;
	private TextView tvToPaid;
	TextView tvRefoundMoney;
	TextView tvPaidUp;
	TextView tvRepaymentDateBefore;
	// 还款日期
	TextView tvRepaymentDate;
	TextView tvRepaymentDateAfter;
	private Button btFastRepayment;

	// 已出账单
	private Button btnToIssued;
	// 未出账单
	private Button btnToUnissued;
	String strDollerSign;
	private LinearLayout rlTotalLimit;
	private View ivSeparate1;
	private View ivSeparate2;
	private View ivSeparate3;

	// 信用额度
	TextView tvLimitTotal;
	// 可用额度
	TextView tvAvailableTotal;
	// 预借现金总额度
	TextView tvCashLimint;
	// 预借现金可用额度
	TextView tvCashQuotaValue;
	// 分期付款额度
	TextView tvStageLimint;
	// 分期付款可用额度
	TextView tvCashStageAvailableValue;

	/**
	 * Created lazily by initmPopupWindow on the first title-button tap and reused afterwards.
	 */
	PopupWindow mPopupWindow;
	/**
	 * Set to the tapped title button just before getPopupWindow runs, so the popup drops down
	 * below that button.
	 */
	private View mPopupAnchor;
	/**
	 * The card's lmtamt from CardInfo. It is sent with the balance, fast-pay and issued-bill
	 * queries, passed to both bill screens, and used after a rename to find this card in
	 * CardManager's list.
	 */
	String lmtamt;
	String kRepaymentMin;
	/**
	 * Parsed with Integer.valueOf when fast repayment is tapped, so it must hold a whole number.
	 * The tap does nothing while this is null.
	 */
	String kRepaymentMax;
	/**
	 * Filled only by getAlreadyOrderResponseHandler from the issued-bill reply.
	 */
	String kRepaydate;
	String iTotalLimint;
	String icreditBalance;
	String thisBalance;
	String cardno;
	/**
	 * Set once a rename returns RESULT_OK; from then on the back key finishes with RESULT_OK so
	 * the previous page can refresh.
	 */
	boolean updateRealnameSuccess;
	boolean queryCount;
	private IApplication myApplication;
	CardInfo cardInfo;
	private String alias;
	/**
	 * Request codes matched in onActivityResult; rename is 1 and unbind is 2.
	 */
	int REQUEST_RENAME = 1;
	int REQUEST_UNBIND = 2;
	// 总欠款（可还）
	String repaymentMax = "0";
	// 最小还款金额
	double mRepaymentMin;
	// 未出账信息
	boolean isOrder = false;
	// 已出账单起止日期
	public String stdate = "";
	/**
	 * Both dates are passed to CreditCardIssuedActivity, which lists no months and shows a hint
	 * while either one is empty.
	 */
	public String endate = "";
	// 服务器时间
	public String serverTime = "";
	/**
	 * Read by getAlreadyOrder, which needs at least six characters here, and moved back one month
	 * by nextMonth in the yyyyMMddHHmmss layout.
	 */
	String mAccDate = "";
	/**
	 * Forwarded unchanged to CreditCardUnissuedActivity when the unissued-bill button is tapped.
	 */
	public String availableValue;
	private String userId;

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_acc_credit_card_info);
	}

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.creditcard_details);
		getTitlebarView().initRightBtn(R.drawable.flat_btn_title_right_more, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupAnchor = v;
				getPopupWindow();
			}
		});
		tvCardNum = (TextView) findViewById(R.id.tv_card_number);
		ivBalance = (ImageView) findViewById(R.id.iv_balances);
		tvCardBalance = (TextView) findViewById(R.id.tv_card_balance);
		tvIntegral = (TextView) findViewById(R.id.tv_integral);
		llDebt = (LinearLayout) findViewById(R.id.ll_debt);
		llRepayment = (LinearLayout) findViewById(R.id.ll_repayment);
		tvToPaid = (TextView) findViewById(R.id.tv_to_paid);
		tvRefoundMoney = (TextView) findViewById(R.id.tv_refound_money);
		tvPaidUp = (TextView) findViewById(R.id.tv_paid_up);
		tvRepaymentDateBefore = (TextView) findViewById(R.id.tv_repayment_date_before);
		tvRepaymentDate = (TextView) findViewById(R.id.tv_repayment_date);
		tvRepaymentDateAfter = (TextView) findViewById(R.id.tv_repayment_date_after);
		btFastRepayment = (Button) findViewById(R.id.bt_fast_repayment);
		btnToIssued = (Button) findViewById(R.id.btn_to_issued);
		btnToUnissued = (Button) findViewById(R.id.btn_to_unissued);

		rlTotalLimit = (LinearLayout) findViewById(R.id.rl_total_limit);
		ivSeparate1 = (View) findViewById(R.id.iv_separate_1);
		ivSeparate2 = (View) findViewById(R.id.iv_separate_2);
		ivSeparate3 = (View) findViewById(R.id.iv_separate_3);
		// 信用额度
		tvLimitTotal = (TextView) findViewById(R.id.tv_limit_total);
		// 可用额度
		tvAvailableTotal = (TextView) findViewById(R.id.tv_available_total);
		// 预借现金总额度
		tvCashLimint = (TextView) findViewById(R.id.tv_cash_limint);
		// 预借现金可用额度
		tvCashQuotaValue = (TextView) findViewById(R.id.tv_cash_quota_value);
		// 分期付款额度
		tvStageLimint = (TextView) findViewById(R.id.tv_stage_limint);
		// 分期付款可用额度
		tvCashStageAvailableValue = (TextView) findViewById(R.id.tv_cash_stage_available_value);

		cardInfo = (CardInfo) getIntent().getExtras().getSerializable(
				"positionObj");
		alias = cardInfo.getAlias();
		lmtamt = cardInfo.getLmtamt();
		cardno = cardInfo.getAccno();
		userId = cardInfo.getUserid();
	}

	@Override
	public void setEventListener() {
		btFastRepayment.setOnClickListener(this);
		btnToIssued.setOnClickListener(this);
		btnToUnissued.setOnClickListener(this);
		// Back arrow handler. It finishes only when the "turn" extra is false; a missing extra
		// reads as false, so the page still closes.
		getTitlebarView().getLeftBtn().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean turn = getIntent().getExtras().getBoolean("turn");
				if (!turn) {
					finish();
				}
			}
		});
	}

	@Override
	public void initData() {
		ViewGroup.LayoutParams lpSeparate1 = ivSeparate1.getLayoutParams();
		lpSeparate1 = new LinearLayout.LayoutParams(lpSeparate1.width,
				rlTotalLimit.getLayoutParams().height);
		ivSeparate1.setLayoutParams(lpSeparate1);
		ViewGroup.LayoutParams lpSeparate2 = ivSeparate2.getLayoutParams();
		lpSeparate2 = new LinearLayout.LayoutParams(lpSeparate2.width,
				rlTotalLimit.getLayoutParams().height);
		ivSeparate2.setLayoutParams(lpSeparate2);
		ViewGroup.LayoutParams lpSeparate3 = ivSeparate3.getLayoutParams();
		lpSeparate3 = new LinearLayout.LayoutParams(lpSeparate3.width,
				rlTotalLimit.getLayoutParams().height);
		ivSeparate3.setLayoutParams(lpSeparate3);

		strDollerSign = getResources().getString(R.string.flat_doller_sign);
		// Shows only the last four digits, for example "6225000012345678" becomes "**** **** ****
		// 5678". A card number shorter than four characters makes substring throw.
		tvCardNum.setText("**** **** **** " + cardno.substring(cardno.length() - 4, cardno.length()));
	}
	
	@Override
	public void loadData() {
		// 查询余额
		getBalance();
	}

	// 点击信用卡右上角出现的对话框
	final void getPopupWindow() {
		// Creates the popup on the first call only. A call while it is showing just
		// dismisses it and returns; otherwise it is shown below the title button.
		if (null != mPopupWindow && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			return;
		} else if (null == mPopupWindow) {
			initmPopupWindow();
		}
		if (null != mPopupAnchor) {
			mPopupWindow.showAsDropDown(mPopupAnchor);
		}
	}

	/**
	 * Builds the popup once. Its size follows the screen width: 1080 gives a width of 432 and a
	 * height of 432 * 12 / 14 = 370.
	 */
	private void initmPopupWindow() {
		LayoutInflater mLayoutInflater = getLayoutInflater();

		// 引入窗口配置文件
		View popupview = mLayoutInflater.inflate(R.layout.popup_window_card_operation, null);

		// 根据屏幕宽度计算窗口的宽和高
		int width = IApplication.screenWidth * 2 / 5;
		int height = width * 12 / 14;

		// 创建PopupWindow对象
		mPopupWindow = new PopupWindow(popupview, width, height);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setBackgroundDrawable(new PaintDrawable(0));
		// 设置窗口里的控件
		popupview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mPopupWindow != null && mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();
				}

				return false;
			}
		});

		ImageView ivArrowPopup = (ImageView) popupview.findViewById(R.id.iv_arrow_pop);
		RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Puts the arrow at two thirds of the popup width, for example 288 for a width of 432.
		ivParams.leftMargin = mPopupWindow.getWidth() * 2 / 3;
		ivArrowPopup.setLayoutParams(ivParams);

		TextView tvSetCardNickname = (TextView) popupview.findViewById(R.id.tv_set_card_nickname);
		TextView tvUnbindCard = (TextView) popupview.findViewById(R.id.tv_unbind_card);
		// Both entries behave the same way: dismiss the popup, then, only when the register status
		// is 2, show the "no default card" toast through setDefaultCard(1).
		tvSetCardNickname.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mPopupWindow != null) {
					mPopupWindow.dismiss();
				}
				int flag = CardManager.getInstance().getRegisterStatus();
				if (2 == flag) { // “2”：该用户已注册网银，但未设置默认卡
					setDefaultCard(1);
				}

			}
		});

		tvUnbindCard.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mPopupWindow != null) {
					mPopupWindow.dismiss();
				}
				int flag = CardManager.getInstance().getRegisterStatus();
				if (2 == flag) { // “2”：该用户已注册网银，但未设置默认卡
					setDefaultCard(1);
				}

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result code other than RESULT_OK is ignored for both requests.
		if (resultCode == RESULT_OK) { // 回调成功
			if (requestCode == REQUEST_UNBIND) {
				setResult(RESULT_OK);
				this.finish();
			} else if (requestCode == REQUEST_RENAME) {
				updateRealnameSuccess = true;
				CardInfo card;
				// Copies the alias from the first card in CardManager's list whose lmtamt equals
				// this card's. If none matches, the alias stays as it was, although the back key
				// will still report RESULT_OK.
				for (CardInfo card2 : CardManager.getInstance().getCardList()) {
					if (card2.getLmtamt().equals(cardInfo.getLmtamt())) {
						card = card2;
						alias = card.getAlias();
						cardInfo.setAlias(card.getAlias());
						break;
					}
				}
			}

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 修改别名成功后返回时通知上一页面刷新
		if (keyCode == KeyEvent.KEYCODE_BACK && updateRealnameSuccess) {
			setResult(RESULT_OK);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Code 0 shows the "not registered" toast, but only when CardManager.getInstance() is
	 * non-null. Code 1 shows the "no default card" toast. Every other code does nothing.
	 */
	final void setDefaultCard(int nRetCode) {
		if (0 == nRetCode) { // 网银未注册
			if (CardManager.getInstance() != null) {
				showShortToast(R.string.first_tip_notreg);
			}
			return;
		} else if (1 == nRetCode) { // 未设置默认卡
			showShortToast(R.string.first_tip_notsetdef);
		}

	}

	/**
	 * 查询余额
	 */
	private void getBalance() {
		BalanceCriteria balanceCriteria = new BalanceCriteria();
		balanceCriteria.setUserid(userId);
		balanceCriteria.setLmtamt(lmtamt);
		Logger.d("balanceCriteria---->" + balanceCriteria.toString());
		BalanceService.queryBalance(CreditCardInfoActivityFlat.this, balanceCriteria,
				getBalanceResponseHandler);
	}

	private ResponseHandler<BalanceResponse> getBalanceResponseHandler = new ResponseHandler<BalanceResponse>(
			BalanceResponse.class) {

		@Override
		public void onSuccess(BalanceResponse response) {
			Logger.d("BalanceResponse---->" + response.toString());
			if (response != null) {
				alias = response.alias;
				// 积分
				tvIntegral.setText(response.creditpoints);
				// 信用卡当前余额
				icreditBalance = response.icreditbalance;
				tvCardBalance.setText(icreditBalance);
				iTotalLimint = response.lmtamt;

				Logger.d("iwcreditbalance---->"+response.iwcreditbalance);
				// 本月还款状态
				if(response.repaystatus != null){
					// A status of "0" or empty shows the debt panel and hides the repayment panel
					// and the fast-repayment button. "-2", "1" and "2" do the same. Only "-1"
					// shows the repayment panel and the button. Any other value, or a null status,
					// leaves the visibility unchanged.
					if("0".equals(response.repaystatus)||response.repaystatus.length()<=0){
						llRepayment.setVisibility(View.GONE);
						llDebt.setVisibility(View.VISIBLE);
						btFastRepayment.setVisibility(View.GONE);
					}else if("-2".equals(response.repaystatus) ||
							"1".equals(response.repaystatus) || "2".equals(response.repaystatus)){
						llRepayment.setVisibility(View.GONE);
						llDebt.setVisibility(View.VISIBLE);
						btFastRepayment.setVisibility(View.GONE);
					}
					else if("-1".equals(response.repaystatus)){
						llRepayment.setVisibility(View.VISIBLE);
						llDebt.setVisibility(View.GONE);
						btFastRepayment.setVisibility(View.VISIBLE);
					}
				}
				// 获取服务器时间
				getServerTime();
			}
		}

		@Override
		public void onFailure(String errorCode, String errorMsg) {
			Logger.e("错误原因：getBalanceResponseHandler"+errorMsg);
		};

		@Override
		public void beforeOnSuccess() {
		}

		@Override
		public void afterOnSuccess() {
		}

		@Override
		public void beforeOnFailure() {
		}

		@Override
		public void afterOnFailure() {
		}

	};

	final void getServerTime() {
		// The reply goes to sysTimeResponseHandler, whose afterOnSuccess and afterOnFailure both
		// call afterRequestServerTime, so the fast-pay query runs in either case.
		ServerTimeRequest.getServerTime(CreditCardInfoActivityFlat.this,
				sysTimeResponseHandler, true, true);
	}

	private ResponseHandler<SysDate> sysTimeResponseHandler = new ResponseHandler<SysDate>(
			SysDate.class) {

		@Override
		public void onSuccess(SysDate response) {
			Logger.d("sysTimeResponseHandler:" + response.toString());
			if (response != null) {
				// 获取服务器时间
				serverTime = response.stan;
			}

		}

		@Override
		public void onFailure(String errorCode, String errorMsg) {
			Logger.e("错误原因：sysTimeResponseHandler"+errorMsg);
		}

		@Override
		public void beforeOnSuccess() {
		}

		@Override
		public void afterOnSuccess() {
			afterRequestServerTime();
		}

		@Override
		public void beforeOnFailure() {
		}

		@Override
		public void afterOnFailure() {
			afterRequestServerTime();
		}
	};

	/**
	 * Falls back to the device clock as a fourteen-digit year-to-second string, then queries the
	 * fast-pay info.
	 */
	final void afterRequestServerTime() {
		// 未取到服务器时间时使用本地时间
		if (StringUtils.isEmpty(serverTime)) {
			serverTime = new SimpleDateFormat("yyyyMMddHHmmss")
					.format(new Date(System.currentTimeMillis()));
		}

		queryCreditCardFastpayInfo();
	}

	private void queryCreditCardFastpayInfo() {
		CreditCardDetailFastpayCriteria criteria = new CreditCardDetailFastpayCriteria();
		criteria.setLmtamt(lmtamt);
		criteria.setUserid(userId);
		BalanceService.queryFastpayInfo(CreditCardInfoActivityFlat.this, criteria,
				queryFastpayInfoResponse);
	}

	private ResponseHandler<CreditCardDetailFastpayResponse> queryFastpayInfoResponse = new ResponseHandler<CreditCardDetailFastpayResponse>(
			CreditCardDetailFastpayResponse.class) {

		@Override
		public void onSuccess(CreditCardDetailFastpayResponse response) {
			Logger.d("queryFastpayInfoResponse:" + response.toString());
			if (response != null) {
				// A toast appears only when fast payment is unavailable, showing the reason text
				// from the reply. A true flag shows nothing.
				if (response.isFastPayment == false) {
					showShortToast(response.fastPayMsg);
				}
			}

		}

		@Override
		public void onFailure(String errorCode, String errorMsg) {
			Logger.e("错误原因：queryFastpayInfoResponse"+errorMsg);
		}

		@Override
		public void beforeOnSuccess() {
		}

		@Override
		public void afterOnSuccess() {

		}

		@Override
		public void beforeOnFailure() {
		}

		@Override
		public void afterOnFailure() {

		}
	};

	private ResponseHandler<IssuedBill> getAlreadyOrderResponseHandler = new ResponseHandler<IssuedBill>(
			IssuedBill.class) {

		@Override
		public void onSuccess(IssuedBill response) {
			Logger.d("getAlreadyOrderResponseHandler:" + response.toString());

			if (response != null) {
				// 还款日期
				kRepaydate = response.kRepaydate;
			}
		}

		@Override
		public void onFailure(String errorCode, String errorMsg) {
			Logger.e("错误原因：getAlreadyOrderResponseHandler"+errorMsg);
		};

		@Override
		public void beforeOnSuccess() {
		}

		@Override
		public void afterOnSuccess() {
		}

		@Override
		public void beforeOnFailure() {
		}

		@Override
		public void afterOnFailure() {
		}

	};

	private static final String NO_CREDIT_ORDER = "EO5044";
	
	/**
	 * Requests issued bills for the year and month held in the first six characters of mAccDate,
	 * with fixed currency "001", start "1" and count "5". mAccDate must already hold at least six
	 * characters, or substring throws.
	 */
	final void getAlreadyOrder() {
		IssuedBillQueryCriteria queryCriteria = new IssuedBillQueryCriteria();
		queryCriteria.setUserid(userId);
		queryCriteria.setLimitamt(lmtamt);
		queryCriteria.setAccdate(mAccDate.substring(0,6));

		queryCriteria.setCurrency("001");
		queryCriteria.setStnum("1");
		queryCriteria.setSelnum("5");
		Logger.d("getAlreadyOrder--------->" + queryCriteria.toString());
		BalanceService.queryIssuedBill(CreditCardInfoActivityFlat.this, queryCriteria,
				getAlreadyOrderResponseHandler);
	}

	/**
	 * Moves mAccDate back one month. Calendar.add clamps the day, so the 31st of a month whose
	 * previous month has 30 days becomes the 30th. On a parse error the stack trace is printed and
	 * mAccDate is left unchanged.
	 */
	final void nextMonth() {
		try {
			SimpleDateFormat smf = new SimpleDateFormat("yyyyMMddHHmmss");
			Calendar c = Calendar.getInstance();
			c.setTime(smf.parse(mAccDate));
			c.add(Calendar.MONTH, -1);
			mAccDate = smf.format(c.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Expects kAccdate as three numeric parts joined by "-" (year, month, day); other input
	 * throws. If DateUtils.isBefore reports it earlier than infoTime, the month goes up by one and
	 * 12 wraps to 1, while year and day are returned as parsed.
	 */
	private int[] getNextAccountDate(String kAccdate, int[] infoTime) {
		String[] splitKAccdate = kAccdate.split("-");
		int[] temp = { Integer.valueOf(splitKAccdate[0]),
				Integer.valueOf(splitKAccdate[1]),
				Integer.valueOf(splitKAccdate[2]) };
		boolean whether = DateUtils.isBefore(temp, infoTime);
		if (whether) {
			// 加一个月
			if (Integer.valueOf(splitKAccdate[1]) == 12) {
				splitKAccdate[1] = "01";
			} else {
				splitKAccdate[1] = String.valueOf(Integer
						.valueOf(splitKAccdate[1]) + 1);
			}

		}
		int[] kAccdateNext = { Integer.valueOf(splitKAccdate[0]),
				Integer.valueOf(splitKAccdate[1]),
				Integer.valueOf(splitKAccdate[2]) };
		return kAccdateNext;
	}

	private int currentNum = 1;// 当前页
	private final int INTERVAL = 50;// 每页条数
	private boolean isLastPage = false;// 判断是否是最后一页

	/**
	 * Turns a one-based page number into a one-based start record with 50 records per page: page 1
	 * gives 1, page 3 gives (3 - 1) * 50 + 1 = 101.
	 */
	private int culStnum(int messageNum) {
		int culStnum = messageNum;
		if (messageNum != 1) {
			culStnum = (messageNum - 1) * INTERVAL + 1;
			return culStnum;
		}
		return culStnum;
	}

	/**
	 * 设置TextView信息大小
	 * 
	 * @param tv
	 */
	private void setTextViewSize(String str, TextView tv) {
		// Up to seven characters use size 18. Longer text loses one size step per character beyond
		// six, for example 8 characters give 16 and 10 characters give 14. Both inner branches set
		// the same size.
		if (str.length() <= 7) {
			tv.setTextSize(18);
		} else {
			float size = 18 - (str.length() - 6);
			if (size < 4) {
				tv.setTextSize(size);
			} else {
				tv.setTextSize(size);
			}
		}
		tv.setText(str);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_fast_repayment:
			// The tap does nothing until kRepaymentMax is set. A value of zero or less only shows
			// a toast; otherwise card selection opens and the payment page starts with the chosen
			// card.
			if(kRepaymentMax!=null){
				if(kRepaymentMax!=null && Integer.valueOf(kRepaymentMax)<=0){
					showShortToast("您暂时无需还款");
				}else{
					CardInfoManager2.getInstance().selectCard(2, CreditCardInfoActivityFlat.this, new CardCallBack(){
	
						@Override
						public void onSucess(CardInfo card) {
	
							Intent intent = new Intent(CreditCardInfoActivityFlat.this,PaymentActFlat.class);
							intent.putExtra("userId", userId); //用户名，查询的时候要用到。
							// The chosen card's accno is sent as the paying account, and its
							// lmtamt as "bankDebtAcc".
							intent.putExtra("account", card.getAccno()); //付款账户卡号。
							intent.putExtra("accountAlian", card.getAlias());//付款账户别名
							intent.putExtra("bankCurrType",card.getCurrency()); //币种
							intent.putExtra("bankDebtAcc", card.getLmtamt()); //还款账号。
							intent.putExtra("billState", "00");
							intent.putExtra("type", 1);
							
							CreditCardInfoActivityFlat.this.startActivity(intent);
						}
					});
				}
			}
			break;
		// Passes the card identifiers, the alias, repaymentMax and the server time, together with
		// stdate and endate, which the issued-bill page needs to build its month list.
		case R.id.btn_to_issued: {// 已出账单
			Intent intent = new Intent(this,CreditCardIssuedActivity.class);
			intent.putExtra("userId", userId);
			intent.putExtra("lmtamt", lmtamt);
			intent.putExtra("cardnum", cardno);
			intent.putExtra("alias", alias);
			intent.putExtra("repaymentMax", repaymentMax);
			intent.putExtra("serverTime", serverTime);
			intent.putExtra("stDate", stdate);
			intent.putExtra("enDate", endate);
			
			startActivity(intent);
			break;
		}
		case R.id.btn_to_unissued: {// 未出账单
			Intent intent = new Intent(this, CreditCardUnissuedActivity.class);
			intent.putExtra("userId", userId);
			intent.putExtra("lmtamt", lmtamt);
			intent.putExtra("cardnum", cardno);
			intent.putExtra("alias", alias);
			intent.putExtra("availableValue", availableValue);
			startActivity(intent);
			break;
		}

		default:
			break;
		}

	}

	// 可用额度百分比
	public int getRatio(String available, String limit) {
		Logger.d("getRatio---->  " + available + "   " + limit);
		// Returns 0 when the limit is "0" or the available amount is "0".
		if (!"0".equals(limit)) { // 当可用额度不为0时
			// available must not be null, because equals is called on it first.
			if (available.equals("0") && StringUtils.isNotEmpty(available) || StringUtils.isNotEmpty(limit)) {
				if (!available.equals("0")) {
					// Percentage of available in limit with the fraction cut off, not rounded. Example:
					// available = 2599 and limit = 10000 give 25.99, which becomes 25.
					return Integer.parseInt(Arith.divide(Arith.multiply("100", available), limit)
							.toString().trim().split("\\.")[0]);
				}

			}
		}

		// Also reached when the limit is empty and available is not "0", because then the inner
		// condition is false.
		return 0;
	}

}
