/*
 * Drives the transfer-result screen through a TransferSuccessView. It decides which result fields
 * to show, whether the payee may be saved as a contact, and starts the contact query and add
 * requests. The fields are filled by setters before use. transferInfo must be set before
 * checkFromShop, hideInvisibleFields, queryContact or addContact run. The inner callbacks record
 * the query result in contactFound and tell the view how each request ended.
 */
package com.welmenix.bocop.base.mvp.presenter;

import android.content.Context;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.AddContactsCriteria;
import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.trans.QueryContactCriteria;
import com.welmenix.bocop.base.bean.trans.QueryContactResponse;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.mvp.model.RequestFacade;
import com.welmenix.bocop.base.mvp.view.TransferSuccessView;
import com.welmenix.bocop.base.widget.TextHelper;

public class TransferPresenter {
    private String remark;
    private TransferInfo transferInfo;
    private String transferType;
    private String tradeDate;
    private String dealDate;
    public TransferSuccessView view;
    /**
     * Compared against 0 and 1 only: 0 allows a contact query in queryContact, and 1 makes
     * hideInvisibleFields refresh the contact view.
     */
    private int visibilityState = 0;
    private String payeeCardNo;
    private String payeeName;
    private String payeeAccountNo;
    private String contactBankName;
    private String contactBankNo;

    private String contactCardNo;
    private boolean contactFound;
    private boolean contactQueried;
    private String fee;
    private boolean fromWave = false;

    public TransferPresenter(TransferSuccessView view) {
        this.view = view;
    }

    public String getPayeeAccountNo() {
        return payeeAccountNo;
    }

    public void setPayeeAccountNo(String payeeAccountNo) {
        this.payeeAccountNo = payeeAccountNo;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public String getPayeeCardNo() {
        return payeeCardNo;
    }

    public void setPayeeCardNo(String payeeCardNo) {
        this.payeeCardNo = payeeCardNo;
    }

    public String getContactCardNo() {
        return contactCardNo;
    }

    public void setContactCardNo(String contactCardNo) {
        this.contactCardNo = contactCardNo;
    }

    public boolean isContactFound() {
        return contactFound;
    }

    public boolean isContactQueried() {
        return contactQueried;
    }

    public void setContactQueried(boolean contactQueried) {
        this.contactQueried = contactQueried;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public TransferInfo getTransferInfo() {
        return transferInfo;
    }

    public void setTransferInfo(TransferInfo transferInfo) {
        this.transferInfo = transferInfo;
    }

    public void setVisibilityState(int visibilityState) {
        this.visibilityState = visibilityState;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getDealDate() {
        return dealDate;
    }

    public void setDealDate(String dealDate) {
        this.dealDate = dealDate;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }


    public void setContactBankName(String contactBankName) {
        this.contactBankName = contactBankName;
    }

    public void setContactBankNo(String contactBankNo) {
        this.contactBankNo = contactBankNo;
    }

    public boolean isFromWave() {
        return fromWave;
    }

    public void setFromWave(boolean fromWave) {
        this.fromWave = fromWave;
    }

    /**
     * fromWave is set true when the source contains "isShop" and false otherwise. A blank source
     * leaves fromWave at its previous value.
     */
    public void checkFromShop() {
        if (!TextHelper.isBlank(transferInfo.getFrom())) {
            setFromWave(transferInfo.getFrom().contains("isShop"));
        }
    }

    public void showContactState() {
        if (fromWave) {
            view.showContactSaved();
        } else {
            view.showContactAddable();
        }
    }


    public void hideInvisibleFields() {
        if (!transferInfo.getFlowid().contains("INVISIBLE")) {
            view.hideFlowId();
        }
        // The card and account groups each test two values; because of the ||, the group is hidden
        // once either value lacks the marker.
        if (!transferInfo.getInCardNum().contains("INVISIBLE") || !transferInfo.getTargetName().contains("INVISIBLE")) {
            view.hideCardInfo();
        }
        if (!transferInfo.getOutCardNum().contains("INVISIBLE") || !transferInfo.getPayName().contains("INVISIBLE")) {
            view.hideAccountInfo();
        }
        if (!transferInfo.getTrandate().contains("INVISIBLE")) {
            view.hideTradeDate();
        }
        if (!transferInfo.getDealdate().contains("INVISIBLE")) {
            view.hideDealDate();
        }
        if (!transferInfo.getTracfee().contains("INVISIBLE")) {
            view.hideFee();
        }
        if (!transferInfo.getTransferAccount().contains("INVISIBLE")) {
            view.hideTransferAccount();
        }
        // State 1 also refreshes the contact area after the field checks.
        if (visibilityState == 1) {
            view.refreshContactView();
        }
    }

    public void queryContact(Context context) {
        // A query is sent only when a query was requested, the state is 0 and the transfer did not
        // come from a shop. Any other combination just refreshes the view.
        if (contactQueried && visibilityState == 0 && !fromWave) {
            QueryContactCriteria criteria = new QueryContactCriteria();
            criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(context));
            criteria.setContactName(transferInfo.getTargetName());
            // Sends only the last four characters, so "6222001234" gives "1234". contactCardNo
            // must be non-null and at least four characters long, or this throws.
            criteria.setContactCardNoLast(contactCardNo.substring(contactCardNo.length() - 4));
            RequestFacade.queryContact(context, criteria, new QueryContactCallback());
        } else {
            view.refreshContactView();
        }
    }

    /**
     * Any success sets contactFound true, whatever the response holds, and a server error sets it
     * false. onFailure is not overridden, so an exception leaves contactFound unchanged.
     */
    public class QueryContactCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object o) {
            QueryContactResponse response = (QueryContactResponse) o;
            handleQueryContact(response);
        }

        public void handleQueryContact(QueryContactResponse response) {
            contactFound = true;
            view.refreshContactView();
        }

        @Override
        public void onError(ResponseError error) {
            contactFound = false;
            view.onContactNotFound();
        }
    }

