/*
 * Lets the user pick a top-up path for the NFC card currently held by NfcCardInfoManager. init
 * checks the network and sends an IC card property query, and setAction enables only the rows that
 * action allows. A click then either checks card ownership with a transaction type of 2 or 4, or
 * first looks up the current user's info. icCardContract, queryICCardReplenishing,
 * transWriteActivity, replQueryInfo and isCbudeng are package-visible, and each request callback
 * is given this activity. A RESULT_OK passed back to onActivityResult is forwarded and closes this
 * screen.
 */
package com.welmenix.bocop.container.nfc.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welmenix.bocop.base.bean.user.EzucUserInfoCriteria;
import com.welmenix.bocop.base.bean.user.UserInfoResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.container.nfc.NfcNet;
import com.welmenix.bocop.container.nfc.R;
import com.welmenix.bocop.container.nfc.bean.NfcCardBalanceInfo;
import com.welmenix.bocop.container.nfc.bean.NfcICCardInfoCriteria;
import com.welmenix.bocop.container.nfc.bean.NfcICCardProperty;
import com.welmenix.bocop.container.nfc.bean.NfcICContractCriteria;
import com.welmenix.bocop.container.nfc.bean.NfcICContractResponse;
import com.welmenix.bocop.container.nfc.bean.NfcReplQueryCriteria;
import com.welmenix.bocop.container.nfc.bean.NfcReplQueryInfo;
import com.welmenix.bocop.container.nfc.bean.NfcUserCardCriteria;
import com.welmenix.bocop.container.nfc.bean.NfcUserCardResponse;
import com.welmenix.bocop.container.nfc.cmd.NfcCardInfoManager;
import com.welmenix.bocop.container.nfc.common.ICardPara;
import com.welmenix.bocop.container.nfc.utils.NfcUtil;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.NetUtils;

/**
 * @description: 选择圈存、补登(账户圈存)
 */


