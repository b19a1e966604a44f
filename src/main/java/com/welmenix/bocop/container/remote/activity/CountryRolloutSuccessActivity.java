/*
 * Shows the amount that was moved out, passed as the intent extra "disAccount", with the back
 * button hidden. The complete button asks the application's activity manager to finish the
 * bind-code screen, the rollout screen and this screen, each by its simple class name.
 */
package com.welmenix.bocop.container.remote.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.remote.R;

/**
 * 转账汇款成功
 */

public class CountryRolloutSuccessActivity extends BaseActivity implements View.OnClickListener {

    private Button completeButton;// 完成
    private String disAccount;
    private TextView amountText;// 成功转出文本

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.country_activity_rollout_success);
        // The button is looked up here and again in init, so setEventListener finds it whichever
        // step ran first.
        completeButton = (Button) findViewById(R.id.btn_complete);
    }

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.country_card_rollout_success);
        getTitlebarView().getLeftBtn().setVisibility(View.GONE);
        amountText = (TextView) findViewById(R.id.tv_count);
        completeButton = (Button) findViewById(R.id.btn_complete);
        // disAccount must already be read from the intent; a missing extra makes the text read
        // "成功转出null元".
        amountText.setText("成功转出" + disAccount + "元");
    }

    @Override
    public void getDataFromBefore() {
        super.getDataFromBefore();

        Intent intent = getIntent();
        disAccount = intent.getStringExtra("disAccount");

    }

    @Override
    public void setEventListener() {
        super.setEventListener();
        completeButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_complete) {
            BaseApplication application = ((BaseApplication) CountryRolloutSuccessActivity.this.getApplication());
            // Screens are closed by the simple-name key used with the manager, so a renamed class
            // would no longer match.
            application.getActivityManager().finishActivity(CountryBindMessageCodeActivity.class.getSimpleName());
            application.getActivityManager().finishActivity(CountryRolloutActivity.class.getSimpleName());
            application.getActivityManager().finishActivity(CountryRolloutSuccessActivity.class.getSimpleName());
        }
    }

}
