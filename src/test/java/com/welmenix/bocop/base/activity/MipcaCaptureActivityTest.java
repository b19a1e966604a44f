package com.welmenix.bocop.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.mvp.view.LoginActivity;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.container.more.activity.MoreScanLoginActivity;

import bankserver.BankServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * 扫一扫：从图片识别二维码，网页登录的网址交服务器校验后打开扫码登录页，商城网页交二维码路由；
 * 没有二维码的图片提示“无法识别”。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MipcaCaptureActivityTest {

    @BeforeClass
    public static void startServer() {
        LoginActivityTest.startServer();
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void decodesAQrPicture() throws Exception {
        MipcaCaptureActivity activity = Robolectric.buildActivity(MipcaCaptureActivity.class).setup().get();
        assertEquals(activity, MipcaCaptureActivity.instance);

        String link = BankServer.start() + "/appserver/zbar/unknown";
        activity.imagePath = save(qr(link), "qr.png");
        new ScanDecodeTask(activity).run();
        // 识别出的网址交服务器校验；服务端不认识的地址记为无效二维码
        LoginActivityTest.waitFor(() -> "无效的二维码".equals(activity.lastCode));

        Bitmap blank = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        activity.imagePath = save(blank, "blank.png");
        assertNull(activity.decodeImage(activity.imagePath));
        new ScanDecodeTask(activity).run();
        waitForToast("无法识别!");
    }

    @Test
    public void webLoginQrOpensTheScanLoginScreenOnce() throws Exception {
        LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
        MipcaCaptureActivity activity = Robolectric.buildActivity(MipcaCaptureActivity.class).setup().get();
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // 登录后打开的界面不算
        }
        String link = BankServer.start() + "/appserver/unlogin/zbarlogin?qrid=WEB100";
        activity.imagePath = save(qr(link), "web.png");
        new ScanDecodeTask(activity).run();
        // 服务器认可扫码后，经路由打开扫码登录页，带上扫出的网址
        LoginActivityTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(link, next.getStringExtra("codeinfo"));
        MoreScanLoginActivity login = Robolectric.buildActivity(MoreScanLoginActivity.class, next).setup().get();
        login.findViewById(com.welmenix.bocop.container.more.R.id.btn_scan_login).performClick();
        waitForToast("登录成功");
        assertTrue(login.isFinishing());

        // 用过的二维码再扫被拒绝；商城网页交二维码路由
        activity.imagePath = save(qr(link), "used.png");
        new ScanDecodeTask(activity).run();
        waitForToast("二维码已失效");
        activity.imagePath = save(qr("http://www.mall-shop.example/goods?id=8"), "shop.png");
        new ScanDecodeTask(activity).run();
        LoginActivityTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("http://www.mall-shop.example/goods?id=8", shadowOf(activity).getNextStartedActivity().getStringExtra("result"));
    }

    private static Bitmap qr(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap qr = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                qr.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return qr;
    }

    private static void waitForToast(String text) {
        LoginActivityTest.waitFor(() -> ShadowToast.getLatestToast() != null
                && text.equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString()));
    }

    private String save(Bitmap bitmap, String name) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
