/*
 * Handles the card-attribute reply for NfcWriteSelectActivity and turns the numeric cadatt field
 * into the screen's allowed action. It first stores orgnum in the static ICardPara.origdtcode. It
 * then switches on cadatt: the groups 0/4/5 and 1/2/3 set an action and a CARD_TYPE and go on to
 * activity.queryICCardReplenishing, while 6/7/8 only set action NONE. Server errors, exceptions
 * and a non-numeric cadatt show a toast and close the activity.
 */
package com.welmenix.bocop.container.nfc.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.nfc.R;
import com.welmenix.bocop.container.nfc.bean.NfcICCardProperty;
import com.welmenix.bocop.container.nfc.common.ICardPara;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

/**
 * 获取卡属性回调
 */
class ICCardPropertyCallback extends JsonResponseHandler<NfcICCardProperty> {
    final NfcWriteSelectActivity activity;

    ICCardPropertyCallback(final NfcWriteSelectActivity activity, Class<NfcICCardProperty> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.dismissProgressDialog(activity);
    }

    @Override
    public void onStart() {
        activity.showProgressDialog(activity);
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString,
                              NfcICCardProperty data) {

        // 获取卡属性
        Logger.e(responseString);
        Logger.e(data.getTrnpan() + "\n" + data.getCadatt() + "\n" + data.getOrgnum());

        // origdtcode is a static field, so the value stored here replaces any value left by an
        // earlier card for every reader of ICardPara.
        ICardPara.origdtcode = "";
        ICardPara.origdtcode = data.getOrgnum();

        // 根据卡属性决定可用操作
        try {
            // cadatt must parse as a decimal int; a value such as "4" takes the THREE branch.
            switch (Integer.parseInt(data.getCadatt())) {
                case 0:
                case 4:
                case 5:
                    // For 0, 4 and 5 the action becomes THREE and CARD_TYPE 1, and unlike the
                    // 1/2/3 branch, setAction is not called before the replenish query starts.
                    activity.action = NfcWriteSelectActivity.ActionState.THREE;
                    ICardPara.CARD_TYPE = 1;
                    activity.queryICCardReplenishing();
                    break;
                case 1:
                case 2:
                case 3:
                    activity.action = NfcWriteSelectActivity.ActionState.TWO;
                    ICardPara.CARD_TYPE = 0;
                    activity.setAction();
                    activity.queryICCardReplenishing();
                    break;
                case 6:
                case 7:
                case 8:
                    activity.action = NfcWriteSelectActivity.ActionState.NONE;
                    activity.setAction();
                    break;
                // Any other integer, such as 9, changes nothing: no action is set, no query starts
                // and the activity stays open.
                default:
                    break;
            }
        } catch (NumberFormatException e) {
            // A non-numeric or null cadatt makes parseInt throw NumberFormatException, and that
            // case is treated like a network error: a toast, then the activity closes.
            activity.showShortToast(R.string.network_error);
            activity.finish();
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers,
                                ResponseError responseError) {
        activity.showShortToast(responseError.getRtnmsg());
        activity.finish();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers,
                                   Throwable throwable) {
        activity.showShortToast(R.string.network_error);
        activity.finish();
    }
}
