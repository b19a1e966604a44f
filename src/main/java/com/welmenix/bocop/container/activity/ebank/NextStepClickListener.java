package com.welmenix.bocop.container.activity.ebank;

import android.view.View;

import com.cfca.mobile.log.CodeException;
import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.pwdmanager.PwdCheckCriteria;

/**
 * 下一步：两次密码各用自己的随机数加密，交服务端核对并设为登录密码
 */
class NextStepClickListener implements View.OnClickListener {
	final SetNewPwdActivity activity;

	NextStepClickListener(SetNewPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.validateinput()) {
			return;
		}
		try {
			activity.mNewSipResult = activity.sboxNewPwd.getSipBoxResult();
			activity.mRepeatSipResult = activity.sboxRepeatPwd.getSipBoxResult();
		} catch (CodeException e) {
			activity.showShortToast(e.getMessage());
			return;
		}
		PwdCheckCriteria criteria = new PwdCheckCriteria();
		criteria.setPwd_new(activity.mNewSipResult.getEncryptPassword());
		criteria.setRandomid(activity.mNewRandomId);
		criteria.setCyp_new(activity.mRepeatSipResult.getEncryptPassword());
		criteria.setRandomid2(activity.mRepeatRandomId);
		BocApiRequests.verifyPwdConsistent(activity, criteria, activity.mPwdCheckResponseHandler);
	}
}