    /**
     * Remark is always sent empty. The contact name and other user id come from transferInfo, and
     * the card and bank number come from the setters.
     */
    public void addContact(Context context) {
        AddContactsCriteria criteria = new AddContactsCriteria();
        criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(context));
        criteria.setRemark("");
        criteria.setContactName(transferInfo.getTargetName());
        criteria.setContactCardNo(contactCardNo);
        criteria.setContactBankNo(contactBankNo);
        // A blank bank name is replaced by the fixed name below.
        if (!TextHelper.isBlank(contactBankName)) {
            criteria.setContactBankName(contactBankName);
        } else {
            criteria.setContactBankName("示例银行");
        }
        criteria.setOtherUserid(transferInfo.getTargetUserid());
        RequestFacade.addContacts(context, criteria, new AddContactCallback());
    }

    /**
     * Success, server error and failure all lead to the same view call. Which call it is depends
     * only on whether the transfer source is exactly "wave".
     */
    public class AddContactCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object o) {
            ResultOnlyResponse response = (ResultOnlyResponse) o;
            handleAddContact(response);
        }

        public void handleAddContact(ResultOnlyResponse response) {
            // The literal-first equals is null-safe, so a null source goes to onContactAdded.
            if ("wave".equals(transferInfo.getFrom())) {
                view.onWaveContactAdded();
            } else {
                view.onContactAdded();
            }
        }

        @Override
        public void onError(ResponseError error) {
            super.onError(error);
            if ("wave".equals(transferInfo.getFrom())) {
                view.onWaveContactAdded();
            } else {
                view.onContactAdded();
            }
        }

        @Override
        public void onFailure() {
            super.onFailure();
            if ("wave".equals(transferInfo.getFrom())) {
                view.onWaveContactAdded();
            } else {
                view.onContactAdded();
            }
        }
    }
}
