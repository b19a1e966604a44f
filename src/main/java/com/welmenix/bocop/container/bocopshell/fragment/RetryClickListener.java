/*
 * Retry handler for ShellFirstFragment. After a permission check, it clears the credit cards and
 * three progress flags, shows the loading dialog, and starts a fresh card data request.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import android.view.View;

import com.welmenix.bocop.base.manager.PermissionManager;

class RetryClickListener implements View.OnClickListener {
    final ShellFirstFragment fragment;

    RetryClickListener(ShellFirstFragment shellfirstfragment) {
        fragment = shellfirstfragment;
    }

    @Override
    public void onClick(View view) {
        if (PermissionManager.getInstance().checkPermission(fragment.getActivity(),1)) {
            fragment.resetCreditCards();
            // The flags are reset before refreshCardData, so only the new replies can set them
            // true again.
            fragment.pendingRepayCheck = false;
            fragment.creditPayQueried = false;
            fragment.cardListLoaded = false;
            fragment.showLoadingDialog();
            fragment.refreshCardData();
        } else {
            PermissionManager.getInstance().showDialogIfNeeded(fragment.getActivity());
        }
    }
}
