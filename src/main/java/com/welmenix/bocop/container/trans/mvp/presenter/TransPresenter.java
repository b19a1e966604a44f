/*
 * Drives a transfer screen: it formats prompts, tracks whether the payee is at another bank, and
 * sends balance, limit, SMS, security-status and transfer requests through TransRequests.
 * isOtherBank is set by selectBank or updateOtherBankFlag. It picks the transaction type and
 * subtype codes and steers the keyboard branch in VcpSafeCallback, so it must be set before those
 * run. Each request gets a new inner callback that casts the response to its bean type and pushes
 * derived strings to the TransAccountView. amount must be numeric before getFormattedAmount is
 * called.
 */
package com.welmenix.bocop.container.trans.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceCriteria;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceResponse;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.trans.bean.TransInnerCriteria;
import com.welmenix.bocop.container.trans.bean.TransInnerResponse;
import com.welmenix.bocop.container.trans.bean.TransOutterCriteria;
import com.welmenix.bocop.container.trans.bean.TransOutterResponse;
import com.welmenix.bocop.container.trans.bean.TransQueryLimitCriteria;
import com.welmenix.bocop.container.trans.bean.TransQueryLimitResponse;
import com.welmenix.bocop.container.trans.bean.TransQueryVCPsafeCriteria;
import com.welmenix.bocop.container.trans.bean.TransQueryVCPsafeResponse;
import com.welmenix.bocop.container.trans.bean.TransSMSCriteria;
import com.welmenix.bocop.container.trans.bean.TransSMSResponse;
import com.welmenix.bocop.container.trans.mvp.request.TransRequests;
import com.welmenix.bocop.container.trans.mvp.view.TransAccountView;
import com.dratania.ofa.log.Logger;

public class TransPresenter {

    private DefaultCardInfo cardInfo;
    private String payeeName;
    private TransAccountView view;
    /**
     * False until selectBank or updateOtherBankFlag sees a bank name other than the literal, so
     * the default type and subtype are "13" and "08".
     */
    private boolean isOtherBank = false;
    /**
     * Starts empty; getFormattedAmount on this initial value throws NumberFormatException.
     */
    public String amount = "";

    public TransPresenter(TransAccountView view) {
        this.view = view;
    }

    public void checkAmount(String amount) {
        if (CardNumberFormatter.isCreditCardNumber(amount)) {
            this.view.showLoading();
        } else {
            this.view.hideLoading();
        }

    }

    /**
     * Three outcomes: a blank amount shows the account list, a numeric zero such as "0.00" clears
     * the input, and anything else builds the prompt, for example with amount "100". A non-numeric
     * amount throws NumberFormatException.
     */
    public void showConfirmPrompt(String amount, String cardNo, Context context) {
        if (!TextHelper.isBlank(amount)) {
            if (Double.parseDouble(amount) != 0) {
                String card;
                //给***付款********元？
                if (!TextHelper.isBlank(cardNo)) {

                    // With a card number, the prompt is built around the masked value of cardNo;
                    // otherwise a generic payee wording is used.
                    card = "给" + TextHelper.maskName(context, cardNo) + "付款" + amount + "元？";
                } else {
                    card = "给收款方付款" + amount + "元？";
                }
                this.view.showCardNo(card);
            } else {
                view.clearInput();
            }
        } else {
            view.showAccountList();
        }
    }

    /**
     * An exact match with the bank name literal marks a same-bank payee and shows the dialog, and
     * any other name marks another bank and dismisses it. It returns the new flag, and a null name
     * throws NullPointerException.
     */
    public boolean selectBank(String bankName) {
        if (bankName.equals("中国银行")) {
            isOtherBank = false;
            view.showDialog();
        } else {
            isOtherBank = true;
            view.dismissDialog();
        }
        return isOtherBank;
    }

    /**
     * Follows isOtherBank as last set, so call it after selectBank or updateOtherBankFlag.
     */
    public String getTransType() {
        if (isOtherBank) {
            return "14";
        } else {
            return "13";
        }
    }

    public String getTransSubType() {
        if (isOtherBank) {
            return "09";
        } else {
            return "08";
        }
    }

    /**
     * Same matching rule as selectBank, but without touching the view.
     */
    public void updateOtherBankFlag(String cardName) {
        isOtherBank = !cardName.equals("中国银行");
    }

    /**
     * 查询vcp签约情况
     */
    public void queryVcpSafe(Context context, TransQueryVCPsafeCriteria criteria) {
        TransRequests.queryVcpSafe(context, criteria, new VcpSafeCallback());
    }

    /**
     * 查询中行内部汇款信息
     *
     * @param context  上下文
     * @param criteria 请求参数
     */
    public void queryInner(Context context, TransInnerCriteria criteria) {
        TransRequests.innerTrans(context, criteria, new InnerCallback());
    }

    /**
     * 转账交易
     */
    public void queryOutter(Context context, TransOutterCriteria criteria) {
        TransRequests.outterTrans(context, criteria, new OutterCallback());
    }

    /**
     * 发送短信
     */
    public void sendSms(Context context, TransSMSCriteria criteria) {
        TransRequests.sendSms(context, criteria, new SmsCallback());
    }

    /**
     * 额度查询
     */
    public void queryLimit(Context context, TransQueryLimitCriteria criteria) {
        TransRequests.queryLimit(context, criteria, new LimitCallback());
    }

