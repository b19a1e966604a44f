package com.welmenix.bocop.container.wave.activity;

import com.welmenix.bocop.base.bean.SendMsgCodeResponse;
import com.welmenix.bocop.base.bean.ebank.GetTelCodeResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * The code requested without login (codeType "ebank"): counts down and tells where the code went as
 * SendMsgCodeCallback does.
 */
class TelCodeCallback extends JsonResponseHandler<GetTelCodeResponse> {

    final SendMsgCodeCallback sent;

    TelCodeCallback(WavePayMsgCodeActivity activity, Class<GetTelCodeResponse> clazz) {
        super(clazz);
        sent = new SendMsgCodeCallback(activity, SendMsgCodeResponse.class);
    }

    @Override
    public void onStart() {
        sent.onStart();
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String jsonStr, GetTelCodeResponse data) {
        SendMsgCodeResponse response = new SendMsgCodeResponse();
        response.setResult("0");
        response.setMobleno(data.getUsrtel());
        sent.onSuccessData(statusCode, headers, jsonStr, response);
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        sent.onErrorResponse(statusCode, headers, error);
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable t) {
        sent.onExceptionFailure(statusCode, headers, t);
    }
}
