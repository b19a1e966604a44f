/*
 * Shows the detail of a discounted merchant tied to a bank branch. The BranchInfo from the
 * "branchInfo" extra supplies the branch number for queryFavorableShop, and
 * FavorableShopResponseHandler receives the resulting FavorableShopInfo. Pulling the scroll view
 * down hands control to PullToRefreshListener. Tapping the address row opens route search for the
 * same branch, while the phone and URL rows act only once mFavorableShopInfo has been set.
 */
package com.welmenix.bocop.container.activity.location;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.location.favorable.FavorableCriteria;
import com.welmenix.bocop.container.bean.location.favorable.FavorableShopInfo;
import com.welmenix.bocop.container.bean.location.map.BranchInfo;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.net.ResponseHandler;
import com.welmenix.bocop.container.request.RequestHelper2;
import com.welmenix.bocop.container.view.pulltorefresh.PullToRefreshScrollView;
import com.dratania.ofa.ui.BocopImageView;
import com.dratania.ofa.utils.IntentUtils;

/**<pre>
 * desc    : 优惠商家详情
 * </pre>
 */
public class FavorableShopActivity extends BaseActivity {

    TextView tvValidTime;
    TextView tvMessage;
    TextView tvDiscount;
    TextView tvConsume;
    TextView tvCharacteristic;
    TextView tvParkingSpace;
    TextView tvContent;
    BocopImageView bivIcon;
    TextView tvName;
    LinearLayout llContent;
    LinearLayout llPrompt;
    private View rlPhone;
    private View rlAddress;
    private View rlUrl;
    TextView tvPhone;
    TextView tvAddress;
    TextView tvUrl;
    PullToRefreshScrollView prScrollview;

    BranchInfo mBranchInfo;
    FavorableShopInfo mFavorableShopInfo;
    boolean isFirstLoad = true;

    private ResponseHandler<FavorableShopInfo> responseHandler = new FavorableShopResponseHandler(this, FavorableShopInfo.class);

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.activity_loc_favorable_shop);
    }

    @Override
    public void init() {
        startInject();
        getTitlebarView().setTitle(R.string.loc_fav_favorable_shop_detail);
        // The loading dialog cannot be dismissed while the merchant query runs.
        getLoadingDialog().setCancelable(false);

        // A scrolling movement method lets these long text fields scroll within their own bounds.
        tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvCharacteristic.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void getDataFromBefore() {
        mBranchInfo = (BranchInfo) getIntent().getSerializableExtra("branchInfo");
    }

    @Override
    public void setEventListener() {
        prScrollview.setOnRefreshListener(new PullToRefreshListener(this));
    }

    @Override
    public void loadData() {
        // mBranchInfo must already hold the branch from getDataFromBefore, because its branch
        // number is the only query input.
        RequestHelper2.queryFavorableShop(this, new FavorableCriteria(mBranchInfo.getBrchno()), responseHandler);
    }

    // ========================= Method =========================
    final String formatedata(String data) {
        // Inserts dashes after the fourth and sixth characters, so "abcdefgh" becomes
        // "abcd-ef-gh". A null input or one shorter than six characters throws inside the try, and
        // the empty string is returned instead.
        String valid = "";
        try {
            valid = data.substring(0, 4) + "-" + data.substring(4, 6) + "-" + data.substring(6, data.length());
        } catch (Exception e) {
        }
        return valid;
    }

    // ========================= Listener =========================
    public void rlAddressClick(View view) {
        Intent intent = new Intent(this, RouteSearchActivity.class);
        intent.putExtra("branchInfo", mBranchInfo);
        startActivity(intent);
    }

    public void rlPhoneClick(View view) {
        // The dialled number is the two phone parts joined together, with "tel:" in front.
        if (mFavorableShopInfo != null && !TextUtils.isEmpty(mFavorableShopInfo.getCusphone1() + mFavorableShopInfo.getCusphone2())) {
            IntentUtils.callPhoneDail(this, "tel:" + mFavorableShopInfo.getCusphone1() + mFavorableShopInfo.getCusphone2());
        }
    }

    public void rlUrlClick(View view) {
        if (mFavorableShopInfo != null && !TextUtils.isEmpty(mFavorableShopInfo.getCusnet())) {
            IntentUtils.openBrowser(this, "http://" + mFavorableShopInfo.getCusnet());
        }
    }

}
