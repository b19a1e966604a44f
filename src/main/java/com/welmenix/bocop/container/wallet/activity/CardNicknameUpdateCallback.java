/*
 * Handles the server reply to a card nickname change. On success it shows a toast, writes the new
 * name held in the activity's actName into cardInfo, returns that card to the caller under the
 * extra "mCardInfo" with RESULT_OK, and finishes. A server error does nothing, and a transport
 * failure only logs the status code, so in both cases the screen stays open.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.app.Activity;
import android.content.Intent;

import com.welmenix.bocop.container.wallet.bean.WalletAliasInfo;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class CardNicknameUpdateCallback extends JsonResponseHandler<WalletAliasInfo> {
    CardNicknameUpdateCallback(WalletCardNicknameSetActivity activity, Class responsePackageClass) {
        super(responsePackageClass);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseBodyStr, WalletAliasInfo walletResponse) {
        activity.showShortToast("修改卡别名成功");
        activity.cardInfo.setActName(activity.actName);
        Intent intent = new Intent();
        intent.putExtra("mCardInfo", activity.cardInfo);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorInfo) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable ex) {
        Logger.e("" + statusCode);
    }

    final WalletCardNicknameSetActivity activity;
}
