/*
 * Handles the favorite-app list response for ShellFavorateFragment. When the response flag is set,
 * the local appDao table is replaced with the returned entities, and the same list goes to the
 * fragment's saveFavoriteApps. A false flag only logs the server message.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import com.welmenix.bocop.base.bean.favorate.FavAppEntity;
import com.welmenix.bocop.base.bean.favorate.FavAppListResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.dratania.ofa.log.Logger;

import java.util.List;

import org.apache.http.Header;

/**
 * App列表响应处理器
 *
 */
class FavAppListHandler extends JsonResponseHandler<FavAppListResponse> {
    final ShellFavorateFragment favorateFragment;

    /**
     * 构造
     *
     * @param fragment
     * @param successBeanType
     */
    FavAppListHandler(ShellFavorateFragment fragment, Class<FavAppListResponse> successBeanType) {
        super(successBeanType);
        this.favorateFragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawResponse, FavAppListResponse response) {
        if (null != response) {
            if (response.isFlag()) {
                // Clearing before saving makes the stored rows equal the returned list rather than
                // a merge of old and new.
                favorateFragment.appDao.deleteAll();
                List<FavAppEntity> appinfoList = response.getOtherInfo();
                favorateFragment.appDao.saveAll(appinfoList);
                // Receives the same list instance that was just saved to appDao.
                favorateFragment.saveFavoriteApps(appinfoList);
            } else {
                Logger.e(response.getMsg());
            }
        }
    }

    /**
     * Error and exception callbacks are empty, so on failure the existing appDao rows stay
     * unchanged.
     */
    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponse) {

    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {

    }
}
