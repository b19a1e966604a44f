/*
 * Shows the result of a completed transfer. init reads a TransferInfo and a pay flag from the
 * intent, copies each field into a TransferPresenter and blanks fields marked INVISIBLE. It then
 * fills in the amount, flow id, dates and fee, and starts the presenter. Every detail row starts
 * hidden, and the presenter reveals rows, party lines and the AA checkbox through this activity's
 * show and hide methods. The finish button may first add the payee as a contact; otherwise it
 * either closes a set of named activities or returns result 222.
 */
package com.welmenix.bocop.base.mvp.view;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShareUtil;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.mvp.presenter.TransferPresenter;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.TextHelper;

public class TransferSuccessActivity extends BaseActivity implements View.OnClickListener, TransferSuccessView {
    /**
     * Public field, created in initPresenter, that holds every transfer value the screen shows.
     */
    public TransferPresenter presenter;

    private TextView payerText;
    private TextView receiverText;
    private TextView amountText;
    private TextView flowIdText;
    private TextView tradeDateText;
    private TextView dealDateText;
    private TextView feeText;
    private Button finishButton;
    private Button shareButton;
    private CheckBox aaCheckBox;

    private LinearLayout flowIdLayout;
    private View flowIdLine;
    private LinearLayout receiverLayout;
    private View receiverLine;
    private LinearLayout payerLayout;
    private View payerLine;
    private LinearLayout tradeDateLayout;
    private View tradeDateLine;
    private LinearLayout dealDateLayout;
    private View dealDateLine;
    private LinearLayout feeLayout;
    private View feeLine;
    private LinearLayout amountLayout;

