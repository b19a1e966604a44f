/*
 * Continues the detail page load once the app logo has been fetched or has failed. It stores the
 * bitmap on the activity for the download view, then either asks for the apk URL or shows the
 * details directly. Failures go through the same path with a null bitmap, so a missing logo does
 * not stop the page.
 */
package com.welmenix.bocop.container.favor.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.welmenix.bocop.container.favor.FavorRequests;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class DetailImageLoadListener implements ImageLoadingListener {
    final DetailResponseCallback callback;
    final String appUrl;

    DetailImageLoadListener(DetailResponseCallback responseCallback, String appUrl) {
        this.callback = responseCallback;
        this.appUrl = appUrl;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap image) {
        callback.activity.appBitmap = image;
        // A null or empty app URL sends no request and shows the details at once; cancelled loads
        // send none.
        if (!TextUtils.isEmpty(appUrl)) {
            FavorRequests.requestUrl(callback.activity, appUrl, callback.activity.apkUrlCallback);
        } else {
            callback.activity.setViewState(FavorAppDetailActivity.STATE_SUCCESS);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Passing null leaves appBitmap null, which ApkUrlCallback then hands to the download
        // view.
        onLoadingComplete(imageUri, view, null);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }
}
