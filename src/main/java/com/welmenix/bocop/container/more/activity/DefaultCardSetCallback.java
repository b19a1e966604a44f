/*
 * Handles the server reply to a set-default-card request from the default card setting screen. On
 * success it marks the card list for reload and redraws this screen's card views; on either kind
 * of failure it only writes a debug log.
 */
package com.welmenix.bocop.container.more.activity;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.bean.cardinfo.DefaultCardSetResponse;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

/**
 * 设置默认卡回调
 *
 */
class DefaultCardSetCallback extends JsonResponseHandler<DefaultCardSetResponse> {

    final MoreDefaultCardSettingActivity outerActivity;

    /**
     * @param outerActivity the outer activity
     * @param aClass        the a class
     */
    DefaultCardSetCallback(MoreDefaultCardSettingActivity outerActivity, Class<DefaultCardSetResponse> aClass) {
        super(aClass);
        this.outerActivity = outerActivity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawData,
                              DefaultCardSetResponse respObj) {
        // 设置成功
        BaseApplication.getInstance().setRefreshCardList(true);
        // The refresh flag lives on the application singleton, so other screens that show the card
        // list can reload it; only this activity's views are redrawn here.
        outerActivity.updateCardViews(2);
    }

    /**
     * Server-reported errors and transport exceptions both leave the card views and the refresh
     * flag as they were, and show the user nothing.
     */
    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        // 设置失败
        Logger.d(error.toString());
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        // 设置失败
        Logger.d(throwable.toString());
    }
}
