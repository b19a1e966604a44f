/*
 * Holds a transfer screen's bank choice and runs three server queries whose inner callbacks update
 * that state or the view. queryIfBind and checkBocCust build criteria carrying the session user's
 * id from SessionStore. All three queries hand TransRequests a new inner callback. Those callbacks
 * are non-static, so they write into this presenter's bankDetails and isBocBank fields and call
 * the shared TransResultView. Bank number, name, org code and sequence number are plain
 * getter/setter fields that the request code never touches.
 */
package com.welmenix.bocop.container.trans.mvp.presenter;

import android.content.Context;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.container.trans.R;
import com.welmenix.bocop.container.trans.bean.TransBankDetail;
import com.welmenix.bocop.container.trans.bean.TransCheckBOCCustCriteria;
import com.welmenix.bocop.container.trans.bean.TransCheckBOCCustResponse;
import com.welmenix.bocop.container.trans.bean.TransOtherBankNoResponse;
import com.welmenix.bocop.container.trans.bean.TransQueryIfBindCriteria;
import com.welmenix.bocop.container.trans.bean.TransQueryIfBindResponse;
import com.welmenix.bocop.container.trans.mvp.request.TransRequests;
import com.welmenix.bocop.container.trans.mvp.view.TransResultView;

import java.util.List;
import java.util.Map;

public class BankPresenter {
    /**
     * Filled only by OtherBankCallback from the response's central bank items, so it stays null
     * until that callback has handled a non-null response.
     */
    private List<TransBankDetail> bankDetails;
    private String bankNo;
    private String orgCode;
    private String seqNo;
    private String bankName;
    private Map<String, Integer> bankCodeMap;
    /**
     * Starts false and is set true only by OtherBankCallback after a non-null response; nothing
     * here resets it.
     */
    private boolean isBocBank = false;
    private TransResultView view;

    public List<TransBankDetail> getBankDetails() {
        return bankDetails;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public boolean isBocBank() {

        return isBocBank;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public BankPresenter(TransResultView view) {
        this.view = view;

    }

    public void setBankCodeMap(Map<String, Integer> bankCodeMap) {
        this.bankCodeMap = bankCodeMap;
    }

    /**
     * Asks whether the given card is bound for the session user; BindCheckCallback forwards the
     * card's opening bank to the view as a message.
     */
    public void queryIfBind(final Context context, String cardNo) {
        TransQueryIfBindCriteria criteria = new TransQueryIfBindCriteria();
        criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(context));
        criteria.setBindCard(true);
        criteria.setCardNo(cardNo);
        TransRequests.queryIfBind(context, criteria, new BindCheckCallback());
    }

    /**
     * No criteria are sent; the result reaches bankDetails only when OtherBankCallback.onSuccess
     * runs, so getBankDetails reflects the list only after that.
     */
    public void queryOtherBankNo(final Context context) {
        TransRequests.queryOtherBankNo(context, new OtherBankCallback());
    }

    /**
     * Builds a local entry for the bank itself, with its name from string resources and a fixed
     * image name, without any request; the entry is not added to bankDetails.
     */
    public TransBankDetail createBocBankDetail(Context context) {
        TransBankDetail centralBankDetail = new TransBankDetail();
        centralBankDetail.setOrgName(context.getString(R.string.boc));
        centralBankDetail.setSeqNo("");
        centralBankDetail.setImgUri("icon_logo_zhonghang");
        return centralBankDetail;
    }

    /**
     * The session customer number is added to the criteria, and CustCheckCallback reports success
     * to the view without inspecting the response.
     */
    public void checkBocCust(Context context, String cardno, String custName,
                             String username, String userIdentityNo, TransBankDetail bankDetail) {
        TransCheckBOCCustCriteria criterias = new TransCheckBOCCustCriteria();
        criterias.setCardNo(cardno);
        criterias.setCustName(custName);
        criterias.setCustNo(SessionStore.getCurrentEasyPayUserId(context));
        TransRequests.checkBocCust(context, criterias, new CustCheckCallback());
    }


    /**
     * 判断是否绑卡了
     */
    public class BindCheckCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object object) {
            // The cast relies on TransRequests.queryIfBind delivering a TransQueryIfBindResponse;
            // any other type throws ClassCastException.
            TransQueryIfBindResponse response = (TransQueryIfBindResponse) object;
            handleBindResult(response);
        }

        public void handleBindResult(TransQueryIfBindResponse response) {
            if (response != null) {
                // Only the response itself is null-checked; a null card service DTO here throws
                // NullPointerException.
                String openBank = response.getCardServiceDTO().getOpenBank();
                view.onMessage(openBank);
            }
        }

        @Override
        public void onFailure() {
            super.onFailure();
        }

        /**
         * The body is empty, so errors from the bind query do not reach the view.
         */
        @Override
        public void onError(ResponseError error) {
        }


    }


    /**
     * 查询跨行行号回调
     */
    public class OtherBankCallback extends JsonResponseCallback {

        @Override
        public void onSuccess(Object object) {

            TransOtherBankNoResponse response = (TransOtherBankNoResponse) object;
            handleOtherBankNo(response);
        }

        public void handleOtherBankNo(TransOtherBankNoResponse response) {
            if (response != null) {
                // Replaces any earlier list rather than appending to it.
                bankDetails = response.getCentralBankItems();
                isBocBank = true;
            }
        }

        @Override
        public void onError(ResponseError error) {
            // Unlike BindCheckCallback, errors from this query are passed on to the view.
            view.onError(error);
        }
    }

    /**
     * 验证是否同名
     */
    public class CustCheckCallback extends JsonResponseCallback {

        @Override
        public void onSuccess(Object object) {
            TransCheckBOCCustResponse response = (TransCheckBOCCustResponse) object;
            handleCustCheck(response);
        }

        public void handleCustCheck(TransCheckBOCCustResponse response) {
            // Called for every successful response, including a null one, since the response is
            // not read.
            view.onSuccess();
        }
    }
}
