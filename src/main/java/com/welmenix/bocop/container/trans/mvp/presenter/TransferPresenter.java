/*
 * Runs the confirm step of a transfer. It reads transfer details from the launching Intent,
 * requests an SMS code, and submits an in-bank or cross-bank transfer once the password is
 * encrypted. loadExtras fills the fields that the later calls read, so it runs first.
 * requestRandom fetches a server random; its callback has the view sign it, builds the guarantee
 * data, and chooses the submit path by isOther. An in-bank result goes to view.setPair, and a
 * cross-bank result opens TransStatusActivity.
 */
package com.welmenix.bocop.container.trans.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import cfca.mobile.sip.SipResult;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.oauth.BocopSipBox;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.container.trans.bean.AccountDTO;
import com.welmenix.bocop.container.trans.bean.AccountGuaranteeDTO;
import com.welmenix.bocop.container.trans.bean.AcrossBankAccountDTO;
import com.welmenix.bocop.container.trans.bean.PassData;
import com.welmenix.bocop.container.trans.bean.PasswordDTO;
import com.welmenix.bocop.container.trans.bean.TransInnerCriteria;
import com.welmenix.bocop.container.trans.bean.TransInnerResponse;
import com.welmenix.bocop.container.trans.bean.TransOutterCriteria;
import com.welmenix.bocop.container.trans.bean.TransOutterResponse;
import com.welmenix.bocop.container.trans.bean.TransSMSCriteria;
import com.welmenix.bocop.container.trans.bean.TransSMSResponse;
import com.welmenix.bocop.container.trans.bean.UserInfoDTO;
import com.welmenix.bocop.container.trans.mvp.request.TransRequests;
import com.welmenix.bocop.container.trans.mvp.view.TransSipView;
import com.welmenix.bocop.container.trans.mvp.view.TransStatusActivity;
import com.welmenix.bocop.base.widget.TextHelper;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.DateUtils;

import java.util.Date;
import java.util.UUID;

public class TransferPresenter {
    private   TransSipView          view;
    private   BocopSipBox           sipBox;
    private   String                money              = "";
    private   String                mobile             = "";
    /**
     * Comes from the "outLmtamt" extra. It is sent as the outgoing card sequence in the SMS
     * request and in both transfer requests, and is passed on to the status screen.
     */
    private   String                outLmtamt          = "";
    private   String                outCardNumber      = "";
    private   String                outRealName        = "";
    private   String                rcvCardNumber;
    private   String                rcvRealName;
    private   String                codeType;
    private   boolean               showEtoken         = false;
    private   String                rcvBankId;
    private   String                rcvBankName;
    private   int                   countdownSeconds   = 60;
    private   boolean               enabled            = true;
    private   boolean               isOther            = false;
    private   String                uiType;
    /**
     * Set by resolveTransType just before the SMS request. It is null until sendSmsCode has run.
     */
    private   String                transType;
    private   String                smsMoney;
    private   String                smsNum;
    /**
     * Static, so every instance shares it. It holds the Context from the latest sendSmsCode or
     * requestRandom call, and the submit methods and OutterSubmitCallback use it.
     */
    private static Context context;

    private String userId;

    public TransferPresenter(TransSipView view) {
        this.view = view;
    }


    /**
     * Extras are looked up with case-sensitive keys such as "uItype" and "SMSmoney". A missing
     * string extra becomes null, and isOther keeps its current value when its extra is absent.
     * userId is read with the static context, which an earlier sendSmsCode or requestRandom call
     * must have set.
     */
    public void loadExtras(Intent extras, BocopSipBox bocopSipBox) {
        this.money = extras.getStringExtra("money");
        this.outLmtamt = extras.getStringExtra("outLmtamt");
        this.outRealName = extras.getStringExtra("outRealName");
        this.outCardNumber = extras.getStringExtra("outCardNumber");

        this.rcvCardNumber = extras.getStringExtra("rcvCardNumber");
        this.rcvRealName = extras.getStringExtra("rcvRealName");
        this.codeType = extras.getStringExtra("codeType");
        this.showEtoken = extras.getBooleanExtra("showEtoken", false);

        this.rcvBankId = extras.getStringExtra("rcvBankId");
        this.rcvBankName = extras.getStringExtra("rcvBankName");
        this.isOther = extras.getBooleanExtra("isOther", isOther);
        this.uiType = extras.getStringExtra("uItype");
        this.smsMoney = extras.getStringExtra("SMSmoney");
        this.smsNum = extras.getStringExtra("SMSNum");
        sipBox = bocopSipBox;
        this.userId = SessionStore.getCurrentEasyPayUserId(context);
    }


    public void sendSmsCode(Context context) {
        // Stores the context in the static field. transType is then recomputed from isOther, so
        // the SMS request matches the current kind of transfer.
        this.context = context;
        final TransSMSCriteria criteria = new TransSMSCriteria();
        criteria.setCardSeq(outLmtamt);
        criteria.setCardNoIn(rcvCardNumber);
        criteria.setTransAmt(smsMoney);
        criteria.setTransCur("CNY");
        criteria.setSystemFlag("vcp");
        criteria.setCustNo(userId);
        resolveTransType();
        criteria.setTransType(transType);
        TransRequests.sendSms(context, criteria, new SmsCallback());
    }


