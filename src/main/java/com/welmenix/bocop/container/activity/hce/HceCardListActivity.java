/*
 * Shows the user's cloud-payment cards from a list passed in the launching intent and acts on a
 * tapped card through a pop-up menu. A tap stores the card's position and numbers in fields and
 * fills the menu from a string-array resource chosen by the card state. The menu callback then
 * sends a cancel, unlock or customer-info request, or sets the default card. Screens started for a
 * result write back into the card at the stored position. Every later step reads the fields set by
 * the last tap, so a second tap overwrites what pending requests and returning results will use.
 */
package com.welmenix.bocop.container.activity.hce;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.adpter.hce.CardListAdapter2;
import com.welmenix.bocop.container.bean.cardinfo.CardCusInfoCriteria;
import com.welmenix.bocop.container.bean.contractcard.CardCusInfo;
import com.welmenix.bocop.container.bean.hce.ChoosePopBean;
import com.welmenix.bocop.container.bean.hce.HceCardListItemResp;
import com.welmenix.bocop.container.bean.hce.HceCardListResp;
import com.welmenix.bocop.container.bean.hce.HceCardUnlockOrCancelReq;
import com.welmenix.bocop.container.bean.hce.HceCardUnlockOrCancelResp;
import com.welmenix.bocop.container.bean.register.QueryCusInfoToBancsCriteria;
import com.welmenix.bocop.container.bean.register.QueryCusInfoToBancsResponse;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.http.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.request.HceRequest;
import com.welmenix.bocop.container.request.RequestSender2;
import com.welmenix.bocop.container.utils.AppSecurityUtil;
import com.welmenix.bocop.container.view.popup.ChoosePopWindow;
import com.welmenix.bocop.container.view.popup.ChoosePopWindow.ChoosePopCallback;

import java.util.ArrayList;
import java.util.List;

