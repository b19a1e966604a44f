/*
 * Checks the SMS code and the optional e-token typed on the payment page, then builds and sends a
 * payment request whose kind depends on the activity's codeType. Every value it sends comes from
 * fields of PayMsgCodeActivity that getDataFromBefore and init fill in. Each branch hands the
 * reply to one of that activity's callbacks, and those callbacks drive the rest of the flow.
 */
package com.welmenix.bocop.container.pay.activity;

import android.view.View;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.DuoLaBaoPayCriteria;
import com.welmenix.bocop.base.bean.qr.QrPayCriteria;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.PayApi;
import com.bocop.gopushlibrary.utils.DateFormatUtil;
import com.dratania.ofa.http.asynchttpclient.expand.BeanUtils;

/**
 * Click handler for the confirm button; init attaches one instance per page.
 */
class ConfirmClickListener implements View.OnClickListener {
    final PayMsgCodeActivity activity;

    ConfirmClickListener(PayMsgCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The value is trimmed before the length check, so spaces around it do not count toward
        // the six characters.
        String cardSecurityPwd = activity.cardSecurityEdit.getText().toString().trim();
        String etokenStr = null;
        // A token is required only while onResume has made this field visible; otherwise etokenStr
        // stays null and each branch skips setting a token.
        if (activity.eTokenEdit.isShown()) {
            etokenStr = activity.eTokenEdit.getText().toString().trim();
            if (TextHelper.isBlank(etokenStr)) {
                activity.showShortToast("输入不正确，请检查您的输入！");
                return;
            }
        }
        // The code must be exactly six characters after trimming; "12345" or "1234567" both fall
        // through to the toast at the end.
        if (cardSecurityPwd.length() == 6) { // 判断短信验证码输入是否正确
            // Any codeType other than nfc, duolabao or shake passes the length check and then
            // sends nothing.
            if ("nfc".equals(activity.codeType)) { // bocop NFC付款
                QrPayCriteria capsule = new QrPayCriteria();
                capsule.setUserid(activity.userId);
                capsule.setLmtamtout(activity.outLimitAmount);
                capsule.setTranamt(activity.money);
                capsule.setCurrency("001");
                capsule.setExpdate("");
                // This starts empty and is replaced below only when a token was entered.
                capsule.setEtokenval("");
                capsule.setChkcode(cardSecurityPwd);
                capsule.setMobleno("");
                capsule.setIncomeuserid(activity.rcvUserId);
                capsule.setPadid("");
                capsule.setPayaccount(activity.outCardNum);
                capsule.setTrantype("3");
                if (etokenStr != null) {
                    if ((etokenStr == null) || ("".equals(etokenStr.trim()))) {
                        activity.showShortToast("输入不正确，请检查您的输入！");
                        return;
                    }
                    capsule.setEtokenval(etokenStr);
                }
                // NfcPayResultCallback gets the reply, stores it and starts the full card number
                // query.
                BocApiRequests.queryMerchantInfo(activity, capsule, activity.nfcQueryCallback);
            } else if ("duolabao".equals(activity.codeType)) { // 多拉宝付款
                // Every "/" is removed from the passed-in JSON before it is parsed; the payer id,
                // receiving user, code and transaction type are then written over the parsed
                // values.
                DuoLaBaoPayCriteria criteria = BeanUtils.jsonToObject(
                        activity.payJson.replace("/", ""), DuoLaBaoPayCriteria.class);
                criteria.setPayuserid(activity.userId);
                // The parsed money text is read as a double and rewritten in padded form; text
                // that is not a number makes parseDouble throw NumberFormatException.
                criteria.setMoney(AmountFormatter.toPaddedAmount(Double.parseDouble(criteria.getMoney())));
                criteria.setIncomeuserid("104110058120144");
                criteria.setOriginatedate(DateFormatUtil.changeNoneToSolidus(criteria.getOriginatedate()));
                criteria.setChkcode(cardSecurityPwd);
                criteria.setTrantype("7");
                if (etokenStr != null) {
                    if ((etokenStr == null) || ("".equals(etokenStr.trim()))) {
                        activity.showShortToast("输入不正确，请检查您的输入！");
                        return;
                    }
                    criteria.setEtokenval(etokenStr);
                }
                // Unlike the other two branches, this success reply goes straight to
                // WaveSoundCallback, which opens its success page without a card number query.
                PayApi.duoLaBaoPay(activity,criteria, activity.duoLaBaoCallback);
            } else if ("shake".equals(activity.codeType)) { // 摇一摇
                QrPayCriteria capsule = new QrPayCriteria();

                capsule.setUserid(activity.userId);
                capsule.setLmtamtout(activity.outLimitAmount);
                capsule.setTranamt(activity.money);
                capsule.setCurrency("001");
                capsule.setExpdate("");
                capsule.setChkcode(cardSecurityPwd);
                capsule.setMobleno("");
                capsule.setIncomeuserid(activity.rcvUserId);
                capsule.setPadid("");
                capsule.setPayaccount(activity.outCardNum);
                capsule.setPaytoken("");
                capsule.setTrantype("4");
                if (etokenStr != null) {
                    if ((etokenStr == null) || ("".equals(etokenStr.trim()))) {
                        activity.showShortToast("输入不正确，请检查您的输入！");
                        return;
                    }
                    capsule.setEtokenval(etokenStr);
                }
                // ShakePayResultCallback stores this reply, and its trade date is later shown on
                // the transfer success page.
                BocApiRequests.queryMerchantInfo(activity, capsule, activity.shakeQueryCallback);
            }
        } else {
            activity.showShortToast("请输入正确的短信验证码！");
        }
    }
}
