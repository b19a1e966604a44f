package com.welmenix.bocop.container.more.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dratania.ofa.utils.BitmapUtils;

/**
 * 头像下载完成后显示并存到本地 boc_container/<userId>.jpg，下次进入不再联网
 */
class ImageLoadListener extends SimpleImageLoadingListener {
	final AvatarLoadCallback parent;

	ImageLoadListener(AvatarLoadCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		MoreSelfMessageActivity activity = parent.activity;
		activity.logoBitmap = BitmapUtils.roundBitmap(loadedImage);
		activity.headIconView.setImageBitmap(activity.logoBitmap);
		BitmapUtils.saveBitmap2Local(activity.imageFileName, "boc_container", activity.logoBitmap);
	}

}
