/*
 * Drives a VIP appointment form: it takes customer details from the launching intent, requests the
 * branch's bookable slots and the server date, and lets the user pick an affair, date, time and
 * reminder before sending and checking an SMS code. Only slots returned by the branch query are
 * offered for a picked date, and a slot whose `getButOrderPle()` is "00000" brings up a tip
 * dialog. Network calls go out through `LocApi` with callback objects bound to this activity. A
 * weak-referenced handler runs the 60-second resend countdown on the send button. When either the
 * result page or the main page returns `RESULT_OK`, this screen also returns `RESULT_OK` and
 * closes.
 */
package com.welmenix.bocop.container.loc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.bean.SysDateResponse;
import com.welmenix.bocop.base.bean.choose.ChoosePopBean;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.view.dialog.ChoosePopup;
import com.welmenix.bocop.base.widget.PhoneNumberUtils;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.loc.LocApi;
import com.welmenix.bocop.container.loc.R;
import com.welmenix.bocop.container.loc.bean.LocGetMsgCriteria;
import com.welmenix.bocop.container.loc.bean.LocValidateMsgCriteria;
import com.welmenix.bocop.container.loc.bean.queue.LocOrderBusinessCriteria;
import com.welmenix.bocop.container.loc.bean.queue.LocOrderBusinessResponse;
import com.welmenix.bocop.container.loc.bean.queue.LocQueryBranchOrderNumCriteria;
import com.welmenix.bocop.container.loc.bean.queue.LocQueryBranchOrderNumResponse;
import com.welmenix.bocop.container.loc.bean.queue.LocRerserveInformation;
import com.welmenix.bocop.container.loc.util.DateFormatter;
import com.welmenix.bocop.container.loc.view.MultiChoiceDialog;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.PhoneUtils;
import com.dratania.ofa.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Registered as the text watcher and click listener for its own form fields, so the watcher
 * callbacks re-check the whole form on any single change.
 */
