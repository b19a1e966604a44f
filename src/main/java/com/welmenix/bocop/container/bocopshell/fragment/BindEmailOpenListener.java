/*
 * Confirm-button handler of the bind-email dialog. It opens the browser at the more_email_set
 * string resource prefixed with the https scheme, using the owning callback's fragment as context.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import android.content.DialogInterface;

import com.welmenix.bocop.container.R;
import com.dratania.ofa.utils.IntentUtils;

class BindEmailOpenListener implements DialogInterface.OnClickListener {

    final BindEmailCallback callback;

	BindEmailOpenListener(BindEmailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 绑定邮箱,在线绑定
        IntentUtils.openBrowser(callback.fragment.getActivity(), "https://" + callback.fragment.getString(R.string.more_email_set));
    }

}
