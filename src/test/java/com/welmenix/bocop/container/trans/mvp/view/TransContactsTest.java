package com.welmenix.bocop.container.trans.mvp.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.mvp.view.LoginActivity;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.container.trans.R;
import com.welmenix.bocop.container.trans.bean.TransBankDetail;
import com.welmenix.bocop.container.trans.bean.TransContactsInfo;
import com.welmenix.bocop.container.trans.mvp.presenter.BankPresenter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * 收款人：跨行结果页把还不是联系人的收款人存为联系人，收款人列表列出、点选带回转账页、编辑删除；
 * 新建收款人时识别不出开户行，从银行列表手选的银行随收款人带回转账页。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TransContactsTest {

    @BeforeClass
    public static void startServer() {
        LoginActivityTest.startServer();
    }

    @Test
    public void payeeSavedFromResultPageIsListedPickedAndDeleted() throws Exception {
        LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
        Intent failed = new Intent(RuntimeEnvironment.getApplication(), TransOtherFalseActivity.class).putExtra("userId", "100000001")
                .putExtra("rcvRealName", "孙八").putExtra("rcvCardNumber", "6222600260001234567").putExtra("rcvBankId", "B301")
                .putExtra("rcvBankName", "交通银行").putExtra("resCode", "B").putExtra("regMsg", "收款人户名与账号不符");
        TransOtherFalseActivity page = Robolectric.buildActivity(TransOtherFalseActivity.class, failed).setup().get();
        View save = page.findViewById(R.id.trans_ll_false_check);
        LoginActivityTest.waitFor(() -> save.getVisibility() == View.VISIBLE);
        save.performClick();
        page.findViewById(R.id.trans_btn_false_sure).performClick();
        Thread.sleep(300); // the page sends the contact and does not wait for the answer

        TransAccountActivityTest.open("S0002");
        TransContactsListActivity list = contacts();
        int row = list.presenter.contacts.size() - 1;
        assertEquals("孙八", list.presenter.contacts.get(row).getContactName());
        list.onItemClick(null, null, row + 1, row + 1);
        ShadowActivity picked = shadowOf(list);
        assertEquals(200, picked.getResultCode());
        assertEquals("6222600260001234567", ((TransContactsInfo) picked.getResultIntent().getSerializableExtra("CommonUserInfo")).getContactCardNo());

        TransContactsListActivity edit = contacts();
        int count = edit.presenter.contacts.size();
        edit.onClick(edit.getTitlebarView().getRightBtn());
        edit.onItemClick(null, null, count, count);
        ShadowDialog.getLatestDialog().findViewById(com.welmenix.bocop.base.R.id.ui_bocop_dialog_btn_confirm).performClick();
        LoginActivityTest.waitFor(() -> edit.presenter.contacts.size() == count - 1);
        // no longer a contact: the result page offers to save him again
        View again = Robolectric.buildActivity(TransOtherFalseActivity.class, failed).setup().get().findViewById(R.id.trans_ll_false_check);
        LoginActivityTest.waitFor(() -> again.getVisibility() == View.VISIBLE);
    }

    @Test
    public void bankPickedFromTheListGoesWithTheNewPayee() {
        LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
        TransAddContactActivity add = Robolectric.buildActivity(TransAddContactActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.trans_add_et_input_name)).setText("孙八");
        add.cardNumberInput.setText("6222600260001234567");
        add.findViewById(R.id.trans_add_rl_opening_bank).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        TransSelectBankListActivity banks = Robolectric.buildActivity(TransSelectBankListActivity.class, pick).setup().get();
        LoginActivityTest.waitFor(() -> banks.bankAdapter.getCount() > 0);
        int row = 0;
        while (!"交通银行".equals(banks.bankAdapter.getBank(row).getOrgName())) {
            row++;
        }
        ((ListView) banks.findViewById(R.id.trans_lv_banks)).performItemClick(null, row, row);
        shadowOf(add).receiveResult(pick, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("交通银行", ((TextView) add.findViewById(R.id.trans_add_tv_opening_bank)).getText().toString());

        add.findViewById(R.id.trans_add_btn_sure).performClick();
        Intent payee = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "AddNewLinkman".equals(i.getAction())).reduce((a, b) -> b).get();
        assertEquals("6222600260001234567", payee.getStringExtra("cardNumber"));
        assertEquals("B301", ((TransBankDetail) payee.getSerializableExtra("selected_bank_info")).getOrgId());
    }

    @Test
    public void refusedBankListReachesThePayeeView() {
        ResponseError[] refused = new ResponseError[1];
        new BankPresenter(new TransResultView() {
            public void onSuccess() {
            }

            public void onMessage(String message) {
            }

            public void onError(ResponseError error) {
                refused[0] = error;
            }
        }).queryOtherBankNo(RuntimeEnvironment.getApplication()); // no one logged in: the bank refuses
        LoginActivityTest.waitFor(() -> refused[0] != null);
        assertEquals("ASR-000005", refused[0].getMsgcde());
    }

    /** the contacts list as the transfer screen opens it, once it has loaded */
    private static TransContactsListActivity contacts() {
        TransContactsListActivity list = Robolectric.buildActivity(TransContactsListActivity.class).setup().get();
        LoginActivityTest.waitFor(() -> !list.presenter.contacts.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }
}
