/*
 * Tab-button listener for the favorites pages. When a button becomes checked, its Integer tag is
 * used as a page index: the scroll layout snaps to that page and the static currentPage is set to
 * it.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import android.widget.CompoundButton;

/**
 * 收藏页面标签监听器
 *
 */
class CheckedTagListener implements CompoundButton.OnCheckedChangeListener {
    final ShellFavorateFragment favorateFragment;

    /**
     * 构造函数
     *
     * @param shellFavorateFragment
     */
    CheckedTagListener(ShellFavorateFragment shellFavorateFragment) {
        this.favorateFragment = shellFavorateFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checked events act. The tag must be an Integer, or the cast throws
        // ClassCastException.
        if (isChecked) {
            favorateFragment.scrollLayout.snapToScreen((Integer) buttonView.getTag());
            ShellFavorateFragment.currentPage = (Integer) buttonView.getTag();
        }
    }
}
