/*
 * Saves the lock screen payment switch in shared preferences and updates the toast and the state
 * label to match. The stored flag is the inverse of the switch: switching on stores false for
 * requireDeviceUnlock, and switching off stores true.
 */
package com.welmenix.bocop.container.hce.activity;

import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.base.view.scroll.SlideToggle;
import com.welmenix.bocop.container.hce.R;
import com.dratania.ofa.utils.SharedPreferenceUtils;

class LockScreenPayToggleListener implements SlideToggle.OnToggleListener {

    final HceCardSettingActivity activity;

    LockScreenPayToggleListener(HceCardSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean isOn) {
        // The value is written before the UI is updated, so the preference holds the new state
        // even if the label update fails.
        SharedPreferenceUtils.setBooleanDataIntoSP("spInfo", "requireDeviceUnlock", !isOn);
        if (isOn) {
            ToastUtil.showLongToast(activity, "开启");
            activity.tvState.setText(activity.getResources().getString(R.string.hce_lockscreen_pay_on));
        } else {
            ToastUtil.showLongToast(activity, "关闭");
            activity.tvState.setText(activity.getResources().getString(R.string.hce_lockscreen_pay_off));
        }
    }
}
