/*
 * Lists the user's main cards and lets them choose one to bind, accept the card protocol and
 * confirm. HceBindCardPresenter loads the cards; the list is stored in the HceCardListManager
 * singleton, and both the first-row default and item taps read the chosen card from it by
 * position. Each chosen card is passed to the presenter for evaluation. Confirm hands the
 * agreement state to the presenter, which calls back with one of the outcomes below: a debit card,
 * a credit card with one or several brands, an unsupported card, or a missing agreement or main
 * card. Adding a main card opens a web bind screen for a result, and RESULT_OK reloads the list.
 */
package com.welmenix.bocop.container.hce.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.base.bean.cardinfo.SaplistResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.container.hce.HceConstants;
import com.welmenix.bocop.container.hce.R;
import com.welmenix.bocop.container.hce.activity.iview.IHceBindCardView;
import com.welmenix.bocop.container.hce.adapter.HceBindCardAdapter;
import com.welmenix.bocop.container.hce.manager.HceCardListManager;
import com.welmenix.bocop.container.hce.presenter.HceBindCardPresenter;

import java.util.HashMap;
import java.util.List;

public class HceBindCardActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, IHceBindCardView {
	/**
	 * Request code passed to the router for the web bind screen and matched again in
	 * onActivityResult.
	 */
	private static final int REQUEST_ADD_CARD = 1;
	private ListView lvcardlist;
	private ImageView ivHceAgreement;
	private ImageButton btnLeft;
	private Button btnConfirm;
	private TextView tvTitle;
	private TextView tvAddCard;
	private TextView protocol;
	/**
	 * State of the agreement checkbox; only ifAgreeHceProtocol changes it, and confirm passes it
	 * to the presenter.
	 */
	private boolean agreeFlag = false;
	private HceBindCardAdapter adapter;
	private Context mContext;
	private HceBindCardPresenter bindCardPresenter;

	@Override
	public void setLayout() {
		setContentView(R.layout.hce_activity_bindcard);
		lvcardlist = (ListView) findViewById(R.id.lv_cardlist);
		ivHceAgreement = (ImageView) findViewById(R.id.hce_agreement);
		btnLeft = (ImageButton) findViewById(R.id.titlebar_btn_left);
		btnConfirm = (Button) findViewById(R.id.btn_confirm);
		tvTitle = (TextView) findViewById(R.id.titlebar_title_text);
		tvAddCard = (TextView) findViewById(R.id.tv_add_card);
		protocol = (TextView) findViewById(R.id.hce_protocol);
	}

	@Override
	public void init() {
		mContext = HceBindCardActivity.this;
		tvTitle.setText(getResources().getText(R.string.hce_str_bindcard_title));
		adapter = new HceBindCardAdapter(mContext);
		lvcardlist.setAdapter(adapter);
		bindCardPresenter = new HceBindCardPresenter(this, this);
		bindCardPresenter.getCardData();
	}
	
	@Override
	public void setEventListener() {
		btnLeft.setOnClickListener(this);
		ivHceAgreement.setOnClickListener(this);
		btnConfirm.setOnClickListener(this);
		tvAddCard.setOnClickListener(this);
		protocol.setOnClickListener(this);
		lvcardlist.setOnItemClickListener(this);
	}
	
	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void getCardDataSuccess(List<SaplistResponse> dataList) {
		// The old list is cleared before the new one is stored, so rows from an earlier load do
		// not remain.
		HceCardListManager.getInstance().clear();
		HceCardListManager.getInstance().setData(dataList);
		// The first row is checked and its card is evaluated at once, so a choice exists before
		// any tap.
		adapter.setCheckPostion(0);
		adapter.notifyDataSetChanged();
		bindCardPresenter.afterGetCardDataSuccess(mContext,
				HceCardListManager.getInstance().get(0));
	}

