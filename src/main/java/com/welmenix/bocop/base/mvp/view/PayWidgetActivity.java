/*
 * Hosts an in-app payment widget. It reads the merchant name, amount, order and caller package and
 * class from the intent extras and normalises the amount to two decimal places. That data is held
 * in one PayNavigator, which is shared with the fragments through getWidgetData. On each start, a
 * logged-in or not-logged-in fragment is placed in the bottom container depending on session
 * state. Back, the title-bar button and destroy all go through the navigator's exit routine.
 */
package com.welmenix.bocop.base.mvp.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.mvp.presenter.PayNavigator;
import com.dratania.ofa.activity.BocopActivity;
import com.dratania.ofa.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PayWidgetActivity extends BocopActivity implements View.OnClickListener,
		PayWidgetLoginFragment.PayWidgetLoginListener, PayWidgetUnionPayFragment.PayWidgetUnionPayListener,
		PresenterView {
	private LinearLayout titleBar;
	private LinearLayout payResults;
	private FrameLayout downSingleContainer;
	private ScrollView normalScroll;
	private TextView titleText;
	private Button leftButton;
	private TextView businessNameText;
	private TextView orderNumberText;
	private TextView unionPayText;
	private TextView consumeDateText;
	private TextView consumeMoneyText;
	private PayNavigator widgetData;

	@Override
	public void setLayout() {

		this.setContentView(R.layout.activity_paywidget_main);
	}

	@Override
	public void init() {
		titleBar = (LinearLayout) findViewById(R.id.ll_titlebar);
		payResults = (LinearLayout) findViewById(R.id.ll_pay_results);
		downSingleContainer = (FrameLayout) findViewById(R.id.fl_down_single);
		titleText = (TextView) findViewById(R.id.titlebar_title_text);
		leftButton = (Button) findViewById(R.id.titlebar_btn_left);
		normalScroll = (ScrollView) findViewById(R.id.sv_normal);
		unionPayText = (TextView) findViewById(R.id.tv_union_pay);
		businessNameText = (TextView) findViewById(R.id.tv_business_name);
		orderNumberText = (TextView) findViewById(R.id.tv_order_number);
		consumeDateText = (TextView) findViewById(R.id.tv_consume_date);
		consumeMoneyText = (TextView) findViewById(R.id.tv_consume_money);
		String packname = getIntent().getExtras().getString("name");
		String fromAppFee = getIntent().getExtras().getString("money");
		// The amount is padded to two fraction digits. "12.5" has a 1-digit fraction and becomes
		// "12.50", "12" becomes "12.00", and "12.345" stays unchanged.
		if (fromAppFee.contains(".")) {
			String fractionFee = fromAppFee.split("\\.")[1];
			int fractionFeeLen = fractionFee.length();

			if (fractionFeeLen < 2) {
				fromAppFee = fromAppFee + "0";
			}
		} else {
			fromAppFee = fromAppFee + ".00";
		}
		String token = getIntent().getExtras().getString("order");

		String packageName = getIntent().getExtras().getString("packname");

		String packageClassName = getIntent().getExtras().getString("classname");
		// The normalised amount is the second constructor argument, and initData and onStart later
		// read it back through getUserId.
		widgetData = new PayNavigator(packname, fromAppFee, token, packageName, packageClassName);
	}

	@Override
	public void setEventListener() {
		leftButton.setOnClickListener(this);
		unionPayText.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// The results pane starts hidden, and showPayResults reveals it when union pay is chosen.
		payResults.setVisibility(View.GONE);
		titleText.setText(R.string.pay_widget);
		businessNameText.setText(widgetData.getPackageName());
		orderNumberText.setText(widgetData.getToken());
		consumeMoneyText.setText(widgetData.getUserId());
		Date date = new Date();
		// The current time is shown using a year-month-day pattern with 24-hour time.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		consumeDateText.setText(sdf.format(date));
	}

	@Override
	protected void onStart() {
		super.onStart();
		BaseApplication.getInstance().setPayWidget(true);
		Fragment fragment = null;
		Bundle bundle = new Bundle();
		// Both fragments come from getInstance, so each start reuses the same shared fragment
		// object of the chosen type.
		if (!SessionStore.isLoggedIn(PayWidgetActivity.this)) {
			fragment = PayWidgetNeverLoginFragment.getInstance();
			showShortToast("用户未登录");
		} else {
			fragment = PayWidgetLoginFragment.getInstance();
			String packname = widgetData.getPackageName();
			// Only the logged-in fragment receives the "name" argument. Both fragments receive
			// "money".
			bundle.putString("name", packname);
		}

		String fromAppFee = widgetData.getUserId();
		bundle.putString("money", fromAppFee);
		// If the shared instance is already attached, the method returns before setArguments and
		// the replace, so the same fragment is not re-added.
		if (fragment.isAdded()) {
			return;
		}
		fragment.setArguments(bundle);
		// Any views left in the bottom container are cleared before the new fragment replaces it.
		refresh();
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_down_single, fragment).commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		widgetData.exitToHome();
		finish();
	}

	@Override
	public void onClick(View view) {
		if (view == leftButton) {
			// The navigator is used first, then its exit routine runs, and the activity is
			// finished. The back key follows the same sequence.
			widgetData.navigate(this);
			widgetData.exitToHome();
			finish();
		} else if (view == unionPayText) {
			showPayResults();
			PayWidgetUnionPayFragment fragment = PayWidgetUnionPayFragment.getInstance();
			// The union pay fragment goes into the results container that showPayResults has just
			// made visible, not into the bottom container.
			getSupportFragmentManager().beginTransaction().replace(R.id.ll_pay_results, fragment)
					.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_HOME:
			Logger.d("KEYCODE_HOME------>PayWidgetActivity");
			break;
		case KeyEvent.KEYCODE_BACK:
			widgetData.navigate(this);
			widgetData.exitToHome();
			finish();
			break;
		}
		// The event is still passed to super, including after the back-key handling has already
		// finished the activity.
		return super.onKeyDown(keyCode, event);
	}

	public void showPayResults() {
		payResults.setVisibility(View.VISIBLE);
		normalScroll.setVisibility(View.GONE);
		// Switching to results mode hides the scrolling order details and the title bar.
		titleBar.setVisibility(View.GONE);
	}

	@Override
	public void refresh() {
		// The child count is checked first, so removeAllViews is only called when the container
		// has children.
		if (downSingleContainer.getChildCount() != 0) {
			downSingleContainer.removeAllViews();
		}

	}

	public PayNavigator getWidgetData() {
		return widgetData;
	}

}
