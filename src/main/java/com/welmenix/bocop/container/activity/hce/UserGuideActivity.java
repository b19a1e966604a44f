/*
 * Shows a static user-guide screen titled with the cloud-card string, and its title-bar back
 * button closes it.
 */
package com.welmenix.bocop.container.activity.hce;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.core.BaseActivity;

public class UserGuideActivity extends BaseActivity implements View.OnClickListener{
    private ImageButton btnLeft;
    private TextView tvTitle;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_hce_userguide);
        btnLeft = (ImageButton) findViewById(R.id.titlebar_btn_left);
        tvTitle = (TextView) findViewById(R.id.titlebar_title_text);
        btnLeft.setOnClickListener(this);   
    }

    @Override
    public void init() {
        tvTitle.setText(getResources().getString(R.string.hce_cloud_card));
    }

    @Override
    public int getPermission() {
    	return 0x03;
    }
    @Override
    public void onClick(View v) {
        // Only btnLeft is registered with this listener in setLayout.
        switch (v.getId()) {
        case R.id.titlebar_btn_left:
            finish();
            break;
        default:
            break;
        }
    }
}
