package com.welmenix.bocop.container.trans.mvp.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.activity.TransferSuccessActivity;
import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceCriteria;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.mvp.view.LoginActivity;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.container.trans.R;
import com.welmenix.bocop.container.trans.bean.TransBankDetail;
import com.welmenix.bocop.container.trans.bean.TransSMSResponse;
import com.welmenix.bocop.container.trans.mvp.presenter.TransferPresenter;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import org.apache.http.Header;

import java.time.Duration;

import bankserver.BankServer;

/**
 * 行内转账：选收款人、输金额、确认后按认证方式（短信+密码）进入验证页；错误的短信验证码不转账，正确的验证码转账后两张卡余额随之变化。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TransAccountActivityTest {

    @BeforeClass
    public static void startServer() {
        LoginActivityTest.startServer();
    }

    @Test
    public void innerTransferNeedsTheRightSmsCodeAndMovesTheMoney() throws Exception {
        LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
        TransAccountActivity account = open("S0002");
        String before = balance(account, "S0002");

        TransBankDetail boc = new TransBankDetail();
        boc.setOrgName("中国银行");
        account.sendBroadcast(new Intent("AddNewLinkman").setPackage(account.getPackageName()).putExtra("name", "李四")
                .putExtra("cardNumber", "6216610200009876543").putExtra("selected_bank_info", boc));
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) account.findViewById(R.id.trans_et_input_money)).setText("300");
        account.findViewById(R.id.trans_btn_to_pay).performClick();
        new TransAccountDialogListener(account).onClick(null, 0);

        Intent sms = started(TransMsgCodeActivity.class);
        assertEquals("2", sms.getStringExtra("uItype"));
        TransMsgCodeActivity check = Robolectric.buildActivity(TransMsgCodeActivity.class, sms).setup().get();
        ((EditText) check.findViewById(R.id.pwdbox)).setText("abc12345");
        String code = BankServer.lastSmsCode("13800138000");
        check.cardSecurityEdit.setText(code.equals("000000") ? "111111" : "000000");
        int toasts = ShadowToast.shownToastCount();
        check.findViewById(R.id.trans_btn_confirm_security).performClick();
        LoginActivityTest.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(before, balance(account, "S0002"));

        check.cardSecurityEdit.setText(code);
        check.findViewById(R.id.trans_btn_confirm_security).performClick();
        started(TransferSuccessActivity.class);
        assertEquals(Long.parseLong(before) - 30000, Long.parseLong(balance(account, "S0002")));
    }

    @Test
    public void smsCheckWorksWhenTheBankNamesNoMobile() {
        LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
        Intent sms = new Intent(RuntimeEnvironment.getApplication(), TransMsgCodeActivity.class).putExtra("uItype", "2")
                .putExtra("money", "000000030000").putExtra("outLmtamt", "S0002").putExtra("SMSmoney", "300");
        TransMsgCodeActivity check = Robolectric.buildActivity(TransMsgCodeActivity.class, sms).setup().get();
        TextView notice = (TextView) check.findViewById(R.id.trans_tv_message_notice);
        assertEquals("已向" + check.getSipId(), notice.getText().toString());

        notice.setText("");
        TransSMSResponse resent = new Gson().fromJson("{\"serviceResponse\":{\"responseCode\":\"0000000\"}}", TransSMSResponse.class);
        new TransferPresenter(check).new SmsCallback().handleSmsResponse(resent);
        assertEquals("已向" + check.getSipId(), notice.getText().toString());
    }

    @Test
    public void payerRowRecycledForTheCreditCardShowsNoLateDebitBalance() {
        LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
        TransSelectPayCardActivity payers = Robolectric.buildActivity(TransSelectPayCardActivity.class).setup().get();
        LoginActivityTest.waitFor(() -> payers.cardAdapter.getCount() == 3);
        ListView list = (ListView) payers.findViewById(R.id.trans_lv_card_list);
        View row = payers.cardAdapter.getView(0, null, list); // asks for the balance of 4567
        payers.cardAdapter.getView(2, row, list); // scrolled on to the credit card 5678 before it comes
        balance(payers, "S0001"); // a later ask for that balance has its answer
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((TextView) row.findViewById(R.id.iv_money)).getText().toString());
    }

    /** the transfer screen as the home tab opens it, paying from the user's card of this seq */
    static TransAccountActivity open(String cardSeq) {
        CardInfo card = new CardInfo();
        card.setCardSeq(cardSeq);
        card.setScreenCardNo("456351*********4321");
        card.setActName("张三");
        card.setElecCardType("01");
        DefaultCardInfo info = new DefaultCardInfo();
        info.setCardinfo(card);
        info.setRealname("张三");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransAccountActivity.class).putExtra("defaultCardInfo", info);
        return Robolectric.buildActivity(TransAccountActivity.class, intent).setup().get();
    }

    /** the next activity the app starts of this class (others started meanwhile are passed over) */
    static Intent started(Class<?> cls) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 1000; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(cls.getName())) {
                return next;
            }
            // pages also open after a delay on the main looper
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        throw new AssertionError(cls.getSimpleName() + " not started");
    }

    /** the card's balance on the server stand-in, in fen */
    static String balance(android.content.Context context, String cardSeq) {
        DebitBalanceCriteria criteria = new DebitBalanceCriteria();
        criteria.setCardSeq(cardSeq);
        criteria.setCustNo("100000001");
        String[] balance = new String[1];
        BocApiRequests.getPayDebitBalance(context, criteria, new JsonResponseHandler<DebitBalanceResponse>(DebitBalanceResponse.class) {
            @Override
            public void onSuccessData(int status, Header[] headers, String body, DebitBalanceResponse data) {
                balance[0] = data.getCardServiceDTO().getBalance();
            }

            @Override
            public void onErrorResponse(int status, Header[] headers, ResponseError error) {
            }

            @Override
            public void onExceptionFailure(int status, Header[] headers, Throwable error) {
            }
        });
        LoginActivityTest.waitFor(() -> balance[0] != null);
        return balance[0];
    }
}
