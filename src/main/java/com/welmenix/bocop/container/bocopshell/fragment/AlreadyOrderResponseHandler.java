/*
 * Handles the issued-bill query result for ShellAccountFragment. A bill with a positive balance
 * and a repayment date routes to the fast credit-card repayment screen with the bill figures and
 * both cards. Any other bill, an unmatched error and any exception fall back to the plain wallet
 * transfer. One error code gets a single retry with the previous month. These paths read the
 * fragment's dragFromCard, dragToCard, screenCardNo and cardSeq, so those must be set before the
 * query is sent.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.container.bocopshell.bean.bill.ShellIssuedBill;
import com.welmenix.bocop.container.bocopshell.engine.TransferIntentHelper;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.StringUtils;
import com.google.gson.Gson;

import java.text.ParseException;
import java.util.HashMap;

import org.apache.http.Header;

/**
 * 查询已出账单的响应处理器
 *
 */
class AlreadyOrderResponseHandler extends JsonResponseHandler<ShellIssuedBill> {
    /**
     * Handles the issued-bill result for the account fragment. It reads and writes the fragment's
     * card fields, accountDate and pendingIndex directly.
     */
    final ShellAccountFragment accountFragment;

    /**
     * 构造函数
     *
     * @param fragment
     * @param successBeanType
     */
    AlreadyOrderResponseHandler(ShellAccountFragment fragment, Class<ShellIssuedBill> successBeanType) {
        // Passes the bean type up so the base handler can parse the body into ShellIssuedBill.
        super(successBeanType);
        this.accountFragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawResponse, ShellIssuedBill bill) {
        Logger.d("getAlreadyOrderResponseHandler--------->" + bill);
        // A null bill opens no screen; only pendingIndex is reset below.
        if (null != bill) {
            // getThisbalance must be an integer string, because parseInt throws
            // NumberFormatException on null, empty or decimal text such as "12.50". A balance of
            // "0" or an empty repayment date takes the transfer branch.
            if (Integer.parseInt(bill.getThisbalance()) > 0 && !StringUtils.isEmpty(bill.getRepaydate())) {
                HashMap<String, String> para = new HashMap<String, String>();
                // The transfer-out card is serialized to JSON with Gson so the map can stay String
                // to String.
                para.put("outCardInfo", new Gson().toJson(accountFragment.dragFromCard)); //转出卡信息
                para.put("repayDate", bill.getRepaydate()); //本月止付日
                para.put("repayAllMoney", bill.getThisbalance()); //本期全部
                para.put("repayBlowMoney", bill.getRepaysmallest()); //本期最低
                para.put("transferInLmtamt", accountFragment.cardSeq); //转入卡的单笔限额
                para.put("transferInCardNo", accountFragment.screenCardNo); //转入卡卡号
                ProtocolRouter.navigateWithParams(accountFragment.getActivity(), "WalletCreditCardFastRepayActivity", para);
            } else {
                // Argument order: source screen card number and sequence, then the fragment's
                // screenCardNo and cardSeq, then the target card number.
                TransferIntentHelper.startWalletTransfer(accountFragment.getBocopActivity(), accountFragment.dragFromCard.getScreenCardNo(), accountFragment.dragFromCard.getCardSeq(),
                        accountFragment.screenCardNo, accountFragment.cardSeq, accountFragment.dragToCard.getCardNo());
            }
        }
        // Reset on every success, a null bill included, so the next query again has its one retry
        // available.
        accountFragment.pendingIndex = 0;
    }

    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String rawResponse, ResponseError responseError) {
        // The fragment retries only once. On the first error with this code, accountDate steps one
        // month back from pendingRemark and the bills reload. pendingIndex is then 1, so the next such
        // error falls through to the wallet transfer.
        if (responseError.getMsgcde().equals("EO5044") && accountFragment.pendingIndex == 0) {
            try {
                // The new month comes from pendingRemark, not from the current accountDate,
                // shifted by -1 through formatMonthOffset. That call throws ParseException on text
                // it cannot parse.
                accountFragment.accountDate = ShellAccountFragment.formatMonthOffset(accountFragment.pendingRemark, -1);
                // Raised only after the month was computed; a ParseException leaves pendingIndex
                // at 0.
                accountFragment.pendingIndex++;
            } catch (ParseException e) {
                e.printStackTrace();
            } //获取上一期的月份
            // Runs whether or not the month could be computed.
            accountFragment. loadBills();
        } else {
            TransferIntentHelper.startWalletTransfer(accountFragment.getBocopActivity(), accountFragment.dragFromCard.getScreenCardNo(), accountFragment.dragFromCard.getCardSeq(),
                    accountFragment.screenCardNo, accountFragment.cardSeq, accountFragment.dragToCard.getCardNo());
            // Cleared after the fallback so a later query starts with its retry available.
            accountFragment.pendingIndex = 0;
        }
    }


    /**
     * Left empty, so this callback neither navigates nor touches pendingIndex.
     */
    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponse) {

    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        // An exception gets no retry: pendingIndex is cleared and the plain transfer opens
        // directly.
        accountFragment.pendingIndex = 0;
        TransferIntentHelper.startWalletTransfer(accountFragment.getBocopActivity(), accountFragment.dragFromCard.getScreenCardNo(), accountFragment.dragFromCard.getCardSeq(),
                accountFragment.screenCardNo, accountFragment.cardSeq, accountFragment.dragToCard.getCardNo());
    }
}
