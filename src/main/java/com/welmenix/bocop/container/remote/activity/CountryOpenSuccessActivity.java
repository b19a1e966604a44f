/*
 * Shows the result of opening an account: the electronic card number from the "vcardno" extra and
 * the bound subsidy card from the "cardno" extra. The title's left button is hidden and the back
 * key is consumed, so only the confirm button can leave. Confirming sets result code 223 and
 * closes the screen; when the static nextAction equals "is", it first starts CountryListActivity.
 */
package com.welmenix.bocop.container.remote.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.editText.CardnoEditText;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.remote.R;

/**
 * 描述：开户成功界面
 */
public class CountryOpenSuccessActivity extends BaseActivity implements View.OnClickListener {
    private Button confirmButton;
    private CardnoEditText ecardNoEdit;
    private TextView agCardText;
    private String vCardNo, cardNo, userId;
    /**
     * Static, so all instances share it. The default "" means confirming only returns a result.
     */
    public static String nextAction = "";

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void getDataFromBefore() {
        vCardNo = getIntent().getStringExtra("vcardno");
        cardNo = getIntent().getStringExtra("cardno");

    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.country_activity_open_success);
    }

    @Override
    public void init() {
        getTitlebarView().hideLeft();
        getTitlebarView().setTitle("开户成功");
        // 确认按钮
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        agCardText = (TextView) findViewById(R.id.tv_country_agcard);
        ecardNoEdit = (CardnoEditText) findViewById(R.id.tv_country_ecard);
        userId = SessionStore.getCurrentEasyPayUserId(this);
        if (!TextHelper.isBlank(cardNo)) {
            // The subsidy card number is shown formatted with CardNumberFormatter after a fixed
            // label. A blank number leaves the layout's text as it is.
            agCardText.setText("绑定卡号：农补卡 " + CardNumberFormatter.formatCardNumber(cardNo));
        }
        if (!TextHelper.isBlank(vCardNo)) {
            // The electronic card number goes into a CardnoEditText, so it is shown the way that
            // field formats its text.
            ecardNoEdit.setText(vCardNo);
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
            // Result code 223 is the code CountryMainActivity treats as both cards bound. That
            // screen then queries the electronic card link.
            setResult(223);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming back here, together with hiding the left button, leaves the confirm button
            // as the only exit.
            return true;
        }
        return false;

    }
}
