/*
 * Collects free-text advice and submits it through MoreBocopApi.submitAdvice, after checking that
 * the trimmed text is non-empty and that a network is available. AdviceTextWatcher receives this
 * activity and is attached to the input in init.
 */
package com.welmenix.bocop.container.more.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.more.MoreBocopApi;
import com.welmenix.bocop.container.more.R;
import com.welmenix.bocop.container.more.bean.about.MoreAdviceCriteria;
import com.dratania.ofa.utils.NetUtils;

public class MoreAdviceActivity extends BaseActivity {

	EditText adviceEdit;
	Button submitButton;
	TextView promptText;
	int maxLength = 200;

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void setLayout() {
		this.setTitleContentView(R.layout.more_activity_advice);
	}

	@Override
	public void init() {
		adviceEdit = (EditText) findViewById(R.id.et_advice);
		submitButton = (Button) findViewById(R.id.btn_submit);
		promptText = (TextView) findViewById(R.id.tv_advice_prompt);
		getTitlebarView().setTitle(R.string.more_advice);
		adviceEdit.addTextChangedListener(new AdviceTextWatcher(this));
	}

	public void btnSubmitClick(View v) {
		// Trimming makes input of only spaces count as empty, so it triggers the not-null prompt.
		String stringValue = adviceEdit.getText().toString().trim();
		if (TextUtils.isEmpty(stringValue)) {// 判断为空，弹出提示
			showShortToast(R.string.more_advice_not_null);
		} else if (!NetUtils.checkNet(this)) {// 检测网络
			showShortToast(R.string.network_error);
		} else {
			// The thanks toast and finish() follow the call directly, without waiting for any
			// server reply, so a failed submission is not shown to the user.
			MoreBocopApi.submitAdvice(this, new MoreAdviceCriteria(stringValue));
			showLongToast(R.string.more_thinks_for_your_advice);
			finish();

		}
	}

}
