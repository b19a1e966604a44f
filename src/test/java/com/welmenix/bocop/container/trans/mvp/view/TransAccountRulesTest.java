package com.welmenix.bocop.container.trans.mvp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.mvp.view.LoginActivity;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.base.nav.AppModule;
import com.welmenix.bocop.base.nav.ModuleRegistry;
import com.welmenix.bocop.base.widget.SecurePrefs;
import com.welmenix.bocop.container.trans.R;
import com.welmenix.bocop.container.trans.bean.LimitAmount;
import com.welmenix.bocop.container.trans.bean.TransBankDetail;
import com.welmenix.bocop.container.trans.bean.TransQueryLimitResponse;
import com.welmenix.bocop.container.trans.bean.TransQueryVCPsafeCriteria;
import com.welmenix.bocop.container.trans.bean.TransQueryVCPsafeResponse;
import com.welmenix.bocop.container.trans.mvp.request.TransRequests;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

/**
 * 转账页的金额输入与限额规则：金额最多两位小数、十位整数，有收款人和金额才能下一步，0 元不转；
 * 剩余额度 = 限额 - 已用；超过单笔限额提示绑定动态口令（额度页），未设支付密码提示设置（支付密码页）。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TransAccountRulesTest {

    @BeforeClass
    public static void startServer() {
        LoginActivityTest.startServer();
    }

    @Test
    public void amountInput() {
        LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
        TransAccountActivity account = TransAccountActivityTest.open("S0002");
        EditText money = (EditText) account.findViewById(R.id.trans_et_input_money);
        money.setText("0123.456");
        assertEquals("123.45", money.getText().toString());
        money.setText("123456789012");
        assertEquals("1234567890", money.getText().toString());
        assertFalse(account.payButton.isEnabled());

        payee(account);
        assertTrue(account.payButton.isEnabled());
        money.setText("0");
        int toasts = ShadowToast.shownToastCount();
        account.payButton.performClick();
        LoginActivityTest.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(account.getString(R.string.trans_amount_tip),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.welmenix.bocop.base.R.id.toast_text)).getText().toString());
        money.setText("150");
        account.payButton.performClick();
        assertEquals("给*四付款150元？", latestMessage());
        assertEquals("000000015000", account.presenter.getFormattedAmount());
    }

    @Test
    public void limitChecks() {
        LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
        TransAccountActivity account = TransAccountActivityTest.open("S0002");
        LimitAmount limit = new LimitAmount();
        limit.setPerDays("20000.00");
        limit.setTolDays("300");
        limit.setPerMonths("100000.00");
        limit.setTolMonths("1300.5");
        TransQueryLimitResponse limits = new TransQueryLimitResponse();
        limits.setLimitAmount(limit);
        account.presenter.new LimitCallback().showLimit(limits);
        assertEquals("当日剩余额度19700.00元，当月剩余额度98699.50元", ((TextView) account.findViewById(R.id.trans_tv_norm_prompt)).getText().toString());
        assertEquals(View.VISIBLE, account.normPromptLayout.getVisibility());

        // 超过单笔限额（服务端的认证方式 0002）：提示绑定动态口令，确定后去额度页
        payee(account);
        ((EditText) account.findViewById(R.id.trans_et_input_money)).setText("60000");
        account.payButton.performClick();
        new TransAccountDialogListener(account).onClick(null, 0);
        LoginActivityTest.waitFor(() -> account.getString(R.string.bind_etoken_tip).equals(latestMessage()));
        assertEquals("MoreQuataActivity", routeOfConfirm());

        // 未设支付密码（认证方式 0200）：提示设置，确定后去支付密码页
        TransQueryVCPsafeResponse noPassword = new TransQueryVCPsafeResponse();
        noPassword.setAuthCode("0200");
        account.presenter.new VcpSafeCallback().handleVcpResult(noPassword);
        assertEquals(account.getString(R.string.pay_pwd_tip), latestMessage());
        assertEquals("MoreSetPayPwdActivity", routeOfConfirm());
    }

    @Test
    public void vcpQueryOfALapsedSessionTellsTheCallerTheError() {
        SecurePrefs.setLoginCookie("BOCOPSID=expired");
        assertEquals("ASR-000005", LoginActivityTest.errorOf(callback -> TransRequests.queryVcpSafe(RuntimeEnvironment.getApplication(),
                new TransQueryVCPsafeCriteria(), callback)).getMsgcde());
    }

    @Test
    public void payeeAtABankWithoutLogo() {
        LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
        TransAccountActivity account = TransAccountActivityTest.open("S0002");
        TransBankDetail bank = new TransBankDetail();
        bank.setOrgName("渤海银行");
        account.sendBroadcast(new Intent("AddNewLinkman").setPackage(account.getPackageName()).putExtra("name", "李四")
                .putExtra("cardNumber", "6216610200009876543").putExtra("selected_bank_info", bank));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("渤海银行", ((TextView) account.findViewById(R.id.recbank_name)).getText().toString());
    }

    /** 李四 at this bank, as the add-payee screen hands him over */
    private static void payee(TransAccountActivity account) {
        TransBankDetail boc = new TransBankDetail();
        boc.setOrgName("中国银行");
        account.sendBroadcast(new Intent("AddNewLinkman").setPackage(account.getPackageName()).putExtra("name", "李四")
                .putExtra("cardNumber", "6216610200009876543").putExtra("selected_bank_info", boc));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the message of the latest dialog (null for a loading dialog) */
    private static String latestMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : (TextView) dialog.findViewById(com.welmenix.bocop.base.R.id.ui_bocop_dialog_tv_text);
        return message == null ? null : message.getText().toString();
    }

    /** presses the latest dialog's confirm button; the protocol it asks the router for (the More module owns the screens) */
    private static String routeOfConfirm() {
        HashMap<String, AppModule> routes = ReflectionHelpers.getStaticField(ModuleRegistry.class, "redirectMap");
        HashMap<String, AppModule> kept = new HashMap<>(routes);
        String[] asked = new String[1];
        AppModule recorder = new AppModule() {
            @Override
            public String getModuleName() {
                return "recorder";
            }

            @Override
            public String[] getRedirectProtocols() {
                return null;
            }

            @Override
            public Intent dealRedirectProtocol(Context context, String protocol, HashMap<String, String> params) {
                asked[0] = protocol;
                return null;
            }

            @Override
            public void initSync() {
            }

            @Override
            public void initAsync() {
            }
        };
        routes.put("MoreQuataActivity", recorder);
        routes.put("MoreSetPayPwdActivity", recorder);
        try {
            ShadowDialog.getLatestDialog().findViewById(com.welmenix.bocop.base.R.id.ui_bocop_dialog_btn_confirm).performClick();
        } finally {
            routes.clear();
            routes.putAll(kept);
        }
        return asked[0];
    }
}
