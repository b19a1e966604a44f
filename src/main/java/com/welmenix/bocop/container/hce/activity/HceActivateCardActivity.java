/*
 * Runs the SMS-code step that activates a newly applied card. setLayout binds the views, init
 * hands the launch extras to HceActivateCardPresenter, and the presenter reports back through the
 * IHceActivateCardView callbacks below. Opening the screen fills in the prompt text, starts the
 * resend countdown and requests the first SMS code. It also finishes the earlier screens of the
 * apply flow. The launch intent's flags decide the exit path: either return a result to the card
 * list, or query user info and continue to the result screen.
 */
package com.welmenix.bocop.container.hce.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.hce.R;
import com.welmenix.bocop.container.hce.activity.iview.IHceActivateCardView;
import com.welmenix.bocop.container.hce.bean.HceCardListResponse;
import com.welmenix.bocop.container.hce.presenter.HceActivateCardPresenter;

import java.lang.ref.WeakReference;

public class HceActivateCardActivity extends BaseActivity implements View.OnClickListener,
		IHceActivateCardView {
	private ImageButton btnLeft;
	private Button btnConfirm;
	private TextView tvTitle;
	private TextView tvactivatemsg;
	private EditText etphonemsg;
	private Button btngetphonemsg;
	private RelativeLayout rltPrompt;
	private HceActivateCardPresenter activateCardPresenter;
	
	/**
	 * Drives the resend button's countdown on the main thread; it is created in init and must
	 * exist before sendTimerMsg or stopTimerMsg runs.
	 */
	private CountdownHandler timeHandler;
	/**
	 * Seconds still shown on the resend button; the handler counts it down and sets it back to 60
	 * when a countdown ends.
	 */
	private int time = 60;
	/**
	 * Flags of the launching intent, read in initActiData; matching
	 * HceCardListActivity.REQUEST_ACTIVATE means back and success return a result instead of
	 * moving on.
	 */
	private int flag;
	private String hceCardNo;
	private String phoneNo;
	private String cardType;
	public static final String msg = "";

	@Override
	public void setLayout() {
		setContentView(R.layout.hce_activity_activatecard);
		btnLeft = (ImageButton) findViewById(R.id.titlebar_btn_left);
		btnConfirm = (Button) findViewById(R.id.btn_confirm);
		tvTitle = (TextView) findViewById(R.id.titlebar_title_text);
		tvactivatemsg = (TextView) findViewById(R.id.tv_activatemsg);
		etphonemsg = (EditText) findViewById(R.id.et_phonemsg);
		btngetphonemsg = (Button) findViewById(R.id.btn_getphonemsg);
		rltPrompt = (RelativeLayout) findViewById(R.id.rlt_bottom_prompt);
		
		btnLeft.setOnClickListener(this);
		btnConfirm.setOnClickListener(this);
		btngetphonemsg.setOnClickListener(this);
		etphonemsg.setKeyListener(new SmsCodeKeyListener(this));
		
	}

	@Override
	public void init() {
		tvTitle.setText(getResources().getString(
				R.string.hce_str_activatecard_title));
		timeHandler = new CountdownHandler(this);
		initPresenter();
		initActiData();
		// Runs after initActiData so the countdown and the first SMS request start before the
		// earlier screens are finished.
		PopPreActivity();
	}

	private void initPresenter() {
		String mainCardNo = getIntent().getStringExtra("mainCardNo");
		hceCardNo = getIntent().getStringExtra("hceCardNo");
		phoneNo = getIntent().getStringExtra("phoneNo");
		cardType = getIntent().getStringExtra("cardType");
		activateCardPresenter = new HceActivateCardPresenter(this, this, mainCardNo,
			hceCardNo, phoneNo, cardType);
	}
	
	/**
	 * Asks the application's activity manager to finish each earlier screen of the apply flow,
	 * matched by simple class name.
	 */
	private void PopPreActivity() {
		BaseApplication app = (BaseApplication) getApplication();
		app.getActivityManager().finishActivity(HceLimitSetActivity.class.getSimpleName());
		app.getActivityManager().finishActivity(HceBindCardConfirmActivity.class.getSimpleName());
		app.getActivityManager().finishActivity(HceBindCardActivity.class.getSimpleName());
		app.getActivityManager().finishActivity(HceCardBrandActivity.class.getSimpleName());
		app.getActivityManager().finishActivity(HceAddCardActivity.class.getSimpleName());
	}

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void onClick(View v) {
		// The button is disabled and the countdown started before the SMS request, so a second tap
		// cannot fire while the first request is pending.
		if (v == btngetphonemsg) {
			sendTimerMsg();
			activateCardPresenter.getHceMsg();
		} else if (v == btnLeft) {
			// Same choice as onBackPressed, so the title-bar back button and the system back key
			// behave alike.
			if (flag == HceCardListActivity.REQUEST_ACTIVATE) {
				back();
			} else {
				activateCardPresenter.queryHceUserInfo();
			}
		} else if (v == btnConfirm) {
			String msg = etphonemsg.getText().toString().trim();
			// Only a code of exactly six characters after trimming is sent; for example " 12345 "
			// trims to five characters and shows the input hint instead.
			if (msg.length() == 6) {
				activateCardPresenter.activateHceCard(msg);
			} else {
				showShortToast(getResources().getString(
						R.string.hce_hint_input_sms));
			}
		}

	}

	public void initActiData() {

		String subNum = "";
		// subNum stays empty for a blank number or one of four digits or fewer; for example
		// "12345678901" gives "8901".
		if (!TextHelper.isBlank(phoneNo)) {
			if (phoneNo.length() > 4) {
				subNum = phoneNo.substring(phoneNo.length() - 4);
			}
		}

		String str = "您的e闪付卡(" + hceCardNo + ")已申请成功。已向尾号为" + subNum + "的手机发送短信验证码，请输入该短信验证码激活卡片。";
		tvactivatemsg.setText(str);
		flag = getIntent().getFlags();
		// A card type of "01" hides the bottom prompt; any other value, null included, shows it.
		if ("01".equals(cardType)) {
			rltPrompt.setVisibility(View.GONE);
		} else {
			rltPrompt.setVisibility(View.VISIBLE);
		}
		sendTimerMsg();
		activateCardPresenter.getHceMsg();
	}

	/**
	 * Posts what=1, which enters the handler's counting branch; later ticks carry the remaining
	 * seconds as their what.
	 */
	private void sendTimerMsg() {
		btngetphonemsg.setEnabled(false);
		timeHandler.sendEmptyMessage(1);
	}

	@Override
	public void stopTimerMsg() {
		btngetphonemsg.setEnabled(true);
		btngetphonemsg.setText(R.string.send_again);
		timeHandler.sendEmptyMessage(-1);
	}

	@Override
	protected void onDestroy() {
		// Drops pending ticks so none are handled after the activity is gone.
		timeHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	/**
	 * Holds the activity only through a WeakReference, so scheduled ticks do not keep a destroyed
	 * screen alive; once it is collected, messages are ignored.
	 */
	static class CountdownHandler extends Handler {

		private WeakReference<HceActivateCardActivity> activityRef;

		public CountdownHandler(HceActivateCardActivity activity) {
			activityRef = new WeakReference<HceActivateCardActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			HceActivateCardActivity activity = activityRef.get();
			if (activity != null) {
				// Each tick schedules the next one a second later with the current time, shows
				// that time, then decrements it. With time at 60, the button shows 60, what=60 is
				// queued and time becomes 59. At 0, the button shows 0 and time becomes -1, so -1
				// is sent at once; the reset then removes the queued what=0 tick.
				if (msg.what > 0) {
					sendEmptyMessageDelayed(activity.time, 1000L);
					activity.btngetphonemsg.setText(activity.getString(
							R.string.wavepay_send_sms, activity.time));
					activity.time--;
					if (activity.time == -1) {
						sendEmptyMessage(-1);
					}
				} else if (msg.what == -1) {
					activity.btngetphonemsg.setEnabled(true);
					activity.btngetphonemsg.setText(R.string.send_again);
					activity.time = 60;
					removeCallbacksAndMessages(null);
				}
			}
		}
	};

	@Override
	public void onBackPressed() {
		if (flag == HceCardListActivity.REQUEST_ACTIVATE) {
			back();
		} else {
			activateCardPresenter.queryHceUserInfo();
		}
	}

	/**
	 * Reports RESULT_CANCELED so the card list knows activation did not finish.
	 */
	private void back() {
		setResult(RESULT_CANCELED);
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	public void activateCardSuccess() {
		// When launched from the card list, it returns RESULT_OK there. Otherwise it opens the
		// result screen, which finishes this one itself.
		if (flag == HceCardListActivity.REQUEST_ACTIVATE) {
			setResult(RESULT_OK);
			finish();
		} else {
			Intent intent = new Intent(this, HceActivateCardResultActivity.class);
			startActivity(intent);
		}
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);		
	}

	@Override
	public void responseDataEmpty() {
		showLongToast(getResources().getString(R.string.hce_res_data_is_null));
	}

	@Override
	public void enterCardListActivity(HceCardListResponse response) {
		Intent intent = new Intent(this, HceCardListActivity.class);
		intent.putExtra("cardList", response);
		startActivity(intent);
	}

	@Override
	public void showToast(String msgString, boolean isLongToast) {
		if (isLongToast) {
			showLongToast(msgString);
		} else {
			showShortToast(msgString);
		}
		
	}

	@Override
	public void enterAddCardActivity() {
		Intent intent = new Intent(this, HceAddCardActivity.class);
		startActivity(intent);		
	}

	@Override
	public void showToastExceptionDefault() {
		showShortToast(R.string.exception_default);		
	}

	@Override
	public void showToastHceActivateFail() {
		showShortToast(R.string.hce_activate_fail);
	}

	@Override
	public void showToastHceSendSms(String subNum) {
		showShortToast(getString(R.string.hce_send_sms, subNum));
	}

	@Override
	public void showToastHceSmsGetFail() {
		showShortToast(R.string.hce_sms_get_fail);
	}

	@Override
	public void shoToastHceBackendDataAbnormal() {
		showLongToast(R.string.hce_backend_data_abnormal);		
	}

	@Override
	public void hintMsg(String msgString) {
		showShortToast(msgString);		
	}

}
