/*
 * Handles the issued-bill query for the credit card info screen. A successful response replaces
 * the bill figures with this period's balance, minimum payment and due date, switches between the
 * paid-up and debt views, and shows the days left. A failure or error resets the display and the
 * figures to zero and clears dataLoaded. Error code EO5044 instead triggers one retry with an
 * earlier bill date, guarded by cardListChanged.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.view.View;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.wallet.bean.WalletIssuedBillQueryResponse;
import com.welmenix.bocop.container.wallet.util.CardUtils;
import com.welmenix.bocop.container.wallet.util.DateDiffHelper;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.StringUtils;

import org.apache.http.Header;

class IssuedBillQueryResponseHandler extends JsonResponseHandler<WalletIssuedBillQueryResponse> {
    private final WalletCreditCardInfoActivityFlat activity;

    IssuedBillQueryResponseHandler(WalletCreditCardInfoActivityFlat activity,
                                   Class<WalletIssuedBillQueryResponse> responseEntityCls) {
        super(responseEntityCls);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        // 该接口没有失败回调
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable exception) {
        // 进行一系列数据的默认描画
        Logger.d("getAlreadyOrderResponseHandler--------->onFailure  " + exception);
        // An exception resets the due-day text, the amount to pay and the stored figures to "0",
        // so the fast-repay extras read zeros rather than earlier values.
        activity.repaymentDateText.setText("0");
        activity.refundMoneyText.setText(activity.dollarSign + "0.00");
        activity.toPayAmount = "0";
        activity.repaymentDate = "0";
        activity.repaymentAmount = "0";
        activity.dataLoaded = false;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String errorMsg, WalletIssuedBillQueryResponse returnData) {
        Logger.d("getAlreadyOrderResponseHandler--------->onSuccess  " + returnData);
        // Any exception in this block, such as a non-integer amount or a malformed date, is
        // printed and swallowed. Fields already assigned keep their new values, and views from
        // that point are left untouched.
        try {
            String add = returnData.getDeposittotal();// 存入合计
            String less = returnData.getExpendtotal(); // 支出合计
            String old = returnData.getLastbalance(); // 上月余额
            String allMoney = returnData.getThisbalance(); // 当前账单合计
            // toPayAmount takes this period's balance, overwriting the value the fast-pay response
            // set, and repaymentDate takes the minimum payment.
            activity.toPayAmount = returnData.getThisbalance();
            activity.stDate = returnData.getStdate();
            activity.enDate = returnData.getEndate();
            activity.repaymentDate = returnData.getRepaysmallest();
            String leastPay = AmountFormatter
                    .formatCurrencyString(TextHelper.formatAmount(returnData
                            .getRepaysmallest()));
            // availableAmount is the minimum repayment, parsed as a double after
            // TextHelper.formatAmount.
            activity.availableAmount = Double
                    .parseDouble(TextHelper.formatAmount(activity.repaymentDate));// 可还金额
            String limit = AmountFormatter
                    .formatCurrencyString(TextHelper.formatAmount(returnData
                            .getLimithightest()));
            String afterPoint = String.valueOf(CardUtils.parseIntSafe(returnData
                    .getLimithightest()));
            final String unPaidAmount = activity.toPayAmount == null ? "0" : activity.toPayAmount;
            // Same rule as in the fast-pay response: null counts as 0, and 0 or less shows the
            // paid-up text.
            if (Integer.valueOf(unPaidAmount) <= 0) {
                // 用户已经还清
                activity.debtLayout.setVisibility(View.GONE);
                activity.paidUpText.setVisibility(View.VISIBLE);
            } else {
                activity.debtLayout.setVisibility(View.VISIBLE);
                activity.repaymentLayout.setVisibility(View.VISIBLE);
                activity.paidUpText.setVisibility(View.GONE);
                activity.refundMoneyText.setText(activity.dollarSign
                        + AmountFormatter.formatCurrencyString(TextHelper
                        .formatAmount(activity.toPayAmount)));
            }
            // 计算后日期
            String dateAfter = null;
            // 计算前日期
            String mStrDate = activity.serverTime;
            // serverTime needs year, month and day digits in its first eight characters, and
            // getRepaydate must be three numbers separated by '-'.
            int[] beforeDate = new int[]{Integer.valueOf(mStrDate.substring(0, 4)), Integer.valueOf(mStrDate.substring(4, 6)), Integer.valueOf(mStrDate.substring(6, 8))};
            activity.repaymentAmount = returnData.getRepaydate();
            if (!StringUtils.isEmpty(activity.repaymentAmount)) {
                int[] latterDate = new int[]{Integer.valueOf(activity.repaymentAmount.split("-")[0]), Integer.valueOf(activity.repaymentAmount.split("-")[1]), Integer.valueOf(activity.repaymentAmount.split("-")[2])};
                dateAfter = DateDiffHelper.daysBetween(beforeDate, latterDate);
                Logger.d("headway---------> " + dateAfter);
            }
            int i = Integer.valueOf(dateAfter == null ? "0" : dateAfter);
            // A negative day count shows overdue text without the surrounding labels; a missing
            // due date gives 0 days.
            if (i < 0) {
                activity.repaymentDateBeforeText.setVisibility(View.GONE);
                activity.repaymentDateAfterText.setVisibility(View.GONE);
                activity.repaymentDateText.setText("已逾期");
            } else {
                activity.repaymentDateBeforeText.setVisibility(View.VISIBLE);
                activity.repaymentDateAfterText.setVisibility(View.VISIBLE);
                activity.repaymentDateText.setText(dateAfter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String errorMsg, ResponseError error) {
        // cardListChanged is set before the retry, so a second EO5044 goes to the reset branch and
        // the query runs at most twice.
        Logger.d("getAlreadyOrderResponseHandler--------->onError  " + error.getRtnmsg());
        // 进行一系列数据的默认描画
        if ("EO5044".equals(error.getMsgcde()) && activity.cardListChanged == false) {
            // 仅首次：回退账单日期后重新查询
            activity.cardListChanged = true;
            activity.rollBillDateBack();
            activity.queryIssuedBills();
        } else {
            // Any other error shows the server message and resets the same fields as an exception
            // does.
            activity.showShortToast(error.getRtnmsg());
            activity.repaymentDateText.setText("0");
            activity.refundMoneyText.setText(activity.dollarSign + "0.00");
            activity.toPayAmount = "0";
            activity.repaymentDate = "0";
            activity.repaymentAmount = "0";
            activity.dataLoaded = false;
        }
    }
}
