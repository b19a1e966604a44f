/*
 * Listener on the swing animation: each start and each repeat drops a new batch of money, and when
 * the swing ends the tree plays its move back to centre.
 */
package com.welmenix.bocop.container.pay.view;

import android.view.animation.Animation;

class ShakeRepeatListener implements Animation.AnimationListener {
    final PayShakeTreeView treeView;

    ShakeRepeatListener(PayShakeTreeView treeView) {
        this.treeView = treeView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        treeView.dropMoney();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        treeView.treePart.startAnimation(treeView.shakeReturnAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        treeView.dropMoney();
    }
}
