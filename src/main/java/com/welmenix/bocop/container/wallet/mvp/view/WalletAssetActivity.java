/*
 * Shows the user's total asset, assets and debts figures, with a thin Roboto typeface on the main
 * figure, filled by AssetPresenter through the AssetView callbacks.
 */
package com.welmenix.bocop.container.wallet.mvp.view;

import android.graphics.Typeface;
import android.widget.LinearLayout;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.helper.ActivityHelper;
import com.welmenix.bocop.base.utils.AmountUtils;
import com.welmenix.bocop.base.view.editText.AutoScaleTextView;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.mvp.presenter.AssetPresenter;

public class WalletAssetActivity extends BaseActivity implements AssetView {

    private LinearLayout assetLayout;
    private AutoScaleTextView assetText;
    private AutoScaleTextView assetsText;
    private AutoScaleTextView debtsText;

    private AssetPresenter presenter;

    @Override
    public int getPermission() {
        return 3;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.wallet_activity_account_asset);
    }

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.wallet_account_asset_title);
        presenter = new AssetPresenter(this);
        assetText = (AutoScaleTextView) findViewById(R.id.tv_asset);
        assetLayout = (LinearLayout) findViewById(R.id.ll_asset);
        assetsText = (AutoScaleTextView) findViewById(R.id.tv_assets);
        debtsText = (AutoScaleTextView) findViewById(R.id.tv_debts);
        // The font is loaded from the app assets each time init runs.
        Typeface ttf = Typeface.createFromAsset(getAssets(), "Roboto-Thin.ttf");
        assetText.setTypeface(ttf);
    }

    @Override
    public void initData() {
        // The asset query is made only when the user is logged in and the session is valid;
        // otherwise the figures keep whatever the layout shows.
        if (ActivityHelper.isLoggedIn(this) && ActivityHelper.isSessionValid()) {
            presenter.queryAsset(this);
        }
    }

    @Override
    public void showAssetAndDebts(String asset, String debts) {
        assetText.setText(AmountUtils.formatAmount(asset));
        debtsText.setText(AmountUtils.formatAmount(debts));
    }

    @Override
    public void showAssetAndDebtsRaw(String asset, String debts) {
        assetText.setText(AmountUtils.formatAmount(asset));
        // Unlike showAssetAndDebts, the debts text is shown exactly as passed, without amount
        // formatting.
        debtsText.setText(debts);
    }

    @Override
    public void showAssets(String assets) {
        // Writes to assetsText but invalidates assetText, so assetText is the view that gets
        // redrawn.
        assetsText.setText(AmountUtils.formatAmount(assets));
        assetText.invalidate();
    }
}
