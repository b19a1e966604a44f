/*
 * Dead-end screen shown when NFC cannot be used. The int extra "type" picks the texts: 0, which is
 * also the default when the extra is absent, keeps the plain NFC title and the layout's own tip.
 * Any other value sets the IC-card title and the forbidden message.
 */
package com.welmenix.bocop.container.pay.mvp.view.nfc;

import android.content.Intent;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.pay.R;

public class PayNfcNotSupportActivity extends BaseActivity {
	private TextView tipView;
	private int nfcType = 0;

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.pay_activity_nfc_notsupport);
	}

	@Override
	public void init() {
		// Has to run before the type check below.
		readTypeFromIntent();

		tipView = (TextView) findViewById(R.id.pay_tv_nfc_success);

		if (nfcType == 0) {
			getTitlebarView().setTitle(R.string.pay_nfc);
		} else {
			getTitlebarView().setTitle(R.string.pay_nfc_ic);
			tipView.setText(R.string.pay_nfc_ic_forbiden);
		}
		getTitlebarView().getLeftBtn().setOnClickListener(new NotSupportBackClickListener(this));
	}

	private void readTypeFromIntent() {
		Intent intent = getIntent();
		nfcType = intent.getIntExtra("type", 0);
	}
}
