/*
 * Receives the current user's profile for the select screen and writes the real name, masked by
 * TextHelper, into its name view. The completion, failure and server-error callbacks do nothing.
 */
package com.welmenix.bocop.container.pay.fragment.shake;

import com.welmenix.bocop.base.bean.user.UserInfoResponse;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.UserInfoManager;
import com.welmenix.bocop.base.widget.TextHelper;

class UserInfoLoadListener implements UserInfoManager.UserInfoCallback {
	final PayShakeSelectFragment fragment;

	UserInfoLoadListener(PayShakeSelectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onUserInfoFinished() {

	}

	@Override
	public void onFailure(String message) {

	}

	@Override
	public void onServerError(ResponseError error) {

	}

	@Override
	public void onUserInfoLoaded(UserInfoResponse response) {

		final String realName = response.getRealName();
		SessionStore.getCurrentEasyPayUserId(fragment.getActivity());
		// Relies on nameView having been set in onCreateView, which happens before init starts
		// this request.
		fragment.nameView.setText(TextHelper.maskName(fragment.getActivity(), realName));
	}

}
