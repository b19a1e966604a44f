/*
 * Confirms the card and brand chosen on the bind screen before the limit is set. initData reads
 * the card object and brand from the intent, derives the card type code with CardNumberFormatter,
 * and shows a masked number and the brand name. Confirm asks HceBindCardConfirmPresenter to check
 * the request; it calls back to open the limit screen or to show a hint. The values stored here
 * are forwarded to that screen.
 */
package com.welmenix.bocop.container.hce.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welmenix.bocop.base.bean.cardinfo.SaplistResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.container.hce.R;
import com.welmenix.bocop.container.hce.activity.iview.IHceBindCardConfirmView;
import com.welmenix.bocop.container.hce.presenter.HceBindCardConfirmPresenter;

public class HceBindCardConfirmActivity extends BaseActivity implements
		View.OnClickListener,IHceBindCardConfirmView {
	private TextView tvCardno;
	private TextView tvCardbrand;
	private ImageButton btnLeft;
	private Button btnConfirm;
	private TextView tvTitle;
	private String mcardBrand;
	private String cardType;
	private String mainCardNo;
	private HceBindCardConfirmPresenter bindCardConfirmPresenter;

	@Override
	public void setLayout() {
		setContentView(R.layout.hce_activity_bindcardconfirm);
		btnLeft = (ImageButton) findViewById(R.id.titlebar_btn_left);
		btnConfirm = (Button) findViewById(R.id.btn_confirm);
		tvTitle = (TextView) findViewById(R.id.titlebar_title_text);
		tvCardno = (TextView) findViewById(R.id.tv_cardno);
		tvCardbrand = (TextView) findViewById(R.id.tv_cardbrand);
	}

	@Override
	public void init() {
		tvTitle.setText(getResources().getText(
				R.string.hce_str_bindcardconfirm_title));
		initData();
	}

	@Override
	public void setEventListener() {
		btnLeft.setOnClickListener(this);
		btnConfirm.setOnClickListener(this);
	}
	
	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void initData() {
		// Without an intent, the presenter gets a null brand and no card fields are set.
		if (getIntent() == null) {
			bindCardConfirmPresenter = new HceBindCardConfirmPresenter(this,
					this, null);
		} else {
			SaplistResponse positionObj = (SaplistResponse) getIntent()
					.getSerializableExtra("positionObj");

			mcardBrand = getIntent().getStringExtra("cardBrand");
			// A missing card object gives an empty card number.
			mainCardNo = positionObj != null ? positionObj.getCardNo() : "";
			bindCardConfirmPresenter = new HceBindCardConfirmPresenter(this,
					this, mcardBrand);
			cardType = CardNumberFormatter.cardTypeCode(mainCardNo);
			// Shows only the last four digits behind a fixed mask; for example "1234567890123456"
			// shows "**** **** **** 3456".
			tvCardno.setText("**** **** **** "
					+ mainCardNo.substring(mainCardNo.length() - 4,
							mainCardNo.length()));
			if (mcardBrand != null) {
				// Brands starting with "PBOC" are shown as 银联, others are shown as given, and a
				// null brand leaves the text unchanged.
				if (mcardBrand.startsWith("PBOC")) {
					tvCardbrand.setText("银联");
				} else {
					tvCardbrand.setText(mcardBrand);
				}
			}
		}

	}

	@Override
	public void onClick(View v) {
		if (v == btnLeft) {
			finish();
		} else if (v == btnConfirm) {
			bindCardConfirmPresenter.confirmHandle();

		}
	}

	@Override
	public void jumpToHceLimitSetActivity() {
		Intent intent = new Intent(this, HceLimitSetActivity.class);
		// Card number, type code and brand are passed on unchanged for the limit screen and the
		// later activation screen.
		intent.putExtra("mainCardNo", mainCardNo);
		intent.putExtra("cardType", cardType);
		intent.putExtra("cardBrand", mcardBrand);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	public void hintMsg(String msgString) {
		showLongToast(msgString);
	}

	@Override
	public void hintMsgHceControlAbnormal() {
		showLongToast(R.string.hce_control_abnormal);
		
	}

	@Override
	public void hintMsgHceDuplicateApplycard() {
		showLongToast(R.string.hce_duplicate_applycard);
		
	}

}