    @Override
    public int getPermission() {
        return 3;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.activity_transfer_successful);
    }


    @Override
    public void init() {
        initPresenter();
        initViews();
        sanitizeFields();
        showTransferDetails();
        attachPresenter();
    }

    /**
     * The intent must carry a transferinfo extra. Without it, info is null and info.getFlowid()
     * throws NullPointerException.
     */
    private void initPresenter() {
        presenter = new TransferPresenter(this);

        TransferInfo info = (TransferInfo) getIntent().getSerializableExtra("transferinfo");
        // payflag defaults to 0 when the extra is absent.
        int payFlag = getIntent().getIntExtra("payflag", 0);

        presenter.setTransferInfo(info);
        presenter.setPayFlag(payFlag);

        String flowid = info.getFlowid();
        presenter.setFlowId(flowid);
        String inCardNum = info.getInCardNum();
        presenter.setInCardNum(inCardNum);
        String targetName = info.getTargetName();
        presenter.setTargetName(targetName);
        String outCardNum = info.getOutCardNum();
        presenter.setOutCardNum(outCardNum);
        String payName = info.getPayName();
        presenter.setPayName(payName);
        String trandate = info.getTrandate();
        presenter.setTranDate(trandate);
        String dealdate = info.getDealdate();
        presenter.setDealDate(dealdate);
        String tracfee = info.getTracfee();
        presenter.setTracFee(tracfee);
        String transferAccount = info.getTransferAccount();
        presenter.setTransferAccount(transferAccount);
        String bankid = info.getBankid();
        presenter.setBankId(bankid);
        String bankname = info.getBankname();
        presenter.setBankName(bankname);
        boolean isContacts = info.isContacts();
        presenter.setContacts(isContacts);

        // Runs after every setter, so prepareInfo sees the full set of copied values.
        presenter.prepareInfo();
    }

    /**
     * Binds the text views and hides every detail row together with its divider line. Only the
     * presenter's show callbacks make them visible again.
     */
    private void initViews() {
        getTitlebarView().setTitle(R.string.base_transfer_deal);
        getTitlebarView().getLeftBtn().setVisibility(View.GONE);

        finishButton = (Button) findViewById(R.id.btn_finish);
        shareButton = (Button) findViewById(R.id.btn_share);
        payerText = (TextView) findViewById(R.id.tv_payer);
        receiverText = (TextView) findViewById(R.id.tv_receiver);
        tradeDateText = (TextView) findViewById(R.id.tv_trandate);
        dealDateText = (TextView) findViewById(R.id.tv_dealdate);
        amountText = (TextView) findViewById(R.id.tv_trade_amount);
        flowIdText = (TextView) findViewById(R.id.tv_flowid);
        feeText = (TextView) findViewById(R.id.tv_trade_fee);
        aaCheckBox = (CheckBox) findViewById(R.id.pay_aa_chb_add);

        flowIdLayout = (LinearLayout) findViewById(R.id.ll_flowid);
        flowIdLayout.setVisibility(View.GONE);
        flowIdLine = findViewById(R.id.line_flowid);
        flowIdLine.setVisibility(View.GONE);
        receiverLayout = (LinearLayout) findViewById(R.id.ll_receiver);
        receiverLayout.setVisibility(View.GONE);
        receiverLine = findViewById(R.id.line_receiver);
        receiverLine.setVisibility(View.GONE);
        payerLayout = (LinearLayout) findViewById(R.id.ll_payer);
        payerLayout.setVisibility(View.GONE);
        payerLine = findViewById(R.id.line_payer);
        payerLine.setVisibility(View.GONE);
        tradeDateLayout = (LinearLayout) findViewById(R.id.ll_trandate);
        tradeDateLayout.setVisibility(View.GONE);
        tradeDateLine = findViewById(R.id.line_trandate);
        tradeDateLine.setVisibility(View.GONE);
        dealDateLayout = (LinearLayout) findViewById(R.id.ll_dealdate);
        dealDateLayout.setVisibility(View.GONE);
        dealDateLine = findViewById(R.id.line_dealdate);
        dealDateLine.setVisibility(View.GONE);
        feeLayout = (LinearLayout) findViewById(R.id.ll_trade_fee);
        feeLayout.setVisibility(View.GONE);
        feeLine = findViewById(R.id.line_fee);
        feeLine.setVisibility(View.GONE);
        amountLayout = (LinearLayout) findViewById(R.id.ll_trade_amount);
        amountLayout.setVisibility(View.GONE);
    }

    // Values containing "INVISIBLE" are replaced with empty strings.
    private void sanitizeFields() {
        // Nine string fields pass through this check; bank id, bank name and the contacts flag
        // keep their values. Each getter must return non-null, since contains is called on it. The
        // test matches a substring, so "12INVISIBLE34" also becomes "".
        String flowId = presenter.getFlowId().contains("INVISIBLE") ? "" : presenter.getFlowId();
        presenter.setFlowId(flowId);
        String inCardNum = presenter.getInCardNum().contains("INVISIBLE") ? "" : presenter.getInCardNum();
        presenter.setInCardNum(inCardNum);
        String targetName = presenter.getTargetName().contains("INVISIBLE") ? "" : presenter.getTargetName();
        presenter.setTargetName(targetName);
        String outCardNum = presenter.getOutCardNum().contains("INVISIBLE") ? "" : presenter.getOutCardNum();
        presenter.setOutCardNum(outCardNum);
        String payName = presenter.getPayName().contains("INVISIBLE") ? "" : presenter.getPayName();
        presenter.setPayName(payName);
        String tranDate = presenter.getTranDate().contains("INVISIBLE") ? "" : presenter.getTranDate();
        presenter.setTranDate(tranDate);
        String dealDate = presenter.getDealDate().contains("INVISIBLE") ? "" : presenter.getDealDate();
        presenter.setDealDate(dealDate);
        String fee = presenter.getTracFee().contains("INVISIBLE") ? "" : presenter.getTracFee();
        presenter.setTracFee(fee);
        String transferAccount = presenter.getTransferAccount().contains("INVISIBLE") ? "" : presenter.getTransferAccount();
        presenter.setTransferAccount(transferAccount);
    }

    private void showTransferDetails() {
        // updateRows runs before any text is written; the texts below are set no matter which rows
        // it reveals.
        presenter.updateRows();

        // The amount text comes from transferAccount, run through AmountFormatter.centsToYuan with
        // 元 appended. A field blanked by sanitizing reaches the formatter as "".
        amountText.setText(AmountFormatter.centsToYuan(presenter.getTransferAccount()) + "元");
        flowIdText.setText(presenter.getFlowId());
        tradeDateText.setText(presenter.getTranDate());
        dealDateText.setText(presenter.getDealDate());
        String fee = AmountFormatter.centsToYuan(presenter.getTracFee()) + "元";
        feeText.setText(fee);

        // The activity itself handles both buttons in onClick.
        finishButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    public void showPayer() {
        // The payer shows as the masked name plus two spaces (the name is left out when blank),
        // then the last four digits of the out card: "6217000012345678" gives "5678". A card
        // number under four characters, including one blanked by sanitizing, is shown whole.
        String payer = (TextHelper.isBlank(presenter.getPayName()) ? "" : TextHelper.maskName(this, presenter.getPayName()) + "  ") + getString(R.string.base_bill_detail_last_number, lastFour(presenter.getOutCardNum()));
        // Here the receiver is the target name as stored, unmasked and with no card digits;
        // showParties formats it like the payer.
        String receiver = presenter.getTargetName();

        payerText.setText(payer);
        receiverText.setText(receiver);
    }

    @Override
    public void showParties() {
        // Builds the same payer text as showPayer; only the receiver line differs.
        String payer = (TextHelper.isBlank(presenter.getPayName()) ? "" : TextHelper.maskName(this, presenter.getPayName()) + "  ") + getString(R.string.base_bill_detail_last_number, lastFour(presenter.getOutCardNum()));
        // The in card number is shortened to its last four characters, just like the out card above.
        String receiver = (TextHelper.isBlank(presenter.getTargetName()) ? "" : TextHelper.maskName(this, presenter.getTargetName()) + "  ") + getString(R.string.base_bill_detail_last_number, lastFour(presenter.getInCardNum()));

        payerText.setText(payer);
        receiverText.setText(receiver);
    }

    /**
     * A card number of exactly four characters, such as "1234", yields substring(0), which is the
     * same text. A null card number throws NullPointerException.
     */
    private static String lastFour(String cardNum) {
        return cardNum.length() < 4 ? cardNum : cardNum.substring(cardNum.length() - 4);
    }

    @Override
    public void showFlowId() {
        // Each of these row methods undoes one pair of hides from initViews; none of them hides a
        // row again.
        flowIdLayout.setVisibility(View.VISIBLE);
        flowIdLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void showReceiver() {
        receiverLayout.setVisibility(View.VISIBLE);
        receiverLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPayerRow() {
        payerLayout.setVisibility(View.VISIBLE);
        payerLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTradeDate() {
        tradeDateLayout.setVisibility(View.VISIBLE);
        tradeDateLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDealDate() {
        dealDateLayout.setVisibility(View.VISIBLE);
        dealDateLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFee() {
        feeLayout.setVisibility(View.VISIBLE);
        feeLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAmount() {
        // The amount row has no divider line to show.
        amountLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAaCheckBox() {
        // The checkbox keeps its layout visibility until the presenter calls one of these two
        // methods; handleFinish reads its checked state.
        aaCheckBox.setVisibility(View.GONE);
    }

    @Override
    public void showAaCheckBox() {
        aaCheckBox.setVisibility(View.VISIBLE);
    }

    @Override
    public void navigateWaveHome() {
        // Lets the presenter close the screen through the same exit paths the finish button uses.
        returnToWaveHome();
    }

    @Override
    public void exitWithResult() {
        finishWithResult();
    }

    private void attachPresenter() {
        // start runs before bindActivity, and both come last in init, after the views and texts
        // are ready.
        presenter.start();
        presenter.bindActivity(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; clicks from any other view are ignored.
        if (view.getId() == R.id.btn_finish) {
            handleFinish();
        } else if (view.getId() == R.id.btn_share) {
            ShareUtil.showShare(this);
        }
    }

    private void handleFinish() {
        // For a payee not yet in contacts, with the AA box ticked, canAddContact true and no
        // contact added yet, it calls addContact and returns, leaving the screen open. In every
        // other case the transfer's from value picks the exit.
        if (!presenter.isContacts()) {
            if (aaCheckBox.isChecked() && presenter.canAddContact()) {
                if (!presenter.isContactAdded()) {
                    presenter.addContact(this);
                    return;
                }
            }
        }

        // The constants sit on the left of equals, so a null from value takes the else branch and
        // returns result 222.
        if ("wave".equals(presenter.getTransferInfo().getFrom()) || "isShop".equals(presenter.getTransferInfo().getFrom())) {
            returnToWaveHome();
        } else {
            finishWithResult();
        }
    }

    private void finishWithResult() {
        // The calling activity receives result code 222 in onActivityResult.
        setResult(222);
        finish();
    }

    /**
     * Asks the application's activity manager to finish eight activities by name, then finishes
     * this one.
     */
    private void returnToWaveHome() {
        ((BaseApplication) getApplication()).getActivityManager().finishActivity("WavePayInputActivity");
        ((BaseApplication) getApplication()).getActivityManager().finishActivity("WaveValidateActivity");
        ((BaseApplication) getApplication()).getActivityManager().finishActivity("WaveAuthCodeActivity");
        ((BaseApplication) getApplication()).getActivityManager().finishActivity("WaveGetActivity");
        ((BaseApplication) getApplication()).getActivityManager().finishActivity("WavePayActivity");
        ((BaseApplication) getApplication()).getActivityManager().finishActivity("MipcaCaptureActivity");
        ((BaseApplication) getApplication()).getActivityManager().finishActivity("PayQrResultActivity");
        ((BaseApplication) getApplication()).getActivityManager().finishActivity("PayAuthCodeActivity");
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is not called. The back key returns false, and every other key returns
        // true, which marks it as handled.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
        }
        return true;
    }
}
