/*
 * Screen for the due-date repayment reminder, where a toggle switches the reminder on or off and a
 * spinner of one to seven days sets how early it fires. init binds the views and fills the
 * spinner. initData queries the current setting only for a logged-in, real-name user, and
 * RepayRemindQueryCallback handles the result. Toggle and row clicks go to their own listener
 * classes, and changes are saved through saveRemindSetting. These helpers share userId, isOpen,
 * isFirst, remindFlag and day with this activity.
 */
package com.welmenix.bocop.container.more.activity;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.bean.cardinfo.CreditRepay;
import com.welmenix.bocop.base.bean.user.UserInfoCriteria;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.scroll.SlideToggle;
import com.welmenix.bocop.container.more.MoreBocopApi;
import com.welmenix.bocop.container.more.R;
import com.welmenix.bocop.container.more.bean.MoreSetReayCriteria;
import com.dratania.ofa.log.Logger;

/**
 * 到期还款提醒页面
 * 
 * @名称 MoreRepayRemindActivity
 */
public class MoreRepayRemindActivity extends BaseActivity {

    /**
     * Kept as the Context so that SessionStore lookups can use it after init.
     */
    private Context context;

    // 开关
    SlideToggle slipSwitch;

    RelativeLayout repayRemindLayout;

    Spinner daySpinner;
    /**
     * Each label's position maps to a day count, and the number is taken by stripping the 天
     * suffix.
     */
    final static String[] dayOptions = { "1天", "2天", "3天", "4天", "5天", "6天", "7天" };

    private ArrayAdapter<String> dayAdapter;

    // 首次开关默认状态
    boolean isOpen;
    /**
     * Decides whether the next spinner save sends remindFlag instead of the live isOpen state; the
     * item listener clears it after its first use.
     */
    boolean isFirst;
    // 提醒天数
    String day = "7";

    /**
     * Stays empty until init reads the logged-in user, and every query and save on this screen
     * carries this id.
     */
    String userId = "";
    String remindFlag = "y"; // 开关的状态
    String defaultDay = "7"; // 默认为7天

    /**
     * @see com.welmenix.bocop.base.core.BaseActivity#getPermission()
     */
    @Override
    public int getPermission() {
        return 3;
    }

    /**
     * @see com.welmenix.bocop.base.core.BaseActivity#setLayout()
     */
    @Override
    public void setLayout() {
        setTitleContentView(R.layout.more_activity_repayment_remind);
    }

    /**
     * @see com.welmenix.bocop.base.core.BaseActivity#init()
     */
    @Override
    public void init() {
        context = this;

        slipSwitch = (SlideToggle) findViewById(R.id.slip_switch);
        daySpinner = (Spinner) findViewById(R.id.sp_day);
        repayRemindLayout = (RelativeLayout) findViewById(R.id.rl_repayment_remind);
        getTitlebarView().setTitle("到期还款提醒");
        slipSwitch.setToggleResources(R.drawable.flat_toggle_open, R.drawable.flat_toggle_close,
                R.drawable.flat_toggle_del_btn);
        userId = SessionStore.getCurrentEasyPayUserId(context);

        // The spinner shows the seven labels using the platform's plain item and dropdown layouts.
        dayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, dayOptions);
        dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        daySpinner.setAdapter(dayAdapter);
    }

    @Override
    public void initData() {
        // Both checks must pass; otherwise no query is sent and the controls keep their layout
        // defaults.
        if (SessionStore.isLoggedIn(this)) {// 判断登录
            if (SessionStore.isRealName()) {
                queryCreditPayInfo(new UserInfoCriteria(userId));
            }
        }
    }

    /**
     * 查询到期还款提醒信息
     * 
     * @方法名 queryCreditPayInfo
     */
    private void queryCreditPayInfo(UserInfoCriteria criteria) {
        // The response is parsed as CreditRepay and handed to RepayRemindQueryCallback, and the
        // two trailing flags are passed through to queryCreditPay unchanged.
        BocApiRequests.queryCreditPay(this, criteria, new RepayRemindQueryCallback(this, CreditRepay.class), true,
                true);
    }

    /**
     * 设置到期还款提醒
     */
    void saveRemindSetting(MoreSetReayCriteria criteria) {
        // The reply is parsed as ResultOnlyResponse and handled by RepayRemindSetCallback.
        MoreBocopApi.setRepayRemind(this, criteria, new RepayRemindSetCallback(this, ResultOnlyResponse.class));
    }

    /**
     * 设置事件监听
     * 
     * @方法名 setEventListener
     */
    @Override
    public void setEventListener() {
        // Toggle changes and taps on the reminder row are handled by separate listener classes,
        // each given this activity.
        slipSwitch.setOnToggleListener(new RepayRemindToggleListener(this));
        repayRemindLayout.setOnClickListener(new RepayRemindClickListener(this));
    }

    /**
     * Saves the reminder each time a day is chosen. The first save while isFirst is set sends
     * remindFlag, and every later save sends the toggle state held in isOpen.
     */
    class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {

        /**
         * 当选择其中一项时触发，获取选择项的index，value信息
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // For example, position 2 gives "3天", which becomes day "3".
            day = dayOptions[position].replaceAll("天", "");
            Logger.d("Logger", "isFirst: " + isFirst);

            Logger.d("Logger", "isOpen: " + isOpen);
            MoreSetReayCriteria criteria;
            // 首次开关默认状态
            if (isFirst) {
                // With isFirst true, remindFlag "y" and day "3", the request is (userId, "y",
                // "3").
                criteria = new MoreSetReayCriteria(userId, remindFlag, day.replaceAll("天", ""));
            } else {
                criteria = new MoreSetReayCriteria(userId, isOpen ? "y" : "n", day.replaceAll("天", ""));
            }

            Logger.d("Logger", "isFirst: " + isFirst + "  isOpenRemind: " + remindFlag);
            // Cleared before the save so that later selections follow the toggle state.
            isFirst = false;
            Logger.d("Logger", "设置isFirst false : " + isFirst);
            saveRemindSetting(criteria);
        }

        /**
         * 当未选择时触发
         */
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

    }

}
