/*
 * Handles taps on the branch popup view: it hides the bubble and opens the detail page for the
 * branch the owning overlay last selected.
 */
package com.welmenix.bocop.container.loc.overlay;

import android.view.View;

/**
 * 点击事件监听器
 */
class BranchClickListener implements View.OnClickListener
{
    final BranchOverlay owner;

    BranchClickListener(BranchOverlay owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.popupOverlay.hidePop();
        // selectedIndex is set in BranchOverlay.onTap, and branches is sorted in the same order
        // the items were added, so this index picks the tapped branch.
        BranchOverlay.startDetailActivity(owner.context, owner.branches.get(owner.selectedIndex));
    }
}
