/*
 * Checks and prices an AA collection before asking the server for its QR code. The page sets
 * joinNum, totalAmount, notes and rawAmount. validateAndCreate maps invalid input onto view calls,
 * calculateAmount shows each person's share, and createQrcode posts the request. QrcodeCallback
 * then routes the answer to showPayResult or finishSplitPage. Validation reads totalAmount while
 * the request sends rawAmount, so both must be set.
 */
package com.welmenix.bocop.container.pay.mvp.aapay;

import android.content.Context;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.bean.aa.PayAaQrcodeCriteria;
import com.welmenix.bocop.container.pay.bean.aa.PayAaQrcodeResponse;
import com.welmenix.bocop.container.pay.mvp.callback.PayApi;
import com.welmenix.bocop.container.pay.mvp.view.splitbill.SplitCollectView;
import com.welmenix.bocop.container.pay.util.AmountUtil;

/**
 * AA二维码拆分处理类
 */
public class AaQrcodePresenter {
    /**
     * 收款人数
     */
    private String joinNum;
    /**
     * 收款总额
     */
    private String totalAmount;
    /**
     * 备注
     */
    private String notes;
    /**
     * 收款人客户号
     */
    private String promotersId;
    /**
     * 原始输入金额
     */
    private String rawAmount;
    private SplitCollectView view;

    public AaQrcodePresenter(SplitCollectView view) {
        this.view = view;
    }

    /**
     * 获取收款人数
     *
     * @return String
     */
    public String getJoinNum() {
        return joinNum;
    }

    /**
     * 设置收款人数
     *
     * @param joinNum 人数
     */
    public void setJoinNum(String joinNum) {
        this.joinNum = joinNum;
    }

    /**
     * 获取总收款金额
     *
     * @return String
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    /**
     * 设置总收款金额
     *
     * @param totalAmount 金额
     */
    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * 获取收款备注
     *
     * @return String
     */
    public String getNotes() {
        return notes;
    }

    /**
     * 设置收款备注
     *
     * @param notes String
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * 收款人客户号
     *
     * @return String
     */
    public String getPromotersId() {
        return promotersId;
    }

    /**
     * 收款人客户号
     *
     * @param promotersId 客户号
     */
    public void setPromotersId(String promotersId) {
        this.promotersId = promotersId;
    }

    /**
     * 原始金额
     *
     * @param rawAmount String
     */
    public void setRawAmount(String rawAmount) {
        this.rawAmount = rawAmount;
    }

    /**
     * 验证输入
     */
    public void validateAndCreate() {
        // Checks run in order and the first failure wins: a blank count calls showLoading, and a
        // blank total calls showRecordList.
        if (TextHelper.isBlank(joinNum)) {
            view.showLoading();
        } else if (TextHelper.isBlank(totalAmount)) {
            view.showRecordList();
        } else if (!TextHelper.isBlank(joinNum) && !TextHelper.isBlank(totalAmount)) {
            // joinNum must be a whole number; "2.5" or "abc" makes parseInt throw. The local
            // rawAmount below is parsed from totalAmount and hides the field of the same name.
            int num = Integer.parseInt(joinNum);
            double rawAmount = Double.parseDouble(totalAmount);

            // Both bounds are inclusive, so 2, 50, 1 and 5000 all pass. "51" people calls
            // showLoading, "3" people with "6000" calls showRecordList, and "3" with "100" reaches
            // showEmptyState.
            if (num < 2 || num > 50) {
                view.showLoading();
            } else if (rawAmount < 1 || rawAmount > 5000) {
                // 金额小于1或者大于5000
                view.showRecordList();
            } else {
                view.showEmptyState();
            }
        }
    }

    /**
     * 单人平摊金额
     */
    public void calculateAmount() {
        if (!TextHelper.isBlank(joinNum) && !TextHelper.isBlank(totalAmount)) {
            int inNum = Integer.parseInt(joinNum);
            // Counts below 2, including 0, never reach the division and leave the view unchanged;
            // the total is not range-checked here.
            if (inNum >= 2) {
                double num = Double.parseDouble(totalAmount);
                double perSum = AmountUtil.divideAmount(inNum, num);
                // 显示平摊后单人金额
                view.showTotalMoney(perSum);
            }
        }
    }

    /**
     * 创建交易二维码
     *
     * @param context Context
     */
    public void createQrcode(Context context) {
        PayAaQrcodeCriteria criteria = new PayAaQrcodeCriteria();
        criteria.setJoinNum(joinNum);
        // A null note is sent as an empty string.
        criteria.setNotes(notes != null ? notes : "");
        // The promoter ID comes from the session, not from the promotersId field set by
        // setPromotersId.
        criteria.setPromotersID(SessionStore.getCurrentEasyPayUserId(context));
        // rawAmount must have been set through setRawAmount; a null value makes Double.valueOf
        // throw.
        criteria.setTotalAmount(AmountFormatter.toPaddedAmount(Double.valueOf(rawAmount)));

        PayApi.queryAaQrcode(context, criteria, new QrcodeCallback());
    }

    /**
     * 注册二维码回调函数
     */
    public class QrcodeCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object response) {
            PayAaQrcodeResponse res = (PayAaQrcodeResponse) response;
            handleQrcode(res);
        }

        @Override
        public void onFailure() {
            // Uses the application context because this presenter keeps none of its own.
            ToastUtil.showShortToast(BaseApplication.mContext, R.string.network_error);
        }

        public void handleQrcode(PayAaQrcodeResponse response) {
            // A null response, a null code, or a code of only whitespace closes the split page;
            // otherwise the code and its expiry time go to the view.
            if (response == null || response.getPaymentNoQRV() == null
                    || "".equals(response.getPaymentNoQRV().trim())) {
                view.finishSplitPage();
            } else {
                view.showPayResult(response.getPaymentNoQRV(),
                        response.getInvalidTime());
            }
        }


    }
}
