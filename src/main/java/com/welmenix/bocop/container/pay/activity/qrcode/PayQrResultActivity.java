/*
 * Routes a scanned QR text by its prefix. "00", "03" and "04" show an order, merchant or personal
 * payment fragment in this screen, with the text as argument. "06" is an AA split code opened in
 * PayAaConfirmTargetActivity. Links to the listed payment hosts or the H5 server open in
 * PayDuoLaBaoActivity. Anything else shows an invalid-code toast and closes, and a 222 result from
 * a later screen closes this one as well.
 */
package com.welmenix.bocop.container.pay.activity.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.widget.QrCodeUtil;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.activity.aa.PayAaConfirmTargetActivity;
import com.welmenix.bocop.container.pay.activity.duolabao.PayDuoLaBaoActivity;
import com.welmenix.bocop.container.pay.mvp.view.qrcode.PayMerchantFragment;
import com.welmenix.bocop.container.pay.mvp.view.qrcode.PayOrderFragment;
import com.welmenix.bocop.container.pay.mvp.view.qrcode.PayPersonalFragment;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.PhoneUtils;

public class PayQrResultActivity extends BaseActivity {
    private String result;

    @Override
    public int getPermission() {
        return 3;
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.pay_activity_qr_result);
    }

    @Override
    public void init() {

        result = getIntent().getExtras().getString("result");
        if (!TextUtils.isEmpty(result)) {
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            Logger.i("result----" + result);
            // Prefixes are tested in this order, and the first match decides the screen.
            if (result.startsWith("00")) {
                PayOrderFragment payOrder = PayOrderFragment.getInstance();
                payOrder.setArguments(bundle);
                showFragment(payOrder);
            } else if (result.startsWith("01") || result.startsWith("02")) {

            } else if (result.startsWith("03")) {
                PayMerchantFragment payMerchant = PayMerchantFragment.getInstance();
                payMerchant.setArguments(bundle);
                showFragment(payMerchant);
            } else if (result.startsWith("04")) {
                PayPersonalFragment payPersonalFragment = PayPersonalFragment.getInstance();
                payPersonalFragment.setArguments(bundle);
                showFragment(payPersonalFragment);
            } else if (result.startsWith("06")) {// AA制支付

                Logger.d("Logger", result);
                // Codes shorter than 26 characters cannot hold the 24 characters that follow the
                // 06 prefix.
                if (result.length() < 26) {
                    showShortToast("无效二维码：" + result);
                    finish();
                    return;
                }
                // The part from index 26 on is decoded and joined to characters 2 to 25, then
                // split on "&"; for example, a joined text x&y&z gives x, y and z.
                String baseCode = result.substring(26);
                String resultCode = QrCodeUtil.decodeEncodedPayload(baseCode);
                String code = result.substring(2, 26) + resultCode;
                String amounts[] = code.split("&");
                if (amounts.length < 3) {
                    showShortToast("无效二维码：" + result);
                    finish();
                    return;
                }

                Logger.d("Logger", amounts[0] + ":" + amounts[1] + ":" + amounts[2]);
                // Fields are passed as first, third, second, so x&y&z calls start with x, z, y.
                PayAaConfirmTargetActivity.start(this, amounts[0], amounts[2], amounts[1]);
                finish();
            } else if (result.startsWith("http://pay.duolabao.com")
                    || result.startsWith("https://pay.duolabao.com")
                    || result.startsWith("http://www.shop.example")
                    || result.startsWith(ServerConfig.ENVIRONMENT.h5ServerUrl)) {
                // The shop prefix is swapped for the configured H5 server address so the page
                // loads from that server.
                if (result.startsWith("http://www.shop.example")) {
                    result = result.replaceFirst("http://www.shop.example", ServerConfig.ENVIRONMENT.h5ServerUrl);
                }
                // The platform, bank marker and device id are appended straight to the URL text,
                // starting with "&".
                String param = "&PLATFORM=Android&BANKPAY=BOCYISHANG&TOKEN="
                        + PhoneUtils.getDeviceId(this);
                Intent it = new Intent(PayQrResultActivity.this, PayDuoLaBaoActivity.class);
                it.putExtra("payUrl", result + param);
                startActivity(it);
                finish();
            } else { // 错误扫描
                showShortToast("无效二维码：" + result);
                finish();
            }
        } else
            showShortToast("扫描结果为空，请重新扫描！");
    }

    /**
     * 添加fragment
     */
    public void showFragment(Fragment fragment) {

        // replace drops any fragment already in pay_flt_content.
        getSupportFragmentManager().beginTransaction().replace(R.id.pay_flt_content, fragment)
                .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 222 result is passed on and this screen finishes, continuing the unwind toward the
        // caller.
        if (resultCode == 222) {
            setResult(222);
            finish();
        }
    }
}
