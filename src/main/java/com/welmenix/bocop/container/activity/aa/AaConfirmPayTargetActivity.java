/*
 * Shows the AA pay-target confirmation screen. The static start method packs the flow id, amount
 * and user id into an Intent under the EXTRA_ keys. init passes the whole extras Bundle,
 * unchanged, to AaConfirmPayTargetFragment as its arguments and shows it in fl_aa_content, so the
 * fragment must read the same keys.
 */
package com.welmenix.bocop.container.activity.aa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.fragment.aa.AaConfirmPayTargetFragment;

/**
 * AA确认付款对象页面
 *
 */
public class AaConfirmPayTargetActivity extends BaseActivity {
    public static final String EXTRA_FLOW_ID = "flowId";
    /**
     * The key string differs from the parameter name, so readers of the extras should use this
     * constant rather than a typed literal.
     */
    public static final String EXTRA_AMOUNT = "amout";
    public static final String EXTRA_USER_ID = "userId";

    @Override
    public int getPermission() {
        return 3;
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_aa_comfirm_pay_target);
    }

    @Override
    public void init() {
        Bundle extras = getIntent().getExtras();
        AaConfirmPayTargetFragment aaConfirmPayTargetFragment = AaConfirmPayTargetFragment.getInstance();
        // If the activity was started without any extras, getExtras returns null and the fragment
        // gets no arguments.
        aaConfirmPayTargetFragment.setArguments(extras);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_aa_content, aaConfirmPayTargetFragment).commit();
    }

    /**
     * Going through this helper ensures that the three keys init forwards are present.
     */
    public static void start(Context from, String flowId, String amount, String userId) {
        Intent intent = new Intent();
        intent.setClass(from, AaConfirmPayTargetActivity.class);
        intent.putExtra(EXTRA_FLOW_ID, flowId);
        intent.putExtra(EXTRA_AMOUNT, amount);
        intent.putExtra(EXTRA_USER_ID, userId);
        from.startActivity(intent);
    }
}