public class NfcWriteSelectActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Replenishment record sent to NfcWriteActivity as the positionObj extra; while nothing has
	 * assigned it, that extra is null.
	 */
	NfcReplQueryInfo replQueryInfo;
	private RelativeLayout rlQuancun;
	private RelativeLayout rlBudeng;
	private RelativeLayout rlAccount;
	private ImageView ivQuancun;
	private ImageView ivBudeng;
	private ImageView ivAccount;
	private String cardSn;
	/**
	 * Set true by the budeng row click and false by the account row click, just before
	 * queryCardInfo; the quancun path leaves it as it was.
	 */
	boolean isCbudeng = false;//是否是从闪付补登过来
	private ImageView ivQuancunArrow;
	private ImageView ivBudengArrow;
	private ImageView ivAccountArrow;
	/**
	 * action starts null, and no branch of setAction matches null, so every row stays inert until
	 * action is set.
	 */
	enum ActionState {NONE,ONE,TWO,THREE}
    ActionState action;//NONE不支持圈存补登，ONE补登，TWO圈存补登，THREE补登及账户圈存

	@Override
	public int getPermission() {
		return 1;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.nfc_activity_writeselect);
		getTitlebarView().initLeft(R.drawable.nfc_btn_back_selector, new FinishClickListener(this));
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.nfc_quancun_card);

		rlQuancun = (RelativeLayout) findViewById(R.id.rl_quancun);
		rlBudeng = (RelativeLayout) findViewById(R.id.rl_budeng);
		rlAccount = (RelativeLayout) findViewById(R.id.rl_accountqc);
		ivQuancun = (ImageView) findViewById(R.id.iv_quancun);
		ivBudeng = (ImageView) findViewById(R.id.iv_budeng);
		ivAccount = (ImageView) findViewById(R.id.iv_accountqc);
		// Reads the cardinfo extra into cardSn before any request can be sent.
		getValueFromIntent();

		ivQuancunArrow = (ImageView) findViewById(R.id.iv_quancun_arrow);
		ivBudengArrow = (ImageView) findViewById(R.id.iv_budeng_arrow);
		ivAccountArrow = (ImageView) findViewById(R.id.iv_account_arrow);

		// Without a network the screen closes at once with a toast; otherwise the property query
		// starts, and the rows stay disabled until setAction runs.
		if(NetUtils.checkNet(this)){
			queryICCardProperty();
		}else{
			showShortToast(R.string.network_error);
			finish();
		}

	}

	private void getValueFromIntent(){
		cardSn = getIntent().getStringExtra("cardinfo");
	}

	/**
	 * One handler, bound to this activity, is reused for every property query.
	 */
	private JsonResponseHandler<NfcICCardProperty> responseHandler = new ICCardPropertyCallback(this,NfcICCardProperty.class);
	//查询IC卡属性
	private void queryICCardProperty(){
		NfcICCardInfoCriteria criteria = new NfcICCardInfoCriteria();
		// Requires NfcCardInfoManager to already hold card info; toString on the next line is
		// called on it directly.
		NfcCardBalanceInfo cardInfo = NfcCardInfoManager.getInstance().getCardInfo();
		Logger.e(cardInfo.toString());
		criteria.setTrnpan(cardInfo.getCardSn());//卡面卡号
		criteria.setPansqn(cardInfo.getCardIdx());//IC卡序列号
		// Amounts are formatted by padToTwelveDigits and the expiry by formatCadexp before they
		// are set on the criteria.
		criteria.setCadamt(AmountFormatter.padToTwelveDigits(cardInfo.getCardEcash1())); //CAD余额(分)
		criteria.setCadlmt(AmountFormatter.padToTwelveDigits(cardInfo.getCardDlimit1()));//存款余额上限(分)
		criteria.setTrnlmt(AmountFormatter.padToTwelveDigits(cardInfo.getCardTlimit1()));//单笔交易限额(分)
		criteria.setCadexp(NfcUtil.formatCadexp(cardInfo.getCardDate()));//CAD过期日期
		NfcNet.queryICCardProperty(this, criteria, responseHandler);
	}

	/**
	 * Click listeners are attached only here, so a row without one ignores taps and onClick can
	 * only see rows enabled for the current action. NONE shows a toast and finishes instead.
	 */
	final void setAction(){
		if(action == ActionState.NONE){
			showShortToast("该卡目前不支持圈存、补登交易");
			finish();
		}else if(action == ActionState.ONE){//一个按钮
			rlBudeng.setOnClickListener(this);
			ivBudeng.setImageResource(R.drawable.nfc_budeng_icon);
			ivBudengArrow.setVisibility(View.VISIBLE);
		}else if(action==ActionState.TWO){
			rlQuancun.setOnClickListener(this);
			rlBudeng.setOnClickListener(this);
			ivQuancun.setImageResource(R.drawable.nfc_quancun_icon);
			ivBudeng.setImageResource(R.drawable.nfc_budeng_icon);
			ivQuancunArrow.setVisibility(View.VISIBLE);
			ivBudengArrow.setVisibility(View.VISIBLE);
		}else if(action ==ActionState.THREE){
			rlBudeng.setOnClickListener(this);
			rlAccount.setOnClickListener(this);
			ivBudeng.setImageResource(R.drawable.nfc_budeng_icon);
			ivAccount.setImageResource(R.drawable.nfc_account_icon);
			ivBudengArrow.setVisibility(View.VISIBLE);
			ivAccountArrow.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View view) {
		// Quancun always checks ownership with type 2. Budeng uses type 4 only under TWO; under
		// any other action it sets isCbudeng and fetches the user's info instead, as the account
		// row does with isCbudeng false.
		if (view==rlQuancun){
			queryIsSelfCard(2);
		} else if (view == rlBudeng) {
			if(ActionState.TWO ==action){
				queryIsSelfCard(4);
			}else{
				isCbudeng = true;
				queryCardInfo();//如果是补登流程，先查询用户可用账号
			}
		} else if (view==rlAccount){
			isCbudeng = false;
            queryCardInfo();//如果是账户圈存流程，先查询用户可用账号
        }
	}

	//查询补登补测扣款标志
	final void queryICCardReplenishing(){
		// Sends the same card fields as the property query plus ICardPara.origdtcode; each call
		// builds a new ReplQueryCallback instead of reusing a shared handler.
		NfcReplQueryCriteria criteria = new NfcReplQueryCriteria();
		NfcCardBalanceInfo cardInfo = NfcCardInfoManager.getInstance().getCardInfo();
		Logger.e(cardInfo.toString());
		criteria.setTrnpan(cardInfo.getCardSn());//卡面卡号
		criteria.setPansqn(cardInfo.getCardIdx());//IC卡序列号
		criteria.setCadamt(AmountFormatter.padToTwelveDigits(cardInfo.getCardEcash1())); //CAD余额(分)
		criteria.setCadlmt(AmountFormatter.padToTwelveDigits(cardInfo.getCardDlimit1()));//存款余额上限(分)
		criteria.setTrnlmt(AmountFormatter.padToTwelveDigits(cardInfo.getCardTlimit1()));//单笔交易限额(分)
		criteria.setCadexp(NfcUtil.formatCadexp(cardInfo.getCardDate()));//CAD过期日期
		criteria.setOrigdtcode(ICardPara.origdtcode);
		NfcNet.queryICCardReplenishing(this, criteria, new ReplQueryCallback(this,NfcReplQueryInfo.class));
	}

	/**
	 * A single handler serves user-info lookups from both the budeng and account rows; isCbudeng
	 * is set before each request is sent.
	 */
	private JsonResponseHandler<UserInfoResponse> userHandler = new UserInfoCallback(this,UserInfoResponse.class);
	private void queryCardInfo(){
			EzucUserInfoCriteria criteria = new EzucUserInfoCriteria();
			criteria.setUid(SessionStore.getCurrentEasyPayUserId(this));
			NfcNet.queryEzucUserInfo(this, criteria, userHandler, true, true);

	}

	private JsonResponseHandler<NfcICContractResponse> iccardHandler = new ICContractCallback(this,NfcICContractResponse.class);

	//验证是否签约
	final void icCardContract(String idNo,String idType){
		// Asks whether the current card is signed up under the given id number and type; the card
		// number comes from NfcCardInfoManager, not from the cardSn read from the intent.
		NfcICContractCriteria criteria = new NfcICContractCriteria();
		criteria.setCardno(NfcCardInfoManager.getInstance().getCardInfo().getCardSn());
		criteria.setIdno(idNo);
		criteria.setIdtype(idType);
		NfcNet.queryICContract(this, criteria, iccardHandler);
	}
	
	//判断是否为本人卡
	private void queryIsSelfCard(int transType){
		// Ownership is checked with cardSn from the intent, and transType is handed to the
		// UserCardCallback along with it.
		NfcUserCardCriteria criteria = new NfcUserCardCriteria();
		criteria.setUserid(SessionStore.getCurrentEasyPayUserId(this));
		criteria.setCardno(cardSn);
		NfcNet.queryIsSelfCard(this, criteria, new UserCardCallback(this, NfcUserCardResponse.class, transType));
	}

	final void transWriteActivity(int type) {
			// Passes the chosen type and replQueryInfo, which is null if no record has been stored
			// yet; the push-left animation must follow startActivity to apply to this launch.
			Intent it = new Intent(NfcWriteSelectActivity.this,NfcWriteActivity.class);
			it.putExtra("type", type);
			it.putExtra("positionObj", replQueryInfo);
			startActivity(it);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK closes this screen and forwards RESULT_OK to its own caller, whatever the
		// request code.
		if(resultCode==RESULT_OK){
			setResult(RESULT_OK);
			finish();
		}
	}
}
