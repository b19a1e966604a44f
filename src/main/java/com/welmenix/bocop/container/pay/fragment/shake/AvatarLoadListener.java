/*
 * Receives the result of an avatar request made by the select screen. When the reply carries a
 * non-blank image address, it hands that address to the shared image loader with the screen's
 * display options, and an AvatarImageListener built around this object gets the loaded image.
 * Failures and server errors are only logged.
 */
package com.welmenix.bocop.container.pay.fragment.shake;

import com.welmenix.bocop.base.bean.NormGetAvatarResponse;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.AvatarManager;
import com.welmenix.bocop.base.widget.TextHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dratania.ofa.log.Logger;

class AvatarLoadListener implements AvatarManager.AvatarCallback {
	AvatarLoadListener(PayShakeSelectFragment fragment, DisplayImageOptions opt) {
		this.fragment = fragment;
		this.options = opt;
	}

	final PayShakeSelectFragment fragment;

	final DisplayImageOptions options;

	@Override
	public void onFailure(final String message) {
		Logger.d(message);
	}

	@Override
	public void onServerError(final ResponseError error) {
		Logger.d(error.toString());
	}

	@Override
	public void onAvatarLoaded(final NormGetAvatarResponse response) {
		// A null address and a blank address both skip the load, so no image request is started.
		if (response.getData() != null && !TextHelper.isBlank((response.getData()))) {
			Logger.e("PayShake", "小头像url——" + response.getData());
			ImageLoader.getInstance().loadImage(response.getData(), this.options, new AvatarImageListener(this));
		}
	}

}