public class LocReserveVipActivity extends BaseActivity implements TextWatcher,
        View.OnClickListener {

    /**
     * SMS code input; at least 6 characters are needed before the text watcher enables
     * `nextButton`.
     */
    private EditText messageEdit;
    private Button nextButton;

    /** 办理事项 */
    private TextView affairView;
    /** 手机号码 */
    TextView phoneEdit;
    /** 预约日期 */
    private TextView dateView;
    /** 预约时间 */
    private TextView timeView;
    /** 提前提醒 */
    private TextView alarmView;
    /** 发送短信按钮 */
    Button sendMessageButton;
    /** 短信验证码 */
    TextView sendCodeView;

    /** 机构编号 */
    private String orgNo;
    /** 证件类型 */
    private String cardType;
    /** 证件号码 */
    private String cardNo;
    /** 客户号 */
    private String cusNumber;
    /** 客户姓名 */
    private String cusName;
    /** 性别 */
    private String sex;
    /** 客户级别 */
    private String custLevel;

    /** 可预约的时间 */
    private List<String> availableTimes;
    /** 系统时间 */
    String currentDateTime;

    /**
     * Created in `init()` from `Calendar.getInstance()`, so it holds the device's local time,
     * unlike `currentDateTime`.
     */
    Calendar calendar;

    /** true 首次进入页面，false 非首次进入页面 */
    boolean firstEntry = true;

    /** 确认信息的对话框 */
    MultiChoiceDialog confirmDialog = null;
    /** 温馨提示的对话框 */
    MultiChoiceDialog tipDialog = null;
    /** 机构预约信息 */
    LocQueryBranchOrderNumResponse branchOrderInfo;

    /** 短信重发倒计时中的剩余的秒数 */
    private int countdownSeconds = 60;

    /**
     * Affair choices from the intent, each entry shaped "name,id" and split by
     * `buildChoicesFromArray`; null means no affair can be chosen.
     */
    private String[] busArray;

    /** 倒计时Handler */
    private CountdownHandler handler;

    /** 日期选择对话框 */
    ChoosePopup datePicker;
    /** 事项类型Popup */
    private ChoosePopup affairPicker;
    /** 提前提醒Popup */
    private ChoosePopup alarmPicker;
    /** 预约时间Popup */
    private ChoosePopup timePicker;
    /** 预约日期 */
    String orderDate;
    /** 预约时间 */
    String orderTime;
    /** 订单号 */
    String orderNo;

    /** 添加预约请求 */
    private JsonResponseHandler<LocOrderBusinessResponse> orderCallback = new OrderBusinessCallback(this,
            LocOrderBusinessResponse.class);
    /** 机构预约请求 */
    private JsonResponseHandler<LocQueryBranchOrderNumResponse> branchCallback = new BranchOrderNumCallback(this,
            LocQueryBranchOrderNumResponse.class);
    /** 获取验证码请求 */
    private JsonResponseHandler<ResultOnlyResponse> smsCallback = new VipSmsSendCallback(this,
            ResultOnlyResponse.class);
    /** 验证验证码是否正确请求 */
    private JsonResponseHandler<ResultOnlyResponse> validateCallback = new VipVerifyCallback(this,
            ResultOnlyResponse.class);
    /** 系统日期请求 */
    private JsonResponseHandler<SysDateResponse> sysDateCallback = new VipSysDateCallback(this,
            SysDateResponse.class);

    /**
     * Branch name from the intent, shown in the confirm dialog and passed on to the result and
     * main pages.
     */
    private String branchName;

    /**
     * Inflated once in `init()` and reused by the single `confirmDialog`, so its text views must
     * be refreshed before each showing.
     */
    private View confirmDialogView;
    private View chooseDialogView;
    TextView confirmPhoneView;
    private TextView confirmBranchView;
    private TextView confirmAffairView;
    private TextView confirmDateView;
    private TextView confirmNameView;
    private TextView confirmTimeView;

    /** 办理事项 */
    private String orderBusType;
    /** 提前提醒 */
    private String orderRemTime;
    List<String> timeSlots;
    /**
     * Passed unchanged as the query days of the branch slot request.
     */
    String bookDays;
    /** 预约结果页请求码 */
    private int resultRequestCode = 12;
    /** 预约主页请求码 */
    private int mainRequestCode = 11;

    /**
     * Pre-filled mobile number from `vipInfo`, copied into `phoneEdit` during `init()`.
     */
    private String phone;

    /**
     * 启动短信倒计时
     */
    private void startSendSms() {
        // Disabling the button both stops a second request and marks the countdown as running,
        // which `openMainPage` checks.
        sendMessageButton.setEnabled(false);
        // Any positive `what` starts the ticking loop in `CountdownHandler`; later ticks use
        // `what` 1.
        handler.sendEmptyMessage(20);
        requestSmsCode();
    }

    /**
     * Drops pending ticks (`what` 1) and posts `what` -1, which re-enables the button and resets
     * the counter to 60.
     */
    final void stopCountdown() {
        handler.removeMessages(1);
        handler.sendEmptyMessage(-1);
    }

    @Override
    public void getDataFromBefore() {
        // The "vipInfo" extra is required: without it the getters below throw a
        // NullPointerException.
        LocOrderBusinessCriteria vipInfo = (LocOrderBusinessCriteria) getIntent()
                .getSerializableExtra("vipInfo");
        orgNo = vipInfo.getOrgNo();
        cardType = vipInfo.getCardType();
        cardNo = vipInfo.getCardNo();
        cusNumber = vipInfo.getCusNumber();
        cusName = vipInfo.getCusName();
        sex = vipInfo.getSex();
        custLevel = vipInfo.getCustLevel();
        phone = vipInfo.getOrderMobile();

        branchName = getIntent().getStringExtra("branchName");
        bookDays = getIntent().getStringExtra("bookDays");
        busArray = getIntent().getStringArrayExtra("busArray");
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.loc_activity_reserve_vip);
    }

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.loc_reserve_infomation_title);

        affairView = (TextView) findViewById(R.id.loc_tv_reserve_information_vip_affair);
        phoneEdit = (EditText) findViewById(R.id.loc_et_reserve_information_vip_phone);
        dateView = (TextView) findViewById(R.id.loc_tv_reserve_information_vip_date);
        timeView = (TextView) findViewById(R.id.loc_tv_reserve_information_vip_time);
        alarmView = (TextView) findViewById(R.id.loc_tv_reserve_information_vip_alarm);

        messageEdit = (EditText) findViewById(R.id.loc_et_reserve_vip_information_massage);

        nextButton = (Button) findViewById(R.id.loc_btn_vip_reserve_next_step);
        sendMessageButton = (Button) findViewById(R.id.loc_btn_reserve_vip_send_message);

        sendCodeView = (TextView) findViewById(R.id.loc_tv_vip_send_message_code);

        // Relies on `phone` having been set by `getDataFromBefore` before `init()` runs.
        phoneEdit.setText(phone);

        confirmDialogView = View.inflate(this,
                R.layout.loc_dialog_reserve_confirm_vip, null);
        chooseDialogView = View.inflate(this,
                R.layout.loc_dialog_reserve_choose_vip, null);

        handler = new CountdownHandler(this);

        // Starts disabled; only the text watcher callbacks turn it on.
        nextButton.setEnabled(false);

        availableTimes = new ArrayList<String>();

        calendar = Calendar.getInstance();

        timeSlots = new ArrayList<String>();

        confirmPhoneView = (TextView) confirmDialogView
                .findViewById(R.id.loc_tv_reserve_confirm_phone_vip);
        confirmBranchView = (TextView) confirmDialogView
                .findViewById(R.id.loc_tv_reserve_confirm_branch_vip);
        confirmAffairView = (TextView) confirmDialogView
                .findViewById(R.id.loc_tv_reserve_confirm_affair_vip);
        confirmDateView = (TextView) confirmDialogView
                .findViewById(R.id.loc_tv_reserve_confirm_date_vip);
        confirmNameView = (TextView) confirmDialogView
                .findViewById(R.id.loc_tv_reserve_confirm_name_vip);
        confirmTimeView = (TextView) confirmDialogView
                .findViewById(R.id.loc_tv_reserve_confirm_time_vip);

        // The branch and name never change on this screen, so they are set once; affair, date and
        // time are copied in `onClick` instead.
        confirmBranchView.setText(branchName);
        confirmNameView.setText(cusName);

        // 办理事项选择框
        if (busArray != null) {
            // With no `busArray` the picker is built from the alarm list, but `onClick` never
            // shows it in that case.
            affairPicker = new ChoosePopup(this,
                    buildChoicesFromArray(busArray));
        } else {
            affairPicker = new ChoosePopup(this, buildAlarmChoices());
        }

        affairPicker.setTitle(getResources().getString(
                R.string.loc_reserve_information_choose_affair_hint));
        affairPicker.setItemSelectListener(new AffairPickListener());

        // 提前提醒选择框
        alarmPicker = new ChoosePopup(this, buildAlarmChoices());
        alarmPicker.setTitle(getResources().getString(
                R.string.loc_reserve_information_choose_alarm_hint));
        alarmPicker.setItemSelectListener(new AlarmPickListener());

        // Built empty because no date is chosen yet; `DatePickListener` replaces its items after
        // each date pick.
        timePicker = new ChoosePopup(this, buildChoicesWithTimes(availableTimes));
        timePicker.setTitle(getResources().getString(
                R.string.loc_reserve_information_choose_time_hint));
        timePicker.setItemSelectListener(new TimePickListener());

        // 发送机构预约请求
        queryBranchOrders();
        // 发送系统时间请求
        querySysDate();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // `stopCountdown` posts a reset message, and the line after removes it along with any
        // pending tick, so the handler touches no views after destroy.
        stopCountdown();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setEventListener() {
        affairView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        alarmView.setOnClickListener(this);
        sendMessageButton.setOnClickListener(this);
        dateView.setOnClickListener(this);
        timeView.setOnClickListener(this);

        affairView.addTextChangedListener(this);
        dateView.addTextChangedListener(this);
        timeView.addTextChangedListener(this);
        alarmView.addTextChangedListener(this);
        messageEdit.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        // The next step copies the chosen values into the reused confirm dialog view and then asks
        // the server to check the SMS code.
        if (v.getId() == R.id.loc_btn_vip_reserve_next_step) {
            // 下一步
            if (validateInput()) {

                confirmAffairView.setText(StringUtils.removeSpace(affairView
                        .getText().toString()));
                confirmDateView.setText(dateView.getText().toString());
                confirmTimeView.setText(timeView.getText().toString());

                // 验证短信验证码
                validateSmsCode();

            }
        } else if (v.getId() == R.id.loc_tv_reserve_information_vip_affair) {
            // 办理事项
            PhoneUtils.hideSoftInputMode(this, affairView);
            // The popup is shown only when affair choices came from the intent; otherwise a
            // warning toast is shown.
            if (!affairPicker.isShowing() && busArray != null) {
                affairPicker.show();
            } else if (busArray == null) {
                showShortToast(R.string.loc_reserve_information_affair_warn);
            }
        } else if (v.getId() == R.id.loc_tv_reserve_information_vip_alarm) {
            // 提前提醒
            PhoneUtils.hideSoftInputMode(this, alarmView);
            if (!alarmPicker.isShowing()) {
                alarmPicker.show();
            }
        } else if (v.getId() == R.id.loc_tv_reserve_information_vip_date) {
            // 预约日期
            PhoneUtils.hideSoftInputMode(this, dateView);
            // When `datePicker` is still null, `isShowing()` throws, and the catch shows the date
            // warning toast instead.
            try {
                if (!datePicker.isShowing() && datePicker != null) {
                    datePicker.show();
                }
            } catch (Exception e) {
                showShortToast(R.string.loc_reserve_information_date_warn);
            }
        } else if (v.getId() == R.id.loc_tv_reserve_information_vip_time) {
            // 预约时间
            PhoneUtils.hideSoftInputMode(this, timeView);
            // Requires a picked date. With no times left for that date (for example, every slot
            // today has passed), the time warning toast is shown.
            if (timePicker != null && orderDate != null) {
                if (availableTimes != null
                        && (availableTimes == null || availableTimes.size() != 0)) {
                    if (!timePicker.isShowing() && orderDate != null) {
                        timePicker.show();
                    }
                } else {
                    showShortToast(getResources().getString(
                            R.string.loc_reserve_information_time_warn));
                }
            } else {
                showShortToast(getResources().getString(
                        R.string.loc_please_select_date));
            }
        } else if (v.getId() == R.id.loc_btn_reserve_vip_send_message) {
            // The whole form must pass, affair, date, time and alarm included, before an SMS code
            // can be requested.
            if (validateInput()) {
                startSendSms();
            }
        }
    }

    private boolean validateInput() {
        boolean valid = false;
        // Checks stop at the first failure and show one toast for it. The phone must be non-blank,
        // exactly 11 characters and pass PhoneNumberUtils.isValidPhone(). After that affair, date,
        // time and alarm must each be non-empty.
        if (TextHelper.isBlank(phoneEdit.getText().toString())) {
            showShortToast(getResources().getString(R.string.loc_please_input_phone));
        } else if (phoneEdit.getText().toString().length() != 11) {
            showShortToast(getResources().getString(
                    R.string.loc_please_input_phone_less));
        } else if (!PhoneNumberUtils.isValidPhone(phoneEdit.getText().toString())) {
            showShortToast(getResources().getString(
                    R.string.loc_please_input_phone_wrong));
        } else if (TextHelper.isBlank(affairView.getText().toString())) {
            showShortToast(getResources().getString(R.string.loc_please_select_affair));
        } else if (TextHelper.isBlank(dateView.getText().toString())) {
            showShortToast(getResources().getString(R.string.loc_please_select_date));
        } else if (TextHelper.isBlank(timeView.getText().toString())) {
            showShortToast(getResources().getString(R.string.loc_please_select_time));
        } else if (TextHelper.isBlank(alarmView.getText().toString())) {
            showShortToast(getResources().getString(R.string.loc_please_select_alarm_vip));
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * 将buttons转换为需要显示的列表
     */
    private List<ChoosePopBean> buildChoicesFromArray(String[] buttons) {
        // Each entry is split on commas into name (index 0) and id (index 1); "Deposit,01" yields
        // name "Deposit" and id "01". An entry without a comma throws
        // `ArrayIndexOutOfBoundsException`.
        List<ChoosePopBean> choices = new ArrayList<ChoosePopBean>();
        ChoosePopBean bean = null;
        if (buttons != null) {
            for (int i = 0; i < buttons.length; i++) {
                bean = new ChoosePopBean();
                bean.setId(buttons[i].split(",")[1]);
                bean.setName(buttons[i].split(",")[0]);
                choices.add(bean);
            }

        }
        return choices;
    }

    /**
     * 预约提前提醒设置
     */

    private List<ChoosePopBean> buildAlarmChoices() {
        List<ChoosePopBean> choices = new ArrayList<ChoosePopBean>();
        ChoosePopBean bean = null;
        String[] buttons = null;

        // Reads the same "name,id" format as `buildChoicesFromArray`, from the `loc_alarm_vip`
        // string array resource.
        buttons = getResources().getStringArray(R.array.loc_alarm_vip);

        for (int i = 0; i < buttons.length; i++) {
            bean = new ChoosePopBean();
            bean.setId(buttons[i].split(",")[1]);
            bean.setName(buttons[i].split(",")[0]);
            choices.add(bean);
        }

        return choices;
    }

    /**
     * Keeps each raw date string as the display name and derives the id through
     * `DateFormatter.toDateId`; `DatePickListener` stores that id in `orderDate`.
     */
    List<ChoosePopBean> buildChoicesWithIds(List<String> dates) {
        List<ChoosePopBean> choices = new ArrayList<ChoosePopBean>();
        ChoosePopBean bean = null;
        for (int i = 0; i < dates.size(); i++) {
            bean = new ChoosePopBean();
            bean.setId(DateFormatter.toDateId(dates.get(i)));
            bean.setName(dates.get(i));
            choices.add(bean);
        }
        return choices;
    }

    /**
     * Keeps each formatted time as the display name and maps it back through
     * `DateFormatter.toTimeId`; `TimePickListener` stores that id in `orderTime`.
     */
    private List<ChoosePopBean> buildChoicesWithTimes(List<String> times) {
        List<ChoosePopBean> choices = new ArrayList<ChoosePopBean>();
        ChoosePopBean bean = null;
        for (int i = 0; i < times.size(); i++) {
            bean = new ChoosePopBean();
            bean.setId(DateFormatter.toTimeId(times.get(i)));
            bean.setName(times.get(i));
            choices.add(bean);
        }
        return choices;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start,
            int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start,
            int lengthBefore, int lengthAfter) {

        // Any empty required field, or a code shorter than 6 characters, disables the button;
        // `afterTextChanged` then decides whether to turn it back on.
        if (phoneEdit.getText().length() == 0
                || affairView.getText().length() == 0
                || alarmView.getText().length() == 0
                || messageEdit.getText().length() < 6) {
            nextButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Date and time are not checked here; `validateInput` checks them when the button is
        // tapped.
        if (affairView.getText().length() > 0
                && alarmView.getText().length() > 0
                && messageEdit.getText().length() >= 6) {
            nextButton.setEnabled(true);
        }
    }

    /**
     * 跳转到预约结果页面
     */
    final void openResultPage() {
        Intent intent = new Intent(LocReserveVipActivity.this,
                LocReserveResultVipActivity.class);
        intent.putExtra("RerserveInformationCriteria", buildReserveInformation());
        startActivityForResult(intent, resultRequestCode);
    }

    final void openMainPage() {
        // A disabled send button means a countdown is running, so it is stopped before leaving to
        // avoid ticking in the background.
        if(!sendMessageButton.isEnabled()){
            stopCountdown();
        }
        Intent intent = new Intent(LocReserveVipActivity.this,
                LocReserveMainActivity.class);
        intent.putExtra("telPhone", phoneEdit.getText().toString());
        intent.putExtra("cusLevel", custLevel);
        intent.putExtra("busArray", busArray);
        intent.putExtra("brchno", orgNo);
        intent.putExtra("branchName", branchName);
        startActivityForResult(intent, mainRequestCode);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A `RESULT_OK` from either child page closes this page too and passes `RESULT_OK` to its
        // own caller; other results leave it open.
        if (resultCode == RESULT_OK) {
            if (requestCode == resultRequestCode
                    || requestCode == mainRequestCode) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * 预约结果信息
     */
    private LocRerserveInformation buildReserveInformation() {
        LocRerserveInformation information = new LocRerserveInformation();

        information.setOrderNo(orderNo);
        information.setCusName(cusName);
        information.setPhone(phoneEdit.getText().toString());
        information.setBranchName(branchName);
        information.setAffair(StringUtils.removeSpace(affairView.getText()
                .toString()));
        information.setOrderDate(dateView.getText().toString());
        information.setOrderTime(timeView.getText().toString());

        return information;
    }

    /**
     * 确认信息对话框
     */
    public void showConfirmDialog(Context context) {
        // Built once and then reused. The back key and outside touches cannot dismiss it, so only
        // its two buttons close it.
        if (confirmDialog == null) {
            confirmDialog = new MultiChoiceDialog(context,
                    "确认信息",
                    confirmDialogView);
            confirmDialog.setConfirmButton(new VipRetryClickListener(this));
            confirmDialog.setCancelButton(new VipDialogOkListener(this));
            confirmDialog.setOnDismissListener(new VipDismissListener(this));
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setCancelable(false);
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    /**
     * 温馨提示对话框
     */
    public void showTipDialog(Context context) {
        // Built once with a button labelled "继续", and, like the confirm dialog, it cannot be
        // dismissed by the back key or outside touches.
        if (tipDialog == null) {
            tipDialog = new MultiChoiceDialog(
                    context,
                    "温馨提示",
                    chooseDialogView);
            tipDialog
                    .setConfirmButton(new VipConfirmClickListener(this), "继续");
            tipDialog.setCancelButton(new VipCancelClickListener(this));
            tipDialog.setOnDismissListener(new VipDialogDismissListener(this));
            tipDialog.setCanceledOnTouchOutside(false);
            tipDialog.setCancelable(false);
        }
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    /**
     * 发送预约接口，创建预约订单
     */
    final void submitReserve() {
        final LocOrderBusinessCriteria criteria = new LocOrderBusinessCriteria();

        criteria.setOrgNo(orgNo);
        criteria.setCardType(cardType);
        criteria.setCardNo(cardNo);
        criteria.setCusNumber(cusNumber);
        criteria.setCusName(cusName);
        criteria.setSex(sex);
        // The birthday is always sent empty and the language always "CN".
        criteria.setCusBirthday("");
        criteria.setCustLevel(custLevel);
        criteria.setOrderMobile(phoneEdit.getText().toString());
        criteria.setOrderDate(orderDate);
        criteria.setOrderTime(orderTime);
        criteria.setOrderBusType(orderBusType);
        criteria.setLanguage("CN");
        // `orderRemTime` must already be set by `AlarmPickListener`, or `equals` throws. The id
        // "0" sends flag "0" with an empty time, and any other id sends flag "1" with that id.
        if (!orderRemTime.equals("0")) {
            criteria.setOrderEmSign("1");
            criteria.setOrderRemTime(orderRemTime);
        } else {
            criteria.setOrderEmSign("0");
            criteria.setOrderRemTime("");
        }

        LocApi.orderBusiness(this, criteria, orderCallback);
    }

    /**
     * 查询机构预约信息
     */
    final void queryBranchOrders() {
        // Needs `orgNo` and `bookDays` from `getDataFromBefore`; `branchCallback` receives the
        // answer.
        LocQueryBranchOrderNumCriteria criteria = new LocQueryBranchOrderNumCriteria();
        criteria.setOrgNo(orgNo);
        criteria.setQueryDays(bookDays);

        LocApi.queryBranchOrderNumber(this, criteria, branchCallback);
    }

    /**
     * 发送获取验证码接口
     */
    private void requestSmsCode() {
        LocGetMsgCriteria smsCriteria = new LocGetMsgCriteria();
        // The code is requested for whatever number is in `phoneEdit` now, which may differ from
        // the pre-filled `phone`.
        smsCriteria.setMobleno(phoneEdit.getText().toString());
        LocApi.sendNote(this, smsCriteria, smsCallback);
    }

    /**
     * 验证验证码
     */
    private void validateSmsCode() {
        final LocValidateMsgCriteria criteria = new LocValidateMsgCriteria();
        // Sends the current phone and code together, so the server checks the code against the
        // number it was sent to.
        criteria.setMobleno(phoneEdit.getText().toString());
        criteria.setChkcode(messageEdit.getText().toString());
        LocApi.validateMessage(this, criteria, validateCallback);
    }

    /**
     * 发送系统时间接口
     */
    private void querySysDate() {
        LocApi.querySysDate(this, sysDateCallback, true, true);
    }

    /**
     * 预约时间Popup选择监听器
     */
    private class TimePickListener implements ChoosePopup.ItemSelectListener {

        @Override
        public void onItemSelected(int position, ChoosePopBean bean) {
            timeView.setText(bean.getName());
            orderTime = bean.getId();

            // Walks the first `getCount()` items, with the count parsed from a string. The dialog
            // opens for every item whose time and date equal the picked ones and whose
            // `getButOrderPle()` is "00000".
            for (int i = 0; i < Integer
                    .parseInt(branchOrderInfo.getCount()); i++) {
                if (orderTime.equals(branchOrderInfo.getItems().get(i)
                        .getTime())
                        && orderDate.equals(branchOrderInfo.getItems().get(i)
                                .getDate())
                        && branchOrderInfo.getItems().get(i).getButOrderPle()
                                .equals("00000")) {
                    LocReserveVipActivity.this
                            .showTipDialog(LocReserveVipActivity.this);
                }
            }
        }
    }

    /**
     * 办理事项Popup选择监听器
     */
    private class AffairPickListener implements ChoosePopup.ItemSelectListener {

        @Override
        public void onItemSelected(int position, ChoosePopBean bean) {
            // The display name goes to the form and the id to `orderBusType`, which
            // `submitReserve` sends.
            affairView.setText(bean.getName());
            orderBusType = bean.getId();
        }

    }

    /**
     * 日期选择Popup选择监听器
     */
    class DatePickListener implements ChoosePopup.ItemSelectListener {
        @Override
        public void onItemSelected(int position, ChoosePopBean bean) {
            // Picking a new date clears the previous time, so a time from another date is never
            // kept.
            dateView.setText(bean.getName());
            orderDate = bean.getId();
            availableTimes.clear();
            timeView.setText("");
            try {
                // Expects `currentDateTime` shaped like "yyyy-MM-dd HH:mm". Characters 0-3, 5-6
                // and 8-9 build "yyyyMMdd" to tell whether the picked date is today.
                if (orderDate
                        .equals(currentDateTime.substring(0, 4)
                                + currentDateTime.substring(5, 7)
                                + currentDateTime.substring(8, 10))) {
                    for (int i = 0; i < Integer.parseInt(branchOrderInfo
                            .getCount()); i++) {
                        // For today, a slot is kept only if characters 4-7 of its time string,
                        // read as an integer, exceed the current HHmm. At 14:05 the current value
                        // is 1405, so a slot with "1500" there is kept and one with "1400" is
                        // dropped.
                        if (orderDate.equals(branchOrderInfo.getItems().get(i)
                                .getDate())
                                && Integer.parseInt(currentDateTime.substring(
                                        11, 13)
                                        + currentDateTime.substring(14, 16)) < Integer
                                        .parseInt(branchOrderInfo.getItems()
                                                .get(i).getTime()
                                                .substring(4, 8))) {
                            availableTimes.add(DateFormatter
                                    .formatTime(branchOrderInfo.getItems().get(i)
                                            .getTime()));
                        }
                    }
                } else {
                    // For any other day, every slot with a matching date is offered.
                    for (int i = 0; i < Integer.parseInt(branchOrderInfo
                            .getCount()); i++) {
                        if (orderDate.equals(branchOrderInfo.getItems().get(i)
                                .getDate())) {
                            availableTimes.add(DateFormatter
                                    .formatTime(branchOrderInfo.getItems().get(i)
                                            .getTime()));
                        }
                    }
                }
            } catch (Exception e) {

            }

            // Runs even after an exception, such as a null `branchOrderInfo` or `currentDateTime`,
            // so the picker shows whatever slots were collected before the failure.
            if (availableTimes != null) {
                timePicker.setItems(buildChoicesWithTimes(availableTimes));
            }
        }

    }

    /**
     * 提前提醒Popup选择监听器
     */
    private class AlarmPickListener implements ChoosePopup.ItemSelectListener {
        @Override
        public void onItemSelected(int position, ChoosePopBean bean) {
            // The id goes to `orderRemTime`, which decides the reminder flag in `submitReserve`.
            alarmView.setText(bean.getName());
            orderRemTime = bean.getId();
        }

    }

    /**
     * 短信验证码的Handler
     * 
     */
    static class CountdownHandler extends Handler {
        /**
         * Holds the activity weakly, so queued countdown messages do not keep a finished activity
         * in memory.
         */
        private WeakReference<LocReserveVipActivity> activityRef;

        public CountdownHandler(LocReserveVipActivity activity) {
            super();
            this.activityRef = new WeakReference<LocReserveVipActivity>(
                    activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LocReserveVipActivity activity = activityRef.get();
            // Once the activity has been collected, messages are ignored and the loop stops.
            if (activity != null) {
                // Each tick first queues the next tick one second later, then shows the current
                // count and decrements it.
                if (msg.what > 0) {
                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = activity.countdownSeconds;
                    sendMessageDelayed(message, 1000);

                    activity.sendMessageButton.setText(activity.getString(
                            R.string.wavepay_send_sms,
                            activity.countdownSeconds));
                    activity.countdownSeconds--;
                    Logger.e("ReserveVipActivity seconds = "
                            + activity.countdownSeconds);
                    // Starting from 60, the button shows 60 down to 0 over 61 ticks. When the
                    // count reaches -1, the queued tick is removed and the reset message is
                    // posted.
                    if (activity.countdownSeconds == -1) {
                        removeMessages(1);
                        sendEmptyMessage(-1);
                    }
                } else if (msg.what == -1) {
                    // The reset re-enables sending and restores the counter to 60 for the next
                    // request.
                    activity.sendMessageButton.setEnabled(true);
                    activity.sendMessageButton
                            .setText(R.string.send_again);
                    activity.countdownSeconds =  60;
                }
            }
        }
    }

}
