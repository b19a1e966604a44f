/*
 * Handles the reply to a one-dimensional pay code request for a WaveOneDimenPayView. On success it
 * draws the returned dynamic pay code as a barcode, shows the same code as text and restarts the
 * view's timer. Either kind of failure makes the refresh control tappable again.
 */
package com.welmenix.bocop.container.wave.view;

import android.graphics.Bitmap;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.QrCodeUtil;
import com.welmenix.bocop.container.wave.bean.WaveBarCodeResponse;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class BarCodeQueryCallback extends JsonResponseHandler<WaveBarCodeResponse> {
	
	/**
	 * This is the view whose barcode image, hint text, timer and refresh control this callback
	 * updates.
	 */
	final WaveOneDimenPayView oneDimenView;
	
	BarCodeQueryCallback(WaveOneDimenPayView oneDimenView, Class<WaveBarCodeResponse> clazz) {
		super(clazz);
		this.oneDimenView = oneDimenView;
	}

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawResponse, WaveBarCodeResponse response) {
    	//1.生成并设置条形码
    	Bitmap codeBit = QrCodeUtil.createBarcode(response.getUserDynamicPayCode());
    	oneDimenView.barCodeView.setImageBitmap(codeBit);
    	//2.重置计时器
    	oneDimenView.hintText.setText(response.getUserDynamicPayCode());
    	// The timer restarts only after both the image and the text show the new code.
    	oneDimenView.startTimer();
    	
    	Logger.d("onSuccess--->queryBarCode",response.getUserDynamicPayCode());
    	
    }
    
    /**
     * Failures take the refresh tap again, which the click blocked for the request.
     */
    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponse) {
    	oneDimenView.timerLoadingView.setClickable(true);
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable exception) {
    	// A thrown exception gets the same recovery as an error reply, so the refresh control does
    	// not stay blocked.
    	oneDimenView.timerLoadingView.setClickable(true);
    }
}
