/*
 * Shows the card-bind success screen and reads the person and card details from the launching
 * intent. The isCan extra decides the layout: when true, both the open-account and complete
 * buttons show with a grey complete button; otherwise only a red complete button shows. Complete
 * asks the application's activity manager to finish the flow's screens and then starts the list
 * screen; open-account queries the bank system time, which CardBindSysDateCallback handles.
 * Results 222 and 223 for request 222 are passed back to this activity's caller before it
 * finishes.
 */
package com.welmenix.bocop.container.remote.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.SysDateResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.container.remote.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 驻外新卡绑定成功
 */
public class CountryCardBindSuccessActivity extends BaseActivity implements View.OnClickListener {

    String cardNumber; // 银行卡号
    String phone; // 手机号
    String realName; // 姓名
    String idCardNo; // 身份证号
    String sex; //性别
    String cardSeq;
    private Button completeButton; //完成按钮
    private Button openAccountButton; //去开户按钮
    private TextView tipView; //绑卡结果提示
    private SpannableString tipSpannable;
    private String userId; //用于只依据userId相关的持久化
    /**
     * Taken from isCan, default true; it decides which buttons init shows.
     */
    private boolean canComplete;

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.country_activity_bind_sucess);
    }

    @Override
    public void init() {
        //标题
        getTitlebarView().setTitle(R.string.country_information_title);
        // Hides the title bar's left button.
        getTitlebarView().getLeftBtn().setVisibility(View.GONE);
        userId = SessionStore.getCurrentEasyPayUserId(this); //用于只依据userId相关的持久化
        initViews();

        if (canComplete) {
            openAccountButton.setVisibility(View.VISIBLE);
            completeButton.setVisibility(View.VISIBLE);
            completeButton.setTextColor(getResources().getColor(R.color.reserve_text_gray));
            completeButton.setBackgroundResource(R.drawable.country_btn_bind_complete);
        } else {
            openAccountButton.setVisibility(View.GONE);
            completeButton.setVisibility(View.VISIBLE);
            completeButton.setTextColor(getResources().getColor(R.color.white));
            // 设置按钮背景
            completeButton.setBackgroundResource(R.drawable.flat_btn_red_selector);
        }
    }

    private void initViews() {
        completeButton = (Button) findViewById(R.id.bt_complete);
        openAccountButton = (Button) findViewById(R.id.bt_openaccount);
        tipView = (TextView) findViewById(R.id.tv_bind_success_tip);
        tipSpannable = new SpannableString(getString(R.string.country_bind_card_success_tip));
        // Colours characters 17 to 26 (the end index 27 is exclusive); the tip string must have at
        // least 27 characters or setSpan throws IndexOutOfBoundsException.
        tipSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#B10208")), 17, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipView.setText(tipSpannable);
    }

    @Override
    public void setEventListener() {
        super.setEventListener();
        completeButton.setOnClickListener(this);
        openAccountButton.setOnClickListener(this);
    }

    @Override
    public void getDataFromBefore() {
        super.getDataFromBefore();
        Intent intent = getIntent();
        realName = intent.getStringExtra("nameStr");
        idCardNo = intent.getStringExtra("idCardStr");
        phone = intent.getStringExtra("phoneStr");
        cardNumber = intent.getStringExtra("cardStr");
        canComplete = intent.getBooleanExtra("isCan", true);
        sex = getIntent().getStringExtra("Sex");
        cardSeq = getIntent().getStringExtra("CardSeq");
    }

    /**
     * Built once when the class loads; every value is stored as a string.
     */
    static final Map<String, String> timeDefaults = createTimeDefaults();

    private static final Map<String, String> createTimeDefaults() {
        Map<String, String> map = new HashMap<String, String>(6);
        map.put("minute", "59");
        map.put("second", "59");
        map.put("millisecond", "59");
        map.put("addHour", "12");
        map.put("hour", "7");
        return map;
    }

    public static long parseTimeMillis(String str) throws ParseException {
        String format = "yyyy-MM-dd HH:mm:ss";
        // Parses in the default locale and time zone. SimpleDateFormat is lenient by default, so
        // out-of-range fields roll over instead of failing, and text whose start does not match
        // throws ParseException.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        java.util.Date d = sdf.parse(str);
        return d.getTime();
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.bt_complete) {
            BaseApplication app = (BaseApplication) getApplication();
            // Each screen of the flow, this one included, is named to the activity manager by its
            // simple class name before a new CountryListActivity is started.
            app.getActivityManager().finishActivity(CountryMainActivity.class.getSimpleName());
            app.getActivityManager().finishActivity(CountryListActivity.class.getSimpleName());
            app.getActivityManager().finishActivity(CountryBindMessageCodeActivity.class.getSimpleName());
            app.getActivityManager().finishActivity(CountryCardBindSuccessActivity.class.getSimpleName());

            startActivity(new Intent(this, CountryListActivity.class));

        } else if (vId == R.id.bt_openaccount) {
            requestSysDate();
        }
    }

    private void requestSysDate() { //获取银行系统时间
        // The answer arrives later in sysDateCallback, not here.
        BocApiRequests.querySysDate(this, sysDateCallback, false, false);
    }

    /**
     * Created at construction with this activity passed in.
     */
    private JsonResponseHandler<SysDateResponse> sysDateCallback = new CardBindSysDateCallback(CountryCardBindSuccessActivity.this,
            SysDateResponse.class);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 222 is handled: result 222 or 223 is forwarded to this activity's
        // caller and the screen closes; any other combination leaves it open.
        if (resultCode == 222 && requestCode == 222) {
            setResult(222);
            finish();
        } else if (resultCode == 223 && requestCode == 222) {
            setResult(223);
            finish();
        }
    }



}
