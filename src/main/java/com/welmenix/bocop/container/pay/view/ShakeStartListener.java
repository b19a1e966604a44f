/*
 * Listener on the opening nudge: at its start, finished bills are scheduled for removal and a
 * first batch drops; at its end, the tree switches to the repeating swing.
 */
package com.welmenix.bocop.container.pay.view;

import android.view.animation.Animation;

class ShakeStartListener implements Animation.AnimationListener {
    final PayShakeTreeView treeView;

    ShakeStartListener(PayShakeTreeView treeView) {
        this.treeView = treeView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        treeView.removeEndedViews();
        treeView.dropMoney();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        treeView.treePart.startAnimation(treeView.shakeSwingAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
