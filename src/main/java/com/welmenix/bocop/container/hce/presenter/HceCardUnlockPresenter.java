/*
 * Drives unlocking an HCE virtual card: the user fills in the query password and a 6-digit SMS
 * code, the presenter fetches a server random, and the unlock request goes out as soon as the view
 * returns the encrypted password. confirmHandle stores the SMS code and, after validation, calls
 * getVcpRandomResult. Its callback stores serverRandom and calls hceCardUnlock directly when the
 * view's getRandomSuccessHandle returns a non-null SipResult. getATMPwdRandom is a second route to
 * the same view method and unlock call, using a Base64 key built from another random service, and
 * getHceMsg requests the SMS code on its own path.
 */
package com.welmenix.bocop.container.hce.presenter;

import android.content.Context;
import android.util.Base64;

import cfca.mobile.sip.SipResult;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoResponse;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.container.hce.R;
import com.welmenix.bocop.container.hce.activity.iview.IHceCardUnlockView;
import com.welmenix.bocop.container.hce.bean.HceCardUnlockCriteria;
import com.welmenix.bocop.container.hce.bean.HceCardUnlockResponse;
import com.welmenix.bocop.container.hce.bean.HceCheckCreditCardPassCriteria;
import com.welmenix.bocop.container.hce.bean.HceChkAtmParam;
import com.welmenix.bocop.container.hce.bean.HceRandomNumCriteria;
import com.welmenix.bocop.container.hce.bean.HceRandomResponse;
import com.welmenix.bocop.container.hce.bean.HceSendChitCriteria;
import com.welmenix.bocop.container.hce.bean.HceSendChitResponse;
import com.welmenix.bocop.container.hce.model.HceModel;
import com.dratania.ofa.utils.StringUtils;
import com.google.gson.Gson;

/**
 * hce卡解锁
 */

public class HceCardUnlockPresenter {

    private Context context;//上下文
    private IHceCardUnlockView hceCardUnlockView;//界面调用接口

    private String mainCardNo;//主卡号
    private String hceCardNo;//hce虚拟卡号
    private String phoneNo;//手机号码
    /**
     * Set by confirmHandle and sent as the check code in hceCardUnlock.
     */
    private String etotpinputStr;//短信码
    private CardCusInfoResponse cardCusInfo;//hce卡片信息
    private String mRandomKey = "RANDOM_KEY_PLACEHOLDER";
    /**
     * Set only by the VCP random reply; hceCardUnlock sends it as the Rs field of both password
     * check objects.
     */
    private String serverRandom;//服务器随机数
    protected String mRandomId;//随机数ID

    public HceCardUnlockPresenter(IHceCardUnlockView hceCardUnlockView, Context context, String mainCardNo,
                                  String hceCardNo, String phoneNo, CardCusInfoResponse cardCusInfo) {
        this.hceCardUnlockView = hceCardUnlockView;
        this.context = context;
        this.mainCardNo = mainCardNo;
        this.hceCardNo = hceCardNo;
        this.phoneNo = phoneNo;
        this.cardCusInfo = cardCusInfo;
    }

    /**
     * 确认按钮
     *
     * @param ebankPwd 网银密码
     * @param msgType  短信验证码
     * @param isSecond 两种情况均获取二代控件随机数
     */
    public void confirmHandle(String ebankPwd, String msgType, boolean isSecond) {
        // Stored before validation, so it holds the last typed code even if the checks fail.
        etotpinputStr = msgType;
        boolean result = checkInputInfo(ebankPwd, msgType);

        if (result) {
            if (isSecond) {
                getVcpRandomResult();
            } else {
                getVcpRandomResult();
            }
        }

    }


    /**
     * 检验输入不为空
     *
     * @param ebankPwd 网银密码
     * @param phoneMsg 短信验证码
     * @return 校验是否通过
     */
    private boolean checkInputInfo(String ebankPwd, String phoneMsg) {

        // Checks run in order and only the first failure shows a hint; e.g. a filled password with
        // code "12345" reaches the length check and shows the SMS hint.
        boolean result = false;

        if (StringUtils.isEmpty(ebankPwd)) {

            hceCardUnlockView.hintInputEbankQueryPwd();
        } else if (StringUtils.isEmpty(phoneMsg)) {

            hceCardUnlockView.hintInputPhoneMsg();
        } else if (phoneMsg.length() != 6) {

            hceCardUnlockView.hintMsgHceHintInputSms();

        } else {
            result = true;
        }

        return result;

    }

    /**
     * 发送短信验证码
     */
    public void getHceMsg() {

        HceSendChitCriteria criteria = new HceSendChitCriteria();
        // Uses the session's user id and the phone number given at construction.
        criteria.setUserid(SessionStore.getCurrentEasyPayUserId(context));
        criteria.setMobleno(phoneNo);
        criteria.setAccrem("");

        HceModel.getHceMsg(context, criteria, new GetHceMsgResponse());
    }



    /**
     * 获取二代控件随机数
     */
    public void getVcpRandomResult() {

        HceRandomNumCriteria criteria = new HceRandomNumCriteria();
        criteria.setAppName("hce");

        HceModel.getVcpRandomResult(context, criteria, new GetVcpRandomResultResponse());
    }

    /**
     * 获取一代控件随机数
     */
    public void getATMPwdRandom() {

        // Takes no criteria; the reply goes to GetATMPwdRandomResponse.
        HceModel.getATMPwdRandom(context, new GetATMPwdRandomResponse());
    }