public class HceCardListActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	CardListAdapter2 adapter;
	List<HceCardListItemResp> cardList;
	/**
	 * Static and set in init, then passed to the adapter, the request helpers and the default-card
	 * call; it is null until init runs.
	 */
	static Context mContext;
	private ImageButton btnLeft, btnSysSet;
	private TextView tvTitle;
	private ListView lvhcecardlist;
	// 底部的添加卡
	private View footerView;
	private LinearLayout llApplyCard;
	private ChoosePopWindow HcecardPop;
	/**
	 * Request codes used by jumpToOther when it starts a screen for a result; onActivityResult
	 * matches on them to choose which property of the stored card to update.
	 */
	public static final int REQUEST_LIMIT = 0x00002710;
	public static final int REQUEST_ACTIVATE = 0x00002711;
	/**
	 * Copied from the tapped item in onItemClick; requests and intents built afterwards read these
	 * fields, not the list.
	 */
	private String hceCardNo;
	private String mainCardNo, chooseId;
	/**
	 * Not assigned in this class, so jumpToOther forwards whatever value other code in the package
	 * has stored.
	 */
	String phoneNo; 
	String cardBrand;
	/**
	 * Index of the last tapped row; onActivityResult edits cardList at this index, so it must
	 * still point at the card the child screen was opened for.
	 */
	int mPosition;

	private ResponseHandler<HceCardUnlockOrCancelResp> hceCardUnlockOrCancelRespHandler
				= new LogoffResponseHandler(this, HceCardUnlockOrCancelResp.class);
	
	private ResponseHandler<HceCardUnlockOrCancelResp> hceCardUnlockOrCancelResp = new UnlockResponseHandler(this, HceCardUnlockOrCancelResp.class);
	  private ResponseHandler<CardCusInfo> userInforesponseHandler = new CardInfoResponseHandler(this, CardCusInfo.class);
	  private ResponseHandler<QueryCusInfoToBancsResponse> queryMobileByBancsHandler = new MobileBancsResponseHandler(this, QueryCusInfoToBancsResponse.class);
	@Override
	public void setLayout() {
		setContentView(R.layout.activity_hce_cardlist);
		btnLeft = (ImageButton) findViewById(R.id.titlebar_btn_left);
		btnSysSet = (ImageButton) findViewById(R.id.ib_hce_system_set);
		tvTitle = (TextView) findViewById(R.id.titlebar_title_text);
		lvhcecardlist = (ListView) findViewById(R.id.lv_hcecardlist);
		footerView = View.inflate(this, R.layout.view_hce_cardlist_footer, null);
		llApplyCard = (LinearLayout) footerView.findViewById(R.id.ll_apply_card);
		btnSysSet.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(this);
		btnSysSet.setOnClickListener(this);
		lvhcecardlist.setOnItemClickListener(this);
		llApplyCard.setOnClickListener(this);
	}

	@Override
	public void init() {
		mContext = this;
		// The launching intent must carry a serializable HceCardListResp under "cardList"; without
		// it req is null and the getItems call throws.
		HceCardListResp req = (HceCardListResp)getIntent().getSerializableExtra("cardList");
		cardList = req.getItems();
		tvTitle.setText(getResources().getText(R.string.str_cardlist_title));
		adapter = new CardListAdapter2(mContext,cardList);
		lvhcecardlist.setAdapter(adapter);
		lvhcecardlist.addFooterView(footerView);
	}

	@Override
	public int getPermission() {
		return 0x03;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_btn_left:
			finish();
			break;
		case R.id.ib_hce_system_set:
			Intent intent = new Intent(this, HceCardSettingActivity.class);
			this.startActivity(intent);
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.ll_apply_card:
			Intent intentCard = new Intent(this, BindCardActivity.class);
			this.startActivity(intentCard);
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		mPosition = position;
		//可以设置选项的状态
		String affiCardStat = cardList.get(mPosition).getAffiCardStat();
		// Any state other than "4" or "6", null included, gets the non-activated menu.
		List<ChoosePopBean> popBeans = null;
		if ("4".equals(affiCardStat)) {
			// 4 正常
			popBeans = getInfoList(R.array.hcecard_selection_normal);
		} else if("6".equals(affiCardStat)) {
			//6 暂停
			popBeans = getInfoList(R.array.hcecard_selection_suspended);
		} else {
			popBeans = getInfoList(R.array.hcecard_selection_nonactivated);
		}
		
		HcecardPop = new ChoosePopWindow(this, popBeans);
		mainCardNo = cardList.get(mPosition).getFpan();
		hceCardNo = cardList.get(mPosition).getAfficardNo();
		cardBrand = cardList.get(mPosition).getAfficardOrg();
		// Keeps the last four characters for the title, e.g. "1234567890123456" gives
		// "云支付卡(3456)"; a card number shorter than four characters throws
		// StringIndexOutOfBoundsException.
		String cardIndex = hceCardNo.substring(hceCardNo.length() - 4);
		HcecardPop.setTitle("云支付卡(" + cardIndex + ")");
		// The callback reads the fields assigned just above, so they must be set before the window
		// is shown.
		HcecardPop.setCallback(new ChoosePopListener());
		HcecardPop.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK changes the list; a cancelled child screen leaves the card as it was.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_LIMIT) {
				// Copies the "amountLimit" extra onto the stored card, e.g. "500" becomes its
				// single-transaction limit; data must be non-null on RESULT_OK.
				cardList.get(mPosition).setSingleTransactionAmountLimit(data
						.getStringExtra("amountLimit"));
				adapter.notifyDataSetChanged();
			} else if (requestCode == REQUEST_ACTIVATE) {
				// Setting the state to "4" makes the card's next tap open the normal-state menu.
				cardList.get(mPosition).setAffiCardStat("4");
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Each array entry is "name,id": "Cancel,0" yields name "Cancel" and id "0", the id
	 * ChoosePopListener switches on. An entry with no comma throws ArrayIndexOutOfBoundsException,
	 * and text after a second comma is dropped.
	 */
	private List<ChoosePopBean> getInfoList(int id) {
		List<ChoosePopBean> popBeans = new ArrayList<ChoosePopBean>();
		ChoosePopBean bean = null;
		String[] popLists = getResources().getStringArray(
				id);
		for (int i = 0; i < popLists.length ; i++) {
			bean = new ChoosePopBean();
			bean.setId(popLists[i].split(",")[1]);
			bean.setName(popLists[i].split(",")[0]);
			popBeans.add(bean);
		}
		return popBeans;
	}

	/**
	 * Dispatches on the chosen entry's id; ids other than "0" to "4" do nothing.
	 */
	private class ChoosePopListener implements ChoosePopCallback {
		@Override
		public void onPopItemSelected(int position, ChoosePopBean bean) {
			// Stored because options "2" and "3" send the same info query, and jumpToOther later
			// uses this id to choose between the limit screen and the activation screen.
			chooseId = bean.getId();
			if ("0".equals(chooseId)) {
				logoffByCard();
			} else if ("1".equals(chooseId)) {
				String res = AppSecurityUtil.setDefaultCard(mContext,
						cardBrand);
				Log.i("setRes", res);
				// Only the result string "9000" counts as success; res must be non-null or the
				// equals call throws.
				if (res.equals("9000")) {
					adapter.setDefaultCard(cardBrand);
					adapter.notifyDataSetChanged();
					showLongToast(getResources().getString(
							R.string.hce_set_default_success));
				} else {
					showLongToast(getResources().getString(
							R.string.hce_set_default_failed));
				}
			} else if ("2".equals(chooseId)) {
				queryCardUsrInfo();
			} else if ("3".equals(chooseId)) {
				queryCardUsrInfo();
			} else if ("4".equals(chooseId)) {
				hceCardUnlock();
			}
		}
	}

	/**
	 * Sends the cancel request for hceCardNo through HceRequest.post, whereas hceCardUnlock uses
	 * HceRequest.send; each reply goes to a handler built in the field initializers.
	 */
	private void logoffByCard() {
		HceCardUnlockOrCancelReq req = new HceCardUnlockOrCancelReq();
		req.setTermTranCode("MCE011");
		req.setAffiCardNo(hceCardNo);
		req.setFunctionCode("CANC");
		HceRequest.post(mContext, req, hceCardUnlockOrCancelRespHandler);
		
	}
	
	private void hceCardUnlock() {
		// 解控
		HceCardUnlockOrCancelReq req = new HceCardUnlockOrCancelReq();
		req.setTermTranCode("MCE010");
		req.setAffiCardNo(hceCardNo);
		req.setFunctionCode("ACTV");
		HceRequest.send(mContext, req, hceCardUnlockOrCancelResp);
	}

	/* 查询卡的个人信息 */
	private void queryCardUsrInfo() {
	    CardCusInfoCriteria req = new CardCusInfoCriteria();
	    req.setCardno(mainCardNo);
	    req.setAccrem("");
	    // Keyed by the main card number and the current user id; the reply goes to
	    // userInforesponseHandler.
	    req.setUserid(UserIdProvider.getUserId(mContext));
	    req.setPriority("02");
	    req.setSyschannel("01");
	    RequestSender2.query(mContext, req, userInforesponseHandler);
	  }
	 
	 /* 查询卡的个人信息 */
	 final void queryCusInfoToBancs() {
	    // Queries by mainCardNo alone, so a tap must have set that field first; the reply goes to
	    // queryMobileByBancsHandler.
	    QueryCusInfoToBancsCriteria criteria = new QueryCusInfoToBancsCriteria();
	    criteria.setCardno(this.mainCardNo);
	    criteria.setCardsta("Y");
	    
	    RequestSender2.query(mContext, criteria, queryMobileByBancsHandler);
	  }
	 
	 final void jumpToOther() {
		// Acts only for chooseId "2" (limit screen, REQUEST_LIMIT) and "3" (activation screen,
		// REQUEST_ACTIVATE); any other id starts nothing, and both pass the card numbers and
		// phoneNo from the fields.
		if ("2".equals(chooseId)) {
			Intent limitIntent = new Intent(mContext, HceCardLimitSet.class);
			limitIntent.putExtra("mainCardNo", mainCardNo);
			limitIntent.putExtra("hceCardNo", hceCardNo);
			limitIntent.putExtra("phoneNo", phoneNo);
			startActivityForResult(limitIntent, REQUEST_LIMIT);
		} else if ("3".equals(chooseId)) {
			Intent intent = new Intent(mContext, ActivateCardActivity.class);
			intent.putExtra("mainCardNo", mainCardNo);
			intent.putExtra("hceCardNo", hceCardNo);
			intent.putExtra("phoneNo", phoneNo);
			intent.setFlags(REQUEST_ACTIVATE);
			startActivityForResult(intent, REQUEST_ACTIVATE);
		} 
	}
}
