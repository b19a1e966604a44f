/*
 * Handles the server's reply to a supplementary (补登) reversal request sent by NfcCZService. On
 * success, the stored recharge record with the reply's card and sequence number is marked
 * reversed, and the service posts a success notice. An error whose code contains any of the three
 * ICardPara reversal codes is handled the same way, with the keys parsed from the code. Network
 * failures are only logged, and the remaining error callbacks are empty.
 */
package com.welmenix.bocop.container.nfc.service;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.nfc.bean.NfcReplAddCorrInfo;
import com.welmenix.bocop.container.nfc.common.ICardPara;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

/**
 * 补登充正请求回调
 */
class ReplAddCorrHandler extends JsonResponseHandler<NfcReplAddCorrInfo> {

    /**
     * Owning service, used only to post the notice.
     */
    final NfcCZService service;

    ReplAddCorrHandler(NfcCZService service, Class<NfcReplAddCorrInfo> cls) {
        super(cls);
        this.service = service;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString, NfcReplAddCorrInfo info) {
        // The card and sequence numbers in the reply are the keys used to find the stored record
        // to mark.
        String trnPan = info.getTrnpan();
        String panSqn = info.getPansqn();
        NfcCZService.updateAutoCZParaIsSuccess(trnPan, panSqn);
        service.showCzNotifyNfc(trnPan);
    }

    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String responseString, ResponseError responseError) {
        Logger.d("responseString--->" + responseString);
        // 处理充正错误码
        if (responseError.getMsgcde().contains(ICardPara.czError1)
                || responseError.getMsgcde().contains(ICardPara.czError2)
                || responseError.getMsgcde().contains(ICardPara.czError3)) {
            String trnPan = "";
            String panSqn = "";
            String messageCode = responseError.getMsgcde();
            // Fields are split on underscores; the third is taken as the card number and the
            // fourth as the sequence number. "A_B_C_D" yields "C" and "D", while a three-field
            // code leaves panSqn as "", which matches only records with an empty pansqn.
            String[] msgCodes = messageCode.split("_");
            if (msgCodes.length > 3) {
                trnPan = msgCodes[2];
                panSqn = msgCodes[3];
            } else if (msgCodes.length > 2) {
                trnPan = msgCodes[2];
            }
            NfcCZService.updateAutoCZParaIsSuccess(trnPan, panSqn);
            service.showCzNotifyNfc(trnPan);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String exceptionString, Throwable throwable) {
        // Failures leave the record unsuccessful, so the next alarm run sends it again.
        Logger.d("exceptionString--->" + exceptionString);
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError responseError) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
    }

}
