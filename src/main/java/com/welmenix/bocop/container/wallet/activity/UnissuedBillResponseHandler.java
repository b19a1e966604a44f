/*
 * Passes a page of unissued-bill items to the activity's showBills and records whether the server
 * reported zero trade records; error and exception callbacks do nothing.
 */
package com.welmenix.bocop.container.wallet.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.wallet.bean.WalletUnissuedBill;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class UnissuedBillResponseHandler extends JsonResponseHandler<WalletUnissuedBill> {
    private final WalletCreditCardUnissuedActivity activity;

    UnissuedBillResponseHandler(WalletCreditCardUnissuedActivity activity, Class<WalletUnissuedBill> responseEntityCls) {
        super(responseEntityCls);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        // 该接口没有失败回调
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable exception) {
        // 该接口没有异常回调
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String errorMsg, WalletUnissuedBill returnData) {
        // A null response is only logged, and the list and flags stay as they were.
        if (returnData == null) {
            Logger.e("请求未出账单实体类--返回实体类为空");
        } else {
            // noMoreRecords is true only when tradeRecNum is exactly "0", and the activity's bills
            // field is reassigned to this page's items.
            activity.noMoreRecords = returnData.getTradeRecNum().equals("0");
            activity.bills = returnData.getBillItems();
            activity.showBills(activity.bills);
        }
    }
}
