/*
 * Drives the screen that sets a single-transaction limit on an HCE virtual card, keeping the card
 * numbers, the phone number and the user's latest inputs as shared state. confirmHandle stores the
 * amount and SMS code, validates them with the query password, and only on success requests a
 * server random. The random callback stores serverRandom and hands it to the view. hceLimitSet
 * builds its request from those stored fields plus the encrypted password, so it depends on
 * confirmHandle and a successful random fetch having run first, while getHceMsg separately
 * requests the SMS code and keeps the view's countdown in step with the result.
 */
package com.welmenix.bocop.container.hce.presenter;

import android.content.Context;

import cfca.mobile.sip.SipResult;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.container.hce.R;
import com.welmenix.bocop.container.hce.activity.iview.IHceCardLimitSetView;
import com.welmenix.bocop.container.hce.bean.HceCheckCreditCardPassCriteria;
import com.welmenix.bocop.container.hce.bean.HceRandomNumCriteria;
import com.welmenix.bocop.container.hce.bean.HceRandomResponse;
import com.welmenix.bocop.container.hce.bean.HceSendChitCriteria;
import com.welmenix.bocop.container.hce.bean.HceSendChitResponse;
import com.welmenix.bocop.container.hce.bean.HceSgnlTransAmntLmtCriteria;
import com.welmenix.bocop.container.hce.bean.HceSgnlTransAmntLmtResponse;
import com.welmenix.bocop.container.hce.model.HceModel;
import com.dratania.ofa.utils.StringUtils;
import com.google.gson.Gson;

/**
 * Hce卡付款额度
 */

public class HceCardLimitSetPresenter {

    /**
     * Recomputed from mainCardNo on every validation; the initial true only holds until
     * checkInputInfo first runs.
     */
    private boolean isCreditCard = true;//是否是信用卡
    private Context context;//上下文
    private IHceCardLimitSetView hceCardLimitSetView;//接口调用
    private String amount;//额度
    private String mainCardNo;//主卡号
    private String hceCardNo;//Hce虚拟卡卡号
    private String phoneNo;//手机号码
    /**
     * Filled by HceGetRandomCallBack and sent as the Rs field in hceLimitSet; null until a random
     * fetch succeeds.
     */
    private String serverRandom;//服务器随机数
    private String phoneMsg;//短信（验证码）

    public HceCardLimitSetPresenter(IHceCardLimitSetView hceCardLimitSetView, Context context,String mainCardNo,String hceCardNo,String phoneNo) {
        this.hceCardLimitSetView = hceCardLimitSetView;
        this.context = context;
        this.mainCardNo=mainCardNo;
        this.hceCardNo=hceCardNo;
        this.phoneNo=phoneNo;

    }

    /**
     * 确定提交操作
     * @param amount    额度（元）
     *  @param phoneMsg 手机短信
     * @param ebankPwd 网银查询密码
     */

    public void confirmHandle(String amount,  String phoneMsg,String ebankPwd) {

        // Stored before validation, so these fields hold the last attempt even when the checks
        // fail.
        this.amount=amount;
        this.phoneMsg=phoneMsg;
        //校验输入信息
        boolean result=checkInputInfo(amount,phoneMsg,ebankPwd);

        // A failed check has already shown its own hint, so nothing more happens here.
        if (result){

            getRandomResult();//获取随机数
        }

    }

