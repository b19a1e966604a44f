/*
 * Changes the logged-in user's email through the following steps. Watchers on the password, email
 * and code fields feed the emailValid and passwordValid flags. updateSendButton combines those
 * flags with codeSent to enable the code button. requestEmailCode asks the server to mail a code
 * to the new address. EmailCountdownHandler runs a ten-minute countdown that blocks resending and
 * then restores the button. Confirm checks the password, email and code, then requests a random
 * challenge; submitEmailUpdate sends a three-part criteria built from passwordValue, rc, rs, email
 * and emailCode. Those fields are package-private and are not assigned anywhere in this class.
 */
package com.welmenix.bocop.container.more.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.manager.UserInfoManager;
import com.welmenix.bocop.base.view.oauth.BocopSipBox;
import com.welmenix.bocop.base.widget.EmailValidator;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.more.MoreBocopApi;
import com.welmenix.bocop.container.more.R;
import com.welmenix.bocop.container.more.bean.email.MoreGetEmailCodeCriteria;
import com.welmenix.bocop.container.more.bean.email.MoreGetEmailCodeResponse;
import com.welmenix.bocop.container.more.bean.email.MoreUpdateEmailCode0;
import com.welmenix.bocop.container.more.bean.email.MoreUpdateEmailCode1;
import com.welmenix.bocop.container.more.bean.email.MoreUpdateEmailCode2;
import com.welmenix.bocop.container.more.bean.email.MoreUpdateEmailCriteria;
import com.welmenix.bocop.container.more.bean.MoreEmailUpdateResponse;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

