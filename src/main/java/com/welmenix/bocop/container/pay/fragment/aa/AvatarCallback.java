/*
 * Receives an avatar lookup for the confirm-target fragment. When the reply carries a non-blank
 * image address, it starts loading that image through the shared ImageLoader with the fragment's
 * imageOptions. Error and exception replies do nothing.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.graphics.Bitmap;
import android.view.View;

import com.welmenix.bocop.base.bean.NormGetAvatarResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class AvatarCallback extends JsonResponseHandler<NormGetAvatarResponse> {
	/**
	 * This fragment's imageOptions configure the image load.
	 */
	final PayAaConfirmTargetFragment fragment;

	AvatarCallback(PayAaConfirmTargetFragment fragment,
			Class<NormGetAvatarResponse> clazz) {
		super(clazz);
		this.fragment = fragment;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers,
			String responseString, NormGetAvatarResponse obj) {
		// A null address and a blank address both skip the image load entirely.
		if (obj.getData() != null && !TextHelper.isBlank(obj.getData())) {
			Logger.e("PayAa", "小头像url——" + obj.getData());
			// The listener's four callbacks have empty bodies, so the load's outcome, whether
			// success, failure or cancel, leaves the fragment unchanged.
			ImageLoader.getInstance().loadImage(obj.getData(),
					fragment.imageOptions, new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
						}

						@Override
						public void onLoadingComplete(String imageUri, View view,
								Bitmap loadedImage) {
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {
						}
					});
		}
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers,
			ResponseError error) {
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers,
			Throwable e) {
	}
}
