/*
 * Collects a new payee's name, card number and opening bank, then checks the inputs before sending
 * a lookup request. The form starts with a default bank entry in mBankInfo. Tapping the bank row
 * opens TransferBanksListActivity for a result, and onActivityResult swaps in the chosen BankInfo2
 * and updates the icon and label. btnSureClick checks the inputs in order. It then either asks for
 * the bank ID of another bank through getBankIdResponse or queries the customer behind the card
 * through mCardCustInfoResponseHandler; both replies arrive in handler objects created as fields.
 */
package com.welmenix.bocop.container.activity.transfer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.cardinfo.CardCusInfoCriteria;
import com.welmenix.bocop.container.bean.contractcard.CardCusInfo;
import com.welmenix.bocop.container.bean.transfer.CommonUserInfo;
import com.welmenix.bocop.container.bean.transfer.GetTransBankIDCriteria;
import com.welmenix.bocop.container.bean.transfer.GetTransBankIDResponse;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.handler.ResponseHandler;
import com.welmenix.bocop.container.core.http.BaseHttpEngine;
import com.welmenix.bocop.container.request.CardCusInfoRequest;
import com.welmenix.bocop.container.request.transfer.BocopModule;
import com.welmenix.bocop.container.utils.StringUtils;
import com.welmenix.bocop.container.view.CardnoEditText;

import java.util.ArrayList;

/**
 * 类说明:新增联系人
 */
public class AddNewLinkmanActivity extends BaseActivity {
	private EditText etInputName;
	ImageView ivDeleteNumber;
	private Button btnSure;
	private CardnoEditText etInputNumber;
	private RelativeLayout rlOpeningBank;
	String name, cardNumber;
	/**
	 * Extra key that carries the bank label currently shown on the form to the bank list screen.
	 */
	public static final String SELECTED_BANK_NAME = "selected_bank_name";
	private TextView tvOpeningBank;
	private String cardType;
	private ImageView ivBankicon;
	private CommonUserInfo userInfo;
	private SharedPreferences spf;
	private ArrayList<CommonUserInfo> linkmans;
	/**
	 * Request code attached when the bank list is launched; onActivityResult ignores results that
	 * carry any other code.
	 */
	private static int REQUEST_CODE = 10;
	/**
	 * Each handler is built once with this activity and its response class, and is reused for
	 * every request the confirm button sends.
	 */
	private ResponseHandler<GetTransBankIDResponse> getBankIdResponse = new BankIdResponseHandler(
			this, GetTransBankIDResponse.class);
	// 获取个人卡信息客户信息查询
	private ResponseHandler<CardCusInfo> mCardCustInfoResponseHandler =

	new CardCusInfoResponseHandler(this, CardCusInfo.class);
	BankInfo2 mBankInfo;
	ImageView ivDeleteName;

	@Override
	public int getPermission() {

		return 3;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_trans_add_new_linkman);

	}

	@Override
	public void init() {
		startInject();
		getTitlebarView().setTitle(R.string.add_contacts);
		userInfo = new CommonUserInfo();
		// Mode 0 is Context.MODE_PRIVATE, so only this app can read the preference file.
		spf = getSharedPreferences("CommonUserInfoList", 0);
		// Default selection before the user picks a bank: the name from R.string.boc, an empty
		// seqno and the matching logo, so getBankID has a seqno to send even if no bank was
		// chosen.
		mBankInfo = new BankInfo2();
		mBankInfo.setName(getString(R.string.boc));
		mBankInfo.setSeqno("");
		mBankInfo.setIcon(R.drawable.icon_logo_zhonghang);
	}

	@Override
	public void setEventListener() {
		etInputName.addTextChangedListener(new NameTextWatcher(this));

		etInputNumber.addTextChangedListener(new CardNumberTextWatcher(this));
	}

	public void ivDeleteNameClick(View v) {
		etInputName.setText("");
	}

	public void ivDeleteNumberClick(View v) {
		etInputNumber.setText("");
	}

	public void rlOpeningBankClick(View v) {
		Intent mIntent = new Intent(this, TransferBanksListActivity.class);
		mIntent.putExtra(SELECTED_BANK_NAME, tvOpeningBank.getText().toString());
		startActivityForResult(mIntent, REQUEST_CODE);
	}

	public void btnSureClick(View v) {
		name = etInputName.getText().toString();
		// Spaces are stripped before validation, so "1234 5678 9012 3" counts as 13 digits and
		// passes the length check, while 12 digits would show the error toast.
		cardNumber = etInputNumber.getText().toString();
		cardNumber = StringUtils.removeSpaces(cardNumber);
		String seqno = tvOpeningBank.getText().toString();

		// The checks run in order, and each failure shows a toast and returns, so only the first
		// problem is reported and no request is sent.
		if (StringUtils.isEmpty(name)) {
			String showMsg = "请输入客户姓名";
			showShortToast(showMsg);
			return;
		}
		if (StringUtils.isEmpty(cardNumber)) {
			String showMsg = "请输入银行卡号";
			showShortToast(showMsg);
			return;
		}
		if (cardNumber.length() < 13) {
			String showMsg = "无效卡号！卡号必须在13到19位之间";
			showShortToast(showMsg);
			return;
		}
		if (StringUtils.isEmpty(seqno)) {
			String showMsg = "开户行不能为空";
			showShortToast(showMsg);
			return;
		}
		// The branch is chosen by the visible bank label, not by mBankInfo. Only a label equal to
		// this literal goes straight to the card check; any other bank first needs its bank ID.
		if (!"中国银行".equals(seqno)) {// 非中银
			getBankID();
		} else {
			checkNameAndCard(cardNumber);
		}
	}

	/**
	 * 获取开户行ID
	 * */
	private void getBankID() {
		GetTransBankIDCriteria mCriteria = new GetTransBankIDCriteria();
		// The seqno comes from the last bank chosen in onActivityResult, or from the empty default
		// set in init.
		mCriteria.setSeqno(mBankInfo.getSeqno());
		BocopModule.query(this, mCriteria, getBankIdResponse);
	}

	/**
	 * 中银的就直接查询姓名和卡号
	 * */
	private void checkNameAndCard(String cardNumber) {
		CardCusInfoCriteria mCriteria = new CardCusInfoCriteria();
		mCriteria.setUserid(BaseHttpEngine.getUserId(this));
		mCriteria.setCardno(cardNumber);
		mCriteria.setPriority("02");
		CardCusInfoRequest.send(this, mCriteria, mCardCustInfoResponseHandler);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or a missing intent leaves the previous bank and label unchanged.
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
			mBankInfo = (BankInfo2) data.getSerializableExtra("selected_bank_info");
			// The icon view is made visible only here, once a bank has been chosen.
			ivBankicon.setVisibility(View.VISIBLE);
			ivBankicon.setImageResource(mBankInfo.getIcon());
			tvOpeningBank.setText(mBankInfo.getName());
		}
	}

}
