package com.welmenix.bocop.container.remote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.activity.login.EbankLoginActivityTest;
import com.welmenix.bocop.base.mvp.view.LoginActivity;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.container.remote.R;
import com.welmenix.bocop.container.remote.bean.CountryOpenAccountCriteria;
import com.welmenix.bocop.container.remote.bean.CountryOpenAccountResponse;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import bankserver.BankServer;

/**
 * 农补卡的各项业务，对着服务端替身走一遍：a 绑卡（列表无卡时进入主页面绑卡，短信验证码+卡密码），
 * b 转出到本人借记卡并查交易，c 开立电子账户（身份信息、账户信息、核对、成功），d 远程开户页的拍照步骤，
 * e 账户信息页先选开户网点（选过城市又返回重选）再输密码，f 远程开户页上站外的链接交给浏览器。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RemoteJobsTest {

    private static final String MOBILE = "13800138000";

    @BeforeClass
    public static void startServer() {
        LoginActivityTest.startServer();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(String className) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        LoginActivityTest.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(className));
        return next[0];
    }

    /** 短信验证码与卡密码，点下一步 */
    private static void verify(CountryBindMessageCodeActivity page) {
        LoginActivityTest.waitFor(() -> BankServer.lastSmsCode(MOBILE) != null && !page.sendHintText.getText().toString().isEmpty());
        page.messageCodeEdit.setText(BankServer.lastSmsCode(MOBILE));
        page.passwordBox.setText("123456");
        page.findViewById(R.id.bt_next).performClick();
    }

    @Before
    public void logIn() {
        LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
    }

    @Test
    public void a_noCardLeadsToBindingWithSmsAndPassword() {
        start(CountryListActivity.class, new Intent());
        CountryMainActivity main = start(CountryMainActivity.class, next(CountryMainActivity.class.getName()));
        LoginActivityTest.waitFor(() -> "张三".equals(main.nameEdit.getText().toString()));
        ((EditText) main.findViewById(R.id.et_information_phone)).setText(MOBILE);
        ((EditText) main.findViewById(R.id.et_information_card)).setText("6217850000001234567");
        main.findViewById(R.id.btn_confirm).performClick();

        verify(start(CountryBindMessageCodeActivity.class, next(CountryBindMessageCodeActivity.class.getName())));
        Intent done = next(CountryCardBindSuccessActivity.class.getName());
        assertEquals("AG0001", done.getStringExtra("CardSeq"));
        assertTrue(done.getBooleanExtra("isCan", false));

        CountryListActivity list = start(CountryListActivity.class, new Intent());
        LoginActivityTest.waitFor(() -> list.countryListView.getAdapter() != null);
        assertEquals(2, list.countryListView.getAdapter().getCount());
    }

    @Test
    public void b_transferOutMovesTheBalanceAndIsListed() {
        Intent out = new Intent().putExtra("from", "from_trans").putExtra("account", "000000010000").putExtra("disAccount", "100")
                .putExtra("cardIn", "6216610100001234567").putExtra("cardInName", "张三").putExtra("cardSeq", "S0001")
                .putExtra("agCardSeq", "AG0001").putExtra("phoneNumber", MOBILE);
        verify(start(CountryBindMessageCodeActivity.class, out));
        assertEquals("100", next(CountryRolloutSuccessActivity.class.getName()).getStringExtra("disAccount"));

        CountryMainActivity main = start(CountryMainActivity.class, new Intent().putExtra("CardSeqFrombefore", "AG0001"));
        main.queryCardBalance();
        LoginActivityTest.waitFor(() -> main.balanceText.getText().toString().equals("760.00元"));

        CountryTransQueryActivity trades = start(CountryTransQueryActivity.class, new Intent().putExtra("cardSeq", "AG0001"));
        LoginActivityTest.waitFor(() -> trades.transAdapter != null && trades.transAdapter.getCount() == 1);
        TextView amount = (TextView) trades.transAdapter.getView(0, null, null).findViewById(R.id.tv_account);
        assertEquals("RMB -100.00", amount.getText().toString());
    }

    @Test
    public void c_electronicAccountIsOpenedOnTheCard() throws Exception {
        Intent idInfo = new Intent().putExtra("nameStr", "张三").putExtra("idCardStr", "110101199001011237")
                .putExtra("phoneStr", MOBILE).putExtra("cardStr", "6217850000001234567").putExtra("CardSeq", "AG0001");
        CountryIdInformationActivity id = start(CountryIdInformationActivity.class, idInfo);
        ((EditText) id.findViewById(R.id.tv_scan_confirm_validity)).setText("20351231");
        id.findViewById(R.id.iv_camera_front).performClick();
        shadowOf(id).receiveResult(next(CountryCameraActivity.class.getName()), 20, new Intent().putExtra("path", photo("a")));
        id.findViewById(R.id.iv_camera_back).performClick();
        shadowOf(id).receiveResult(next(CountryCameraActivity.class.getName()), 40, new Intent().putExtra("path", photo("b")));
        id.findViewById(R.id.chb_protocol).performClick();
        id.findViewById(R.id.btn_confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("AG0001", next(CountryBaseInformationActivity.class.getName()).getStringExtra("CardSeq"));

        CountryOpenAccountCriteria criteria = new CountryOpenAccountCriteria();
        criteria.setCardSeq("AG0001");
        CountryAccountInformationActivity account = start(CountryAccountInformationActivity.class,
                new Intent().putExtra("OpenAccountCriteria", criteria).putExtra("cardno", "6217850000001234567"));
        account.passwordBox.setText("135790");
        account.repeatPasswordBox.setText("135790");
        account.departmentText.performClick();
        LoginActivityTest.waitFor(() -> account.popupView != null);
        ListView cities = (ListView) account.popupView.findViewById(R.id.lv_one);
        cities.performItemClick(null, 0, 0);
        LoginActivityTest.waitFor(() -> account.districts != null);
        account.listTwo.performItemClick(null, 0, 0);
        LoginActivityTest.waitFor(() -> account.departments != null);
        ((com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshListView) account.popupView.findViewById(R.id.lv_three))
                .getRefreshableView().performItemClick(null, 1, 1);
        assertTrue(account.findViewById(R.id.btn_confirm).isEnabled());
        account.findViewById(R.id.btn_confirm).performClick();

        Intent verify = next(CountryTransferVerifyActivity.class.getName());
        String vcardNo = ((CountryOpenAccountResponse) verify.getSerializableExtra("AccountInfo")).getVcardNo();
        assertEquals(19, vcardNo.length());
        start(CountryTransferVerifyActivity.class, verify).findViewById(R.id.btn_confirm).performClick();
        assertEquals(vcardNo, next(CountryOpenSuccessActivity.class.getName()).getStringExtra("vcardno"));
    }

    @Test
    public void e_branchChosenAfterGoingBackAndBeforeThePasswords() {
        CountryAccountInformationActivity account = start(CountryAccountInformationActivity.class,
                new Intent().putExtra("OpenAccountCriteria", new CountryOpenAccountCriteria()).putExtra("cardno", "6217850000001234567"));
        account.departmentText.performClick();
        LoginActivityTest.waitFor(() -> account.popupView != null);
        ListView cities = (ListView) account.popupView.findViewById(R.id.lv_one);
        cities.performItemClick(null, 0, 0);
        LoginActivityTest.waitFor(() -> account.districts != null);
        List<?> first = account.districts;
        account.backButton.performClick();
        cities.performItemClick(null, 0, 0);
        LoginActivityTest.waitFor(() -> account.districts != first);
        account.listTwo.performItemClick(null, 0, 0);
        LoginActivityTest.waitFor(() -> account.departments != null);
        ((com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshListView) account.popupView.findViewById(R.id.lv_three))
                .getRefreshableView().performItemClick(null, 1, 1);
        account.passwordBox.setText("135790");
        account.repeatPasswordBox.setText("135790");
        assertTrue(account.findViewById(R.id.btn_confirm).isEnabled());
    }

    @Test
    public void d_remotePageGetsThePhotoTaken() throws Exception {
        RemoteActivity remote = start(RemoteActivity.class, new Intent());
        assertEquals(RemoteActivity.PAGE, shadowOf(remote.webView).getLastLoadedUrl());
        remote.takePhoto("back");
        Intent camera = next(CountryCameraActivity.class.getName());
        assertTrue(!camera.getBooleanExtra("isZ", true));
        String path = photo("b");
        shadowOf(remote).receiveResult(camera, 40, new Intent().putExtra("path", path));
        remote.confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(remote.webView).getLastLoadedUrl().startsWith("javascript:getImg('back','" + path + "','\""));
    }

    @Test
    public void f_outsideLinksOpenInTheBrowser() {
        RemoteActivity remote = start(RemoteActivity.class, new Intent());
        EbankLoginActivityTest.assertOpensInBrowser(remote, remote.webView, "https://www.example.com/faq.html");
        assertFalse(shadowOf(remote.webView).getWebViewClient().shouldOverrideUrlLoading(remote.webView, RemoteActivity.PAGE + "?step=2"));
    }

    /** 相机存下的照片（相机是设备的部分） */
    private static String photo(String name) throws Exception {
        File file = File.createTempFile("id_" + name, ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }
}
