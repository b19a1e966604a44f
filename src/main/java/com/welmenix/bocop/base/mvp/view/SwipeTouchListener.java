/*
 * Touch listener on the login screen that opens EbankLoginActivity on an upward swipe. ACTION_DOWN
 * stores the start point in the activity. Each ACTION_MOVE stores the current point in touchDownX
 * and touchDownY and tests the swipe. Once reloadPending is set, this listener launches nothing
 * more.
 */
package com.welmenix.bocop.base.mvp.view;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.activity.login.EbankLoginActivity;

class SwipeTouchListener implements View.OnTouchListener {
    final LoginActivity activity;

    SwipeTouchListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.touchX = event.getX();
                activity.touchY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                activity.touchDownX = event.getX();
                activity.touchDownY = event.getY();

                // An upward swipe that stays nearly vertical opens the e-bank login screen once.
                if (!activity.reloadPending && activity.touchDownY - activity.touchY < 0 && Math.abs(activity.touchDownX - activity.touchX) < 10) {
                    // The flag is set before startActivity, so later MOVE events fail the test.
                    // For example, a start at y 500 and a move to y 480 with x drift 3 gives -20 <
                    // 0 and 3 < 10, which launches exactly once.
                    activity.reloadPending = true;
                    activity.startActivity(new Intent(activity, EbankLoginActivity.class));
                    activity.overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_out);
                }
                break;

            case MotionEvent.ACTION_UP:
                break;
        }

        // Returning false leaves every event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
