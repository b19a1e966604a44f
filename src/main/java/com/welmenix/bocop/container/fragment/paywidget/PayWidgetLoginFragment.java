/*
 * Payment widget screen for a signed-in user. Each onResume shows the user id, loads a default
 * card through CardInfoManager2 and fetches the card list that backs a popup picker. Choosing a
 * debit or credit card stores its holder name and account number and queries that card's balance,
 * and the balance reply sets mLmtamt. The pay button confirms the argument amount in a dialog and
 * then runs a check; the returned type either pays directly, opens the SMS-code activity or shows
 * a limit toast, and a successful payment swaps in the success fragment. A logout, or a lost
 * login, clears the session and replaces this fragment with PayWidgetNeverLoginFragment.
 */
package com.welmenix.bocop.container.fragment.paywidget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.paywidget.PayWidgetActivity;
import com.welmenix.bocop.container.activity.wavetradenew.WavePayMsgCodeActivity;
import com.welmenix.bocop.container.adpter.card.CardInfoAdapter;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.bean.balance.BalanceCriteria;
import com.welmenix.bocop.container.bean.balance.BalanceResponse;
import com.welmenix.bocop.container.bean.cardinfo.CardInfo;
import com.welmenix.bocop.container.bean.cardinfo.CardListInfo;
import com.welmenix.bocop.container.bean.cardinfo.CardListInfoCriteria;
import com.welmenix.bocop.container.bean.more.NormCheckCriteria;
import com.welmenix.bocop.container.bean.more.NormCheckResponse;
import com.welmenix.bocop.container.bean.qr.QrPayCriteria;
import com.welmenix.bocop.container.bean.qr.QrPayResultInfo;
import com.welmenix.bocop.container.bean.wav.WavepayUserCardInfo;
import com.welmenix.bocop.container.core.net.BaseResponse;
import com.welmenix.bocop.container.core.net.ResponseHandler;
import com.welmenix.bocop.container.core.user.AppAuthorizer;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.fragment.qrcode.PaySucessFragment;
import com.welmenix.bocop.container.manager.CardInfoManager2;
import com.welmenix.bocop.container.service.CardListRequest;
import com.welmenix.bocop.container.service.account.BalanceService;
import com.welmenix.bocop.container.service.account.NormCheckService;
import com.welmenix.bocop.container.service.pay.QrPayService;
import com.welmenix.bocop.container.utils.AmountFormatter2;
import com.welmenix.bocop.container.utils.AmountFormatter3;
import com.welmenix.bocop.container.utils.CardUtils;
import com.welmenix.bocop.container.utils.SessionUtils;
import com.welmenix.bocop.container.utils.StringUtils;
import com.welmenix.bocop.container.view.ConfirmDialog;
import com.dratania.ofa.fragment.BocopFragment;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class PayWidgetLoginFragment extends BocopFragment implements android.view.View.OnClickListener{

	/**
	 * Taken from PayWidgetActivity.view in init and used only as the anchor for the card popup.
	 */
	private View view;
	private IApplication myApplication;
	private TextView tvPayName;
	TextView tvCardNum;
	private RelativeLayout rlPassword;
	protected String mRealname;
	/**
	 * Receiver name from the "name" argument. It is used in the confirm text, the SMS intent and
	 * the success page.
	 */
	private String mGetRealname = "";
	private String mTranamt;
	private String mBalance;
	private String mDate;
	private String mRepayMoney;
	private String mRepayBlow;
	private String mRepayAll;
	private Bundle bundle;
	Dialog obtainAlertDialog;
	private Button btPay;
	private String mLmtamtin;
	/**
	 * Set from each balance reply and sent as lmtamt with the next balance query, the payment and
	 * the SMS intent. It stays null until the first balance reply arrives.
	 */
	String mLmtamt;
	private String mCardno;
	private String mUserId;
	/**
	 * Raw "money" argument, filled by payOclick before queryPayerInfo parses it.
	 */
	private String mStrInputCount;
	private String mStrInputCountFormat;
	/**
	 * Account number of the current card. It is set only when the default or chosen card is a
	 * debit or credit card, and it decides which balance service queryCardBalance calls.
	 */
	String mAccno;

	private String mMerchantName;

	/**
	 * Single shared instance that getInstance hands out, so its fields carry over between uses.
	 */
	private static PayWidgetLoginFragment pwlf = new PayWidgetLoginFragment();
	
	public static PayWidgetLoginFragment getInstance() {
		return pwlf;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_paywidget_already_login, container, false);
	} 
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		Logger.d("onResume------------->PayWidgetLoginFragment");
		myApplication.setFaceIdEnabled(true);
		
		// Card data is reloaded on every resume, so state changed while the SMS-code activity was
		// in front is fetched again.
		tvPayName.setText(mUserId);
		getDefaultCard();
		queryCardList();
	}

	RelativeLayout rlName;

	@Override
	public void init() {
		startInject();
		view = PayWidgetActivity.view;
		myApplication = IApplication.getInstance();
		// The user id is read once here and then used by every request this fragment sends.
		mUserId = UserIdProvider.getUserId(getActivity());
	}

	@Override
	public void initData() {
		super.initData();
		// Arguments must be present. The amount under "money" is later parsed with
		// Double.parseDouble, so a missing or non-numeric value throws when paying.
		bundle = getArguments();
		mTranamt = bundle.getString("money");
		mGetRealname = bundle.getString("name");
	}
	
	@Override
	public void setEventListener() {
		super.setEventListener();
		// All three views go to onClick, which dispatches on the view id.
		rlName.setOnClickListener(this);
		rlPassword.setOnClickListener(this);
		btPay.setOnClickListener(this);
	}

	/**
	 * Users who are not real-name users get a toast and the activity is closed. Otherwise page "1"
	 * of the card list is requested.
	 */
	final void queryCardList() {
		if (!UserIdProvider.isRealnameUser()) {
			showLongToast(R.string.user_not_realname);
			getActivity().finish();
		} else {
			CardListInfoCriteria mCardListInfoCriteria = new CardListInfoCriteria();
			mCardListInfoCriteria.setUserid(mUserId);
			mCardListInfoCriteria.setPageno("1");
			CardListRequest.queryCardList(getActivity(), mCardListInfoCriteria, mCardListInfoResponseHandler, false,false);
		}
	}

	private ResponseHandler<CardListInfo> mCardListInfoResponseHandler = new ResponseHandler<CardListInfo>(this, CardListInfo.class)
	{
		@Override
		public void onSuccess(int statusCode, CardListInfo response) {
			// The contents are replaced in place rather than assigning a new list, because
			// CardInfoAdapter is built around this same cardInfos object. A null card list leaves
			// it empty.
			List<CardInfo> cards = response.getCardlist();
			cardInfos.clear();
			if (cards != null) {
				cardInfos.addAll(cards);
			}
		}
		@Override
		public void onFailure(int statusCode, String error, String message,
				String command) {
			showLongToast(message);
		}
	};
	
	PopupWindow bindCardList;
	private Button popuCancel;
	private ListView popuCardList;
	CardInfoAdapter adapter;
	CardInfo cardInfo;
	List<CardInfo> cardInfos = new ArrayList<CardInfo>();
	String strAccount="";
	private CardInfoManager2 manager;
	/**
	 * The popup and its adapter are built on the first call only and reused after that. The item
	 * listener is attached again on every showing.
	 */
	private void showPopupWindow() {
		if (bindCardList == null) {
			View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_credit_card_repay_popuw, null);
			popuCardList = (ListView) contentView.findViewById(R.id.credit_repay_popu_card_list);
			popuCancel = (Button) contentView.findViewById(R.id.credit_repay_popu_cancel);
			adapter = new CardInfoAdapter(getActivity(), cardInfos);
			popuCardList.setAdapter(adapter);
			bindCardList = new PopupWindow(contentView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);

		}
		bindCardList.setOutsideTouchable(true);
		bindCardList.setBackgroundDrawable(new BitmapDrawable());
		bindCardList.showAsDropDown(view, 0, 0);
		
		popuCardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				// Only debit or credit accounts are taken. Any other type keeps the previous card,
				// but the popup is still dismissed.
				CardInfo info = cardInfos.get(position);
				if (CardUtils.isDebitCard(info.getAccno())) {
					mRealname = cardInfos.get(position).getRealname();
					mAccno = cardInfos.get(position).getAccno();
					tvCardNum.setText(CardUtils.formatName(getActivity(), mRealname));
					 
					// Refreshes mLmtamt for the newly chosen account.
					queryCardBalance();
					
				} else if (CardUtils.isCreditCard(info.getAccno())) {
					mRealname = cardInfos.get(position).getRealname();
					mAccno = cardInfos.get(position).getAccno();
					tvCardNum.setText(CardUtils.formatName(getActivity(), mRealname));
					queryCardBalance();
				}
				bindCardList.dismiss();
			}
		});
		
		popuCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bindCardList != null) {
					bindCardList.dismiss();
				}
			}
		});
	}
	
	/**
	 * Unlike the popup choice, this callback sets the card fields and queries the balance without
	 * updating tvCardNum.
	 */
	private void getDefaultCard() {
		Logger.e("获取默认卡------->");
        manager = CardInfoManager2.getInstance();
		manager.loadCard(2, getActivity(),
				new CardInfoManager2.OnGetCardInfoListener() {
					@Override
					public void getCardInfo(CardInfo info) {
						if (info != null) {
							if (CardUtils.isDebitCard(info.getAccno())) {
								mRealname = info.getRealname();
								mAccno = info.getAccno();
								queryCardBalance();
							} else if (CardUtils.isCreditCard(info.getAccno())) {
								mRealname = info.getRealname();
								mAccno= info.getAccno();
								queryCardBalance();
							}
						}
					}

					// Load errors are ignored, so the previous card fields remain.
					@Override
					public void error(String errCode, String errMsg) {
					}

				});
		
	}
	public void btnLogoutClick() {
		AppAuthorizer.logout(getActivity(), logoutListener);
	}

	/**
	 * On failure the message is always shown; only the error codes 90041 and 90042 also run the
	 * local logout.
	 */
	public ResponseHandler<BaseResponse> logoutListener = new ResponseHandler<BaseResponse>(this,
			BaseResponse.class) {
		@Override
		public void onFailure(int statusCode, String error, String message, String command) {
			showErrorDialog(message);
			if ("90041".equals(error) || "90042".equals(error)) {
				logoutDeal();
			}
		}

		@Override
		public void onSuccess(int statusCode, BaseResponse response) {
			logoutDeal();
		}
	};
	
	/**
	 * Clears the session and blanks the stored "loginEasyPayUserId". The login fragment then gets
	 * this fragment's argument bundle, so the amount, name, "padid" and "num" values stay
	 * available after logging in again.
	 */
	public void logoutDeal() {
		SessionUtils.clearSession(getActivity());
		SharedPreferenceUtils.setStringDataIntoSP("spInfo", "loginEasyPayUserId", "");	
		PayWidgetActivity.removeFragment();
		PayWidgetNeverLoginFragment pwlf = new PayWidgetNeverLoginFragment();
		pwlf.setArguments(bundle);
		getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.push_left_in, 0)
		.replace(R.id.fl_down_single, pwlf).commit();
	}
	
	private ResponseHandler<QrPayResultInfo> PayWidgetResponseHandler = new ResponseHandler<QrPayResultInfo>(this,
			QrPayResultInfo.class) {
		
		@Override
		public void onSuccess(int statusCode, QrPayResultInfo response) {
			// Only success closes the progress dialog and turns touch id off before showing the
			// result page.
			closeProgressDialog();
			IApplication.getInstance().setTouchIdEnabled(false);
			 changeSuccess(response);
		}

		@Override
		public void onFailure(int statusCode, String error, String message, String command) {
			showLongToast(message);
		}
	};
	
	/**
	 * Builds the payment request. The amount comes from the "money" argument, the limit value from
	 * mLmtamt and the "padid" from the arguments. The remaining fields are left as empty strings
	 * apart from currency and trantype.
	 */
	private void getPayWidget() {
		QrPayCriteria criteria = new QrPayCriteria();
		criteria.setUserid(mUserId);
		criteria.setLmtamtout(mLmtamt);
		criteria.setTranamt(AmountFormatter3.formatAmount(Double.parseDouble(mTranamt)));
		criteria.setCurrency("001");
		criteria.setExpdate("");
		criteria.setEtokenval("");
		criteria.setChkcode("");
		criteria.setMobleno("");
		criteria.setIncomeuserid("");
		criteria.setPadid(bundle.getString("padid"));
		criteria.setTrantype("7");
		criteria.setPayaccount("");// 付款卡
		criteria.setPaytoken("");
		Logger.d("getPayWidget()-------------->" + criteria.toString());
		QrPayService.pay(getActivity(), criteria, PayWidgetResponseHandler);
	}

	/**
	 * 交易成功页面
	 */
	final void changeSuccess(QrPayResultInfo response) {
		// The shared success instance receives a fresh bundle. This local bundle hides the
		// argument field of the same name.
		PayWidgetSucessFragment f = PayWidgetSucessFragment.getInstance();
		Bundle bundle = new Bundle();
		bundle.putString("flowid", response.getFlowid());// 流水号
		bundle.putString("name", mGetRealname);// 收款人姓名

		bundle.putString("flag", PaySucessFragment.TRANSFER_FLAG);// 出账入账标识

		// The card tail is left empty while mAccno is null; otherwise mAccno needs at least four
		// characters. It is set only when a default or chosen card was debit or credit.
		String accTail = mAccno == null ? "" : mAccno.substring(mAccno.length() - 4, mAccno.length());
		bundle.putString("realname", CardUtils.formatName(getActivity(), mRealname) + "  " + "尾号"
				+ accTail); // 付款卡尾号
		bundle.putString("getname", mMerchantName);// 商户名称

		// The order number is copied unchanged from this fragment's own arguments.
		bundle.putString("num", getArguments().getString("num"));// 订单号
		// The amount shown comes from the server reply, not from the local input.
		bundle.putString("money", AmountFormatter2.formatAmount(response.getAmt()) + "");// 交易金额
		Logger.d("Logger", "二维码支付交易金额:"+response.getAmt());
		bundle.putString("from", "directmerchantpay");// 调用来源
		f.setArguments(bundle);
		// Hides part of the activity before the success fragment replaces ll_pay_results.
		PayWidgetActivity.setSuccessGone();
		this.getFragmentManager().beginTransaction().replace(R.id.ll_pay_results, f).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
	}
	/**
	 * 小额免密.
	 */
	final void queryPayerInfo() {
		NormCheckCriteria criteria = new NormCheckCriteria();
		criteria.setUserid(mUserId);
		// mStrInputCount must already have been set by payOclick. The formatted value is kept so
		// that afterCheckNorm can pass it to the SMS page.
		mStrInputCountFormat = AmountFormatter3.formatAmount(Double.parseDouble(mStrInputCount));
		criteria.setTranamt(mStrInputCountFormat);
		NormCheckService.checkNorm(getActivity(), criteria, normPayResponseHandler, false);
	}

	private ResponseHandler<NormCheckResponse> normPayResponseHandler = new ResponseHandler<NormCheckResponse>(this,
			NormCheckResponse.class) {

		@Override
		public void onFailure(int statusCode, String error, String message, String command) {
			showLongToast(message);
		}

		@Override
		public void onSuccess(int statusCode, NormCheckResponse response) {
			// Hands the check type, limit flag and etoken state to afterCheckNorm.
			afterCheckNorm(response.getChktype(), response.getLmtamt(), response.getEtokenstate());
		}
	};
	
	// 查询余额信息
	private void queryCardBalance() {
		
		BalanceCriteria criteria = new BalanceCriteria();
		criteria.setUserid(mUserId);
		criteria.setLmtamt(mLmtamt);
		Logger.d("获取卡唯一标识------------->"+mLmtamt);

		Logger.e("获取卡列表卡号------->"+mAccno);
		// Credit cards are checked first. If the user id is empty, or the account is neither debit
		// nor credit, no request is sent and mLmtamt keeps its old value.
		if (!TextUtils.isEmpty(mUserId) && CardUtils.isCreditCard(mAccno)) {
			BalanceService.queryCreditBalance(getActivity(), criteria, balanceCreditResponseHandler);
		} else if (!TextUtils.isEmpty(mUserId) && CardUtils.isDebitCard(mAccno)) {
			BalanceService.queryDebitBalance(getActivity(), criteria, balanceResponseHandler);
		}
	}

	private ResponseHandler<BalanceResponse> balanceResponseHandler = new ResponseHandler<BalanceResponse>(
			this, BalanceResponse.class) {
		@Override
		public void onFailure(int statusCode, String error, String message,
				String command) {
			showLongToast(message);
		}

		@Override
		public void onSuccess(int statusCode, BalanceResponse response) {
			if (response != null) {
				// The debit reply and the credit reply both only store lmtamt, which the payment
				// and the SMS page later send on.
				mLmtamt = response.getLmtamt();
			}
		}
	};
	private ResponseHandler<BalanceResponse> balanceCreditResponseHandler = new ResponseHandler<BalanceResponse>(
			this, BalanceResponse.class) {
		@Override
		public void onFailure(int statusCode, String error, String message,
				String command) {
			showLongToast(message);
		}

		@Override
		public void onSuccess(int statusCode, BalanceResponse response) {
			if (response != null) {
				    mLmtamt=  response.getLmtamt();
			}
		}
	};

	private void showAlertDialog(Context context, String title, String content) {
		ConfirmDialog.create(context, title, content, new ConfirmDialog.OnConfirmDialogBtnListener() {
					@Override
					public void onConfirm() {
						// Confirming marks SMS as verified if it was not already. The check runs
						// in both branches.
						if (IApplication.getInstance().isSmsVerified()) {
							queryPayerInfo();
						} else {
							IApplication.getInstance().setSmsVerified(true);
							queryPayerInfo();
						}
					}

				}).show();
	}

	/**
	 * 小额免密检验之后的处理.
	 */
	final void afterCheckNorm(String type, String limit, String lmtamtTransfer) {
	
		boolean mTouchPayWidget = false;
		// Type "0" pays at once with touch id off.
		if ("0".equals(type)) {
			getPayWidget();
			IApplication.getInstance().setTouchIdEnabled(mTouchPayWidget);
		}
		else if (("1".equals(type) && "0".equals(limit))
				|| ("2".equals(type) && "0".equals(lmtamtTransfer))) {
			IApplication.getInstance().setTouchIdEnabled(true);
			Intent i = new Intent(getActivity(), WavePayMsgCodeActivity.class);
			i.putExtra("outLmtamt", mLmtamt);
			i.putExtra("outCardnum", mAccno);
			i.putExtra("money", mStrInputCountFormat);
			i.putExtra("rcvRealname", mGetRealname);
			i.putExtra("codeType", "duolabao");
			Logger.e("传给验证短信页面时的卡号------->"+mAccno);
			// The etoken is shown only when the type "2" branch sent the user here.
			i.putExtra("showEtoken", "1".equals(type) ? false : true);
			startActivity(i);
		} else {
			// Any other combination shows a toast: a type "1" with a non-zero limit, or a type "2"
			// with a non-zero etoken state. For example, type "1" with limit "5" gives
			// wavepay_limitmiddle_alert. An unknown type does nothing.
			if ("1".equals(type) && !limit.equals("0")) {
				showShortToast(R.string.wavepay_limitmiddle_alert);
			} else if ("2".equals(type) && !lmtamtTransfer.equals("0")) {
				showShortToast(R.string.wavepay_etoken_alert);
			}
		}
	}
	
	
	public void payOclick() {
		// The amount always comes from the arguments, never from a field the user can edit.
		mStrInputCount = getArguments().getString("money");

		if (StringUtils.isEmpty(mStrInputCount)) {
			showShortToast(R.string.wavepay_input_null);
		} else {
			mStrInputCountFormat = AmountFormatter3.formatAmount(Double.parseDouble(mStrInputCount));
			WavepayUserCardInfo info = IApplication.getInstance().getUserCardInfo();
			// The formatted amount is also stored in the shared user card info, which other
			// screens can read.
			info.setMoney(mStrInputCountFormat);
			IApplication.getInstance().setUserCardInfo(info);
			// A zero amount such as "0.00" is rejected with wavepay_input_error. Otherwise "20"
			// with no receiver name gives "给收款方付款20元？" before the confirm dialog opens.
			if (Double.parseDouble(mStrInputCount) != 0) {
				String content = "";
				if (StringUtils.isEmpty(mGetRealname)) {
					content = "给收款方付款" + mStrInputCount + "元？";
				} else {
					content = "给" + CardUtils.formatName(getActivity(), mGetRealname) + "付款" + mStrInputCount + "元？";
				}
				showAlertDialog(getActivity(), "提示", content);
		
			} else {
				showShortToast(R.string.wavepay_input_error);
			}
		}

	}

   @Override
	public void onClick(View v) {
	  switch (v.getId()) {
	  // Tapping the name row logs out.
	  case R.id.rl_name:
		  btnLogoutClick();
		break;
		  
	  case R.id.rl_password:
		  // The card picker and the pay button both first check that the user is still logged in.
		  // If not, they fall back to the local logout and the login form.
		  if (!UserIdProvider.isLoggedIn(getActivity())) {
			  logoutDeal();
		} else {
			showPopupWindow();
		}
		break;
		
	  case R.id.bt_pay:
		  if (!UserIdProvider.isLoggedIn(getActivity())) {
			  logoutDeal();
		} else {
			payOclick();
		}
		
		break;

	default:
		break;
	}
	 
   }
   /**
    * Public login check that swaps to the login form when no user is logged in.
    */
   public void isLogin(){
	   if (!UserIdProvider.isLoggedIn(getActivity())) {
		   logoutDeal();
	   }
   }
}
