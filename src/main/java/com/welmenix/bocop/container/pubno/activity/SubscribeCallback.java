package com.welmenix.bocop.container.pubno.activity;

import android.app.Activity;
import android.content.Intent;

import com.welmenix.bocop.base.bean.pubno.PubNoScriptionResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.db.pubno.PnoDao;

import org.apache.http.Header;

/**
 * 订阅结果：关注成功后存入本地公众号库并进入其消息列表（action "focuse_success"）；
 * 取消关注后删除本地公众号与消息。两种情况都让调用方刷新列表。
 */
class SubscribeCallback extends JsonResponseHandler<PubNoScriptionResponse> {

    private final PubNoDetailInfoActivity activity;

    SubscribeCallback(PubNoDetailInfoActivity activity, Class<PubNoScriptionResponse> type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String body, PubNoScriptionResponse data) {
        activity.info.setSubStatus(data.getSubStatus());
        activity.subscribed = "01".equals(data.getSubStatus());
        activity.setResult(Activity.RESULT_OK);
        if (activity.subscribed) {
            new PnoDao(activity).saveOrUpdate(activity.info);
            activity.refreshView();
            activity.loadDetail();
            Intent intent = new Intent(activity, PubNoMessageListActivity.class);
            intent.putExtra("PNOINFO", activity.info);
            intent.setAction("focuse_success");
            activity.startActivity(intent);
        } else {
            activity.deleteInfo(activity.info);
            activity.refreshView();
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }
}
