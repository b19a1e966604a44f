/*
 * Runs the avatar step before the QR code is drawn on the result fragment. A usable avatar address
 * leads to an image load that AvatarImageLoadingListener finishes. A failure, a server error or a
 * blank address generates the QR code at once, without loading a logo.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import com.welmenix.bocop.base.bean.NormGetAvatarResponse;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.AvatarManager;
import com.welmenix.bocop.base.widget.TextHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dratania.ofa.log.Logger;

class AvatarLoadListener implements AvatarManager.AvatarListener {
	
	final PayAaQrResultFragment fragment;
	
	AvatarLoadListener(PayAaQrResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(String message) {
		Logger.d(message);
		// The QR content is flowId concatenated with qrContent; for example "AB" and "12" give
		// "AB12".
		fragment.generateQrCode(fragment.flowId + fragment.qrContent);
	}

	@Override
	public void onServerError(ResponseError error) {
		Logger.d(error.toString());
		fragment.generateQrCode(fragment.flowId + fragment.qrContent);
	}

	@Override
	public void onAvatarLoaded(NormGetAvatarResponse response) {
		if (response.getData() != null
				&& !TextHelper.isBlank(response.getData())) {
			Logger.e("PayAa", "小头像url——" + response.getData());
			ImageLoader.getInstance().loadImage(response.getData(),
					fragment.imageOptions, new AvatarImageLoadingListener(this));
		} else {
			fragment.generateQrCode(fragment.flowId + fragment.qrContent);
		}
	}
}
