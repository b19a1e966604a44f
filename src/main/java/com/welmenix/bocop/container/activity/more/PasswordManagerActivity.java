/*
 * Collects the old, new and repeated passwords in three secure input boxes and runs a chain of
 * requests to change the mobile banking password. The save button is enabled only while all three
 * boxes hold text. btnSaveClick checks the lengths, sets isCheckSave and fetches a random value
 * for the old password. Each random-value handler encrypts one box with the returned random,
 * stores the SipResult and its random id, and starts the next step: old random, then auth query,
 * then new random, then repeat random. The shared isCheckSave flag tells the auth handler whether
 * to continue this chain or to query password strength, whose result picks the rule icon next to
 * the new password.
 */
package com.welmenix.bocop.container.activity.more;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cfca.mobile.sip.SipResult;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.more.pwdmanager.PwdCheckAndUpdateResponse;
import com.welmenix.bocop.container.bean.more.pwdmanager.PwdSafeLevelCriteria;
import com.welmenix.bocop.container.bean.more.pwdmanager.PwdSafeLevelResponse;
import com.welmenix.bocop.container.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.container.bean.oauth.RandomResponse;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.http.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.request.PasswordVerifier;
import com.welmenix.bocop.container.utils.StringUtils;
import com.welmenix.bocop.container.view.BocopSipBox;
import com.dratania.ofa.log.Logger;

/**
 * 修改手机银行密码
 */
public class PasswordManagerActivity extends BaseActivity {
	
		@Override
		public int getPermission() {
			return 1;
		}

		@Override
		public void setLayout() {
			setTitleContentView(R.layout.activity_more_password_manager);
		}
		

	// layout view
	BocopSipBox sboxOldPassword;
	
	BocopSipBox sboxNewPassword;
	

	BocopSipBox sboxRepeatPassword;

	SipResult mOldSipResult;

	SipResult mNewSipResult;

	SipResult  mRepeatSipResult;

	String mOldRandomId;
	
	String mUserId;

	String mNewRandomId;

	String mRepeatRandomId;

	String mRandomKey = "qGIPr75Kz7KUL73ZyKQNlw==";
	ImageView ivPasswordRule;

