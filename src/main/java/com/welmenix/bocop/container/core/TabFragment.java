/*
 * Base for tab fragments hosted by HomeActivity. Loading dialogs and toasts appear only while
 * HomeActivity reports this fragment as its current one, so hidden tabs stay silent. A tab claims
 * a key event by returning true from onKeyDown; by default none is claimed.
 */
package com.welmenix.bocop.container.core;

import android.view.KeyEvent;

import com.welmenix.bocop.container.activity.HomeActivity;
import com.dratania.ofa.log.Logger;

public abstract class TabFragment extends BaseFragment {
    private static final String TAG = TabFragment.class.getSimpleName();

    /**
     * 按键事件的处理
     * @return 彻底处理了这个事件就返回true，否则返回false
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public HomeActivity getHomeActivity() {
        // Unchecked cast: a host other than HomeActivity throws ClassCastException here and in the
        // two show methods below.
        return (HomeActivity) getActivity();
    }

    /**
     * 显示加载框，判别Fragment如果可见才会操作
     *
     */
    @Override
    public void showLoadingDialog() {
        if (getHomeActivity().getCurrentFragment() == this) {
            super.showLoadingDialog();
        }
    }

    @Override
    public void showToast(String toast, int duration) {
        if (getHomeActivity().getCurrentFragment() == this) {
            super.showToast(toast, duration);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d(TAG, this.getClass().getSimpleName() + " onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(TAG, this.getClass().getSimpleName() + " onResume");
    }
}
