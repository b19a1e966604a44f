/*
 * Checks user availability. A blank usravl value shows a toast asking the user to query again.
 * Otherwise the trimmed value, the e-token status and the user status are passed to
 * handleLimitResult. Error responses and exceptions are ignored.
 */
package com.welmenix.bocop.container.trans.activity;

import android.text.TextUtils;

import com.welmenix.bocop.base.bean.traderelated.NormCheckResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class UserAvailableCallback extends JsonResponseHandler<NormCheckResponse> {

	final TransAccountActivity activity;
	UserAvailableCallback(TransAccountActivity activity,Class<NormCheckResponse> clazz) {
		super(clazz);
		this.activity = activity;
	}
	
	@Override
	public void onSuccessData(int status, Header[] headers, String rawResponse,
			NormCheckResponse response) {
		String strUsravl = response.getUsravl();
		String strUsrsta = response.getUsrsta();
		String strEtokensta = response.getEtokensta();

		// isEmpty catches null and "", and the trim test catches whitespace-only values such as "
		// ", which would otherwise reach handleLimitResult as "".
		if (TextUtils.isEmpty(strUsravl) || "".equals(strUsravl.trim()))   
		{
			activity.showShortToast("服务端返回数据 为空，请重新查询！");
		}else
		{
			activity.handleLimitResult(strUsravl.trim(), strEtokensta, strUsrsta);
		}
		
	}

	@Override
	public void onErrorResponse(int status, Header[] headers, ResponseError error) {
	}

	@Override
	public void onExceptionFailure(int status, Header[] headers, Throwable error) {
	}

}
