/*
 * Reads the scanned code from the "result" extra, gives it to a QrCodeRouter, and shows the page
 * the router picks through the PayQrResultView callbacks. Order, merchant and personal codes are
 * shown as fragments in pay_flt_content, and each fragment receives the code under "result" in the
 * shared mBundle. Split-bill codes and codes that are skipped start other activities and finish
 * this one. Result code 222 from a child page is passed back to the caller before this activity
 * finishes.
 */
package com.welmenix.bocop.container.pay.mvp.view.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dratania.ofa.utils.PhoneUtils;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.pay.activity.duolabao.PayDuoLaBaoActivity;
import com.welmenix.bocop.base.widget.QrCodeUtil;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.mvp.qrpresenter.QrCodeRouter;
import com.welmenix.bocop.container.pay.mvp.view.splitbill.PayAaConfirmTargetActivity;

/**
 * 解析二维码，并显示对应的Fragment
 */
public class PayQrResultActivity extends BaseActivity implements PayQrResultView {
    /**
     * One Bundle reused for whichever fragment is shown; it is created in init before routing
     * starts.
     */
    private Bundle mBundle;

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
        mBundle = new Bundle();
        QrCodeRouter router = new QrCodeRouter(this);
        // getExtras() is dereferenced directly, so the starting intent must carry extras.
        router.setQrCode(getIntent().getExtras().getString("result"));
        router.routeQrCode();
    }


    @Override
    public void showEmptyResult() {
        showShortToast("扫描结果为空，请重新扫描！");
    }

    public void showFragment(Fragment fragment) {
        // replace removes any fragment already in pay_flt_content, so only the latest routed page
        // is shown.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.pay_flt_content, fragment)
                .commit();
    }


    @Override
    public void showOrderPage(String qrcode) {
        // PayPersonalFragment.initData reads the code back from this key.
        mBundle.putString("result", qrcode);
        // getInstance returns a shared fragment, so setArguments here replaces the bundle it reads
        // from.
        PayOrderFragment payOrderFragment = PayOrderFragment.getInstance();
        payOrderFragment.setArguments(mBundle);
        showFragment(payOrderFragment);
    }

    @Override
    public void showMerchantPage(String qrcode) {
        mBundle.putString("result", qrcode);
        PayMerchantFragment merchantFragment = PayMerchantFragment.getInstance();
        merchantFragment.setArguments(mBundle);
        showFragment(merchantFragment);
    }

    @Override
    public void showInvalidQr(String qrcode) {
        showShortToast("无效二维码：" + qrcode);
        // Shows the toast first, then finishes; openAaConfirm also uses this for malformed codes.
        PayQrResultActivity.this.finish();
    }

    @Override
    public void showPersonalPage(String qrcode) {
        mBundle.putString("result", qrcode);
        PayPersonalFragment personalFragment = PayPersonalFragment.getInstance();
        personalFragment.setArguments(mBundle);
        showFragment(personalFragment);
    }

    @Override
    public void openAaConfirm(String qrcode) {
        // A qrcode shorter than 26 characters is invalid. Characters 2 to 25 are kept as they are;
        // everything from 26 on is decoded and appended.
        if (qrcode.length() < 26) {
            showInvalidQr(qrcode);
            return;
        }
        String encodeText = QrCodeUtil.decodeEncodedPayload(qrcode.substring(26));
        // For a 30-character code, substring(2, 26) keeps 24 characters and substring(26) passes
        // the last 4 to decodeEncodedPayload.
        String content = qrcode.substring(2, 26) + encodeText;
        // After splitting on '&' there must be at least three fields, else the code is invalid.
        // They are passed in the order 0, 2, 1.
        String[] contents = content.split("&");
        if (contents.length < 3) {
            showInvalidQr(qrcode);
            return;
        }
        PayAaConfirmTargetActivity.startPage(this, contents[0], contents[2], contents[1]);
        PayQrResultActivity.this.finish();
    }

    @Override
    public void onSkipped(String qrCode) {
        // 多乐宝支付页面, 带上平台、银行和设备标识
        String param = "&PLATFORM=Android&BANKPAY=BOCYISHANG&TOKEN=" + PhoneUtils.getDeviceId(this);
        Intent it = new Intent(this, PayDuoLaBaoActivity.class);
        // The scanned code becomes the payUrl, with the platform, bank and device id parameters
        // appended.
        it.putExtra("payUrl", qrCode + param);
        startActivity(it);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so that requests started by a fragment still reach that fragment.
        super.onActivityResult(requestCode, resultCode, data);

        // Only 222 is relayed with setResult(222), which lets the caller close as well; other
        // results leave this activity open.
        if (resultCode == 222) {
            setResult(222);
            this.finish();
        }
    }
}
