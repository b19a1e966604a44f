/*
 * Shows a card agreement page from the app's assets in a WebView. Card type "01" loads the debit
 * page, and any other value, including a missing extra, loads the credit page. init sets the title
 * view that setLayout binds, so setLayout must run first.
 */
package com.welmenix.bocop.container.hce.activity;

import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.hce.R;

public class HceProtocolActivity extends BaseActivity {
	private TextView tvTitle;
	private ImageButton btnLeft;
	private WebView webview;
	private String urlDebit = "file:///android_asset/html/hce_debit_protocol.html";
	private String urlCredit = "file:///android_asset/html/hce_credit_protocol.html";
	/**
	 * The default "00" is overwritten in init by the intent extra and becomes null if the extra is
	 * absent.
	 */
	private String cardType = "00";// 卡类型

	@Override
	public void init() {
		cardType = getIntent().getStringExtra("cardType");
		webview = (WebView) findViewById(R.id.webview);
		if ("01".equals(cardType)) {
			webview.loadUrl(urlDebit);
		} else {
			webview.loadUrl(urlCredit);
		}
		// tvTitle is non-null here only because setLayout has already bound it.
		tvTitle.setText(getResources().getString(R.string.hce_str_hceprotocol_title));
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.hce_activity_protocol);
		btnLeft = (ImageButton) findViewById(R.id.titlebar_btn_left);
		tvTitle = (TextView) findViewById(R.id.titlebar_title_text);

		btnLeft.setOnClickListener(new ProtocolBackClickListener(this));
	}

	@Override
	public int getPermission() {
		return 0;
	}
}