	@Override
	public void getCardDataFailed() {
		// Clears the stored list and refreshes, so no rows from an earlier load stay on screen.
		HceCardListManager.getInstance().clear();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void responseDataIsNull() {
		showLongToast(getResources().getString(R.string.hce_res_data_is_null));	
	}

	@Override
	public void hintNoBandedCard() {
		showLongToast(getResources().getString(R.string.hce_hint_register_new_card));		
	}

	@Override
	public void hintMsg(String msgString) {
		showLongToast(msgString);
	}

	@Override
	public void onClick(View view) {
		if (view == btnLeft) {
			finish();
		} else if (view == tvAddCard) {
			addMainCard();
		} else if (view == ivHceAgreement) {
			// Passes the current state; the method inverts it and swaps the drawable, so false
			// becomes checked and true.
			ifAgreeHceProtocol(agreeFlag);
		} else if (view == protocol) {
			//进入协议
			bindCardPresenter.jumpToHceProtocol();
		} else if (view == btnConfirm) {
			bindCardPresenter.confirmHandle(agreeFlag);
		}
	}
	
	@Override
	public void addMainCard() {
		// Opens the web bind screen by route name with no parameters; the result comes back under
		// REQUEST_ADD_CARD.
		ProtocolRouter.navigateWithParamsForResult(mContext,
				"WalletH5BindCardActivity", new HashMap<String, String>(),REQUEST_ADD_CARD);
	}

	@Override
	public void ifAgreeHceProtocol(boolean agreeFlag) {
		if (agreeFlag) {
			ivHceAgreement.setBackgroundResource(R.drawable.hce_confirm_unpress);
			this.agreeFlag = false;
		} else {
			ivHceAgreement.setBackgroundResource(R.drawable.hce_confirm_press);
			this.agreeFlag = true;
		}	
	}
	
	@Override
	public void jumpToHceProtocol(String cardType) {
		Intent intent = new Intent(HceBindCardActivity.this,
				HceProtocolActivity.class);
		intent.putExtra("cardType", cardType);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);		
	}

	@Override
	public void notConfirmProtocol() {
		showLongToast(R.string.hce_protocol_hint);		
	}

	@Override
	public void noMainCard() {
		showLongToast(getResources().getString(R.string.hce_str_addcard_hint));		
	}

	@Override
	public void debitCardHandle(SaplistResponse positionObj) {
		Intent intent = new Intent(HceBindCardActivity.this,
				HceBindCardConfirmActivity.class);
		intent.putExtra("positionObj", positionObj);
		// A debit card always goes on with the PBOC_Debit brand, without a brand choice.
		intent.putExtra("cardBrand", HceConstants.CardOrg.PBOC_Debit.toString());
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);	
	}

	@Override
	public void oneCardBrandCreditCardHandle(SaplistResponse positionObj,
			String cardBrand) {
		Intent intent = new Intent(HceBindCardActivity.this,
				HceBindCardConfirmActivity.class);
		intent.putExtra("positionObj", positionObj);
		intent.putExtra("cardBrand", cardBrand);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);	
	}

	/**
	 * Opens the brand picker; a brand is added as a true extra only when present, and absent
	 * brands are left out rather than put as false.
	 */
	@Override
	public void twoCardBrandCreditCardHandle(SaplistResponse positionObj,
			boolean isCUPExist, boolean isVISAExist, boolean isMasterCardExist) {
		Intent intent = new Intent(HceBindCardActivity.this,
				HceCardBrandActivity.class);
		intent.putExtra("positionObj", positionObj);
        if (isCUPExist) {
        	intent.putExtra("isCUP", true);
		}
        if (isVISAExist) {
        	intent.putExtra("isVISA", true);
		}
        if (isMasterCardExist) {
        	intent.putExtra("isMasterCard", true);
		}
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	public void notSupportCreditCardHandle() {
		showLongToast(R.string.hce_not_allow_to_apply);		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request or result code is ignored; the list reloads only after a card was
		// added.
		if (requestCode == REQUEST_ADD_CARD) {
			if (resultCode == RESULT_OK) {
				bindCardPresenter.getCardData();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The checked row and the manager entry at the same position must match, because the
		// presenter receives the manager's card for that index.
		adapter.setCheckPostion(position);
	    adapter.notifyDataSetChanged();
	    bindCardPresenter.afterGetCardDataSuccess(mContext,
				HceCardListManager.getInstance().get(position));
	}

}
