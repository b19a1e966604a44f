/*
 * Lets the user pick one of their bank cards to bind as a cloud payment card. On init it attaches
 * a CardListAdapter and queries the card list through BalanceService. Tapping a row selects it,
 * fetches that card from CardManager by position and, for credit cards, requests the card brand
 * from the first six digits. Confirm is blocked unless the agreement toggle is on. It then sends
 * debit cards and single-brand credit cards to BindCardConfirmActivity, sends the rest to
 * CardBrandActivity, and passes the chosen CardInfo as positionObj in both cases.
 */
package com.welmenix.bocop.container.activity.hce;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.more.CheckPasswordActivity;
import com.welmenix.bocop.container.adpter.hce.CardListAdapter;
import com.welmenix.bocop.container.bean.cardinfo.CardInfo;
import com.welmenix.bocop.container.bean.cardinfo.CardListInfoCriteria;
import com.welmenix.bocop.container.bean.cardinfo.CardListInfoResponse;
import com.welmenix.bocop.container.bean.hce.CardBrandResp;
import com.welmenix.bocop.container.bean.hce.HceCardBrandReq;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.net.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.manager.CardManager;
import com.welmenix.bocop.container.model.hce.CardBrandType;
import com.welmenix.bocop.container.service.HceService;
import com.welmenix.bocop.container.service.account.BalanceService;
import com.welmenix.bocop.container.utils.CardUtils;

/**
 * 名称：BindCardActivity<br>
 * 描述：绑定卡片<br>
 */
public class BindCardActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ImageButton btnLeft;
	private Button btnConfirm;
	private TextView tvTitle;
	private TextView tvAddCard;
	private ListView lvcardlist;
	CardListAdapter adapter;

	private static Context mContext;
	String cardType;
	/**
	 * Brand flags read by Confirm: exactly one true means the brand is settled, while none or
	 * several send the user to the brand chooser.
	 */
	boolean isCUP = false, isVISA = false, isMasterCard = false;
	private ImageView ivHceAgreement;
	private TextView protocol;
	/**
	 * Agreement starts accepted; tapping the hce_agreement image toggles it and swaps the pressed
	 * and unpressed drawables.
	 */
	private boolean agreeFlag = true;
	CardInfo cardInfo;

	private ResponseHandler<CardListInfoResponse> accountHandler = new CardAccountRespHandler(
			this, CardListInfoResponse.class);
	private ResponseHandler<CardBrandResp> cardBrandHandler = new CardBrandRespHandler(this,
			CardBrandResp.class);

	@Override
	public void init() {
		mContext = this;
		tvTitle.setText(getResources().getText(R.string.str_bindcard_title));
		adapter = new CardListAdapter(mContext);
		lvcardlist.setAdapter(adapter);
		getCardData();
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.activity_bindcard);
		lvcardlist = (ListView) findViewById(R.id.lv_cardlist);
		ivHceAgreement = (ImageView) findViewById(R.id.hce_agreement);
		btnLeft = (ImageButton) findViewById(R.id.titlebar_btn_left);
		btnConfirm = (Button) findViewById(R.id.btn_confirm);
		tvTitle = (TextView) findViewById(R.id.titlebar_title_text);
		tvAddCard = (TextView) findViewById(R.id.tv_add_card);
		protocol = (TextView) findViewById(R.id.hce_protocol);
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_btn_left:
			finish();
			break;
		case R.id.btn_confirm:
			if (!agreeFlag) {
				showLongToast(R.string.hce_protocol_hint);
				return;
			}

			// cardType stays null until a row is tapped. Confirm with no selection therefore takes
			// the credit branch with all flags false and opens CardBrandActivity with a null
			// positionObj.
			if ("01".equals(cardType)) {// 借记卡
				Intent intent = new Intent(mContext,
						BindCardConfirmActivity.class);
				intent.putExtra("positionObj", cardInfo);
				intent.putExtra("cardBrand",
						CardBrandType.PBOC_Debit.toString());
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			} else {
				Intent intent;
				// Exactly-one check. isCUP alone gives PBOC_Credit, isVISA alone gives VISA and
				// isMasterCard alone gives MasterCard. isCUP and isVISA both true go to the else
				// branch.
				if ((isCUP && !isVISA && !isMasterCard)
						|| (!isCUP && isVISA && !isMasterCard)
						|| (!isCUP && !isVISA && isMasterCard)) {
					intent = new Intent(mContext, BindCardConfirmActivity.class);
					intent.putExtra("positionObj", cardInfo);
					intent.putExtra(
							"cardBrand",
							isCUP ? CardBrandType.PBOC_Credit.toString()
									: (isVISA ? CardBrandType.VISA.toString()
											: CardBrandType.MasterCard
													.toString()));
				} else {
					// 跳转到发卡组织类型选择界面
					intent = new Intent(mContext, CardBrandActivity.class);
					intent.putExtra("positionObj", cardInfo);
					// Only the flags that are true become extras, so an absent key means that
					// brand was not flagged.
					if (isCUP) {
						intent.putExtra("isCUP", true);
					}
					if (isVISA) {
						intent.putExtra("isVISA", true);
					}
					if (isMasterCard) {
						intent.putExtra("isMasterCard", true);
					}
				}
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			break;
		case R.id.tv_add_card:// 新增卡片
			Intent intent = new Intent(BindCardActivity.this,
					CheckPasswordActivity.class);
			// The raw value 2 replaces any Intent flags set before.
			intent.setFlags(2);
			startActivity(intent);
			break;
		case R.id.hce_agreement:
			if (agreeFlag) {
				ivHceAgreement.setBackgroundResource(R.drawable.hce_confirm_unpress);
				agreeFlag = false;
			} else {
				ivHceAgreement.setBackgroundResource(R.drawable.hce_confirm_press);
				agreeFlag = true;
			}
			break;
		case R.id.hce_protocol:
			startActivity(new Intent(BindCardActivity.this,
					HceProtocolActivity.class));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		default:
			break;
		}
	}

	// 查询卡列表
	private void getCardData() {
		// Requests page 1 of the user's cards with every filter left empty.
		CardListInfoCriteria criteria = new CardListInfoCriteria();
		criteria.setUserid(UserIdProvider.getUserId(mContext));
		criteria.setAccno("");
		criteria.setAlias("");
		criteria.setIfncal("");
		criteria.setPageno("1");
		criteria.setTrntyp("");
		BalanceService
				.query(mContext, criteria, accountHandler, false, false);
	}

	/**
	 * 获取卡的发卡组织类型
	 */
	final void getCardBrand(String bin) {
		HceCardBrandReq hceCardBrandReq = new HceCardBrandReq();
		hceCardBrandReq.setCardbin(bin);
		HceService.send(mContext, hceCardBrandReq, cardBrandHandler);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row is marked selected before the card lookup, so it stays highlighted even when the
		// lookup returns null.
		adapter.setSelected(position);
		adapter.notifyDataSetChanged();
		// The ListView position is used directly as the CardManager index.
		cardInfo = CardManager.getInstance().getCard(position);
		if (cardInfo != null) {// 判断卡类型
			cardType = CardUtils.getCardType(cardInfo.getAccno());
			if ("02".equals(cardType)) {// 信用卡
				// The first six digits of the account number are sent as the BIN for the brand
				// lookup, and an account number shorter than six characters throws here. Debit
				// cards skip the lookup.
				getCardBrand(cardInfo.getAccno().substring(0, 6));
			}
		} else {
			showLongToast("cardInfo is null");
		}
	}
}
