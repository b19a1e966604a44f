/*
 * Response handler for an OAuth token request made before opening a favorite app. A non-null
 * AppOauthInfo is passed to AppLauncher together with the fragment's currentPackageName, so that
 * field must name the target package when the response arrives. Errors and exceptions end
 * silently, with no user feedback.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import com.welmenix.bocop.base.bean.oauth.AppOauthInfo;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.bocopshell.util.AppLauncher;

import org.apache.http.Header;

/**
 * 跳转请求OAuth处理类
 *
 */
class FavOAuthHandler extends JsonResponseHandler<AppOauthInfo> {
    final ShellFavorateFragment favorateFragment;

    /**
     * 构造函数
     *
     * @param fragment
     * @param class1
     */
    FavOAuthHandler(ShellFavorateFragment fragment, Class<AppOauthInfo> class1) {
        super(class1);
        this.favorateFragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers,
                              String rawResponse, AppOauthInfo info) {
        // A null body launches nothing.
        if (info != null) {
            AppLauncher launcher = new AppLauncher();
            // Argument order: activity, package name, user id, access token, expiry, refresh
            // token.
            launcher.launchShellActivity(favorateFragment.getActivity(),
                    favorateFragment.currentPackageName, info.getUser_id(), info.getAccess_token(),
                    info.getExpires_in(), info.getRefresh_token());
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers,
                                ResponseError errorResponse) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers,
                                   Throwable error) {
    }
}
