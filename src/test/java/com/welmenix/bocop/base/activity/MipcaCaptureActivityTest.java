package com.welmenix.bocop.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;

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
 * 扫一扫：从图片识别二维码，网址交服务器校验；没有二维码的图片提示“无法识别”。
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
        BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap qr = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                qr.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        activity.imagePath = save(qr, "qr.png");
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
