package com.welmenix.bocop.container.trans.mvp.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.mvp.view.LoginActivity;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.container.trans.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * 跨行转账：付款卡即时扣款，结果页轮询交易状态：处理中进入"等待处理"页；他行入账后进入成功页；他行拒绝（户名不符）进入失败页并退款。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TransStatusActivityTest {

    @BeforeClass
    public static void startServer() {
        LoginActivityTest.startServer();
    }

    @Test
    public void acrossBankTransferIsProcessedThenClearsOrIsRefunded() throws Exception {
        LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
        String before = TransAccountActivityTest.balance(RuntimeEnvironment.getApplication(), "S0001");

        Intent status = pay("赵六");
        poll(status);
        assertEquals("G", TransAccountActivityTest.started(TransOtherFalseActivity.class).getStringExtra("resCode"));
        assertEquals(Long.parseLong(before) - 10000, Long.parseLong(TransAccountActivityTest.balance(RuntimeEnvironment.getApplication(), "S0001")));
        Thread.sleep(2000);
        poll(status);
        TransAccountActivityTest.started(TransOtherSuccessActivity.class);

        Intent rejected = pay("赵七");
        Thread.sleep(2000);
        poll(rejected);
        assertEquals("B", TransAccountActivityTest.started(TransOtherFalseActivity.class).getStringExtra("resCode"));
        assertEquals(Long.parseLong(before) - 10000, Long.parseLong(TransAccountActivityTest.balance(RuntimeEnvironment.getApplication(), "S0001")));
    }

    @Test
    public void statusPageGetsTheFeeOfTheTransfer() throws Exception {
        LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
        assertEquals("0", pay("赵六").getStringExtra("fee"));
    }

    /** 100 yuan from the card S0001 to the other bank's card 6214830100556677 in this name, password only; the status page's intent */
    private static Intent pay(String name) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransMsgCodeActivity.class).putExtra("uItype", "1")
                .putExtra("isOther", true).putExtra("money", "000000010000").putExtra("outLmtamt", "S0001")
                .putExtra("outCardNumber", "621661*********4567").putExtra("outRealName", "张三").putExtra("rcvCardNumber", "6214830100556677")
                .putExtra("rcvRealName", name).putExtra("rcvBankId", "B308").putExtra("rcvBankName", "招商银行");
        TransMsgCodeActivity check = Robolectric.buildActivity(TransMsgCodeActivity.class, intent).setup().get();
        ((EditText) check.findViewById(R.id.pwdbox)).setText("abc12345");
        check.findViewById(R.id.trans_btn_confirm_security).performClick();
        return TransAccountActivityTest.started(TransStatusActivity.class);
    }

    /** the status page asks once, 3 s after it opens */
    private static void poll(Intent status) {
        Robolectric.buildActivity(TransStatusActivity.class, status).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
    }
}
