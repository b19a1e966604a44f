/*
 * Shows the user's asset summary. init binds the three amount views and gives the large net-asset
 * view a thin font loaded from the app assets. initData requests the figures through
 * BalanceService, but only when the user is logged in and the user id is ready. mAssetHandler
 * fills the views when the response arrives. The net amount is first shown large and split over
 * two lines with a bar before the second part, then switched to normal size without the bar when
 * the formatted amount is long.
 */
package com.welmenix.bocop.container.activity.account;

import android.graphics.Typeface;
import android.widget.LinearLayout;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.acc.AccountAssetCriteria;
import com.welmenix.bocop.container.bean.acc.AccountAssetResponse;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.http.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.service.account.BalanceService;
import com.welmenix.bocop.container.utils.StringUtils;
import com.welmenix.bocop.container.view.AutoScaleTextView;

import java.text.DecimalFormat;

/**
 * Description: 资产管理 <br/>
 */
public class AssetActivity extends BaseActivity {
    AutoScaleTextView mAsset;
    private LinearLayout llAsset;
    AutoScaleTextView tvAssets;
    AutoScaleTextView tvDebts;

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.account_asset_title);
        mAsset = (AutoScaleTextView) findViewById(R.id.tv_asset);
        llAsset= (LinearLayout) findViewById(R.id.ll_asset);
        tvAssets = (AutoScaleTextView) findViewById(R.id.tv_assets);
        tvDebts = (AutoScaleTextView) findViewById(R.id.tv_debts);
        
        // The font is read from assets each time init runs and is applied only to the net-asset
        // view.
        Typeface font = Typeface.createFromAsset(getAssets(), "Roboto-Thin.ttf"); //字体
        mAsset.setTypeface(font);
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.activity_account_asset);
    }

    private ResponseHandler<AccountAssetResponse> mAssetHandler = new ResponseHandler<AccountAssetResponse>(this, AccountAssetResponse.class) {
        @Override
        public void onSuccess(AccountAssetResponse ret) {
            String netAssets = StringUtils.formartMoney1(ret.getNetassets());
            String[] partString = StringUtils.getMoneyTwoPart(netAssets);
            if (partString != null) {
                String vertBar = "|";
                mAsset.setText(partString[0] + "\n" + vertBar + partString[1]
                        , AutoScaleTextView.TEXT_LARGE);
            }
            tvAssets.setText(StringUtils.formartMoney1(ret.getTotal()));
            tvDebts.setText(StringUtils.formartMoney1(ret.getAueamt()));
            // A string containing a minus sign gets a 15-character budget instead of 12, so the
            // sign alone does not push it into the smaller style; a 13-character amount switches
            // to TEXT_NORMAL when positive but stays large when negative.
            int length = netAssets.contains("-") ? 15 : 12;
            if (partString != null && netAssets.length() > length) {
                mAsset.setText(partString[0] + "\n" + partString[1]
                        , AutoScaleTextView.TEXT_NORMAL);
            }
        }
    };

    @Override
    public int getPermission() {
        return 3;
    }

    @Override
    public void initData() {
        // When either check fails, no request is sent and the views keep whatever the layout
        // shows.
        if (UserIdProvider.isLoggedIn(this) && UserIdProvider.isReady()) queryAsset();
    }

    private void queryAsset() {
        AccountAssetCriteria criteria = new AccountAssetCriteria();
        criteria.setUserid(UserIdProvider.getUserId(this));
        BalanceService.query(AssetActivity.this, criteria, mAssetHandler);
    }

    final String netAssetsValue(String total, String debt){
    	String valueStr = total;
    	// Only a non-empty debt other than "0.00" triggers parsing; otherwise total is returned as
    	// given. Both strings must then parse as doubles and are added, not subtracted. With ".00"
    	// formatting, "100.5" and "-20" give "80.50", and a sum of 0.5 gives ".50" with no leading
    	// zero.
    	if(StringUtils.isNotEmpty(debt) && !"0.00".equals(debt)){
    		double a = Double.parseDouble(total);
    		double b = Double.parseDouble(debt);
    		double r = a+b;
    		DecimalFormat df = new DecimalFormat(".00");
    		valueStr = df.format(r);
    	}
    	return valueStr;
    }
}
