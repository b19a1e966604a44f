/*
 * Shows the AA payment success screen. The static start method stores one AaPaySucExtra in the
 * Intent under EXTRA_PARAM. init hands the whole extras Bundle to AaPaySucessFragment as its
 * arguments and shows the fragment in fl_aa_content, so the fragment reads the object back under
 * that key.
 */
package com.welmenix.bocop.container.activity.aa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.aa.AaPaySucExtra;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.fragment.aa.AaPaySucessFragment;

/**
 * 支付成功界面
 *
 */
public class AaPaySuccessActivity extends BaseActivity {
    public static final String EXTRA_PARAM = "extraParam";

    @Override
    public int getPermission() {
        return 3;
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_aa_pay_success);
    }

    @Override
    public void init() {
        Bundle extras = getIntent().getExtras();
        AaPaySucessFragment aaPaySucessFragment = AaPaySucessFragment.getInstance();
        // The Bundle is forwarded as a whole, so new data for the fragment goes into AaPaySucExtra
        // rather than into extra keys here.
        aaPaySucessFragment.setArguments(extras);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_aa_content, aaPaySucessFragment).commit();
    }

    public static void start(Context from, AaPaySucExtra aaPaySucExtra) {
        Intent intent = new Intent();
        intent.setClass(from, AaPaySuccessActivity.class);
        // This putExtra call compiles only if AaPaySucExtra is Serializable or Parcelable, and
        // that type chooses the overload.
        intent.putExtra(EXTRA_PARAM, aaPaySucExtra);
        from.startActivity(intent);
    }
}
