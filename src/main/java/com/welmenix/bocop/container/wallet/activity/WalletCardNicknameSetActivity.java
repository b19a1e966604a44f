/*
 * Renames a bound card: getDataFromBefore reads the card from the "cardinfo" intent extra and
 * keeps its current name, and init pre-fills the input with that name and wires an input filter, a
 * text watcher and the click listener. A click sends the typed name with the customer number, card
 * number and card sequence to modifyCardName, and the reply goes to a CardNicknameUpdateCallback.
 * init relies on getDataFromBefore having set actName and cardInfo first.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.WalletApi;
import com.welmenix.bocop.container.wallet.bean.WalletAlias;
import com.welmenix.bocop.container.wallet.bean.WalletAliasInfo;

/**
 * 平台钱包-修改卡名
 * 
 * 
 */
public class WalletCardNicknameSetActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 输入框
	 */
	private EditText nicknameInput;
	/**
	 * 设置按钮
	 */
	Button setNicknameButton;
	/**
	 * 别名
	 */
	String actName;
	/**
	 * 正则表达式，用以限制只能使用指定字符
	 */
	String nicknamePattern = "[a-zA-Z0-9\u4e00-\u9fa5]{1,5}";
	/**
	 * Equals the upper bound of the {1,5} quantifier in nicknamePattern.
	 */
	int maxNicknameLength = 5;
	/**
	 * 输入过滤器
	 */
	private InputFilter nicknameFilter = new CardNicknameInputFilter(this);

	/**
	 * 保存别名回调
	 */
	private JsonResponseHandler<WalletAliasInfo> saveCallback =

	new CardNicknameUpdateCallback(this, WalletAliasInfo.class);

	CardInfo cardInfo;

	@Override
	public void getDataFromBefore() {
		// A missing extra leaves cardInfo null, and the next line then throws
		// NullPointerException.
		cardInfo = (CardInfo) getIntent().getSerializableExtra("cardinfo");
		actName = cardInfo.getActName();
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.wallet_activity_card_set_nickname);
	}

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.wallet_flat_account_rename_card);

		nicknameInput = (EditText) findViewById(R.id.et_input_nickname);
		setNicknameButton = (Button) findViewById(R.id.btn_set_nickname);

		// 默认填充内容
		if (null != actName && !"".equals(actName) && actName.length() < 8) {
			// Only names of 1 to 7 characters are pre-filled, and this happens before setFilters,
			// so the pre-filled text is not passed through nicknameFilter.
			nicknameInput.setText(actName);
			// The cursor goes to the end of the name but never past index 5, so a 7-character name
			// puts it at 5.
			nicknameInput.setSelection(actName.length() > 5 ? 5 : actName.length());
		}

		// 输入框内容不为空时按钮可用
		setNicknameButton.setEnabled(nicknameInput.getText().toString().length() > 0);

		// 输入过滤器
		nicknameInput.setFilters(new InputFilter[] { nicknameFilter });
		// 输入框内容变化监听类
		nicknameInput.addTextChangedListener(new CardNicknameWatcher(this));

		// 设置监听
		setNicknameButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == setNicknameButton) {
			// actName takes the typed text before the request is sent, whatever the reply turns
			// out to be.
			actName = nicknameInput.getText().toString();
			// 修改卡别名
			saveNickname(nicknameInput.getText().toString(), cardInfo);
		}
	}

	/**
	 * 保存卡别名
	 */
	private void saveNickname(String nickname, CardInfo bankCard) {
		WalletAlias walletAlias = new WalletAlias();
		walletAlias.setCustNo(SessionStore.getCurrentEasyPayUserId(this));
		walletAlias.setCardNo(bankCard.getCardNo());
		walletAlias.setCardSeq(bankCard.getCardSeq());
		walletAlias.setActName(nickname);
		// 提交修改
		WalletApi.modifyCardName(this, walletAlias, saveCallback);
	}

}
