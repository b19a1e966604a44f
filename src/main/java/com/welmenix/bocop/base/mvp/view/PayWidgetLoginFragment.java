/*
 * Shows the bottom payment panel for a logged-in user. It fills the payer id and the default card,
 * lets the user pick another card from a full-screen popup, and confirms a payment amount through
 * a dialog. The arguments "money" and "name" set by the host are fed into a CardPresenter, which
 * calls back through the CardListView methods. When the session is no longer logged in, the panel
 * logs out, clears the stored easy-pay user id, and replaces itself with the not-logged-in
 * fragment.
 */
package com.welmenix.bocop.base.mvp.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.adapter.CardInfoAdapter;
import com.welmenix.bocop.base.bean.WavepayUserCardInfo;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.mvp.presenter.CardPresenter;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.LoginManager;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.dratania.ofa.fragment.BocopFragment;
import com.dratania.ofa.utils.SharedPreferenceUtils;

public class PayWidgetLoginFragment extends BocopFragment implements View.OnClickListener, CardListView {
	/**
	 * This holds one shared instance for the whole process, and getInstance creates it lazily on
	 * the first call.
	 */
	private static PayWidgetLoginFragment instance;
	private TextView payNameText;
	private TextView cardNumText;
	private Button payButton;
	private RelativeLayout nameLayout;
	private RelativeLayout passwordLayout;
	PopupWindow popupWindow;
	// 回调接口
	private PayWidgetLoginListener loginListener;
	private PresenterView callback;
	private View titleBarView;
	private Button popupCancelButton;
	private ListView popupCardList;
	CardInfoAdapter cardAdapter;
	CardPresenter presenter;

	public static PayWidgetLoginFragment getInstance() {
		if (instance == null) {
			instance = new PayWidgetLoginFragment();
		}
		return instance;
	}

	/**
	 * 已登录作为底部单独容器
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated through the base fragment's title-content helper.
		return obtainTitleContentView(R.layout.fragment_paywidget_already_login, container);
	}

	@Override
	public void init() {

		// Views are looked up through the host activity rather than the fragment's own root, so
		// they must already be in the activity's view tree when init runs.
		payNameText = (TextView) getActivity().findViewById(R.id.tv_pay_name);
		cardNumText = (TextView) getActivity().findViewById(R.id.tv_card_num);
		payButton = (Button) getActivity().findViewById(R.id.bt_pay);
		nameLayout = (RelativeLayout) getActivity().findViewById(R.id.rl_name);
		passwordLayout = (RelativeLayout) getActivity().findViewById(R.id.rl_password);
		titleBarView = getActivity().findViewById(R.id.ll_titlebar);
		String payMoney = getArguments().getString("money");
		String packageClassName = getArguments().getString("name");
		// Arguments must be set before init runs, because the presenter is built from the "money"
		// and "name" values.
		presenter = new CardPresenter(this, payMoney, packageClassName);
		// The popup is reset to null here, so showCardPopup builds a new one the next time init
		// has run.
		popupWindow = null;

	}

	@Override
	public void setEventListener() {
		nameLayout.setOnClickListener(this);
		passwordLayout.setOnClickListener(this);
		payButton.setOnClickListener(this);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View view) {
		if (view == nameLayout) {
			// Tapping the name row starts a contact load in the presenter, with no login check,
			// unlike the other two rows.
			presenter.loadContacts(getActivity());
		} else if (view == passwordLayout) {
			if (!SessionStore.isLoggedIn(getActivity())) {
				showError();
			} else {
				showCardPopup();
			}
		} else if (view == payButton) {
			if (!SessionStore.isLoggedIn(getActivity())) {
				showError();
			} else {
				pay();
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void showCardPopup() {
		// The popup and its adapter are built once and then reused. The adapter is bound to the
		// list returned by presenter.getCardList() at build time.
		if (null == popupWindow) {
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			View view = inflater.inflate(R.layout.activity_credit_card_repay_popuw, null);
			popupCardList = (ListView) view.findViewById(R.id.credit_repay_popu_card_list);
			popupCancelButton = (Button) view.findViewById(R.id.credit_repay_popu_cancel);
			cardAdapter = new CardInfoAdapter(getActivity(), presenter.getCardList());
			popupCardList.setAdapter(cardAdapter);
			int width = WindowManager.LayoutParams.MATCH_PARENT;
			int height = WindowManager.LayoutParams.MATCH_PARENT;
			boolean focusable = true;
			popupWindow = new PopupWindow(view, width, height, focusable);
		}
		popupWindow.setOutsideTouchable(true);
		// Setting a background drawable together with outside-touchable lets a tap outside the
		// popup dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAsDropDown(titleBarView, 0, 0);

		// Item and cancel listeners are attached again on each show, so they always refer to this
		// fragment.
		popupCardList.setOnItemClickListener(new CardItemClickListener(this));
		popupCancelButton.setOnClickListener(new DismissClickListener(this));

	}

	/**
	 * 一键付款
	 */
	public void pay() {
		String moneyTemp = presenter.getUserId();
		if (!TextHelper.isBlank(moneyTemp)) { // 付款金额非空
			double money = Double.parseDouble(moneyTemp);
			String pabyMoneyStr = AmountFormatter.toPaddedAmount(money);
			WavepayUserCardInfo wavepayUserCardInfo = BaseApplication.getInstance().getWavepayInfo();
			// The padded amount is written into the shared wavepay info before the zero check, so
			// a zero amount is stored too.
			wavepayUserCardInfo.setMoney(pabyMoneyStr);
			BaseApplication.getInstance().setWavepayInfo(wavepayUserCardInfo);
			if (Double.parseDouble(moneyTemp) != 0) { // 转出金额不为0.0时
				if (!TextHelper.isBlank(presenter.getBankId())) {
					String maskContactName = TextHelper.maskName(getActivity(), presenter.getBankId());
					// With a bank id present, the prompt names the masked contact. Without one, a
					// generic payee is used. For example, the amount "25.5" with no bank id gives
					// the line at 691 with 25.5 inserted.
					String tipMsg = "给" + maskContactName + "付款" + moneyTemp + "元？";
					showConfirmDialog(getActivity(), "提示", tipMsg);
				} else {
					String tipMsg = "给收款方付款" + moneyTemp + "元？";
					showConfirmDialog(getActivity(), "提示", tipMsg);
				}
			} else {
				// A value that parses to 0, such as "0.00", gets the input-error toast instead of
				// a dialog.
				showShortToast(R.string.base_pay_input_error);
			}
		} else {
			showShortToast(R.string.base_pay_input_null);
		}

	}