    /**
     * 校验输入信息
     * @param amount    额度（元）
     * @param ebankPwd 网银查询密码
     *  @param phoneMsg 手机短信
     */
    private boolean checkInputInfo(String amount,String phoneMsg,String ebankPwd) {

        // Checks run in a fixed order and only the first failing one shows its hint; e.g. with
        // everything filled, a 6-digit code and amount "1500", the chain reaches isBeyondLimit and
        // shows the 1000 limit hint.
        boolean result=false;
        // Any card type code other than "01" is treated as a credit card.
        if ("01".equals(CardNumberFormatter.cardTypeCode(mainCardNo))){//判断是否是储蓄卡
            isCreditCard=false;
        }else {
            isCreditCard = true;
        }

        if (!isCreditCard) {//储蓄卡不可以设限额

            hceCardLimitSetView.hintDebitCardCannotSetLimit();
        }else if (StringUtils.isEmpty(amount)){//检验限额输入不能为空

            hceCardLimitSetView.hintInputMoney();
        }else if (StringUtils.isEmpty(ebankPwd)){//检验网银查询密码

            hceCardLimitSetView.hintInputEBankQueryPwd();

        }else if (StringUtils.isEmpty(phoneMsg)) {//检验手机短信输入不能为空

            hceCardLimitSetView.hintInputPhoneMsg();

        }else if (phoneMsg.length() != 6) {//检验验证码是6位

            hceCardLimitSetView.hintInputRightPhoneMsg();

        }else if ("0".equals(amount)) {//检验限额不能为0

            // Only the exact string "0" is caught here; any other value goes on to the limit
            // check.
            hceCardLimitSetView.hintMoneyBeyondZero();
        }else if (isBeyondLimit(amount, 1000)){//检验限额不能超过1000元

            hceCardLimitSetView.hintSingleLimitAtMost(1000);
        }else {
            result=true;
        }

        return result;

    }

    /**
     * 限额不是整数或超过上限时返回true
     */
    private boolean isBeyondLimit(String amount, int limit) {
        try {
            // Non-numeric or int-overflowing input throws and counts as beyond the limit, so "abc"
            // and "99999999999" both get the 1000 hint, while "1000" passes because the test is
            // strictly greater.
            return Integer.parseInt(amount) > limit;
        } catch (NumberFormatException e) {
            return true;
        }
    }


    /**
     * 获取hce支付短信验证码
     */
    public void getHceMsg() {

        HceSendChitCriteria sendChitCriteria =new HceSendChitCriteria();
        // The request uses the session's user id and the phone number given at construction, not
        // anything typed on this screen.
        sendChitCriteria.setUserid(SessionStore.getCurrentEasyPayUserId(context));
        sendChitCriteria.setMobleno(phoneNo);
        sendChitCriteria.setAccrem("");

        HceModel.getHceMsg(context,sendChitCriteria,new HceMsgCallBack());

    }

    /**
     * 获取随机数
     */
    private void getRandomResult() {

        HceRandomNumCriteria randomNumCriteria =new HceRandomNumCriteria();
        randomNumCriteria.setAppName("hce");

        // The reply goes to HceGetRandomCallBack, which stores serverRandom for hceLimitSet.
        HceModel.getRandomResult(context,randomNumCriteria,new HceGetRandomCallBack());
    }

    /**
     * hce卡个人额度
     * @param siptResult 密码控件加密结果
     */
    public void hceLimitSet(SipResult siptResult){

        HceSgnlTransAmntLmtCriteria sgnlTransAmntLmtCriteria =new HceSgnlTransAmntLmtCriteria();
        sgnlTransAmntLmtCriteria.setInstitutionId("BOCK");//卡生成银行（中国银行：BOCK）
        sgnlTransAmntLmtCriteria.setCardNo(mainCardNo);//主卡卡号
        sgnlTransAmntLmtCriteria.setVirtualCardNo(hceCardNo);//虚拟卡号
        // Appends two zeros to the stored amount string, so "500" is sent as "50000", the yuan
        // figure times 100.
        sgnlTransAmntLmtCriteria.setSingleTransactionAmountLimit(amount+"00");//单笔额度限制
        sgnlTransAmntLmtCriteria.setSourceCode("HCE");//编码来源
        sgnlTransAmntLmtCriteria.setChkCode(phoneMsg);//短信验证码

        //卡信息
        HceCheckCreditCardPassCriteria checkAtmPassCriteria=new HceCheckCreditCardPassCriteria();
        checkAtmPassCriteria.setPan(mainCardNo);//主卡cardNo
        // The password ciphertext, its random and serverRandom form the credit-card password check
        // object, which is serialized to JSON and nested in the request as a string.
        checkAtmPassCriteria.setCardPwd(siptResult.getEncryptPassword());//密码密文
        checkAtmPassCriteria.setCardPwd_rc(siptResult.getEncryptRandomNum());//密码密文的随机数
        checkAtmPassCriteria.setRs(serverRandom);//RS服务器随机数
        checkAtmPassCriteria.setChannel("APP");//渠道固定

        sgnlTransAmntLmtCriteria.setChkCrdtObj(new Gson().toJson(checkAtmPassCriteria));

        sgnlTransAmntLmtCriteria.setChkAtmObj("");//储蓄卡验证参数为空

        HceModel.hceSgnlTransAmntLmt(context,sgnlTransAmntLmtCriteria,new HceSgnlTransAmntLmtCallBack());
    }

