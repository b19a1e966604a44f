/*
 * Confirms and starts paying a share to the user who requested it, using a flow id, a target user
 * id and an amount taken from the arguments. initData shows the amount and sends three requests:
 * target details, target avatar and a refresh of the payer's default card, each answered by a
 * helper callback built with this fragment. Payment is a chain of steps. The pay button opens a
 * confirmation dialog, queryCardBalance asks for the default card's balance, afterBalanceInfoBack
 * compares it with the amount and requests a limit check, and afterLimitedInfoBack builds the
 * payment and either pays at once or opens MsgCodeFragment. The package-private fields and methods
 * hold the state and steps those callbacks share, and jumpAASuccess hands the outcome to the
 * success activity.
 */
package com.welmenix.bocop.container.fragment.aa;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.aa.AaPaySuccessActivity;
import com.welmenix.bocop.container.bean.aa.AaPayResVo;
import com.welmenix.bocop.container.bean.aa.AaPaySucExtra;
import com.welmenix.bocop.container.bean.aa.AaQrPay;
import com.welmenix.bocop.container.bean.aa.AaTargetInfoReq;
import com.welmenix.bocop.container.bean.aa.AaTargetInfoResVo;
import com.welmenix.bocop.container.bean.balance.BalanceCriteria;
import com.welmenix.bocop.container.bean.balance.BalanceResponse;
import com.welmenix.bocop.container.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.container.bean.more.GetAvatarCriteria;
import com.welmenix.bocop.container.bean.more.NormCheckCriteria;
import com.welmenix.bocop.container.bean.more.NormCheckResponse;
import com.welmenix.bocop.container.bean.more.NormGetAvatarResponse;
import com.welmenix.bocop.container.bean.transfer.QueryFullcardnoCriteria;
import com.welmenix.bocop.container.bean.transfer.QueryFullcardnoResponse;
import com.welmenix.bocop.container.card.CardInfoManager2;
import com.welmenix.bocop.container.core.BaseFragment;
import com.welmenix.bocop.container.core.http.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.fragment.qrcode.MsgCodeFragment;
import com.welmenix.bocop.container.service.RequestSender;
import com.welmenix.bocop.container.service.aa.AaPayRequestSender;
import com.welmenix.bocop.container.service.aa.AaRequestService;
import com.welmenix.bocop.container.service.account.BalanceService;
import com.welmenix.bocop.container.service.account.NormCheckService;
import com.welmenix.bocop.container.utils.AmountFormatter3;
import com.welmenix.bocop.container.utils.CardUtils;
import com.welmenix.bocop.container.utils.StringUtils;
import com.welmenix.bocop.container.view.ConfirmDialog;
import com.welmenix.bocop.container.view.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

@SuppressLint("StringFormatMatches")
public class AaConfirmPayTargetFragment extends BaseFragment {
	/**
	 * Instance returned by getInstance; onDestroy clears it only while it still refers to the
	 * fragment being destroyed.
	 */
	private static AaConfirmPayTargetFragment mFragment;

	/************************** 界面控件 ****************************/
	ImageView ivUser;
	TextView tvName;
	TextView tvNum;
	private TextView tvMoney;
	private Button btnPay;

	/************************ 数据部分 ****************************/
	private String mFlowId;
	private String mUserId;
	private String mTargetUserId;
	/**
	 * Amount in yuan as text, such as "30.00". Several steps parse it with Double, so it must be
	 * numeric.
	 */
	private String mAmout;
	DisplayImageOptions mOptions;
	private AaQrPay aPay;

	String trandate;
	String mTargetName;
	String mTargetAccount;
	String mTargetLmtamtin;
	String balance = "";
	/**
	 * Starts as true and is passed to the success screen, which shows its add-contact option only
	 * when this is false.
	 */
	boolean isContacts = true;
	/**
	 * Must be set before queryCardBalance, the MsgCodeFragment branch of afterLimitedInfoBack and
	 * jumpAASuccess, because each of them dereferences it.
	 */
	DefaultCardInfo defaultCardInfo;

	private static final String TAG = "AaConfirmPayTargetFragment";

