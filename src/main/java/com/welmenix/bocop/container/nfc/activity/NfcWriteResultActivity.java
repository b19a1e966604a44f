/*
 * Shows the result of a completed write transaction. init reads the type, amount, balance, date
 * and time extras from the launching intent, picks the success icon for type 2, 4 or 7 and fills
 * the text views. Leaving by the finish button, the back key or a back press sets RESULT_OK, asks
 * the application's activity manager to close the write, select and quancun-success activities by
 * name, then finishes this one.
 */
package com.welmenix.bocop.container.nfc.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.nfc.R;

/**
 *@Description: 展示
 */

public class NfcWriteResultActivity extends BaseActivity implements View.OnClickListener {

	private Button btConfirm;
	private ImageView ivHint;
	private TextView tvAmt,tvBalance,tvTime;
	private int replenishFlag = 0;//2-圈存 4-补登 7-账户圈存
	private String quancunAmt,balanceAmt,nfcDate,nfcTime;
	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.nfc_activity_write_result);
	}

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
		// Extras must be read before the icon branch below, which depends on replenishFlag; any
		// type other than 2, 4 or 7 leaves the image unchanged.
		getValueFromIntent();
		if(replenishFlag == 2){
			ivHint.setImageResource(R.drawable.nfc_quancun_success_icon);
		}else if(replenishFlag == 4){
			ivHint.setImageResource(R.drawable.nfc_budeng_success_icon);
       }else if(replenishFlag == 7){
            ivHint.setImageResource(R.drawable.nfc_account_success_icon);
        }

        setTextView();
	}

	private void getValueFromIntent(){
		replenishFlag = getIntent().getIntExtra("type", 0);
		quancunAmt = getIntent().getStringExtra("quancunAmt");
		balanceAmt = getIntent().getStringExtra("balanceAmt");
		nfcDate = getIntent().getStringExtra("date");
		nfcTime = getIntent().getStringExtra("time");
	}

	private void setTextView(){
		// Concatenating with "" turns a missing extra into the text "null" rather than passing
		// null to setText; the date and time line likewise shows "null" for a missing part.
		tvAmt.setText(""+quancunAmt);
		tvBalance.setText(""+balanceAmt);
		tvTime.setText(nfcDate+" "+nfcTime);
	}

	@Override
	public void onClick(View view) {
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
        if(KeyEvent.KEYCODE_BACK == keyCode){
            setResult(RESULT_OK);
			goNfcReadActivity();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


	/**
	 * Closes the earlier screens of the flow by class-name string, so renaming any of those
	 * activities means updating these names too.
	 */
	private void goNfcReadActivity(){
		BaseApplication mApplication = (BaseApplication) getApplication();
		mApplication.getActivityManager().finishActivity("NfcWriteActivity");
		mApplication.getActivityManager().finishActivity("NfcWriteSelectActivity");
		mApplication.getActivityManager().finishActivity("NfcQuancunSuccessActivity");
	}
}
