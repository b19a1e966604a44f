/*
 * Takes the result of an avatar lookup for MoreSelfMessageActivity and updates its head icon view.
 * A non-blank image address in the response goes to the image loader, with the activity's display
 * options and an ImageLoadListener. A blank address, a failure or a server error instead re-sets
 * the icon from the bitmap of the drawable it already shows.
 */
package com.welmenix.bocop.container.more.activity;

import com.welmenix.bocop.base.bean.NormGetAvatarResponse;
import com.welmenix.bocop.base.manager.AvatarManager;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.more.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.BitmapUtils;

class AvatarLoadCallback implements AvatarManager.AvatarCallback {
	final MoreSelfMessageActivity activity;
	
	AvatarLoadCallback(MoreSelfMessageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onFailure(String msg) {
		Logger.e("获取头像信息失败"+msg);
		activity.showShortToast(R.string.exception_default);
		activity.headIconView.setImageBitmap(BitmapUtils.drawableToBitmap(activity.headIconView.getDrawable()));
	}
	
	@Override
	public void onServerError(ResponseError error) {
		activity.headIconView.setImageBitmap(BitmapUtils.drawableToBitmap(activity.headIconView.getDrawable()));
	}

	@Override
	public void onAvatarLoaded(NormGetAvatarResponse response) {
		if(!TextHelper.isBlank(response.getData())){
			// ImageLoadListener is given this callback, so it can reach the activity through the
			// activity field.
			ImageLoader.getInstance().loadImage(
					response.getData(), activity.displayOptions,
					new ImageLoadListener(this));
		}else {
			activity.headIconView.setImageBitmap(BitmapUtils.drawableToBitmap(activity.headIconView.getDrawable()));
		}
	}
}