	/************************** 回调 ****************************/
	//  获取Target基本信息的回调
	ResponseHandler<AaTargetInfoResVo> responseTargetInfoHandler = new TargetInfoCallback(
			this, AaTargetInfoResVo.class);
	//  查询借记卡余额的回调
	private ResponseHandler<BalanceResponse> balanceResponseHandler = new BalanceCallback(
			this, BalanceResponse.class);
	// 查询信用卡余额的回调
	private ResponseHandler<BalanceResponse> balanceCreditResponseHandler = new CreditBalanceCallback(
			this, BalanceResponse.class);
	//  获取限额状态的回调
	private ResponseHandler<NormCheckResponse> limitedInfoResponseHandler = new LimitedInfoCallback(
			this, NormCheckResponse.class);
	//  Aa二维码《1分钱支付请求》的回调
	private ResponseHandler<AaPayResVo> halfPennyPayResponseHandler = new HalfPennyPayCallback(
			this, AaPayResVo.class);
	// 获取凭证全号的回调
	private ResponseHandler<QueryFullcardnoResponse> queryFullcardnoResponse = new FullcardnoCallback(
			this, QueryFullcardnoResponse.class);
	// 获取头像
	private ResponseHandler<NormGetAvatarResponse> getAvatarResponse = new AvatarCallback(
			this, NormGetAvatarResponse.class);

	/**
	 * 构造
	 * 
	 */
	public static AaConfirmPayTargetFragment getInstance() {
		// One shared instance until it is destroyed. Fields left from an earlier use stay set until
		// init or the callbacks overwrite them.
		synchronized (AaConfirmPayTargetFragment.class) {
			if (mFragment == null) {
				mFragment = new AaConfirmPayTargetFragment();
			}
			return mFragment;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return obtainTitleContentView(R.layout.fragment_aa_comfirm_target,
				container);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		synchronized (AaConfirmPayTargetFragment.class) {
			// The identity check keeps an older instance's destroy from clearing a newer instance.
			if (mFragment == this) {
				mFragment = null;
			}
		}
	}

	@Override
	public void init() {
		startInject();
		// Aa二维码《确认支付》的按钮
		btnPay.setEnabled(true);
		getTitlebarView().setTitle(R.string.first_title_pay);
		Bundle bundle = getArguments();
		// Without arguments, the flow id, target and amount keep whatever the reused instance last
		// held.
		if (bundle != null) {
			// 从上个界面传递过来的Flowid
			mFlowId = bundle.getString("flowId");
			// 从上个界面传递过来的被扫码人的userid
			mTargetUserId = bundle.getString("userId");
			// 从上个界面传递过来的 扫码发起人输入的 的转账金额（元）
			mAmout = bundle.getString("amout");
		}
		// 本人userid
		mUserId = UserIdProvider.getUserId(getActivity());
	}

	@Override
	public void initData() {

		// The amount is shown exactly as passed, without formatting.
		tvMoney.setText(mAmout);

		// 加载目标人的信息
		loadTargetInfo();
		// The avatar falls back to the default head while loading, on an empty URI and on failure,
		// and is cached in memory.
		mOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.flat_iv_default_head)
				.showImageOnFail(R.drawable.flat_iv_default_head)
				.showStubImage(R.drawable.flat_iv_default_head)
				.cacheInMemory().build();

		//查询头像
		loadImage();
		// 加载默认卡信息
		loadDefaultCardInfo();
	}

	/**
	 * 加载默认卡信息
	 */
	private void loadDefaultCardInfo() {
			// The refreshed card reaches this fragment through CardInfoRefreshCallback.
			CardInfoManager2.getInstance().refreshDefaultCardInfo(2, getActivity(),
					new CardInfoRefreshCallback(this));
	}

	/**
	 * 显示提示，并关闭界面
	 * 
	 * @param resid
	 */
	private void showErroToast(int resid) {
		Context ctx = getActivity();
		// Both overloads do nothing once the fragment is detached; otherwise they show the message
		// and finish the activity.
		if (ctx != null)
			showErroToast(ctx.getString(resid));
	}

	private void showErroToast(String msg) {
		FragmentActivity ctx = getActivity();
		if (ctx != null) {
			ToastUtil.showToast(getActivity(), msg);
			((Activity) ctx).finish();
		}
	}

	private void loadTargetInfo() {
		AaTargetInfoReq req = new AaTargetInfoReq();
		req.setUserid(mTargetUserId);
		// 流水号
		req.setPaymentNo(mFlowId);
		AaRequestService.queryTargetInfo(getActivity(), req, responseTargetInfoHandler);
	}

