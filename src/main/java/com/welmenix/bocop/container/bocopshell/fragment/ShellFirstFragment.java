/*
 * Builds the home tab: three action tabs, a grid of favourite apps, and a repayment reminder
 * driven by a chain of network queries. refreshCardData starts the chain: queryCreditPay, then
 * querySysDate, then initCurrentDate, then queryUserInfo, then the card-list handler feeding
 * handleCardList. Each query is skipped once its flag says the data is already held. The callbacks
 * are built with this fragment and call back into its package-visible methods. creditCards,
 * currentDate and the remind settings are shared between steps, and pendingRepayCheck decides
 * whether the card list, once loaded, opens a repay screen. Most actions first check a permission
 * level, then fetch cards through CardListManager with a callback chosen per flow.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.welmenix.bocop.base.activity.MipcaCaptureActivity;
import com.welmenix.bocop.base.bean.SysDateResponse;
import com.welmenix.bocop.base.bean.oauth.AppOauthInfo;
import com.welmenix.bocop.base.bean.user.EzucUserInfoCriteria;
import com.welmenix.bocop.base.bean.user.UserInfoCriteria;
import com.welmenix.bocop.base.bean.user.UserInfoResponse;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.OAuthManager;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.base.manager.PermissionManager;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.view.dialog.MessageDialog;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bocopshell.ShellApiClient;
import com.welmenix.bocop.container.bocopshell.ShellApplication;
import com.welmenix.bocop.container.bocopshell.adapter.CreditRepayAdapter;
import com.welmenix.bocop.container.bocopshell.adapter.FirstFavAdapter;
import com.welmenix.bocop.container.bocopshell.bean.ShellAppInfo;
import com.welmenix.bocop.container.bocopshell.bean.ShellBaseInfo;
import com.welmenix.bocop.container.bocopshell.bean.ShellCreditCardInfo;
import com.welmenix.bocop.container.bocopshell.bean.ShellCreditCardListInfo;
import com.welmenix.bocop.container.bocopshell.bean.ShellGetOneAppInfoCriteria;
import com.welmenix.bocop.container.bocopshell.bean.ShellGetOneAppInfoResponse;
import com.welmenix.bocop.container.bocopshell.bean.ShellPairInfo;
import com.welmenix.bocop.container.bocopshell.bean.ShellThreeFieldInfo;
import com.welmenix.bocop.container.bocopshell.bean.ShellUseridOnlyCriteria;
import com.welmenix.bocop.container.bocopshell.util.AppLauncher;
import com.welmenix.bocop.container.bocopshell.util.DateUtil;
import com.welmenix.bocop.container.bocopshell.util.NfcUtil2;
import com.dratania.ofa.utils.SharedPreferenceUtils;
import com.dratania.ofa.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.apache.http.Header;

/**
 * 第一页fragment--主页面
 */
