package com.welmenix.bocop.container.favor.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.favor.R;
import com.welmenix.bocop.container.favor.bean.FavorAppDetailResponse;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.http.Header;

/**
 * 加载数据返回类
 */
class DetailResponseCallback extends JsonResponseHandler<FavorAppDetailResponse> {

    /**
     * Package-private so DetailImageLoadListener can reach the activity through this callback.
     */
    final FavorAppDetailActivity activity;

    DetailResponseCallback(FavorAppDetailActivity activity, Class<FavorAppDetailResponse> responseClazz) {
        super(responseClazz);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawJsonResponse, FavorAppDetailResponse response) {
        final String appUrl = response.getAppurl();

        // This logo load drives the rest of the page. Its listener stores the bitmap and requests
        // the apk URL, and that response switches to the success state; with no app URL the
        // listener switches to it itself.
        ImageLoader.getInstance().loadImage(response.getLogourl(), new DetailImageLoadListener(this, appUrl));

        try {
            // A non-numeric imgcount throws, and the catch then skips setImages too. imageList
            // changes only when the count is above 0, but setImages always uses getImgList.
            if (Integer.parseInt(response.getImgcount()) > 0) {
                activity.imageList = response.getImgList();
            }
            activity.imageScrollView.setImages(activity.getImageUrls(response.getImgList()),
                R.drawable.favor_bg_detail_load_img_fail,
                R.drawable.favor_bg_detail_load_img_fail);
        } catch (Exception e) {
        }

        // 应用包名
        activity.packageName = response.getPackagename();
        activity.appName = response.getAppname();

        activity.appIcon.setDrawingCacheEnabled(true);
        activity.appIcon.setImageUrl(response.getLogourl());// 应用的图标URL
        activity.appIcon.setDrawingCacheEnabled(false);

        activity.appNameView.setText(response.getAppname());
        activity.downloadCountView.setText(response.getDownloadcount());
        activity.appSizeView.setText(response.getAppfilesize());
        activity.appDescView.setText(response.getAppbrief());
        // Runs only after the views are filled, so PageScrollState.installingItem always matches what the
        // page shows.
        activity.cacheLauncherInfo(response);
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError responseError) {
    }

    /**
     * Error handling lives here and in onExceptionFailure. Both show the fail page with its retry
     * button.
     */
    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String rawJsonData, ResponseError responseError) {
        activity.setViewState(FavorAppDetailActivity.STATE_FAIL);
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        activity.setViewState(FavorAppDetailActivity.STATE_FAIL);
    }
}
