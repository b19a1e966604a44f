/*
 * Queries the current user's bank cards and reports whether there are none, cards without a
 * default, or a default card. queryCardList saves the listener, flags and context on the shared
 * instance and sends the request; CardListHandler then fills cardList and hasError and calls
 * onQueryFinished. While user info has not been loaded and needDefaultCheck is set, that step
 * loads user info instead, and DefaultCardCallbackAdapter stores the real name before calling
 * dispatchResult. checkPermissionAndGo and the static dialog helpers prompt for real-name
 * verification, binding a card or setting a default.
 */
package com.welmenix.bocop.base.manager;

import android.content.Context;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.bean.cardinfo.CardListInfoCriteria;
import com.welmenix.bocop.base.bean.cardinfo.CardListInfoResponse;
import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.dialog.MessageDialog;
import com.dratania.ofa.log.Logger;

import java.util.List;

public class CardListManager extends DataManager<CardInfo> {

	public interface CardListCallback {

		void onDefaultCard(DefaultCardInfo defaultCardInfo);

		void onCardStatus(int status);

		void onServerError(ResponseError responseError);

		void onFailure2(String message);
	}

	private boolean showLoading;
	private boolean needDefaultCheck;
	Context context;

	private static final CardListManager instance = new CardListManager();

	public static CardListManager getInstance() {
		return instance;
	}

	/**
	 * Besides emptying the inherited data list, forgets the chosen default card and the loaded
	 * real name, so the next query with needDefaultCheck loads user info again.
	 */
	@Override
	public void clear() {
		super.clear();
		clearSelectedCard();
		resetRealName();
	}

	public void clearSelectedCard() {
		selectedCard = null;
	}

	public void resetRealName() {
		realName = null;
		loaded = false;
	}

	public CardInfo getSelectedCard() {
		return selectedCard;
	}

	CardListCallback callback;
	/**
	 * Filled by CardListHandler and kept apart from the inherited data list, so clear() does not
	 * empty it.
	 */
	List<CardInfo> cardList;
	/**
	 * Set once user info has loaded; while false, a query with needDefaultCheck goes through
	 * queryUserInfo before dispatching.
	 */
	boolean loaded = false;
	String realName = null;
	private CardInfo selectedCard;
	boolean hasError = false;
	private JsonResponseHandler<CardListInfoResponse> responseHandler = new CardListHandler(
			this, CardListInfoResponse.class);

	public String getRealName() {
		return realName;
	}

	private DefaultCardInfo buildDefaultCardInfo(CardInfo selectedCard) {
		DefaultCardInfo defaultCardInfo = new DefaultCardInfo();
		defaultCardInfo.setCardinfo(selectedCard);
		defaultCardInfo.setRealname(realName);
		return defaultCardInfo;
	}

	public void queryCardList(Context context,
			final CardListCallback listener) {
		// The shorter overloads default needDefaultCheck and showLoading to true.
		queryCardList(context, listener, true);
	}

	public void queryCardList(final Context context,
			final CardListCallback listener, boolean needDefaultCheck) {
		queryCardList(context, listener, needDefaultCheck, true);
	}
	
	public void queryCardList(final Context context,
			final CardListCallback listener, boolean needDefaultCheck, boolean showLoading) {
		this.callback = listener;
		this.showLoading = showLoading;
		this.needDefaultCheck = needDefaultCheck;
		this.context = context;
		CardListInfoCriteria criteria = new CardListInfoCriteria();
		criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(context));
		criteria.setBindType("");
		criteria.setBankId("BOC");
		criteria.setDefCard("");
		criteria.setFastPay("");
		criteria.setAuthOrg("");
		criteria.setOrderType("");
		criteria.setElecCardFlag("2");
		criteria.setOrderFlag("");
		BocApiRequests.queryCardListInfo(context, criteria, responseHandler,
				showLoading, false);
	}

	final void onQueryFinished() {
		Logger.i("DefaultCardListManager", "CardListHandler onFinish");
		// User info is fetched even when the card query failed, and in that case the adapter still
		// dispatches once it finishes.
		if (!loaded && needDefaultCheck) {
			queryUserInfo();
		} else if (!hasError) {
			dispatchResult(context, callback);
		}
	}

	private void queryUserInfo() {
		UserInfoManager.getInstance().queryUserInfo(context, showLoading,
				new DefaultCardCallbackAdapter(this));
	}

	void dispatchResult(Context context, CardListCallback listener) {
		try {
			// selectedCard is reset first, so an empty list or a list without a default never
			// leaves the previous choice in place.
			selectedCard = null;
			if (cardList == null || cardList.size() == 0) {
				listener.onCardStatus(0);
				return;
			}
			// The loop does not stop at the first match, so the last card with defCard "1" wins.
			// With cards marked "0", "1", "1", the third is selected and status 2 follows.
			for (CardInfo c : cardList) {
				if (!"1".equals(c.getDefCard())) {
					continue;
				}
				selectedCard = c;
			}
			if (selectedCard == null) {
				listener.onCardStatus(1);
				return;
			}
			listener.onCardStatus(2);
			listener.onDefaultCard(buildDefaultCardInfo(selectedCard));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 新增bindCard、设置默认卡，执行card状态检查
	 * 
	 * @param context
	 * @param cardcase
	 */
	public void checkPermissionAndGo(Context context, int cardcase) {
		// 先检查用户是否实名,未实名先实名
		if (!SessionStore.isRealName()) {
			PermissionManager.showRealNameDialog(context);
		} else {
			// cardcase follows dispatchResult's statuses: 0 offers binding a card, 1 offers
			// setting a default, and any other value shows nothing.
			switch (cardcase) {
			// 有实名没绑卡
			case 0:
				if (instance != null) {
					showNotRegisteredDialog(context);
				}
				break;
			// 有实名有绑卡没默认卡
			case 1:
				showSetDefaultDialog(context, cardcase);
				break;
			default:
				break;
			}
		}
	}

	public static void showNotRegisteredDialog(Context context) {
		MessageDialog dialog = new MessageDialog(context);
		dialog.setMessageResId(R.string.first_tip_notreg);
		dialog.setConfirmButtonResId(new BindCardClickListener(context),
				R.string.acc_contract_card);
		dialog.setCancelButtonResId(null, R.string.cancel);
		dialog.show();
	}

	public static void showSetDefaultDialog(Context context, int cardcase) {
		MessageDialog dialog = new MessageDialog(context);

		// Only case 1 sets a message; other values show the dialog with the buttons alone.
		if (1 == cardcase) {
			// 有绑卡情况
			dialog.setMessageResId(R.string.first_tip_notsetdef);
		}

		dialog.setConfirmButtonResId(new SettingClickListener(context),
				R.string.setting);
		dialog.setCancelButtonResId(new DismissClickListener(), R.string.cancel);
		dialog.show();
	}
}
