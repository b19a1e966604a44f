/*
 * Shows why opening a card failed, using the "responseMsg" extra when it is not blank. The confirm
 * button sets result code 222 and closes the screen; when the static nextAction equals "is", it
 * first starts CountryListActivity. The back key is consumed, so the button is the only way to
 * leave.
 */
package com.welmenix.bocop.container.remote.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.remote.R;

/**
 * 描述：开户失败界面
 */
public class CountryOpenFailureActivity extends BaseActivity implements View.OnClickListener {
    private Button confirmButton;
    private String responseMsg;
    // 开户失败提示
    private TextView failReasonText;
    /**
     * Static, so its value is shared by all instances and lasts until something reassigns it. Its
     * default "" starts nothing.
     */
    public static String nextAction = "";

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void getDataFromBefore() {
        responseMsg = getIntent().getStringExtra("responseMsg");
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.country_activity_open_failure);
    }

    @Override
    public void init() {
        getTitlebarView().setTitle("开户失败");
        // 确认按钮
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        failReasonText = (TextView) findViewById(R.id.tv_fail_reason);
        // A blank message leaves the layout's default text in place.
        if (!TextHelper.isBlank(responseMsg)) {
            failReasonText.setText(responseMsg);
        }
    }

    @Override
    public void setEventListener() {
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 点击按钮返回上一个界面
        if (v.getId() == R.id.btn_confirm) {
            if (nextAction.equals("is")) {
                Intent intent = new Intent(this, CountryListActivity.class);
                startActivity(intent);
            }
            // Result code 222 is the code CountryMainActivity and CountryProtocolActivity treat as
            // "subsidy card only".
            setResult(222);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the screen can only be left through the
            // confirm button.
            return true;
        }
        return false;

    }
}
