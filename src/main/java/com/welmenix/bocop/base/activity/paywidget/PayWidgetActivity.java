/*
 * Standalone payment screen started with extras that carry name, money, order, the caller's
 * package and class, and other values the fragments read. initData reads them. onStart then picks
 * a logged-in or not-logged-in payment fragment for fl_down_single and hands it the extras with
 * money padded to two decimals. Views sit in static fields so the fragments can call
 * showPayResults, showMainView and clearSingleFrame and anchor a popup on titleBar. Back or the
 * left button relaunches the caller's activity and finishes every activity tracked by the
 * application.
 */
package com.welmenix.bocop.base.activity.paywidget;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import com.dratania.ofa.activity.BocopActivity;
import com.dratania.ofa.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 单独的支付部件
 */
public class PayWidgetActivity extends BocopActivity implements View.OnClickListener {

    /**
     * 收款方名称年月日时分秒
     */
    private TextView businessNameView, orderNumberView, consumeDateView, consumeMoneyView, unionPayView;
    /**
     * 收款方名称字符串
     */
    private String payName = "";
    private String money = "100.00";
    private String orderNo = "";

    private Bundle extras;
    private Button leftButton;
    /**
     * The caller's package and class from the extras, which launchPackageActivity uses to return
     * there. They are static, so there is one value per process.
     */
    public static String packName;
    public static String className;
    private TextView titleText;
    /**
     * The static views are assigned in setLayout. The static methods below and the fragments
     * depend on them, so none of those may run before setLayout.
     */
    public static View titleBar;
    private static ScrollView normalScrollView;
    private static LinearLayout titleBarLayout;
    private static LinearLayout payResultsLayout;

    /*处理相同fragment重复添加问题*/
    private static FrameLayout singleFrame;


    private static PayWidgetActivity instance = new PayWidgetActivity();

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_paywidget_main);
        BaseApplication.getInstance().getActivityManager().pushActivity(this);
        titleBarLayout = (LinearLayout) findViewById(R.id.ll_titlebar);
        payResultsLayout = (LinearLayout) findViewById(R.id.ll_pay_results);
        singleFrame = (FrameLayout) findViewById(R.id.fl_down_single);

        // titlebar侧标题文字
        titleText = (TextView) findViewById(R.id.titlebar_title_text);
        // 左按钮——返回
        leftButton = (Button) findViewById(R.id.titlebar_btn_left);
        // The UI data
        normalScrollView = (ScrollView) findViewById(R.id.sv_normal);
        unionPayView = (TextView) findViewById(R.id.tv_union_pay);
        businessNameView = (TextView) findViewById(R.id.tv_business_name);
        orderNumberView = (TextView) findViewById(R.id.tv_order_number);
        consumeDateView = (TextView) findViewById(R.id.tv_consume_date);
        consumeMoneyView = (TextView) findViewById(R.id.tv_consume_money);
    }


    @Override
    public void init() {
        payResultsLayout.setVisibility(View.GONE);
        titleText.setText(R.string.pay_widget);
        // Published statically so PayWidgetLoginFragment can anchor its card popup under the title
        // bar.
        titleBar = titleBarLayout;
        Logger.d("init()------>");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d("onResume()--------->PayWidgetActivity");
    }




    private void loadPayFragment() {
        Fragment fragment;
        // Login state is checked on every onStart, so coming back to the screen after logging in
        // or out shows the matching fragment.
        if (!SessionStore.isLoggedIn(PayWidgetActivity.this)) {
            // 未登录，
            fragment = new PayWidgetNeverLoginFragment();
            showShortToast("用户未登录");
        } else {
            fragment = new PayWidgetLoginFragment();
        }
        // 将支付金额传递过去
        extras.putString("money", money);
        fragment.setArguments(extras);
        clearSingleFrame();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fl_down_single, fragment).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.d("onStart------>PayWidgetActivity");
        loadPayFragment();
        BaseApplication.getInstance().setPayWidget(true);
    }


    @Override
    public void initData() {
        Logger.d("initData------>PayWidgetActivity");
        extras = getIntent().getExtras();
        // Without extras or a money value the screen closes at once; the other extras may be null.
        if (extras == null || extras.getString("money") == null) {
            finish();
            return;
        }
        payName = extras.getString("name");
        money = extras.getString("money");
        // Pads money to at least two decimals by counting the digits after the point. "12.5" has
        // one, so "00".substring(1) adds "0" and gives "12.50". "12." gains "00". "12" gains
        // ".00". "12.345" is left unchanged.
        if (money.contains(".")) {
            int decimals = money.length() - money.indexOf('.') - 1;
            if (decimals < 2) {
                money = money + "00".substring(decimals);
            }
        } else {
            money = money + ".00";
        }
        orderNo = extras.getString("order");
        packName = extras.getString("packname");
        className = extras.getString("classname");
    }

    @Override
    public void setData() {
        businessNameView.setText(payName);
        orderNumberView.setText(orderNo);
        consumeMoneyView.setText(money);
        Date date = new Date();// 取时间 java.util.*;
        // The consume time shown is the device time when setData runs, not a value from the
        // extras.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        consumeDateView.setText(sdf.format(date));
    }

    @Override
    public void setEventListener() {
        super.setEventListener();
        leftButton.setOnClickListener(this);
        unionPayView.setOnClickListener(this);
    }

    /**
     * Hides the form and title bar and shows the container that fragments replace into as
     * ll_pay_results; showMainView reverses this.
     */
    public static void showPayResults() {
        payResultsLayout.setVisibility(View.VISIBLE);
        normalScrollView.setVisibility(View.GONE);
        titleBarLayout.setVisibility(View.GONE);
    }

    public static void showMainView() {
        payResultsLayout.setVisibility(View.GONE);
        normalScrollView.setVisibility(View.VISIBLE);
        titleBarLayout.setVisibility(View.VISIBLE);
    }

    public static void clearSingleFrame() {
        if (singleFrame.getChildCount() != 0) {
            singleFrame.removeAllViews();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == leftButton) {
            // Returns to the caller's component first, then closes this activity and all tracked
            // activities.
            launchPackageActivity();
            finishPayWidget();
        } else if (v == unionPayView) {
            showPayResults();
            Fragment fragment = PayWidgetUnionPayFragment.getInstance();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.ll_pay_results, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
        }
    }

    private void launchPackageActivity() {
        ComponentName componentName;
        Intent intent = new Intent();
        // Explicit intent built from the package and class passed in the extras.
        componentName = new ComponentName(packName, className);
        intent.setComponent(componentName);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back hands control to the caller and finishes, yet the result of super.onKeyDown is
            // still returned. The Home key only logs.
            case KeyEvent.KEYCODE_BACK:
                launchPackageActivity();
                finishPayWidget();
                break;
            case KeyEvent.KEYCODE_HOME:
                Logger.d("KEYCODE_HOME------>PayWidgetActivity");
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void finishPayWidget() {
        // Clears the application's pay-widget flag that onStart set, finishes this activity and
        // asks the activity manager to finish all tracked activities. onDestroy also calls it, so
        // the flag is cleared however the screen ends.
        BaseApplication.getInstance().setPayWidget(false);
        finish();
        BaseApplication.getInstance().getActivityManager().finishAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finishPayWidget();
    }

}
