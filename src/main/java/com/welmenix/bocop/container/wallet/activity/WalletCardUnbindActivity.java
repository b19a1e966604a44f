/*
 * Unbinds a card: the card comes from the "cardinfo" intent extra, and a click on the unbind
 * button shows a confirmation dialog whose CardUnbindConfirmListener holds this activity.
 * unbindCard sends the card sequence, customer number, client id and fixed flags to
 * WalletApi.unbindCard, with the reply going to a CardUnbindQueryCallback. showBlockingDialog
 * shows an UnbindDialog carrying the unbind and connection flags.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.view.View;
import android.widget.Button;

import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.WalletApi;
import com.welmenix.bocop.container.wallet.bean.WalletCardUnbindCriteria;
import com.welmenix.bocop.container.wallet.bean.WalletDelUsrCardInfoResponse;
import com.welmenix.bocop.container.wallet.dialog.UnbindDialog;

/**
 * 平台钱包-卡解绑初始化界面
 * 
 * 
 */
public class WalletCardUnbindActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 解绑按钮
	 */
	private Button unbindButton;

	/**
	 * 初始化确认框
	 */
	boolean confirmShown = false;

	/**
	 * 解绑成功
	 */
	boolean unbindSucceeded = false;

	/**
	 * 已发起解绑请求
	 */
	boolean unbindRequested = false;

	/**
	 * 卡信息
	 */
	CardInfo cardInfo;

	/**
	 * 解绑回调
	 */
	private JsonResponseHandler<WalletDelUsrCardInfoResponse> unbindCallback = new CardUnbindQueryCallback(this,
			WalletDelUsrCardInfoResponse.class);

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void getDataFromBefore() {
		cardInfo = (CardInfo) getIntent().getSerializableExtra("cardinfo");
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.walllet_activity_card_unbind);
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.wallet_flat_account_remove_card);

		unbindButton = (Button) findViewById(R.id.btn_unbind);

		// 设置监听
		unbindButton.setOnClickListener(this);
	}

	/**
	 * Only unbindButton is given this listener here, so the clicked view is not checked before the
	 * dialog is shown.
	 */
	@Override
	public void onClick(View v) {
		// 显示对话框
		DialogFactory.createDialog(this, R.string.wallet_more_unbind_card,
				R.string.wallet_more_ask_unbind_card_message, new CardUnbindConfirmListener(this)).show();
	}

	/**
	 * Uses the card passed in rather than the cardInfo field; a null card throws
	 * NullPointerException at the next line.
	 */
	final void unbindCard(CardInfo cardInfo) {
		WalletCardUnbindCriteria criteria = new WalletCardUnbindCriteria();
		criteria.setCardSeq(cardInfo.getCardSeq());
		criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(this));
		criteria.setClientId(ServerConfig.containerAppId);
		criteria.setChannelFlag("01");
		criteria.setSystemFlag("01");
		WalletApi.unbindCard(this, criteria, unbindCallback);
	}

	/**
	 * 显示遮盖对话框
	 */
	final void showBlockingDialog(boolean licaiConnected, boolean itemsConnected, boolean unbindSucceeded) {
		// The argument order differs from this method's own: UnbindDialog takes unbindSucceeded
		// second, then licaiConnected and itemsConnected, so swapping them here would misplace the
		// flags.
		UnbindDialog unbindDialog = new UnbindDialog(this, unbindSucceeded, licaiConnected, itemsConnected);
		unbindDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// Together with setCancelable(false), neither a touch outside the dialog nor the back key
		// dismisses it.
		unbindDialog.setCanceledOnTouchOutside(false);
		unbindDialog.setCancelable(false);
		unbindDialog.show();
	}
}
