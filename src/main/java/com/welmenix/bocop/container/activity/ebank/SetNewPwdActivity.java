/*
 * Shows the screen for setting a new password, using two secure password boxes for the new
 * password and its repeat. It reads the stored mobile number and displays it masked, with a
 * coloured span. It asks the server for a random value when data is initialised. Before the next
 * step it checks that both entries are at least 8 characters long. Response handlers built with
 * this activity receive the random-value, password-check and login results.
 */
package com.welmenix.bocop.container.activity.ebank;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cfca.mobile.sip.SipResult;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.bean.pwdmanager.PwdCheckAndUpdateResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.view.oauth.BocopSipBox;
import com.welmenix.bocop.base.widget.PhoneNumberUtils;
import com.dratania.ofa.utils.SharedPreferenceUtils;
import com.dratania.ofa.utils.StringUtils;

/**
 * 设置新密码，本页面密码输入之前分别需要获取两个随机数<单次和重复>
 *
 */
public class SetNewPwdActivity extends BaseActivity{

	private LinearLayout mainLayout;

	private TextView tvText;
	BocopSipBox sboxNewPwd, sboxRepeatPwd;
	private Button btnNextStep;

	String mPhoneNumber;
	/**
	 * Random key kept on the activity alongside the two random ids and the secure-input results of
	 * the boxes.
	 */
	String mRandomKey = "RANDOM_KEY_PLACEHOLDER";
	String mNewRandomId, mRepeatRandomId;
	SipResult mNewSipResult, mRepeatSipResult;
	
	private String  newPassword;

    /**
     * Handler for the random value requested in initData; the repeat-box handler below is a
     * separate instance of another class.
     */
    JsonResponseHandler<RandomResponse> mRandomResponseHandler = new RandomResponseHandler(this, RandomResponse.class);

    JsonResponseHandler<RandomResponse> mRepeatPwdRandomResponseHandler = new RepeatRandomResponseHandler(this, RandomResponse.class);

    JsonResponseHandler<PwdCheckAndUpdateResponse> mPwdCheckResponseHandler = new PwdCheckResponseHandler(this, PwdCheckAndUpdateResponse.class);

    JsonResponseHandler<OAuthResponseInfo> ebankResponseHandler = new EbankLoginResponseHandler(this, OAuthResponseInfo.class);
	
	@Override
	public int getPermission() {
		return 0;
	}
	
	@Override
	public void getDataFromBefore() {
		super.getDataFromBefore();
		// Reads key "mobile" from preference file "spInfo"; an empty or missing value makes
		// setData return without touching the phone text.
		mPhoneNumber = SharedPreferenceUtils.getStringValueFromSP("spInfo", "mobile");
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_ebank_set_pwd);
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.set_newpwd);
		mainLayout = (LinearLayout) findViewById(R.id.main_layout);
		tvText = (TextView) findViewById(R.id.tv_text_phone);
		sboxNewPwd = (BocopSipBox) findViewById(R.id.sbox_new_password);
		sboxRepeatPwd = (BocopSipBox) findViewById(R.id.sbox_repeat_password);
		
		btnNextStep = (Button) findViewById(R.id.btn_nextstep);
	}
	
	@Override
	public void initData(){
		// Both boxes anchor to the main layout, so init must have run first or these fields are
		// still null.
		sboxNewPwd.setAnchorView(mainLayout);
		sboxRepeatPwd.setAnchorView(mainLayout);
		// Requests the random value with mRandomResponseHandler; the final flag is passed through
		// as given.
		BocApiRequests.getRandomResult(this, mRandomResponseHandler, true);
	}

	@Override
	public void setData() {
		if (StringUtils.isEmpty(mPhoneNumber)) {
			return;
		}
		String phoneText = getString(R.string.ebank_setpwd_text, PhoneNumberUtils.maskPhone(mPhoneNumber));
		SpannableStringBuilder phoneSpan = new SpannableStringBuilder(phoneText);
		ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.flat_default_text_red_dark));
		// Colours characters 11 to 21 of the formatted text; the text must reach at least 22
		// characters, since setSpan rejects an end past the text length, and EXCLUSIVE_INCLUSIVE
		// lets text inserted at the end join the span.
		phoneSpan.setSpan(blueSpan, 11, 22, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		tvText.setText(phoneSpan);
	}

	@Override
	public void setEventListener() {
		btnNextStep.setOnClickListener(new NextStepClickListener(this));
	}

	/**
	 * 校验输入信息的合法性
	 */
	final boolean validateinput() {
		// Stores the new password in a field as a side effect. Length is checked on the trimmed
		// text, so "  abc1234 " trims to 7 characters and fails. The first box that fails shows
		// the toast, and the second box is not checked.
		boolean validateFlag = false;
		newPassword = sboxNewPwd.getText().toString();
		String newRepPassword = sboxRepeatPwd.getText().toString();
		// 校验两次输入的密码至少8位
		if (newPassword.trim().length() < 8) {
			showShortToast(R.string.pwd_confirm_error_8);
		} else if (newRepPassword.trim().length() < 8) {
			showShortToast(R.string.pwd_confirm_error_8);
		} else{
			validateFlag = true;
		}
		return validateFlag;
	}
}
