/*
 * Shows the customer's masked name, certificate and phone from the spInfo preferences after an
 * e-bank login, and records that login by setting isLoginSuccessEbank. On entry it finishes the
 * login, conflict-login, phone-register, new-password and message-code screens. It hides the title
 * bar's left button and consumes the back key, so the authorize button is the way forward. That
 * button opens BindBankCardActivity when isNotConflict is set and BindCustomerSuccessActivity
 * otherwise.
 */
package com.welmenix.bocop.container.activity.ebank;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.mvp.view.LoginActivity;
import com.welmenix.bocop.base.widget.PhoneNumberUtils;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.wave.activity.WavePayMsgCodeActivity;
import com.dratania.ofa.utils.StringUtils;
import com.dratania.ofa.utils.SharedPreferenceUtils;

import java.util.HashMap;
import java.util.Map;

public class CustomerInfoActivity extends BaseActivity implements View.OnClickListener {

	private Button accreditBtn; // 我要授权按钮
	private TextView mTvPromptView;
	private TextView mTvUserName;
	private TextView mTvCredentials;
	private TextView mTvPhone;
	// 证件类型
	private Map<String, String> mCertificateCardMap = new HashMap<String, String>();

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_ebank_customer_info);
		// The flag is written as soon as the layout is set, so it is true even if the user never
		// taps authorize.
		SharedPreferenceUtils.setBooleanDataIntoSP("spInfo", "isLoginSuccessEbank", true);
	}

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void init() {
		startInject();
		// hideLeft removes the title bar's left control; together with onKeyDown consuming back,
		// the user cannot return to the finished login screens.
		getTitlebarView().setTitle(getResources().getString(R.string.customer_info_title)).hideLeft();
		mTvUserName = (TextView) findViewById(R.id.customer_info_username_value);
		mTvCredentials = (TextView) findViewById(R.id.customer_info_credentials_value);
		mTvPhone = (TextView) findViewById(R.id.customer_info_phone_value);
		accreditBtn = (Button) findViewById(R.id.accredit_btn);
		mTvPromptView = (TextView) findViewById(R.id.prompt_view);
		// 关闭无用的界面
		popUnusedActivities();
	}

	@Override
	public void initData() {
		// Keys are two-digit code strings; a code stored in preferences but not listed here has no
		// label.
		mCertificateCardMap.put("01", getString(R.string.str_identify_card));
		mCertificateCardMap.put("02", getString(R.string.str_interim_identify_card));
		mCertificateCardMap.put("03", getString(R.string.str_passport));
		mCertificateCardMap.put("04", getString(R.string.str_residence_booklet));
		mCertificateCardMap.put("05", getString(R.string.str_military_id_card));
		mCertificateCardMap.put("06", getString(R.string.str_armed_police_id_card));
		mCertificateCardMap.put("07", getString(R.string.str_mainland_pass));
		mCertificateCardMap.put("08", getString(R.string.str_diplomatic_staff_id_card));
		mCertificateCardMap.put("09", getString(R.string.str_foreigners_residence_permit));
		mCertificateCardMap.put("10", getString(R.string.str_border_exist_entry_pass));
		mCertificateCardMap.put("11", getString(R.string.str_other_card));
		mCertificateCardMap.put("47", getString(R.string.str_hongkong_pass));
		mCertificateCardMap.put("48", getString(R.string.str_macao_pass));
		mCertificateCardMap.put("49", getString(R.string.str_taiwan_pass));
	}

	@Override
	public void setData() {
		String ebankName = SharedPreferenceUtils.getStringValueFromSP("spInfo", "ebankName");
		String ebankCertType = SharedPreferenceUtils.getStringValueFromSP("spInfo", "ebankCertType");
		String ebankCertNum = SharedPreferenceUtils.getStringValueFromSP("spInfo", "ebankCertNum");
		String ebankMobile = SharedPreferenceUtils.getStringValueFromSP("spInfo", "mobile");
		// Each field is filled only when its preference value is non-empty, so a missing value
		// leaves the layout's default text.
		if (!StringUtils.isEmpty(ebankName)) {
			mTvUserName.setText(TextHelper.maskName(this, ebankName));
		}
		if (!StringUtils.isEmpty(ebankCertNum)) {
			// The certificate label and the masked number go on two lines, separated by a newline.
			mTvCredentials.setText(mCertificateCardMap.get(ebankCertType) + "\n" + EbankMask.maskCertNum(ebankCertNum));
		}
		if (!StringUtils.isEmpty(ebankMobile)) {
			mTvPhone.setText(PhoneNumberUtils.maskPhone(ebankMobile));
		}

		String promptMessage = getString(R.string.customer_info_prompt_message);
		SpannableStringBuilder builder = new SpannableStringBuilder(promptMessage);
		ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.flat_default_text_red_light));
		// End indices are exclusive: the first span colors characters 4 to 7 and the second 9 to
		// 14, so character 8 keeps the default color.
		builder.setSpan(redSpan, 4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.flat_default_text_red_light));
		builder.setSpan(blueSpan, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTvPromptView.setText(builder);
	}

	@Override
	public void setEventListener() {
		accreditBtn.setOnClickListener(this);
	}

	private void popUnusedActivities() {
		BaseApplication application = (BaseApplication) getApplication();
		application.getActivityManager().finishActivity(LoginActivity.class.getSimpleName());
		application.getActivityManager().finishActivity(ConflictEasyPayLoginActivity.class.getSimpleName());
		application.getActivityManager().finishActivity(PhoneRegisterActivity.class.getSimpleName());
		application.getActivityManager().finishActivity(SetNewPwdActivity.class.getSimpleName());
		application.getActivityManager().finishActivity(WavePayMsgCodeActivity.class.getSimpleName());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.accredit_btn: // 授权
			// isNotConflict picks the next screen: when true, the card-binding list opens;
			// otherwise the success page opens directly.
			if (SharedPreferenceUtils.getBooleanValueFromSP("spInfo", "isNotConflict")) {// 没有冲突
				startActivity(new Intent(CustomerInfoActivity.this, BindBankCardActivity.class));
			} else {
				startActivity(new Intent(CustomerInfoActivity.this, BindCustomerSuccessActivity.class));
			}

			break;
		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key so this screen cannot be left by going back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
