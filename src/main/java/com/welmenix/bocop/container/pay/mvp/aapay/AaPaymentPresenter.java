/*
 * Drives AA payment confirmation: it gathers payee details, the payer's default card and its
 * balance, checks the amount, asks which verification is needed, and then submits the payment. The
 * steps chain through callbacks. queryTargetInfo fills inCardSeq, inAccount and inName, and
 * queryCardInfo has CardInfoCallback store cardInfo. queryBalance picks a credit or debit query,
 * whose callback stores balance and calls checkAmountAndAuth. QuickpassAuthCallback then calls
 * submitAapayment, and AapaymentCallback stores tranDate and tranFee. The callbacks use the
 * context field, so setContext must be called first.
 */
package com.welmenix.bocop.container.pay.mvp.aapay;

import android.content.Context;
import android.text.TextUtils;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.GetAvatarCriteria;
import com.welmenix.bocop.base.bean.NormGetAvatarResponse;
import com.welmenix.bocop.base.bean.QuickpassAuthtypeCriteria;
import com.welmenix.bocop.base.bean.QuickpassAuthtypeResponse;
import com.welmenix.bocop.base.bean.aa.AaAccountGuaranteeDTOEntity;
import com.welmenix.bocop.base.bean.aa.AapaymentCriteria;
import com.welmenix.bocop.base.bean.aa.AapaymentResponse;
import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.bean.traderelated.CreditBalanceCriteria;
import com.welmenix.bocop.base.bean.traderelated.CreditBalanceResponse;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceCriteria;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceResponse;
import com.welmenix.bocop.base.bean.trans.DataEntity;
import com.welmenix.bocop.base.bean.trans.PasswordDTOEntity;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.bean.aa.PayAaTargetInfoCriteria;
import com.welmenix.bocop.container.pay.bean.aa.PayAaTargetInfoResponse;
import com.welmenix.bocop.container.pay.mvp.callback.PayApi;
import com.welmenix.bocop.container.pay.mvp.view.splitbill.PayAaConfirmTargetView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.UUID;

/**
 * 支付确认页面逻辑处理类
 */
public class AaPaymentPresenter {
    /**
     * Package-visible so CardInfoCallback can report card state straight to the view.
     */
    PayAaConfirmTargetView view;

    /**
     * 支付账户相关信息
     */
    DefaultCardInfo cardInfo;

    /**
     * aa账单编号
     */
    private String paymentNo;
    private String custNo;
    private String userId;
    private String amount;
    /**
     * Starts empty and is overwritten with the raw balance string whenever a balance callback
     * succeeds. It is divided by 100 only inside checkAmountAndAuth.
     */
    private String balance = "";
    /**
     * 收款账户序号
     */
    private String inCardSeq;
    /**
     * 收款账户
     */
    private String inAccount;
    /**
     * 收款人姓名
     */
    private String inName;
    /**
     * 交易日期
     */
    private String tranDate;
    /**
     * 交易费
     */
    private String tranFee;

    /**
     * Used by every callback and by submitAapayment instead of a method parameter; it stays null
     * until setContext is called.
     */
    private Context context;

    /**
     * 交易日期
     *
     * @return String
     */
    public String getTranDate() {
        return tranDate;
    }

    /**
     * 交易费
     *
     * @return String
     */
    public String getTranFee() {
        return tranFee;
    }

