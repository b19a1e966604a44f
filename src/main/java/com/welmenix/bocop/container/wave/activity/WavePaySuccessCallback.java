/*
 * Checks whether a pending receive has been paid. A paid reply stops the timer and, if the flag
 * allows, ends the receive flow and opens the transfer success screen with payer and receiver
 * details. Error answers and network failures restart the receiver.
 */
package com.welmenix.bocop.container.wave.activity;

import android.content.Intent;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.activity.TransferSuccessActivity;
import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.wave.bean.WaveResponse;

import org.apache.http.Header;

class WavePaySuccessCallback extends JsonResponseHandler<WaveResponse> {
    final WaveGetActivity activity;

    WavePaySuccessCallback(WaveGetActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    public void onSuccessData(int statusCode, Header[] headers, String resp, WaveResponse data) {
        // A reply acts only when success is "yes", state is "2" and timerExpired is false.
        if (data.getSuccess().equals("yes") && data.getState().equals("2") && !this.activity.timerExpired) {
            this.activity.stopTimer();
            // timerExpired is read again after stopTimer, so the success screen opens only if the
            // flag is true at that point.
            if (this.activity.timerExpired) {
                Intent intent = new Intent(WaveGetActivity.appContext, TransferSuccessActivity.class);
                TransferInfo info = new TransferInfo();
                info.setFlowid(data.getId());
                info.setPayName(data.getRealName());
                info.setOutCardNum(data.getAccount());
                info.setTransferAccount(data.getMoney());
                // Receiving account and name come from the app-wide wave pay info, and payer
                // details come from the reply.
                info.setInCardNum(BaseApplication.getInstance().getWavepayInfo().getGetAccount());
                info.setTargetName(BaseApplication.getInstance().getWavepayInfo().getGetRealname());
                info.setTrandate(data.getTrandate());
                info.setFrom("wave");
                intent.putExtra("payflag", 1);
                intent.putExtra("transferinfo", info);
                // stopGet ends the receive flow before the success screen is started with payflag
                // 1 and the TransferInfo extra.
                this.activity.stopGet();
                this.activity.startActivity(intent);
            }
        }
    }

    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        this.activity.restartReceiver();
    }

    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        this.activity.restartReceiver();
    }
}
