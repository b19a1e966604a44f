/*
 * Decides where the user goes once user info arrives. A non-empty email routes to
 * MoreChangeEmailActivity with a change-email flag. Otherwise a dialog offers online binding
 * through BindEmailOpenListener, or cancel through CancelDialogListener. Server errors, failures
 * and the finished signal are ignored.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import com.welmenix.bocop.base.bean.user.UserInfoResponse;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.UserInfoManager;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.view.dialog.MessageDialog;
import com.welmenix.bocop.container.R;

import java.util.HashMap;

class BindEmailCallback implements UserInfoManager.UserInfoCallback {

    final ShellMoreFragment fragment;

    BindEmailCallback(ShellMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServerError(ResponseError error) {
    }

    @Override
    public void onFailure(String errMsg) {
    }

    @Override
    public void onUserInfoLoaded(final UserInfoResponse response) {

        // Only the empty string counts as unbound. A null email still takes the change-email
        // route, because "".equals(null) is false.
        if (!"".equals(response.getEmail())) {

            HashMap<String, String> data = new HashMap<String, String>();
            // Integer.toString(1) yields the string "1", which is sent as the
            // FLAG_FROM_CHANGE_EMAIL parameter.
            data.put("FLAG_FROM_CHANGE_EMAIL", Integer.toString(1));
            // 已经绑定过邮箱，进入修改邮箱的页面
            ProtocolRouter.navigateWithParams(fragment.getActivity(), "MoreChangeEmailActivity",
                    data);

        } else {
            // 没有绑定过邮箱，提示去绑定

            MessageDialog messageDialog = new MessageDialog(fragment.getActivity());
            messageDialog.setTitle(R.string.shell_more_bind_eamil);
            messageDialog.setMessageResId(R.string.shell_more_bind_eamil_mes);
            messageDialog.setConfirmButtonResId(new BindEmailOpenListener(this),
                    R.string.shell_more_bind_eamil);
            messageDialog.setCancelButtonResId(new CancelDialogListener(this), R.string.cancel);
            messageDialog.show();
        }

    }

    @Override
    public void onUserInfoFinished() {

    }
}
