/*
 * Shows the discount-shop details for the branch passed in the "branchInfo" intent extra. loadData
 * sends a LocFavorableCriteria built from the branch number to LocApi.queryFavorable, and
 * FavorableShopInfoCallback, created with this activity, handles the reply. The pull-to-refresh
 * listener is also given this activity. The package-private views and shopInfo field are reachable
 * from those same-package classes. The address, phone and website rows are handled by public
 * methods taking a View, the signature Android needs for handlers named in a layout's onClick
 * attribute.
 */
package com.welmenix.bocop.container.loc.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.baidu.bean.BranchInfo;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshScrollView;
import com.welmenix.bocop.container.loc.LocApi;
import com.welmenix.bocop.container.loc.R;
import com.welmenix.bocop.container.loc.bean.favorable.LocFavorableCriteria;
import com.welmenix.bocop.container.loc.bean.favorable.LocFavorableShopInfo;
import com.dratania.ofa.ui.BocopImageView;
import com.dratania.ofa.utils.IntentUtils;

public class LocFavorableShopActivity extends BaseActivity {

	PullToRefreshScrollView scrollView;
	BocopImageView shopIcon;
	
	TextView nameView;
	TextView consumeView;
	TextView parkingView;
	TextView discountView;
	TextView addressView;
	TextView phoneView;
	TextView urlView;
	TextView validTimeView;
	
	//精彩活动
	TextView messageView;
	TextView contentView;
	
	//特色店铺
	TextView characteristicView;
	
	/**
	 * Nothing in this class assigns it; rlPhoneClick and rlUrlClick check for null, so a click
	 * before data arrives does nothing.
	 */
	LocFavorableShopInfo shopInfo;
	BranchInfo branchInfo;
	LinearLayout promptLayout;
	LinearLayout contentLayout;
	boolean initialLoad = true;
	
	@Override
	public int getPermission() {
		return 0;
	}
	
	@Override
	public void setLayout() {
		setTitleContentView(R.layout.loc_activity_favorable_shop);
	}

	@Override
	public void init() {
		scrollView = (PullToRefreshScrollView) findViewById(R.id.pr_scrollview);
		shopIcon = (BocopImageView) findViewById(R.id.loc_biv_icon);
		
		nameView = (TextView) findViewById(R.id.loc_tv_name);
		consumeView = (TextView) findViewById(R.id.loc_tv_consume);
		messageView = (TextView) findViewById(R.id.loc_tv_message);
		parkingView = (TextView) findViewById(R.id.loc_tv_parking_space);
		discountView = (TextView) findViewById(R.id.loc_tv_discount);
		addressView = (TextView) findViewById(R.id.loc_tv_address);
		phoneView = (TextView) findViewById(R.id.loc_tv_phone);
		urlView = (TextView) findViewById(R.id.loc_tv_url);
		validTimeView = (TextView) findViewById(R.id.loc_tv_valid_time);
		contentView = (TextView) findViewById(R.id.loc_tv_content);
		characteristicView = (TextView) findViewById(R.id.loc_tv_characteristic);
		
		promptLayout = (LinearLayout) findViewById(R.id.loc_llt_prompt);
		contentLayout = (LinearLayout) findViewById(R.id.loc_llt_content);
		
		getTitlebarView().setTitle(R.string.loc_fav_favorable_shop_detail);
		// Not cancelable, so the back key cannot close the loading dialog while the shop query
		// runs.
		getLoadingDialog().setCancelable(false);
		
		// Lets these three text views scroll their own content when it is longer than their
		// height.
		messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
		contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
		characteristicView.setMovementMethod(ScrollingMovementMethod.getInstance());
	}

	@Override
	public void getDataFromBefore() {
		Intent intent = getIntent();
		branchInfo = (BranchInfo) intent.getSerializableExtra("branchInfo");
	}

	@Override
	public void setEventListener() {
		scrollView.setOnRefreshListener(new FavorableShopPullRefreshListener(this));
	}
	
	@Override
	public void loadData() {
		// branchInfo must already be set by getDataFromBefore, because its branch number keys the
		// query.
		LocFavorableCriteria criteria = new LocFavorableCriteria(branchInfo.getBrchno());
		LocApi.queryFavorable(this, criteria, shopInfoCallback);
	}
	
	private JsonResponseHandler<LocFavorableShopInfo> shopInfoCallback = new FavorableShopInfoCallback(
			this, LocFavorableShopInfo.class);
	
	/**
	 * Inserts dashes after the fourth and sixth characters, e.g. "12345678" becomes "1234-56-78";
	 * a null string or one under six characters throws inside the try and yields the empty string.
	 */
	final String formatDate(String date) {
		String result = "";
		try {
			result = date.substring(0, 4) + "-" + date.substring(4, 6)
			+ "-" + date.substring(6, date.length());
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * Opens route search for this branch, passing the same "branchInfo" extra on.
	 */
	public void rlAddressClick(View view) {
		Intent intent = new Intent(this, LocRouteSearchActivity.class);
		intent.putExtra("branchInfo", branchInfo);
		startActivity(intent);
	}
	
	public void rlPhoneClick(View view) {
		// The two phone parts are joined and dialled as one tel: number only when shop data has
		// arrived and the joined text is non-empty.
		if (null != shopInfo
				&& !TextUtils.isEmpty(shopInfo.getCusphone1() + shopInfo.getCusphone2())) {
			IntentUtils.callPhoneDail(this, "tel:" + shopInfo.getCusphone1()
					+ shopInfo.getCusphone2());
		}
	}
	
	public void rlUrlClick(View view) {
		// An http scheme is prepended to the stored address before the browser opens it, so the
		// value is expected without one.
		if (null != shopInfo && !TextUtils.isEmpty(shopInfo.getCusnet())) {
			IntentUtils.openBrowser(this, "http://" + shopInfo.getCusnet());
		}
	}
	
}
