/*
 * Handles the reply to a single-app info request. An empty catalog version shows the not-listed
 * toast; any other version is passed to the holder's openAppDetail. Errors and exceptions are
 * dropped, so a failed request shows the user nothing.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bocopshell.bean.ShellGetOneAppInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.dratania.ofa.utils.StringUtils;

import org.apache.http.Header;

/**
 * 获取应用的品牌、版本号 回调
 */
class AppVersionCallback extends JsonResponseHandler<ShellGetOneAppInfoResponse> {

    /**
     * Launcher that issued the request. Its fragment supplies the toast, and its openAppDetail
     * continues the flow with the version.
     */
    final ShellFirstFragment.FavorAppDetailLauncher holder;

    AppVersionCallback(ShellFirstFragment.FavorAppDetailLauncher holder, Class clazz) {
        super(clazz);
        this.holder = holder;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String response,
            ShellGetOneAppInfoResponse data) {
        // A null body is ignored, so there is neither a toast nor navigation.
        if (data != null) {
            String version = data.getCatversion();
            if (StringUtils.isEmpty(version)) {
                holder.fragment.showShortToast(R.string.shell_AppNeverGrounding);
            } else {
                holder.openAppDetail(version);
            }
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }
}
