/*
 * Phone-number screen whose title and text depend on the isNotConflict preference. Only when it is
 * true does init read ebankMobile from spInfo into mPhoneNumber and show it with the part from
 * index 6 onward in red. The sure button's listener is attached in setEventListener.
 * validateusrtel sends mPhoneNumber in a mobile-exists query whose reply goes to
 * MobileValidateResponseListener.
 */
package com.welmenix.bocop.container.activity.ebank;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.ebank.MobileExistsCriteria;
import com.welmenix.bocop.base.bean.ebank.MobileExistsResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.dratania.ofa.utils.SharedPreferenceUtils;

public class PhoneRegisterActivity extends BaseActivity {
	private TextView etPhoneNumber;
	private Button btnSure;
	private TextView tvText;

	private static final String MSGCODE_M0 = "0000000";
	private static final String MSGCODE_M301 = "M301";

	String mPhoneNumber;

	/**
	 * Matches 11-character strings made of a 1, one character from the bracket class, then nine
	 * digits; for example 13812345678 matches.
	 */
	private String phone_regex = "^[1][3,4,5,8][0-9]{9}$";

	private JsonResponseHandler<MobileExistsResponse> validateResponseListener = new MobileValidateResponseListener(
			this, MobileExistsResponse.class);// 校验手机号是否存在的接口回调


	@Override
	public void init() {
		etPhoneNumber = (TextView) findViewById(R.id.et_phonenumber);
		btnSure = (Button) findViewById(R.id.btn_sure);
		tvText = (TextView) findViewById(R.id.tv_text);

		if (SharedPreferenceUtils.getBooleanValueFromSP("spInfo",
				"isNotConflict")) {// 没有冲突
			getTitlebarView().setTitle(R.string.ebank_phone_register_title);
			tvText.setText(R.string.ebank_phone_register_text);
			// Only this branch sets mPhoneNumber here; in the other branch validateusrtel sends
			// whatever value the field holds when it is called.
			mPhoneNumber=SharedPreferenceUtils.getStringValueFromSP("spInfo", "ebankMobile");
			String str_info = String.format(
					getString(R.string.ebank_phone_userid), mPhoneNumber);
			SpannableStringBuilder builder = new SpannableStringBuilder(
					str_info);
			ForegroundColorSpan redSpan = new ForegroundColorSpan(
					getResources().getColor(
							R.color.flat_default_text_red_dark));
			// The red span runs from index 6 to the end of the formatted text, so the text must be
			// at least six characters long for setSpan to accept it.
			builder.setSpan(redSpan, 6, str_info.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			etPhoneNumber.setText(builder);
		} else {
			getTitlebarView().setTitle(R.string.bind_phone_title);
			tvText.setText(R.string.bind_phone_tips);
		}

	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_ebank_bind_phone);

	}

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void setEventListener() {
		super.setEventListener();
		btnSure.setOnClickListener(new PhoneSureClickListener(this));
	}

	/**
	 * Builds a new criteria object on each call and sends only the current mPhoneNumber.
	 */
	final void validateusrtel() {
		MobileExistsCriteria criteria = new MobileExistsCriteria();
		criteria.setUsrtel(mPhoneNumber);
		BocApiRequests.alidateUsrTel(this, criteria, validateResponseListener);
	}
}