	@Override
	public void init() {
		startInject();
		getTitlebarView().setTitle(R.string.password_manager);
		mUserId  = UserIdProvider.getUserId(this);
		// The shared loading dialog gets a saving title, and the back key cannot dismiss it.
		getLoadingDialog().setTitle("正在保存...");
		getLoadingDialog().setCancelable(false);

		sboxOldPassword.setAnchorView(mainLayout);
		sboxNewPassword.setAnchorView(mainLayout);
		sboxRepeatPassword.setAnchorView(mainLayout);
		sboxNewPassword.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Any edit hides the icon, so a strength result shown for an earlier value never
				// stays beside changed text.
				ivPasswordRule.setVisibility(View.GONE);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		sboxNewPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The icon follows focus: it is shown while the new-password box has focus and
				// hidden when focus leaves. A click shows it again.
				if(hasFocus){
				ivPasswordRule.setVisibility(View.VISIBLE);
				}else{
					ivPasswordRule.setVisibility(View.GONE);
				}
				
			}
		});
		sboxNewPassword.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ivPasswordRule.setVisibility(View.VISIBLE);
			}
		});
		
	}
	@Override
	public void setEventListener() {
		// A minimum of 8 matches the lower bound that validateinput enforces for the new and
		// repeated passwords.
		sboxNewPassword.setPasswordMinLength(8);
		sboxRepeatPassword.setPasswordMinLength(8);
		// Each watcher re-checks all three boxes, not just its own, because the save button
		// depends on all of them.
		sboxOldPassword.addTextChangedListener(mOldPWDTextWatcher);
        sboxNewPassword.addTextChangedListener(mNewPWDTextWatcher);
        sboxRepeatPassword.addTextChangedListener(mRepeatPWDTextWatcher);
	}
	

	private TextWatcher mOldPWDTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			checkSaveBtnEnable(sboxOldPassword.getText().toString(), sboxNewPassword.getText().toString(), sboxRepeatPassword.getText().toString());
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	private TextWatcher mNewPWDTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		
			String newPwd = sboxNewPassword.getText().toString();
			checkSaveBtnEnable(sboxOldPassword.getText().toString(), newPwd, sboxRepeatPassword.getText().toString());
			// For example, a 10-character entry sets the flag, while a 7- or 16-character entry
			// clears it. The range matches the new-password check in validateinput.
			if (newPwd.length() >= 8 && newPwd.length()<=15) {
				isToQueryLevelFlag = true;
			} else {
				isToQueryLevelFlag = false;
			}
			
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	private TextWatcher mRepeatPWDTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			String repeatPwd = sboxRepeatPassword.getText().toString();
			checkSaveBtnEnable(sboxOldPassword.getText().toString(), sboxNewPassword.getText().toString(), repeatPwd);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};
	/**
	 * 安全键盘对齐布局
	 */
	private LinearLayout mainLayout;
	private static final int NUM = 15;
	/**
	 * 新密码长度在8到15位之间时需要查询密码强度
	 */
	boolean isToQueryLevelFlag = false;
	/**
	 * Set to true on a save click and not reset in this class. While it is false, the auth handler
	 * goes to the strength query, and pwdSafeLevelHandler toasts failures.
	 */
	boolean isCheckSave = false;
	final void checkSaveBtnEnable(String oldPwd, String newPwd, String repeatPwd) {
		// Any box without text disables save; lengths are checked only later, in validateinput.
		if (!StringUtils.hasText(oldPwd) || !StringUtils.hasText(newPwd)|| !StringUtils.hasText(repeatPwd)) {
			btnSave.setEnabled(false);
		} else {
			btnSave.setEnabled(true);
		}
	}


	private Button btnSave;
	/**
	 * 保存：校验输入后先获取旧密码随机数
	 * @param view
	 */
	public void btnSaveClick(View view) {
            if(validateinput()){
                //开始做密码更新
                //1、获取旧密码随机数
                isCheckSave = true;
                PasswordVerifier.queryRandom(PasswordManagerActivity.this,mOldPwdRandomResponseHandler);
                Logger.d("Logger", "开始获取随机数");
            }
	}
	private boolean validateinput(){
        boolean valid = false;
        // All keyboards are hidden on every call, even when validation then fails.
        sboxNewPassword.hideSecurityKeyBoard();
        sboxOldPassword.hideSecurityKeyBoard();
        sboxRepeatPassword.hideSecurityKeyBoard();
        
        String oldPwd = sboxOldPassword.getText().toString();
        String newPwd = sboxNewPassword.getText().toString();
        String repeatPwd = sboxRepeatPassword.getText().toString();
        
        // A blank old password returns false with no toast. An old password shorter than 6
        // characters after trimming shows pwd_old_error.
        if(oldPwd.trim().length() == 0){//原密码为空不提示
            return valid;
        }
        if (oldPwd.trim().length() < 6) {
			showShortToast(R.string.pwd_old_error);
			return valid;
		}
        // The new and repeated values must each be 8 to 15 characters; for example, 16 characters
        // show errorNewPwd.
        if (newPwd.length() < 8 || newPwd.length() > 15) {
			showShortToast(R.string.errorNewPwd);
			return valid;
		}
        if (repeatPwd.length() < 8 || repeatPwd.length() > 15) {
			showShortToast(R.string.errorRepeatPwd);
			return valid;
		}
        //新密码和重复输入密码长度不一致
        if(newPwd.length() != repeatPwd.length()){
        	// Lengths of 9 and 10 show errorPWD2 and leave valid false; equal lengths make the
        	// input valid.
        	showShortToast(R.string.errorPWD2);
        }else{
        	valid =true;
        }
        return valid;
    }

	/**
	 * 获取旧密码
	 */
	private ResponseHandler<RandomResponse> mOldPwdRandomResponseHandler  = new ResponseHandler<RandomResponse>(
			RandomResponse.class) {
		@Override
		protected void onPreConfirm(RandomResponse result) {
			// The old box is encrypted with the server's random. A non-zero retCode shows the code
			// and message and ends the chain, so no auth query is sent.
			mOldSipResult = sboxOldPassword.encrypt(result.getRandom());
			if (mOldSipResult.getRetCode() != 0) {
				showErrorInfo("errorCode:" + mOldSipResult.getRetCode()
						+ ",mgs:" + mOldSipResult.getRetMsg());
				return;
			}
			mOldRandomId = result.getRandomId();
			// The auth query with "0" follows; its handler decides the next step.
			PasswordVerifier.queryAuth(PasswordManagerActivity.this, "0",
					getOauthResponseHandler);
		}
	};

	/**
	 * 获取密码更新凭据Auth
	 */
	ResponseHandler<OAuthResponseInfo> getOauthResponseHandler = new ResponseHandler<OAuthResponseInfo>(
			OAuthResponseInfo.class) {
		@Override
		protected void onPreConfirm(OAuthResponseInfo result) {
			// The else branch reads mNewSipResult and mNewRandomId, so it depends on an earlier
			// new-password encryption having run.
			if(isCheckSave){
				// 获取新密码随机数
				PasswordVerifier.queryRandom(PasswordManagerActivity.this,
						mNewPwdRandomResponseHandler);
			}else{
				queryPwdSafeLevel(mNewSipResult.getDynamicKey(), mRandomKey, mNewRandomId);
			}
		}

		

	};

	/**
	 * 获取新密码
	 */
	ResponseHandler<RandomResponse> mNewPwdRandomResponseHandler = new ResponseHandler<RandomResponse>(
			RandomResponse.class) {
		@Override
		protected void onPreConfirm(final RandomResponse result) {
			// Same pattern as the old password: a non-zero retCode shows the error and stops
			// before the repeat random is requested.
			mNewSipResult = sboxNewPassword.encrypt(result.getRandom());
			if (mNewSipResult.getRetCode() != 0) {
				showErrorInfo("errorCode:" + mNewSipResult.getRetCode()
						+ ",mgs:" + mNewSipResult.getRetMsg());
				return;
			}
			// The id is kept for the save chain and for the strength query, which sends it as
			// randomid.
			mNewRandomId = result.getRandomId();
			// 获取重复密码随机数
			PasswordVerifier.queryRandom(PasswordManagerActivity.this,
					mRepeatPwdRandomResponseHandler);
		}
	};

	/**
	 * 获取重复密码
	 */
	ResponseHandler<RandomResponse> mRepeatPwdRandomResponseHandler = new ResponseHandler<RandomResponse>(
			RandomResponse.class) {
		@Override
		protected void onPreConfirm(final RandomResponse result) {
			mRepeatSipResult = sboxRepeatPassword.encrypt(result
					.getRandom());
			if (mRepeatSipResult.getRetCode() != 0) {
				showErrorInfo("errorCode:" + mRepeatSipResult.getRetCode()
						+ ",mgs:" + mRepeatSipResult.getRetMsg());
				return;
			}
			// Stores the repeat password's encrypted result and its id, completing the three
			// encryptions of the chain.
			mRepeatRandomId = result.getRandomId();
		}

	};
	/**
	 * 作密码更新
	 */
	ResponseHandler<PwdCheckAndUpdateResponse> mPwdCheckAndUpdateResponseHandler = 
			new ResponseHandler<PwdCheckAndUpdateResponse>(
			PwdCheckAndUpdateResponse.class) {
		@Override
		protected void onPreConfirm(PwdCheckAndUpdateResponse result) {
			showMyToast(PasswordManagerActivity.this,"您的手机银行密码已经更新成功。", 3000);
			finish();
		}
	};
	
	/**************** [start]密码强度 ***************/
	private ResponseHandler<PwdSafeLevelResponse> pwdSafeLevelHandler = 
			new ResponseHandler<PwdSafeLevelResponse>(
			PwdSafeLevelResponse.class) {
		@Override
		protected void onPreConfirm(PwdSafeLevelResponse result) {
			Logger.d("显示密码强度");
			showPwdSafeLevel(result.getUsrpwdlv());
		}

		@Override
		protected void processFailure(Throwable t) {
			super.processFailure(t);
			// While a save is in progress, the failure gets only the base handling and no extra
			// toast.
			if (!isCheckSave) {
				showGeneralToast(t.getMessage());
			}
			
		}
	};
	
	/**
	 * 查询密码强度
	 * @param userpwd
	 * @param randomen
	 * @param randomid
	 */
	final void queryPwdSafeLevel(String userpwd,String randomen,String randomid) {
		PwdSafeLevelCriteria criteria = new PwdSafeLevelCriteria();
		criteria.setUsrnewpwd(userpwd);
		criteria.setRandomen(randomen);
		criteria.setRandomid(randomid);
		// Encryption type "0" is fixed; randomen arrives from the auth handler as mRandomKey.
		criteria.setEnctyp("0");
		PasswordVerifier.queryPwdSafeLevel(this, criteria, pwdSafeLevelHandler);
	}

	/**
	 * 显示密码强度
	 * @param pwdlv
	 */
	final void showPwdSafeLevel(String pwdlv) {
		// 1、弱; 2、中; 3、强
		if ("1".equals(pwdlv)) {
			ivPasswordRule.setBackgroundResource(R.drawable.password_weak_icon);
		} else if ("2".equals(pwdlv)) {
			ivPasswordRule.setBackgroundResource(R.drawable.password_mid_icon);
		} else if ("3".equals(pwdlv)) {
			ivPasswordRule.setBackgroundResource(R.drawable.password_strong_icon);
		} else {
			// Any other level, including null, falls back to the tip icon.
			ivPasswordRule.setBackgroundResource(R.drawable.password_tip_icon);
		}
		ivPasswordRule.setVisibility(View.VISIBLE);
	}
	/**************** [end]密码强度 ***************/

}
