/*
 * Hosts ShakeFragment in the fl_shake_content container and closes itself when a screen it
 * launched returns RESULT_OK.
 */
package com.welmenix.bocop.container.activity.shake;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.fragment.shake.ShakeFragment;

public class ShakeActivity extends BaseActivity{

    @Override
    public int getPermission() {
        return 3;
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_shake);
    }

    @Override
    public void init() {
        ShakeFragment shakeFragment = ShakeFragment.getInstance();
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container, so afterwards the container holds
        // only the fragment from getInstance.
        beginTransaction.replace(R.id.fl_shake_content,shakeFragment);
        beginTransaction.commit();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //当接收方在摇一摇支付成功界面点击完成后，finish摇一摇页面
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
