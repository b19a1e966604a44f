/*
 * Shows the wallet account asset overview: setLayout installs the asset layout, init binds the
 * total, asset and debt text views and gives the total a thin font, and initData sends an asset
 * query for the current customer number only when the session is logged in and real-name verified.
 * The reply goes to a WalletAssetQueryCallback built with this activity, and addAmounts sums two
 * amount strings.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.graphics.Typeface;
import android.widget.LinearLayout;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.editText.AutoScaleTextView;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.WalletApi;
import com.welmenix.bocop.container.wallet.bean.WalletAccountAssetCriteria;
import com.welmenix.bocop.container.wallet.bean.WalletAccountAssetResponse;
import com.dratania.ofa.utils.StringUtils;

import java.text.DecimalFormat;

/**
 * 平台钱包-账户总览-查询界面
 * 
 */
public class WalletAssetActivity extends BaseActivity {

	/**
	 * 资产总额显示界面
	 */
	AutoScaleTextView assetAmountText;

	/**
	 * 资产构成显示布局
	 */
	private LinearLayout assetLayout;
	/**
	 * 资产总额
	 */

	AutoScaleTextView assetsText;

	/**
	 * 周转贷款
	 */
	AutoScaleTextView debtsText;

	/**
	 * 查询回调
	 */
	private JsonResponseHandler<WalletAccountAssetResponse> assetCallback = new WalletAssetQueryCallback(this,
			WalletAccountAssetResponse.class);

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.wallet_account_asset_title);
		assetAmountText = (AutoScaleTextView) findViewById(R.id.tv_asset);
		assetLayout = (LinearLayout) findViewById(R.id.ll_asset);
		assetsText = (AutoScaleTextView) findViewById(R.id.tv_assets);
		debtsText = (AutoScaleTextView) findViewById(R.id.tv_debts);
		// createFromAsset throws if Roboto-Thin.ttf is missing from the assets folder, which would
		// make init fail; the font is applied only to the total amount view.
		Typeface mtypeface = Typeface.createFromAsset(getAssets(), "Roboto-Thin.ttf");
		assetAmountText.setTypeface(mtypeface);
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.wallet_activity_account_asset);
	}

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void initData() {
		// If either condition fails, no request is sent and the views keep whatever the layout
		// shows.
		if (SessionStore.isLoggedIn(this) && SessionStore.isRealName()) {
			loadAssets();
		}
	}

	private void loadAssets() {
		WalletAccountAssetCriteria criteria = new WalletAccountAssetCriteria();
		criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(this));
		WalletApi.queryAccountAsset(this, criteria, assetCallback);
	}

	final String addAmounts(String from, String add) {
		String result;
		// An empty or exactly "0.00" addend returns from untouched and unformatted; any other
		// addend, including "0.0", goes through parsing.
		if (StringUtils.isEmpty(add) || "0.00".equals(add)) {
			result = from;
		} else {
			double f = Double.parseDouble(from);
			double b = Double.parseDouble(add);
			// The ".00" pattern forces two decimals and needs no integer digit: "12.5" plus "0.25"
			// gives "12.75", while 0.3 plus 0.2 gives ".50". Non-numeric input makes parseDouble
			// throw NumberFormatException.
			DecimalFormat decimalFormat = new DecimalFormat(".00");
			result = decimalFormat.format(f + b);
		}
		return result;
	}

}
