/*
 * Runnable posted with a delay by the tree view: it drops one falling image from the view's
 * tracking list and detaches it from the shake root layout.
 */
package com.welmenix.bocop.container.pay.view;

import android.widget.ImageView;

class DropViewRemover implements Runnable {
    final PayShakeTreeView treeView;
    final ImageView droppingView;

    DropViewRemover(PayShakeTreeView treeView, ImageView droppingView) {
        this.treeView = treeView;
        this.droppingView = droppingView;
    }

    @Override
    public void run() {
        treeView.droppingViews.remove(droppingView);
        treeView.shakeRoot.removeView(droppingView);
    }
}
