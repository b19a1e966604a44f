/*
 * Holds the reply to a card-number recognition step: the card check result and the account
 * holder's key details. Both sit beside the error state that ResponseError keeps, and the whole
 * object is serialisable.
 */
package com.welmenix.bocop.container.bocopshell.bean.contractcard;

import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoResponse;
import com.welmenix.bocop.base.core.http.ResponseError;

import java.io.Serializable;

/**
 * 识别卡号响应对象
 *
 */
public class ShellContractCardFirstResponse extends ResponseError implements Serializable {

    private static final long serialVersionUID = 1L;

    public ShellContractCardFirstResponse() {
        // Passes null for both ResponseError constructor arguments; the two parts below are filled
        // in afterwards through the setters.
        super(null, null);
    }

    private ResultOnlyResponse checkcardno;//卡核对结果
    private CardCusInfoResponse querycardindcusinfo;//开户人重要信息

    public ResultOnlyResponse getCheckcardno() {
        return checkcardno;
    }

    public void setCheckcardno(ResultOnlyResponse checkcardno) {
        this.checkcardno = checkcardno;
    }

    public CardCusInfoResponse getQuerycardindcusinfo() {
        return querycardindcusinfo;
    }

    public void setQuerycardindcusinfo(CardCusInfoResponse querycardindcusinfo) {
        this.querycardindcusinfo = querycardindcusinfo;
    }

}
