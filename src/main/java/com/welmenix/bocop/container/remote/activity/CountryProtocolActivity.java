/*
 * Shows the user agreement page from a bundled asset in a WebView, with an agree button that
 * closes the screen. getDataFromBefore copies the binding details from the launching intent into
 * fields. When a child started with request code 222 returns result code 222 or 223, the same code
 * is passed up to this screen's caller and the screen closes, so the bind outcome reaches whoever
 * opened the agreement.
 */
package com.welmenix.bocop.container.remote.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.remote.R;

/**
 * 描述：协议用户页面
 */

public class CountryProtocolActivity extends BaseActivity implements View.OnClickListener {

    private WebView protocolWebView;
    Button agreeButton;
    private String custName, idCardNo, phoneNo, cardNoStr, cardSeqStr, sex;

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void getDataFromBefore() {
        super.getDataFromBefore();
        //拿到绑卡数据
        Intent intent=getIntent();
        custName = intent.getStringExtra("nameStr");
        idCardNo = intent.getStringExtra("idCardStr");
        phoneNo = intent.getStringExtra("phoneStr");
        cardNoStr = intent.getStringExtra("cardStr");
        sex = getIntent().getStringExtra("Sex");
        cardSeqStr = getIntent().getStringExtra("CardSeq");
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.country_activity_protocol);
    }

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.country_protocol);
        agreeButton = (Button) findViewById(R.id.bt_agree);
        protocolWebView = (WebView) findViewById(R.id.wv);
        // A custom client built with this activity handles the WebView's page events.
        protocolWebView.setWebViewClient(new CountryProtocolWebViewClient(this));
        // The agreement is loaded from the app's assets folder, not from the network.
        protocolWebView.loadUrl("file:///android_asset/regprotocol.html");
    }

    @Override
    public void setEventListener() {
        super.setEventListener();
        agreeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_agree) {
            // Closing without setResult returns Activity.RESULT_CANCELED to the caller.
            finish();
        }

    }

    // 拿到绑定状态信息，重新返回界面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 222 is forwarded. Any other combination leaves the screen open and
        // sets no result.
        if (resultCode == 222 &&requestCode==222) {
            setResult(222);
            finish();
        }else if (resultCode == 223&&requestCode == 222) {
            setResult(223);
            finish();
        }
    }

}
