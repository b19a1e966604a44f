package com.welmenix.bocop.base.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.base.nav.ProtocolRouter;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * 扫一扫：从相册选一张二维码图片，用 zxing 识别（相机取景由设备完成，不在此处）。
 * 识别出的网页登录网址交服务器校验（ScanResultHandler），通过后打开扫码登录页；其他内容（付款码、
 * 二维码路由认得的网页）查默认卡后交二维码路由（CardQueryResultHandler）。
 */
public class MipcaCaptureActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_PICK_IMAGE = 100;

    /** 当前打开的扫码界面，付款完成的界面用它关闭扫码 */
    public static MipcaCaptureActivity instance;

    /** 300：识别出的文字；303：识别失败的提示 */
    Handler captureHandler;
    /** 已处理的扫码结果，或服务器返回的提示；resetState 后可再次处理 */
    String lastCode;
    String imagePath;
    private MediaPlayer beepPlayer;

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.activity_capture);
        getTitlebarView().setTitle(R.string.scan_text);
    }

    @Override
    public void init() {
        instance = this;
        captureHandler = new CaptureHandler(this);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        beepPlayer = MediaPlayer.create(this, R.raw.beep);
        if (beepPlayer != null) {
            beepPlayer.setOnCompletionListener(new BeepCompletionListener(this));
        }
    }

    @Override
    public void setEventListener() {
        findViewById(R.id.bt_photo).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            imagePath = pathOf(data.getData());
            new Thread(new ScanDecodeTask(this)).start();
        }
    }

    private String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : uri.getPath();
        } finally {
            cursor.close();
        }
    }

    /**
     * 识别图片中的二维码；图片读不出或没有二维码时返回 null。大图先缩到边长不超过 800 像素。
     */
    Result decodeImage(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        readBitmap(path, options);
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 800);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = readBitmap(path, options);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (Exception e) {
            return null;
        }
    }

    private static Bitmap readBitmap(String path, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 处理一次识别结果；与上次相同的结果在 resetState 之前不再处理。
     */
    void handleResult(String text) {
        if (text.equals(lastCode)) {
            return;
        }
        lastCode = text;
        if (beepPlayer != null) {
            beepPlayer.start();
        }
        if ((text.startsWith("http://") || text.startsWith("https://")) && !isRouterPage(text)) { // 网页登录的二维码，先交服务器校验
            BocApiRequests.getZbarCode(this, text, new ScanResultHandler(this, ResponseError.class));
        } else {
            CardListManager.getInstance().queryCardList(this, new CardQueryResultHandler(this, text));
        }
    }

    /**
     * 二维码路由认得的网页：多乐宝、商城和 H5 页面；本应用服务端（/appserver/）的网址不算 H5 页面，
     * 这里两者是同一个根地址。
     */
    private static boolean isRouterPage(String url) {
        return url.matches("https?://pay\\.duolabao\\.com/.*") || url.startsWith("http://www.mall-shop.example")
                || url.startsWith(ServerConfig.ENVIRONMENT.h5ServerUrl) && !url.startsWith(ServerConfig.ENVIRONMENT.serverUrl + "/appserver/");
    }

    /** 服务器认可了网页登录的二维码：打开扫码登录的确认页 */
    void openScanLogin() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("codeinfo", lastCode);
        ProtocolRouter.navigateWithParams(this, "MoreScanLoginActivity", params);
    }

    void resetState() {
        lastCode = null;
        imagePath = null;
    }

    @Override
    protected void onDestroy() {
        if (beepPlayer != null) {
            beepPlayer.release();
        }
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private static class CaptureHandler extends Handler {
        private final MipcaCaptureActivity activity;

        CaptureHandler(MipcaCaptureActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 300) {
                activity.handleResult((String) msg.obj);
            } else if (msg.what == 303) {
                activity.showShortToast((String) msg.obj);
            }
        }
    }
}
