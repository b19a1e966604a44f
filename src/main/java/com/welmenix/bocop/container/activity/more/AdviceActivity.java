/*
 * Collects free-text feedback and submits it. init attaches an AdviceTextWatcher to the input.
 * btnSubmitClick rejects blank input or a missing network with a toast. Otherwise it hands the
 * trimmed text to AdviceSubmitter, thanks the user and closes without waiting for any reply.
 */
package com.welmenix.bocop.container.activity.more;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.more.AdviceCriteria;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.request.AdviceSubmitter;
import com.welmenix.bocop.container.utils.NetworkUtil;

public class AdviceActivity extends BaseActivity {

    EditText etAdvice;
    Button btnSubmit;
    TextView tvAdvicePrompt;

    int num = 200;

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.activity_more_advice);
    }

    @Override
    public void init() {
        // etAdvice is never assigned in this class, so startInject must fill it before the
        // listener is attached below.
        startInject();
        getTitlebarView().setTitle(R.string.more_advice);
        etAdvice.addTextChangedListener(new AdviceTextWatcher(this));
    }

    public void btnSubmitClick(View v) {

        String advice = etAdvice.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces counts as empty.
        if (TextUtils.isEmpty(advice)) {
            showShortToast(R.string.more_advice_not_null);
        } else if (!NetworkUtil.isNetworkAvailable(this)) {
            showShortToast(R.string.network_error);
        } else {
            AdviceSubmitter.submit(this, new AdviceCriteria(advice));
            showLongToast(R.string.more_thinks_for_your_advice);
            finish();
        }
    }

}
