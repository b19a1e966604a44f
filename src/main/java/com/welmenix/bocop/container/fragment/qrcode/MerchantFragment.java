/*
 * Drives a merchant QR payment. initData takes the merchant code from the scanned result and
 * starts two requests: one for the merchant's name and equipment number, and one for the pay
 * card's account, holder name and per-transaction limit. These results land in fields that later
 * steps read. The pay button checks the typed amount and asks for confirmation. queryWavePayerInfo
 * then runs a limit check, and afterCheckNorm uses its answer to pay at once, open the SMS code
 * screen, or show a limit message. A successful payment adds the success fragment on top of
 * fl_content.
 */
package com.welmenix.bocop.container.fragment.qrcode;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.apache.http.Header;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.CardInfo;
import com.welmenix.bocop.container.bean.balance.BalanceCriteria;
import com.welmenix.bocop.container.bean.balance.BalanceResponse;
import com.welmenix.bocop.container.bean.more.NormCheckCriteria;
import com.welmenix.bocop.container.bean.more.NormCheckResponse;
import com.welmenix.bocop.container.bean.qr.MerchantCriteria;
import com.welmenix.bocop.container.bean.qr.MerchantInfo;
import com.welmenix.bocop.container.bean.qr.QrPayCriteria;
import com.welmenix.bocop.container.bean.qr.QrPayResultInfo;
import com.welmenix.bocop.container.core.BaseFragment;
import com.welmenix.bocop.container.core.http.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.manager.CardInfoManager2;
import com.welmenix.bocop.container.service.account.BalanceService;
import com.welmenix.bocop.container.service.account.NormCheckService;
import com.welmenix.bocop.container.service.qr.MerchantQuery;
import com.welmenix.bocop.container.service.qr.QrPayService;
import com.welmenix.bocop.container.utils.AmountFormatter;
import com.welmenix.bocop.container.utils.CardUtils;
import com.welmenix.bocop.container.view.ConfirmDialog;
import com.dratania.ofa.log.Logger;

public class MerchantFragment extends BaseFragment {

	/**
	 * The single shared instance that getInstance returns.
	 */
	private static MerchantFragment mFragment;
	private Button btnConfirmSecurity;
	private ImageView ivPayIcon;
	Button btnPaySure;
	EditText etPayInput;
	TextView tvPayShopName;
	boolean isNoCard;
	private String mUserId;
	protected String accno;
	protected String realname;
	/**
	 * Taken from the card's getOnceLmtamt. It is sent as lmtamt in the balance query, as lmtamtout
	 * in the pay request, and passed to the SMS code screen.
	 */
	protected String lmtamt;
	String merchantName; 
	protected String strAccount;
	/**
	 * Taken from the merchant query and sent as padid in the pay request.
	 */
	String merchantEquiNo;
	/**
	 * Set to true when the limit check's isLetCard parses to 0.
	 */
	boolean isPayCard;
	private String strInputCountFormat; // 输入的金额
	/**
	 * Mirrors the amount field's current text. queryWavePayerInfo and qrCodePay parse it as a
	 * double.
	 */
	String payMoney;