    public AaPaymentPresenter(PayAaConfirmTargetView view) {
        this.view = view;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 收款账户
     *
     * @return String
     */
    public String getInAccount() {
        return inAccount;
    }

    /**
     * 收款账户序号
     *
     * @return String
     */
    public String getInCardSeq() {
        return inCardSeq;
    }

    /**
     * 收款人姓名
     *
     * @return String
     */
    public String getInName() {
        return inName;
    }

    /**
     * 设置客户号
     *
     * @param custNo String
     */
    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    /**
     * 获取用户id
     *
     * @return String
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 设置用户id
     *
     * @param userId id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 设置交易单号
     *
     * @param paymentNo String
     */
    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    /**
     * 获取支付金额
     *
     * @return String
     */
    public String getAmount() {
        return this.amount;
    }

    /**
     * 设置支付金额
     *
     * @param amount String
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * AA获取交易详情
     *
     * @param context Context
     */
    public void queryTargetInfo(Context context) {
        PayAaTargetInfoCriteria criteria = new PayAaTargetInfoCriteria();
        criteria.setUserid(userId);
        criteria.setPaymentNo(paymentNo);
        // TargetInfoCallback receives the result and stores the payee fields that submitAapayment
        // later sends.
        PayApi.queryAaTargetInfo(context, criteria, new TargetInfoCallback());
    }

    /**
     * 获取支付账户信息
     *
     * @return DefaultCardInfo
     */
    public DefaultCardInfo getCardInfo() {
        return cardInfo;
    }

    /**
     * 获取用户头像
     *
     * @param context Context
     */
    public void queryAvatar(Context context) {
        GetAvatarCriteria criteria = new GetAvatarCriteria();
        criteria.setUid(userId);
        // The lookup uses the userId field, so setUserId must be called first. AvatarCallback
        // forwards only a non-null response with non-blank data.
        PayApi.getAvatar(context, criteria, new AvatarCallback());
    }

    /**
     * 加载并展示用户头像
     *
     * @param response NormGetAvatarResponse
     * @param options  DisplayImageOptions
     */
    public void loadAvatar(NormGetAvatarResponse response, DisplayImageOptions options) {
        // load image async.
        ImageLoader.getInstance().loadImage(response.getData(), options, new AaPaymentAvatarListener(this));
    }


    /**
     * 请求默认账户信息
     *
     * @param context Context
     */
    public void queryCardInfo(Context context) {
        // The same context goes to CardInfoCallback, which checks it for null before reporting
        // card status.
        CardListManager.getInstance().queryCardList(context,
                new CardInfoCallback(this, context));
    }

    /**
     * 请求账户余额
     * 区分贷记卡/借记卡，请求余额
     *
     * @param context Context
     */
    public void queryBalance(Context context) {
        // Dereferences cardInfo.getCardinfo(), so cardInfo must already have been stored by
        // CardInfoCallback.onDefaultCard. If custNo is blank, or the card number is classed as
        // neither credit nor debit, no query is sent and the flow stops.
        if (!TextHelper.isBlank(custNo)
                && CardNumberFormatter.isCreditCardNumber(cardInfo.getCardinfo().getScreenCardNo())) {
            CreditBalanceCriteria criteria = new CreditBalanceCriteria();
            criteria.setCustNo(custNo);
            criteria.setCardSeq(cardInfo.getCardinfo().getCardSeq());
            // 查询贷记卡余额
            PayApi.getCreditBalance(context, criteria, new CreditBalanceCallback());
        } else if (!TextUtils.isEmpty(custNo)
                && CardNumberFormatter.isDebitCardNumber(cardInfo.getCardinfo().getScreenCardNo())) {
            DebitBalanceCriteria criteria = new DebitBalanceCriteria();
            criteria.setCardSeq(cardInfo.getCardinfo().getCardSeq());
            criteria.setCurrency("");
            criteria.setCustNo(custNo);
            criteria.setForCurrTran("");

            // 查询借记卡余额
            PayApi.getDebitBalance(context, criteria, new DebitBalanceCallback());
        }
    }

    /**
     * 检查账户余额，余额足够时查询验证方式
     *
     * @param availableBalance 可用余额
     * @param context          Context
     */
    public void checkAmountAndAuth(String availableBalance, Context context) {
        // The balance is divided by 100 before the comparison. Amount "25.00" against balance
        // "2000" compares 25.0 with 20.0 and shows not enough balance; balance "3000" gives 30.0
        // and moves on. A blank balance skips the check. A null or non-numeric amount makes
        // parseDouble throw.
        if (!TextHelper.isBlank(availableBalance) && Double.parseDouble(amount) > Double.parseDouble(availableBalance) / 100.0){
            view.showNotEnoughBalance();
        } else {
            QuickpassAuthtypeCriteria criteria = new QuickpassAuthtypeCriteria();
            criteria.setCustNo(custNo);
            criteria.setTranAmt(amount);
            criteria.setTrsType("13");
            criteria.setBusType("03");
            PayApi.getQuickpassAuthtype(context, criteria, new QuickpassAuthCallback());
        }
    }

    /**
     * 付款
     *
     * @param authType 验证方式
     */
    private void submitAapayment(String authType) {
        // The request is built in full first; authType then decides whether it is sent, handed to
        // the view for validation, or dropped in favour of navigation.
        AapaymentCriteria aapaymentCriteria = new AapaymentCriteria();
        aapaymentCriteria.setCcy("CNY");
        aapaymentCriteria.setClientId(ServerConfig.containerAppId);
        aapaymentCriteria.setCustNo(custNo);
        aapaymentCriteria.setInCustNo(userId);
        aapaymentCriteria.setInCardSeq(inCardSeq);
        aapaymentCriteria.setInName(inName);
        aapaymentCriteria.setTrantype("2");
        aapaymentCriteria.setPaymentNo(paymentNo);
        aapaymentCriteria.setInAccount(inAccount);
        // Each call gets a new random UUID with its four dashes removed, leaving 32 hex
        // characters.
        aapaymentCriteria.setSystemUuid(UUID.randomUUID().toString()
                .replaceAll("-", ""));
        aapaymentCriteria.setTrsSubType("06");
        // amount must parse as a double; AmountFormatter turns it into the trsAmt string.
        String trsAmt = AmountFormatter.toPaddedAmount(Double.parseDouble(amount));
        aapaymentCriteria.setTrsAmt(trsAmt);

        AaAccountGuaranteeDTOEntity accountGuaranteeDTO = new AaAccountGuaranteeDTOEntity();
        aapaymentCriteria.setAccountGuaranteeDTO(accountGuaranteeDTO);
        accountGuaranteeDTO.setVerifyType(authType);

        PasswordDTOEntity passwordDTO = new PasswordDTOEntity();
        accountGuaranteeDTO.setPasswordDTO(passwordDTO);
        passwordDTO.setData(new DataEntity());

        // 根据验证方式，弹出相应界面操作
        if (!TextHelper.isBlank(authType)) {
            if (authType.contains("2")) {
                // Only the first "2" counts. "2" or "21" submits directly, "12" opens card
                // setting, and "0002" opens card manage. A first "2" at index 2, or beyond index
                // 3, does nothing.
                int index = authType.indexOf("2");
                if (index == 0) {
                    PayApi.queryAapayment(context, aapaymentCriteria,
                            new AapaymentCallback());
                } else if (index == 1) {
                    view.navigateToCardSetting();
                } else if (index != 2 && index == 3) {
                    view.navigateToCardManage();
                }
            } else {
                // With no "2" present, a leading "1", as in "13", submits directly. Any other
                // first character, as in "3", passes authType and the built request to the view's
                // validation step.
                if ("1".equals(authType.substring(0, 1))) {
                    PayApi.queryAapayment(context, aapaymentCriteria,
                            new AapaymentCallback());
                } else {
                    view.startValidate(authType, aapaymentCriteria);
                }

            }
        }
    }

    /**
     * 查询用户头像接口回调
     */
    public class AvatarCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object response) {
            NormGetAvatarResponse res = (NormGetAvatarResponse) response;
            handleAvatar(res);
        }

