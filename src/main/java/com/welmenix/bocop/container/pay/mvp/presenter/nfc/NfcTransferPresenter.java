/*
 * Runs the NFC transfer from amount entry to the success screen as a chain of async calls, each
 * started from the previous callback. onAmountChanged checks the amount and queries the balance
 * for the card type. The balance callback compares it with the amount and asks the view to
 * confirm. queryDefaultCard fetches the payee's default card; QueryDefaultCardCallback stores it
 * here and calls requestAuthType, whose callback hands the auth code to submitTransfer. The amount
 * strings, balance and default-card fields are written by earlier steps and read by later ones.
 */
package com.welmenix.bocop.container.pay.mvp.presenter.nfc;

import android.content.Context;
import android.text.TextUtils;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.GetAvatarCriteria;
import com.welmenix.bocop.base.bean.NormGetAvatarResponse;
import com.welmenix.bocop.base.bean.QueryDefaultCardCriteria;
import com.welmenix.bocop.base.bean.QueryDefaultCardResponse;
import com.welmenix.bocop.base.bean.QuickpassAuthtypeCriteria;
import com.welmenix.bocop.base.bean.QuickpassAuthtypeResponse;
import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.WavepayUserCardInfo;
import com.welmenix.bocop.base.bean.traderelated.CreditBalanceCriteria;
import com.welmenix.bocop.base.bean.traderelated.CreditBalanceResponse;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceCriteria;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceResponse;
import com.welmenix.bocop.base.bean.traderelated.QueryFullcardnoCriteria;
import com.welmenix.bocop.base.bean.traderelated.QueryFullcardnoResponse;
import com.welmenix.bocop.base.bean.trans.AccountDTOEntity;
import com.welmenix.bocop.base.bean.trans.AccountGuaranteeDTOEntity;
import com.welmenix.bocop.base.bean.trans.DataEntity;
import com.welmenix.bocop.base.bean.trans.PasswordDTOEntity;
import com.welmenix.bocop.base.bean.trans.QrcodeTransferCriteria;
import com.welmenix.bocop.base.bean.trans.QrcodeTransferResponse;
import com.welmenix.bocop.base.bean.trans.UserInfoDTOEntity;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.PayApplication;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.bean.PayWaveTradeBillFields;
import com.welmenix.bocop.container.pay.mvp.callback.PayApi;
import com.welmenix.bocop.container.pay.mvp.view.nfc.PayNfcWaitActivity;
import com.welmenix.bocop.container.pay.mvp.view.nfc.WaitView;
import com.welmenix.bocop.container.pay.ui.PayTipDialogs;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dratania.ofa.log.Logger;

import java.util.UUID;

public class NfcTransferPresenter {

    private Context context;
    WaitView view;
    private QrcodeTransferResponse transferResponse = null;
    private PayWaveTradeBillFields billFields;

    private String payeeId = "";
    private String payeeName = "";
    private String payeeCardNo = "";
    private boolean isDirectPay = false;
    private PayNfcWaitActivity.WaitHandler listener = null;
    private String amountText;
    private String formattedAmount;
    private String chineseAmount;
    private String custNo;
    private String cardSeq;
    private String cardType;
    /**
     * These are package-private so that QueryDefaultCardCallback can fill them from the
     * default-card response. submitTransfer and getTransferInfo put them into TransferInfo.
     */
    String defaultScreenCardNo;
    String defaultCardSeq;
    private String tracFee;
    private String tranDate;
    private String cardCurrency;
    private String tranCode;
    /**
     * Either balance callback fills this as a string, and showPaymentConfirm compares it with
     * amountText.
     */
    private String balance = "";
    private boolean balanceChecked = true;
    private String remark = "";
    private DisplayImageOptions avatarOptions;

    /**
     * One handler, made at construction, serves every queryDefaultCard call and holds a reference
     * to this presenter.
     */
    private JsonResponseHandler<QueryDefaultCardResponse> defaultCardCallback = new QueryDefaultCardCallback(this,QueryDefaultCardResponse.class);


    public NfcTransferPresenter(WaitView view, Context context, boolean isDirectPay, String custNo, String cardType,String cardSeq, String cardCurrency, String tranCode, String payeeId, String payeeName) {
        this.view = view;
        this.context = context;
        this.isDirectPay = isDirectPay;
        this.custNo = custNo;
        this.cardType = cardType;
        this.cardSeq = cardSeq;
        this.cardCurrency = cardCurrency;
        this.tranCode = tranCode;
        this.payeeId = payeeId;
        this.payeeName = payeeName;
    }