public class MoreChangeEmailActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Formats seconds as zero-padded mm:ss. For example, 600 gives 10 and 0, so "10:00", and 65
	 * gives "01:05". Minutes above 99 print with three digits.
	 */
	public static String formatCountdown(int countdowmSeconds) {
		long minutes = countdowmSeconds / 60;
		String showMinutes = (minutes < 10) ? ("0" + minutes) : ("" + minutes);
		long seconds = countdowmSeconds % 60;
		String showSeconds = (seconds < 10) ? ("0" + seconds) : ("" + seconds);
		return showMinutes + ":" + showSeconds;
	}

	private Button confirmButton;
	EditText emailEdit;
	TextView currentEmailText;
	TextView sentHintText;

	BocopSipBox passwordBox;
	private Button codeButton;
	private EditText codeEdit;
	private EmailCountdownHandler countdownHandler; // 计时处理
	String email;

	String passwordValue;

	private String emailCode;
	String rc;
	String rs;
	boolean sendingCode;

	boolean emailValid;
	boolean passwordValid;
	/**
	 * Stays true while the countdown runs, which keeps updateSendButton from re-enabling the code
	 * button.
	 */
	private boolean codeSent; // 已经发送了验证码
	/**
	 * 600 seconds is ten minutes. The -1 message of the handler resets it to 600.
	 */
	private int countdownSeconds = 600;// 倒计时的时分秒总和的秒数

	private String password;

	/**
	 * The response handlers are created once at field initialisation, and each holds this
	 * activity.
	 */
	private JsonResponseHandler<MoreGetEmailCodeResponse> emailCodeCallback = new GetEmailCodeCallback(
			this, MoreGetEmailCodeResponse.class);
	TimerTask countdownTask = new FinishActivityTask(this);

	private JsonResponseHandler<MoreEmailUpdateResponse> updateEmailCallback = new UpdateEmailCallback(
			this, MoreEmailUpdateResponse.class);
	private JsonResponseHandler<RandomResponse> randomCallback = new EmailRandomCallback(
			this, RandomResponse.class);

	@Override
	public int getPermission() {
		return 1;
	}

	@Override
	public void init() {
		confirmButton = (Button) this.findViewById(R.id.btn_confirm);
		emailEdit = (EditText) this.findViewById(R.id.et_email);
		passwordBox = (BocopSipBox) this.findViewById(R.id.et_password);
		codeButton = (Button) this.findViewById(R.id.btn_account_messagecode);
		codeEdit = (EditText) this.findViewById(R.id.et_account_messagecode);
		currentEmailText = (TextView) this.findViewById(R.id.tv_cur_email);
		sentHintText = (TextView) this.findViewById(R.id.tv_sent_validcode);
		countdownHandler = new EmailCountdownHandler(this);
	}

	@Override
	public void setLayout() {
		this.setTitleContentView(R.layout.more_activity_change_email);
		getTitlebarView().setTitle(R.string.more_set_email);
	}

	@Override
	public void initData() {
		loadAccountInfo();
	}

	@Override
	public void setEventListener() {
		super.setEventListener();
		codeButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		passwordBox.addTextChangedListener(new PasswordLengthWatcher(
				this));
		emailEdit.addTextChangedListener(new EmailInputWatcher(this));
		codeEdit.addTextChangedListener(new VerifyCodeWatcher(this));
	}

	/**
	 * The button is enabled only when the password and email are both valid and no countdown is
	 * running. For example, a valid email with an invalid password leaves it disabled.
	 */
	final void updateSendButton() {
		if (passwordValid && emailValid && !codeSent) {
			codeButton.setEnabled(true);
		} else {
			codeButton.setEnabled(false);
		}
	}

	final void loadAccountInfo() {

		UserInfoManager.getInstance().queryUserInfo(this, true, new EmailInfoCallback(this));

	}

	public String maskEmail(String email) {
		String[] emailDatas = email.split("@");
		String emailName = emailDatas[0], emailSuffix = "@" + emailDatas[1];
		String emailPrefix;
		int length = emailName.length();
		if (length > 3) {
			emailPrefix = emailName.substring(0, 2) + "***"
					+ emailName.substring(length - 2);
		} else if (length == 3) {
			emailPrefix = emailName.substring(0, 2) + "***"
					+ emailName.substring(length - 1);
		} else {
			emailPrefix = emailName + "***";
		}
		return emailPrefix + emailSuffix;
	}

	final void startCountdown() {
		codeButton.setEnabled(false);
		// Any positive what value enters the counting branch, so 20 only starts the first tick.
		// Each later tick is posted as what=1.
		countdownHandler.sendEmptyMessage(20);
	}

	final void stopCountdown() {
		// The pending what=1 tick is removed first so that no tick can resume counting after the
		// -1 reset.
		countdownHandler.removeMessages(1);
		countdownHandler.sendEmptyMessage(-1); // 通知执行语句块
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_account_messagecode) {
			requestEmailCode();
		} else if (v.getId() == R.id.btn_confirm) {
			validateAndSubmit();
		}
	}

	private void requestEmailCode() {
		// The email is checked again here even though the button was enabled from emailValid.
		if (TextHelper.isBlank(email)) {
			showShortToast(R.string.register_email_not_empty);
		} else if (!EmailValidator.isValidEmail(email)) {
			showShortToast(R.string.register_email_format_error);
		} else { // 验证通过
			MoreGetEmailCodeCriteria criteria = new MoreGetEmailCodeCriteria();
			criteria.setEmail(email);
			criteria.setTransDes("查询邮箱验证码");
			MoreBocopApi.getEmailCode(this, criteria, emailCodeCallback);
		}
	}

	/**
	 * code0 carries the password, the challenge values rc and rs, and the session user id as
	 * uname. code1 carries the new email, the entered code and a transaction description. code2
	 * carries the email and the same session user id as uid.
	 */
	final void submitEmailUpdate() {
		MoreUpdateEmailCriteria criteria = new MoreUpdateEmailCriteria();
		MoreUpdateEmailCode0 code0 = new MoreUpdateEmailCode0();
		MoreUpdateEmailCode1 code1 = new MoreUpdateEmailCode1();
		MoreUpdateEmailCode2 code2 = new MoreUpdateEmailCode2();
		criteria.setCode0(code0);
		criteria.setCode1(code1);
		criteria.setCode2(code2);

		code0.setPassword(passwordValue);
		code0.setRc(rc);
		code0.setRs(rs);
		code0.setUname(SessionStore.getCurrentEasyPayUserId(this));
		code1.setEmail(email);
		code1.setEmailValidCode(emailCode);
		code1.setTransDes("修改邮箱");
		code2.setEmail(email);
		code2.setUid(SessionStore.getCurrentEasyPayUserId(this));

		MoreBocopApi.updateEmail(this, criteria, updateEmailCallback);
	}

	private void requestRandomChallenge() {
		BocApiRequests.getRandomResult(MoreChangeEmailActivity.this,
				randomCallback, true);
	}

	/**
	 * Checks run in order: empty password, blank email, password length, email format, blank code.
	 * Only after all pass is a random challenge requested. Each failure shows one toast and stops.
	 */
	private void validateAndSubmit() {
		password = passwordBox.getText().toString();
		if (StringUtils.isEmpty(password)) {
			showShortToast(R.string.passwordHint);
			return;
		} else if (!StringUtils.isEmpty(password)) {
			if (TextHelper.isBlank(email)) {
				showShortToast(R.string.register_email_not_empty);
			} else {
				int passwordLength = password.length();
				// The bounds are inclusive: a 7-character password is rejected with
				// randomFormatErr1, while 8 or 15 characters pass.
				if ((passwordLength >= 8) && passwordLength <= 15) {
					if (!EmailValidator.isValidEmail(email)) {
						showShortToast(R.string.register_email_format_error);
					} else { // 验证通过
						emailCode = codeEdit.getText().toString().trim();
						if (TextHelper.isBlank(emailCode)) {
							showShortToast(R.string.login_input_code);
						} else {
							requestRandomChallenge();
						}
					}
				} else {
					showShortToast(R.string.randomFormatErr1);
				}
			}
		}
	}

	static class EmailCountdownHandler extends Handler {
		/**
		 * A WeakReference keeps pending delayed messages from holding a closed activity. Once it
		 * is collected, messages are ignored.
		 */
		private WeakReference<MoreChangeEmailActivity> activityRef;

		public EmailCountdownHandler(MoreChangeEmailActivity activity) {
			activityRef = new WeakReference<MoreChangeEmailActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			MoreChangeEmailActivity activity = activityRef.get();
			if (null != activity) {
				// Each tick posts the next one a second later, shows the remaining time in the
				// hint, then decrements the count. The first tick shows 10:00 and leaves 599; the
				// tick that shows 00:00 leaves -1.
				if (msg.what > 0) {
					Message message = new Message();
					message.what = 1;
					message.arg1 = activity.countdownSeconds;

					activity.codeSent = true;
					activity.codeButton.setText("已发送成功");
					sendMessageDelayed(message, 1000);

					// The countdown is wrapped in a red font tag, which Html.fromHtml renders as
					// coloured text.
					String countdown = "在  <font color='#BD2F34'>"
							+ formatCountdown(activity.countdownSeconds)
							+ "</font>  秒后";
					Spanned sb = Html.fromHtml(activity.getString(
							R.string.more_email_msg, countdown));
					activity.sentHintText.setText(sb);
					// LinkMovementMethod lets any links in the rendered hint respond to taps.
					activity.sentHintText.setMovementMethod(LinkMovementMethod
							.getInstance());
					// 文字上输入倒计时

					activity.countdownSeconds--;

					Logger.e("RemoteSendMessageCodeActivity seconds = "
							+ activity.countdownSeconds);

					// At -1 the pending tick is cancelled and the reset message is sent instead.
					if (activity.countdownSeconds == -1) {
						removeMessages(1);
						sendEmptyMessage(-1);
					}
				} else if (msg.what == -1) {
					activity.codeButton.setEnabled(true);
					activity.codeSent = false;
					activity.codeButton.setText(R.string.more_send_validcode);
					activity.sentHintText.setText(activity.getString(
							R.string.more_email_msg, ""));
					activity.countdownSeconds = 600;
				}
			}
		}
	}
}
