/*
 * Drives a QR-code payment to a person. parseQrCode fills the payee fields. validateInput checks
 * the amount and loads the payer's card if needed. The balance queries compare the amount with the
 * balance. queryDefaultCard leads through the auth-type query to submitTransfer. The
 * package-private fields are shared state: the callback classes write card data, payName and
 * balance into them, and later steps read them, so the calls must come in this order.
 */
package com.welmenix.bocop.container.pay.mvp.qrpresenter;

import android.content.Context;
import android.text.TextUtils;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.QueryDefaultCardCriteria;
import com.welmenix.bocop.base.bean.QuickpassAuthtypeCriteria;
import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.traderelated.CreditBalanceCriteria;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceCriteria;
import com.welmenix.bocop.base.bean.trans.AccountDTOEntity;
import com.welmenix.bocop.base.bean.trans.AccountGuaranteeDTOEntity;
import com.welmenix.bocop.base.bean.trans.DataEntity;
import com.welmenix.bocop.base.bean.trans.PasswordDTOEntity;
import com.welmenix.bocop.base.bean.trans.QrcodeTransferCriteria;
import com.welmenix.bocop.base.bean.trans.QrcodeTransferResponse;
import com.welmenix.bocop.base.bean.trans.UserInfoDTOEntity;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.base.widget.QrCodeUtil;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.mvp.callback.PayApi;
import com.welmenix.bocop.container.pay.mvp.view.qrcode.PayPersonalView;
import com.dratania.ofa.log.Logger;

import java.util.UUID;

/**
 * 二维码交易
 */
public class QrTransferPresenter {
    /**
     * Package-private so the callback classes can show prompts and read strings through them.
     */
    Context context;
    PayPersonalView view;

    private String amount;
    private String custNo;
    private String payeeCustNo;
    private String payeeName;
    private String payeeAddress;

    /**
     * outCardNo and outCardSeq are filled by CardInfoCallback; inCardNum and inCardSeq are filled
     * by DefaultCardCallback.
     */
    String outCardNo; // 转出卡号
    String inCardNum;

    String outCardSeq; // 转出卡序号
    String inCardSeq;

    /**
     * Formatted balance set by a balance callback and compared with amount in
     * checkBalanceSufficient.
     */
    String balance;

    /**
     * Both are derived from amount in queryQuickpassAuth: the padded form goes into the transfer
     * request, and the decimal form goes into the auth-type query.
     */
    private String transferAmount;
    private String authAmount;

    String payName;