	/**
	 * 确认窗口
	 * 
	 * @param mContext
	 * @param title
	 *            标题
	 * @param message
	 *            提示
	 */
	private void showConfirmDialog(Context mContext, String title, String message) {
		// Dialog actions are handled by CancelDialogListener, which receives this fragment.
		Dialog dialog = DialogFactory.createDialog(mContext, title, message, new CancelDialogListener(this));
		dialog.show();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Both casts need the host to implement PayWidgetLoginListener and PresenterView.
		// Otherwise attaching throws a ClassCastException.
		loginListener = (PayWidgetLoginListener) activity;
		callback = (PresenterView) activity;

	}

	@Override
	public void onResume() {
		super.onResume();
		BaseApplication.getInstance().setPayWidget(true);
		payNameText.setText(SessionStore.getCurrentEasyPayUserId(getActivity()));
		// On each resume, both the default card and the full card list are requested again, so the
		// labels and popup data follow server changes.
		presenter.loadDefaultCard(getActivity());
		presenter.loadCardList(getActivity());
	}

	/**
	 * 未注册
	 */
	@Override
	public void clearInput() {
		// When called, this shows the first-tip "not registered" message as a toast.
		String msg = getActivity().getString(R.string.first_tip_notreg);
		showShortToast(msg);
	}

	/**
	 * 未设置默认验证卡
	 */
	@Override
	public void hideKeyboard() {
		// When called, this shows the "default card not set" message as a toast.
		String msg = getActivity().getString(R.string.first_tip_notsetdef);
		showShortToast(msg);

	}

	/**
	 * 展示卡号
	 */
	@Override
	public void showMessage(String cardNo) {
		String cardType = "";
		// A trimmed length of 19 picks the debit label, and any other length picks credit. For
		// example, a 16-character number ending in 1234 shows the end-number label, then 1234, two
		// spaces, and the credit label.
		if (cardNo.trim().length() == 19) {
			cardType = getActivity().getString(R.string.card_debit);
		} else {
			cardType = getActivity().getString(R.string.card_credit);
		}
		String cardName = getActivity().getString(R.string.more_end_no);

		cardNo = cardName + cardNo.substring(cardNo.length() - 4, cardNo.length()) + "  " + cardType;

		cardNumText.setText(cardNo);
	}

	@Override
	public void showEntry(ResponseError entry) {

	}

	@Override
	public void showProgress() {

	}

	/**
	 * 提示用户未实名并关闭页面
	 */
	@Override
	public void hideProgress() {
		// This shows the not-real-name message for a long time, then closes the host activity.
		showLongToast(R.string.user_not_realname);
		getActivity().finish();
	}

	/**
	 * 错误信息
	 */
	@Override
	public void removeEntry(ResponseError entry) {
		// When the session is logged out, the server's return message is shown. Otherwise message
		// code 3800015 hides the name row, and any other error opens a two-button dialog only if
		// the card list is empty.
		if (!SessionStore.isLoggedIn(getActivity())) {
			showShortToast(entry.getRtnmsg());
		} else if (!TextUtils.isEmpty(entry.getMsgcde()) && "3800015".equals(entry.getMsgcde().trim())) {
			nameLayout.setVisibility(View.GONE);
			String msg = getString(R.string.card_null);
			ToastUtil.showLongToast(getActivity(), msg);
		} else {
			if (presenter.getCardList().size() == 0) {
				String msg = "";
				Dialog dialog = DialogFactory.createDialog(getActivity(), "温馨提醒", msg, "使用其他支付方式", "重新加载卡列表",
						new ConfirmDialogListener(this), new OkDialogListener(this));
				dialog.show();
			} else {
				showShortToast(entry.getRtnmsg());
			}
		}
	}

	@Override
	public void showError() {
		LoginManager.logout(getActivity());
		// The stored easy-pay user id is blanked after logout, so the next resume of the logged-in
		// panel does not show it.
		SharedPreferenceUtils.setStringDataIntoSP("spInfo", "loginEasyPayUserId", "");
		// The host clears the bottom container before the replacement, just as onStart does.
		callback.refresh();
		PayWidgetNeverLoginFragment neverLoginFragment = PayWidgetNeverLoginFragment.getInstance();
		Bundle bundle = new Bundle();
		bundle.putString("name", presenter.getBankId());
		// The bank id and presenter.getUserId() are carried over under "name" and "money", so the
		// not-logged-in panel receives the same order context.
		bundle.putString("money", presenter.getUserId());
		neverLoginFragment.setArguments(bundle);
		getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.push_left_in, 0).replace(R.id.fl_down_single, neverLoginFragment).commit();
	}

	public interface PayWidgetLoginListener {
	}
}
