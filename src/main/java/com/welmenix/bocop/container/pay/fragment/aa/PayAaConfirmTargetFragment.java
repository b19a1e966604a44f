/*
 * Drives the payer's side of an AA payment: it shows the amount and the payee's name, card tail
 * and avatar, checks the payer's balance, asks the server which verification the amount needs, and
 * then either submits the payment or hands it to a verification screen. init reads the flow id,
 * payee user id and amount from the arguments and the payer id from the session. initData then
 * starts three independent requests (payee info, avatar, payer default card), each answered in a
 * separate callback object that holds this fragment. Those helpers can reach the package-visible
 * fields, such as targetName, targetAccount, targetCardSeq, cardInfo, tranDate and tranFee, and
 * the final methods below. A press on the pay button only opens a confirm dialog, and the later
 * steps need cardInfo set and amount parseable as a number.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.activity.TransferSuccessActivity;
import com.welmenix.bocop.base.activity.ValidateActivity;
import com.welmenix.bocop.base.bean.GetAvatarCriteria;
import com.welmenix.bocop.base.bean.NormGetAvatarResponse;
import com.welmenix.bocop.base.bean.QuickpassAuthtypeCriteria;
import com.welmenix.bocop.base.bean.QuickpassAuthtypeResponse;
import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.aa.AaAccountGuaranteeDTOEntity;
import com.welmenix.bocop.base.bean.aa.AapaymentCriteria;
import com.welmenix.bocop.base.bean.aa.AapaymentResponse;
import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.bean.traderelated.CreditBalanceCriteria;
import com.welmenix.bocop.base.bean.traderelated.CreditBalanceResponse;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceCriteria;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceResponse;
import com.welmenix.bocop.base.bean.trans.DataEntity;
import com.welmenix.bocop.base.bean.trans.PasswordDTOEntity;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.BaseFragment;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.pay.PayApi;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.bean.aa.PayAaTargetInfoCriteria;
import com.welmenix.bocop.container.pay.bean.aa.PayAaTargetInfoResponse;
import com.welmenix.bocop.container.pay.ui.PayTipDialogs;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.UUID;

public class PayAaConfirmTargetFragment extends BaseFragment implements View.OnClickListener {
	ImageView userImage;
	TextView nameView;
	TextView numView;
	private TextView moneyView;
	private Button payButton;
	String targetName;
	String placeholder = "";
	String targetAccount;
	private String targetUserId;
	String targetCardSeq;
	private String custNo;
	private boolean pending = true;
	/** 收款金额 */
	private String amount;

	/**
	 * Payer's default card. queryBalance, submitPayment and openSuccessPage dereference it without
	 * a null check, so it must be set before any of them runs.
	 */
	DefaultCardInfo cardInfo;
	String tranDate;
	String tranFee;
	private String paymentNo;
	private View rootView;
	DisplayImageOptions imageOptions;

	/**
	 * Shared instance handed out by getInstance; later callers get this same fragment object with
	 * whatever state it already holds.
	 */
	private static PayAaConfirmTargetFragment instance;

	/**
	 * Creates the instance on the first call under the class lock; each later call returns that
	 * same object.
	 */
	public static PayAaConfirmTargetFragment getInstance() {
		synchronized (PayAaConfirmTargetFragment.class) {
			if (instance == null) {
				instance = new PayAaConfirmTargetFragment();
			}
		}
		return instance;
	}

	/**
	 * Each handler receives this fragment when it is built and is reused for every request of its
	 * kind made from here.
	 */
	JsonResponseHandler<PayAaTargetInfoResponse> targetInfoCallback = new PayAaTargetInfoCallback(this,
			PayAaTargetInfoResponse.class);
	private JsonResponseHandler<QuickpassAuthtypeResponse> quickpassCallback = new AuthTypeCallback(this,
			QuickpassAuthtypeResponse.class);

	private JsonResponseHandler<AapaymentResponse> aapaymentCallback = new PaymentCallback(this,
			AapaymentResponse.class);

	private JsonResponseHandler<DebitBalanceResponse> debitBalanceCallback = new DebitBalanceCallback(this,
			DebitBalanceResponse.class);

	private JsonResponseHandler<CreditBalanceResponse> creditBalanceCallback = new CreditBalanceCallback(this,
			CreditBalanceResponse.class);

	private JsonResponseHandler<NormGetAvatarResponse> avatarCallback = new AvatarCallback(this,
			NormGetAvatarResponse.class);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = obtainTitleContentView(R.layout.pay_fragment_aa_comfirm_target, container);
		return rootView;
	}

	/**
	 * initData uses moneyView, amount, targetUserId and paymentNo, all set here, so this must run
	 * first.
	 */
	@Override
	public void init() {
		userImage = (ImageView) rootView.findViewById(R.id.pay_iv_user);
		nameView = (TextView) rootView.findViewById(R.id.pay_aa_tv_name);

		numView = (TextView) rootView.findViewById(R.id.pay_aa_tv_num);

		moneyView = (TextView) rootView.findViewById(R.id.pay_aa_tv_money);

		payButton = (Button) rootView.findViewById(R.id.pay_aa_btn_pay);
		payButton.setEnabled(true);
		getTitlebarView().setTitle(R.string.pay_first_title_pay);

		// Without arguments, paymentNo, targetUserId and amount stay null. The amount is read
		// under the key "amout", so the sender must use that exact key.
		Bundle bundle = getArguments();
		if (bundle != null) {
			paymentNo = bundle.getString("flowId");
			targetUserId = bundle.getString("userId");
			amount = bundle.getString("amout");
		}
		// Payer id. When it is empty, queryBalance sends neither balance request.
		custNo = SessionStore.getCurrentEasyPayUserId(getActivity());
	}

	@Override
	public void initData() {
		// The amount is shown exactly as it was passed, with no formatting.
		moneyView.setText(amount);
		queryTargetInfo();

		// The default head image is used for an empty URI, on a load failure and while loading;
		// the avatar is cached in memory.
		imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.flat_iv_default_head)
				.showImageOnFail(R.drawable.flat_iv_default_head).showStubImage(R.drawable.flat_iv_default_head)
				.cacheInMemory().build();

		queryAvatar();

		fetchUserInfo();

	}

	private void fetchUserInfo() {
		CardListManager.getInstance().queryDefaultCard(getActivity(), new DefaultCardCallback(this));
	}

	/**
	 * Both helpers do nothing once the fragment has no activity, so a late callback neither toasts
	 * nor finishes.
	 */
	private void showToastAndFinishRes(int resId) {
		Context context = getActivity();
		if (context != null) {
			String msg = context.getString(resId);
			toastAndFinish(msg);
		}
	}

	private void toastAndFinish(String msg) {
		FragmentActivity context = getActivity();
		if (context != null) {
			ToastUtil.showLongToast(getActivity(), msg);
			context.finish();
		}
	}

	private void queryTargetInfo() {
		PayAaTargetInfoCriteria criteria = new PayAaTargetInfoCriteria();
		// The request carries the payee user id and the AA flow id read in init.
		criteria.setUserid(targetUserId);
		criteria.setPaymentNo(paymentNo);
		PayApi.queryNameAndCard(getActivity(), criteria, targetInfoCallback);

	}

	/**
	 * Returns the last four characters of a non-blank card number, e.g. "6222021234567890" gives
	 * "7890"; blank input gives an empty string.
	 */
	final String getCardTail(String cardNo) {
		String cardTail = "";
		if (!TextHelper.isBlank(cardNo)) {
			cardTail = cardNo.substring(cardNo.length() - 4, cardNo.length());
		}

		return cardTail;
	}

	@Override
	public void setEventListener() {
		payButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == payButton) {
			// The pattern is filled with the masked payee name first and then the amount, in that
			// order.
			String mMsgPattern = getResources().getString(R.string.pay_aa_pay_pay_info);
			String msg = null;

			// With a blank name, only a toast is shown and the confirm dialog below does not open.
			if (TextHelper.isBlank(targetName)) {
				showLongToast("Target Realname Is Null");
				return;
			} else {
				msg = String.format(mMsgPattern, TextHelper.maskName(getActivity(), targetName), amount);
			}
			String title = getResources().getString(R.string.pay_remindertitle);
			showConfirmDialog(getActivity(), title, msg);
		}
	}

	private void showConfirmDialog(Context context, String title, String msg) {

		// No request is sent from onClick itself; the next step is left to ConfirmClickListener,
		// which holds this fragment.
		DialogFactory.createDialog(context, title, msg, new ConfirmClickListener(this)).show();

	}

	/**
	 * The credit check runs first. A card number that is neither credit nor debit, or an empty
	 * custNo, sends no request, so the flow stops here without a message.
	 */
	final void queryBalance() {
		// 根据页面展示账户 卡号是借记卡还是信用卡，判断该接口的调用:查询账户余额/信用卡额度
		if (!TextUtils.isEmpty(custNo)
				&& CardNumberFormatter.isCreditCardNumber(cardInfo.getCardinfo().getScreenCardNo())) {
			CreditBalanceCriteria creditBalanceCriteria = new CreditBalanceCriteria();
			creditBalanceCriteria.setCustNo(custNo);
			creditBalanceCriteria.setCardSeq(this.cardInfo.getCardinfo().getCardSeq());
			BocApiRequests.getCreditBalance(getActivity(), creditBalanceCriteria, creditBalanceCallback);
		} else if (!TextUtils.isEmpty(custNo)
				&& CardNumberFormatter.isDebitCardNumber(cardInfo.getCardinfo().getScreenCardNo())) {
			DebitBalanceCriteria dCriteria = new DebitBalanceCriteria();
			dCriteria.setCardSeq(cardInfo.getCardinfo().getCardSeq());
			dCriteria.setCurrency("");
			dCriteria.setCustNo(custNo);
			dCriteria.setForCurrTran("");
			BocApiRequests.getDebitBalance(getActivity(), dCriteria, debitBalanceCallback);
		}
	}

	/**
	 * The balance is divided by 100 before it is compared with amount. With amount "12.50" and
	 * balance "1000", 12.5 > 10.0, so only the shortage toast shows; with balance "2000" the
	 * auth-type query is sent. An empty balance skips the check and goes straight to the query.
	 * Both values must parse as doubles.
	 */
	final void checkBalanceAndAuth(String balance) {
		if (!TextUtils.isEmpty(balance) && Double.parseDouble(amount) > Double.parseDouble(balance) / 100)
			showShortToast(R.string.pay_str_transfer_not_enough);
		else {
			QuickpassAuthtypeCriteria authTypeCriteria = new QuickpassAuthtypeCriteria();
			authTypeCriteria.setCustNo(SessionStore.getCurrentEasyPayUserId(getActivity()));
			authTypeCriteria.setTranAmt(amount);
			authTypeCriteria.setTrsType("13");
			authTypeCriteria.setBusType("03");
			BocApiRequests.getQuickpassAuthtype(getActivity(), authTypeCriteria, quickpassCallback);
		}

	}

	/**
	 * The full payment request is built first because both the direct submit and the verification
	 * screen carry it.
	 */
	final void submitPayment(String authCode) {
		AapaymentCriteria paymentCriteria = new AapaymentCriteria();
		paymentCriteria.setCcy("CNY");
		paymentCriteria.setClientId(ServerConfig.containerAppId);
		paymentCriteria.setCustNo(custNo);
		paymentCriteria.setInCustNo(targetUserId);
		paymentCriteria.setInCardSeq(targetCardSeq);
		paymentCriteria.setInName(targetName);
		paymentCriteria.setTrantype("2");
		paymentCriteria.setPaymentNo(paymentNo);
		paymentCriteria.setInAccount(targetAccount);

		// A fresh 32-character hex UUID per call, so each submission carries its own systemUuid.
		String systemUUID = UUID.randomUUID().toString().replaceAll("-", "");
		paymentCriteria.setSystemUuid(systemUUID);
		paymentCriteria.setTrsSubType("06");
		paymentCriteria.setTrsAmt(AmountFormatter.toPaddedAmount(Double.parseDouble(amount)));
		AaAccountGuaranteeDTOEntity accountGuaranteeDTO = new AaAccountGuaranteeDTOEntity();
		paymentCriteria.setAccountGuaranteeDTO(accountGuaranteeDTO);
		accountGuaranteeDTO.setVerifyType(authCode);
		PasswordDTOEntity passwordDTO = new PasswordDTOEntity();
		accountGuaranteeDTO.setPasswordDTO(passwordDTO);
		DataEntity data = new DataEntity();
		passwordDTO.setData(data);

		// A blank auth code returns here with nothing sent and no message shown.
		if (TextHelper.isBlank(authCode))
			return;
		// The position of the first "2" picks the action: at index 0 the payment is sent at once,
		// at 1 the pay-password tip shows, and at 3 the e-token binding tip shows. For "0200" the
		// first "2" is at index 1, so only the password tip appears.
		if (authCode.contains("2")) {
			int pos = authCode.indexOf("2");
			if (pos == 0) {
				PayApi.queryAapayment(getActivity(), paymentCriteria, aapaymentCallback);
			} else if (pos == 1) {
				PayTipDialogs.showPayPwdTip(getActivity());
			} else if (pos == 2) {
			} else if (pos == 3) {
				PayTipDialogs.showBindEtokenTip(getActivity());
			}
		} else {
			// With no "2", a leading "1" sends the payment directly. Any other code, e.g. "0100",
			// opens ValidateActivity with the code, the prepared request and a TransferInfo built
			// from the payer card and payee fields.
			if ("1".equals(authCode.substring(0, 1))) {
				PayApi.queryAapayment(getActivity(), paymentCriteria, aapaymentCallback);
			} else {
				// 跳转到输入查询码的Activity
				Intent intent = new Intent(getActivity(), ValidateActivity.class);
				intent.putExtra("authCode", authCode);
				intent.putExtra("SelfTransfer", paymentCriteria);
				TransferInfo info = new TransferInfo(cardInfo.getCardinfo().getScreenCardNo(), targetAccount,
						cardInfo.getCardinfo().getCardSeq(), targetCardSeq,
						AmountFormatter.toPaddedAmount(Double.parseDouble(amount)), targetUserId);
				info.setPayName(cardInfo.getRealname());
				info.setTargetName(targetName);
				info.setFrom("PayAaConfirmTargetFragment");

				intent.putExtra("transferinfo", info);
				intent.setAction("PayAaConfirmTargetFragment");
				// Request code 0; the result comes back through onActivityResult below.
				startActivityForResult(intent, 0);
			}
		}
	}

	/**
	 * Builds the same TransferInfo as the verification path, plus tranDate and tranFee, which need
	 * to be set beforehand for the success page to receive them.
	 */
	final void openSuccessPage() {
		Intent intent = new Intent(getActivity(), TransferSuccessActivity.class);

		TransferInfo info = new TransferInfo(cardInfo.getCardinfo().getScreenCardNo(), targetAccount,
				cardInfo.getCardinfo().getCardSeq(), targetCardSeq,
				AmountFormatter.toPaddedAmount(Double.parseDouble(amount)), targetUserId);
		info.setFrom("PayAaConfirmTargetFragment");
		info.setTargetName(targetName);
		info.setPayName(cardInfo.getRealname());
		info.setTrandate(tranDate);
		info.setTracfee(tranFee);
		intent.putExtra("transferinfo", info);
		intent.setAction("WalletTransferActivity");
		startActivityForResult(intent, 0);
	}

	private void queryAvatar() {
		GetAvatarCriteria criteria = new GetAvatarCriteria();
		criteria.setUid(targetUserId);
		PayApi.getAvatar(getActivity(), criteria, avatarCallback);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 222 from either started screen closes this activity and routes to
		// "ShellHomeActivity". Every result, including 222, is still passed on to the base class.
		if (resultCode == 222) {
			getActivity().finish();
			ProtocolRouter.navigate(getActivity(), "ShellHomeActivity");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
