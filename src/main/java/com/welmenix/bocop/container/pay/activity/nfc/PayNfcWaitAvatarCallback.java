/*
 * Handles the payee avatar reply for the request made by PayNfcWaitActivity.loadAvatar. When the
 * reply data is non-null and not blank, it is logged as the avatar URL. It is then loaded through
 * the shared ImageLoader with the activity's avatarOptions and a PayNfcWaitAvatarLoadListener.
 * Otherwise nothing happens, and error replies and failures are ignored too.
 */
package com.welmenix.bocop.container.pay.activity.nfc;

import com.welmenix.bocop.base.bean.NormGetAvatarResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class PayNfcWaitAvatarCallback extends JsonResponseHandler<NormGetAvatarResponse> {
    final PayNfcWaitActivity activity;

    PayNfcWaitAvatarCallback(PayNfcWaitActivity activity, Class response) {
        super(response);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawJsonResponse,
            NormGetAvatarResponse response) {
    	
    	if (response.getData() !=null && !TextHelper.isBlank(response.getData())) {

		Logger.e("jdoe", "小头像url——"+response.getData());
		ImageLoader.getInstance().loadImage(response.getData(), activity.avatarOptions,
				new PayNfcWaitAvatarLoadListener(this));

		}
    }
    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError response) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }
}
