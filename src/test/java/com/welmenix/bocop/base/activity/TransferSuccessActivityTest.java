package com.welmenix.bocop.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.mvp.view.LoginActivity;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 转账结果页：金额按分换算成元，收付款人显示卡尾号，标记为 INVISIBLE 的行不显示。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TransferSuccessActivityTest {

    @BeforeClass
    public static void startServer() {
        LoginActivityTest.startServer();
    }

    @Test
    public void showsTheResult() {
        LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
        TransferInfo info = new TransferInfo();
        info.setOutCardNum("6216610100001234567");
        info.setInCardNum("4563510100007654321");
        info.setTargetName("INVISIBLE");
        info.setPayName("INVISIBLE");
        info.setTransferAccount("123456");
        info.setFlowid("f0001");
        info.setTrandate("20261214");
        info.setDealdate("INVISIBLE");
        info.setTracfee("0");
        info.setContacts(false);
        TransferSuccessActivity activity = Robolectric.buildActivity(TransferSuccessActivity.class,
                new Intent().putExtra("transferinfo", info)).setup().get();

        assertEquals("1234.56元", text(activity, R.id.tv_trade_amount));
        assertEquals("尾号4321", text(activity, R.id.tv_receiver));
        assertEquals("尾号4567", text(activity, R.id.tv_payer));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_flowid).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_dealdate).getVisibility());
    }

    @Test
    public void showsTheResultWithHiddenCardNumbers() {
        LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
        TransferInfo info = new TransferInfo();
        info.setTargetName("李四");
        info.setPayName("张三");
        info.setTransferAccount("5000");
        TransferSuccessActivity activity = Robolectric.buildActivity(TransferSuccessActivity.class,
                new Intent().putExtra("transferinfo", info)).setup().get();

        assertEquals("50.00元", text(activity, R.id.tv_trade_amount));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_receiver).getVisibility());
        assertTrue(text(activity, R.id.tv_receiver).endsWith("四  尾号"));
    }

    private static String text(TransferSuccessActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
