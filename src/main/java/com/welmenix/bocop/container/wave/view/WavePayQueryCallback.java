/*
 * Handles the flow id request for WavePayView. On success, and only while the wave_send preference
 * flag is true, it stores the returned id on the view and in the application's card info, then
 * starts the payment. Error replies, error codes and exceptions are all ignored, so a failed
 * request leaves no flow id and starts nothing.
 */
package com.welmenix.bocop.container.wave.view;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.bean.WavepayUserCardInfo;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.http.ServiceResponseHolder;
import com.welmenix.bocop.container.wave.bean.WaveResponse;
import com.dratania.ofa.utils.SharedPreferenceUtils;

import org.apache.http.Header;

class WavePayQueryCallback extends JsonResponseHandler<WaveResponse> {
	
	final WavePayView payView;
	
	WavePayQueryCallback(WavePayView payView, Class<WaveResponse> clazz) {
		super(clazz);
		this.payView = payView;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers,
			String rawResponse, WaveResponse response) {
			// WavePayClickListener sets this flag true before each request. If it reads false, the
			// reply is dropped and payment does not start.
			if((SharedPreferenceUtils.getBooleanValueFromSP("wave_sp", "wave_send"))){
	            payView.flowId = response.getId();
	          	//发送数据、开启获取数据事件
	            WavepayUserCardInfo cardInfo = BaseApplication.getInstance().getWavepayInfo();
	            // The card info is read, given the new flow id and written back, so the
	            // application-wide copy matches the view's flowId.
	            cardInfo.setFolwId(payView.flowId);
				BaseApplication.getInstance().setWavepayInfo(cardInfo);
	          	
	            payView.startPay();
			}
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers,
			ResponseError errorResponse) {
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers,
			Throwable exception) {
		return;
	}


	@Override
	public void onErrorCode(int statusCode, Header[] headers,
			String rawResponse, ServiceResponseHolder errorResponse) {
	}
}
