/*
 * Finishes the avatar step of the QR result screen. If the image load fails, the QR code is
 * generated from flowId followed by qrContent. If it succeeds, the loaded bitmap is first stored
 * as the fragment's logo and then the QR code is generated.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class AvatarImageLoadingListener implements ImageLoadingListener {
	/**
	 * Reaches the QR result fragment through the owning AvatarLoadListener's fragment field.
	 */
	final AvatarLoadListener avatarLoader;
	
	AvatarImageLoadingListener(AvatarLoadListener listener) {
		avatarLoader = listener;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		avatarLoader.fragment.generateQrCode(avatarLoader.fragment.flowId + avatarLoader.fragment.qrContent);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		// Stored before generateQrCode runs, so logoBitmap already holds the image during that
		// call.
		avatarLoader.fragment.logoBitmap = loadedImage;
		avatarLoader.fragment.generateQrCode(avatarLoader.fragment.flowId + avatarLoader.fragment.qrContent);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
