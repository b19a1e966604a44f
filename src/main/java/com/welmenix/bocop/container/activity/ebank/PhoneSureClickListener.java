package com.welmenix.bocop.container.activity.ebank;

import android.view.View;

/**
 * 确定：有网银手机号时校验它能否注册，没有时关闭本页
 */
class PhoneSureClickListener implements View.OnClickListener {
	final PhoneRegisterActivity activity;

	PhoneSureClickListener(PhoneRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.mPhoneNumber == null || activity.mPhoneNumber.length() == 0) {
			activity.finish();
		} else {
			activity.validateusrtel();
		}
	}
}
