/*
 * Bundles two results in one response object: card and customer details, and a result-only message
 * outcome, alongside whatever BaseResponse carries. Because it is Serializable, writing it with
 * Java serialization also requires both held objects to be serializable whenever they are
 * non-null.
 */
package com.welmenix.bocop.container.bean.wav;

import com.welmenix.bocop.container.bean.ResultOnlyResponse;
import com.welmenix.bocop.container.bean.contractcard.CardCusInfo;
import com.welmenix.bocop.container.core.base.BaseResponse;

import java.io.Serializable;

public class WaveGetResponse  extends BaseResponse implements Serializable{
    private static final long serialVersionUID = 1L;//声明序列化ID


    public CardCusInfo getCardInfoResult() {
        return cardInfoResult;
    }

    public void setCardInfoResult(CardCusInfo cardInfoResult) {
        this.cardInfoResult = cardInfoResult;
    }

    public ResultOnlyResponse getMessageResult() {
        return messageResult;
    }

    public void setMessageResult(ResultOnlyResponse messageResult) {
        this.messageResult = messageResult;
    }

    private CardCusInfo cardInfoResult;

    private ResultOnlyResponse messageResult;
}