    /**
     * hce卡解锁
     *
     * @param siptResult 二代控件
     */
    public void hceCardUnlock(SipResult siptResult) {

        HceCardUnlockCriteria criteria = new HceCardUnlockCriteria();
        criteria.setTermTranCode("MCE010");
        criteria.setAfficardNo(hceCardNo);
        criteria.setCardNo(mainCardNo);
        criteria.setFunctionCode("ACTV");
        criteria.setChkCode(etotpinputStr);

        // The credit-card check object and the ATM check object carry the same encrypted password,
        // its random and serverRandom, each serialized to JSON and set as a string field of the
        // request.
        HceCheckCreditCardPassCriteria checkCreditCardPassCriteria = new HceCheckCreditCardPassCriteria();
        checkCreditCardPassCriteria.setPan(mainCardNo);
        checkCreditCardPassCriteria.setCardPwd(siptResult.getEncryptPassword());
        checkCreditCardPassCriteria.setCardPwd_rc(siptResult.getEncryptRandomNum());
        checkCreditCardPassCriteria.setRs(serverRandom);
        checkCreditCardPassCriteria.setChannel("APP");
        criteria.setChkCrdtObj(new Gson().toJson(checkCreditCardPassCriteria));

        HceChkAtmParam checkAtmParam = new HceChkAtmParam();
        checkAtmParam.constructChkAtmParam(mainCardNo, siptResult.getEncryptPassword(),
                siptResult.getEncryptRandomNum(), serverRandom, "APP");

        criteria.setChkAtmObj(new Gson().toJson(checkAtmParam));

        HceModel.hceCardUnlock(context, criteria, new HceCardUnlockResponseCallBack());

    }


    //获取短信验证码
    public class GetHceMsgResponse extends JsonResponseCallback<HceSendChitResponse> {

        @Override
        public void onSuccess(HceSendChitResponse response) {

            // Only a non-null reply with result "0" counts as sent, and a null mobile number
            // reaches the view as an empty string; errors and network failures share
            // getPhoneMsgError.
            if (response != null && "0".equals(response.getResult())) {
                String cardNo = "";
                if (response.getMobleno() != null) {
                    cardNo = response.getMobleno();
                }

                hceCardUnlockView.getPhoneMsgSuccess(cardNo);
            } else {

                hceCardUnlockView.getPhoneMsgFail();
            }


        }

        @Override
        public void onError(ResponseError error) {
            hceCardUnlockView.getPhoneMsgError();
        }

        @Override
        public void onFailure() {
            hceCardUnlockView.getPhoneMsgError();
        }
    }

    //获取vcp加密key
    public class GetVcpRandomResultResponse extends JsonResponseCallback<HceRandomResponse> {

        @Override
        public void onSuccess(HceRandomResponse response) {
            // Stored before calling the view so that hceCardUnlock, invoked right after, sends
            // this value.
            serverRandom = response.getServerRandom();
            SipResult siptResult = hceCardUnlockView.getRandomSuccessHandle(serverRandom);
            // A null SipResult from the view ends the flow here without any request.
            if (siptResult != null) {

                hceCardUnlock(siptResult);
            }
        }

        /**
         * An error reply gets only the server's message that JsonResponseHandler shows; a network
         * failure shows the network error.
         */
        @Override
        public void onFailure() {
            hceCardUnlockView.hintMsg(context.getString(R.string.network_error));
        }

        @Override
        public void onError(ResponseError error) {}
    }

    //获取一代控件加密key
    public class GetATMPwdRandomResponse extends JsonResponseCallback<RandomResponse> {

        @Override
        public void onSuccess(RandomResponse response) {

            // The key handed to the view is the Base64 of the random string's bytes in the
            // platform default charset, not the raw string; Base64.DEFAULT also inserts line
            // breaks, including a trailing newline.
            mRandomKey = Base64.encodeToString(response.getRandom().getBytes(),
                    Base64.DEFAULT);
            mRandomId = response.getRandomid();
            SipResult siptResult = hceCardUnlockView.getRandomSuccessHandle(mRandomKey);

            // As in the VCP path, a non-null SipResult sends the unlock request at once.
            if (siptResult != null) {

                hceCardUnlock(siptResult);
            }
        }

        @Override
        public void onFailure() {
            hceCardUnlockView.hintMsg(context.getString(R.string.network_error));
        }

        /**
         * An empty override replaces the base error handling, so an error here shows nothing from
         * this class.
         */
        @Override
        public void onError(ResponseError error) {}

    }

    //hce卡解锁
    public class HceCardUnlockResponseCallBack extends JsonResponseCallback<HceCardUnlockResponse> {

        @Override
        public void onSuccess(HceCardUnlockResponse response) {

            // A null reply gets its own message; only issucceed "DC000" shows the success hint and
            // then the success handling, and any other value shows the failure hint.
            if (response == null) {
                hceCardUnlockView.responseDataIsNull();

            } else if ("DC000".equals(response.getIssucceed())) {//解锁成功

                hceCardUnlockView.hintMsgHceUnlockSuccess();
                hceCardUnlockView.unlockSuccessHandle();

            } else {

                hceCardUnlockView.hintMsgHceUnlockFail();
            }
        }

        /**
         * Empty overrides replace the base failure and error handling, so a failed unlock request
         * shows nothing from this class.
         */
        @Override
        public void onFailure() {}

        @Override
        public void onError(ResponseError error) {}

    }

}
