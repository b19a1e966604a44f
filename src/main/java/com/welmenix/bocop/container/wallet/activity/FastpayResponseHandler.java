/*
 * Handles the fast-repayment query for the credit card info screen. On success it stores the last
 * bill figures in the activity, switches between the paid-up and debt views, and shows the days
 * left until the due date. On a server error it may show a toast, then falls back to the
 * issued-bill query with the server date as the bill date. onErrorResponse and onExceptionFailure
 * do nothing, so for those outcomes the chain stops here.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.view.View;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.bean.WalletCreditCardDetailFastpayResponse;
import com.welmenix.bocop.container.wallet.util.DateDiffHelper;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.StringUtils;

import org.apache.http.Header;

class FastpayResponseHandler extends JsonResponseHandler<WalletCreditCardDetailFastpayResponse> {
    private final WalletCreditCardInfoActivityFlat activity;

    FastpayResponseHandler(WalletCreditCardInfoActivityFlat activity, Class<WalletCreditCardDetailFastpayResponse> responseEntityCls) {
        super(responseEntityCls);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        // 该接口没有失败回调
    }

    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String errorMsg, ResponseError error) {
        // Code 3800015 shows no toast. A message containing any of the three configured error
        // texts is replaced by a generic message that carries the code. Code 59EEEEE is silent,
        // and every other message is shown as returned.
        if (error != null && !"3800015".equals(error.getMsgcde())) {
            if (error.getRtnmsg() != null
                    && (error.getRtnmsg().contains(BaseApplication.mContext
                    .getString(R.string.error_msg_one))
                    || error.getRtnmsg().contains(
                    BaseApplication.mContext
                            .getString(R.string.error_msg_two)) || error
                    .getRtnmsg().contains(
                            BaseApplication.mContext
                                    .getString(R.string.error_msg_three)))) {
                ToastUtil.showLongToast(BaseApplication.mContext,
                        BaseApplication.mContext.getString(
                                R.string.error_msg_show, error.getMsgcde()));
            } else if (!"59EEEEE".equals(error.getMsgcde())) {
                ToastUtil.showLongToast(BaseApplication.mContext, error.getRtnmsg());
            }
        }
        // Whatever the error, billDate takes serverTime and the issued-bill query runs next.
        activity.billDate = activity.serverTime;
        // 本期账单查询接口
        activity.queryIssuedBills();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable exception) {
        // 该接口没有异常回调
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String errorMsg, WalletCreditCardDetailFastpayResponse returnData) {
        activity.debtAmount = returnData.getNeedRepayment();// 上期账单金额
        activity.repaymentDate = returnData.getNeedRepaySmallest();// 上期最小还款额
        activity.stDate = returnData.getStartDate();
        activity.enDate = returnData.getEndDate();
        activity.toPayAmount = returnData.getNeedRepayment();// 账单全部还清金额
        // A null amount counts as 0 and so as paid up. The amount must be an integer string for
        // Integer.valueOf: "0" or "-5" shows the paid-up text, while "300" shows the debt layout
        // with the formatted amount.
        final String unPaidAmount = activity.toPayAmount == null ? "0" : activity.toPayAmount;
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
        String dateAfter = null;
        // 计算前日期
        String mStrDate = activity.serverTime;
        // serverTime must start with eight digits: the year in characters 0–3, the month in 4–5
        // and the day in 6–7.
        int[] beforeDate = new int[]{
                Integer.valueOf(mStrDate.substring(0, 4)),
                Integer.valueOf(mStrDate.substring(4, 6)),
                Integer.valueOf(mStrDate.substring(6, 8))};
        activity.repaymentAmount = returnData.getDqRepDate();
        // The due date from getDqRepDate is stored in repaymentAmount and read as year, month and
        // day separated by '-'. With no due date, dateAfter stays null and counts as 0 days.
        if (!StringUtils.isEmpty(activity.repaymentAmount)) {
            int[] latterDate = new int[]{
                    Integer.valueOf(activity.repaymentAmount
                            .split("-")[0]),
                    Integer.valueOf(activity.repaymentAmount
                            .split("-")[1]),
                    Integer.valueOf(activity.repaymentAmount
                            .split("-")[2])};
            dateAfter = DateDiffHelper.daysBetween(beforeDate,
                    latterDate);
            Logger.d("headway---------> " + dateAfter);
        }
        int i = Integer.valueOf(dateAfter == null ? "0" : dateAfter);
        // A negative day count such as "-3" hides the labels before and after and shows overdue
        // text; 0 or more shows the count between the labels.
        if (i < 0) {
            activity.repaymentDateBeforeText.setVisibility(View.GONE);
            activity.repaymentDateAfterText.setVisibility(View.GONE);
            activity.repaymentDateText.setText("已逾期");
        } else {
            activity.repaymentDateBeforeText.setVisibility(View.VISIBLE);
            activity.repaymentDateAfterText.setVisibility(View.VISIBLE);
            activity.repaymentDateText.setText(dateAfter);
        }
    }
}
