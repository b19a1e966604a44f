package com.welmenix.bocop.base.activity.paywidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.mvp.view.LoginActivity;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 其他应用调起支付部件：显示收款方、订单和补足两位小数的金额；未登录时显示登录表单。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PayWidgetActivityTest {

    @BeforeClass
    public static void startServer() {
        LoginActivityTest.startServer();
    }

    @Test
    public void showsTheOrderAndAsksToLogIn() {
        Intent intent = new Intent().putExtra("name", "示例商户").putExtra("money", "12.5").putExtra("order", "NO20261214")
                .putExtra("packname", "com.example.shop").putExtra("classname", "com.example.shop.PayResultActivity");
        PayWidgetActivity activity = Robolectric.buildActivity(PayWidgetActivity.class, intent).setup().get();

        assertEquals("12.50", ((TextView) activity.findViewById(R.id.tv_consume_money)).getText().toString());
        assertEquals("示例商户", ((TextView) activity.findViewById(R.id.tv_business_name)).getText().toString());
        assertEquals("NO20261214", ((TextView) activity.findViewById(R.id.tv_order_number)).getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_down_single) instanceof PayWidgetNeverLoginFragment);
        assertTrue(BaseApplication.getInstance().isPayWidget());
    }

    @Test
    public void padsAnAmountEndingWithADotAndClosesWithoutAnAmount() {
        Intent intent = new Intent().putExtra("name", "示例商户").putExtra("money", "12.").putExtra("order", "NO20261214");
        PayWidgetActivity activity = Robolectric.buildActivity(PayWidgetActivity.class, intent).setup().get();
        assertEquals("12.00", ((TextView) activity.findViewById(R.id.tv_consume_money)).getText().toString());
        assertFalse(activity.isFinishing());

        intent = new Intent().putExtra("name", "示例商户").putExtra("order", "NO20261214");
        assertTrue(Robolectric.buildActivity(PayWidgetActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void smsScreenTellsWhereTheCodeWent() {
        LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
        Intent intent = new Intent().putExtra("outLmtamt", "S0001").putExtra("outCardnum", "621661*********4567").putExtra("codeType", "duolabao");
        PayWidgetMsgCodeActivity activity = Robolectric.buildActivity(PayWidgetMsgCodeActivity.class, intent).setup().get();
        LoginActivityTest.waitFor(() -> activity.tipView.getText().toString().contains("138****8000"));
    }
}
