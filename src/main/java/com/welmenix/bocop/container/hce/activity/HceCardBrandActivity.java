/*
 * Lets the user choose the card organization (UnionPay credit, VISA or MasterCard) for a new
 * virtual card, offering only the brands that intent extras flag as available. setLayout binds the
 * views and setEventListener routes their clicks to onClick. init uses those views to pick a
 * default, so it must run after setLayout. Every selection goes through onClick, which stores the
 * brand string and shows a single check mark. Confirm forwards the received card info and the
 * chosen brand to HceBindCardConfirmActivity.
 */
package com.welmenix.bocop.container.hce.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.bean.cardinfo.SaplistResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.hce.HceConstants;
import com.welmenix.bocop.container.hce.R;

/**
 * 切换虚拟卡的卡组织种类
 */
public class HceCardBrandActivity extends BaseActivity  implements View.OnClickListener {

	/** 标题栏左部按钮及标题 **/
	private ImageButton btnLeft;
	private TextView tvTitle;
	/** 切换卡品牌的按钮  **/
	private LinearLayout llmastercard;
	private LinearLayout llvisa;
	private LinearLayout llunionpay;
	/** 切换卡品牌-右侧对号   **/
	private ImageView ivrightmastercard;
	private ImageView ivrightvisa;
	private ImageView ivrightunionpay;
	/** 确认按钮  **/
	private Button btnConfirm;
	/** 传入的实体卡信息  **/
	private SaplistResponse cardInfo;

	/**
	 * Holds the toString of a HceConstants.CardOrg value; confirm sends it under CARD_BRAND.
	 */
	private String mcardBrand = "";
	/** 传给下一页面的所选卡品牌的键  **/
	public static final String CARD_BRAND = "cardBrand";

	@Override
	public void init() {
		// Passed on unchanged to the confirm page under the same "positionObj" key.
		cardInfo = (SaplistResponse)getIntent().getSerializableExtra("positionObj");
		//默认选中银联
		mcardBrand = HceConstants.CardOrg.PBOC_Credit.toString();
		ivrightunionpay.setVisibility(View.VISIBLE);
		ivrightvisa.setVisibility(View.GONE);
		ivrightmastercard.setVisibility(View.GONE);
		//根据传入的实体卡的品牌是不是有银联/VISA/万事达来显示某个品牌的文字和logo
		boolean isCUP = getIntent().getBooleanExtra("isCUP",false);
		// A missing flag reads as false, so a brand row stays visible only when its extra is
		// explicitly true.
		if(!isCUP){
			llunionpay.setVisibility(View.GONE);
		}
		boolean isVISA = getIntent().getBooleanExtra("isVISA",false);
		if(!isVISA){
			llvisa.setVisibility(View.GONE);
		}
		boolean isMasterCard = getIntent().getBooleanExtra("isMasterCard",false);
		if(!isMasterCard){
			llmastercard.setVisibility(View.GONE);
		}
		//无银联时默认选中其他可用品牌
		if(!isCUP){
			// Reuses the onClick branches so the brand value and check marks are set in one place;
			// VISA wins over MasterCard, e.g. isCUP=false, isVISA=true, isMasterCard=true selects
			// VISA.
			if(isVISA){
				onClick(llvisa);
			}else if(isMasterCard){
				onClick(llmastercard);
			}
		}
		tvTitle.setText(getResources().getText(R.string.hce_str_cardbrand_title));
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.hce_activity_cardbrand);
		//标题的按钮及标题
		btnLeft = (ImageButton) findViewById(R.id.titlebar_btn_left);
		btnConfirm = (Button) findViewById(R.id.btn_confirm);
		tvTitle = (TextView) findViewById(R.id.titlebar_title_text);
		//卡品牌的按钮
		llunionpay = (LinearLayout) findViewById(R.id.rl_unionpay);
		llvisa = (LinearLayout) findViewById(R.id.rl_visa);
		llmastercard = (LinearLayout) findViewById(R.id.rl_mastercard);
		//切换卡品牌-右侧对号
		ivrightunionpay = (ImageView) findViewById(R.id.iv_right_unionpay);
		ivrightvisa = (ImageView) findViewById(R.id.iv_right_visa);
		ivrightmastercard = (ImageView) findViewById(R.id.iv_right_mastercard);
	}

	@Override
	public void setEventListener() {
		//卡品牌的按钮 监听
		llunionpay.setOnClickListener(this);
		llvisa.setOnClickListener(this);
		llmastercard.setOnClickListener(this);
		//标题的按钮
		btnLeft.setOnClickListener(this);
		btnConfirm.setOnClickListener(this);
	}

	@Override
	public int getPermission() {
		return 3;
	}
	

	@Override
	public void onClick(View v) {
		// Clicks are matched by view identity against the five views registered in
		// setEventListener.
		if (v == btnLeft) {
			finish();
		}else if (v == btnConfirm) {
			Intent intent = new Intent(this, HceBindCardConfirmActivity.class);
			intent.putExtra("positionObj", cardInfo);
			intent.putExtra(CARD_BRAND, mcardBrand);
			startActivity(intent);
			// This screen is not finished, so going back from the confirm page returns here with
			// the selection kept.
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}else if (v == llunionpay) {
			//选择银联
			mcardBrand = HceConstants.CardOrg.PBOC_Credit.toString();
			//银联的对号显示
			ivrightunionpay.setVisibility(View.VISIBLE);
			// After each brand branch exactly one check mark is visible, matching mcardBrand.
			ivrightvisa.setVisibility(View.GONE);
			ivrightmastercard.setVisibility(View.GONE);
			
		}else if (v == llvisa) {
			//选择VISA
			mcardBrand = HceConstants.CardOrg.VISA.toString();
			//VISA的对号显示
			ivrightunionpay.setVisibility(View.GONE);
			ivrightvisa.setVisibility(View.VISIBLE);
			ivrightmastercard.setVisibility(View.GONE);
		}else if (v == llmastercard) {
			//选择万事达
			mcardBrand = HceConstants.CardOrg.MasterCard.toString();
			//万事达的对号显示
			ivrightunionpay.setVisibility(View.GONE);
			ivrightvisa.setVisibility(View.GONE);
			ivrightmastercard.setVisibility(View.VISIBLE);
		}

	}

}
