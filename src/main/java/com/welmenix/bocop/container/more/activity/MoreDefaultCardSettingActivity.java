/*
 * Shows the user's default transaction card and lets them change it. When the user is logged in
 * and real-name verified, init asks the shared CardListManager for the card list through
 * DefaultCardCallback. Tapping the set-card row or the change arrow queries the card list again,
 * with the reply going to cardListCallback. Picking a card in the popup stores it in selectedCard
 * and sends the set-default request, whose reply goes to defaultSetCallback. updateCardViews
 * switches the layout among three states by a code of 0, 1 or 2, and the bind-card button opens
 * the H5 bind-card page for a result.
 */
package com.welmenix.bocop.container.more.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.bean.cardinfo.CardListInfoCriteria;
import com.welmenix.bocop.base.bean.cardinfo.CardListInfoResponse;
import com.welmenix.bocop.base.bean.cardinfo.DefaultCardSetCriteria;
import com.welmenix.bocop.base.bean.cardinfo.DefaultCardSetResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.container.more.R;
import com.welmenix.bocop.container.more.dialog.CardChoosePopup;

import java.util.HashMap;

/** 设置默认交易借记卡界面 **/
public class MoreDefaultCardSettingActivity extends BaseActivity implements View.OnClickListener {

	private long lastTime = 0L;
	/**
	 * The card shown in state 2 and sent by setDefaultCard; CardSelectListener sets it when the
	 * user picks a card.
	 */
	CardInfo selectedCard;
	/**
	 * Tags the bind-card page launch so onActivityResult can tell its result apart from others.
	 */
	private static int bindCardRequestCode = 0x0001F7;// 绑定卡

	private RelativeLayout setDefCardLayout;
	private LinearLayout defCardLayout;
	private ImageView changeDefCardImage;
	private TextView cardNumberText;
	private TextView cardNicknameText;
	private TextView cardTypeText;
	private Button contractCardButton;
	private RelativeLayout emptyLayout;
	private ImageView defaultIcon;
	private ImageView electronSignView;
	
	
	/**
	 * Receives each card the user picks through CardSelectListener.
	 */
	CardChoosePopup cardChoosePopup;
	/**
	 * Read by refreshCardList together with the app-wide refresh flag.
	 */
	boolean cardListLoading = false ;
	private boolean refreshPending = false;

	/**
	 * Both handlers are built at field initialisation and bound to this activity, so they exist
	 * before init or any click can start a request.
	 */
	private JsonResponseHandler<CardListInfoResponse> cardListCallback = new CardListCallback(this,
			CardListInfoResponse.class);

	private JsonResponseHandler<DefaultCardSetResponse> defaultSetCallback = new DefaultCardSetCallback(
			this, DefaultCardSetResponse.class);

	@Override
	public void init() {
		setDefCardLayout = (RelativeLayout) this.findViewById(R.id.more_set_def_card);
		defCardLayout = (LinearLayout) this.findViewById(R.id.more_def_card);
		changeDefCardImage = (ImageView) this.findViewById(R.id.more_iv_change_def_card);
		cardNumberText = (TextView) this.findViewById(R.id.tv_card_number);
		cardNicknameText = (TextView) this.findViewById(R.id.tv_card_nickname);
		cardTypeText = (TextView) this.findViewById(R.id.tv_card_type);
		contractCardButton = (Button) this.findViewById(R.id.btn_contract_card);
		emptyLayout = (RelativeLayout) this.findViewById(R.id.default_card_empty);
		defaultIcon = (ImageView) this.findViewById(R.id.iv_default);
		electronSignView = (ImageView) this.findViewById(R.id.electron_sign_view);
		// The shared loading dialog cannot be dismissed by the user while a card request is
		// running.
		this.getLoadingDialog().setCancelable(false);
		
		// The card query runs only for logged-in, real-name users; otherwise the views keep their
		// layout defaults.
		if (SessionStore.isLoggedIn(this) && SessionStore.isRealName()) {
			showSecurityCheck();
		}
	}

