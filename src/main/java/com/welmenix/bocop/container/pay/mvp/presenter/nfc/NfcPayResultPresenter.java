/*
 * Fills the result screen after an NFC payment and lets the user save the counterparty as a
 * contact. The constructor keeps either the direct-transfer values or the bill fields, chosen by
 * isBillMode. showBillDetail reads the matching set, writes the masked names, card tails, time and
 * amount to the view, and records payerName and payerAccount. addContact sends those two values,
 * so showBillDetail must run first.
 */
package com.welmenix.bocop.container.pay.mvp.presenter.nfc;

import android.content.Context;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.AddContactsCriteria;
import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.bean.qr.QrPayResultInfoResponse;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.PayApplication;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.bean.PayWaveTradeBillFields;
import com.welmenix.bocop.container.pay.mvp.callback.PayApi;
import com.welmenix.bocop.container.pay.mvp.view.nfc.PaySuccessView;
import com.dratania.ofa.log.Logger;

public class NfcPayResultPresenter {
    private Context context;
    private PaySuccessView view;
    /**
     * The application context is taken once in the constructor and used by the masking and
     * card-tail helpers and for reading the session id.
     */
    private Context appContext = null;
    private String counterpartyName = "";
    private String counterpartyAccount = "";
    private String transferNote = "";
    private String amount = "";
    private QrPayResultInfoResponse qrPayResult = null;
    private PayWaveTradeBillFields billFields;
    private boolean isBillMode = false;
    private boolean isHeaderHidden;
    private String payerName;
    private String payerAccount;

    public NfcPayResultPresenter(PaySuccessView view, Context context, boolean isBillMode, boolean isHeaderHidden, QrPayResultInfoResponse qrPayResult, PayWaveTradeBillFields billFields,
                                 String counterpartyName,
                                 String counterpartyAccount, String transferNote, String amount) {
        this.context = context;
        this.appContext = context.getApplicationContext();
        this.view = view;
        this.isBillMode = isBillMode;
        this.isHeaderHidden = isHeaderHidden;
        // The set that is not chosen keeps its defaults: in bill mode, empty strings and a null
        // qrPayResult; otherwise a null billFields.
        if (!isBillMode) {
            this.counterpartyName = counterpartyName;
            this.counterpartyAccount = counterpartyAccount;
            this.transferNote = transferNote;
            this.amount = amount;
            this.qrPayResult = qrPayResult;
        } else {
            this.billFields = billFields;
        }
    }

    public void showBillDetail() {
        // The add-contact option shows only when the header is not hidden; the other fields are
        // shown either way.
        if (!isHeaderHidden) {
            view.showAddContactOption();
        }
        if (!isBillMode) {
            // In direct mode, addContact saves the counterparty. Here it is shown as the receiver,
            // while the payer line shows the user's own wavepay name and account.
            payerName = counterpartyName;
            payerAccount = counterpartyAccount;
            view.showReceiverName(TextHelper.maskName(appContext, payerName) + "  " + CardNumberFormatter.tailNumberLabel(appContext, payerAccount));
            view.showPayerName(TextHelper.maskName(appContext, PayApplication.getInstance2().getWavepayInfo().getPayRealname()) + "  " + CardNumberFormatter.tailNumberLabel(appContext, PayApplication.getInstance2().getWavepayInfo().getPayAccount()));

            view.showReceiverTime(qrPayResult.getTrandate());
            Logger.e("money :  " + amount);
            // amount goes through centsToYuan before the yuan suffix is added; in bill mode below,
            // getMoney is shown as it stands.
            String yuan = AmountFormatter.centsToYuan(amount) + context.getResources().getString(R.string.pay_yuan);
            view.showTradeAmount(yuan);
        } else {
            // With null bill fields nothing is shown, and payerName and payerAccount stay null.
            if (billFields != null) {
                String incomeRealName = billFields.getIncomeRealName();
                String accountTail = billFields.getIncomeAccount();
                view.showReceiverName(TextHelper.maskName(appContext, incomeRealName) + "  " + CardNumberFormatter.tailNumberLabel(appContext, accountTail));
                payerName = billFields.getPayRealName();
                payerAccount = billFields.getPayAccount();
                view.showPayerName(TextHelper.maskName(appContext, payerName) + "  " + CardNumberFormatter.tailNumberLabel(appContext, payerAccount));
                // The time line is left unset when the bill has a blank over date.
                if (!TextHelper.isBlank(billFields.getOverDate())) {
                    view.showReceiverTime(billFields.getOverDate());
                }
                view.showTradeAmount(billFields.getMoney() + context.getString(R.string.pay_yuan));
            }
        }
    }

    /**
     * payerName and payerAccount come from showBillDetail and are null before that call. The
     * remark and bank fields go out empty.
     */
    public void addContact() {
        AddContactsCriteria criteria = new AddContactsCriteria();
        criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(appContext));
        criteria.setRemark("");
        criteria.setContactName(payerName);
        criteria.setContactCardNo(payerAccount);
        criteria.setContactBankNo("");
        criteria.setContactBankName("");
        // The NFC screens are closed before the request is sent, and handleResult does nothing
        // with the response.
        view.finishAllNfcActivities();
        PayApi.addContacts(context, criteria, new AddContactCallback());
    }

    public class AddContactCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object object) {
            handleResult((ResultOnlyResponse) object);
        }

        public void handleResult(ResultOnlyResponse response) {
        }
    }
}
