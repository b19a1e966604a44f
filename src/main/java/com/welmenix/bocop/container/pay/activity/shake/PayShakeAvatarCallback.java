/*
 * Receives the result of the "middle" avatar request made in PayShakePayActivity.loadMiddleInfo.
 * Server errors and failures are only logged. A non-blank image address is loaded through the
 * shared ImageLoader with the activity's imageOptions, so those options must exist before the
 * request starts.
 */
package com.welmenix.bocop.container.pay.activity.shake;

import com.welmenix.bocop.base.bean.NormGetAvatarResponse;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.AvatarManager;
import com.welmenix.bocop.base.widget.TextHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dratania.ofa.log.Logger;

class PayShakeAvatarCallback implements AvatarManager.AvatarCallback {

	final PayShakePayActivity activity;

	PayShakeAvatarCallback(PayShakePayActivity act) {
		activity = act;
	}

	@Override
	public void onServerError(ResponseError error) {
		Logger.d(error.toString());
	}

	@Override
	public void onFailure(String errMsg) {
		Logger.d(errMsg);
	}

	@Override
	public void onAvatarLoaded(NormGetAvatarResponse response) {
		// The null check comes first so isBlank is never reached with null; for a null or blank
		// address nothing is loaded.
		if (response.getData() != null && !TextHelper.isBlank(response.getData())) {
			Logger.e("lwc", "小头像url——" + response.getData());
			ImageLoader.getInstance().loadImage(response.getData(), activity.imageOptions, new PayShakeAvatarImageListener(this));
		}
	}
}
