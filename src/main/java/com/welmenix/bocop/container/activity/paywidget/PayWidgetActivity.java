/*
 * Shows an order-confirmation screen built from the launching Intent's extras and hosts payment
 * fragments below it. initData reads the extras and pads the amount to two decimals, setData puts
 * them and the current time into the text views, and onStart swaps in a logged-in or not-logged-in
 * fragment on every start. A static instance and static layout references let setSuccessGone and
 * setInitial switch between the order view and the result container. Leaving through the back key
 * or the title-bar button first tries to open the activity named by the packname and classname
 * extras, then quits.
 */
package com.welmenix.bocop.container.activity.paywidget;

import android.content.Intent;
import android.content.pm.ActivityInfo;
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

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.manager.CardInfoManager2;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.fragment.paywidget.PayWidgetLoginFragment;
import com.welmenix.bocop.container.fragment.paywidget.PayWidgetNeverLoginFragment;
import com.welmenix.bocop.container.fragment.paywidget.PayWidgetUnionPayFragment;
import com.dratania.ofa.activity.BocopActivity;
import com.dratania.ofa.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 支付控件页面
 * 
 * */
public class PayWidgetActivity extends BocopActivity implements View.OnClickListener {

	private TextView tvBusinessName;
	private TextView tvBusinessNum;
	private TextView tvOrderNumber;
	private TextView tvConsumeDate;
	private TextView tvConsumeMoney;
	private TextView titlebarTitleText;
	private TextView tvUnionPay;
	private Button titlebarBtnLeft;
	private IApplication myApplication;
	/**
	 * Static so the static methods below can toggle these layouts without an instance.
	 */
	private static LinearLayout llTitlebar;
	private static LinearLayout llPayResults;
	private Bundle bundle;
	private static PayWidgetActivity pwa;
	public static View view;
	private static ScrollView svNormal;
	private static FrameLayout flDownSingle;
	private CardInfoManager2 manager;
	private String num = "";
	private String name = "";
	/**
	 * Placeholder that initData replaces with the normalized amount from the extras.
	 */
	private String money = "100.00";
	private String order = "";
	/**
	 * Filled from the extras in initData and used by startThreeActivity to build the explicit
	 * Intent it launches when leaving.
	 */
	public static String packname;
	public static String classname;
	

	public static PayWidgetActivity getInstance() {
		return pwa;
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.activity_paywidget_main);
		IApplication app = (IApplication) this.getApplication();//获取IApplication对象
		app.getHelper().attach(this);
	}

	@Override
	public void init() {
		startInject();
		pwa = this;
		llPayResults.setVisibility(View.GONE);
		titlebarTitleText.setText(R.string.pay_widget);
		view = llTitlebar;
		myApplication = IApplication.getInstance();
		myApplication.addActivity(this);
		Logger.d("init()------>");
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	    Logger.d("onResume()--------->PayWidgetActivity");
	}

	/**
	 * Runs from onStart, so the fragment is rebuilt whenever the screen becomes visible again, for
	 * example after the user logs in elsewhere.
	 */
	private void isLogin() {
		// 判断用户是否已经登录
		Fragment fragment;
		if (!UserIdProvider.isLoggedIn(this)) {// 未登录
			fragment = new PayWidgetNeverLoginFragment();
			showShortToast("用户未登录");
		} else {// 已登录
			fragment = new PayWidgetLoginFragment();
		}
		// Writes the normalized amount back into the extras bundle, so the fragment gets "5.50"
		// rather than the raw "5.5".
		bundle.putString("money", money);
		fragment.setArguments(bundle);
		// Clears any leftover child views in the frame before the replace transaction adds the new
		// fragment.
		removeFragment();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_down_single, fragment).commit();
	}
	
	@Override
    protected void onStart() {
        super.onStart();
        Logger.d("onStart------>PayWidgetActivity");
        isLogin();
        myApplication.setFaceIdEnabled(true);
    }

	@Override
	public void initData() {
	    Logger.d("initData------>PayWidgetActivity");
	    bundle = getIntent().getExtras();
		if (bundle == null || bundle.getString("money") == null) {
			finish();
			return;
		}
		name = bundle.getString("name");
		money = bundle.getString("money");
		// Pads to at least two decimals: "5.5" has 1 decimal, so "00".substring(1) adds "0" to
		// give "5.50"; "5" becomes "5.00"; "5.123" is kept as is.
		if(money.contains(".")){
			int decimals = money.length() - money.indexOf('.') - 1;
			if(decimals<2){
				money = money+"00".substring(decimals);
			}
		}else{
			money = money+".00";
		}
		order = bundle.getString("order");
		packname = bundle.getString("packname");
		classname = bundle.getString("classname");
		
	}

	@Override
	public void setData() {
		tvBusinessName.setText(name);
		tvOrderNumber.setText(order);
		tvConsumeMoney.setText(money);
		Date d = new Date();
		// HH gives 24-hour time in the device's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		tvConsumeDate.setText(sdf.format(d));//显示当前时间
	}

	@Override
	public void setEventListener() {
		super.setEventListener();
		titlebarBtnLeft.setOnClickListener(this);
		tvUnionPay.setOnClickListener(this);
	}

	public static void setSuccessGone() {//显示支付结果界面
		llPayResults.setVisibility(View.VISIBLE);
		svNormal.setVisibility(View.GONE);
		llTitlebar.setVisibility(View.GONE);
	}

	public static void setInitial() {//恢复初始界面
		llPayResults.setVisibility(View.GONE);
		svNormal.setVisibility(View.VISIBLE);
		llTitlebar.setVisibility(View.VISIBLE);
	}

	public static void removeFragment() {//删除fragment
		if (flDownSingle.getChildCount() != 0) {
			flDownSingle.removeAllViews();
		}
	}

	@Override
	public void onClick(View v) {
		Fragment fragment;
		switch (v.getId()) {
		case R.id.tv_union_pay:// 银联按钮点击事件
			setSuccessGone();
			// The result container that setSuccessGone just made visible receives the UnionPay
			// fragment, while the order scroll view and title bar are hidden.
			fragment = PayWidgetUnionPayFragment.getInstance();
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.ll_pay_results, fragment)
					.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
					.commit();
			break;
		case R.id.titlebar_btn_left:// 返回键点击事件
			startThreeActivity();
			quit();
			break;
		}
	}
	private void startThreeActivity(){
		Intent intent = new Intent();
		intent.setClassName(packname, classname);
		ActivityInfo info = intent.resolveActivityInfo(getPackageManager(), 0);
		// If the target resolves to a non-exported activity of this same package, nothing is
		// launched; otherwise startActivity throws ActivityNotFoundException when no activity
		// matches.
		if (info != null && getPackageName().equals(info.packageName) && !info.exported) {
			return;
		}
		startActivity(intent);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_HOME:
            Logger.d("KEYCODE_HOME------>PayWidgetActivity");
			break;
		case KeyEvent.KEYCODE_BACK:
			startThreeActivity();
			quit();
			break;
		}
		// Even after a back press has been handled, the key is still passed to the superclass.
		return super.onKeyDown(keyCode, event);
	}

	private void quit() {
		// Turns face ID off again after onStart turned it on, finishes the activity, and detaches
		// the helper that setLayout attached.
		IApplication.getInstance().setFaceIdEnabled(false);
		finish();
		IApplication app = (IApplication) this.getApplication();//获取IApplication对象
		app.getHelper().detach();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		myApplication.removeActivity(this);
		// Runs quit again on destroy, so face ID is turned off and the helper detached however the
		// activity ends.
		quit();
	}
}
