/*
 * Hosts the shake-to-pay flow in a single container: init puts the shared PayShakeStartFragment
 * into pay_flt_shake_content, and later steps swap other fragments into the same container. A
 * RESULT_OK from any activity started from here closes the whole flow.
 */
package com.welmenix.bocop.container.pay.mvp.view.shake;

import android.app.Activity;
import android.content.Intent;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.pay.R;

/**
 * @描述：{支付摇一摇} Activity,负责view和fragment的初始化
 */
public class PayShakeActivity extends BaseActivity {
    @Override
    public int getPermission() {
        return 3;
    }

    /**
     * 加载显示content
     */
    @Override
    public void setLayout() {
        setContentView(R.layout.pay_activity_shake);
    }

    /**
     * fragment 初始化
     */
    @Override
    public void init() {
        PayShakeStartFragment startFragment = PayShakeStartFragment.getInstance();
        // Replace rather than add, so the container holds only this fragment even if init runs
        // again.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.pay_flt_shake_content, startFragment).commit();
    }

    /**
     * 处理支付成功返回信息
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes, including cancel, leave the flow open.
        if (Activity.RESULT_OK == resultCode) {
            finish();
        }
    }
}
