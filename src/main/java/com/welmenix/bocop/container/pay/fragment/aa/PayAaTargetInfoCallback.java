/*
 * Copies three payee fields from the target-info reply onto the confirm-target fragment, then
 * renders them. The name is masked through TextHelper and the account is shortened by the
 * fragment's getCardTail.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.bean.aa.PayAaTargetInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

/**
 * Fills the confirm-target fragment's payee fields and views from the target-info response.
 * Failures are logged; an error reply shows the server's message (JsonResponseHandler) and a
 * network failure the network error toast.
 */
class PayAaTargetInfoCallback extends JsonResponseHandler<PayAaTargetInfoResponse> {
    final PayAaConfirmTargetFragment fragment;

    PayAaTargetInfoCallback(PayAaConfirmTargetFragment fragment, Class<PayAaTargetInfoResponse> clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString, PayAaTargetInfoResponse obj) {
        // A null reply leaves both the fields and the views as they were.
        if (obj != null) {
            // The fields are assigned before the views are updated, and nameView then reads
            // targetName back from the fragment rather than from the reply.
            fragment.targetCardSeq = obj.getLmtamtin();
            fragment.targetAccount = obj.getIncomeaccount();
            fragment.targetName = obj.getIncomename();
            fragment.nameView.setText(TextHelper.maskName(fragment.getActivity(), fragment.targetName));
            // numView shows the result of getCardTail on the raw income account, not the full
            // number.
            fragment.numView.setText(fragment.getCardTail(obj.getIncomeaccount()));
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        Logger.d(error.toString());
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable e) {
        Logger.d(e.toString());
        fragment.showShortToast(R.string.network_error);
    }
}
