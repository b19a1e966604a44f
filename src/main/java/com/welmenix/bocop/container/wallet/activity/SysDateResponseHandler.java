/*
 * Stores the server's system date in the activity, reformatted with COMPLETE_FORMAT_FOUR, then
 * starts the fast-pay query whether the request succeeds, returns an error or throws.
 */
package com.welmenix.bocop.container.wallet.activity;

import com.welmenix.bocop.base.bean.SysDateResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.DateUtils;

import java.util.Date;

import org.apache.http.Header;

class SysDateResponseHandler extends JsonResponseHandler<SysDateResponse> {
    private final WalletCreditCardInfoActivityFlat activity;

    SysDateResponseHandler(WalletCreditCardInfoActivityFlat activity, Class<SysDateResponse> responseEntityCls) {
        super(responseEntityCls);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        activity.prepareFastpayQuery();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable exception) {
        activity.prepareFastpayQuery();
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String errorMsg, SysDateResponse returnData) {
        try {
            // A blank or missing date, or one that fails to parse, leaves serverTime at its
            // previous value. The bill handlers later split serverTime into year, month and day,
            // so this format must produce eight leading digits.
            if (returnData != null && !TextHelper.isBlank(returnData.getSysdate())) {
                String systemDate = returnData.getSysdate();
                Date systemDate2 = DateUtils.stringToDate(systemDate,
                        DateUtils.DEFAULT_FORMAT);
                activity.serverTime = DateUtils.datetoString(systemDate2,
                        DateUtils.COMPLETE_FORMAT_FOUR);
            } else {
                Logger.d("返回后台系统时间为null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 获取系统时间之后继续查询快速还款信息
        activity.prepareFastpayQuery();
    }
}
