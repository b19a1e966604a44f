/*
 * Handles the confirm tap on the verification page. It reads the six-character SMS code and, when
 * the eToken box is visible, the eToken, then calls the fragment's payment request chosen by its
 * type field: 1 and 2 go to queryMerchantPay, 3 to payByWave and 4 to payAa. All inputs come from
 * package-private fields of PayMsgCodeFragment filled in init and onResume. Invalid input only
 * produces a toast, and no request is sent.
 */
package com.welmenix.bocop.container.pay.fragment;

import android.view.View;

import com.dratania.ofa.log.Logger;

class ConfirmClickListener implements View.OnClickListener {
    final PayMsgCodeFragment fragment;

    ConfirmClickListener(PayMsgCodeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // 获取短信验证码
        String input = fragment.cardSecurityEdit.getText().toString().trim();
        // Only the length is logged, not the code itself.
        Logger.d("input Pwd length ---->" + input.length());

        //取出输入的Etoken
        String etoken = null;
        // isShown is true only when the view and all its ancestors are visible. A hidden eToken
        // box (showEtokenInput false) therefore leaves etoken null, and null is what the request
        // carries.
        if (fragment.etokenEdit.isShown()) {
            etoken = fragment.etokenEdit.getText().toString().trim();
        }
        // 检验校验码是否合法
        if (input.length() == 6) {
            // etoken为 null 则不校验。
            if (etoken == null) {
                // type must be numeric text here: parseInt throws NumberFormatException on
                // anything else, such as the empty default from init. Any number outside 1 to 4
                // falls to default and sends nothing.
                switch (Integer.parseInt(fragment.type)) {
                    case 1:
                        Logger.d("Logger", "私人名片");
                        // Type 1 sends limitAmount as the outgoing limit, cardNo as the pay
                        // account and incomeUserId as the payee, with an empty device number.
                        fragment.queryMerchantPay(fragment.limitAmount, fragment.money, fragment.cardNo, input, etoken, fragment.incomeUserId, "");
                        break;
                    case 2:
                        Logger.d("Logger", "商户名片");
                        // Type 2 sends merchantEquiNo in the padId slot and leaves the payee id
                        // empty.
                        fragment.queryMerchantPay(fragment.limitAmount, fragment.money, fragment.cardNo, input, etoken, "", fragment.merchantEquiNo);
                        break;
                    case 3:
                        Logger.d("Logger", "商户订单");
                        fragment.payByWave(fragment.limitAmount, fragment.money, input, etoken);
                        break;
                    case 4:
                        fragment.payAa(fragment.payCriteria, input, etoken);
                        break;
                    default:
                        break;
                }
            } else {// etoekn为真实的。
                // A visible but blank eToken box is rejected here, before any request is sent.
                if (etoken == null || "".equals(etoken.trim())) {// etoken为空则提示输入不正确
                    fragment.showShortToast("输入不正确，请检查您的输入！");
                } else {
                    // Same dispatch as the branch without an eToken, but now the typed eToken is
                    // carried along.
                    switch (Integer.parseInt(fragment.type)) {
                        case 1:
                            Logger.d("Logger", "私人名片");
                            fragment.queryMerchantPay(fragment.limitAmount, fragment.money, fragment.cardNo, input, etoken, fragment.incomeUserId, "");
                            break;
                        case 2:
                            Logger.d("Logger", "商户名片");
                            fragment.queryMerchantPay(fragment.limitAmount, fragment.money, fragment.cardNo, input, etoken, "", fragment.merchantEquiNo);
                            break;
                        case 3:
                            Logger.d("Logger", "商户订单");
                            fragment.payByWave(fragment.limitAmount, fragment.money, input, etoken);
                            break;
                        case 4:
                            fragment.payAa(fragment.payCriteria, input, etoken);
                            break;
                        default:
                            break;
                    }
                }
            }

        } else {
            // Any length other than 6, such as an empty box or five digits, stops here with a
            // toast.
            fragment.showShortToast("短信验证码不正确");
        }
    }
}
