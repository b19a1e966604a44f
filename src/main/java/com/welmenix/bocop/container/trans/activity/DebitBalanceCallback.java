/*
 * Shows the payer card's balance on the transfer screen after a balance query succeeds. The class
 * extends TransResponseHandler, which adds the onErrorCode path. Error response, error code and
 * exception are all left empty, so the balance label keeps its earlier text when the query fails.
 */
package com.welmenix.bocop.container.trans.activity;

import android.text.TextUtils;

import com.welmenix.bocop.base.bean.traderelated.DebitBalanceResponse;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.http.ServiceResponseHolder;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.TextHelper;

import org.apache.http.Header;

class DebitBalanceCallback extends
        TransResponseHandler<DebitBalanceResponse> {

    final TransAccountActivity activity;

    DebitBalanceCallback(TransAccountActivity activity, Class<DebitBalanceResponse> clazz) {
        super(clazz);
        this.activity = activity;
    }


    @Override
    public void onErrorResponse(int status, Header[] headers, ResponseError error) {
    }

    @Override
    public void onErrorCode(int status, Header[] headers,
                            String rawResponse, ServiceResponseHolder holder) {
    }

    @Override
    public void onSuccessData(int status, Header[] headers, String rawResponse,
                              DebitBalanceResponse response) {
        // 显示余额
    	 String balance = response.getCardServiceDTO().getBalance();
         // A null or empty balance leaves the label unchanged. Otherwise the raw amount goes
         // through TextHelper.formatAmount, then AmountFormatter.formatCurrencyString, and is
         // shown after the label text and the full-width currency sign.
         if (!TextUtils.isEmpty(balance)) {
             String str= "余额: "
                     + "\uffe5"
                     + AmountFormatter
                     .formatCurrencyString(TextHelper
                             .formatAmount(balance));
          
             activity.moneyLabel.setText(str);
         }
    }

	@Override
	public void onExceptionFailure(int status, Header[] headers,
			Throwable error) {
	}
}
