/*
 * Lets the user pick one card brand (UnionPay, VISA or MasterCard) and passes that choice, with
 * the card info it received, to BindCardConfirmActivity. Intent flags decide which brand rows are
 * shown. A single click handler keeps the selected brand string and the three check marks in step.
 * That same handler is called directly during init to preselect a row.
 */
package com.welmenix.bocop.container.activity.hce;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.common.card.CardBrandType;
import com.welmenix.bocop.container.bean.cardinfo.CardInfo;
import com.welmenix.bocop.container.core.BaseActivity;

public class CardBrandActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton btnLeft;

	private TextView tvTitle;

	private Button btnConfirm;

	private LinearLayout llunionpay;

	private LinearLayout llvisa;

	private LinearLayout llmastercard;

	private ImageView ivrightunionpay;
	private ImageView ivrightvisa;
	private ImageView ivrightmastercard;

	/**
	 * Read from the launching intent and forwarded unchanged when the user confirms.
	 */
	private CardInfo cardInfo; // 主卡信息
	public static final String CARD_BRAND = "cardBrand";
	/**
	 * The CardBrandType name sent on under CARD_BRAND; every row click replaces it.
	 */
	private String mcardBrand = "";

	@Override
	public void init() {
		// init reads the view fields that only setLayout assigns, so setLayout has to run first.
		cardInfo = (CardInfo) getIntent().getSerializableExtra("positionObj");
		// UnionPay (PBOC_Credit) is the default choice, with only its check mark shown. When its
		// row is hidden, the first visible row, if any, becomes the default instead.
		mcardBrand = CardBrandType.PBOC_Credit.toString();
		ivrightunionpay.setVisibility(View.VISIBLE);
		ivrightvisa.setVisibility(View.GONE);
		ivrightmastercard.setVisibility(View.GONE);
		
		// Choosing through onClick, rather than setting the field here, also moves the check mark.
		// If none of the three flags is set, all rows end up hidden and mcardBrand stays
		// PBOC_Credit.
		if(!getIntent().getBooleanExtra("isCUP", false)) {
			llunionpay.setVisibility(View.GONE);
			if (getIntent().getBooleanExtra("isVISA", false)) {
				onClick(llvisa);
			} else if (getIntent().getBooleanExtra("isMasterCard", false)) {
				onClick(llmastercard);
			}
		}
		// Hiding the VISA and MasterCard rows here comes after the default was chosen, so it never
		// changes mcardBrand.
		if(!getIntent().getBooleanExtra("isVISA", false)) {
			llvisa .setVisibility(View.GONE);
		}
		if(!getIntent().getBooleanExtra("isMasterCard", false)) {
			llmastercard.setVisibility(View.GONE);
		}
		
		tvTitle.setText(getResources().getText(R.string.str_cardbrand_title));
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.activity_cardbrand);
		btnLeft = (ImageButton) this.findViewById(R.id.titlebar_btn_left);
		btnConfirm = (Button) this.findViewById(R.id.btn_confirm);
		tvTitle = (TextView) this.findViewById(R.id.titlebar_title_text);
		llunionpay = (LinearLayout) this.findViewById(R.id.rl_unionpay);
		llvisa = (LinearLayout) this.findViewById(R.id.rl_visa);
		llmastercard = (LinearLayout) this.findViewById(R.id.rl_mastercard);
		ivrightunionpay = (ImageView) this.findViewById(R.id.iv_right_unionpay);
		ivrightvisa = (ImageView) this.findViewById(R.id.iv_right_visa);
		ivrightmastercard = (ImageView) this.findViewById(R.id.iv_right_mastercard);

	}

	@Override
	public void setEventListener() {
		llunionpay.setOnClickListener(this);
		llvisa.setOnClickListener(this);
		llmastercard.setOnClickListener(this);
		btnLeft.setOnClickListener(this);
		btnConfirm.setOnClickListener(this);
	}

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void onClick(View v) {
		// Each brand row sets its brand and shows exactly one check mark, so the mark on screen
		// always matches what confirm sends.
		switch (v.getId()) {
		case R.id.titlebar_btn_left:
			finish();
			break;
		case R.id.rl_unionpay:
			mcardBrand = CardBrandType.PBOC_Credit.toString();
			ivrightunionpay.setVisibility(View.VISIBLE);
			ivrightvisa.setVisibility(View.GONE);
			ivrightmastercard.setVisibility(View.GONE);
			break;
		case R.id.rl_visa:
			mcardBrand = CardBrandType.VISA.toString();
			ivrightunionpay.setVisibility(View.GONE);
			ivrightvisa.setVisibility(View.VISIBLE);
			ivrightmastercard.setVisibility(View.GONE);
			break;
		case R.id.rl_mastercard:
			mcardBrand = CardBrandType.MasterCard.toString();
			ivrightunionpay.setVisibility(View.GONE);
			ivrightvisa.setVisibility(View.GONE);
			ivrightmastercard.setVisibility(View.VISIBLE);
			break;
		// The next screen gets the original card info under "positionObj" and the chosen brand
		// under CARD_BRAND.
		case R.id.btn_confirm:
			Intent intent = new Intent(this, BindCardConfirmActivity.class);
			intent.putExtra("positionObj", cardInfo);
			intent.putExtra(CARD_BRAND, mcardBrand);
			startActivity(intent);
			this.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		default:
			break;
		}
	}
}
