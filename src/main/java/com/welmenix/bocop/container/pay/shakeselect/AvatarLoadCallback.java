/*
 * Turns the reply to one row's avatar request into an image. It holds the row's ImageView and the
 * adapter's shared display options. It either shows the options' empty-URI image or hands the URL
 * to the Universal Image Loader, passing an AvatarImageLoadingListener built around this callback.
 * Error replies and network failures are all ignored, leaving the view with whatever image it
 * already showed.
 */
package com.welmenix.bocop.container.pay.shakeselect;

import android.widget.ImageView;

import com.welmenix.bocop.base.bean.NormGetAvatarResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class AvatarLoadCallback extends JsonResponseHandler<NormGetAvatarResponse> {
    final ShakeUserAdapter adapter;
    final ImageView avatarView;

    AvatarLoadCallback(ShakeUserAdapter adapter, Class<NormGetAvatarResponse> clazz, ImageView avatarView) {
        super(clazz);
        this.adapter = adapter;
        this.avatarView = avatarView;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawJsonResponse, NormGetAvatarResponse response) {
        // A null or blank URL resets the view to the options' empty-URI image and returns.
        if (response.getData() == null || TextHelper.isBlank(response.getData())) {
            // getImageForEmptyUri resolves the default head drawable set in ShakeUserAdapter's
            // constructor.
            avatarView.setImageDrawable(adapter.imageOptions.getImageForEmptyUri(avatarView.getResources()));
            return;
        }
        Logger.e("lwc", "小头像url——" + response.getData());
        // loadImage, unlike displayImage, does not bind to a view itself; the listener is given
        // this callback, which holds avatarView.
        ImageLoader.getInstance().loadImage(
                response.getData(), adapter.imageOptions, new AvatarImageLoadingListener(this));
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String rawJsonData, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }
}
