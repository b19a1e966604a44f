/*
 * Fetches the signed-in user's real name and "middle" avatar and hands each to a PayShakeUserView.
 * The two loads are independent: each call starts its own request, and its inner callback writes
 * to the shared view when the response arrives, so they can run in any order.
 */
package com.welmenix.bocop.container.pay.mvp.shake;

import android.content.Context;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.NormGetAvatarResponse;
import com.welmenix.bocop.base.bean.user.EzucUserInfoCriteria;
import com.welmenix.bocop.base.bean.user.UserInfoResponse;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.manager.AvatarManager;
import com.welmenix.bocop.base.manager.AvatarManager.AvatarCallback;
import com.welmenix.bocop.base.mvp.model.RequestFacade;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.mvp.view.shake.PayShakeUserView;

public class ShakeInfoPresenter {
	
	private PayShakeUserView view;
	
	public ShakeInfoPresenter(PayShakeUserView view) {
		this.view = view;
	}
	
	public void loadUserInfo(Context context) {
		EzucUserInfoCriteria criteria = new EzucUserInfoCriteria();
		// The uid is the session's current user id, so the name shown is always the signed-in
		// user's own.
		criteria.setUid(SessionStore.getCurrentEasyPayUserId(context));
		RequestFacade.queryUserInfo(context, criteria, new ShakeUserInfoCallback());
	}
	
	public void loadMiddleAvatar(Context context) {
		AvatarManager.getInstance().queryAvatar(context, "middle", new ShakeMiddleAvatarCallback());
	}
	
	public class ShakeMiddleAvatarCallback implements AvatarCallback {

		@Override
		public void onAvatarLoaded(NormGetAvatarResponse response) {
			// A blank avatar payload is skipped, so the view keeps whatever head image it already
			// shows.
			if (!TextHelper.isBlank(response.getData())) {
				view.loadHead(response.getData());
			}
		}

		/**
		 * Server errors and failures are ignored and leave the view unchanged.
		 */
		@Override
		public void onServerError(ResponseError error) {
		}

		@Override
		public void onFailure(String errMsg) {
		}	
	}
	
	public class ShakeUserInfoCallback extends JsonResponseCallback {

		@Override
		public void onSuccess(Object response) {
			// The cast assumes this callback is only registered for the user info query in
			// loadUserInfo.
			showRealName((UserInfoResponse) response);
		}

		public void showRealName(UserInfoResponse response) {
			String result = response.getRealName();
			view.showUsername(result);
		}
	
	}
}
