/*
 * Hosts the shake payment screen. It sets its layout, places the fragment from
 * PayShakeFragment.getInstance into the content container, and closes itself when any screen it
 * started returns RESULT_OK.
 */
package com.welmenix.bocop.container.pay.activity.shake;

import android.content.Intent;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.fragment.shake.PayShakeFragment;

/**
 * 摇一摇付款界面（对方摇我摇，摇我摇对方）
 */
public class PayShakeActivity extends BaseActivity {

	@Override
	public int getPermission() {
		return 3;
	}
	
    @Override
    public void setLayout() {
        setContentView(R.layout.pay_activity_shake);
    }

    @Override
    public void init() {
		PayShakeFragment fragment = PayShakeFragment.getInstance();
        // replace removes any fragment already in the container before adding this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.pay_flt_shake_content,fragment).commit();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so RESULT_OK under any request code closes this screen;
        // other codes keep it open.
        if(resultCode == RESULT_OK){
            finish();

        }

    }
}
