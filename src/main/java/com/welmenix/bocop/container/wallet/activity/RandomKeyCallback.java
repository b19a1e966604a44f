/*
 * Handles the random-factor reply that must arrive before the bind-card request can be sent. It
 * Base64-encodes the random value, stores it and its id on the activity, and loads it into the ATM
 * password input. It then reads that input's value into sipResult and calls submitRegister. If
 * reading the value throws a CodeException, submitRegister is skipped and a format toast is shown.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.util.Base64;

import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.cfca.mobile.log.CodeException;

import org.apache.http.Header;

class RandomKeyCallback extends JsonResponseHandler<RandomResponse> {
    final WalletAccountBindCardActivity activity;

    RandomKeyCallback(WalletAccountBindCardActivity walletAccountBindCardActivity, Class classRef) {
        super(classRef);
        this.activity = walletAccountBindCardActivity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String json, RandomResponse result) {
        // 加载随机因子
        activity.encodedValue = Base64.encodeToString(result.getRandom().getBytes(), Base64.DEFAULT);
        activity.randomId = result.getRandomid();
        activity.atmPwdInput.setRandomKey_S(activity.encodedValue);
        try {
            activity.sipResult = activity.atmPwdInput.getValue();

            activity.submitRegister();
        } catch (CodeException e) {
            // Code -7 gets a message asking for a six-digit password; any other code gets a
            // general format message.
            if (e.getCode() == -7) {
                activity.showShortToast("密码格式不正确\n由6位纯数字组成");
            } else {
                activity.showShortToast("ATM密码格式不正确");
            }
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
    }
}
