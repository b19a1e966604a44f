/*
 * Compare callback that ends gesture setting by checking the second drawing against the first. On
 * a match it shows a success toast, stores the pattern as the presenter's pending value, clears
 * the application's home flag and saves the pending value through SecurePrefs. One second later
 * HomeRedirectRunnable runs. On a mismatch it refreshes the grid from the second drawing and picks
 * a tip from the presenter's index.
 */
package com.welmenix.bocop.base.mvp.view;

import android.graphics.Color;
import android.os.Handler;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.widget.SecurePrefs;
import com.welmenix.bocop.base.view.oauth.LocusPassWordView;

class GestureCompleteListener implements LocusPassWordView.ComparePasswordCallback {
    final SetGesturePasswordActivity activity;

    GestureCompleteListener(SetGesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void compare(String first, String second) {
        if (first.equals(second)) {
            activity.showShortToast(R.string.setGesturePasswordSuccess);
            activity.presenter.setPendingValue(second);
            BaseApplication.getInstance().setHome(false);
            SecurePrefs.setGesturePassword(activity.presenter.getPendingValue());

            // HomeRedirectRunnable reads this listener's activity and presenter after the 1000 ms
            // delay. new Handler() binds to the looper of the thread that calls compare.
            new Handler().postDelayed(new HomeRedirectRunnable(this), 1000);

        } else {
            activity.refreshGesture(second);
            // With index 0, the test 0 + 1 >= 2 is false, so the red error tip shows. With index
            // 1, 1 + 1 >= 2 holds, so the index goes back to 0 and the white "input again" tip
            // shows.
            if (activity.presenter.getIndex() + 1 >= 2) {
                activity.presenter.setIndex(0);
                activity.tipText.setTextColor(Color.WHITE);
                activity.tipText.setText(R.string.newPasswordInputAgain);
            } else {
                activity.tipText.setTextColor(Color.RED);
                activity.tipText.setText(R.string.newPasswordInputError);
            }
        }
    }
}
