package com.welmenix.bocop.container.activity.account;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.wallet.bean.WalletAliasInfo;

import org.apache.http.Header;

/**
 * 别名修改成功：重新取账户列表刷新已签约页
 */
class ContractAliasUpdateCallback extends JsonResponseHandler<WalletAliasInfo> {
    final ContractCardListActivity activity;

    ContractAliasUpdateCallback(ContractCardListActivity activity, Class<WalletAliasInfo> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String json, WalletAliasInfo response) {
        activity.showShortToast(R.string.contract_alias_success);
        activity.getCardData();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        activity.showShortToast(error.getRtnmsg());
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
    }
}
