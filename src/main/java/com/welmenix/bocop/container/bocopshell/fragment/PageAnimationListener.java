package com.welmenix.bocop.container.bocopshell.fragment;

import android.view.animation.Animation;
import android.widget.RadioButton;

/**
 * 页签动画结束后选中新页对应的圆点。
 */
class PageAnimationListener implements Animation.AnimationListener {
    final ShellFavorateFragment favorateFragment;
    final int pageNum;

    PageAnimationListener(ShellFavorateFragment fragment, int pageNum) {
        this.favorateFragment = fragment;
        this.pageNum = pageNum;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        RadioButton button = (RadioButton) favorateFragment.pageRadioGroup.getChildAt(pageNum);
        if (button != null) {
            button.setChecked(true);
        }
    }
}