    //获取短信验证码
    public class HceMsgCallBack extends JsonResponseCallback<HceSendChitResponse> {

        @Override
        public void onSuccess(HceSendChitResponse response) {

            // Only a non-null reply with result "0" counts as sent; anything else shows the
            // failure toast and stops the countdown.
            if (response!=null&&"0".equals(response.getResult())) {

                String cardNo="";
                // A null mobile number reaches the view as an empty string.
                if (response.getMobleno() != null) {
                    cardNo=response.getMobleno();
                }

                hceCardLimitSetView.getHceMsgSuccess(cardNo);
            }else {

                hceCardLimitSetView.showToastHceSmsGetFail();//获取短信验证码失败
                hceCardLimitSetView.stopTimerMsg();//停止获取短信验证码
            }

        }

        @Override
        public void onFailure() {
            // Base failure handling runs first, then the countdown stops so a new code can be
            // requested.
            super.onFailure();
            hceCardLimitSetView.stopTimerMsg();

        }

        @Override
        public void onError(ResponseError error) {
            super.onError(error);
            hceCardLimitSetView.stopTimerMsg();
        }

    }

    //获取服务器随机数
    public class HceGetRandomCallBack extends JsonResponseCallback<HceRandomResponse> {

        /**
         * An error gets only the base handling and a network failure the network error toast;
         * neither reaches hceLimitSet.
         */
        @Override
        public void onSuccess(HceRandomResponse response) {
            // Stored before notifying the view so that a later hceLimitSet sends this value.
            serverRandom=response.getServerRandom();
            hceCardLimitSetView.getRandomResultSuccess(serverRandom);
        }

        @Override
        public void onFailure() {
            hceCardLimitSetView.showShortToast(context.getString(R.string.network_error));
        }


    }

    //额度设置提交
    public class HceSgnlTransAmntLmtCallBack extends JsonResponseCallback<HceSgnlTransAmntLmtResponse> {

        @Override
        public void onSuccess(HceSgnlTransAmntLmtResponse response) {

            // Any reply other than result "0", including null, is reported as empty response data.
            if (response!=null&&"0".equals(response.getResult())){
                //处理成功
                hceCardLimitSetView.hceSgnlTransAmntLmtSuccess();
            }else {

                hceCardLimitSetView.showShortToastResDataNull();
            }
        }

        @Override
        public void onError(ResponseError error) {
            super.onError(error);

            // Code "0007" adds a specific toast after the base error handling; any other code gets
            // only the base handling.
            if (error.getMsgcde().equals("0007")){//查询密码错误

                hceCardLimitSetView.showToastHceQueryPasswordError();

            }

        }

        @Override
        public void onFinish() {
            super.onFinish();
            // The loading dialog is closed here rather than in onSuccess or onError, after the
            // base finish handling.
            hceCardLimitSetView.dismissLoadingDialog();

        }
    }
}
