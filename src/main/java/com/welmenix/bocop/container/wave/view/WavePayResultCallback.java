/*
 * Handles a poll reply for the wave payment. A reply marked success while the view is not stopped
 * ends polling, releases the flow id and stops sound. In the stopped case below, the payer's
 * details are copied into the application's card info and the input screen is opened. Error
 * replies, error codes and exceptions are ignored, so the poll task keeps running while the flow
 * id stays set.
 */
package com.welmenix.bocop.container.wave.view;

import android.content.Intent;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.bean.WavepayUserCardInfo;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.http.ServiceResponseHolder;
import com.welmenix.bocop.container.wave.activity.WavePayInputActivity;
import com.welmenix.bocop.container.wave.bean.WaveResponse;

import org.apache.http.Header;

class WavePayResultCallback extends JsonResponseHandler<WaveResponse> {
	
	final WavePayView payView;
	WavePayResultCallback(WavePayView payView, Class<WaveResponse> controller){
		super(controller);
		this.payView = payView;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers,
			String rawResponse, WaveResponse response) {
		// Only the exact string yes counts as success; any other value leaves polling running.
		if (response.getSuccess().equals("yes") && !payView.stopped) {
			payView.stopPullTimer();
			payView.releaseFlowId();
			payView.stopMusic();
			if (payView.stopped) {
				payView.cancel();
				// The card info is read, updated and written back, so the application holds the
				// payer's flow id, real name, account, limit and user id.
				WavepayUserCardInfo card = BaseApplication.getInstance()
						.getWavepayInfo();
				card.setFolwId(response.getId());
				card.setGetRealname(response.getRealName());
				card.setGetAccount(response.getAccount());
				card.setGetLmt(response.getLmtamt());
				card.setGetUserid(response.getUsrid());
				BaseApplication.getInstance().setWavepayInfo(card);
				
				// 页面跳转（直接跳到确认页面）
				Intent intent = new Intent(payView.attachedContext, WavePayInputActivity.class);
				// The whole response goes along under the positionObj key, so its type must be one
				// that putExtra accepts.
				intent.putExtra("positionObj", response);
				payView.attachedContext.startActivity(intent);
			}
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
