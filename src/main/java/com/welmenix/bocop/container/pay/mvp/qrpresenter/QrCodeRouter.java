package com.welmenix.bocop.container.pay.mvp.qrpresenter;

import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.mvp.view.qrcode.PayQrResultView;

/**
 * 二维码类型路由器
 */
public class QrCodeRouter {
    private PayQrResultView view;
    private String qrCode;

    public QrCodeRouter(PayQrResultView view) {
        this.view = view;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    /**
     * 二维码路由
     */
    public void routeQrCode() {
        // A blank code shows the empty result and nothing else is routed.
        if (TextHelper.isBlank(qrCode)) {
            view.showEmptyResult();
            return;
        }
        // The two-digit type prefix picks the page. Codes starting with "01" or "02" are ignored,
        // and other digit prefixes fall through to the invalid page.
        if (qrCode.startsWith("00")) {
            view.showOrderPage(qrCode);
        } else if (qrCode.startsWith("01") || qrCode.startsWith("02")) {
            // 不做处理
        } else if (qrCode.startsWith("03")) {
            view.showMerchantPage(qrCode);
        } else if (qrCode.startsWith("04")) {
            view.showPersonalPage(qrCode);
        } else if (qrCode.startsWith("06")) {// AA收款
            view.openAaConfirm(qrCode);
        } else if (qrCode.startsWith("http://pay.duolabao.com")
                || qrCode.startsWith("https://pay.duolabao.com")
                || qrCode.startsWith("http://www.mall-shop.example")
                || qrCode.startsWith(ServerConfig.ENVIRONMENT.h5ServerUrl)) {
            // This rewrites the stored field itself. A later call then matches the server prefix and
            // is passed on unchanged. replaceFirst treats the text as a regex, but since the code
            // starts with it, only the prefix is replaced.
            if (qrCode.startsWith("http://www.mall-shop.example")) {
                qrCode = qrCode.replaceFirst("http://www.mall-shop.example", ServerConfig.ENVIRONMENT.h5ServerUrl);
            }
            view.onSkipped(qrCode);
        } else {
            //无功能提示界面
            view.showInvalidQr(qrCode);
        }

    }
}