	@Override
	public void setEventListener() {
		setDefCardLayout.setOnClickListener(this);
		changeDefCardImage.setOnClickListener(this);
		contractCardButton.setOnClickListener(this);
	}

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.more_activity_default_card_setting);
		this.getTitlebarView().setTitle(R.string.more_default_card_title);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Code 0 means no card: the empty hint and set-card row show, and the arrow is INVISIBLE so it
	 * keeps its space. Code 1 shows only the set-card row and hides the hint and the electronic
	 * marker. Code 2 shows the card panel. Any other code leaves the views as they are.
	 */
	void updateCardViews(int customerCode) {
		if (customerCode == 0) {
			defCardLayout.setVisibility(View.GONE);
			setDefCardLayout.setVisibility(View.VISIBLE);
			changeDefCardImage.setVisibility(View.INVISIBLE);
			emptyLayout.setVisibility(View.VISIBLE);
		} else if (customerCode == 1) {
			defCardLayout.setVisibility(View.GONE);
			setDefCardLayout.setVisibility(View.VISIBLE);
			changeDefCardImage.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			electronSignView.setVisibility(View.GONE);
		} else if (customerCode == 2) {
			defCardLayout.setVisibility(View.VISIBLE);
			setDefCardLayout.setVisibility(View.GONE);
			changeDefCardImage.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			// 选中卡显示
			if (selectedCard != null) {
				cardTypeText.setText(getBindTypeName(selectedCard.getBindType()));
				cardNumberText.setText(CardNumberFormatter.maskCardLast4(selectedCard.getCardNo()));
				cardNicknameText.setText(selectedCard.getActName());
				// Flag "1" shows the electronic marker; type "02" and type "03" each pick a logo,
				// and any other type keeps the image the view already had.
				if("1".equals(selectedCard.getElecCardFlag())){			
					electronSignView.setVisibility(View.VISIBLE);			
						if("02".equals(selectedCard.getElecCardType())){
							electronSignView.setImageResource(R.drawable.wealth_electron_logo);
						}else if("03".equals(selectedCard.getElecCardType())){
							electronSignView.setImageResource(R.drawable.shortcut_electron_logo);
						}
				}else{
					electronSignView.setVisibility(View.GONE);
				}
				// Any bind type other than "01" gets the red credit styling; "01" gets the blue
				// debit styling.
				if (!"01".equals(selectedCard.getBindType())) {
					defCardLayout.setBackgroundResource(R.drawable.more_flat_bg_credit_red);
					defaultIcon.setImageResource(R.drawable.more_flat_ic_default_red);
				} else {
					defCardLayout.setBackgroundResource(R.drawable.more_flat_bg_debit_blue);
					defaultIcon.setImageResource(R.drawable.more_flat_ic_default_blue);
				}

			}
		}
	}

	// 获取卡名字(debit:借记卡,credit:信用卡)
	private String getBindTypeName(String bindType) {
		// bindType must not be null, since equals is called on it. "02" and "03" both map to the
		// credit name, and an unknown type returns this single space.
		String name = " ";
		if (bindType.equals("01")) {
			name = getString(R.string.card_debit);
		} else if (bindType.equals("02")) {
			name = getString(R.string.card_credit);
		} else if (bindType.equals("03")) {
			name = getString(R.string.card_credit);
		}
		return name;
	}

	/**
	 * 显示安全认证
	 */
	private void showSecurityCheck() {
		// The manager's selected card is cleared before the query, so an earlier selection does
		// not carry over into this screen.
		CardListManager manager = CardListManager.getInstance();
		manager.clearSelectedCard();
		manager.queryCardList(this, new DefaultCardCallback(this, manager),
				false);
	}

	@Override
	public void onClick(View v) {
		// The set-card row and the change arrow both reload the card list.
		if (v == setDefCardLayout) {
			refreshCardList();
		} else if (v == changeDefCardImage) {
			refreshCardList();
		} else if (v == contractCardButton) {// 跳转到绑卡webView
			// Opens the H5 bind-card page with no parameters; its result returns to
			// onActivityResult under bindCardRequestCode.
			ProtocolRouter.navigateWithParamsForResult(this,
					"WalletH5BindCardActivity",
					new HashMap<String, String>(), bindCardRequestCode);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == bindCardRequestCode) {
		}
	}

	private void refreshCardList() {
		if (BaseApplication.getInstance().isRefreshCardList() && !cardListLoading) {
		}
		// The card list is queried on every tap, whatever the result of the check above.
		queryCardList();
	}

	/**
	 * 刷新用户绑定的卡
	 */
	private void queryCardList() {
		// Only the customer number, bank id "BOC" and electronic-card flag "2" carry values; the
		// other filters are sent as empty strings.
		CardListInfoCriteria criteria = new CardListInfoCriteria();
		criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(this));
		criteria.setBindType("");
		criteria.setBankId("BOC");
		criteria.setDefCard("");
		criteria.setFastPay("");
		criteria.setAuthOrg("");
		criteria.setOrderType("");
		criteria.setElecCardFlag("2");
		criteria.setOrderFlag("");
		// 获取卡列表（信用卡借记卡）时对itemArray赋值
		BocApiRequests.queryCardListInfo(this, criteria, cardListCallback, true,true);
	}

	/**
	 * 设置默认借记卡
	 */
	private void setDefaultCard() {
		// Needs a non-null selectedCard; only the customer number and the card's sequence are
		// sent.
		DefaultCardSetCriteria criteria = new DefaultCardSetCriteria();
		criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(this));
		criteria.setCardSeq(selectedCard.getCardSeq());
		BocApiRequests.setDefaultCard(this, criteria, defaultSetCallback);
	}

	/**
	 * Runs when a card is picked in the popup: it stores the card, adds it to the popup, then
	 * sends the set-default request, in that order, because setDefaultCard reads selectedCard.
	 */
	class CardSelectListener implements CardChoosePopup.CardSelectListener {

		@Override
		public void onCardSelected(final int which, CardInfo cardInfo) {
			selectedCard = cardInfo;
			cardChoosePopup.addCard(selectedCard);
			setDefaultCard();
		}
	}
}
