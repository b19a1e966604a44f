/*
 * Backs an AA collection detail page. The constructor copies a PayAaCollectDetailGetBefore
 * snapshot into fields, which getters expose to the page and which dispatchAction and
 * updateStatusView use to pick view states. loadDetail and closeRecord call PayApi with the stored
 * paymentNo, and the inner callbacks turn the answers into view calls. The fields are set only in
 * the constructor: a fresh detail response updates the view but not paymentStatus, so
 * updateStatusView keeps reflecting the status the page was opened with.
 */
package com.welmenix.bocop.container.pay.mvp.aapay;

import android.content.Context;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.bean.aa.PayAARecordCloseCriteria;
import com.welmenix.bocop.container.pay.bean.aa.PayAARecordDetailResponse;
import com.welmenix.bocop.container.pay.bean.aa.PayAaCollectDetailGetBefore;
import com.welmenix.bocop.container.pay.mvp.callback.PayApi;
import com.welmenix.bocop.container.pay.mvp.view.splitbill.PayAaDetailView;

/**
 * aa收款详情
 */
public class AaCollectDetailPresenter {

    /**
     * 账单编号
     */
    private String paymentNo;

    /**
     * 获取账单编号
     *
     * @return paymentNo 账单编号
     */
    public String getPaymentNo() {
        return paymentNo;
    }

    /**
     * 发起时间
     */
    private String promotersTime;
    /**
     * 拟收款人数
     */
    private String joinNum;
    /**
     * 备注
     */
    private String notes;
    /**
     * 已收款人数
     */
    private String joinedNum;
    /**
     * 收款合计
     */
    private String totalAmount;
    /**
     * 已收款合计
     */
    private String payedAmount;
    /**
     * 有效期至
     */
    private String invalidTime;
    /**
     * 详情入口标志
     * aa收款 getaa
     * 我的 payaa
     * qrcode qrresult
     */
    private String type;
    /**
     * 收款状态
     */
    private String paymentStatus;
    private PayAaDetailView view;

    /**
     * 获取发起时间
     *
     * @return promotersTime 发起时间
     */
    public String getPromotersTime() {
        return promotersTime;
    }


    /**
     * 获取拟收款人数
     *
     * @return joinNum 拟收款数
     */
    public String getJoinNum() {
        return joinNum;
    }


    /**
     * 获取备注
     *
     * @return notes 备注
     */
    public String getNotes() {
        return notes;
    }

    /**
     * 获取收款合计
     *
     * @return totalAmount 收款合计
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    /**
     * 获取已收人数
     *
     * @return joinedNum 已收人数
     */
    public String getJoinedNum() {
        return joinedNum;
    }

    /**
     * 获取已收款合计
     *
     * @return payedAmount 已收款合计
     */
    public String getPayedAmount() {
        return payedAmount;
    }

    /**
     * 获取有效期至
     *
     * @return invalidTime 有效期至
     */
    public String getInvalidTime() {
        return invalidTime;
    }

    /**
     * 获取详情入口标志
     * aa收款 getaa
     * 我的 payaa
     * qrcode qrresult
     *
     * @return type 详情入口标志
     */
    public String getType() {
        return type;
    }

    /**
     * Reads the bean's fields directly, so the bean must not be null. There are no setters, so
     * every value is fixed from this point.
     */
    public AaCollectDetailPresenter(PayAaCollectDetailGetBefore bean, PayAaDetailView view) {
        this.view = view;
        paymentNo = bean.paymentNo;
        promotersTime = bean.promotersTime;
        joinNum = bean.joinNum;
        notes = bean.notes;
        joinedNum = bean.joinedNum;
        totalAmount = bean.totalAmount;
        payedAmount = bean.payedAmount;
        paymentStatus = bean.paymentStatus;
        invalidTime = bean.invalidTime;
        type = bean.type;
    }

    /**
     * 根据类型分发显示的页面
     */
    public void dispatchAction() {
        // getaa and qrresult both show the empty state and payaa shows the error state. Any other
        // value, including null, leaves the view untouched.
        if ("getaa".equals(type)) {
            // 收款
            view.showEmpty();
        } else if ("payaa".equals(type)) {
            // 我的
            view.showError();
        } else if ("qrresult".equals(type)) {
            // 从二维码过来的
            view.showEmpty();
        }
    }

    /**
     * 根据收款状态来更新视图
     */
    public void updateStatusView() {
        // 更新界面
        if (!TextHelper.isBlank(paymentStatus) && !"1".equals(paymentStatus)) {
            // Trace by status. "1" keeps the loading state and shows nothing else. "2" or "3"
            // hides loading and then shows content. "4" hides loading and then shows the network
            // error. Another non-blank value such as "5" only hides loading. A blank status does
            // nothing.
            view.hideLoading();
        }
        if (!TextHelper.isBlank(paymentStatus) && "4".equals(paymentStatus)) {
            view.showNetworkError();
        } else if (!TextHelper.isBlank(paymentStatus) && ("2".equals(paymentStatus) || "3".equals(paymentStatus))) {
            view.showContent();
        }
    }

    public void loadDetail(Context context) {
        // RecordDetailCallback applies the same status rules as updateStatusView, but to the
        // response's own status, and then passes the response to showDetail.
        PayApi.queryAaRecordDetail(context, paymentNo, new RecordDetailCallback());
    }

    public void closeRecord(Context context, String paymentStatus) {
        // The status sent comes from the caller, not from the stored paymentStatus field.
        PayApi.closeAaRecord(context, new PayAARecordCloseCriteria(paymentNo, paymentStatus), new CloseRecordCallback());
    }

    /**
     * 收款详情接口调用回调
     */
    public class RecordDetailCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object response) {
            // Assumes PayApi delivers a PayAARecordDetailResponse for this request; any other type
            // throws ClassCastException.
            PayAARecordDetailResponse res = (PayAARecordDetailResponse) response;
            handleDetailResult(res);
        }

        public void handleDetailResult(PayAARecordDetailResponse response) {
            String paymentStatus = response.getPaymentStatus();
            // 更新界面
            if (!TextHelper.isBlank(paymentStatus) && !"1".equals(paymentStatus)) {
                view.hideLoading();
            }
            if (!TextHelper.isBlank(paymentStatus) && "4".equals(paymentStatus)) {
                view.showNetworkError();
            } else if (!TextHelper.isBlank(paymentStatus) && ("2".equals(paymentStatus) || "3".equals(paymentStatus))) {
                view.showContent();
            }
            // Runs whatever the status, blank included, so the detail is shown after any
            // status-specific view calls.
            view.showDetail(response);
        }
    }


    /**
     * 收款关闭接口调用回调
     */
    public class CloseRecordCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object response) {
            ResultOnlyResponse res = (ResultOnlyResponse) response;
            handleCloseResult(res);
        }

        public void handleCloseResult(ResultOnlyResponse response) {
            // Only a result of "0" reaches the view; any other result, or null, causes no visible
            // change.
            if ("0".equals(response.getResult())) {
                view.showRetry();
            }
        }
    }

}
