/*
 * Connects LoadingDialog2's close and back buttons to RequestManager2. Both buttons cancel the
 * manager's cancelable, non-silent requests. Close then rebuilds the dialog; back closes it and
 * finishes the hosting activity with RESULT_CANCELED. It works on the manager's package-private
 * dialog fields directly.
 */
package com.welmenix.bocop.base.core.http;

import android.app.Activity;
import android.content.Context;

import com.welmenix.bocop.base.view.scroll.LoadingDialog2;

class RequestDialogListener implements LoadingDialog2.DialogListener {

    final RequestManager2 manager;

    RequestDialogListener(RequestManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void onCloseButtonClick(Context context) {
        RequestManager2.log("onCloseButtonClick - cancel req and refresh");
        manager.cancelCancelableRequests();
        manager.refreshDialog();
    }

    @Override
    public void onBackButtonClick(Context context) {
        RequestManager2.log("onBackButtonClick - cancel req and refresh and finish");
        manager.cancelCancelableRequests();
        // Both dialog fields are reset together, so the manager's invariant that loadingDialog is
        // null whenever dialogShowing is false still holds after the activity goes away.
        if (manager.loadingDialog != null && manager.dialogShowing) {
            manager.loadingDialog.dismiss();
            manager.loadingDialog = null;
            manager.dialogShowing = false;
        }
        // If context is not an Activity, the cast throws and the catch falls back to
        // refreshDialog. That dismisses the dialog only when no non-silent request remains.
        try {
            ((Activity) context).setResult(Activity.RESULT_CANCELED);
            ((Activity) context).finish();
        } catch (Exception e) {
            e.printStackTrace();
            manager.refreshDialog();
        }
    }

}
