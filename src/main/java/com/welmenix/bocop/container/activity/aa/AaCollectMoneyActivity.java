/*
 * Hosts the AA collect screen: init calls startInject and then swaps a new AaCollectFragment into
 * the fl_aa_content container, which the layout set in setLayout provides.
 */
package com.welmenix.bocop.container.activity.aa;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.fragment.aa.AaCollectFragment;

/**
 * AA收款主页
 *
 */
public class AaCollectMoneyActivity extends BaseActivity {
    private static final String TAG = "AaCollectMoneyActivity";

    @Override
    public int getPermission() {
        // Same permission value as the other AA screens; the number is returned as is to
        // BaseActivity.
        return 3;
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_aa_collect_money);
    }

    @Override
    public void init() {
        startInject();
        AaCollectFragment aaCollectFragment = new AaCollectFragment();
        // Each init call builds a new fragment, and replace discards whatever fragment was already
        // in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_aa_content, aaCollectFragment).commit();
    }
}
