/*
 * Collects a reservation's phone number, business type, reminder choice and SMS code, then sends
 * the booking requests and hands the result to LocReserveResultActivity. Intent extras read in
 * getDataFromBefore feed init, which builds the two choice popups and an off-screen confirmation
 * layout. Text watchers keep the next-step button enabled only while every field is filled.
 * Sending a code starts a 60-second countdown on a weak-referenced Handler that locks the send
 * button, and the next step checks the code remotely through LocApi. The shared fields phone,
 * busType, alarmId and branchNo then go into the number request, and a RESULT_OK from the result
 * screen closes this screen too.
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
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.loc.LocApi;
import com.welmenix.bocop.container.loc.R;
import com.welmenix.bocop.container.loc.bean.LocGetMsgCriteria;
import com.welmenix.bocop.container.loc.bean.LocValidateMsgCriteria;
import com.welmenix.bocop.container.loc.bean.queue.LocGetNumberCriteria;
import com.welmenix.bocop.container.loc.bean.queue.LocGetNumberResponse;
import com.welmenix.bocop.container.loc.bean.queue.LocRerserveInformation;
import com.welmenix.bocop.base.widget.PhoneNumberUtils;
import com.welmenix.bocop.container.loc.view.MultiChoiceDialog;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.PhoneUtils;
import com.dratania.ofa.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LocReserveMainActivity extends BaseActivity implements
		TextWatcher, View.OnClickListener {

	/**
	 * Raw business entries, each in "name,id" form; when null or empty, onClick shows a warning
	 * instead of the affair popup.
	 */
	private String[] busOptions;
	private String branchNo;
	private TextView alarmView;
	private TextView confirmAffairView;
	private TextView confirmBranchView;
	private TextView confirmDateView;
	private TextView confirmPhoneView;
	private TextView affairView;

	private EditText phoneInput;
	private EditText verifyCodeInput;
	private ChoosePopup alarmDialog;
	private ChoosePopup affairDialog;
	/**
	 * Id of the chosen reminder, set only by AlarmSelectListener; requestReserveNumber treats "0"
	 * specially.
	 */
	private String alarmId;
	private Button sendCodeButton;
	private Button nextStepButton;
	/**
	 * Id of the chosen business, set by AffairSelectListener and sent as the number request's bus
	 * type.
	 */
	private String busType;
	/**
	 * Each handler is built once with this activity and reused for every request of its kind.
	 */
	private JsonResponseHandler<SysDateResponse> sysDateCallback = new SysDateCallback2(
			this, SysDateResponse.class);
	private JsonResponseHandler<LocGetNumberResponse> getNumberCallback = new GetNumberCallback(
			this, LocGetNumberResponse.class);
	private JsonResponseHandler<ResultOnlyResponse> smsCodeCallback = new SmsSendCallback(
			this, ResultOnlyResponse.class);
	private JsonResponseHandler<ResultOnlyResponse> validateCodeCallback = new VerifyCodeCallback(
			this, ResultOnlyResponse.class);
	/**
	 * Seconds still to show on the send button; the handler counts it down from 60 to 0 and resets
	 * it to 60 when the countdown ends.
	 */
	private int countdownSeconds = 60;
	/**
	 * Inflated once in init so its text views can be filled before showConfirmDialog shows it.
	 */
	private View confirmView;
	MultiChoiceDialog confirmDialog = null;
	private CountdownHandler countdownHandler;
	Calendar calendar;
	TextView dateView;
	TextView codeTextView;
	String phone;
	String number;
	String queue;

	/**
	 * Disables the button first so a second tap cannot start a parallel countdown, then posts a
	 * positive message to start ticking and asks for the code. phone must already hold the
	 * validated input.
	 */
	private void startSmsCountdown() {

		sendCodeButton.setEnabled(false);
		countdownHandler.sendEmptyMessage(20);
		requestSmsCode();
	}

	/**
	 * Drops any pending tick and posts -1, which re-enables the send button and resets the counter
	 * to 60.
	 */
	final void stopCountdown() {
		countdownHandler.removeMessages(1);
		countdownHandler.sendEmptyMessage(-1);
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.loc_reserve_infomation_title);
		affairView = (TextView) findViewById(R.id.loc_tv_reserve_information_affair);
		phoneInput = (EditText) findViewById(R.id.loc_et_reserve_information_phone);
		alarmView = (TextView) findViewById(R.id.loc_tv_reserve_information_alarm);
		verifyCodeInput = (EditText) findViewById(R.id.loc_et_reserve_information_massage);
		nextStepButton = (Button) findViewById(R.id.loc_btn_reserve_next_step);
		sendCodeButton = (Button) findViewById(R.id.loc_btn_reserve_send_message);
		codeTextView = (TextView) findViewById(R.id.loc_tv_send_message_code_txt);
		dateView = (TextView) findViewById(R.id.loc_tv_reserve_information_date);

		calendar = Calendar.getInstance();
		querySysDate();
		// phone comes from the telPhone extra, so the field is prefilled only when the caller
		// supplied a number.
		if (phone != null) {

			phoneInput.setText(phone);

		}

		// Starts disabled; the text watcher callbacks switch it on once all fields are filled.
		nextStepButton.setEnabled(false);
		confirmView = View.inflate(this, R.layout.loc_dialog_reserve_confirm,
				null);
		confirmPhoneView = (TextView) confirmView
				.findViewById(R.id.loc_tv_reserve_confirm_phone);
		confirmBranchView = (TextView) confirmView
				.findViewById(R.id.loc_tv_reserve_confirm_branch);
		confirmAffairView = (TextView) confirmView
				.findViewById(R.id.loc_tv_reserve_confirm_affair);
		confirmDateView = (TextView) confirmView
				.findViewById(R.id.loc_tv_reserve_confirm_date);

		countdownHandler = new CountdownHandler(this);

		// With no busArray extra the popup gets the reminder list instead; onClick then shows a
		// warning rather than this popup.
		if (busOptions != null) {
			affairDialog = new ChoosePopup(this, buildBusChoices(busOptions));
		} else {

			affairDialog = new ChoosePopup(this, buildAlarmChoices());
		}
		affairDialog.setTitle(getResources().getString(
				R.string.loc_reserve_information_choose_affair_hint));

		affairDialog.setItemSelectListener(new AffairSelectListener());

		alarmDialog = new ChoosePopup(this, buildAlarmChoices());
		alarmDialog.setTitle(getResources().getString(
				R.string.loc_reserve_information_choose_alarm_hint));

		alarmDialog.setItemSelectListener(new AlarmSelectListener());

		// branchName is fixed for the whole screen, so the confirmation branch line is filled once
		// here.
		if (branchName != null) {

			confirmBranchView.setText(branchName);

		}
	}

	/**
	 * Shows the chosen reminder name and keeps its id; setting the label text also fires the text
	 * watcher that gates the next button.
	 */
	private class AlarmSelectListener implements
			ChoosePopup.ItemSelectListener {

		@Override
		public void onItemSelected(int id, ChoosePopBean bean) {

			alarmView.setText(bean.getName());
			alarmId = bean.getId();

		}

	}

	/**
	 * Shows the chosen business name and keeps its id for the number request; the label change
	 * re-runs the next-button check.
	 */
	private class AffairSelectListener implements
			ChoosePopup.ItemSelectListener {

		@Override
		public void onItemSelected(int id, ChoosePopBean bean) {

			affairView.setText(bean.getName());
			busType = bean.getId();
		}

	}

	/**
	 * 短信倒计时
	 * 
	 */
	static class CountdownHandler extends Handler {

		private WeakReference<LocReserveMainActivity> activityRef;

		public CountdownHandler(LocReserveMainActivity activity) {

			activityRef = new WeakReference<LocReserveMainActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {

			// A null referent means the activity has been collected, so the message is ignored
			// instead of touching its views.
			final LocReserveMainActivity activity = this.activityRef.get();
			if (activity != null) {

				// Any positive what (20 to start, 1 per tick) schedules the next tick one second
				// later before updating the label. Trace: at 60 the label shows 60 and the count
				// drops to 59; after the label shows 0 the count reaches -1, the queued tick is
				// removed and -1 ends the countdown, so 61 values appear.
				if (msg.what > 0) {

					Message message = new Message();
					message.what = 1;
					message.arg1 = activity.countdownSeconds;
					sendMessageDelayed(message, 1000);
					activity.sendCodeButton.setText(activity.getString(
							R.string.wavepay_send_sms,
							activity.countdownSeconds));
					activity.countdownSeconds--;
					Logger.e("ReserveMainActivity seconds = " + activity.countdownSeconds);
					if (activity.countdownSeconds == -1) {
						removeMessages(1);
						sendEmptyMessage(-1);
					}

				} else if (msg.what == -1) {

					activity.sendCodeButton.setEnabled(true);
					activity.sendCodeButton.setText(R.string.send_again);
					activity.countdownSeconds = 60;
				}
			}
		}
	}

	@Override
	public void setLayout() {

		setTitleContentView(R.layout.loc_activity_reserve_main);
	}

	@Override
	public int getPermission() {

		return 0;
	}

	private String branchName;

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Removing all callbacks and messages afterwards leaves the handler nothing to run once
		// the activity is gone.
		stopCountdown();
		countdownHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Copies the caller's extras into fields. init reads phone, busOptions and branchName, so
	 * these must be set before init runs. Missing extras stay null, and a null cusLevel later
	 * becomes "00".
	 */
	@Override
	public void getDataFromBefore() {

		branchName = getIntent().getStringExtra("branchName");
		branchNo = getIntent().getStringExtra("brchno");
		busOptions = getIntent().getStringArrayExtra("busArray");
		phone = getIntent().getStringExtra("telPhone");
		custLevel = getIntent().getStringExtra("cusLevel");

	}

	@Override
	public void setEventListener() {

		affairView.setOnClickListener(this);
		nextStepButton.setOnClickListener(this);
		alarmView.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		// The two labels are watched too, so picking from a popup re-evaluates the next button
		// just as typing does.
		affairView.addTextChangedListener(this);
		alarmView.addTextChangedListener(this);
		phoneInput.addTextChangedListener(this);
		verifyCodeInput.addTextChangedListener(this);
	}

	@Override
	public void onClick(View v) {

		// The confirmation views are filled before the code check so the dialog already shows
		// current data; validateInput has just refreshed phone from the input.
		if (v.getId() == R.id.loc_btn_reserve_next_step) {
			if (validateInput()) {

				confirmPhoneView.setText(phone);
				confirmAffairView.setText(StringUtils.removeSpace(affairView
						.getText().toString()));
				confirmDateView.setText(dateView.getText().toString());
				validateSmsCode();
			}
		} else if (v.getId() == R.id.loc_tv_reserve_information_affair) {

			PhoneUtils.hideSoftInputMode(this, affairView);

			// Shown only when business options exist, and a popup already showing is left alone; a
			// null or empty busArray gives a warning toast instead.
			if (!affairDialog.isShowing() && busOptions != null
					&& (busOptions.length != 0)) {
				affairDialog.show();
			} else if (busOptions == null || (busOptions.length == 0)) {
				showShortToast(R.string.loc_reserve_information_affair_warn);
			}

		} else if (v.getId() == R.id.loc_tv_reserve_information_alarm) {
			PhoneUtils.hideSoftInputMode(this, alarmView);

			if (!alarmDialog.isShowing()) {

				alarmDialog.show();
			}
		} else if (v.getId() == R.id.loc_btn_reserve_send_message) {

			// Captures the typed number before validation so requestSmsCode sends the current
			// text.
			phone = phoneInput.getText().toString();

			if (validateInput()) {
				startSmsCountdown();
			}

		}
	}

	/**
	 * Checks run in order, and the first failure shows its toast and returns false: blank phone,
	 * length other than 11, rejected by PhoneNumberUtils, then no business and no reminder chosen.
	 * For example, "12345" fails the length check and never reaches the format check. As a side
	 * effect it overwrites phone with the current input.
	 */
	private boolean validateInput() {

		phone = phoneInput.getText().toString();

		if (TextHelper.isBlank(phone)) {

			showShortToast(getResources().getString(
					R.string.loc_please_input_phone));

		} else if (phone.length() != 11) {

			showShortToast(getResources().getString(
					R.string.loc_please_input_phone_less));

		} else if (!PhoneNumberUtils.isValidPhone(phone)) {

			showShortToast(getResources().getString(
					R.string.loc_please_input_phone_wrong));

		} else if (TextHelper
				.isBlank(affairView.getText().toString().toString())) {

			showShortToast(getResources().getString(
					R.string.loc_please_select_affair));

		} else if (TextHelper
				.isBlank(alarmView.getText().toString().toString())) {

			showShortToast(getResources().getString(
					R.string.loc_please_select_alarm));

		} else {

			return true;

		}

		return false;

	}

	/**
	 * Each entry must be "name,id": index 0 becomes the name and index 1 the id, so "A,7" gives
	 * name "A" and id "7". An entry without a comma throws ArrayIndexOutOfBoundsException, and a
	 * null array yields an empty list.
	 */
	private List<ChoosePopBean> buildBusChoices(String[] busArray) {

		List<ChoosePopBean> beans = new ArrayList<ChoosePopBean>();
		if (busArray != null) {
			for (int i = 0; i < busArray.length; i++) {

				ChoosePopBean bean = new ChoosePopBean();
				bean.setId(busArray[i].split(",")[1]);
				bean.setName(busArray[i].split(",")[0]);
				beans.add(bean);
			}
		}
		return beans;
	}

	/**
	 * Uses the same "name,id" format as buildBusChoices, read from the loc_alarm string array
	 * resource.
	 */
	private List<ChoosePopBean> buildAlarmChoices() {

		List<ChoosePopBean> beans = new ArrayList<ChoosePopBean>();

		String[] alarmArrays = getResources().getStringArray(
				R.array.loc_alarm);

		for (int i = 0; i < alarmArrays.length; i++) {

			ChoosePopBean bean = new ChoosePopBean();
			bean.setId(alarmArrays[i].split(",")[1]);
			bean.setName(alarmArrays[i].split(",")[0]);
			beans.add(bean);
		}
		return beans;
	}

	/**
	 * Enables the next button once phone, business and reminder are non-empty and the code has at
	 * least 6 characters. onTextChanged handles disabling, so together the two callbacks track the
	 * state on every edit.
	 */
	@Override
	public void afterTextChanged(Editable s) {

		if (phoneInput.getText().length() > 0
				&& affairView.getText().length() > 0
				&& alarmView.getText().length() > 0
				&& verifyCodeInput.getText().length() >= 6) {
			nextStepButton.setEnabled(true);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/**
	 * Runs before afterTextChanged for the same edit and disables the button when any condition
	 * fails, for example when deleting one code digit takes it from 6 to 5.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		if (phoneInput.getText().length() == 0
				|| affairView.getText().length() == 0
				|| alarmView.getText().length() == 0
				|| verifyCodeInput.getText().length() < 6) {
			nextStepButton.setEnabled(false);
		}

	}

	/**
	 * 跳页
	 */
	final void goToResult() {

		// The extra key must match the one LocReserveResultActivity reads, and request code 12
		// lets onActivityResult recognise the reply.
		Intent intent = new Intent(this, LocReserveResultActivity.class);

		intent.putExtra("RerserveInformation", buildReserveInformation());
		startActivityForResult(intent, requestCode);

	}

	private int requestCode = 12;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK under code 12, which the result screen's confirm button produces, passes
		// RESULT_OK upward and closes this screen as well.
		if (resultCode == RESULT_OK && requestCode == this.requestCode) {

			setResult(RESULT_OK);
			this.finish();

		}
	}

	private void querySysDate() {
		LocApi.querySysDate(this, sysDateCallback, true, true);
	}

	/**
	 * Packs the display values for the result screen: the business label without spaces, the date
	 * label text, the validated phone, and the number and queue fields as they currently stand.
	 */
	private LocRerserveInformation buildReserveInformation() {

		LocRerserveInformation information = new LocRerserveInformation();
		information.setAffair(StringUtils.removeSpace(affairView.getText()
				.toString()));
		information.setOrderDate(dateView.getText().toString());
		information.setPhone(phone);
		information.setNumber(number);
		information.setQueue(queue);
		information.setBranchName(branchName);
		return information;

	}

	/**
	 * Builds the dialog only on the first call and reuses it afterwards, wiring confirm, retry and
	 * dismiss listeners that hold this activity. Back presses and outside taps leave it open.
	 */
	public void showConfirmDialog(Context context) {
		if (confirmDialog == null) {
			confirmDialog = new MultiChoiceDialog(context, "确认信息", confirmView);
			confirmDialog.setConfirmButton(new MainConfirmClickListener(this));
			confirmDialog.setCancelButton(new MainRetryClickListener(this));
			confirmDialog.setOnDismissListener(new MainDismissListener(this));
			confirmDialog.setCanceledOnTouchOutside(false);
			confirmDialog.setCancelable(false);
		}
		if (!confirmDialog.isShowing()) {
			confirmDialog.show();

		}
	}

	/**
	 * Identity fields go as empty strings, and the customer level falls back to "00" when the
	 * cusLevel extra was absent. This method expects alarmId to be set already by a reminder
	 * selection, since equals is called on it.
	 */
	final void requestReserveNumber() {

		LocGetNumberCriteria criteria = new LocGetNumberCriteria();

		criteria.setCardType("");
		criteria.setCardNo("");
		criteria.setCusBirthday("");
		criteria.setCusName("");
		criteria.setCusNumber("");
		if (custLevel != null) {

			criteria.setCustLevel(custLevel);

		} else {

			criteria.setCustLevel("00");

		}
		criteria.setsex("");
		criteria.setOrderMobile(phone);
		criteria.setBusType(busType);
		criteria.setLanguage("CN");
		criteria.setOrgNo(branchNo);

		// 如果alarmId 为0 ，则表示不需要提醒 ，否则需要提醒，短信内容为 alarmId

		if (!alarmId.equals("0")) {

			criteria.setOrderemSign("1");
			criteria.setShortMessage(alarmId);
		}

		else {

			criteria.setOrderemSign("0");
			criteria.setShortMessage("");

		}

		LocApi.getNumber(this, criteria, getNumberCallback);
	}

	private String custLevel;

	/**
	 * Sends phone as taken in onClick; the reply goes to smsCodeCallback.
	 */
	private void requestSmsCode() {

		LocGetMsgCriteria criteria = new LocGetMsgCriteria();
		criteria.setMobleno(phone);
		LocApi.sendNote(this, criteria, smsCodeCallback);

	}

	/**
	 * Sends the phone and the typed code for a server-side check, whose outcome arrives in
	 * validateCodeCallback.
	 */
	private void validateSmsCode() {

		LocValidateMsgCriteria criteria = new LocValidateMsgCriteria();
		criteria.setMobleno(phone);
		criteria.setChkcode(verifyCodeInput.getText().toString());
		LocApi.validateMessage(this, criteria, validateCodeCallback);
	}
}
