/*
 * Base class for the tabs hosted by ShellHomeActivity. Loading dialogs and toasts are shown only
 * when this fragment is the activity's current fragment, so a tab that is not current cannot raise
 * them over the visible one. It also logs resume and pause under the concrete class name and
 * exposes the home's current index.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import android.view.KeyEvent;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.core.BaseFragment;
import com.welmenix.bocop.container.bocopshell.activity.ShellHomeActivity;
import com.dratania.ofa.log.Logger;

public abstract class ShellTabFragment extends BaseFragment {
    private static final String logTag = ShellTabFragment.class.getSimpleName();

    // keyDown事件处理
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Returns false, meaning the key is not handled, unless a subclass overrides it.
        return false;
    }

    public ShellHomeActivity getHomeActivity() {
        // Requires the host activity to be a ShellHomeActivity, otherwise the cast throws.
        return (ShellHomeActivity) getActivity();
    }

    @Override
    public void showLoadingDialog() {
        // Compared by identity with the activity's current fragment. For any other tab the dialog
        // request is dropped.
        if (getHomeActivity().getCurrentFragment() == this) {
            super.showLoadingDialog();
        }
    }

    @Override
    public void showToast(String toastMessage, int duration) {
        if (getHomeActivity().getCurrentFragment() == this) {
            super.showToast(toastMessage, duration);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d(logTag, this.getClass().getSimpleName() + " onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(logTag, this.getClass().getSimpleName() + " onResume");
    }

    /** 入口编号：首页当前所在标签的序号 */
    public int bocopEntrance() {
        return BaseApplication.getInstance().getCurrentIndex();
    }
}
