/*
 * Shows the service agreement by loading an HTML file bundled in the app assets into a WebView,
 * under a title set in init; the back button is handled by ProtocolBackListener, which is given
 * this activity.
 */
package com.welmenix.bocop.container.activity.hce;

import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.core.BaseActivity;

public class HceProtocolActivity extends BaseActivity{
    private WebView  webview;
    private ImageButton btnLeft;
    private TextView tvTitle;
    private String url="file:///android_asset/html/hce_protocol.html";

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_hceprotocol);
        btnLeft = (ImageButton) findViewById(R.id.titlebar_btn_left);
        tvTitle = (TextView) findViewById(R.id.titlebar_title_text);
        btnLeft.setOnClickListener(new ProtocolBackListener(this));
    }

    @Override
    public void init() {
        // The WebView is looked up in init, so the content view from setLayout must already be in
        // place.
        webview=(WebView)findViewById(R.id.webview);
        webview.loadUrl(url);
        tvTitle.setText(getResources().getString(R.string.str_hceprotocol_title));
    }

    @Override
    public int getPermission() {
    	// Returns 0x00 where the other hce screens in this package return 0x03.
    	return 0x00;
    }

}
