/*
 * Page-change listener for the favorites FavScrollLayout. Each new page index goes directly to the
 * fragment's startPageAnimation.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import com.welmenix.bocop.base.view.favorate.FavScrollLayout;

/**
 * 收藏页面改变通知
 *
 */
class FavPageChangeListener implements FavScrollLayout.OnPageChangeListener {
    final ShellFavorateFragment favorateFragment;

    /**
     * 构造函数
     *
     * @param fragment
     */
    FavPageChangeListener(ShellFavorateFragment fragment) {
        this.favorateFragment = fragment;
    }

    @Override
    public void onPageChanged(int whichPage) {
        favorateFragment.startPageAnimation(whichPage);
    }
}
