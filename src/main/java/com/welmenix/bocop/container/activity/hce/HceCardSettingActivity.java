/*
 * Shows a settings screen whose single toggle mirrors the stored "isReceiveMessage" preference;
 * init sets the title and then configures the toggle from that preference.
 */
package com.welmenix.bocop.container.activity.hce;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.utils.PreferenceHelper;
import com.welmenix.bocop.container.view.more.SlideToggle;

public class HceCardSettingActivity extends BaseActivity implements View.OnClickListener{
    private ImageButton btnLeft;
    private TextView tvTitle;
    private SlideToggle stSwitch;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_hcecard_setting);
        btnLeft = (ImageButton) findViewById(R.id.titlebar_btn_left);
        tvTitle = (TextView) findViewById(R.id.titlebar_title_text);
        stSwitch = (SlideToggle) findViewById(R.id.stSwitch);
        btnLeft.setOnClickListener(this);
    }
    
    @Override
    public void init() {
        tvTitle.setText(getResources().getText(R.string.str_setting_title));
        setToggle();
    }
    
    private void setToggle(){
        stSwitch.setSwitchImages(R.drawable.hce_on_switch, 
                R.drawable.hce_off_switch, R.drawable.flat_toggle_del_btn);
        // A preference that has never been stored reads as true, so the switch then starts on.
        boolean  isReceiveMessage=PreferenceHelper.getInstance(this)
                .getBoolean("isReceiveMessage",true);
        stSwitch.setChecked(isReceiveMessage);
        // Redraws the toggle after setChecked; SlideToggleListener is attached only after the
        // saved state has been applied.
        stSwitch.invalidate();
        stSwitch.setOnToggleListener(new SlideToggleListener(this));
    }
    
    @Override
    public int getPermission() {
    	return 0x03;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.titlebar_btn_left:
            finish();
            break;

        default:
            break;
        }
    }
}
