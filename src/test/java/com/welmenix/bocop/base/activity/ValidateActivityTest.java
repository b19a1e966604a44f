package com.welmenix.bocop.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.selftransfer.WalletAccountGuarantee;
import com.welmenix.bocop.base.bean.selftransfer.WalletAccountInfo;
import com.welmenix.bocop.base.bean.selftransfer.WalletSelfTransferCriteria;
import com.welmenix.bocop.base.mvp.view.LoginActivity;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import bankserver.BankServer;

/**
 * 交易验证（authCode 第3位=短信）：进入即发短信验证码，填入收到的验证码后提交转账，成功后进入结果页。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ValidateActivityTest {

    @BeforeClass
    public static void startServer() {
        LoginActivityTest.startServer();
    }

    @Test
    public void smsCodeValidatesTheTransfer() {
        LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
        WalletAccountInfo account = new WalletAccountInfo();
        account.setOutCardSeq("S0001");
        account.setInCardSeq("S0002");
        account.setTrsAmt("000000010000");
        WalletSelfTransferCriteria criteria = new WalletSelfTransferCriteria();
        criteria.setAccountDTO(account);
        criteria.setAccountGuaranteeDTO(new WalletAccountGuarantee());
        TransferInfo info = new TransferInfo();
        info.setOutCardLmtamt("S0001");
        info.setInCardLmtamt("S0002");
        info.setTransferAccount("10000");
        Intent intent = new Intent("WalletTransferActivity").putExtra("SelfTransfer", criteria)
                .putExtra("transferinfo", info).putExtra("authCode", "0010");
        ValidateActivity activity = Robolectric.buildActivity(ValidateActivity.class, intent).setup().get();

        LoginActivityTest.waitFor(() -> BankServer.lastSmsCode("13800138000") != null);
        ((EditText) activity.findViewById(R.id.et_cardsecurity)).setText(BankServer.lastSmsCode("13800138000"));
        activity.findViewById(R.id.btn_confirm_security).performClick();

        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        LoginActivityTest.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(TransferSuccessActivity.class.getName()));
        TransferInfo result = (TransferInfo) next[0].getSerializableExtra("transferinfo");
        assertNotNull(result.getFlowid());
        assertFalse(result.getFlowid().isEmpty());
        assertEquals("0", result.getTracfee());
    }
}
