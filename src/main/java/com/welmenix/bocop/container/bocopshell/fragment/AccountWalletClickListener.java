/*
 * Sends a tap on the account screen's wallet entry to the wallet asset page, but only after a
 * permission check passes.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import android.view.View;

import com.welmenix.bocop.base.manager.PermissionManager;
import com.welmenix.bocop.base.nav.ProtocolRouter;

class AccountWalletClickListener implements View.OnClickListener {
    final ShellAccountFragment fragment;

    AccountWalletClickListener(ShellAccountFragment shellaccountfragment) {
        fragment = shellaccountfragment;
    }

    @Override
    public void onClick(View view) {
        // A failed check never navigates. It only calls showDialogIfNeeded for the host activity.
        if (PermissionManager.getInstance().checkPermission(fragment.getActivity(),1))
            ProtocolRouter.navigate(fragment.getActivity(), "WalletAssetActivity");
        else
            PermissionManager.getInstance().showDialogIfNeeded(fragment.getActivity());
    }
}