    public QrTransferPresenter(PayPersonalView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * The first two characters are dropped before decoding. Then the character before each
     * following marker is cut off. For example, "bou:A1;bourn:NAME;bouc:ADDR" gives payeeCustNo
     * "A1", payeeName "NAME" and payeeAddress "ADDR".
     */
    public void parseQrCode(String code) {
        try {
            String strResult = QrCodeUtil.decodeEncodedPayload(code.substring(2));
            Logger.d("Logger", "strResult:" + strResult);
            String aa = strResult.split("bourn:")[0];
            String bb = strResult.split("bourn:")[1];
            String cc = bb.split("bouc:")[0];
            payeeCustNo = aa.substring(0, aa.length() - 1).replace("bou:", "");
            payeeName = cc.substring(0, cc.length() - 1);
            payeeAddress = bb.split("bouc:")[1];

            view.setPayeeInfo(payeeName, payeeAddress);
        } catch (Exception e) {
            // 解析异常
            view.showToast3("二维码错误,解析失败!");
        }
    }

    public void queryCardInfo(final boolean showDialog) {
        CardListManager.getInstance().queryCardList(context,
                new CardInfoCallback(this, showDialog));
    }

    /**
     * 刷新余额 (支持借记卡和信用卡)
     */
    public void refreshBalance() {
        // Needs a non-blank custNo. The credit check comes first. If neither check accepts the
        // card number, no query is sent and the balance step stops silently.
        if (!TextHelper.isBlank(custNo) && CardNumberFormatter.isCreditCardNumber(outCardNo)) {
            queryCreditBalance();
        } else if (!TextHelper.isBlank(custNo)
                && CardNumberFormatter.isDebitCardNumber(outCardNo)) {
            queryDebitBalance();
        }

    }

    /**
     * 调用借记卡余额查询
     */
    public void queryDebitBalance() {
        DebitBalanceCriteria c = new DebitBalanceCriteria();
        c.setCardSeq(outCardSeq);// 转出卡序号
        c.setForCurrTran("");
        c.setCurrency("");
        c.setCustNo(custNo);
        PayApi.getDebitBalance(context, c, new DebitBalanceCallback(this));
    }

    /**
     * 调用信用卡余额查询
     */
    public void queryCreditBalance() {
        CreditBalanceCriteria c = new CreditBalanceCriteria();
        c.setCustNo(custNo);// 客户号
        c.setCardSeq(outCardSeq); // 卡序号
        PayApi.getCreditBalance(context, c, new CreditBalanceCallback(this));
    }


    /**
     * Queries by the customer number parsed from the QR code, so parseQrCode must have succeeded
     * first.
     */
    public void queryDefaultCard() {
        QueryDefaultCardCriteria c = new QueryDefaultCardCriteria();
        c.setCustNo(payeeCustNo);
        PayApi.queryDefaultCard(context, c, new DefaultCardCallback(this));
    }

    public void queryQuickpassAuth() {
        // amount must be a numeric string here, because Double.parseDouble throws on null or text.
        transferAmount = AmountFormatter.toPaddedAmount(Double.parseDouble(amount));
        authAmount = AmountFormatter.formatDecimal(Double.parseDouble(amount));

        final QuickpassAuthtypeCriteria c = new QuickpassAuthtypeCriteria();
        // The customer number comes from the logged-in session, not from the custNo field.
        c.setCustNo(SessionStore.getCurrentEasyPayUserId(context));// 登陆客户号
        c.setTranAmt(authAmount);// String 交易金额
        c.setTrsType("13");// 交易类型
        c.setBusType("03");
        PayApi.getQuickpassAuthtype(context, c, new QuickpassAuthCallback(this));
    }

    /**
     * Builds the request from the stored fields, then lets authCode choose the next step: submit,
     * open a view screen, or show a toast. A blank authCode builds the request and does nothing
     * more.
     */
    public void submitTransfer(String authCode) {
        QrcodeTransferCriteria c = new QrcodeTransferCriteria();

        AccountDTOEntity accountDTOEntity = new AccountDTOEntity();
        c.setAccountDTO(accountDTOEntity);
        accountDTOEntity.setCcy("CNY");
        // 组装信息
        accountDTOEntity.setClientId(ServerConfig.containerAppId);
        accountDTOEntity.setOutCardNo(outCardNo);
        accountDTOEntity.setOutCardSeq(outCardSeq);
        accountDTOEntity.setTrsSubType("03");
        accountDTOEntity.setTranType("2");
        accountDTOEntity.setTrsAmt(transferAmount);
        // A random UUID with its hyphens removed (32 hex characters), new for each request.
        accountDTOEntity.setSystemUuid(UUID.randomUUID().toString().replaceAll("-", ""));

        UserInfoDTOEntity userInfoDTOEntity = new UserInfoDTOEntity();
        c.setUserInfoDTO(userInfoDTOEntity);

        userInfoDTOEntity.setOutCustNo(custNo);
        userInfoDTOEntity.setInCustNo(payeeCustNo);

        AccountGuaranteeDTOEntity accountGuaranteeDTOEntity = new AccountGuaranteeDTOEntity();
        c.setAccountGuaranteeDTO(accountGuaranteeDTOEntity);

        PasswordDTOEntity passwordDTOEntity = new PasswordDTOEntity();
        accountGuaranteeDTOEntity.setPasswordDTO(passwordDTOEntity);

        accountGuaranteeDTOEntity.setVerifyType(authCode);
        DataEntity dataEntity = new DataEntity();
        passwordDTOEntity.setData(dataEntity);
        if (!TextHelper.isBlank(authCode)) {
            if (authCode.contains("2")) {
                // "2" 所在的位置决定处理方式
                int indexOf = authCode.indexOf("2");
                if (indexOf == 0) {
                    PayApi.queryTransfer(context, c, new TransferResultCallback());
                } else if (indexOf == 1) {
                    view.openPayNotice();
                } else if (indexOf == 2) {
                    view.showToast3(context.getString(R.string.pay_limitmiddle_alert));
                } else if (indexOf == 3) {
                    view.openPayDetail();
                }
            } else if ("1".equals(authCode.substring(0, 1))) {
                PayApi.queryTransfer(context, c, new TransferResultCallback());
            } else {
                TransferInfo info = new TransferInfo();
                info.setOutCardNum(outCardNo);
                info.setInCardNum(inCardNum);
                info.setOutCardLmtamt(outCardSeq);
                info.setInCardLmtamt(inCardSeq);
                info.setTransferAccount(transferAmount);
                info.setTargetUserid(payeeCustNo);
                info.setTargetName(payeeName);
                info.setPayName(payName);

                info.setFrom("PayPersonalFragment");
                view.openValidate(authCode, c, info);
            }
        }
    }

    /**
     * Compares the amount with the balance from the latest balance reply. Only when isGreaterThan
     * reports true does the flow stop with a toast; otherwise the view is asked for an auth code.
     */
    public void checkBalanceSufficient() {
        if (AmountFormatter.isGreaterThan(amount, balance)) {// 余额不足
            view.showToast3("余额不足");
        } else {
            view.requestAuthCode();
        }
    }

    /**
     * Checks run in order. An empty amount and one parsing to zero ("0.00" does) each show a
     * toast. A missing payer card field reloads card info, and the dialog opens when that arrives.
     * Otherwise the dialog opens at once.
     */
    public void validateInput() {
        if (TextUtils.isEmpty(amount)) { // 交易金额为空
            view.showToast3("交易金额不能为空!");
        } else if (Double.parseDouble(amount) == 0.0) {
            view.showToast3("输入金额必须大于0!");
        } else if (TextUtils.isEmpty(outCardSeq) || TextUtils.isEmpty(outCardNo)
                || TextUtils.isEmpty(payName))
            queryCardInfo(true);
        else
            view.showConfirmDialog();
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    /**
     * Non-static, so it reads the presenter's fields when the reply arrives, not when the request
     * was sent.
     */
    class TransferResultCallback extends JsonResponseCallback {

        @Override
        public void onSuccess(Object response) {
            handleTransferResponse((QrcodeTransferResponse) response);
        }

        /**
         * 处理交易结果
         */
        public void handleTransferResponse(QrcodeTransferResponse data) {
            String flowid = data.getFlowid();
            String charge = data.getTrandate();
            String fee = data.getTracfee();

            TransferInfo info = new TransferInfo();

            info.setOutCardNum(outCardNo);
            info.setInCardNum(inCardNum);
            info.setOutCardLmtamt(outCardSeq);
            info.setInCardLmtamt(inCardSeq);
            info.setTransferAccount(transferAmount);
            info.setTargetUserid(payeeCustNo);
            info.setFlowid(flowid);
            info.setTrandate(charge);
            info.setFrom("PayPersonalFragment");
            info.setTargetName(payeeName);
            info.setTracfee(fee);
            info.setPayName(payName);

            view.showSuccess(info);
        }

        @Override
        public void onFailure() {
            view.showToast3("支付请求失败，请确认交易结果后重试");
        }
    }
}
