/*
 * Lets the user enter a card limit amount and hands it to HceLimitSetPresenter. setLayout binds
 * the views and attaches the input listeners to etSingleLimit. init then builds the presenter from
 * the intent extras and adjusts the labels for the card type, and it reads views found in
 * setLayout, so setLayout must run first. The confirm button passes the trimmed amount to the
 * presenter. The presenter reports back through the IHceLimitSetView methods, which show toasts,
 * toggle the loading dialog, finish the screen or open the activation screen.
 */
package com.welmenix.bocop.container.hce.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.hce.R;
import com.welmenix.bocop.container.hce.activity.iview.IHceLimitSetView;
import com.welmenix.bocop.container.hce.presenter.HceLimitSetPresenter;

public class HceLimitSetActivity extends BaseActivity implements View.OnClickListener, IHceLimitSetView {
	/**
	 * Package-private so the LimitSet listeners can read its selection and clear its focus.
	 */
	EditText etSingleLimit;

	// 控件
	private TextView dayOrSingle, tvTitle;
	private ImageButton btnLeft;
	private Button btnConfirm;
	private RelativeLayout rltPrompt;

	private HceLimitSetPresenter hceLimitSetPresenter;
	/**
	 * Holds the "cardType" intent extra. It stays null when there is no intent, and initView
	 * treats that like any value other than "01".
	 */
	private String cardType;

	@Override
	public void init() {
		initPresenter();
		initView();
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.hce_activity_setlimit);

		btnLeft = (ImageButton) findViewById(R.id.titlebar_btn_left);
		btnConfirm = (Button) findViewById(R.id.btn_confirm);
		tvTitle = (TextView) findViewById(R.id.titlebar_title_text);
		rltPrompt = (RelativeLayout) findViewById(R.id.rlt_bottom_prompt);
		dayOrSingle = (TextView) findViewById(R.id.day_or_single);
		etSingleLimit = (EditText) findViewById(R.id.et_single_limit);

		// 过滤数字
		etSingleLimit.setKeyListener(new LimitSetKeyListener(this));
		// 去掉开头的小数点和多余的0，金额不超过1000
		etSingleLimit.addTextChangedListener(new LimitSetTextWatcher(this));
		// 设置编辑结束INME_ACTION_DONE监听，收起键盘，编辑框失去焦点
		etSingleLimit.setOnEditorActionListener(new LimitSetEditorActionListener(this));
		// 点击请求焦点获取输入监测结果
		etSingleLimit.setOnClickListener(new LimitSetFocusClickListener(this));

		btnLeft.setOnClickListener(this);
		btnConfirm.setOnClickListener(this);
	}

	@Override
	public int getPermission() {
		return 3;
	}

	public void initPresenter() {
		Intent intent = getIntent();
		// Without an intent, the presenter gets null for both the main card number and the brand.
		if (intent == null) {
			hceLimitSetPresenter = new HceLimitSetPresenter(this, this, null, null);
		} else {
			cardType = getIntent().getStringExtra("cardType");

			String mainCardNo = getIntent().getStringExtra("mainCardNo");
			String cardBrand = getIntent().getStringExtra("cardBrand");
			hceLimitSetPresenter = new HceLimitSetPresenter(this, this, mainCardNo, cardBrand);
		}
	}

	private void initView() {
		// 本次申请卡类型区分
		etSingleLimit.setHint("最高1000元");
		// For "01", the day limit label and the second title are shown, and the amount field and
		// bottom prompt are hidden. Every other value shows the single limit label with the
		// prompt.
		if ("01".equals(cardType))
		{
			dayOrSingle.setText(R.string.hce_str_day_limit_tmp);
			etSingleLimit.setVisibility(View.GONE);
			rltPrompt.setVisibility(View.GONE);
			tvTitle.setText(getResources().getText(R.string.hce_str_setlimit_title2));
		} else {
			dayOrSingle.setText(R.string.hce_str_single_limit);
			tvTitle.setText(getResources().getText(R.string.hce_str_setlimit_title));
			rltPrompt.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Compares view references, so only the exact bound button instances match.
		if (v == btnLeft) {
			finish();
		} else if (v == btnConfirm) {
			// 点击事件处理
			String single = etSingleLimit.getText().toString().trim();
			// The trimmed text is passed on as is and may be empty, for example when the field is
			// hidden for card type "01".
			hceLimitSetPresenter.confirmHandle(single);
		}
	}

	/**
	 * 获取手机信息失败
	 */
	@Override
	public void shouldAgreeToGetImei() {
		showLongToast(R.string.hce_agree_get_phoneimei);
	}

	@Override
	public void hintInputMoney() {
		showShortToast(getResources().getString(R.string.hce_please_input_money));
	}

	@Override
	public void hintMoneyBeyondZero() {
		showShortToast(getResources().getString(R.string.hce_amount_no_zero));
	}

	@Override
	public void showLoadingDialogNow() {
		showLoadingDialog();
	}

	@Override
	public void dismissLoadingDialogNow() {
		dismissLoadingDialog();
	}

	@Override
	public void responseDataIsNull() {
		String tip = getResources().getString(R.string.hce_res_data_is_null);
		showLongToast(tip);
	}

	@Override
	public void finishThisActivity() {
		finish();
	}

	@Override
	public void hintGetPhoneNoFail() {
		showLongToast(R.string.hce_get_phoneno_fail);
	}

	@Override
	public void jumpToActivateActivity() {
		// Copies the card data the presenter holds into the activation screen's extras. This
		// screen is not finished here; that happens in finishThisActivity.
		Intent intent = new Intent(this, HceActivateCardActivity.class);
		intent.putExtra("mainCardNo", hceLimitSetPresenter.getMainCardNo());
		intent.putExtra("hceCardNo", hceLimitSetPresenter.getHceCardNo());
		intent.putExtra("phoneNo", hceLimitSetPresenter.getPhoneNo());
		intent.putExtra("cardType", hceLimitSetPresenter.getCardType());
		startActivity(intent);
	}

	@Override
	public void hintSingleLimitAtMost(int max) {
		// The limit is appended straight after the resource text. For example, a max of 1000 gives
		// that text followed by "1000".
		showLongToast(getResources().getString(R.string.hce_single_quota_most) + max);
	}

	/**
	 * 写卡失败
	 */
	@Override
	public void hintWriteCardFailed() {
		showLongToast(R.string.hce_hint_apply_fail);
	}

	/**
	 * 写卡验卡失败
	 */
	@Override
	public void hintOpenCardFailed() {
		showLongToast(R.string.hce_hint_examine_maincard);
	}

	@Override
	public void hintWriteCardNoticeOrLimitSetFailed() {
		showLongToast(R.string.hce_backend_error_apply_fail);
	}
}
