/*
 * Shows and switches whether card payment is allowed while the device is locked. setToggle reads
 * the stored flag "requireDeviceUnlock" (file "spInfo", default true) once to set the label and
 * the toggle. Toggle changes are handed to LockScreenPayToggleListener.
 */
package com.welmenix.bocop.container.hce.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.view.scroll.SlideToggle;
import com.welmenix.bocop.container.hce.R;
import com.dratania.ofa.utils.SharedPreferenceUtils;

public class HceCardSettingActivity extends BaseActivity implements android.view.View.OnClickListener {

    private ImageButton btnLeft;
    private SlideToggle stSwitch;

    TextView tvState;
    private TextView tvTitle;


    @Override
    public void init() {
        tvTitle.setText(getResources().getText(R.string.hce_str_setting_title));
        setToggle();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.hce_activity_hcecard_setting);
        btnLeft = (ImageButton) findViewById(R.id.titlebar_btn_left);
        tvTitle = (TextView) findViewById(R.id.titlebar_title_text);
        tvState = (TextView) findViewById(R.id.tv_state);
        stSwitch = (SlideToggle) findViewById(R.id.stSwitch);
        btnLeft.setOnClickListener(this);
    }

    @Override
    public int getPermission() {
        return 3;
    }

    @Override
    public void onClick(View v) {
        if (v == btnLeft) {
            this.finish();
        }
    }

    private void setToggle() {
        stSwitch.setToggleImages(
                R.drawable.hce_on_switch,
                R.drawable.hce_off_switch,
                R.drawable.flat_toggle_del_btn
        );

        // When the flag is true, the label gets the hce_lockscreen_pay_off text and the toggle is
        // set off; when false, both show on. For example, with no stored value the flag reads
        // true, so the toggle starts off.
        boolean lockState = SharedPreferenceUtils.getBooleanValueFromSP("spInfo", "requireDeviceUnlock", true);
        if (lockState)
            tvState.setText(getResources().getString(R.string.hce_lockscreen_pay_off));
        else
            tvState.setText(getResources().getString(R.string.hce_lockscreen_pay_on));
        stSwitch.setToggleState(lockState ? false : true);
        stSwitch.invalidate();
        stSwitch.setOnToggleStateChangeListener(new LockScreenPayToggleListener(this));
    }

}