	// 记录输入的付款金额
	private TextWatcher confirmPayTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			payMoney = s.toString();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

	};

	/**
	 * Created lazily under the class lock, so every caller shares the same fragment.
	 */
	public static MerchantFragment getInstance() {
		synchronized (MerchantFragment.class) {
			if (mFragment == null) {
				mFragment = new MerchantFragment();
			}
		}
		return mFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View fragment_qr_pay = obtainTitleContentView(
				R.layout.fragment_qr_merchant_info, container);
		return fragment_qr_pay;
	}

	@Override
	public void init() {
		startInject();

		ivPayIcon.setImageResource(R.drawable.flat_ic_pay_merchant);
		getTitlebarView().setTitle(R.string.merchant_title);
		// 获取用户ID
		mUserId = UserIdProvider.getUserId(getActivity());
	}

	@Override
	public void initData() {
		String result = getArguments().getString("result");
		// Drops the first two characters of the scanned result, e.g. "ABxyz" becomes "xyz". A
		// result shorter than two characters throws here.
		String merchantCode = result.substring(2);
		queryMerchantInfo(merchantCode);
		// The card query runs alongside the merchant query. Until it returns, accno, realname and
		// lmtamt keep their earlier values.
		getCardInfo();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Clears the amount each time the fragment starts, so an old amount is never offered for a
		// new payment.
		etPayInput.setText("");
	}

	@Override
	public void setEventListener() {
		btnPaySure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String input = etPayInput.getText().toString();
				// The text must be non-empty and parse as a double before the dialog is shown.
				if (TextUtils.isEmpty(input)) {
					showShortToast("付款金额不能为空");
					return;
				}
				double amount;
				try {
					amount = Double.parseDouble(input);
				} catch (NumberFormatException e) {
					showShortToast("付款金额格式不正确");
					return;
				}
				isNoCard = false;
				showPayDialog(getActivity(), "立即付款", "确认向"
						                    + merchantName
											+ "付款"
											+ "( " + realname + " )"
											+ "付款金额￥" 
											+ AmountFormatter.format(amount)
											+ "？");
			}
		});
		etPayInput.addTextChangedListener(confirmPayTextWatcher);
	}

	// 显示付款确认对话框
	final void showPayDialog(Context context, String title, String content) {
		// Only the positive button has a listener. It closes the dialog and then starts the limit
		// check.
		ConfirmDialog confirmDialog = ConfirmDialog.create(context, title,
				content, new ConfirmDialog.ConfirmListener() {
					@Override
					public void onPositive(ConfirmDialog dialog) {
						dialog.dismiss();
						queryWavePayerInfo();
					}
				});
		confirmDialog.show();
	}

	private void getCardInfo() {
		// Fields are filled only when the returned list is non-empty. A failed query leaves them
		// unchanged.
		CardInfoManager2.getInstance().queryCardInfo(2, getActivity(),
				new CardInfoManager2.QueryCardInfoCallback() {
					@Override
					public void onSuccess(CardInfo result, List<CardInfo> cardList) {
						// The pay card fills the account, name and card id that the dialog and
						// the pay request read.
						if (cardList != null && cardList.size() > 0) {
							accno = result.getAccountnumber();
							realname = result.getRealname();
							lmtamt = result.getOnceLmtamt();
						}
					}

					@Override
					public void onFail(Object result) {
					}
				});
	}

	private void queryMerchantInfo(String code) {
		MerchantCriteria criteria = new MerchantCriteria();
		criteria.setMerchantCode(code);
		MerchantQuery.query(getActivity(), criteria, merchantInfoResponseHandler);
	}

	private ResponseHandler<MerchantInfo> merchantInfoResponseHandler = new ResponseHandler<MerchantInfo>(
			MerchantInfo.class) {
		@Override
		public void onStart() {
			super.onStart();
			// The loading dialog appears when the request starts, and both success and failure
			// dismiss it.
			showLoadingDialog();
		}

		@Override
		public void onFinish() {
			super.onFinish();
		}

		@Override
		public void onSuccess(MerchantInfo response) {
			merchantName = response.getMerchantName();
			merchantEquiNo = response.getMerchantEquiNo();
			tvPayShopName.setText("收款方："+merchantName);
			dismissLoadingDialog();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				String responseString, Throwable throwable) {
			super.onFailure(statusCode, headers, responseString, throwable);
			showShortToast(responseString);
			dismissLoadingDialog();
		}
	};

	// 查询卡余额
	final void queryCardBalance() {
		Logger.d("Logger", "查询卡余额--");
		BalanceCriteria criteria = new BalanceCriteria();
		criteria.setUserid(mUserId);
		criteria.setLmtamt(lmtamt);
		Logger.d("Logger", "查询卡余额--卡唯一标示：" + lmtamt);
		if (!TextUtils.isEmpty(mUserId) && CardUtils.isCredit(accno)) {
			Logger.d("Logger", "信用卡");
			BalanceService.queryCredit(getActivity(), criteria,
					balanceCreditResponseHandler, true);
		} else if (!TextUtils.isEmpty(mUserId) && CardUtils.isDebit(accno)) {
			Logger.d("Logger", "借记卡");
			// 借记卡
			BalanceService.queryDebit(getActivity(), criteria,
					balanceResponseHandler, true);
		}
	}

	// 银行卡余额查询
	private ResponseHandler<BalanceResponse> balanceResponseHandler = new ResponseHandler<BalanceResponse>(
			BalanceResponse.class) {
		@Override
		public void onStart() {
			super.onStart();
			// On success the loading dialog stays up because the limit check follows at once. Only
			// a failure dismisses it here.
			showLoadingDialog();
		}

		@Override
		public void onFinish() {
			super.onFinish();
		}

		@Override
		public void onSuccess(BalanceResponse response) {
			queryWavePayerInfo();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				String responseString, Throwable throwable) {
			super.onFailure(statusCode, headers, responseString, throwable);
			dismissLoadingDialog();
			showShortToast(responseString);
		}
	};

	// 信用卡余额查询
	private ResponseHandler<BalanceResponse> balanceCreditResponseHandler = new ResponseHandler<BalanceResponse>(
			BalanceResponse.class) {
		@Override
		public void onStart() {
			super.onStart();
			showLoadingDialog();
		}

		@Override
		public void onFinish() {
			super.onFinish();
		}

		@Override
		public void onSuccess(BalanceResponse response) {
			queryWavePayerInfo();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				String responseString, Throwable throwable) {
			super.onFailure(statusCode, headers, responseString, throwable);
			dismissLoadingDialog();
			showShortToast(responseString);
		}
	};

	// 查询用户限额
	final void queryWavePayerInfo() {
		NormCheckCriteria criteria = new NormCheckCriteria();
		criteria.setUserid(mUserId);
		// Formats the typed amount and keeps the result in strInputCountFormat, which the success
		// and SMS screens are later given as "money".
		strInputCountFormat = AmountFormatter.format(Double.parseDouble(payMoney));
		criteria.setTranamt(strInputCountFormat);
		Logger.d("Logger", "开始查询用户限额");
		NormCheckService.check(getActivity(), criteria,
				normPayResponseHandler, false);
	}

	private ResponseHandler<NormCheckResponse> normPayResponseHandler = new ResponseHandler<NormCheckResponse>(
			NormCheckResponse.class) {
		@Override
		public void onStart() {
			super.onStart();
			showLoadingDialog();
		}

		@Override
		public void onFinish() {
			super.onFinish();
		}

		@Override
		public void onSuccess(NormCheckResponse response) {
			// A non-numeric isLetCard makes parseInt throw NumberFormatException.
			isPayCard = (0 == Integer.parseInt(response.getIsLetCard()));
			afterCheckNorm(response.getIsLarge(),response.getIsLetCard(),response.getIsEtoken());
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				String responseString, Throwable throwable) {
			super.onFailure(statusCode, headers, responseString, throwable);
			showShortToast(responseString);
			dismissLoadingDialog();
		}
	};

	// 支付接口
	private void qrCodePay() {
		// Sends the user, card, amount and merchant equipment number, with fixed currency and
		// transaction-type codes and empty strings for the remaining fields.
		QrPayCriteria criteria = new QrPayCriteria();

		criteria.setUserid(mUserId);
		criteria.setLmtamtout(lmtamt);
		criteria.setTranamt(AmountFormatter.format(Double.parseDouble(payMoney)));
		criteria.setCurrency("001");
		criteria.setExpdate("");
		criteria.setEtokenval("");
		criteria.setChkcode("");
		criteria.setMobleno("");
		criteria.setIncomeuserid("");
		criteria.setPadid(merchantEquiNo);
		criteria.setPayaccount(accno);
		criteria.setPaytoken("");
		criteria.setTrantype("2");

		QrPayService.pay(getActivity(), criteria, qrCodePayResponseHandler);
	}

	private ResponseHandler<QrPayResultInfo> qrCodePayResponseHandler = new ResponseHandler<QrPayResultInfo>(
			QrPayResultInfo.class) {
		@Override
		public void onStart() {
			// No loading dialog is shown here. The one from the limit check stays up until
			// onSuccess or onFailure dismisses it.
			super.onStart();
		}

		@Override
		public void onFinish() {
			super.onFinish();
		}

		@Override
		public void onSuccess(QrPayResultInfo response) {
			dismissLoadingDialog();
			// 付款成功跳转到成功页面，flowid为交易流水号
			QrCodePaySucessFragment paySucessF = QrCodePaySucessFragment
					.getInstance();
			Bundle bundle = new Bundle();
			bundle.putString("name", merchantName);
			bundle.putString("realname", realname);
			bundle.putString("num", strAccount);
			// flowid is the payment's transaction sequence from the response, and money is the
			// formatted amount sent in the limit check.
			bundle.putString("flowid", response.getPayTranSeq());
			bundle.putString("money", strInputCountFormat);
			bundle.putBoolean("isScan", true);
			paySucessF.setArguments(bundle);
			// Added with a back-stack entry, so pressing back returns to this merchant screen.
			getFragmentManager().beginTransaction()
					.add(R.id.fl_content, paySucessF, null).addToBackStack(null)
					.commit();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				String responseString, Throwable throwable) {
			super.onFailure(statusCode, headers, responseString, throwable);
			showShortToast(responseString);
			dismissLoadingDialog();
		}
	};

	// 根据限额检查结果走不同的接口
	final void afterCheckNorm(String isLarge,String letCard,String etken) {
		// isLarge = 0时，直接付款
		if ("0".equals(isLarge)) {
			qrCodePay();
		} else {
			/**
			 * 根据是否可以刷卡跳转不同的短信验证码界面
			 */
			dismissLoadingDialog();
			// 可以用卡时，跳转到短信验证码界面
			if(("1".equals(isLarge) && "0".equals(letCard)) || ("2".equals(isLarge) && "0".equals(etken))){
				// A new MsgCodeFragment is created for each verification, with type "2" and the
				// card, amount and merchant details it needs.
				MsgCodeFragment msF = new MsgCodeFragment();
				Bundle bundle = new Bundle();
				Logger.d("Logger", "跳转到短信验证码："+lmtamt+":"+strInputCountFormat);
				bundle.putString("cardno", accno);
				bundle.putString("realname", realname);
				bundle.putString("lmtamt", lmtamt);
				bundle.putString("money", strInputCountFormat);
				// Only isLarge "1" or "2" reaches this point, so showEtoken is false for "1" and
				// true for "2".
				bundle.putBoolean("showEtoken",!"1".equals(isLarge));
				bundle.putString("merchantEquiNo", merchantEquiNo);
				bundle.putString("getname", merchantName);
				bundle.putString("type", "2");
				msF.setArguments(bundle);
				getFragmentManager().beginTransaction()
						.add(R.id.fl_content, msF).addToBackStack(null)
						.commit();
			}else if("1".equals(isLarge) && !letCard.equals("0") ){
				showShortToast(R.string.wavepay_limitmiddle_alert);
				dismissLoadingDialog();
			}else if("2".equals(isLarge) && !etken.equals("0") ){
				showShortToast(R.string.wavepay_etoken_alert);
				dismissLoadingDialog();
			}
		}

	}

}
