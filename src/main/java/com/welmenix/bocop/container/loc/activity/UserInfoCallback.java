/*
 * Stores the user's certificate, mobile and gender on LocBranchQueueActivity and then picks the
 * next reservation step. With both certificate fields present it looks up VIP status, and
 * otherwise it goes straight to reserveMain. Error responses and failures do nothing, so no
 * reservation step follows them.
 */
package com.welmenix.bocop.container.loc.activity;

import com.welmenix.bocop.base.bean.user.UserInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class UserInfoCallback extends JsonResponseHandler<UserInfoResponse> {
    final LocBranchQueueActivity activity;

    UserInfoCallback(LocBranchQueueActivity activity, Class<UserInfoResponse> type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawResponse, UserInfoResponse response) {
        // The fields are stored before the branch below, so loadVipInfo and the reservation calls
        // can read them from the activity.
        activity.cardType = response.getCertificateType();
        activity.cardNo = response.getCertificateNum();
        // 客户手机号
        activity.mobile = response.getMobilePhone();
        activity.sex = response.getGender();

        // The VIP lookup needs both certificate type and number; these must be neither null nor
        // the empty string.
        if (activity.cardNo != null && !"".equals(activity.cardNo)
                && activity.cardType != null && !"".equals(activity.cardType)) {
            activity.loadVipInfo(activity.cardType, activity.cardNo);
        } else {
            // 无需调用VIP,直接调用主排
            activity.reserveMain();
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {

    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {

    }
}
