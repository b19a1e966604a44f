/*
 * Fills the wallet asset screen from the account asset reply. The balance is always shown as
 * assets. When the debt is present and not "0.00", it is negated, added to the balance by the
 * activity to give the net total, and both the total and the debt are shown with thousands
 * separators. Otherwise the total is the balance and the debt string is shown as received. Errors
 * and failures leave the screen unchanged.
 */
package com.welmenix.bocop.container.wallet.activity;

import com.welmenix.bocop.container.wallet.bean.WalletAccountAssetResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.dratania.ofa.utils.StringUtils;

import org.apache.http.Header;

class WalletAssetQueryCallback extends JsonResponseHandler<WalletAccountAssetResponse> {
    WalletAssetQueryCallback(WalletAssetActivity activity, Class responsePackageClass) {
        super(responsePackageClass);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseBodyStr, WalletAccountAssetResponse response){
        String balance = response.getBalance();
        String arrearAmount = response.getDebt();
        if(!StringUtils.isEmpty(arrearAmount) && !"0.00".equals(arrearAmount)){
            arrearAmount = "-" + arrearAmount;
            String totalAmount = activity.addAmounts(balance, arrearAmount);
            activity.assetAmountText.setText(AmountFormatter.formatWithThousands(totalAmount));
            activity.debtsText.setText(AmountFormatter.formatWithThousands(arrearAmount));
        }else {
            activity.assetAmountText.setText(AmountFormatter.formatWithThousands(balance));
            // The debt text is not formatted on this branch, so an empty, null or "0.00" debt
            // appears exactly as the server sent it.
            activity.debtsText.setText(arrearAmount);
        }
        activity.assetsText.setText(AmountFormatter.formatWithThousands(balance));
        activity.assetAmountText.invalidate();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorInfo) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable ex) {
    }

    final WalletAssetActivity activity;
}
