/*
 * Fills LocFavorableShopActivity's shop detail screen from the shop-info reply. When phone1,
 * phone2 and address are all blank, it hides the content and shows a prompt layout stretched to
 * the screen. Otherwise it keeps the reply in activity.shopInfo and sets each text view, with a
 * "no data" string for blank optional fields. Error callbacks do nothing. onFinish always ends the
 * pull-to-refresh animation and clears initialLoad.
 */
package com.welmenix.bocop.container.loc.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.loc.LocUrls;
import com.welmenix.bocop.container.loc.R;
import com.welmenix.bocop.container.loc.bean.favorable.LocFavorableShopInfo;
import com.welmenix.bocop.container.loc.util.DateFormatter;
import com.dratania.ofa.utils.UnitUtils;

import org.apache.http.Header;

class FavorableShopInfoCallback extends JsonResponseHandler<LocFavorableShopInfo> {


    final LocFavorableShopActivity activity;

    FavorableShopInfoCallback(LocFavorableShopActivity activity, Class<LocFavorableShopInfo> type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawResponse, LocFavorableShopInfo response) {

        String phone1 = response.getCusphone1();
        String phone2 = response.getCusphone2();
        String address = response.getAddress();
        // Only when all three contact fields are blank is the whole shop treated as having no
        // data. One non-blank field is enough to show the content.
        if (TextHelper.isBlank(phone1) && TextHelper.isBlank(phone2) && TextHelper.isBlank(address)) {
            activity.contentLayout.setVisibility(View.GONE);
            activity.promptLayout.setVisibility(View.VISIBLE);
            // The prompt is the full screen width. Its height is the screen height minus 50dp
            // minus the status bar. For example, 1920 px minus 150 px minus 75 px gives 1695 px.
            activity.promptLayout.setLayoutParams(new LinearLayout.LayoutParams(BaseApplication.currWidth, BaseApplication.currHight - UnitUtils.dip2px(50f) - DateFormatter.getStatusBarHeight(activity)));
        } else {
            activity.contentLayout.setVisibility(View.VISIBLE);
            activity.promptLayout.setVisibility(View.GONE);
            // shopInfo is replaced only here, so an empty reply keeps whatever was shown before.
            activity.shopInfo = response;
            String beginTime = activity.shopInfo.getCusstart_date();
            String endTime = activity.shopInfo.getCusend_date();
            // Only the exact value "1" gives "有". Any other value, including null, gives "无".
            String isFree = "1".equals(activity.shopInfo.getIsfree_park()) ? "有" : "无";
            activity.nameView.setText(activity.shopInfo.getName());
            activity.consumeView.setText(activity.getResources().getString(R.string.loc_fav_per_capita) + "￥" +
                    activity.shopInfo.getAvgexpen());
            activity.parkingView.setText(activity.getResources().getString(R.string.loc_parking_space) + isFree);
            // A bare ":" is treated like a blank card value and shows "no data".
            if (":".equals(activity.shopInfo.getAccpcard()) || TextHelper.isBlank(activity.shopInfo.getAccpcard())) {
                activity.discountView.setText(activity.getString(R.string.loc_discount) + activity.getString(R.string.loc_no_data));
            } else {
                activity.discountView.setText(activity.getString(R.string.loc_discount) + activity.shopInfo.getAccpcard());
            }
            // formatDate is applied to the start and end dates, which are joined by " 至 ".
            activity.validTimeView.setText(activity.formatDate(beginTime) + " 至 " + activity.formatDate(endTime));
            // setSelected is called on the address view before its text is set.
            activity.addressView.setSelected(true);
            activity.addressView.setText(activity.shopInfo.getAddress());
            // The two phone fields are joined with "-", so "010" and "1234" show as "010-1234".
            activity.phoneView.setText(activity.shopInfo.getCusphone1() + "-" + activity.shopInfo.getCusphone2());
            if (TextHelper.isBlank(activity.shopInfo.getCusnet())) {
                activity.urlView.setText(activity.getString(R.string.loc_no_data));
            } else {
                activity.urlView.setText(activity.shopInfo.getCusnet());
            }
            // The image name comes from activity.branchInfo's brchno rather than from the reply,
            // so branchInfo must already be set when this runs.
            activity.shopIcon.setImageUrl(LocUrls.bcspBaseUrl + activity.branchInfo.getBrchno() + ".jpg");
            if (TextHelper.isBlank(activity.shopInfo.getCustintro())) {
                activity.messageView.setText(activity.getString(R.string.loc_no_data));
            } else {
                activity.messageView.setText(activity.shopInfo.getCustintro());
            }

            if (TextHelper.isBlank(activity.shopInfo.getCutcontent())) {
                activity.contentView.setText(activity.getString(R.string.loc_no_data));
            } else {
                activity.contentView.setText(activity.shopInfo.getCutcontent());
            }

            if (TextHelper.isBlank(activity.shopInfo.getCusfeature())) {
                activity.characteristicView.setText(activity.getString(R.string.loc_no_data));
            } else {
                activity.characteristicView.setText(activity.shopInfo.getCusfeature());
            }
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {

    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {

    }

    @Override
    public void onFinish() {
        // Clearing initialLoad here marks the first load as done whatever the outcome was.
        activity.scrollView.onRefreshComplete();
        activity.initialLoad = false;
    }
}
