/*
 * Shows the signed-in user's profile screen: the avatar, the user id, a save-or-share dialog for a
 * QR code, and logout behind a confirmation dialog. onResume re-reads the user id, shows the
 * avatar from BitmapCache2 or asks IconManager for it, and then requests user info. Tapping the
 * avatar opens a bottom sheet for a gallery pick or a camera shot; both results come back under
 * CROP and go to the system crop activity. The crop result comes back under CROP_PICTURE and is
 * saved as a temp PNG, read back, Base64-encoded without line breaks and sent as an upload
 * request. fileName is shared state: getUserIcon sets it, takePhotos writes the camera image
 * there, and onActivityResult rebuilds it if it is empty.
 */
package com.welmenix.bocop.container.activity.more;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.register.LoginRegisterActivityNEW;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.bean.ResultOnlyResponse;
import com.welmenix.bocop.container.bean.more.UploadAvatarCriteria;
import com.welmenix.bocop.container.manager.CardInfoManager2;
import com.welmenix.bocop.container.manager.IconManager;
import com.welmenix.bocop.container.manager.UserInfoManager;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.net.BaseResponse;
import com.welmenix.bocop.container.core.net.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.request.RequestSender;
import com.welmenix.bocop.container.fragment.FirstFragment;
import com.welmenix.bocop.container.utils.BitmapCache2;
import com.welmenix.bocop.container.utils.BitmapUtils;
import com.welmenix.bocop.container.utils.SessionUtils;
import com.welmenix.bocop.container.utils.StringUtils;
import com.welmenix.bocop.container.view.ConfirmDialog2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dratania.ofa.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SelfMessageActivity extends BaseActivity {

    /**
     * Request codes for onActivityResult: CROP marks a picked or captured image that still has to
     * be cropped, and CROP_PICTURE marks the cropped result that gets uploaded.
     */
    private static final int CROP = 2;
    private static final int CROP_PICTURE = 3;
    String accno;
    TextView tvName;
    TextView tvUsername;
    String cusName = "";
    private Button btnLogout;
    private FrameLayout layoutMore;
    ImageView ivHeadIcon;
    Bitmap photo = null;
    private IconManager iconManager;
    /**
     * 图像的路径
     */
    String fileName;
    String userid;
    private Uri uri;
    private String url;

    Bitmap mUserHead;
    ImageView ivSelfScan;
    Bitmap qrcodeBitmap;
    private Button btnSaveToAlbum;
    private Button btnCancel;
    Dialog selficonSettingDialog;
    DisplayImageOptions mOptions;
    int[] phoneResolution;
    String target;
    /**
     * Starts false, and ivSelfScanClick opens the save/share dialog only once this is true.
     */
    boolean isCreateQrcode = false;
    /**
     * Side length in pixels sent to the crop activity as outputX and outputY, so the avatar asked
     * for is 200x200.
     */
    private static final int DEFAULT_WIDTH_HEIGHT = 200;

    @Override
    public int getPermission() {
        return 1;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.activity_more_self_message);
    }

    @Override
    public void init() {
        startInject();
        ivSelfScan = (ImageView) findViewById(R.id.iv_self_scan);
        getTitlebarView().setTitle(R.string.more_text_selfmessage).hideRight();
        // Starts as the app logo so a bitmap exists before any avatar has loaded.
        mUserHead = BitmapUtils.loadBitmap(this, R.drawable.flat_icon_logo);
    }

    @Override
    public void initData() {
        iconManager = IconManager.getInstance();
        // The default head image is used for an empty URI, while loading and on failure, and
        // loaded images are kept in memory.
        mOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.flat_iv_default_head)
                .showStubImage(R.drawable.flat_iv_default_head).showImageOnFail(R.drawable.flat_iv_default_head)
                .cacheInMemory().build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The id is read again on every resume, so the cache key and the id shown follow the
        // current session.
        userid = UserIdProvider.getUserId(this);
        getUserIcon();
        // 获取用户信息
        getUserInfo();
    }

    /**
     * 获取用户头像
     */
    private void getUserIcon() {
        // The name is both the cache key and the camera output file; for user id "u1" it is
        // "u1.jpg". takePhotos relies on it being set here first.
        fileName = userid + ".jpg";
        Bitmap temp = BitmapCache2.get(fileName);
        if (temp != null) {
            mUserHead = temp;
            ivHeadIcon.setImageBitmap(mUserHead);
        } else {
            // On a cache miss, IconManager loads the "middle" size and IconLoadListener receives
            // the result.
            iconManager.loadIcon(this, "middle", new IconLoadListener(this));
        }
    }

    @Override
    public void setData() {
        tvUsername.setText(userid);
    }

    public void ivHeadIconClick(View v) {
        showSelficonSettingDialog();
    }

    private void showSelficonSettingDialog() {
        selficonSettingDialog = new Dialog(this, R.style.selficon_setting_dialog);
        View view = View.inflate(this, R.layout.dialog_selficon_setting, null);
        ListView list = (ListView) view.findViewById(R.id.list);
        Button btCancel = (Button) view.findViewById(R.id.bt_cancel);

        String takephotos = getResources()
                .getString(R.string.more_selficon_setting_select_photo);
        String photos = getResources().getString(R.string.more_selficon_setting_camera);

        // Position 0 holds the more_selficon_setting_select_photo string and opens the gallery;
        // position 1 holds more_selficon_setting_camera and opens the camera. The array order must
        // match the switch below.
        list.setAdapter(new ArrayAdapter(this, R.layout.item_simple_list_button, new String[]{
                takephotos, photos}));
        list.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                switch (position) {
                    case 0:
                        choosePicture();
                        break;
                    case 1:
                        takePhotos();
                        break;
                    default:
                        break;
                }

            }
        });
        btCancel.setOnClickListener(selficonSettingButtonListener);
        selficonSettingDialog.setContentView(view);

        // The dialog window is stretched to full width, sized to its content and pinned to the
        // bottom, so it acts as an action sheet.
        Window dialogWindow = selficonSettingDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        selficonSettingDialog.show();
    }

    public void ivSelfScanClick(View v) {
        if (isCreateQrcode) {
            showSaveQrcodeDialog();
        }
    }

    private void showSaveQrcodeDialog() {
        selficonSettingDialog = new Dialog(this, R.style.selficon_setting_dialog);
        View view = View.inflate(this, R.layout.dialog_save_and_share, null);
        Button btnShareToServer = (Button) view.findViewById(R.id.btn_share);
        Button btnSave = (Button) view.findViewById(R.id.btn_save);
        Button btCancel = (Button) view.findViewById(R.id.bt_cancel);
        // All three buttons share one listener, so it has to tell them apart by the clicked view.
        btnShareToServer.setOnClickListener(selficonSettingButtonListener);
        btnSave.setOnClickListener(selficonSettingButtonListener);
        btCancel.setOnClickListener(selficonSettingButtonListener);
        selficonSettingDialog.setContentView(view);

        Window dialogWindow = selficonSettingDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        selficonSettingDialog.show();
    }

    /**
     * 对话框
     */
    private View.OnClickListener selficonSettingButtonListener = new SelficonSettingButtonListener(this);

    public void takePhotos() {
        // The camera writes the full image to the external storage root under fileName. With
        // EXTRA_OUTPUT set, the result intent can be null, which the null branch in
        // onActivityResult handles.
        Uri imageUri = Uri.fromFile(new File(Environment
                .getExternalStorageDirectory(), fileName));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CROP);
    }

    public void choosePicture() {
        // 选择图片
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // A gallery pick also uses CROP, so both sources go through the same crop step.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, CROP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 拍照或从相册选取后进行裁剪
                case CROP:
                    Logger.e("crop---");
                    Uri uri = null;
                    // A gallery pick returns its URI in the intent, but a camera shot may return
                    // none. In that case the path is rebuilt the same way as in takePhotos, and
                    // the id and file name are recomputed first if either is empty, so the path
                    // still points to where the camera wrote.
                    if (data != null) {
                        uri = data.getData();
                    } else {
                        Logger.e("SelfMessageActivity onActivityResult fileName -->" + fileName + " userid -->" + userid);
                        if (StringUtils.isEmpty(fileName) || StringUtils.isEmpty(userid)) {
                            userid = UserIdProvider.getUserId(this);
                            fileName = userid + ".jpg";
                        }
                        uri = Uri.fromFile(new File(Environment
                                .getExternalStorageDirectory(), fileName));
                    }
                    cropImage(uri, CROP_PICTURE);
                    break;
                // 取得裁剪后的图片
                case CROP_PICTURE:
                    Logger.e("crop_picture---");
                    // If the crop returns a URI, its path is decoded from disk. If that gives no
                    // bitmap, the code falls back to the "data" extra that return-data=true asks
                    // the crop activity to fill.
                    uri = data.getData();
                    photo = null;
                    if (uri != null) {
                        photo = BitmapFactory.decodeFile(uri.getPath());
                    }
                    if (photo == null) {
                        Bundle extra = data.getExtras();
                        if (extra != null) {
                            photo = (Bitmap) extra.get("data");
                        }
                    }
                    File file = null;
                    try {
                        // The bitmap is written to temp.png through BitmapCache2 and read back to
                        // get its encoded bytes.
                        file = BitmapCache2.save("temp.png", photo);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    InputStream inputStream = null;
                    String string = null;
                    byte[] byteArray;
                    try {
                        inputStream = new FileInputStream(file);
                        // For a local file, available() is taken as the whole length, so one read
                        // fills the array.
                        byteArray = new byte[inputStream.available()];// inputStream.available();返回一个整数估计剩下读取的字节数
                        inputStream.read(byteArray);
                        string = Base64.encodeToString(byteArray, Base64.DEFAULT);

                        if (string != null) {
                            // Base64.DEFAULT wraps lines every 76 characters, so tabs, newlines
                            // and carriage returns are stripped to send the image as one unbroken
                            // string.
                            string = string.replaceAll("[\\t\\n\\r]", "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // The request carries the user id read fresh from UserIdProvider, a fixed
                    // source tag, and the encoded image, which is null if reading or encoding
                    // failed.
                    final UploadAvatarCriteria uploadAvatarCriteria = new UploadAvatarCriteria();
                    uploadAvatarCriteria.setPds_userid_usersid(UserIdProvider.getUserId(this));
                    uploadAvatarCriteria.setComeFrom("bocop");
                    uploadAvatarCriteria.setImage(string);
                    RequestSender.send(this, uploadAvatarCriteria, uploadAvatarResponseListener);
                    break;
            }
        }
    }

    /**
     * Both handlers hold this activity and the response class they expect to parse.
     */
    private ResponseHandler<ResultOnlyResponse> uploadAvatarResponseListener = new UploadAvatarListener(this, ResultOnlyResponse.class);

    public ResponseHandler<BaseResponse> logoutListener = new LogoutResponseListener(this, BaseResponse.class);

    public void cropImage(Uri uri, int requestCode) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", DEFAULT_WIDTH_HEIGHT);
        intent.putExtra("outputY", DEFAULT_WIDTH_HEIGHT);
        intent.putExtra("return-data", true);

        // 开启一个带有返回值的Activity
        startActivityForResult(intent, requestCode);
    }

    public void btnLogoutClick(View view) {
        // A confirm runs LogoutConfirmListener and a cancel runs LogoutCancelListener.
        ConfirmDialog2 dlg = new ConfirmDialog2(this, getString(R.string.prompt), getString(R.string.exitAccout));
        dlg.setPositiveListener(new LogoutConfirmListener(this));
        dlg.setNegativeListener(new LogoutCancelListener(this));
        dlg.show();
    }

    private void getUserInfo() {
        UserInfoManager userInfoManager = UserInfoManager.getInstance();
        // CorpListener receives the loaded user info.
        userInfoManager.loadUserInfo(this, true, new CorpListener(this));
    }

    final void getCardInfo() {
        CardInfoManager2 cardInfoManager = CardInfoManager2.getInstance();
        // Loads card info with the argument 1; the listener is given the manager as well as this
        // activity.
        cardInfoManager.loadCardInfo(1, this,
                new DefaultCardLoadListener(this, cardInfoManager));
    }

    final void logoutDeal() {
        // The steps run in this order: clear the session, save FirstFragment's data, open the
        // login screen, then finish every tracked activity. Starting the login screen before
        // finishAll leaves a screen on top.
        SessionUtils.clearSession(this);
        FirstFragment.getInstance().savaData2Xml();

        startActivity(new Intent(this, LoginRegisterActivityNEW.class));
        IApplication app = (IApplication) getApplication();
        app.getHelper().finishAll();

    }

    public void fileScan(String path) {
        String s = "file://" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/" + path;
        Uri data = Uri.parse(s);
        sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
    }

    /**
     * Static so any Context can call it: it starts ShareSDK, fills in title, text and local image
     * path, and shows the share UI as a dialog in silent mode.
     */
    public static final void showShareQrcode(final Context context, String title, String text, String imgPath) {
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setNotification(R.drawable.flat_icon_logo, context.getResources().getString(R.string.app_name));
        // title标题，在印象笔记、邮箱、信息、微信（包括好友、朋友圈和收藏）和人人网和QQ空间使用
        oks.setTitle(title);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(text);
        // imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
        oks.setImagePath(imgPath);

        // 编辑页面显示为Dialog模式
        oks.setDialogMode();
        oks.setSilent(true);
        // 启动分享GUI
        oks.show(context);
    }

}
