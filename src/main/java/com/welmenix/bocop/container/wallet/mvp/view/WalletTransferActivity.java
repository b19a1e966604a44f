/*
 * Lets the user move money from one card to another, checking the entered amount before asking the
 * presenter to run the transfer. Card numbers and limits from the launching intent are packed into
 * a WalletTransferDataBefore that seeds the TransferPresenter, which holds the balance, amount and
 * remarks and calls back through the TransferView methods. initData shows both card numbers and
 * starts the balance query, and the confirm button reads the inputs into the presenter, validates
 * them and calls confirmTransfer. A successful transfer opens TransferSuccessActivity, and this
 * screen finishes once that screen returns.
 */
package com.welmenix.bocop.container.wallet.mvp.view;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welmenix.bocop.base.activity.TransferSuccessActivity;
import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.selftransfer.WalletSelfTransferResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.helper.ActivityHelper;
import com.welmenix.bocop.base.util.ApkInstaller;
import com.welmenix.bocop.base.view.editText.AutoCheckCashEdit;
import com.welmenix.bocop.base.view.editText.AutoScaleTextView;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.bean.WalletTransferDataBefore;
import com.welmenix.bocop.container.wallet.mvp.presenter.TransferPresenter;

/**
 * 转账
 */
public class WalletTransferActivity extends BaseActivity implements View.OnClickListener, TransferView {
    private TextView fromAccountView, toAccountView;
    private EditText remarksEdit;
    private AutoCheckCashEdit transferAmountEdit;
    Button confirmButton;
    private AutoScaleTextView fromBalanceView;
    private TransferPresenter presenter;

    /**
     * Registered on the amount field in setEventListener.
     */
    private TextWatcher amountWatcher = new AmountTextWatcher(this);

    @Override
    public int getPermission() {
        return 3;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.wallet_activity_acc_transfer_accounts);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void getDataFromBefore() {
        Intent intent = getIntent();
        String outCardNum = intent.getStringExtra("outCardNum");
        String outCardLmtamt = intent.getStringExtra("outCardLmtamt");
        String inCardNum = intent.getStringExtra("inCardNum");
        String inCardLmtamt = intent.getStringExtra("inCardLmtamt");
        // Read under the exact key "inCardNumFunll", so the launcher must use this spelling.
        String inCardNumFunll = intent.getStringExtra("inCardNumFunll");

        WalletTransferDataBefore dataBefore = new WalletTransferDataBefore();
        dataBefore.setOutCardNum(outCardNum);
        dataBefore.setOutCardLmtamt(outCardLmtamt);
        dataBefore.setInCardNum(inCardNum);
        dataBefore.setInCardLmtamt(inCardLmtamt);
        dataBefore.setInFullCardNum(inCardNumFunll);

        // Every later step reads the card data back through this presenter.
        presenter = new TransferPresenter(this, dataBefore, this);
    }

    @Override
    public void init() {
        fromAccountView = (TextView) findViewById(R.id.tv_from_account);
        toAccountView = (TextView) findViewById(R.id.tv_to_account);
        fromBalanceView = (AutoScaleTextView) findViewById(R.id.tv_from_account_balance);

        transferAmountEdit = (AutoCheckCashEdit) findViewById(R.id.et_transfer_account);
        remarksEdit = (EditText) findViewById(R.id.et_remarks);

        confirmButton = (Button) findViewById(R.id.bt_confirm_transfer);
        getTitlebarView().setTitle(R.string.base_transfer);
        transferAmountEdit.setMaxLength(10);
    }

    @Override
    public void setEventListener() {
        transferAmountEdit.addTextChangedListener(amountWatcher);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        fromAccountView.setText(presenter.getOutCardNum());
        toAccountView.setText(presenter.getInCardNum());
        presenter.queryBalance();
    }

    private void readInputs() {
        // Clearing focus first ends editing in the amount field before its text is read.
        transferAmountEdit.clearFocus();
        String transferAmount = transferAmountEdit.getText().toString().trim();
        String remarks = remarksEdit.getText().toString().trim();
        // onClick reads these values back from the presenter rather than from the fields.
        presenter.setTransferAmount(transferAmount);
        presenter.setRemarks(remarks);
    }

    @Override
    public void showFromBalance(String balance) {
        SpannableStringBuilder style=new SpannableStringBuilder(balance);
        // Colours the text from index 6 up to two characters before the end, so a 15-character
        // string turns red at indices 6 to 12; the balance must be at least 8 characters long or
        // setSpan rejects the range.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.flat_default_text_red_light)), 6, balance.length()-2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置textView的前景色为红色
        fromBalanceView.setText(style);
    }

    @Override
    public void showTransferSuccess(WalletSelfTransferResponse transferResponse) {
        String tracfee = transferResponse.getTracfee();
        Intent intent = new Intent(WalletTransferActivity.this, TransferSuccessActivity.class);
        TransferInfo transferInfo = new TransferInfo(presenter.getOutCardNum(), presenter.getInCardNum(), presenter.getInFullCardNum(), presenter.getPayeeName(),presenter.getRemarks(),ActivityHelper.getUserInfo(this));
        transferInfo.setContacts(false);
        transferInfo.setTracfee(tracfee);
        // The success screen gets a trade date only when the response has a non-empty one.
        if (!ApkInstaller.isEmpty(transferResponse.getTrandate())) {
            transferInfo.setTrandate(transferResponse.getTrandate());
        }
        transferInfo.setFrom("WalletTransferActivity");
        intent.putExtra("transferinfo", transferInfo);
        intent.setAction("WalletTransferActivity");
        // Request code 1 is matched in onActivityResult, which closes this screen whatever result
        // the success screen returns.
        startActivityForResult(intent, 1);
    }

    @Override
    public void showSecondaryBalance(String balance) {
        SpannableStringBuilder style=new SpannableStringBuilder(balance);
        // Works like showFromBalance, but the red part starts at index 3, so at least 5 characters
        // are needed.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.flat_default_text_red_light)), 3, balance.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        fromBalanceView.setText(style);
    }

    @Override
    public void showMessage(String msg) {
        showShortToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         if (requestCode == 1){
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        readInputs();

        String fromBalance = presenter.getBalance();

        // 去掉余额的负号
        if (fromBalance.startsWith("-")) {
            fromBalance = fromBalance.substring(1, fromBalance.length());
        }

        String transferAmount = presenter.getTransferAmount();

        // An empty amount is rejected before any parsing happens.
        if (TextUtils.isEmpty(transferAmount)) {    //转账金额为空
            showShortToast(R.string.wallet_str_transfer_not_null);
            return;
        }

        if (TextUtils.isEmpty(fromBalance)) {
            showShortToast("余额不能为空");
            return;
        }
        // Both strings are parsed as doubles, so an amount of "200" against a balance of "120.50"
        // is refused as not enough.
        if (!TextUtils.isEmpty(fromBalance) && Double.parseDouble(transferAmount) > Double.parseDouble(fromBalance)) {
            showShortToast(R.string.wallet_str_transfer_not_enough);
            return;
        }
        // Reached only when the amount fits the balance; "0" or "0.00" is refused here, and any
        // positive amount goes on to confirmTransfer.
        if (Double.parseDouble(transferAmount) == 0) {
            showShortToast(R.string.wallet_str_transfer_over_zero);
            return;
        }
        presenter.confirmTransfer();
    }
}