    /**
     * isOther true gives "0111", which matches the cross-bank submit path; false gives "0110".
     */
    public void resolveTransType() {
        if (isOther) {
            transType = "0111";
        } else {
            transType = "0110";
        }
    }

    /**
     * Starts the submit flow. RandomCallback signs the random returned by this request and then
     * submits the transfer.
     */
    public void requestRandom(Context _context) {
        context=_context;
        TransRequests.queryRandom(context, new RandomCallback());
    }

    /**
     * The encrypted password reaches this request inside accountGuaranteeDTO, which RandomCallback
     * has already filled.
     */
    private void submitInnerTrans(PasswordDTO passwordDTO, AccountGuaranteeDTO accountGuaranteeDTO) {
        TransInnerCriteria criteria = new TransInnerCriteria();
        UserInfoDTO userInfoDTO = new UserInfoDTO();
        userInfoDTO.setUserid_uid(SessionStore.getCurrentEasyPayUserId(context)); //userId
        userInfoDTO.setInCustName(rcvRealName);

        Logger.w(SessionStore.getUid(context));

        AccountDTO accountDTO = new AccountDTO();
        // Each submission gets a new UUID with its dashes removed, which leaves 32 hex characters.
        accountDTO.setSystemUuid(UUID.randomUUID().toString().replaceAll("-", "")); //随机UUID
        accountDTO.setSystemFlag("vcp");
        accountDTO.setChannelFlag("1");
        accountDTO.setClientId(ServerConfig.containerAppId);
        accountDTO.setTrsSubType("07");
        accountDTO.setOutCardNo(outCardNumber);
        accountDTO.setOutCardSeq(outLmtamt);
        accountDTO.setInCardNo(rcvCardNumber);
        // Double.parseDouble throws if money is null or not a number, so a bad amount stops the
        // submit before any request is sent.
        AmountFormatter.toPaddedAmount(Double.parseDouble(money));
        accountDTO.setTrsAmt(money);
        accountDTO.setCcy("CNY");

        criteria.setAccountDTO(accountDTO);
        criteria.setAccountGuaranteeDTO(accountGuaranteeDTO);
        criteria.setUserInfoDTO(userInfoDTO);

        TransRequests.innerTrans(context, criteria, new InnerSubmitCallback());
    }

    /**
     * Sets the same account fields as the in-bank request. It adds a cross-bank block holding the
     * receiver's name, the receiving bank id, and today's date.
     */
    private void submitOutterTrans(PasswordDTO passwordDTO, AccountGuaranteeDTO accountGuaranteeDTO) {
        TransOutterCriteria criteria = new TransOutterCriteria();
        UserInfoDTO userInfoDTO = new UserInfoDTO();

        userInfoDTO.setUserid_uid(userId); //userId
        userInfoDTO.setInCustName(rcvRealName);

        AccountDTO accountDTO = new AccountDTO();
        accountDTO.setSystemUuid(UUID.randomUUID().toString().replaceAll("-", "")); //随机UUID
        accountDTO.setSystemFlag("vcp");
        accountDTO.setChannelFlag("1");
        accountDTO.setClientId(ServerConfig.containerAppId);
        accountDTO.setTrsSubType("07");
        accountDTO.setOutCardSeq(outLmtamt);
        accountDTO.setInCardNo(rcvCardNumber);
        accountDTO.setOutCardNo(outCardNumber);
        AmountFormatter.toPaddedAmount(Double.parseDouble(money));
        accountDTO.setTrsAmt(money);
        accountDTO.setCcy("CNY");

        AcrossBankAccountDTO acrossBankAccountDTO = new AcrossBankAccountDTO();
        // Both the transaction date and the value date come from this one value, so they always
        // match.
        String exchDate = DateUtils.datetoString(new Date(), DateUtils.YMD_FORMAT_SEVEN);
        acrossBankAccountDTO.setTxnDate(exchDate);
        acrossBankAccountDTO.setValDate(exchDate);
        acrossBankAccountDTO.setCshType("");
        acrossBankAccountDTO.setBenName(rcvRealName);
        acrossBankAccountDTO.setBenaNo(rcvBankId);
        accountDTO.setAcrossBankAccountDTO(acrossBankAccountDTO);

        criteria.setAccountDTO(accountDTO);
        criteria.setAccountGuaranteeDTO(accountGuaranteeDTO);
        criteria.setUserInfoDTO(userInfoDTO);

        TransRequests.outterTrans(context, criteria, new OutterSubmitCallback());
    }

    private class OutterSubmitCallback extends JsonResponseCallback {

        @Override
        public void onSuccess(Object response) {
            handleOutterResponse((TransOutterResponse) response);
        }

