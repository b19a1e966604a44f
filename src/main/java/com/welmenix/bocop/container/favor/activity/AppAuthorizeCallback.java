/*
 * Receives the authorization reply for the app chosen in the list and, when a reply object
 * arrives, launches that app through AppLauncher with the user id, access token, expiry and
 * refresh token it carries. The package comes from the activity's packageName field, which
 * launchApp sets before the request is sent. Error replies and exceptions are ignored.
 */
package com.welmenix.bocop.container.favor.activity;

import com.welmenix.bocop.base.bean.oauth.AppOauthInfo;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.favor.AppLauncher;

import org.apache.http.Header;

class AppAuthorizeCallback extends JsonResponseHandler<AppOauthInfo> {

    final FavorAppListActivity activity;

    AppAuthorizeCallback(FavorAppListActivity activity, Class<AppOauthInfo> responseClazz) {
        super(responseClazz);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawJsonResponse, AppOauthInfo response) {
        if (null != response) {
            new AppLauncher().launchApp(activity,
                activity.packageName,
                response.getUser_id(),
                response.getAccess_token(),
                response.getExpires_in(),
                response.getRefresh_token());
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError responseError) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }
}
