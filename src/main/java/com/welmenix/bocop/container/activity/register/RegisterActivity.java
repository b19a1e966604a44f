/*
 * First screen of direct-channel registration, collecting a user id, a password, its confirmation
 * and acceptance of the protocol. The Next button is enabled only while all three fields are
 * non-empty and the protocol is accepted. Tapping Next validates the input locally and then asks
 * the server whether the user id is unique. queryUnLoginPwdSafeLevel sends the encrypted password
 * for a strength rating, and showPwdSafeLevel turns that rating into an icon. When a later screen
 * returns RESULT_OK, this screen passes RESULT_OK back and finishes.
 */
package com.welmenix.bocop.container.activity.register;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cfca.mobile.sip.SipResult;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.activity.register.RegisterProtocolActivity;
import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.bean.pwdmanager.PwdSafeLevelCriteria;
import com.welmenix.bocop.base.bean.pwdmanager.PwdSafeLevelResponse;
import com.welmenix.bocop.base.bean.user.UserInfoCriteria;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.view.oauth.BocopSipBox;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.oauth.QueryUseridInfo;
import com.dratania.ofa.utils.StringUtils;

/**
 * 直渠道注册
 * 
 * 
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	private static final String MSGCODE_M301 = "M301";
	BocopSipBox etPassword;
	BocopSipBox etPasswordConfirm;
	EditText etUserId;
	private ImageView ivCheckable;
	/** 密码安全级别说明 */
	ImageView ivPasswordRule;
	/** 清除按钮 */
	ImageView ivClearUserId;
	ImageView ivClearPassword;
	ImageView ivClearPasswordConfirm;
	private Button btnRegisterNext;
	private LinearLayout llProtocol;
	private LinearLayout llRegisterBasic;
	private TextView tvProtocolJump;
	/**
	 * Starts true, so until the protocol row is tapped, Next needs only the three fields filled.
	 */
	boolean isAcceptProtocol = true;
	/**
	 * 用户名输入正则
	 */
	public final static String USERNAME_REGEX = "[A-Za-z0-9_]{6,20}";
	/**
	 * All-digit or all-underscore names match these and are rejected as a type error before the
	 * format check. Example: "123456" gives a type error, "ab" a format error, and "user_01"
	 * passes.
	 */
	public final static String USERNAME_ERROR_NUM_REGEX = "[0-9]{6,20}";
	public final static String USERNAME_ERROR_REGEX = "[_]{6,20}";
	String username;
	/**
	 * queryUnLoginPwdSafeLevel reads mSipResult and mRandomId, so both must hold values from the
	 * same random request before it is called.
	 */
	String mRandomId;
	String mRepeatRandomId;
	SipResult mSipResult;
	SipResult mRepeatSipResult;
	boolean flag = false;

	/**
	 * Receives the server's answer to the user-id uniqueness check sent from onClick.
	 */
	private JsonResponseHandler<QueryUseridInfo> mVerifyUseridUniqueResponseHandler = new VerifyUseridHandler(this, QueryUseridInfo.class);

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_register_basic_info);
	}

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.register);
		llRegisterBasic = (LinearLayout) findViewById(R.id.ll_register_basic);
		etUserId = (EditText) findViewById(R.id.et_user_id);
		etPassword = (BocopSipBox) findViewById(R.id.et_password);
		etPasswordConfirm = (BocopSipBox) findViewById(R.id.et_password_confirm);
		btnRegisterNext = (Button) findViewById(R.id.btn_register_next);
		ivClearUserId = (ImageView) findViewById(R.id.iv_clear_user_id);
		ivClearPassword = (ImageView) findViewById(R.id.iv_clear_password);
		ivPasswordRule = (ImageView) findViewById(R.id.iv_password_rule);
		ivClearPasswordConfirm = (ImageView) findViewById(R.id.iv_clear_password_confirm);
		llProtocol = (LinearLayout) findViewById(R.id.ll_protocol);
		ivCheckable = (ImageView) findViewById(R.id.iv_checkable);
		tvProtocolJump = (TextView) findViewById(R.id.tv_protocol_jump);
	}

	@Override
	public void setEventListener() {
		// 事件监听
		checkRegisterBtnEnable(etUserId.getText().toString(), etPassword
				.getText().toString(), etPasswordConfirm.getText().toString(),
				isAcceptProtocol);
		etUserId.addTextChangedListener(new UserIdTextWatcher(this));
		etUserId.setOnFocusChangeListener(new UserIdFocusListener(this));
		etPassword.addTextChangedListener(new PasswordTextWatcher(this));
		etPassword.setOnFocusChangeListener(new PasswordFocusListener(this));
		etPasswordConfirm
				.addTextChangedListener(new ConfirmPasswordTextWatcher(this));
		ivClearUserId.setOnClickListener(this);
		ivClearPassword.setOnClickListener(this);
		ivClearPasswordConfirm.setOnClickListener(this);
		btnRegisterNext.setOnClickListener(this);
		llProtocol.setOnClickListener(this);
		tvProtocolJump.setOnClickListener(this);
		// Tapping the password box also counts as a click, so onClick can swap the clear and rule
		// icons.
		this.etPassword.setOnClickListener(this);
	}

	@Override
	public void initData() {

		// Both secure boxes enforce a minimum of 8 characters; validateInput also caps the length
		// at 15.
		etPassword.setPasswordMinLength(8);
		etPasswordConfirm.setPasswordMinLength(8);
		// Anchors both secure keyboards to the form layout.
		etPassword.setAnchorView(llRegisterBasic);
		etPasswordConfirm.setAnchorView(llRegisterBasic);
	}

	/**
	 * 注册下一步按钮可用性检查
	 * 
	 * @param username
	 * @param password
	 * @param confirmPassword
	 * @param checked
	 */
	final void checkRegisterBtnEnable(String username, String password,
			String confirmPassword, boolean checked) {
		// Tests only for emptiness. Format and length are checked in validateInput when Next is
		// tapped, so a two-letter name still enables the button.
		if (!StringUtils.isEmpty(username) && !StringUtils.isEmpty(password)
				&& !StringUtils.isEmpty(confirmPassword) && checked) {
			btnRegisterNext.setEnabled(true);
		} else {
			btnRegisterNext.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == ivClearUserId) {
			etUserId.setText("");
		} else if (v == ivClearPassword) {
			// The strength icon described the cleared password, so it is hidden along with the
			// text.
			etPassword.clearText();
			ivPasswordRule.setVisibility(View.GONE);
		}else if (v == ivClearPasswordConfirm) {
			etPasswordConfirm.clearText();
		} else if (v == llProtocol) {
			// Toggles acceptance, swaps the checkbox image and re-evaluates the button with the
			// new value.
			isAcceptProtocol = !isAcceptProtocol;
			ivCheckable
					.setImageDrawable(isAcceptProtocol ? getResources()
							.getDrawable(R.drawable.ic_check_selected)
							: getResources().getDrawable(
									R.drawable.ic_check_default));
			checkRegisterBtnEnable(etUserId.getText().toString(), etPassword
					.getText().toString(), etPasswordConfirm.getText()
					.toString(), isAcceptProtocol);
		} else if (v == tvProtocolJump) {
			startActivity(new Intent(this, RegisterProtocolActivity.class));
		} else if (v == btnRegisterNext) {

			// validateInput also stores the trimmed name in username, which the uniqueness request
			// on the next lines sends.
			if (!validateInput()) {
				return;
			}
			flag = false;
			 BocApiRequests.verifyUseridUnique(this, new UserInfoCriteria(username), mVerifyUseridUniqueResponseHandler, true);
		}else if(v==etPassword){
			// These icons are set opposite to showPwdSafeLevel: a tap shows the clear icon and
			// hides the rating.
			ivClearPassword.setVisibility(View.VISIBLE);
			ivPasswordRule.setVisibility(View.GONE);
		}
	}

	/*================================================
	 * method name : RegisterActivity.validateInput
	 * description : 验证用户名
	 ================================================*/
	private boolean validateInput() {
		// Values are trimmed for the checks only, so "user01 " validates as "user01" while the
		// field text stays unchanged.
		username = etUserId.getText().toString().trim();
		String password = etPassword.getText().toString().trim();
		String confirmPassword = etPasswordConfirm.getText().toString().trim();
		String errorMsg = null;
		// The checks run in order and the first failure sets the message. Each password must be 8
		// to 15 characters, so lengths of 7 or 16 give errorPWD.
		if (username.matches(USERNAME_ERROR_REGEX)
				|| username.matches(USERNAME_ERROR_NUM_REGEX)) {
			errorMsg = getString(R.string.register_username_type_error);
		} else if (!username.matches(USERNAME_REGEX)) {
			errorMsg = getString(R.string.register_username_format_error);
		}
		else if (password.length() < 8 || password.length() > 15) {
			errorMsg = getString(R.string.errorPWD);
		} else if (confirmPassword.length() < 8
				|| confirmPassword.length() > 15) {
			errorMsg = getString(R.string.errorPWD);
		} else if (password.length() != confirmPassword.length()) {
			errorMsg = getString(R.string.errorPWD2);
		}
		// A message means a check failed: it is shown as a long toast and no request is sent.
		if (!StringUtils.isEmpty(errorMsg)) {
			showLongToast(errorMsg);
			return false;
		} else {
			return true;
		}
	}

	JsonResponseHandler<RandomResponse> mRandomResponseHandler = new RandomHandler(this, RandomResponse.class);
	JsonResponseHandler<RandomResponse> mRepeatRandomResponseHandler = new RepeatRandomHandler(this, RandomResponse.class);
	JsonResponseHandler<ResultOnlyResponse> mCheckPwdResponseHandler = new CheckPwdHandler(this, ResultOnlyResponse.class);

	/*================================================
	 * 	 * 后续界面返回成功时，结束注册界面
	 ================================================*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code counts. A later screen returning RESULT_OK closes this one and passes
		// RESULT_OK up, so the registration screens close back to the caller.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}
	
	
	/*================================================
	 * method name : RegisterActivity.queryUnLoginPwdSafeLevel
	 * params : 
	 * description : 查询密码强度
	 ================================================*/
	private JsonResponseHandler<PwdSafeLevelResponse> pwdSafeLevelHandler = new PwdSafeLevelHandler(this, PwdSafeLevelResponse.class);
	/**
	 * Sends the encrypted password and random from mSipResult with mRandomId; the reply goes to
	 * pwdSafeLevelHandler.
	 */
	final void queryUnLoginPwdSafeLevel(){
		PwdSafeLevelCriteria criteria = new PwdSafeLevelCriteria();
		criteria.setUsrnewpwd(mSipResult.getEncryptPassword());
		criteria.setRandomen(mSipResult.getEncryptRandomNum());
		criteria.setRandomid(mRandomId);
		criteria.setEnctyp("0");
		BocApiRequests.queryUnLoginPwdSafeLevel(this, criteria, pwdSafeLevelHandler);
	}
	
	
	/*================================================
	  * method name : RegisterActivity.showPwdSafeLevel
	  * params : 
	  * description : 显示密码强度
	 ================================================*/
	final void showPwdSafeLevel(String level){
		// "1", "2" and "3" map to the weak, mid and strong icons; any other value, including null,
		// gets the tip icon.
		if("1".equals(level)){
			ivPasswordRule.setBackgroundResource(R.drawable.password_weak_icon);
		}else if("2".equals(level)){
			ivPasswordRule.setBackgroundResource(R.drawable.password_mid_icon);
		}else if("3".equals(level)){
			ivPasswordRule.setBackgroundResource(R.drawable.password_strong_icon);
		}else{
			ivPasswordRule.setBackgroundResource(R.drawable.password_tip_icon);
		}
		// The rating icon is shown whatever the level, and the clear icon is hidden.
		ivPasswordRule.setVisibility(View.VISIBLE);
		ivClearPassword.setVisibility(View.GONE);
	}
}
