/*
 * Handles the title bar's back button on the SMS and password check screen: it hides the secure
 * keyboard, reports a cancelled result to the hosting activity and closes it.
 */
package com.welmenix.bocop.container.more.fragment;

import android.app.Activity;
import android.view.View;

//返回按钮监听器
class BackButtonListener implements View.OnClickListener {
    final MoreSMSAndPwdCheckFragment fragment;

    BackButtonListener(MoreSMSAndPwdCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.pwdBox.hideSecurityKeyBoard();
        fragment.getActivity().setResult(Activity.RESULT_CANCELED);
        fragment.getActivity().finish();
    }
}