public class ShellFirstFragment extends ShellTabFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Singleton instance handed out by getInstance; it is never cleared here, so the same fragment
	 * object is reused.
	 */
	private static ShellFirstFragment sFragment;

	// 三个TAB
	private View tabPay, tabScan, tabGet;
	// 收藏应用
	private GridView gvLauncher;

	/**
	 * Full-screen card picker shown when more than one credit card can be repaid; built in
	 * initPopupWindow.
	 */
	PopupWindow popupWindow;
	private ListView lv_popu_card_list;
	private Button btn_popu_cancel;
	private CreditRepayAdapter adapter_popu_card_list;
	// 收藏应用Aadapter
	private FirstFavAdapter mFirstApAdapter;
	
	/**
	 * Last no-repay-card dialog; each call to showNoRepayCardDialog replaces it.
	 */
	MessageDialog dlg;
	
	/** 一键还款提示内容 */
	private String fastRepayHint = "";
	/** 应还款日提前提醒天数 */
	String remindDay = "";
	/** 是否开启还款页面 */
	String repayStatus = "";
	/** 当前日期 */
	String currentDate = "";

	/**
	 * Reassigned in onItemClick case 6 before launch, and AppOauthLaunchCallback compares the
	 * returned appId against the current value.
	 */
	private String manageMoneyAppCode = "357";
	/**
	 * Changed only in the P503_U1 environment (case 13) and never reset; AppOauthLaunchCallback
	 * routes on it.
	 */
	private String registerAppCode = "203";
	/** 便捷支付 */
	private String payAppCode = "205";
	/**
	 * Token from the last app authorisation that fell through to the Ezuc user query.
	 */
	String accessToken;
	/**
	 * When true, queryCreditPay skips its request and goes straight to querySysDate;
	 * sysDateQueried and cardListLoaded play the same role for the later steps.
	 */
	boolean creditPayQueried = false;
	/**服务器日期是否已经查询*/
	boolean sysDateQueried = false;
	/**信用卡列表是否已经查询*/
	boolean cardListLoaded = false;
	/**是否在信用卡列表查询完成后进行后续处理*/
	boolean pendingRepayCheck = false;

	/**
	 * 信用卡列表
	 */
	private ArrayList<ShellCreditCardInfo> creditCards = new ArrayList<ShellCreditCardInfo>();

	/*----------------------------------------回调定义------------------------------------------*/
	/** 一键还款收藏回调 */
	private JsonResponseHandler<ShellBaseInfo> creditPayCallback = new ShellInfoResponseHandler(this, ShellBaseInfo.class);
	/** 查询系统日期回调 */
	private JsonResponseHandler<SysDateResponse> sysDateCallback = new SysDateResponseHandler(this, SysDateResponse.class);
	/** 查询信用卡列表回调 */
	private JsonResponseHandler<ShellCreditCardListInfo> creditCardListCallback = new CreditCardListResponseHandler(this, ShellCreditCardListInfo.class);
	/**
	 * Used only by queryPairInfo.
	 */
	private JsonResponseHandler<ShellPairInfo> fastRepayCallback = new SecurityCheckCallback(this, ShellPairInfo.class);
	/** 查询一卡通用户信息回调 */
	private JsonResponseHandler<UserInfoResponse> ezucUserCallback = new CertificateNumCallback(this, UserInfoResponse.class);
	/**
	 * Same request as ezucUserCallback, but only reached through the NFC-gated path in
	 * checkThenQueryEzuc.
	 */
	private JsonResponseHandler<UserInfoResponse> ezucPayUserCallback = new HceSkipCallback(this, UserInfoResponse.class);
	
	/**
	 * Lazily creates the shared instance; not synchronized, so it relies on being called from the
	 * main thread.
	 */
	public static ShellFirstFragment getInstance() {
		if (sFragment == null) {
			sFragment = new ShellFirstFragment();
		}
		return sFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated through obtainTitleContentView, so the title bar used by init and
		// showRepayPopup belongs to this view.
		View view = obtainTitleContentView(R.layout.shell_fragment_first, container);

		tabPay = view.findViewById(R.id.tab_pay);
		tabScan = view.findViewById(R.id.tab_scan);
		tabGet = view.findViewById(R.id.tab_get);

		gvLauncher = (GridView) view.findViewById(R.id.fav_app_grid);

		return view;
	}

	@Override
	public void setEventListener() {
		super.setEventListener();
		tabPay.setOnClickListener(this);
		tabScan.setOnClickListener(this);
		tabGet.setOnClickListener(this);

		gvLauncher.setOnItemClickListener(this);
	}

	@Override
	public void init() {
		
		getTitlebarView().setTitle(R.string.app_name);
		// The right button opens bills and the left button retries the data chain; both listeners
		// hold this fragment.
		getTitlebarView().initRightBtn(R.drawable.shell_flat_btn_title_right_bill, new BillClickListener(this));
		getTitlebarView().initLeft(R.drawable.shell_flat_btn_title_left_refresh, new RetryClickListener(this));

		// 弹出框
		initPopupWindow();
		// 收藏应用列表
		initFavGrid();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes only while the first tab is selected and the app has flagged that a refresh is
		// needed.
		if (ShellApplication.getInstance().getCurrentIndex() == 0) {
			if (ShellApplication.getInstance().needRefreshFirstFragment()) {
				if (PermissionManager.getInstance().checkPermission(getActivity(), 0)) {
					// Drops cached cards and cancels any pending repay jump, so the fresh load
					// only updates the reminder text.
					resetCreditCards();
					pendingRepayCheck = false;
					refreshCardData();
					
					// Cleared only after a successful permission check, so a failed check retries
					// on the next resume.
					ShellApplication.getInstance().setNeedRefreshFirstFragment(false);
				}
			}
			
			// 重新设置 收藏夹
			mFirstApAdapter.setHighlighted(SharedPreferenceUtils.getBooleanValueFromSP("spInfo", "hideReserveMsg"));
			// The highlight follows the "hideReserveMsg" flag, which onItemClick case 11 sets to
			// true.
			mFirstApAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Forces the next queryUserInfo to fetch the card list again.
	 */
	final void resetCreditCards() {
		creditCards.clear();
		cardListLoaded = false;
	}
	
	final void refreshCardData() {
		// Needs every level-1 permission; otherwise nothing is queried and the hint keeps its old
		// value.
		if (PermissionManager.getInstance().hasAllPermission(getActivity(), 1)) {
			//一键还款
			queryCreditPay(); 
			
			// Clears CardListManager's state after the chain has been started, so later tab flows
			// fetch their own card lists afresh.
			CardListManager.getInstance().clear();
		}
		
	}

	private void updateFastRepayText() {
		mFirstApAdapter.setRepayDate(fastRepayHint);
	}

	/**
	 * 处理信用卡列表
	 * @param mResp
	 */
	final void handleCardList(ShellCreditCardListInfo mResp) {
		
		// 获取当前日期与信用卡还款日之间差值
		int[] tempArray = new int[mResp.getSaplist().size()];
		// Stays -1 (no hint) unless the nearest repay day falls inside the reminder window.
		int remiandIndex = -1;
		creditCards.clear();
		// Cards without a current repay date are left out of both creditCards and the day array,
		// so later indexes match only cards that can be repaid.
		for (int i = 0; i < mResp.getSaplist().size(); i++) {
			ShellCreditCardInfo tempCard = mResp.getSaplist().get(i);
			String tempRepayDate = tempCard.getDqRepDate();
			if (StringUtils.isEmpty(tempRepayDate)) {
				continue;
			} else {
				// Writing at creditCards.size() keeps the array packed: with three cards where the
				// second has no date, the values land at slots 0 and 1.
				tempArray[creditCards.size()] = DateUtil.daysBetween(currentDate, tempRepayDate);
				creditCards.add(tempCard);
			}
		}

		// Trims the unused tail left by skipped cards before sorting, so tempArray[0] is the
		// smallest day count.
		tempArray = Arrays.copyOf(tempArray, creditCards.size());
		Arrays.sort(tempArray);
		// A repay request waiting on this load is served now, after creditCards has been rebuilt.
		if (pendingRepayCheck) {
			dismissLoadingDialog();
			handleRepayCards();
		}
		// The window comes from remindDay when the server gave one; otherwise from preferences,
		// "remindday" (default 7) if "status" is "y" (the default), else -1. Any non-negative day
		// count exceeds -1, so -1 means no hint.
		int reminder = remindDay != null && !"".equals(remindDay) ? Integer.parseInt(remindDay) : SharedPreferenceUtils.getStringValueFromSP("repay", "status", "y").equals("y") ? Integer
				.parseInt(SharedPreferenceUtils.getStringValueFromSP("repay", "remindday", "7")) : -1;
		// Example: day counts 3 and 10 with reminder 7 give remiandIndex 3. A window of 10 with a
		// nearest count of 9 passes here but falls to the default branch below.
		if (!(tempArray.length == 0 || tempArray[0] > reminder || tempArray[0] < 0)) {
			remiandIndex = tempArray[0];
		}
		// Status "n" blanks the hint regardless of dates.
		if ("n".equals(repayStatus)) {
			fastRepayHint = "";
			updateFastRepayText();
		} else {
			// 其他情况--根据tempArray的值获取提示内容--未开启不显示
			switch (remiandIndex) {
				// Nothing due within the window.
				case -1:
					fastRepayHint = "";
					break;
				case 0:
					fastRepayHint = getActivity().getString(R.string.shell_first_item_fast_repay_date_today);
					break;
				case 1:
					fastRepayHint = getActivity().getString(R.string.shell_first_item_fast_repay_date_tomorrow);
					break;
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
					// The day count fills the placeholder in the resource string, e.g. 3 produces
					// the "in several days" wording with 3.
					fastRepayHint = getActivity().getString(R.string.shell_first_item_fast_repay_date_several, remiandIndex);
					break;
				// Counts above 7, possible when the window is larger than 7.
				default:
					// 查询不到的情况隐藏提醒内容
					fastRepayHint = "";
					break;
			}
			updateFastRepayText();
			// Hides the loading dialog only on this branch; the "n" branch above leaves it as is.
			dismissLoadingDialog();
		}
	}

	@Override
	public void onClick(View v) {
		// Every tab needs permission level 1 first.
		if (!PermissionManager.getInstance().checkPermission(getActivity(), 1)) {
			PermissionManager.getInstance().showDialogIfNeeded(getActivity());
			return;
		}
		// Scan is the only tab allowed without real-name status.
		if (!SessionStore.isRealName() && v != tabScan) {
			PermissionManager.showRealNameDialog(getActivity());
			return;
		}

		if (v == tabPay) {

			startPayFlow();

		} else if (v == tabScan) {
			openScanner();
		} else if (v == tabGet) {
			startGetFlow();
		}
	}

	private void showShakeDialog() {
		MessageDialog msgDialog = new MessageDialog(getActivity());
		msgDialog.setMessageResId(R.string.shell_first_dialog_msg_shake);
		// Confirm and cancel each get a listener bound to this fragment, so the chosen flow runs
		// against it.
		msgDialog.setConfirmButtonResId(new AccountVerifyClickListener(this), R.string.shell_first_title_pay);
		msgDialog.setCancelButtonResId(new SecurityCheckClickListener(this), R.string.shell_first_title_get);
		msgDialog.show();
	}

	private void showNfcDialog() {
		MessageDialog msgDialog = new MessageDialog(getActivity());
		msgDialog.setMessageResId(R.string.shell_first_dialog_msg_nfc);
		msgDialog.setConfirmButtonResId(new CreditPayClickListener(this), R.string.shell_first_title_pay);
		msgDialog.setCancelButtonResId(new TransferClickListener(this), R.string.shell_first_title_get);
		msgDialog.show();
	}

	/**
	 * Defers to CardListManager, which checks permission before opening the given payment type.
	 */
	final void openPaymentByType(int paymentType) {
		CardListManager.getInstance().checkPermissionAndGo(getActivity(), paymentType);

	}

	/**
	 * 开启支付操作流程
	 */
	private void startPayFlow() {
		// Each flow fetches the card list and passes a flow-specific callback that receives the
		// result.
		CardListManager.getInstance().queryCardList(getActivity(), new WavePayCardCallback(this));
	}

	/**
	 * 开启扫码操作流程
	 */
	private void openScanner() {
		Intent intent = new Intent(getActivity(), MipcaCaptureActivity.class);
		startActivity(intent);
	}

	/**
	 * 开启取款操作流程
	 */
	private void startGetFlow() {
		CardListManager.getInstance().queryCardList(getActivity(), new WaveGetCardCallback(this));
	}

	/**
	 * 开启收款码操作流程
	 */
	private void startCodeFlow() {
		CardListManager.getInstance().queryCardList(getActivity(), new PayAaCardCallback(this));
	}

	/**
	 * 跳转NFC扫描界面
	 */
	private void openNfcRead() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Type "1" is passed to the NFC read screen as-is.
		params.put("type", "1");
		ProtocolRouter.navigateWithParams(getActivity(), "NfcReadActivity", params);
	}

	/**
	 * 绑卡操作流程
	 */
	private void startBindFlow() {
		CardListManager.getInstance().queryCardList(getActivity(), new CardInfoCallback(this));
	}

	/**
	 * 处理信用卡还款相关Activity跳转
	 */
	final void handleRepayCards() {
		// Cleared first so a later card-list arrival does not open the repay screen a second time.
		pendingRepayCheck = false;
		if (creditCards.isEmpty()) {
			// No card with a repay date: offer the prompt instead of a screen.
			showNoRepayCardDialog(getActivity());

		} else if (1 == creditCards.size()) {
			// A single card opens directly; two or more go through the picker popup.
			openFastRepay(0);
		} else {
			showRepayPopup();
		}

	}

	/**
	 * 展示无可还款信用卡提示
	 * 
	 * @param activity
	 *            当前fragment所依托的Activity对象
	 */
	public void showNoRepayCardDialog(Context activity) {
		// The dialog title and message come from the passed context, so it must be an attached
		// Context.
		dlg = new MessageDialog(activity,
				activity.getString(R.string.string_dialog_prompt),
				activity.getString(R.string.shell_first_toast_no_repay_card));
		dlg.setConfirmButton(new DismissDialogClickListener(this), activity.getString(R.string.no_thanks));
		dlg.setCancelButton(new ReloadClickListener(this), activity.getString(R.string.shell_first_fast_repay_tip));
		// The dismiss listener receives this fragment, so closing the dialog reports back here.
		dlg.setOnDismissListener(new DialogDismissListener(this));
		dlg.show();
	}

	/**
	 * 打开还款页面
	 * 
	 * @param position
	 */
	final void openFastRepay(int position) {
		// position must index creditCards; the popup item listener and handleRepayCards supply it.
		ShellCreditCardInfo card = creditCards.get(position);
		if (card == null) {
			showShortToast("信息为空，不能执行！");
		} else {
			HashMap<String, String> params = new HashMap<String, String>();
			// Card fields travel as strings to the repay screen, which is opened through the
			// protocol router by name.
			params.put("lastAccount", card.getCurrAccMon());
			params.put("repayAllMoney", card.getNeedRepayment());// 总待还款
			params.put("repayBlowMoney", card.getNeedRepaySmallest());// 最低还款额
			params.put("repayDate", card.getDqRepDate());// 还款日
			params.put("transferInCardNo", card.getCardNo());// 还款账户
			// The card sequence is sent under the key "transferInLmtamt".
			params.put("transferInLmtamt", card.getCardSeq());// 还款账户卡序号
			// Sent as the text "true" because the router only carries string values.
			params.put("isTurnToTransfer", String.valueOf(true));// 是否为还款转账流程
			ProtocolRouter.navigateWithParams(getActivity(), "WalletCreditCardFastRepayActivity", params);
		}
	}
	
	/**
	 * 开始账户核验流程
	 */
	final void startAccountVerify() {
		// Card-list callbacks here are the targets of the dialog and popup listeners.
		CardListManager.getInstance().queryCardList(getActivity(), new AccountVerifyCardCallback(this));
	}
	
	final void startSecurityCheck() {
		CardListManager.getInstance().queryCardList(getActivity(), new SecurityCardCallback(this));
	}
	
	/**
	 * 打开海 收银台
	 */
	final void startSubAppPayment() {
		//海收银台
		CardListManager.getInstance().queryCardList(getActivity(), new TransAccountCardCallback(this));
	}
	
	/**
	 * 开始信用卡支付流程
	 */
	final void startCreditPayFlow() {
		CardListManager.getInstance().queryCardList(getActivity(), new PayNfcCardCallback(this));
	}
	/**
	 * 开启转账操作流程
	 */
	final void startTransferFlow() {
		CardListManager.getInstance().queryCardList(getActivity(), new PayNfcGetCardCallback(this));
	}

	/**
	 * 初始化弹出框
	 */
	private void initPopupWindow() {
		// This local view shadows the popupWindow field; the field is assigned below with "this".
		View popupWindow = LayoutInflater.from(getActivity()).inflate(R.layout.activity_credit_card_repay_popuw, null);
		lv_popu_card_list = (ListView) popupWindow.findViewById(R.id.credit_repay_popu_card_list);
		btn_popu_cancel = (Button) popupWindow.findViewById(R.id.credit_repay_popu_cancel);
		adapter_popu_card_list = new CreditRepayAdapter(getActivity());
		lv_popu_card_list.setAdapter(adapter_popu_card_list);

		// -1 for width and height is MATCH_PARENT, so the popup covers the screen, and focusable
		// is true so it takes input.
		this.popupWindow = new PopupWindow(popupWindow, -1, -1, true);
		this.popupWindow.setOutsideTouchable(true);
		// A translucent black background dims the page; a background drawable also lets outside
		// touches dismiss the window on older platform versions.
		this.popupWindow.setBackgroundDrawable(new PaintDrawable(0xb2000000));
		btn_popu_cancel.setOnClickListener(new PopupDismissListener(this));

		lv_popu_card_list.setOnItemClickListener(new PopupItemClickListener(this));
	}

	/**
	 * 初始化收藏应用列表
	 */
	private void initFavGrid() {
		// The adapter gets this fragment as well as the activity, and onResume later pushes
		// highlight state into it.
		mFirstApAdapter = new FirstFavAdapter(this, getActivity());
		gvLauncher.setAdapter(mFirstApAdapter);

	}
	
	/* 
	 * 显示弹出窗口
	 */
	private void showRepayPopup() {
		// Items are refreshed on every call, but the popup is only shown when not already visible,
		// so a second call just updates the list.
		adapter_popu_card_list.setItems(creditCards);
		if (!popupWindow.isShowing()) {
			popupWindow.showAsDropDown(getTitlebarView(), 0, 0);
		}
	}
	
	/**
	 * 查询用户一卡通客户状态(是否签约一键还款)
	 */
	final void queryCreditPay() {
		// First step of the chain; its callback is expected to continue it, while a cached result
		// moves on at once.
		if (!creditPayQueried) {
			UserInfoCriteria mCriteria = new UserInfoCriteria(SessionStore.getCurrentEasyPayUserId(getActivity()));
			ShellApiClient.queryCreditPay(getActivity(), mCriteria, creditPayCallback, false, false);
		} else {
			querySysDate();
		}
	}
	
	/**
	 * 查询服务器系统时间
	 */
	final void querySysDate() {
		// Second step; when the server date is already held it skips ahead to the card list.
		if (!sysDateQueried) {
			ShellApiClient.querySysDate(getActivity(), sysDateCallback, false, false);
		} else {
			queryUserInfo();
		}
	}
	
	/**
	 * 初始化当前服务器时间
	 */
	final void initCurrentDate() {
		// 当前时间
		if (StringUtils.isEmpty(currentDate)) {
			// Falls back to the device date in yyyy-MM-dd only when no date was set, then
			// continues the chain.
			currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
		}
		queryUserInfo();
	}
	
	/**
	 * 查询一卡通用户信息->获取信用卡列表
	 */
	private void queryUserInfo() {
		// Fetches cards only when not cached; with cached cards it serves a waiting repay request
		// immediately instead.
		if (!this.cardListLoaded) {
			String userId = SessionStore.getCurrentEasyPayUserId(getActivity());
			ShellUseridOnlyCriteria mCriteria = new ShellUseridOnlyCriteria();
			mCriteria.setCustNo(userId);
			// 查询信用卡列表
			ShellApiClient.queryCardsByCustomer(getActivity(), mCriteria, creditCardListCallback);
		} else if (pendingRepayCheck) {
			dismissLoadingDialog();
			handleRepayCards();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Fetched before the permission checks because positions 7 to 10 read the item's app code
		// and package.
		ShellAppInfo item = mFirstApAdapter.getFavItem(pos);
		// Positions 0, 11 and 12 open without the level-1 check.
		if (pos != 0 && pos != 11 && pos !=12) {
			if (!PermissionManager.getInstance().checkPermission(getActivity(), 1)) {
				PermissionManager.getInstance().showDialogIfNeeded(getActivity());
				return;
			}
		}
		// These positions also need level 2 and show the real-name dialog when it is missing.
		if (pos == 1 || pos == 2 || pos == 3 || pos == 4 || pos == 14 || pos == 16) {
			if (!PermissionManager.getInstance().checkPermission(getActivity(), 2)) {
				PermissionManager.showRealNameDialog(getActivity());
				return;
			}
		}
		switch (pos) {
			case 0:
				ProtocolRouter.navigate(getActivity(), "RemoteActivity");
				break;
			case 1:
				// 海收银台
				startSubAppPayment();
				break;
			case 2:
				// 绑卡管理
				startBindFlow();
				break;
			case 3:
				checkThenQueryEzuc();
				break;
			case 4:
				startCodeFlow();
				break;
			case 5:
				// Open type 4 makes AppOauthLaunchCallback open the payment browser; case 17 uses
				// type 18 and gets the credits screen.
				launchSubApp(payAppCode, 4);
				break;
			case 6:
				// 理财 --主页
				if (ServerConfig.ENVIRONMENT == ServerConfig.Environment2.PRO)
					manageMoneyAppCode = "357";
				else
					manageMoneyAppCode = "62";
				launchSubApp(manageMoneyAppCode, 5);
				break;
			case 7:
			case 8:
			case 9:
			case 10:
				// Favourite slots 7 to 10 launch the item's installed app, or show its detail page
				// when it is not installed.
				launchApp(item.appCode, item.appPackageName);
				break;
			case 11:
				//周边服务
				SharedPreferenceUtils.setBooleanDataIntoSP("spInfo", "hideReserveMsg", true);
				ProtocolRouter.navigate(getActivity(), "LocationActivity");
				break;
			case 12:
				//金融服务 --SubAppFinancialActivity
				ProtocolRouter.navigate(getActivity(), "SubAppFinancialActivity");
				break;
			case 13:
				//医院挂号
				if (ServerConfig.ENVIRONMENT == ServerConfig.Environment2.P503_U1)
					registerAppCode = "1143";
				launchSubApp(registerAppCode, 12);
				break;
			case 14:
				showShakeDialog();
				break;
			case 15:
				//读取数据
				openNfcRead();
				break;
			//模拟nfc核验
			case 16:
				showNfcDialog();
				break;
			//HCE支付
			case 17:
				launchSubApp(payAppCode, 18);
				break;
		}
	}
	//收藏小程序.
	private void launchApp(String appID, String appPackageId) {
		// An installed package is launched after authorisation; a missing one leads to the detail
		// screen.
		if (getActivity().getPackageManager().getLaunchIntentForPackage(appPackageId) != null) {
			if (SessionStore.isLoggedIn(getActivity())) {
				launchOauthApp(appID, appPackageId);
			} else {
				// Not logged in: nothing is launched, only the toast is shown.
				ToastUtil.showLongToast(getActivity(), "请重新登录！");
			}
		} else {
			// The constructor sends the detail query itself; the object is not kept, and its
			// callback holds the reference it needs.
			new FavorAppDetailLauncher(appID);
		}
	}
	/**
	 * 收藏应用，打开APP
	 */
	private void launchOauthApp(final String appId, final String appPackageId) {
		// The package name rides in the callback so the app can be launched once the token
		// arrives.
		OAuthManager.requestAppLogin(getActivity(), appId, new AppOauthSaveCallback(AppOauthInfo.class, appPackageId));
	}
	/**
	 * 授权后打开子应用
	 */
	private void launchSubApp(final String appId, final int id) {
		// The callback keeps appId and openType to choose the target screen when authorisation
		// succeeds.
		OAuthManager.requestAppLogin(getActivity(), appId, new AppOauthLaunchCallback(AppOauthInfo.class, getActivity(), appId, id));

	}

	/**
	 * 以当前日期发起查询
	 */
	final void queryPairInfo(String value) {
		// Type "002" with the formatted current date; currentDate is empty unless the chain or
		// initCurrentDate has set it.
		ShellThreeFieldInfo criteria = new ShellThreeFieldInfo();
		criteria.setType("002");
		criteria.setDate(DateUtil.formatCurrentDate(currentDate));
		criteria.setValue(value);
		ShellApiClient.queryBondStatus(getActivity(), criteria, fastRepayCallback);
	}

	/**
	 * 收藏夹应用授权
	 */
	private class AppOauthSaveCallback extends JsonResponseHandler<AppOauthInfo> {
		/**
		 * Holds the package name passed in as clsName, not an app name.
		 */
		private String appName;
		public AppOauthSaveCallback(Class<AppOauthInfo> cls, String clsName) {
			super(cls);
			appName = clsName;
		}
		@Override
		public void onSuccessData(int statusCode, Header[] headers, String response, AppOauthInfo info) {
			// On success the package is launched with the user id and token fields; a null body,
			// errors and exceptions are ignored silently.
			if (info != null)
				AppLauncher.launchShellActivity(getActivity(), appName, info.getUser_id(), info.getAccess_token(), info.getExpires_in(), info.getRefresh_token());
		}

		@Override
		public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {}
		@Override
		public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {}

	}
	/**
	 * 应用授权
	 */
	private class AppOauthLaunchCallback extends JsonResponseHandler<AppOauthInfo> {
		/**
		 * Captured at creation, so the user id is read from the activity that started the launch.
		 */
		private Context context;
		private String appId;
		private int openType;

		public AppOauthLaunchCallback(Class<AppOauthInfo> cls, Context context, String appId, int openType) {
			super(cls);
			this.context = context;
			this.appId = appId;
			this.openType = openType;
		}
		@Override
		public void onSuccessData(int statusCode, Header[] headers, String response, AppOauthInfo info) {
			if (info != null) {
				String userId = SessionStore.getCurrentEasyPayUserId(context);
				// The comparison uses the fields' values at response time, so changes made in
				// onItemClick before the launch decide the branch.
				if (appId.equals(payAppCode)) {
					// Only open type 4 takes the payment browser; any other type, such as 18,
					// opens the credits screen with the same URL.
					if (openType == 4) {
						String url = ServerConfig.ENVIRONMENT.h5ServerUrl + "/conPayH5/";
						HashMap<String, String> params = new HashMap<String, String>();
						params.put("url", url);
						params.put("userid", userId);
						params.put("accessToken", info.getAccess_token());
						ProtocolRouter.navigateWithParams(getActivity(), "SubAppPaymentBrowserActivity", params);
					} else {
						HashMap<String, String> params = new HashMap<String, String>();
						params.put("url", ServerConfig.ENVIRONMENT.h5ServerUrl + "/conPayH5/");
						params.put("userid", userId);
						params.put("accessToken", info.getAccess_token());
						ProtocolRouter.navigateWithParams(getActivity(), "SubAppCreditsActivity", params);
					}
				} else if (appId.equals(manageMoneyAppCode)) {
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("refreshToken", info.getRefresh_token());
					params.put("userid", userId);
					params.put("accessToken", info.getAccess_token());
					ProtocolRouter.navigateWithParams(getActivity(), "SubAppManageMoneyActivity", params);
				} else if (appId.equals(registerAppCode)) {
					// The hospital H5 entry is built from the environment's H5 base URL.
					String url = ServerConfig.ENVIRONMENT.h5ServerUrl + "/hosRegH5/index.jsp#/";
					HashMap<String, String> param = new HashMap<String, String>();
					param.put("baseUrl", url);
					param.put("userid", SessionStore.getCurrentEasyPayUserId(getActivity()));
					param.put("accessToken", info.getAccess_token());
					ProtocolRouter.navigateWithParams(getActivity(), "SubAppRegisterActivity", param);
				} else {
					// Any other app id stores the token and goes on to the Ezuc user query.
					accessToken = info.getAccess_token();
					queryEzucUserInfo();
				}

			}

		}
		@Override
		public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {}
		@Override
		public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {}
	}
	/**
	 * 应用详情
	 */
	class FavorAppDetailLauncher {
		/**
		 * The app code is also sent as the client key of the detail query.
		 */
		private String appCode = "";
		/**
		 * Built with this launcher so the result can reach openAppDetail.
		 */
		private JsonResponseHandler<ShellGetOneAppInfoResponse> detailCallback = new AppVersionCallback(this, ShellGetOneAppInfoResponse.class);
		/**
		 * Taken from the fragment at construction; openAppDetail navigates with this context even
		 * if called later.
		 */
		private Context context = getActivity();
		/**
		 * Kept so the response callback can reach the enclosing fragment.
		 */
		final ShellFirstFragment fragment = ShellFirstFragment.this;

		public FavorAppDetailLauncher(String appCode) {
			this.appCode = appCode;
			queryAppDetail();
		}

		/**
		 * Started from the constructor, so creating the object sends the request.
		 */
		private void queryAppDetail() {
			ShellGetOneAppInfoCriteria mCriteria = new ShellGetOneAppInfoCriteria();
			mCriteria.setClientkey(appCode);
			ShellApiClient.getAppInfo(getActivity(), mCriteria, detailCallback);
		}

		/**
		 * Opens the detail screen for the app code with the given version; "item" is always "0".
		 */
		final void openAppDetail(String versionCode) {

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("appCode", appCode);
			params.put("appVersion", versionCode);
			params.put("item", "0");
			ProtocolRouter.navigateWithParams(context, "FavorAppDetailActivity", params);
		}
	}
	/**
	 * 查询一卡通用户信息 -新接口
	 */
	private void queryEzucUserInfo() {
		EzucUserInfoCriteria mCriteria = new EzucUserInfoCriteria();
		mCriteria.setUid(SessionStore.getCurrentEasyPayUserId(getActivity()));
		// The two trailing true flags are passed here and in the HCE variant, unlike the false
		// flags of the reminder queries.
		ShellApiClient.queryEzucUserInfo(getActivity(), mCriteria, ezucUserCallback, true, true);
	}
	/**
	 * HCE前查询一卡通用户信息
	 */
	private void checkThenQueryEzuc() {
		// Without NFC support the tap does nothing and shows no message.
		if (NfcUtil2.isNfcSupported(getActivity()))
			queryEzucUserInfoAlt();
	}
	/**
	 * HCE 查询一卡通用户信息 -新接口
	 */
	private void queryEzucUserInfoAlt() {
		EzucUserInfoCriteria mCriteria = new EzucUserInfoCriteria();
		mCriteria.setUid(SessionStore.getCurrentEasyPayUserId(getActivity()));
		// Same criteria as queryEzucUserInfo; only the response handler differs.
		ShellApiClient.queryEzucUserInfo(getActivity(), mCriteria, ezucPayUserCallback, true, true);
	}
}
