/*
 * Loads the customer's card list into the pay-card picker and preselects the card whose card
 * sequence equals the activity's limitAmount. Error responses are handled in handleErrorResponse,
 * which picks a toast by message code or message text and then closes the picker. The plain
 * onErrorResponse and onExceptionFailure overrides are empty.
 */
package com.welmenix.bocop.container.trans.activity;

import android.text.TextUtils;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.bean.cardinfo.CardListInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.trans.R;

import org.apache.http.Header;

class SelectPayCardHandler extends JsonResponseHandler<CardListInfoResponse> {
    private final TransSelectPayCardActivity activity;

    SelectPayCardHandler(TransSelectPayCardActivity activity, Class<CardListInfoResponse> responseClass) {
        super(responseClass);
        this.activity=activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString, CardListInfoResponse obj) {
        activity.cardInfos = obj.getCustCardList();
        // position stays -1 when no card matches, and the adapter receives that value. If several
        // cards match, the last one wins because the loop never breaks early.
        int position = -1;
        for (int i = 0; i < obj.getCustCardList().size(); i++) {
            // Each card needs a non-null card sequence, because equals is called on it.
            if (obj.getCustCardList().get(i).getCardSeq()
                    .equals(activity.limitAmount)) {
                position = i;
            }
        }


        activity.cardAdapter.setItems(activity.cardInfos);
        activity.cardAdapter.setSelectedPosition(position);
        // Redraws the list once the items and the selected position have both been set.
        activity.cardAdapter.notifyDataSetChanged();

    }

    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String responseString, ResponseError errorResponse) {
        // The message code is compared after trimming, so surrounding spaces still match 3800015,
        // which gets the trans_not_sign_card_tip toast.
        if (!TextUtils.isEmpty(errorResponse.getMsgcde())
                && "3800015".equals(errorResponse.getMsgcde().trim())) {
            activity.showShortToast(R.string.trans_not_sign_card_tip);
        } else if (errorResponse.getRtnmsg() != null
                && (errorResponse.getRtnmsg().contains(
                BaseApplication.mContext
                        .getString(R.string.error_msg_one))
                || errorResponse
                .getRtnmsg()
                .contains(
                        BaseApplication.mContext
                                .getString(R.string.error_msg_two)) || errorResponse
                .getRtnmsg().contains(
                        BaseApplication.mContext
                                .getString(R.string.error_msg_three)))) {
            // Reached when the return message contains any of the three configured error strings.
            // The toast then shows the message code through error_msg_show instead of the server
            // text.
            activity.showShortToast(activity.getString(R.string.error_msg_show,
                    errorResponse.getMsgcde()));
        } else {
            // Any other case shows the server's return message as it is; a null rtnmsg also lands
            // here.
            activity.showShortToast(errorResponse.getRtnmsg());
        }
        // The picker closes after every toast in this method without calling setResult.
        activity.finish();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponse) {

    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {

    }

}
