/*
 * Feeds user-info results back into CardListManager. Errors are passed to its current card
 * callback, and a loaded user's real name is stored and marks the manager as loaded. The finish
 * signal triggers dispatchResult with the manager's saved context and callback.
 */
package com.welmenix.bocop.base.manager;

import com.welmenix.bocop.base.bean.user.UserInfoResponse;
import com.welmenix.bocop.base.core.http.ResponseError;

/**
 * 适配UserInfoCallback，设置默认卡
 */
class DefaultCardCallbackAdapter implements UserInfoManager.UserInfoCallback {
	final CardListManager cardManager;

	DefaultCardCallbackAdapter(CardListManager cardManager) {
		this.cardManager = cardManager;
	}

	@Override
	public void onFailure(String msg) {
		cardManager.callback.onFailure2(msg);
	}

	@Override
	public void onServerError(ResponseError error) {
		cardManager.callback.onServerError(error);
	}

	@Override
	public void onUserInfoLoaded(UserInfoResponse userInfo) {
		cardManager.realName = userInfo.getRealName();
		cardManager.loaded = true;
	}

	@Override
	public void onUserInfoFinished() {
		cardManager.dispatchResult(cardManager.context, cardManager.callback);
	}
}
