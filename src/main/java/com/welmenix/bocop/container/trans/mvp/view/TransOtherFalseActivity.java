/*
 * Result page for a transfer to another account that has failed or is still pending. init passes
 * resCode to ContactTogglePresenter, and the show methods are the view callbacks it can drive.
 * They show a pending text with a clickable bill link, a failure text with its reason, or a check
 * row for saving the receiver as a contact. A contact query by name, last four card characters and
 * bank id runs on every init. Back is swallowed and the title back button is hidden, so the page
 * is left through its own controls.
 */
package com.welmenix.bocop.container.trans.mvp.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.bean.AddContactsCriteria;
import com.welmenix.bocop.base.bean.trans.QueryContactCriteria;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.trans.R;
import com.welmenix.bocop.container.trans.mvp.presenter.ContactTogglePresenter;

public class TransOtherFalseActivity extends BaseActivity implements
		TransOtherFalseView {
	private ImageView statusIcon;
	private TextView statusTitle;
	private TextView reasonText;
	private LinearLayout checkLayout;
	private ImageView checkIcon;
	private Button sureButton;
	/**
	 * Static field. It is set to this activity in init and passed to the presenter calls.
	 */
	private static Context appContext;

	// /交易相关
	private String userId;
	private String rcvRealName;
	private String rcvBankId;
	private String rcvCardNumber;
	private String rcvBankName;
	ContactTogglePresenter presenter;
	private String regMsg;
	private String resCode;

	private boolean linkChecked = false;

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.trans_activity_result_false);
		getTitlebarView().getLeftBtn().setVisibility(View.GONE);
	}

	@Override
	public void getDataFromBefore() {
		userId = getIntent().getStringExtra("userId");
		rcvRealName = getIntent().getStringExtra("rcvRealName");
		rcvBankId = getIntent().getStringExtra("rcvBankId");
		rcvCardNumber = getIntent().getStringExtra("rcvCardNumber");
		rcvBankName = getIntent().getStringExtra("rcvBankName");
		resCode = getIntent().getStringExtra("resCode");
		regMsg = getIntent().getStringExtra("regMsg");
	}

	@Override
	public void init() {
		appContext = this;
		statusIcon = (ImageView) findViewById(R.id.trans_iv_transferfalse);
		statusTitle = (TextView) findViewById(R.id.trans_tv_Status1);
		reasonText = (TextView) findViewById(R.id.trans_tv_Status2);
		checkLayout = (LinearLayout) findViewById(R.id.trans_ll_false_check);
		checkIcon = (ImageView) findViewById(R.id.trans_iv_false_check);
		sureButton = (Button) findViewById(R.id.trans_btn_false_sure);
		// The check row stays hidden until showCheckLayout is called.
		checkLayout.setVisibility(View.GONE);
		presenter = new ContactTogglePresenter(this);

		presenter.showByType(resCode);
		queryContact();
	}

	/**
	 * Queries saved contacts by customer number, name, bank id and the last four card characters.
	 * For a card ending 5678 that part is 5678. rcvCardNumber needs at least four characters, or
	 * substring throws.
	 */
	private void queryContact() {
		QueryContactCriteria criteria = new QueryContactCriteria();
		criteria.setCustNo(userId);
		criteria.setContactName(rcvRealName);
		criteria.setContactCardNoLast(rcvCardNumber.substring(rcvCardNumber
				.length() - 4));
		criteria.setContactBankNo(rcvBankId);
		presenter.queryContacts(appContext, criteria);
	}

	@Override
	public void setEventListener() {
		checkLayout.setOnClickListener(new TransOtherFalseRetryListener(this));
		sureButton.setOnClickListener(new TransOtherFalseConfirmListener(this));
	}

	@Override
	public int getPermission() {
		return 3;
	}

	/**
	 * Only the phrase 我的账单 is made clickable: start is the prefix length, and end adds its four
	 * characters. LinkMovementMethod is needed for the span to receive taps.
	 */
	@Override
	public void showProcessingState() {
		getTitlebarView().setTitle("等待处理");
		String text = "您的转账仍在处理中，请勿重复转账，\n稍后可以在" + "我的账单"
				+ "中查询结果。";
		SpannableString spannable = new SpannableString(text);
		ClickableSpan clickableSpan = new TransOtherFalseLinkSpan(this);
		int start = "您的转账仍在处理中，请勿重复转账，\n稍后可以在".length();
		int end = "您的转账仍在处理中，请勿重复转账，\n稍后可以在".length()
				+ "我的账单".length();
		spannable.setSpan(clickableSpan, start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		reasonText.setText(spannable);
		reasonText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public void showFailState() {
		getTitlebarView().setTitle(getString(R.string.trans_result_fail));
		statusIcon.setImageResource(R.drawable.transfer_fail);
		statusTitle.setText(getString(R.string.trans_result_fail));
		// A blank or null regMsg falls back to a fixed reason text.
		String reason = TextHelper.isBlank(regMsg) ? "不可告人的原因" : regMsg;
		reasonText.setText("由于" + reason + "，您的转账失败了。");
	}

	@Override
	public void showCheckLayout() {
		checkLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void showSelectedCheck() {
		checkIcon.setImageResource(R.drawable.transfer_selet_linkman);
	}

	@Override
	public void showUncheckedCheck() {
		checkIcon.setImageResource(R.drawable.transfer_unchecked_linkman);
	}

	@Override
	public void addContact() {
		AddContactsCriteria criteria = new AddContactsCriteria();
		criteria.setCustNo(SessionStore
				.getCurrentEasyPayUserId(TransOtherFalseActivity.this));
		criteria.setRemark("");
		criteria.setContactName(rcvRealName);
		criteria.setContactCardNo(rcvCardNumber);
		criteria.setContactBankNo(rcvBankId);
		criteria.setContactBankName(rcvBankName);
		presenter.addContacts(appContext, criteria);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return false;
	}

	/**
	 * Closes the account, code and status pages by simple class name through the application's
	 * activity manager, then closes this page.
	 */
	final void returnToAccount() {
		BaseApplication application = (BaseApplication) getApplication();
		application.getActivityManager().finishActivity(
				TransAccountActivity.class.getSimpleName());
		application.getActivityManager().finishActivity(
				TransMsgCodeActivity.class.getSimpleName());
		application.getActivityManager().finishActivity(
				TransStatusActivity.class.getSimpleName());
		finish();
	}

	final void openBillList() {
		ProtocolRouter.navigate(this, "WalletBillListActivity");
	}

}