	/**
	 * 获取某个字符串的后面4位
	 */
	final String get4LatterTail(String acc) {
		// Returns the last four characters, so "12345678" gives "5678"; a null or empty string
		// gives "".
		return StringUtils.isEmpty(acc) ? "" : acc.substring(acc.length() - 4,
				acc.length());
	}

	/*********************************** 事件 ********************************************/

	@Override
	public void setEventListener() {
	}

	/**
	 * 确认支付 的点击
	 */
	public void btnPayClick(View v) {
		// With no target name, only a toast is shown and the dialog does not open.
		String strFormat = null;
		if (!StringUtils.isEmpty(mTargetName)) {
			// The format resource takes the name, formatted by CardUtils, and then the amount.
			Object[] obj = { CardUtils.formatName(getActivity(), mTargetName), mAmout };
			strFormat = String.format(
					getResources().getString(R.string.aa_pay_pay_info), obj);
		} else {
			showLongToast("Target Realname Is Null");
			return;
		}
		
		showPayDialog(getActivity(),
				getResources().getString(R.string.remindertitle), strFormat);
	}

	/**
	 * 显示确认支付的对话框
	 */
	private void showPayDialog(
			Context ctx, String nameInfo, String moneyInfo) {
		// The second argument is the dialog title and the third its message, as btnPayClick passes
		// them; PayConfirmListener is given this fragment.
		ConfirmDialog.create(ctx, nameInfo, moneyInfo,
				new PayConfirmListener(this)).show();
	}
	
	/**
	 * 确认支付后,检查了转账限额以及交易金额
	 */
	final void afterLimitedInfoBack(String limitType, String resultNormal,
			String resultSafty) {
		// Built fresh on every call from fields gathered earlier, so the target's account and name
		// must already have arrived from the target-info request.
		aPay = new AaQrPay(); // 支付数据，用来初始化相应的界面
		aPay.setUserid(mUserId);
		aPay.setIncomeusrid(mTargetUserId);
		aPay.setIncomeaccount(mTargetAccount);
		aPay.setLmtamtin(mTargetLmtamtin);
		// The amount text is parsed to a double and then formatted by formatPayAmount.
		aPay.setTranamt(AmountFormatter3.formatPayAmount(Double.valueOf(mAmout)));
		aPay.setIncomename(mTargetName);
		aPay.setPaymentNo(mFlowId);
		aPay.setCurrency("001");

		
			// limitType "0" pays at once. "1" needs resultNormal "0", and "2" needs resultSafty
			// "0", to go on to MsgCodeFragment; otherwise each shows its own toast. Any other type
			// leads to no action.
			if ("0".equals(limitType)) {
				payHalfPenny();
			} else {
				if (("1".equals(limitType) && "0".equals(resultNormal))
						|| ("2".equals(limitType) && "0".equals(resultSafty))) {
					// 取消正在加载框
					dismissLoadingDialog();
					// 进入通道，走正常流程
					MsgCodeFragment msgCodeFragment = new MsgCodeFragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable("paybean", aPay);
					// showEtoken is false for type "1" and true for type "2".
					bundle.putBoolean("showEtoken", !"1".equals(limitType));
					bundle.putString("type", "4");//AA
					bundle.putString("realname", defaultCardInfo.getRealname());//卡realname
					bundle.putSerializable("cardifo",defaultCardInfo.getCardinfo());//卡bean
					bundle.putString("mAmout", mAmout);//支付金额
					msgCodeFragment.setArguments(bundle);
					// Added on top rather than replacing, so this fragment stays underneath and
					// back returns to it.
					getFragmentManager()
							.beginTransaction()
							.add(R.id.fl_aa_content,
									msgCodeFragment)
							.addToBackStack(null).commit();
					

				} else if (("1".equals(limitType) && !resultNormal.equals("0"))) {
					// 单eToken
					// 取消正在加载框
					dismissLoadingDialog();
					showShortToast(R.string.wavepay_limitmiddle_alert);
				} else if (("2".equals(limitType) && !resultSafty.equals("0"))) {
					// 取消正在加载框
					dismissLoadingDialog();
					// 双eToken
					showShortToast(R.string.wavepay_etoken_alert);

				}
			}
	
	}

