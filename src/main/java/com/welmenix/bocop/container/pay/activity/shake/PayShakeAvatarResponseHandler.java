/*
 * Handles the reply to PayShakePayActivity.loadAvatar, which asks for the receiver's avatar by the
 * receiver's user id. A non-blank image address is loaded with the activity's imageOptions and
 * passed to PayShakeHeadImageListener. Error replies and exceptions are dropped without a message.
 */
package com.welmenix.bocop.container.pay.activity.shake;

import com.welmenix.bocop.base.bean.NormGetAvatarResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class PayShakeAvatarResponseHandler extends JsonResponseHandler<NormGetAvatarResponse> {

	final PayShakePayActivity activity;

	PayShakeAvatarResponseHandler(PayShakePayActivity act, Class cls) {
		super(cls);
		activity = act;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String rawResponse, NormGetAvatarResponse response) {
		// Nothing is loaded when the returned address is null or blank.
		if (response.getData() != null && !TextHelper.isBlank(response.getData())) {
			Logger.e("lwc", "小头像url——" + response.getData());
			ImageLoader.getInstance().loadImage(response.getData(), activity.imageOptions, new PayShakeHeadImageListener(this));
		}
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorMsg) {

	}
}
