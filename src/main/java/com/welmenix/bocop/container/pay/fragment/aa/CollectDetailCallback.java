/*
 * Fills the collection detail screen from the server's detail reply. It copies status, time and
 * totals into fields of the fragment, then sets the stamp and action bar from the status. It
 * builds a coloured headline from the payer count and the collected amount, and binds the records
 * to the list through a new adapter. Failures are ignored and leave the screen unchanged.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.adapter.PayAaCollectDetailAdapter;
import com.welmenix.bocop.container.pay.bean.aa.PayAARecordDetailResponse;
import com.welmenix.bocop.container.pay.bean.aa.PayDetailRecord;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 收款详情回调
 */
class CollectDetailCallback extends JsonResponseHandler<PayAARecordDetailResponse> {

    final PayAaCollectDetailFragment fragment;

    CollectDetailCallback(PayAaCollectDetailFragment fragment, Class clazz){
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String response, PayAARecordDetailResponse resp) {
        // ownerName holds the count from getTotalnum; the headline shows it as the number of
        // payers, and it later decides whether the empty text is shown.
        fragment.ownerName = resp.getTotalnum();
        String totalamount = resp.getTotalamount();
        fragment.paymentStatus = resp.getPaymentStatus();
        fragment.promotersTime = resp.getPromotersTime();
        if (!(TextUtils.isEmpty(fragment.paymentStatus)) && !("1".equals(fragment.paymentStatus))) {
            // 状态不为1时隐藏操作栏
            fragment.hideHandleLayout();
        }
        if (!(TextUtils.isEmpty(fragment.paymentStatus)) && "4".equals(fragment.paymentStatus)) {
            // 收款单已过期，标记为【已过期】
            fragment.defaultCloseImage.setVisibility(View.VISIBLE);
            fragment.defaultCloseImage.setBackgroundResource(R.drawable.pay_iv_aa_overdue);
        } else if (!(TextUtils.isEmpty(fragment.paymentStatus))
                && ("2".equals(fragment.paymentStatus) || "3".equals(fragment.paymentStatus))) {
            // 收款单已关闭，标记为【已关闭】
            fragment.defaultCloseImage.setVisibility(View.VISIBLE);
            fragment.defaultCloseImage.setBackgroundResource(R.drawable.pay_iv_aa_off);
        }
        fragment.detailDateText.setText(fragment.promotersTime);
        // When the total is empty, payerName keeps its earlier value; otherwise it takes the yuan
        // string that AmountFormatter.centsToYuan returns for the cent string.
        if(!TextUtils.isEmpty(totalamount)){
            fragment.payerName = AmountFormatter.centsToYuan(totalamount);
        }
        // Only the amount is red and the rest is black; with ownerName "3" and payerName "30.00"
        // it reads 已有3人付款，共收取30.00元.
        fragment.titleText.setText(Html.fromHtml("<font color=\"#000000\">"
                + "已有" + fragment.ownerName + "人付款，" + "共收取"
                + "</font>" + "<font color=\"#ff0000\">"
                + fragment.payerName + "</font>"
                + "<font color=\"#000000\">" + "元"
                + "</font>"));
        List<PayDetailRecord> payDetailRecords = new ArrayList<>();
        // getSaplist must not return null, because ArrayList.addAll throws on a null collection.
        payDetailRecords.addAll(resp.getSaplist());
        // The empty text shows only when the count is exactly the string "0"; a null count hides
        // it.
        if (!"0".equals(fragment.ownerName)) {
            fragment.noBodyText.setVisibility(View.GONE);
        } else {
            fragment.noBodyText.setVisibility(View.VISIBLE);
        }
        // The footer is added before setAdapter, with null data and marked not selectable, so
        // tapping it gives no item click.
        fragment.detailList.addFooterView(fragment.detailEmptyView,null,false);
        // Each reply builds a new adapter, so the list is replaced rather than appended to.
        fragment.detailAdapter = new PayAaCollectDetailAdapter(fragment.getActivity(), payDetailRecords);
        fragment.detailList.setAdapter(fragment.detailAdapter);
    }
}
