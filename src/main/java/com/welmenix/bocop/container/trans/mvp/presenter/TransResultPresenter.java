/*
 * Queries the outcome of a submitted transfer by its reference number and tells the status view
 * which page to open. The callback trims the returned fields, extracts an account number and
 * chooses the success or failure page. Errors and failures both open the failure page with status
 * "G" and an empty message.
 */
package com.welmenix.bocop.container.trans.mvp.presenter;

import android.content.Context;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.trans.bean.TransDetail;
import com.welmenix.bocop.container.trans.bean.Taccount;
import com.welmenix.bocop.container.trans.bean.TacrossBankAccountDTO;
import com.welmenix.bocop.container.trans.bean.TransQueryResultCriteria;
import com.welmenix.bocop.container.trans.bean.TransQueryResultResponse;
import com.welmenix.bocop.container.trans.mvp.request.TransRequests;
import com.welmenix.bocop.container.trans.mvp.view.TransStatusView;

public class TransResultPresenter {

    private TransStatusView view;
    private String accountNo;
    /**
     * Held only for getTransDetail; nothing in this class reads or changes it otherwise.
     */
    private TransDetail transDetail;

    public TransResultPresenter(TransStatusView view, TransDetail transDetail){
        this.view = view;
        this.transDetail = transDetail;
    }

    public void queryTransResult(Context context, String refNum){
        TransQueryResultCriteria criteria = new TransQueryResultCriteria();
        TacrossBankAccountDTO tacrossBankAccountDTO = new TacrossBankAccountDTO();
        Taccount taccount = new Taccount();
        // The nested account objects are sent empty; refNum is the only query value filled in.
        taccount.setAcrossBankAccountDTO(tacrossBankAccountDTO);

        criteria.setAccountDTO(taccount);
        criteria.setRefNum(refNum);

        TransRequests.queryResult(context, criteria, new TransResultCallback());
    }

    public TransDetail getTransDetail(){
        return transDetail;
    }

    public class TransResultCallback extends JsonResponseCallback {

        @Override
        public void onSuccess(Object response) {
            handleTransResult((TransQueryResultResponse) response);
        }

        public void handleTransResult(TransQueryResultResponse response){
            String retRst = TextHelper.trimSpaces(response.getTransAccQueryReqDTO().getRetRst());
            String rejMsg = TextHelper.trimSpaces(response.getTransAccQueryReqDTO().getRejMsg());

            accountNo = TextHelper.trimSpaces(response.getTransAccQueryReqDTO().getRetMsg());
            // Keeps characters 4 to 21 of the trimmed message. A 22-character value gives an
            // 18-character number, while a shorter or blank value becomes "".
            if (!TextHelper.isBlank(accountNo) && accountNo.length() >= 22) {
                accountNo = accountNo.substring(4, 22);
            } else {
                accountNo = "";
            }

            // Any result containing "A" opens the success view, and this test runs before the one
            // for "B". Every other result, including "B", opens the failure page with the reject
            // message.
            if(retRst.contains("A")){
                view.onResult(retRst, accountNo);
            }else if(retRst.contains("B")){
                view.openFalsePage(retRst,rejMsg);
            }else{
                view.openFalsePage(retRst,rejMsg);
            }
        }


        @Override
        public void onError(ResponseError error) {
            view.openFalsePage("G","");
        }

        @Override
        public void onFailure() {
            view.openFalsePage("G","");
        }
    }

}