    /**
     * 账户查询
     */
    public void queryBalance(Context context, DebitBalanceCriteria criteria) {
        TransRequests.queryDebitBalance(context, criteria, new BalanceCallback());
    }


    public class BalanceCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object object) {
            DebitBalanceResponse response = (DebitBalanceResponse) object;
            showBalance(response);
        }

        public void showBalance(DebitBalanceResponse response) {
            // The balance goes through TextHelper.formatAmount, then
            // AmountFormatter.formatCurrencyString, before being prefixed. A null or empty balance
            // leaves the view unchanged because TextUtils.isEmpty covers both.
            String balance = response.getCardServiceDTO().getBalance();
            if (!(TextUtils.isEmpty(balance))) {
                String s = "余额: ￥" + AmountFormatter.formatCurrencyString(TextHelper.formatAmount(balance));
                view.showBankName(s);
            }

        }
    }


    public class LimitCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object object) {
            TransQueryLimitResponse response = (TransQueryLimitResponse) object;
            showLimit(response);
        }

        public void showLimit(TransQueryLimitResponse response) {
            String perMonths = response.getLimitAmount().getPerMonths();
            String perDays = response.getLimitAmount().getPerDays();
            String tolMonths = response.getLimitAmount().getTolMonths();
            String tolDays = response.getLimitAmount().getTolDays();

            // All four strings must be numeric: Double.parseDouble throws NullPointerException on
            // null and NumberFormatException on other text.
            Double perMonthD = Double.parseDouble(perMonths);
            Double perDayD = Double.parseDouble(perDays);
            Double tolMonthD = Double.parseDouble(tolMonths);
            Double tolDayD = Double.parseDouble(tolDays);
            //可用余额
            Double dayOverage = perDayD - tolDayD;
            Double monthOverage = perMonthD - tolMonthD;
            //当日剩余额度
            String dayOveragePrice = AmountFormatter.formatDecimal(dayOverage);

            // 当月剩余额度
            String monthOveragePrice = AmountFormatter.formatDecimal(monthOverage);

            view.showAccountPair(dayOveragePrice, monthOveragePrice);
        }
    }


    public class SmsCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object object) {
            TransSMSResponse response = (TransSMSResponse) object;
            showScreenMobile(response);
        }

        public void showScreenMobile(TransSMSResponse response) {
            String name = response.getScreenMobile();
            view.showName(name);

        }

        @Override
        public void onFailure() {
        }

        @Override
        public void onError(ResponseError error) {
            // SMS errors are only logged; the view is not notified.
            Logger.d(error.toString());
        }
    }


    /**
     * 转账交易回掉
     */
    public class OutterCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object object) {
            TransOutterResponse response = (TransOutterResponse) object;
            showOutterResult(response);
        }

        /**
         * Fee, reference number and date go to the view as returned, without formatting.
         */
        public void showOutterResult(TransOutterResponse response) {
            String fee = response.getTracfee();
            String number = response.getRefNum();
            String time = response.getEryDate();
            view.showFullInfo(fee, number, time);
        }

        @Override
        public void onFailure() {
        }

        @Override
        public void onError(ResponseError error) {
            Logger.d(error.toString());
        }
    }

    /**
     * 行内转账交易回调
     */
    public class InnerCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object object) {
            TransInnerResponse response = (TransInnerResponse) object;
            showInnerResult(response);
        }

        public void showInnerResult(TransInnerResponse response) {
            // Calls toString on the time, so a null trsTime throws NullPointerException.
            String time = response.getTrsTime().toString();
            String fee = response.getTracfee();
            view.showBankInfo(time, fee);

        }
    }

    /**
     * 查询vcp信息回掉
     */
    public class VcpSafeCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object object) {
            TransQueryVCPsafeResponse response = (TransQueryVCPsafeResponse) object;
            handleVcpResult(response);
        }

        public void handleVcpResult(TransQueryVCPsafeResponse response) {
            // The checks run in order: "0200" enables next, while "0002" disables it because index
            // 1 is not '2'. "2000" is reached only when neither index 1 nor index 3 holds '2'. A
            // code shorter than four characters throws StringIndexOutOfBoundsException at charAt.
            String vcpSafe = response.getAuthCode();
            if (vcpSafe.charAt(1) == '2') {
                view.enableNext();
            } else if (vcpSafe.charAt(3) == '2') {
                view.disableNext();
            } else if (vcpSafe.equals("2000")) {
                // Uses the flag as last set, so the keyboard branch depends on an earlier
                // selectBank or updateOtherBankFlag call.
                if (isOtherBank) {
                    view.showKeyboard();
                } else {
                    view.hideKeyboard();
                }


            } else {
                // Example: "0100" gives "1", "0110" gives "2" and "0101" gives "3"; any other code
                // leaves result empty.
                String result = "";
                if (vcpSafe.equals("0100")) {
                    result = "1";
                }
                if (vcpSafe.equals("0110")) {
                    result = "2";
                }
                if (vcpSafe.equals("0101")) {
                    result = "3";
                }
                view.showPhone(result);
            }
        }
    }


    public String getAmount() {
        return amount;

    }


    /**
     * Parses and boxes amount before padding, so an empty or non-numeric amount throws
     * NumberFormatException.
     */
    public String getFormattedAmount() {
        return AmountFormatter.toPaddedAmount(Double.valueOf(Double.parseDouble
                (amount)));
    }

    public DefaultCardInfo getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(DefaultCardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }


    public void setAmount(String amount) {
        this.amount = amount;
    }
}