	/**
	 * 1分钱支付
	 */
	private void payHalfPenny() {
		// The payment response goes to halfPennyPayResponseHandler.
		AaPayRequestSender.pay(getActivity(), aPay, halfPennyPayResponseHandler);
	}

	/**
	 * 查询卡余额<br>
	 * 包括借记卡、信用卡
	 */
	final void queryCardBalance() {
		BalanceCriteria balanceCriteria = new BalanceCriteria();
		balanceCriteria.setUserid(mUserId);
		// The card's lmtamt is sent along with the criteria.
		balanceCriteria.setLmtamt(defaultCardInfo.getCardinfo().getLmtamt());
		
		// Credit is checked before debit. If mUserId is empty or the account is neither kind, no
		// request is sent and the chain stops here.
		if (!TextUtils.isEmpty(mUserId)
				&& CardUtils.isCreditCard(defaultCardInfo.getCardinfo()
						.getAccno())) {
			BalanceService.queryCreditBalance(getActivity(), balanceCriteria,
					balanceCreditResponseHandler, true);
		} else if (!TextUtils.isEmpty(mUserId)
				&& CardUtils.isDebitCard(defaultCardInfo.getCardinfo()
						.getAccno())) {
			BalanceService.queryDebitBalance(getActivity(), balanceCriteria,
					balanceResponseHandler, true);
		}
	}

	/**
	 * 查询余额之后进行判断，是否转账金额大于余额<br>
	 * 不大于才能进行限额类型的判断
	 */
	final void afterBalanceInfoBack(String balance2) {
		
		// balance2 is read as cents: "2500" becomes 25.00, so an amount of "30.00" gets the
		// not-enough toast while "20.00" goes on to the limit check. An empty balance skips the
		// comparison.
		if (!TextUtils.isEmpty(balance2)
				&& Double.parseDouble(mAmout) > (Double
						.parseDouble(balance2) / 100f)) {
			showShortToast(R.string.str_transfer_not_enough);
		} else {
			
			NormCheckCriteria limitCriteria = new NormCheckCriteria();
			limitCriteria.setUserid(mUserId);
			// The amount sent for the limit check is formatted by formatCheckAmount; the answer
			// goes to limitedInfoResponseHandler.
			limitCriteria.setTranamt(AmountFormatter3.formatCheckAmount(Double
					.parseDouble(mAmout)));
			
			NormCheckService.checkLimit(getActivity(), limitCriteria,
					limitedInfoResponseHandler, false);
		}

	}

	/**
	 * 查询凭证全号
	 */
	final void queryFullcardno() {
		QueryFullcardnoCriteria queryFullcardnoCriteria = new QueryFullcardnoCriteria();
		queryFullcardnoCriteria.setUserid(mUserId);
		queryFullcardnoCriteria.setUsername(mTargetName);
		// Only the last four characters of the target account are sent, so mTargetAccount must
		// hold at least four.
		queryFullcardnoCriteria.setCardno(mTargetAccount.substring(mTargetAccount.length()
				- 4));
		BalanceService
				.queryFullcardno(getActivity(), queryFullcardnoCriteria, queryFullcardnoResponse);

	}
	
	
	/** 跳转到AA支付成功界面*/
	final void jumpAASuccess() {
		//aa参数对象 依赖paysuccessactivity
		AaPaySucExtra extral = new AaPaySucExtra(mTargetUserId,
				mTargetAccount, 
				mTargetName, 
				defaultCardInfo.getCardinfo().getAccno(), 
				defaultCardInfo.getRealname(), 
				mAmout, 
				trandate, 
				isContacts);
		
		// The payer side comes from the default card's account and real name, and the receiver
		// side from the target-info fields. trandate and isContacts are whatever this fragment
		// holds at this point.
		AaPaySuccessActivity.start(getActivity(), extral);
	}
	
	/** 加载头像*/
	private void loadImage(){
		GetAvatarCriteria imageCriteria = new GetAvatarCriteria();
		// The avatar is requested by target user id; initData builds mOptions before calling this.
		imageCriteria.setPds_userid_usersid(mTargetUserId);
		
		RequestSender.getAvatar(getActivity(), imageCriteria, getAvatarResponse);
	}
}
