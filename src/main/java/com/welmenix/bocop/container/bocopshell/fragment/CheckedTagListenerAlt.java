/*
 * Same behavior as the other tag listener: a checked button's Integer tag selects the favorites
 * page to snap to and becomes the static currentPage.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import android.widget.CompoundButton;

/**
 * 收藏页面标签监听器
 *
 */
class CheckedTagListenerAlt implements CompoundButton.OnCheckedChangeListener {
    final ShellFavorateFragment favorateFragment;

    /**
     * 构造函数
     *
     * @param shellFavorateFragment
     */
    CheckedTagListenerAlt(ShellFavorateFragment shellFavorateFragment) {
        this.favorateFragment = shellFavorateFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecked events are ignored. A non-Integer tag makes the cast throw ClassCastException.
        if (isChecked) {
            favorateFragment.scrollLayout.snapToScreen((Integer) buttonView.getTag());
            ShellFavorateFragment.currentPage = (Integer) buttonView.getTag();
        }
    }
}
