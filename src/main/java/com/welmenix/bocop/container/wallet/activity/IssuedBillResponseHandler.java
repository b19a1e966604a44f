/*
 * Receives one page of issued-bill items for the detail screen, passes them to the activity's
 * showBills, and records whether more pages can be loaded. Every request ends by completing the
 * pull-to-refresh. Error and exception callbacks do nothing, and onErrorBody only defers to the
 * base handler.
 */
package com.welmenix.bocop.container.wallet.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.http.ResponseText;
import com.welmenix.bocop.container.wallet.bean.WalletBillFields;
import com.welmenix.bocop.container.wallet.bean.WalletIssuedBill;
import com.dratania.ofa.log.Logger;

import java.util.ArrayList;

import org.apache.http.Header;

class IssuedBillResponseHandler extends JsonResponseHandler<WalletIssuedBill> {
    private final WalletCreditCardIssuedDetailActivity activity;

    IssuedBillResponseHandler(WalletCreditCardIssuedDetailActivity activity, Class<WalletIssuedBill> responseEntityCls) {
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
    public void onSuccessData(int statusCode, Header[] headers, String errorMsg, WalletIssuedBill returnData) {
        Logger.d("getAlreadyOrderResponseHandler--------->onSuccess  " + returnData);

        // loading becomes true when the response's isSelData flag is "0"; the refresh listener
        // sets it back to false.
        activity.loading = returnData.getIsSelData().equals("0");

        final ArrayList<WalletBillFields> bills = returnData.getBillItems();
        activity.showBills(bills);
    }

    @Override
    public void onErrorBody(int statusCode, Header[] headers, String errorMsg, ResponseText error) {
        super.onErrorBody(statusCode, headers, errorMsg, error);
    }

    @Override
    public void onFinish() {
        // 结束下拉刷新
        try {
            // The 100 ms pause comes before onRefreshComplete. Any exception, including an
            // interrupt during the sleep, is only logged.
            Thread.sleep(100);
            activity.billListView.onRefreshComplete();
        } catch (Exception e) {
            Logger.d(e.toString() + e.getMessage());
        }
    }
}