        /**
         * Forwards the amount, both parties and the returned reference number, date and fee to
         * the status screen.
         */
        public void handleOutterResponse(TransOutterResponse transOutterResponse) {
            String refNum = transOutterResponse.getRefNum();
            String eryDate = transOutterResponse.getEryDate();

            // The extras repeat the fields that loadExtras read, plus dealTime, refNum and fee
            // taken from the response.
            Intent intent = new Intent(context, TransStatusActivity.class);
            intent.putExtra("money", money);
            intent.putExtra("userId", userId);
            intent.putExtra("dealTime", eryDate); //交易日期
            intent.putExtra("refNum", refNum); //交易序号
            intent.putExtra("fee", transOutterResponse.getTracfee()); //手续费
            intent.putExtra("outCardNumber", outCardNumber);
            intent.putExtra("outLmtamt", outLmtamt);
            intent.putExtra("outRealName", outRealName);
            intent.putExtra("rcvBankId", rcvBankId);
            intent.putExtra("rcvBankName", rcvBankName);
            intent.putExtra("rcvCardNumber", rcvCardNumber);
            intent.putExtra("rcvRealName", rcvRealName);

            context.startActivity(intent);
        }
    }

    private class InnerSubmitCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object response) {
            handleInnerResponse((TransInnerResponse) response);
        }

        public void handleInnerResponse(TransInnerResponse transInnerResponse) {
            String valDate = transInnerResponse.getTrsTime().toString();
            String tracfee = transInnerResponse.getTracfee();

            //设置页面信息
            view.setPair(valDate, tracfee);
        }
    }

    public class RandomCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object response) {
            handleRandomResponse((RandomResponse) response);
        }

        public void handleRandomResponse(RandomResponse response) {
            // The random is Base64-encoded with DEFAULT flags, which add line breaks. The same
            // string is signed by the view and sent as rs, so the server receives exactly the text
            // that was signed.
            String rs = Base64.encodeToString(response.getRandom().getBytes(), Base64.DEFAULT);
            response.getRandomid();
            SipResult mOldSipResult = view.signData(rs);

            com.bocop.gopushlibrary.utils.Logger.w("mOldSipResult", mOldSipResult + "");
            // If signData returns null, the flow stops: nothing is submitted and the view gets no
            // further call.
            if (mOldSipResult != null) {
                PasswordDTO passwordDTO = new PasswordDTO();
                PassData passData = new PassData();
                passData.setOldPass(mOldSipResult.getEncryptPassword());
                passData.setOldPass_RC(mOldSipResult.getEncryptRandomNum());
                passData.setRs(rs);
                passwordDTO.setData(passData);

                //动态口令
                String token = view.getInputValue();
                //eToken证书内容
                String validCode = view.getSipCert();

                // Combines the token, the certificate content and the password block; verifyType
                // is left empty.
                AccountGuaranteeDTO accountGuaranteeDTO = new AccountGuaranteeDTO();
                accountGuaranteeDTO.setToken(token);
                accountGuaranteeDTO.setValidCode(validCode);
                accountGuaranteeDTO.setVerifyType("");
                accountGuaranteeDTO.setPasswordDTO(passwordDTO);

                //提交交易
                if (isOther) {
                    //跨行交易
                    submitOutterTrans(passwordDTO, accountGuaranteeDTO);
                } else {
                    //行内交易
                    submitInnerTrans(passwordDTO, accountGuaranteeDTO);
                }
            }
        }
    }

    public class SmsCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object response) {
            handleSmsResponse((TransSMSResponse) response);
        }

        public void handleSmsResponse(TransSMSResponse response) {
            // Only response code "0000000" counts as sent. A null response or any other code shows
            // the retry hint and calls onSipReady.
            if (response != null && "0000000".equals(response.getServiceResponse().getResponseCode())) {
                String hint = view.getSipId();

                // The screen mobile replaces mobile only when it is exactly 11 characters after
                // trimming. Otherwise the previous value, which starts as "", is kept.
                if (!TextHelper.isBlank(response.getScreenMobile()) && response.getScreenMobile().trim().length() == 11)
                    mobile = response.getScreenMobile();

                String rawPhone = mobile;
                // Masks characters 4 to 7: 12345678901 becomes 123****8901. A value shorter than 7
                // characters is shown unmasked.
                if (mobile.length() >= 7) {
                    String prefix   = mobile.substring(0, 3);
                    String postfix  = mobile.substring(7, mobile.length());
                    rawPhone = prefix + "****" + postfix;
                }

                // The full message and the masked number go to onSipResult before the password box
                // is set up with initSip.
                String phone = "已向" + rawPhone + hint;

                view.onSipResult(phone, rawPhone);

                view.setHint("短信验证码已发往您的手机，请注意查看！");
                view.initSip();

            } else {
                view.setHint("短信验证码获取失败，请重试！");
                view.onSipReady();
            }
        }

        @Override
        public void onError(ResponseError error) {
            view.onSipReady();
        }

        @Override
        public void onFailure() {
            view.onSipReady();
        }
    }
}
