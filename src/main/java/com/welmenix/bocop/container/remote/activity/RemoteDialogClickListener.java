/*
 * On a dialog button click, dismisses the remote activity's confirm dialog and hands the chosen
 * image to the web page by calling its JavaScript getImg function.
 */
package com.welmenix.bocop.container.remote.activity;

import android.content.DialogInterface;

import com.dratania.ofa.log.Logger;
import com.google.gson.Gson;

/**
 * Handles confirmation dialog actions in RemoteActivity.
 */
class RemoteDialogClickListener implements DialogInterface.OnClickListener {
    final RemoteActivity activity;

    RemoteDialogClickListener(RemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.confirmDialog.dismiss();
        Logger.w("mWebViewmWebViewmWebViewmWebViewmWebViewmWebView ProProProPro");
        // The image type and path are placed between single quotes, and idCardFront is serialized
        // to JSON with Gson as the third argument.
        activity.webView.loadUrl("javascript:getImg('" + activity.imageType + "','" + activity.imagePath + "','" + new Gson().toJson(activity.idCardFront) + "')");
    }
}
