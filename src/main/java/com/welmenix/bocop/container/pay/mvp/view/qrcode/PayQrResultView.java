/*
 * Callbacks the QR code router uses to report how a scanned code was classified;
 * PayQrResultActivity handles each one with a page, another activity or a toast.
 */
package com.welmenix.bocop.container.pay.mvp.view.qrcode;

/**
 * 二维码解析为如下四种类型，展示对应的二维码类型界面
 * <p>
 * 订单
 * 商户
 * 个人
 * AA收款确认
 */
public interface PayQrResultView {

    void showEmptyResult();

    void showOrderPage(String qrcode);

    void showMerchantPage(String qrcode);

    void showPersonalPage(String qrcode);

    void openAaConfirm(String qrcode);

    void showInvalidQr(String qrcode);

    void onSkipped(String qrcode);
}