        public void handleAvatar(NormGetAvatarResponse response) {
            // A null response or blank data leaves the view as it is.
            if (response != null && !TextHelper.isBlank(response.getData())) {
                view.loadAvatar(response);
            }
        }
    }

    /**
     * 查询默认账户余额接口回调
     */
    public class CreditBalanceCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object response) {
            CreditBalanceResponse res = (CreditBalanceResponse) response;
            handleCreditBalance(res);
        }

        /**
         * Both onError and onFinish hide loading, while onFailure only shows a toast.
         */
        @Override
        public void onError(ResponseError responseError) {
            view.hideLoading();
        }

        @Override
        public void onFailure() {
            ToastUtil.showLongToast(context, "查询余额失败");
        }

        @Override
        public void onFinish() {
            view.hideLoading();
        }

        public void handleCreditBalance(CreditBalanceResponse response) {

            // The limit is converted with toString without a null check, so a null response or
            // limit throws here. Otherwise it becomes the stored balance and starts the amount
            // check using the context field.
            String totalBalance = response.getQxAvailLimit().toString();
            balance = totalBalance;
            checkAmountAndAuth(balance, context);
        }
    }

    /**
     * 查询默认账户余额接口回调
     */
    public class DebitBalanceCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object response) {
            DebitBalanceResponse res = (DebitBalanceResponse) response;
            handleDebitBalance(res);
        }

        public void handleDebitBalance(DebitBalanceResponse response) {
            if (response != null) {
                // toString runs before the blank check, so a missing CardServiceDTO or balance
                // throws instead of being skipped.
                String totalBalance = response.getCardServiceDTO().getBalance().toString();
                if (!TextHelper.isBlank(totalBalance) && totalBalance.length() != 0) {
                    balance = totalBalance;
                    // Only a non-empty balance starts the authorisation step; otherwise the flow
                    // stops with no view change.
                    checkAmountAndAuth(balance, context);
                }
            }
        }

        @Override
        public void onFailure() {
            ToastUtil.showLongToast(context, "查询余额失败");
        }
    }

    /**
     * 查询交易信息接口回调
     */
    public class TargetInfoCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object response) {
            PayAaTargetInfoResponse res = (PayAaTargetInfoResponse) response;
            handleTargetInfo(res);
        }

        @Override
        public void onFailure() {
            ToastUtil.showShortToast(context, R.string.network_error);
        }

        public void handleTargetInfo(PayAaTargetInfoResponse response) {
            if (response != null) {
                // inCardSeq comes from getLmtamtin, inAccount from getIncomeaccount and inName
                // from getIncomename. All three are sent later by submitAapayment.
                inCardSeq = response.getLmtamtin();
                inAccount = response.getIncomeaccount();
                inName = response.getIncomename();
                view.showPayeeInfo();
            }
        }
    }

    /**
     * Hands the returned auth code to submitAapayment; a null response ends the flow with no view
     * change.
     */
    public class QuickpassAuthCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object response) {
            QuickpassAuthtypeResponse res = (QuickpassAuthtypeResponse) response;
            handleAuth(res);
        }

        public void handleAuth(QuickpassAuthtypeResponse response) {
            if (response != null) {
                submitAapayment(response.getAuthCode());
            }
        }


    }

    /**
     * 付款接口回调
     */
    public class AapaymentCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object response) {
            AapaymentResponse res = (AapaymentResponse) response;
            handleAapayment(res);
        }

        @Override
        public void onFailure() {
            ToastUtil.showShortToast(context, R.string.network_error);
        }

        public void handleAapayment(AapaymentResponse response) {
            // Date and fee are stored before the success signal, so the success screen can read
            // them through getTranDate and getTranFee.
            tranDate = response.getTrandate();
            tranFee = response.getTracfee();
            view.startTransferSuccess();
        }
    }

}
