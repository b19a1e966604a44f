/*
 * Login screen for the case where several easy-pay accounts are linked. The intent extra
 * easypay_users lists them as entries split by "|", each in the form "username,phone". initData
 * masks that list into a highlighted prompt, and checkLoginInfo validates the typed name and
 * password against it. A passing check requests a random value for the password box through
 * randomResponse. Name input is filtered by NameInputFilter and both fields are watched for
 * changes. showConflictDialog shows a confirm-only dialog handled by ConflictDialogOkListener.
 */
package com.welmenix.bocop.container.activity.ebank;

import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.view.dialog.MessageDialog;
import com.welmenix.bocop.base.view.oauth.BocopSipBox;
import com.welmenix.bocop.base.widget.PhoneNumberUtils;
import com.dratania.ofa.utils.StringUtils;

public class ConflictEasyPayLoginActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout mainLayout;
	private TextView mTvPromptInfo;
	private EditText mEtName;
	BocopSipBox mEtPassword;
	private Button mBtnLogin;
	ImageButton mIbClearName;
	ImageButton mIbClearPassword;

	private String strLoginPassword;
	String strLoginUserName;
	String mUsernameAndPhones;

	String mMobile;

	/**
	 * 用户名输入框的过滤器
	 */
	private InputFilter nameFilter = new NameInputFilter(this);

	private JsonResponseHandler<RandomResponse> randomResponse = new RandomResponseListener(this, RandomResponse.class);// 获得密码控件随机值的接口回调
	JsonResponseHandler<OAuthResponseInfo> loginResponseHandler = new LoginResponseListener(this,
			OAuthResponseInfo.class);// 登陆接口回调

	// 用户名的正则表达式：数字、字母及_@-.，6-50位
	private String username_regex = "[A-Za-z0-9_@\\-\\.]{6,50}";
	/**
	 * Same character set as username_regex, but any length from 1 to 50.
	 */
	String username_filter = "[A-Za-z0-9_@\\-\\.]{1,50}";

	int maxLenght = 50;

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_ebank_conflict_easypay_login);
	}

	@Override
	public void init() {
		mainLayout = (LinearLayout) findViewById(R.id.main_layout);
		mTvPromptInfo = (TextView) findViewById(R.id.tv_easypay_login);
		mEtName = (EditText) findViewById(R.id.et_name);
		mEtPassword = (BocopSipBox) findViewById(R.id.et_password);
		mBtnLogin = (Button) findViewById(R.id.btn_login);
		mIbClearName = (ImageButton) findViewById(R.id.ib_clear_name);
		mIbClearPassword = (ImageButton) findViewById(R.id.ib_clear_password);
	}

	@Override
	public void getDataFromBefore() {
		// Must be non-null, because initData and checkLoginInfo call methods on it directly.
		mUsernameAndPhones = getIntent().getStringExtra("easypay_users");
	}

	@Override
	public void initData() {
		getTitlebarView().setTitle(R.string.conflict_easypay_login_title);
		mEtPassword.setAnchorView(mainLayout);
		String str_users = changeNameMiddleToStar(mUsernameAndPhones);
		String strInfo = String.format(getResources().getString(R.string.conflict_easypay_users_info), str_users);
		SpannableStringBuilder builder = new SpannableStringBuilder(strInfo);
		ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.flat_default_text_red_light));
		// The colored span starts at index 20 of the formatted text and covers the masked list
		// plus four more characters; with a 10-character list it covers indices 20 through 33.
		builder.setSpan(redSpan, 20, 20 + str_users.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTvPromptInfo.setText(builder);
	}

	@Override
	public void setEventListener() {
		mBtnLogin.setOnClickListener(this);
		mIbClearName.setOnClickListener(this);
		mIbClearPassword.setOnClickListener(this);
		mEtName.setFilters(new InputFilter[] { nameFilter });
		mEtName.addTextChangedListener(new NameTextWatcher(this));
		mEtPassword.addTextChangedListener(new PasswordTextWatcher(ConflictEasyPayLoginActivity.this));
	}

	/**
	 * 将各用户名及手机号的中间部分以星号代替，拼接为提示文字
	 */
	private String changeNameMiddleToStar(String names) {
		// Each entry is split at its first comma: the part before it is the user name and
		// everything after it is the phone. For an entry with no comma, indexOf returns -1, so the
		// whole entry is taken as the phone.
		String[] users = names.split("\\|");
		String str_user = "";
		for (int i = 0; i < users.length; i++) {
			String username = users[i].split(",")[0];
			String phone_number = users[i].substring(users[i].indexOf(",") + 1);
			str_user = str_user + EbankMask.maskAccount(username) + "(" + PhoneNumberUtils.maskPhone(phone_number) + ")、";
			// Removes an empty "()" pair, which appears whenever maskPhone returns an empty string
			// for an entry.
			str_user = str_user.replace("()", "");
		}
		// Replaces the trailing "、" of the last entry with "，". The loop always appends at least
		// once, because split returns at least one element, so the string is never empty here.
		str_user = str_user.substring(0, str_user.length() - 1) + "，";
		System.out.println(str_user);
		return str_user;

	}

	/**
	 * Returns the second comma field of the first entry whose user name equals name exactly. For
	 * names "a,1|b" it gives "1" for "a", and "" for "b" or for any name not listed.
	 */
	final String getPhoneFromName(String names, String name) {
		String[] users = names.split("\\|");
		String phone_number = "";
		for (int i = 0; i < users.length; i++) {
			String username = users[i].split(",")[0];
			if (name.equals(username)) {
				phone_number = users[i].split(",").length == 1 ? "" : users[i].split(",")[1];
				break;
			}
		}
		return phone_number;
	}

	/**
	 * 对登陆中的用户名登陆密码进行有效性检查
	 * 
	 * @return 验证通过，true；不通过，false
	 */
	private boolean checkLoginInfo() {
		strLoginUserName = mEtName.getText().toString();
		strLoginPassword = mEtPassword.getText().toString();
		String errorMsg = null;
		// The checks run in order and only the first failing rule sets errorMsg, so the user sees
		// one message at a time.
		if (StringUtils.isEmpty(strLoginUserName)) {
			errorMsg = getString(R.string.errorMsgUser);
		} else if (strLoginUserName.trim().length() < 6) {
			errorMsg = getString(R.string.errorMinUserText);
		} else if (!mUsernameAndPhones.contains(strLoginUserName)) {
			errorMsg = getString(R.string.tips_input_easypay);
		} else if (!strLoginUserName.matches(username_regex)) {
			errorMsg = getString(R.string.login_username_format_error);
		} else if (StringUtils.isEmpty(strLoginPassword)) {
			errorMsg = getString(R.string.errorMsgPwd);
		} else if (strLoginPassword.trim().length() < 6) {
			errorMsg = getString(R.string.errorMinPwdText);
		}

		boolean isVaild = true;

		if (!TextUtils.isEmpty(errorMsg)) {
			isVaild = false;
			showShortToast(errorMsg);
		}
		return isVaild;
	}

	@Override
	public void onClick(View v) {
		if (v == mBtnLogin) {
			if (checkLoginInfo()) {
				// Only a valid form leads to the random-value request, whose reply is handled by
				// randomResponse.
				BocApiRequests.getRandomResult(this, randomResponse, false);
			}
		} else if (v == mIbClearName) {
			mEtName.setText("");
		} else if (v == mIbClearPassword) {
			mEtPassword.clearText();
		}

	}

	final void showConflictDialog() {
		final MessageDialog builder = new MessageDialog(this, getString(R.string.bind_phone_conflict_title),
				getString(R.string.bind_phone_conflict_tips));
		builder.showConfirmOnly();
		// The dialog is not cancelable and shows only a confirm button, so it closes only through
		// the OK button's listener.
		builder.setCancelable(false);
		builder.setConfirmButtonResId(new ConflictDialogOkListener(ConflictEasyPayLoginActivity.this), R.string.dialog_ok_message);
		builder.show();
	}

}
