package com.welmenix.bocop.container.remote.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.remote.R;
import com.welmenix.bocop.container.remote.bean.CountryOpenAccountResponse;

/**
 * 开户结果核对：应答带回电子账号则开户成功，否则开户失败（显示应答说明）；成功/失败页的 222/223 原样交回。
 */
public class CountryTransferVerifyActivity extends BaseActivity implements View.OnClickListener {

    private CountryOpenAccountResponse accountInfo;
    private String cardNo;

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void getDataFromBefore() {
        accountInfo = (CountryOpenAccountResponse) getIntent().getSerializableExtra("AccountInfo");
        cardNo = getIntent().getStringExtra("cardno");
    }

    @Override
    public void setLayout() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setId(R.id.tv_country_ecard);
        text.setPadding(40, 40, 40, 40);
        text.setText(isOpened() ? "电子账户：" + CardNumberFormatter.formatCardNumber(accountInfo.getVcardNo())
                + "\n绑定农补卡：" + CardNumberFormatter.formatCardNumber(cardNo) : responseMsg());
        Button button = new Button(this);
        button.setId(R.id.btn_confirm);
        button.setText(R.string.confirm);
        button.setOnClickListener(this);
        layout.addView(text);
        layout.addView(button);
        setTitleContentView(layout);
    }

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.country_account_information_title);
    }

    private boolean isOpened() {
        return accountInfo != null && !TextHelper.isBlank(accountInfo.getVcardNo());
    }

    private String responseMsg() {
        return accountInfo == null || accountInfo.getServiceResponse() == null ? "" : accountInfo.getServiceResponse().getResponseMsg();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (isOpened()) {
            intent = new Intent(this, CountryOpenSuccessActivity.class);
            intent.putExtra("vcardno", accountInfo.getVcardNo());
            intent.putExtra("cardno", cardNo);
        } else {
            intent = new Intent(this, CountryOpenFailureActivity.class);
            intent.putExtra("responseMsg", responseMsg());
        }
        startActivityForResult(intent, 222);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 222 && (resultCode == 222 || resultCode == 223)) {
            setResult(resultCode);
            finish();
        }
    }
}
