/*
 * Handles clicks on the popup bubble the same way BranchClickListener handles clicks on its view:
 * hide it and open the selected branch's detail page.
 */
package com.welmenix.bocop.container.loc.overlay;

import com.baidu.mapapi.map.PopupClickListener;

/**
 * 气泡点击监听器
 */
class BranchPopupClickListener implements PopupClickListener
{
    final BranchOverlay owner;

    BranchPopupClickListener(BranchOverlay owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClickedPopup(int i)
    {
        owner.popupOverlay.hidePop();
        // Relies on onTap having set selectedIndex for the list currently held by the overlay.
        BranchOverlay.startDetailActivity(owner.context, owner.branches.get(owner.selectedIndex));
    }
}
