/*
 * Decides the next step of a wave payment from the auth code that the server returns to
 * WavePayInputActivity. The position of the first '2' in the code picks the branch. A '2' at index
 * 0 submits at once. A '2' at index 1 or 3 asks the user to set a payment password or an Etoken,
 * but only when permission 1 passes. A code with no '2' is submitted directly when it starts with
 * '1'. Any other such code opens WaveValidateActivity with a freshly built WavePayCriteria. The
 * callback only reads the activity's fields and calls its methods.
 */
package com.welmenix.bocop.container.wave.activity;

import android.content.Intent;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.bean.QuickpassAuthtypeResponse;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.PermissionManager;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.wave.bean.WaveAccount;
import com.welmenix.bocop.container.wave.bean.WaveAccountGuarantee;
import com.welmenix.bocop.container.wave.bean.WaveData;
import com.welmenix.bocop.container.wave.bean.WavePayCriteria;
import com.welmenix.bocop.container.wave.bean.WavePwd;
import com.welmenix.bocop.base.bean.trans.UserInfoDTOEntity;

import java.util.UUID;

import org.apache.http.Header;

class AuthTypeCallback extends JsonResponseHandler<QuickpassAuthtypeResponse> {

    /**
     * The screen that sent the request; its fields supply the payee, amounts and flow id, and its
     * methods carry out each branch.
     */
    final WavePayInputActivity activity;

    AuthTypeCallback(WavePayInputActivity activity, Class<QuickpassAuthtypeResponse> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String jsonStr, QuickpassAuthtypeResponse data) {

        // A null body or a blank auth code takes no branch at all, so the user stays on the input
        // screen with no message.
        if (data != null) {
            String authCode = data.getAuthCode();
            if (!TextHelper.isBlank(authCode)) {
                if (authCode.contains("2")) {
                    // indexOf finds only the first '2'. For example, "1201" gives index 1 and
                    // leads to the payment password prompt, even though later characters also hold
                    // a '2'.
                    int index = authCode.indexOf("2");
                    if (index == 0) {
                        // 不用进入下一流程
                        activity.submitWavePay(authCode);
                    } else if (index == 1) {
                        // 跳转到设置支付密码
                        if (PermissionManager.getInstance().checkPermission(activity, 1)) {
                            // The last argument is a tag handed to showTaggedConfirmDialog
                            // together with the title and the question text.
                            activity.showTaggedConfirmDialog(activity, "提示", "需要设置支付密码，才可以继续交易。现在就去设置？","MoreSetPayPwdActivity");
                        } else {
                            // Without permission 1 no confirm dialog is built; the permission
                            // manager gets the chance to show its own dialog instead.
                            PermissionManager.getInstance().showDialogIfNeeded(activity);
                        }
                    } else if (index == 2) {
                    } else if (index == 3) {
                        // 跳转到设置Etoken
                        if (PermissionManager.getInstance().checkPermission(activity, 1)) {
                            // This is the same permission gate as the password branch, but it uses
                            // the Etoken question and the tag "MoreQuataActivity".
                            activity.showTaggedConfirmDialog(activity, "提示", "需要设置Etoken，才可以继续交易。现在就去设置？","MoreQuataActivity");
                        } else {
                            PermissionManager.getInstance().showDialogIfNeeded(activity);
                        }
                    }
                } else {
                    // 不包含2，说明不用设置各种密码
                    if ("1".equals(authCode.substring(0, 1))) {
                        // 交易处理
                        activity.submitWavePay(authCode);
                    } else {
                        // A code such as "0110" has no '2' and does not start with '1', so it
                        // needs the extra check on WaveValidateActivity.
                        startValidateActivity(authCode);
                    }
                }
            }
        }
    }

    /**
     * 启动WaveValidateActivity处理
     * 
     * @param authCode
     *            鉴别校验码
     */
    private void startValidateActivity(String authCode) {
        // The password data is left empty here. RandomKeyCallback sets OldPass, OldPass_RC and Rs
        // on WaveValidateActivity's payCriteria before it calls submitPay.
        WavePayCriteria payCriteria = new WavePayCriteria();
        UserInfoDTOEntity userInfoDTO = new UserInfoDTOEntity();
        userInfoDTO.setInCustNo(activity.payeeCustNo);
        userInfoDTO.setOutCustNo(WavePayInputActivity.custNo);
        WaveAccount accountDTO = new WaveAccount();
        // Each call gets a new random id; removing the hyphens leaves the 32 hex digits of the
        // UUID.
        accountDTO.setSystemUuid(UUID.randomUUID().toString().replaceAll("-", ""));
        accountDTO.setSystemFlag("vcp");
        accountDTO.setChannelFlag("1");
        accountDTO.setClientId(ServerConfig.containerAppId);
        accountDTO.setTrsSubType("02");
        accountDTO.setOutCardNo("");
        // Both card-sequence fields carry limits here: OutCardSeq gets the wave-pay limit and
        // InCardSeq gets the activity's limitAmount.
        accountDTO.setOutCardSeq(BaseApplication.getInstance().getWavepayInfo().getPayLmt());
        accountDTO.setInCardNo("");
        accountDTO.setInCardSeq(activity.limitAmount);
        // The transaction amount uses formattedAmount, while the msgAccount extra below is
        // reformatted from amountText.
        accountDTO.setTrsAmt(activity.formattedAmount);
        accountDTO.setCcy("CNY");
        accountDTO.setValidDate("");

        WaveAccountGuarantee accountGuaranteeDTO = new WaveAccountGuarantee();
        accountGuaranteeDTO.setToken("");
        accountGuaranteeDTO.setValidCode("");
        accountGuaranteeDTO.setVerifyType("");
        WavePwd passwordDTO = new WavePwd();
        WaveData data = new WaveData();
        data.setOldPass("");
        data.setOldPass_RC("");
        data.setRs("");
        passwordDTO.setData(data);
        accountGuaranteeDTO.setPasswordDTO(passwordDTO);

        payCriteria.setUserInfoDTO(userInfoDTO);
        payCriteria.setAccountDTO(accountDTO);
        payCriteria.setAccountGuaranteeDTO(accountGuaranteeDTO);
        payCriteria.setFlowid(activity.transFlowId);
        payCriteria.setItemName("");
        payCriteria.setSaleInfo("");
        payCriteria.setClientTime("");
        Intent intent = new Intent(activity, WaveValidateActivity.class);
        intent.putExtra("authCode", authCode);
        intent.putExtra("WavePayCriteria", payCriteria);
        intent.putExtra("contactName", activity.payeeName);
        intent.putExtra("getAcc", activity.payAccount);
        // amountText must parse as a double; Double.parseDouble throws on text that is not a
        // number and on null.
        intent.putExtra("msgAccount",
                AmountFormatter.formatDecimal(Double.parseDouble(activity.amountText)));
        // The screen is started with startActivity rather than for a result, so no answer comes
        // back to this callback.
        activity.startActivity(intent);
    }

    /**
     * A server error answer triggers nothing in this class.
     */
    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {}

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable t) {
        // On a network or parsing failure the user gets a retry-later toast and stays on the input
        // screen.
        activity.showShortToast("网络异常，请稍后重试");
    }
}