    public void startPayment() {
        // Direct pay shows the masked payee name and loads the avatar. Otherwise a fresh
        // bill-field holder is made and the view's handler is passed to the application through
        // setNfcCallback.
        if(isDirectPay) {
            view.showTip("向" + TextHelper.maskName(context, payeeName) + "付款");
            /* 获取小头像 */
            loadAvatar();
        } else {
            billFields = new PayWaveTradeBillFields();
            listener = view.initMessageHandler();
            PayApplication.getInstance2().setNfcCallback(listener);
        }
    }

    /**
     * 获取头像
     */
    private void loadAvatar() {
        GetAvatarCriteria criteria = new GetAvatarCriteria();
        criteria.setUid(payeeId);
        PayApi.getAvatar(context, criteria, new AvatarCallback());
    }

    public class AvatarCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object object) {
            handleResponse((NormGetAvatarResponse) object);
        }

        public void handleResponse(NormGetAvatarResponse response) {
            // A null or blank url skips loading. Otherwise the image is fetched with avatarOptions
            // and handed to an NfcAvatarLoadListener for this presenter.
            if (response.getData() != null && !TextHelper.isBlank(response.getData())) {
                Logger.e("dev", "小头像url——" + response.getData());
                ImageLoader.getInstance().loadImage(response.getData(), avatarOptions, new NfcAvatarLoadListener(NfcTransferPresenter.this));
            }
        }
    }

    /**
     * A blank amount and an amount that parses to zero (for example "0.00") are rejected with
     * toasts. The padded amount is written into the shared wavepay info before the balance is
     * checked. Non-numeric text such as "." gets the error toast.
     */
    public void onAmountChanged(String amount) {
        amountText = amount;
        if (!TextHelper.isBlank(amount)) {
            // The first parse only validates the text. On NumberFormatException nothing else
            // happens, so the shared wavepay info keeps its earlier money value.
            try {
                Double.parseDouble(amount);
            } catch (NumberFormatException e) {
                view.showToastRes(R.string.pay_wavepay_input_error);
                return;
            }
            // formattedAmount is the padded form that goes into the wavepay info and the transfer;
            // chineseAmount goes into the auth-type request.
            formattedAmount = AmountFormatter.toPaddedAmount(Double.parseDouble(amount));
            chineseAmount = AmountFormatter.formatDecimal(Double.parseDouble(amount));
            WavepayUserCardInfo info = PayApplication.getInstance2().getWavepayInfo();
            info.setMoney(formattedAmount);
            PayApplication.getInstance2().setWavepayInfo(info);
            // A zero amount has already overwritten the wavepay money above before this toast
            // shows.
            if (Double.parseDouble(amount) != 0) {
                queryBalance();
            } else {
                view.showToastRes(R.string.pay_wavepay_input_error);
            }
        } else {
            view.showToastRes(R.string.pay_wavepay_input_null);
        }
    }

    private void queryBalance() {
        // Credit is tested before debit. If custNo is empty or the card type matches neither
        // check, no request is sent and no confirm dialog appears.
        if (!TextUtils.isEmpty(custNo) && CardNumberFormatter.isCreditCardNumber(cardType)) {
            CreditBalanceCriteria criteria = new CreditBalanceCriteria();
            criteria.setCustNo(custNo);
            criteria.setCardSeq(cardSeq);
            PayApi.getCreditBalance(context, criteria, new CreditBalanceCallback());
        } else if (!TextUtils.isEmpty(custNo) && CardNumberFormatter.isDebitCardNumber(cardType)) {
            DebitBalanceCriteria criteria = new DebitBalanceCriteria();
            criteria.setCardSeq(cardSeq);
            criteria.setCurrency("");
            criteria.setCustNo(custNo);
            criteria.setForCurrTran("");
            PayApi.getDebitBalance(context, criteria, new DebitBalanceCallback());
        }
    }

    public class CreditBalanceCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object object) {
            handleResponse((CreditBalanceResponse) object);
        }

        public void handleResponse(CreditBalanceResponse response) {
            // Credit cards use the available limit as the balance and debit cards use the card
            // balance; both then go to showPaymentConfirm.
            balance = response.getQxAvailLimit().toString();
            showPaymentConfirm();
        }

        @Override
        public void onFailure() {
            // On failure the toast is the only outcome and the chain stops.
            view.showToast2("查询余额失败");
        }
    }

    public class DebitBalanceCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object object) {
            handleResponse((DebitBalanceResponse) object);
        }

        public void handleResponse(DebitBalanceResponse response) {
            balance = response.getCardServiceDTO().getBalance().toString();
            showPaymentConfirm();
        }

        @Override
        public void onFailure() {
            view.showToast2("查询余额失败");
        }
    }

    /**
     * 显示付款额度提示
     */
    private void showPaymentConfirm() {
        // Only a true result from isGreaterThan(balance, amountText) leads to the confirm dialog;
        // otherwise the user is asked for a new amount.
        boolean greater = AmountFormatter.isGreaterThan(balance, amountText);
        if (greater == false) {
            view.showToast2("付款金额大于余额，请重新输入付款金额");
        } else {
            String alertStr = "";
            // With payee "Wang" and amount "12.5", the question asks whether to pay the masked
            // name 12.5 yuan; a blank name uses the generic payee wording instead.
            if (!TextHelper.isBlank(payeeName)) {
                alertStr = "给" + TextHelper.maskName(context, payeeName) + "付款" + amountText + "元？";
            } else {
                alertStr = "给收款方付款" + amountText + "元？";
            }
            view.showErrorDialog(alertStr);
        }
    }



    public void queryDefaultCard() {
        // The payee id is sent as custNo. The reply arrives in defaultCardCallback, which
        // continues with requestAuthType.
        QueryDefaultCardCriteria criteria = new QueryDefaultCardCriteria();
        criteria.setCustNo(payeeId);
        BocApiRequests.QueryDefcardInfo(context, criteria, defaultCardCallback);
    }

    /**
     * 查询认证方式
     */
    final void requestAuthType() {
        // amountText must hold a number here, as left by onAmountChanged; Double.parseDouble
        // throws on null or non-numeric text.
        formattedAmount = AmountFormatter.toPaddedAmount(Double.parseDouble(amountText));
        QuickpassAuthtypeCriteria criteria = new QuickpassAuthtypeCriteria();
        criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(context));
        Logger.w("saaaaaaaaaaaaaaaaaaaaasssssssssssssss" + SessionStore.getCurrentEasyPayUserId(context));
        criteria.setTranAmt(chineseAmount);
        criteria.setTrsType("13");
        criteria.setBusType("03");
        PayApi.getQuickpassAuthtype(context, criteria, new QuickpassAuthCallback());
    }

    public class QuickpassAuthCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object object) {
            handleResponse((QuickpassAuthtypeResponse) object);
        }

        public void handleResponse(QuickpassAuthtypeResponse response) {
            // A null response stops the chain; otherwise the auth code decides the next step in
            // submitTransfer.
            if (response != null) {
                String authCode = response.getAuthCode();
                submitTransfer(authCode);
            }
        }
    }

    /**
     * type is the auth code. Each call builds a new request with a fresh 32-character dashless
     * UUID as systemUuid, the payee card number and id, the payer's account from the wavepay info,
     * and formattedAmount.
     */
    private void submitTransfer(String type) {
        QrcodeTransferCriteria criteria = new QrcodeTransferCriteria();
        // accountDTO
        AccountDTOEntity accountDTO = new AccountDTOEntity();
        criteria.setAccountDTO(accountDTO);
        accountDTO.setCcy("CNY");
        accountDTO.setInCardNo(payeeCardNo);
        accountDTO.setClientId(ServerConfig.containerAppId);
        accountDTO.setOutCardNo(BaseApplication.getInstance().getWavepayInfo().getPayAccount());
        accountDTO.setOutCardSeq(BaseApplication.getInstance().getWavepayInfo().getPayLmt());
        accountDTO.setTrsSubType("05");
        accountDTO.setTranType("3");
        accountDTO.setTrsAmt(formattedAmount);
        accountDTO.setSystemUuid(UUID.randomUUID().toString().replaceAll("-", ""));
        // userInfoDTO
        UserInfoDTOEntity userInfoDTO = new UserInfoDTOEntity();
        criteria.setUserInfoDTO(userInfoDTO);
        userInfoDTO.setOutCustNo(SessionStore.getCurrentEasyPayUserId(context));
        userInfoDTO.setInCustNo(payeeId);
        // accountGuaranteeDTO
        AccountGuaranteeDTOEntity accountGuaranteeDTO = new AccountGuaranteeDTOEntity();
        criteria.setAccountGuaranteeDTO(accountGuaranteeDTO);
        PasswordDTOEntity passwordDTO = new PasswordDTOEntity();
        accountGuaranteeDTO.setPasswordDTO(passwordDTO);
        accountGuaranteeDTO.setVerifyType(type);
        passwordDTO.setData(new DataEntity());
        // A blank code sends nothing. When the code contains "2", the position of its first "2"
        // decides the step: 0 submits, 1 shows the payment-password tip, 2 shows the limit toast,
        // 3 shows the e-token binding tip, and later positions do nothing. For "1200" the index is
        // 1, so the password tip appears.
        if (!TextHelper.isBlank(type)) {
            if (type.contains("2")) {
                int index = type.indexOf("2");
                if (index == 0) {
                    PayApi.queryTransfer(context, criteria, new QrcodeTransferCallback());
                } else if (index == 1) {
                    PayTipDialogs.showPayPwdTip(context);
                } else if (index == 2) {
                    view.showToastRes(R.string.pay_limitmiddle_alert);
                } else if (index == 3) {
                    PayTipDialogs.showBindEtokenTip(context);
                }
            } else {
                // Without any "2", a code starting with "1" submits directly. Any other start,
                // such as "0", opens the validation screen with the built criteria and a
                // TransferInfo.
                if ("1".equals(type.substring(0, 1))) {
                    PayApi.queryTransfer(context, criteria, new QrcodeTransferCallback());
                } else {
                    TransferInfo mTransferInfo = new TransferInfo(cardType,defaultScreenCardNo,cardSeq,defaultCardSeq, formattedAmount,payeeId);
                    view.openValidate(type,criteria,payeeName,tranCode, mTransferInfo);
                }
            }
        }
    }

    public class QrcodeTransferCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object object) {
            handleResponse((QrcodeTransferResponse) object);
        }

        public void handleResponse(QrcodeTransferResponse response) {
            // The fee, the date and the whole response are kept on the presenter; getTransferInfo
            // reads the fee and the date.
            tracFee = response.getTracfee();
            tranDate = response.getTrandate();
            transferResponse = response;
            view.openTransferSuccess();
        }

        @Override
        public void onFailure() {
            // Only a toast is shown on failure, asking the user to check the result before
            // retrying; the screen does not change.
            view.showToast2("支付请求失败，请确认交易结果后重试");
        }
    }

    /** the transfer just made, for the success screen: payer's card, payee's default card, amount, fee and date */
    public TransferInfo getTransferInfo() {
        TransferInfo info = new TransferInfo(cardType, defaultScreenCardNo, cardSeq, defaultCardSeq, formattedAmount, payeeId);
        // tracFee and tranDate stay null until QrcodeTransferCallback has handled a response.
        info.setTracfee(tracFee);
        info.setTrandate(tranDate);
        return info;
    }


    public void queryFullCardNumber(String custNo,String cardNum) {
        QueryFullcardnoCriteria criteria = new QueryFullcardnoCriteria();
        criteria.setUserid(SessionStore.getCurrentEasyPayUserId(context));
        criteria.setUsername(custNo);
        // Only the last four characters of cardNum are sent, so "6222021234" gives "1234". A
        // cardNum shorter than four characters makes substring throw.
        criteria.setCardno(cardNum.substring(cardNum.length() - 4));
        PayApi.queryFullcardno(context, criteria, new QueryFullcardnoCallback());
    }

    public class QueryFullcardnoCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object object) {
            handleResponse((QueryFullcardnoResponse) object);
        }

        public void handleResponse(QueryFullcardnoResponse response) {
            // Success, onFailure and onError all lead to the same screen.
            if (!isDirectPay) {
                view.openPaySuccess();
            } else {
                view.openTransferSuccess();
            }
        }

        @Override
        public void onFailure() {
            if (!isDirectPay) {
                view.openPaySuccess();
            } else {
                view.openTransferSuccess();
            }
        }

        @Override
        public void onError(ResponseError error) {
            onFailure();
        }
    }

}
