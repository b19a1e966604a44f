/*
 * Shows the outcome of a card write and then closes the write flow. init reads the type, two
 * amounts, a date and a time from the launching intent, picks a success icon from the type and
 * fills three text views, so getValueFromIntent has to run before the icon choice and setTextView.
 * The finish button, a back press and the back key all follow the same exit path: set RESULT_OK,
 * ask the application helper to remove three activities by name, then finish.
 */
package com.welmenix.bocop.container.nfc.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.core.BaseActivity;

public class NfcWriteResultActivity extends BaseActivity implements View.OnClickListener{
    private ImageView ivHint;
    private TextView tvAmt;
    private TextView tvBalance;
    private TextView tvTime;

    private Button btConfirm;

    private String quancunAmt;
    private String balanceAmt;
    private String nfcDate;
    private String nfcTime;
    /**
     * Starts at 0 and is then replaced by the "type" extra, which also defaults to 0. Only 2, 4
     * and 7 choose an icon; any other value leaves whatever image the layout gives iv_success.
     */
    private int replenishFlag=0;

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.nfc_quancun_success1);
        getTitlebarView().getLeftBtn().setVisibility(View.GONE);
        ivHint = (ImageView) findViewById(R.id.iv_success);
        tvAmt = (TextView) findViewById(R.id.tv_quancun_amt);
        tvBalance = (TextView) findViewById(R.id.tv_balance_amt);
        tvTime = (TextView) findViewById(R.id.tv_date_time);
        btConfirm = (Button) findViewById(R.id.btn_finish);
        btConfirm.setOnClickListener(this);

        // Must come first, because the flag checks and setTextView read the fields it fills.
        getValueFromIntent();
        if(2 == replenishFlag){ //圈存
            ivHint.setImageResource(R.drawable.nfc_quancun_success_icon);
        }else if(4 == replenishFlag){ //补登
            ivHint.setImageResource(R.drawable.nfc_budeng_success_icon);
        }else if(7 == replenishFlag){ //圈存到账
            ivHint.setImageResource(R.drawable.nfc_account_success_icon);
        }
        setTextView();
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.activity_nfc_write_result);
    }

    @Override
    public int getPermission() {
        return 0;
    }

    private void getValueFromIntent() {
        replenishFlag = getIntent().getIntExtra("type",0);
        quancunAmt = getIntent().getStringExtra("quancunAmt");
        balanceAmt = getIntent().getStringExtra("balanceAmt");
        nfcDate = getIntent().getStringExtra("date");
        nfcTime = getIntent().getStringExtra("time");
    }

    private void setTextView(){
        // Prefixing "" turns a missing extra into the text "null" instead of passing null to
        // setText.
        tvAmt.setText(""+quancunAmt);
        tvBalance.setText(""+balanceAmt);
        tvTime.setText(nfcDate + " " + nfcTime);
    }


    @Override
    public void onClick(View view) {
        // Only btConfirm registers this listener, so every click here is the finish button.
        setResult(RESULT_OK);
        goNfcReadActivity();
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_OK);
        goNfcReadActivity();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key runs the same result-and-cleanup sequence as the button and still passes
        // the event on to the superclass.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            setResult(RESULT_OK);
            goNfcReadActivity();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Takes activity names as plain strings. Every exit path calls it just before finish().
     */
    private void goNfcReadActivity() {
        IApplication application = (IApplication) getApplication();
        application.getHelper().removeActivity("NfcWriteActivity");
        application.getHelper().removeActivity("NfcWriteSelectActivity");
        application.getHelper().removeActivity("NfcQuancunSuccessActivity");
    }

}
