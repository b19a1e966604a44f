/*
 * Runs the screen where the user picks or types an amount and then taps a card to write it over
 * NFC. At startup it reads the mode and query record from the launch intent, or fetches the record
 * over the network when none was passed, and derives the amount ceiling and four preset buttons
 * from it. Confirming an amount stores it in ICardPara.moneyCash and sends a risk check.
 * afterCheckNorm then either arms writing at once through readyToPay or first opens the
 * code-verification screen. Once payFlag is set, the next tag intent reaches onNewIntent and
 * NfcManager writes the card; the outcome comes back as an intent caught in setIntent and
 * dispatched by loadNfcPage to a result screen or a dialog.
 */
package com.welmenix.bocop.container.nfc.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.wavetradenew.WavePayMsgCodeActivity;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.bean.more.NormCheckCriteria;
import com.welmenix.bocop.container.bean.more.NormCheckResponse;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.http.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.service.more.NormCheckService;
import com.welmenix.bocop.container.nfc.JniPlugin;
import com.welmenix.bocop.container.nfc.bean.CardBalanceInfo;
import com.welmenix.bocop.container.nfc.bean.ReplQueryCriteria;
import com.welmenix.bocop.container.nfc.bean.ReplQueryInfo;
import com.welmenix.bocop.container.nfc.cmd.CardInfoManager;
import com.welmenix.bocop.container.nfc.cmd.CmdPara;
import com.welmenix.bocop.container.nfc.common.ICardPara;
import com.welmenix.bocop.container.nfc.net.ReplenishNet;
import com.welmenix.bocop.container.nfc.nfc.NfcManager;
import com.welmenix.bocop.container.nfc.ui.NfcPage;
import com.welmenix.bocop.container.nfc.utils.Conver;
import com.welmenix.bocop.container.nfc.utils.Util;
import com.welmenix.bocop.container.utils.CardUtils;
import com.welmenix.bocop.container.utils.DateUtils;
import com.welmenix.bocop.container.utils.StringUtils;
import com.welmenix.bocop.container.view.AutoCheckCashEdit;
import com.welmenix.bocop.container.view.ConfirmDialog2;
import com.welmenix.bocop.container.view.ToastUtil;
import com.dratania.ofa.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint({"SimpleDateFormat", "NewApi"})
public class NfcWriteActivity extends BaseActivity implements View.OnClickListener{

	// Both request codes are matched in onActivityResult to tell the write-result screen from the
	// verification-code screen.
	static final int REQUEST_CODE_WRITE_RESULT  = 1;// NFC圈存写卡结果类型
	static final int REQUEST_CODE_WAVEPAYMSGCODE  = 2;
	
	private NfcManager nfc;
	// Set to true only by readyToPay. onNewIntent writes the card only while it is true, and a
	// failed write or most outcome dialogs set it back to false.
	boolean payFlag = false;
	
	ReplQueryInfo replQueryInfo;
	// Mode taken from the launch intent's "type" extra. Modes 2 and 7 take the ceiling from
	// tranmaxamt, mode 4 takes the smaller of two amounts, and modes 5, 6 and 8 end in the success
	// dialog instead of the result screen.
	int replenishFlag = 0; //补登类型
	int replenishFlagTmp = 0; //补登类型
	
	private TextView tv_balance_quancun,tv_balance_quancun_hint,tv_balance_budeng,tv_balance_budeng_hint,tv_budeng_count,tv_budeng_count_hint;
	
	private TextView tv_countCash,tv_countOne,tv_countTwo,tv_countFive;
	
	// Attached to the amount field in initViews.
	private TextWatcher textWatcher = new NfcWriteTextWatcher(this);
	
	private AutoCheckCashEdit etTransferAccount;
	private String transferAccount;

	private ImageView iv_balance_bg,iv_countCash,iv_countOne,iv_countTwo,iv_countFive;
	
	private Button btn_confirmPay;
	
	private LinearLayout ll_readcard_bg;
	private ScrollView sv_nfcwrite;
	
	// Receives the reply to the risk query sent by queryNormCheckInfo.
	private ResponseHandler<NormCheckResponse> normPayResponseHandler = new NormCheckResponseHandler(this,NormCheckResponse.class);

	
	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_nfc_write);
		getTitlebarView().initLeft(R.drawable.btn_nfc_back_selector, new BackClickListener(this));
	}

	@Override
	public void init() {
		//NFC圈存标题统一设置为NFC圈存，不区分圈存类型
		getTitlebarView().setTitle(R.string.nfc_quancun_card);
		
		// Replaces this thread's StrictMode policy with one that only detects network access and
		// declares no penalty; it is applied only above API level 8.
		if (Build.VERSION.SDK_INT > 8) { 
			//允许在主线程里访问网络
	        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder 
	                 ().detectNetwork().build(); 
	        StrictMode.setThreadPolicy(policy); 
		}
		
		// Must run before initViews, because initCountCash reads replenishFlag and replQueryInfo.
		getValueFromIntent();
    	
        initViews();
        nfc = new NfcManager(this);
        // Feeds the launch intent through the tag path. payFlag was just cleared in initViews, so
        // this only resets the overlay and shows an amount or confirm toast.
        onNewIntent(getIntent());
	}
	
	private void initViews(){
		payFlag = false;
		//圈存读卡页面
		sv_nfcwrite = (ScrollView) findViewById(R.id.nfc_write_layout);

		//圈存页面
		iv_balance_bg = (ImageView) findViewById(R.id.img_balance_bg);
		tv_balance_quancun = (TextView) findViewById(R.id.tv_balance_quancun);
		tv_balance_quancun_hint = (TextView) findViewById(R.id.tv_balance_quancun_hint);
		tv_balance_budeng = (TextView) findViewById(R.id.tv_balance_budeng);
		tv_balance_budeng_hint = (TextView) findViewById(R.id.tv_balance_budeng_hint);
		tv_budeng_count = (TextView) findViewById(R.id.tv_budeng_count);
		tv_budeng_count_hint = (TextView) findViewById(R.id.tv_budeng_count_hint);
		iv_countCash = (ImageView) findViewById(R.id.img_count_cash);
		iv_countOne = (ImageView) findViewById(R.id.img_count_one);
		iv_countTwo = (ImageView) findViewById(R.id.img_count_two);
		iv_countFive = (ImageView) findViewById(R.id.img_count_five);
		ll_readcard_bg = (LinearLayout) findViewById(R.id.ll_nfc_read_bg);
		iv_countCash.setOnClickListener(this);
		iv_countOne.setOnClickListener(this);
		iv_countTwo.setOnClickListener(this);
		iv_countFive.setOnClickListener(this);
		tv_countCash = (TextView) findViewById(R.id.tv_count_cash);
		tv_countOne = (TextView) findViewById(R.id.tv_count_one);
		tv_countTwo = (TextView) findViewById(R.id.tv_count_two);
		tv_countFive = (TextView) findViewById(R.id.tv_count_five);
		btn_confirmPay = (Button) findViewById(R.id.btn_pay_sure);
		btn_confirmPay.setOnClickListener(this);
		etTransferAccount = (AutoCheckCashEdit) findViewById(R.id.et_pay_input);
		// The field's ceiling is set later by initCountCash through setMaxAmount.
		etTransferAccount.setDecimalPlaces(10);
		etTransferAccount.addTextChangedListener(textWatcher);
		etTransferAccount.setOnClickListener(new AmountEditClickListener(this));

		initCountCash(replQueryInfo);
	}
	
	/**
	 * 初始化划款页面显示的可转账金额
	 * @param replQueryInfo
	 */
	private void initCountCash(ReplQueryInfo replQueryInfo){
		// Builds the four presets from the mode-specific ceiling. Presets above the ceiling are
		// made unclickable and keep their default background.
		double[] cashAmts = null;
		double maxAmt = 0.0;
		if (2 == replenishFlag || 7 == replenishFlag) {
			maxAmt = Double.parseDouble(CardUtils.formatAmount(replQueryInfo.getTranmaxamt()));
			setBudengVisibility(View.INVISIBLE);
			setQuancunVisibility(View.VISIBLE);
			iv_balance_bg.setBackgroundDrawable(getResources().getDrawable(R.drawable.nfc_balance_quancun_bg));
			tv_balance_quancun.setText(String.format("%.2f ", maxAmt));
			cashAmts = getMoney(maxAmt);
		}else if(4 == replenishFlag){
			double gordanamt = Double.parseDouble(CardUtils.formatAmount(replQueryInfo.getGordanamt()));
	        maxAmt = Double.parseDouble(CardUtils.formatAmount(replQueryInfo.getBoardamt()));
			setBudengVisibility(View.VISIBLE);
			setQuancunVisibility(View.INVISIBLE);
			iv_balance_bg.setBackgroundDrawable(getResources().getDrawable(R.drawable.nfc_balance_budeng_bg));
			tv_balance_budeng.setText(String.format("%.2f ", gordanamt));
			tv_budeng_count.setText(String.format("%.2f ", maxAmt));
			// Mode 4 caps the amount at the smaller of the two displayed values, e.g. 80.00 and
			// 50.00 give 50.00.
			maxAmt = gordanamt > maxAmt ? maxAmt : gordanamt;
			cashAmts = getMoney(maxAmt);
		}
		// For any mode other than 2, 4 or 7, the ceiling stays 0.0 and cashAmts stays null, so the
		// preset buttons are left untouched.
		etTransferAccount.setMaxAmount(maxAmt);
		if (cashAmts == null) {
			return;
		}
		
		// The presets fill in sorted order: countOne, countTwo, countFive, countCash. With a
		// ceiling of 150, the values are 100, 150, 200 and 500, and only the first two are
		// clickable.
		tv_countOne.setText(String.format("%.2f ", cashAmts[0]));
		iv_countOne.setClickable(cashAmts[0] > maxAmt ? false:true);
		if(cashAmts[0] <= maxAmt)
			iv_countOne.setBackgroundResource(R.drawable.btn_nfc_quancun_amt_selector);

		
		tv_countTwo.setText(String.format("%.2f ", cashAmts[1]));
		iv_countTwo.setClickable(cashAmts[1] > maxAmt ? false:true);
		if(cashAmts[1] <= maxAmt)
			iv_countTwo.setBackgroundResource(R.drawable.btn_nfc_quancun_amt_selector);
		
		tv_countFive.setText(String.format("%.2f ", cashAmts[2]));
		iv_countFive.setClickable(cashAmts[2] > maxAmt ? false:true);
		if(cashAmts[2] <= maxAmt)
			iv_countFive.setBackgroundResource(R.drawable.btn_nfc_quancun_amt_selector);
		
		tv_countCash.setText(String.format("%.2f ", cashAmts[3]));
		iv_countCash.setClickable(cashAmts[3] > maxAmt ? false:true);
		if(cashAmts[3] <= maxAmt)
			iv_countCash.setBackgroundResource(R.drawable.btn_nfc_quancun_amt_selector);

	}
	
	
	private void setQuancunVisibility(int visible){
		tv_balance_quancun.setVisibility(visible);
		tv_balance_quancun_hint.setVisibility(visible);
	}
	
	private void setBudengVisibility(int visible){
		tv_balance_budeng.setVisibility(visible);
		tv_balance_budeng_hint.setVisibility(visible);
		tv_budeng_count.setVisibility(visible);
		tv_budeng_count_hint.setVisibility(visible);
	}
	/**
	 * 获取Intent传递过来的值
	 */
	private void getValueFromIntent(){
		Intent intent = getIntent();
		replenishFlagTmp = intent.getIntExtra("type", 0);
    	replenishFlag = replenishFlagTmp;
		// When no record is passed, the network query below fills it in through
		// ReplQueryResponseHandler.
		replQueryInfo = (ReplQueryInfo) getIntent().getSerializableExtra("positionObj");
		if(replQueryInfo == null){
			queryICCardReplenishing();
        }
	}
	
	@Override
	public void setIntent(Intent newIntent) {
		// Intents that NfcPage marks as its own are handled here and never stored. So getIntent()
		// keeps returning the launch intent, which loadNfcPage relies on.
		if( NfcPage.isSendByMe(newIntent) ) {
			loadNfcPage(newIntent);
		} else 
			super.setIntent(newIntent);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		nfc.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		nfc.onResume();
	}

	@Override
	public void onNewIntent(Intent intent) {

		// Each tag intent first clears the overlay; readyToPay or a failure path shows it again.
		setNfcWriteNormalBg();
		
		//判断转账金额是否正确
		String amount = etTransferAccount.getText().toString().trim();
		// Only the exact text "0" is rejected here. The confirm button path already refuses any
		// value that parses to zero.
		if(StringUtils.isEmpty(amount)){
			ToastUtil.show(this, R.string.nfc_please_input_money);
		}else if("0".equals(amount)){
    		ToastUtil.show(this, R.string.nfc_amount_no_zero);
        }else{
    		if(payFlag){
        		// Cleared before every write attempt made from this screen.
        		ICardPara.CZFromCZlst = false;
            	boolean writeResult = nfc.writeCard(intent, this, replenishFlag,new NfcPage(this));
            	// A write that fails at once unlocks the inputs and rebuilds the presets, so the
            	// user can confirm again.
            	if(!writeResult){
            		payFlag = false;
            		btn_confirmPay.setClickable(true);
            		etTransferAccount.setEnabled(true);
            		initCountCash(replQueryInfo);
            	}
        	}else{
        		ToastUtil.show(this, R.string.nfc_please_input_confirm);
        	}
        }
	}
	
	
	private void loadNfcPage(Intent intent) {
		CharSequence content = NfcPage.getContent(this, intent);
		CardBalanceInfo cardInfo = NfcPage.getCardBalanceInfo(this,intent);
		
		// 正常信息跳转结果页面，异常信息提示
		if( NfcPage.isNormalInfo(intent) ) {
			// In these modes a normal outcome goes to the write-result screen with the card's load
			// date and time. Modes 5, 6 and 8 show the success dialog instead.
			if(replenishFlag != 6 && replenishFlag != 5 && replenishFlag != 8){
				// The load date and time come from the native command parameters as binary values.
				// They are converted to hex before being formatted.
				String loadDate = Conver.BinToHex(JniPlugin.jniCmdParaGetLoadDate());
				String loadTime = Conver.BinToHex(JniPlugin.jniCmdParaGetLoadTime());
				
				String date = DateUtils.formatDate(loadDate);
				String time = DateUtils.formatTime(loadTime);
				
				//写卡成功跳转到写卡结果页面
				Intent resultIntent = new Intent(NfcWriteActivity.this,NfcWriteResultActivity.class);
				// This re-reads the launch intent's mode, which is still available because
				// setIntent never replaced it.
				replenishFlag = getIntent().getIntExtra("type", 0);
				resultIntent.putExtra("type",replenishFlag);
				resultIntent.putExtra("quancunAmt", CardUtils.formatAmount(ICardPara.moneyCash));
				resultIntent.putExtra("balanceAmt", cardInfo.getCardEcash1());
				resultIntent.putExtra("date", date);
				resultIntent.putExtra("time", time);
				NfcWriteActivity.this.startActivityForResult(resultIntent, REQUEST_CODE_WRITE_RESULT);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}else{
				transCZSuccess();
			}
		} else {
			// Each known error code is matched by its exact text. Any other text is shown to the
			// user as it is.
			Logger.d("exception info --->" + content.toString());
			if( content.toString().equals("CARD_NO_COMPARE") ) {
				setNfcWriteCardTipBg();
				ToastUtil.show(this, R.string.nfc_card_no_same);
			}else if( content.toString().equals("CARD_NO_TRACE") ) {
				ToastUtil.show(this, R.string.nfc_cz_notrace);
			}else if( content.toString().equals("CARD_CHONGZHENG") ) {
				transCZFirst();
			}else if( content.toString().equals("CARD_QC_FAILURE") ) {
				transQCAgain();
			}else if( content.toString().equals("CARD_CZ_NO_COMPARE") ) {
				setNfcWriteCardTipBg();
				ToastUtil.show(this, R.string.nfc_card_cz_no_same);
			}else if( content.toString().equals("CARD_CZ_FAILURE_NO_ARQC") ) {
				transCZFailure();
			}else if( content.toString().equals("CARD_CZ_FAILURE_GOT_ARQC") ) {
				transCZFailureGotARQC();
			}else if( content.toString().equals("CARD_CZ_FAILURE_WRONG_ATC") ) {
				String title = getString(R.string.nfc_czwrite_failure_got_arqc_title);
				String info = getString(R.string.nfc_card_cz_wrong_atc);
				transQCErrorTip(title, info);
			}else if( content.toString().equals("CARD_NOT_SUFFICIENT_FUNDS") ) {
				ToastUtil.show(this, R.string.nfc_card_qc_not_sufficient_funds);
			}else if( content.toString().equals("CARD_ACCOUNT_SUSPENDED") ) {
				ToastUtil.show(this, R.string.nfc_card_qc_account_suspended);
			}else {
				ToastUtil.show(this, content.toString());
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Back always closes this screen without a result.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, msg);
	}
	
	@Override
	public int getPermission() {
		return 1;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_pay_sure:
			// 判断转账金额是否正确
			transferAccount = etTransferAccount.getText().toString().trim();
			if (!StringUtils.isEmpty(transferAccount)) {
				if (Double.parseDouble(transferAccount) == 0) {
					ToastUtil.show(this, R.string.nfc_amount_no_zero);
				} else {
					// The typed decimal is converted to the long-string form. If that form is
					// empty, nothing is sent.
					String tranamt = Conver.formatToLongString(Double.valueOf(transferAccount));
					if (!StringUtils.isEmpty(tranamt)) {
						// The amount is stored where later steps read it; loadNfcPage formats it
						// as the "quancunAmt" extra.
						ICardPara.moneyCash = tranamt;
						// 查询风控接口
						queryNormCheckInfo(tranamt);
					}
				}
			} else {
				ToastUtil.show(this, R.string.nfc_please_input_money);
			}
			break;
		case R.id.img_count_cash:
			String cash = tv_countCash.getText().toString();
			// Preset labels are formatted as "%.2f " with a trailing space, so dropping the last
			// character turns "100.00 " into "100.00".
			etTransferAccount.setText(cash.substring(0, cash.length() - 1));
			v.requestFocus();
			break;
		case R.id.img_count_one:
			String one = tv_countOne.getText().toString();
			etTransferAccount.setText(one.substring(0, one.length() - 1));
			v.requestFocus();
			break;
		case R.id.img_count_two:
			String two = tv_countTwo.getText().toString();
			etTransferAccount.setText(two.substring(0, two.length() - 1));
			v.requestFocus();
			break;
		case R.id.img_count_five:
			String five = tv_countFive.getText().toString();
			etTransferAccount.setText(five.substring(0, five.length() - 1));
			v.requestFocus();
			break;
		}
	}
	
	/**
	 * 获取可选的四个转账金额
	 * @param maxAmt 最大转账金额值
	 * @return 升序排列的四个金额
	 */
	private static double[] getMoney(double maxAmt){
		// Unused slots stay 0.0, but the list always holds exactly four values, so every slot is
		// filled.
		double[] cashAmts = {0.0,0.0,0.0,0.0};
		List<Double> list = new ArrayList<Double>();
		list.add(100.00);
		list.add(200.00);
		list.add(500.00);
		for (Double money : list) {
			// The break right after the add ends the for-each before the iterator moves on past
			// the changed list. When the ceiling equals a fixed value, for example 200, the result
			// is 100, 200, 500, 1000.
			if(maxAmt == money){
				list.add(1000.00);
				break;
			}
		}
		// Otherwise the ceiling itself becomes the fourth preset, so 350 gives 100, 200, 350, 500
		// after sorting.
		if(list.size() == 3){
			list.add(maxAmt);
		}
		Collections.sort(list);
		for (int i = 0; i < list.size(); i++) {
			cashAmts[i] = list.get(i);
		}
		return cashAmts;
	}
	
	/**
	 * 风险评估
	 * @param tranamt
	 */
	private void queryNormCheckInfo(String tranamt)
	{
		NormCheckCriteria normCheckCriteria = new NormCheckCriteria();
		normCheckCriteria.setUserid(UserIdProvider.getUserId(this));
		normCheckCriteria.setTranamt(tranamt);
		NormCheckService.queryNormCheck(this,normCheckCriteria, normPayResponseHandler, false);
	}
	/**
	 * 风控评估之后的处理
	 * @param responseTextflag
	 * @param lmt_flag_limit
	 * @param lmt_flag_etoken
	 */
	final void afterCheckNorm(String responseTextflag,String lmt_flag_limit,String lmt_flag_etoken)
	{
		// A flag of "0" arms writing directly. A "1" or "2" whose matching limit flag is "0" first
		// requires the verification-code screen, and the other two combinations only show a toast.
		if("0".equals(responseTextflag))
		{
			// 无需评估，直接进入圈存准备界面
			readyToPay();
		}
		else if(("1".equals(responseTextflag) && "0".equals(lmt_flag_limit))
				||("2".equals(responseTextflag) && "0".equals(lmt_flag_etoken)))
		{
			//界面跳转
			Intent intent = new Intent(this,WavePayMsgCodeActivity.class);
			//传递给动态码的是发起圈存的卡卡号
			String cardNum = CardInfoManager.getInstance().getCardInfo().getCardSn();
			intent.putExtra("outCardnum", cardNum);
			intent.putExtra("codeType", "nfcLoad");
			
			// The token option is shown only on the "2" path.
			intent.putExtra("showEtoken", !("1".equals(responseTextflag)));
			
			startActivityForResult(intent, REQUEST_CODE_WAVEPAYMSGCODE);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
		else
		{
			// Any responseTextflag other than "0", "1" or "2" does nothing.
			if("1".equals(responseTextflag) && !lmt_flag_limit.equals("0"))
			{
				showShortToast(R.string.wavepay_limitmiddle_alert);
			}
			else if("2".equals(responseTextflag) && !lmt_flag_etoken.equals("0"))
			{
				showShortToast(R.string.wavepay_etoken_alert);
			}
		}
	}
	
	/**
	 * 写卡结果界面与动态验证码界面返回处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// When the result screen reports success, it is passed to this screen's caller and this
		// screen closes.
		case REQUEST_CODE_WRITE_RESULT:
			if(resultCode == Activity.RESULT_OK) {
				setResult(Activity.RESULT_OK);
				finish();
			}
			break;
		case REQUEST_CODE_WAVEPAYMSGCODE:
			// Passing code verification arms writing just as a "0" risk flag does.
			if (resultCode == Activity.RESULT_OK)
			{
				// 短信校验成功，控件变化
				readyToPay();
			}
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * 写卡准备（准备写卡相关的控件展示）
	 */
	private void readyToPay()
	{
		// Locks every input so the amount cannot change between confirmation and the card tap.
		payFlag = true;
		// 显示遮蔽层
		setNfcWriteCardTipBg();
		// 按钮不可点击
		iv_countCash.setClickable(false);
		iv_countOne.setClickable(false);
		iv_countTwo.setClickable(false);
		iv_countFive.setClickable(false);
		btn_confirmPay.setClickable(false);
		etTransferAccount.setEnabled(false);
		// 提示写卡
		ToastUtil.show(this, R.string.nfc_writecard_tip);
	}
	
	/**
	 * 查询补登
	 */
	private void queryICCardReplenishing(){
		ReplQueryCriteria criteria = new ReplQueryCriteria();
		
		// Builds the query from the card most recently read by CardInfoManager, formatting amounts
		// and expiry the way the query expects.
		CardBalanceInfo nfcCard = CardInfoManager.getInstance().getCardInfo();
		Logger.e(nfcCard.toString());
		criteria.setTrnpan(nfcCard.getCardSn());
		criteria.setPansqn(nfcCard.getCardIdx());
		criteria.setCadamt(CardUtils.formatCardAmount( nfcCard.getCardEcash1()));
		criteria.setCadlmt(CardUtils.formatCardAmount(nfcCard.getCardDlimit1()));
		criteria.setTrnlmt(CardUtils.formatCardAmount(nfcCard.getCardTlimit1()));
		criteria.setCadexp(Util.formatCadexp(nfcCard.getCardDate())); //格式转化
		criteria.setOrigdtcode(ICardPara.origdtcode);
		ReplenishNet.queryICCardReplenishing(this, criteria, new ReplQueryResponseHandler(this,ReplQueryInfo.class));
	}
	
	/**
	 * QC第二次失败
	 */
	private void transQCAgain(){
		// This dialog and the ones below, except transQCErrorTip, clear payFlag, so another tap
		// will not write until the amount is confirmed again.
		payFlag = false;
		ConfirmDialog2 con1 = new ConfirmDialog2(this,
				R.string.nfc_qcfail_dlg_text,
				R.string.nfc_qcfail_dlg_info, 1);
		con1.hideCancelButton();
		con1.setInfoGravity(7);
		con1.setOkListener(new QcFailConfirmListener(this));
		con1.show();
	}
	/**
	 * QC第一次失败收到ARQC
	 */
	private void transCZFirst(){
		payFlag = false;
		ConfirmDialog2 con2 = new ConfirmDialog2(this,
				R.string.nfc_qcfail_got_arqc_dlg_text,
				R.string.nfc_qcfail_got_arqc_dlg_info, 1);
		con2.hideCancelButton();
		con2.setInfoGravity(7);
		con2.setOkListener(new CzFailGotArqcTipListener(this));
		con2.show();
	}
	/**
	 * 重正成功
	 */
	private void transCZSuccess(){
		payFlag = false;
		// The success text is built from the formatted card number and the balance held by
		// CmdPara.
		String cardSn = CardUtils.formatCardNumber(this,CardInfoManager.getInstance().getCardInfo().getCardSn());
		String balance = ""+CmdPara.getInstance().getCardBal();
		String title = getString(R.string.nfc_czwrite_success_title);
		String info = getString(R.string.nfc_czwrite_success_info1)+cardSn
				+getString(R.string.nfc_czwrite_success_info2)+balance
				+getString(R.string.nfc_czwrite_success_info3);
		ConfirmDialog2 con3 = new ConfirmDialog2(this, title, info, 1);
		con3.hideCancelButton();
		con3.setInfoGravity(7);
		con3.setOkListener(new CzSuccessConfirmListener(this));
		con3.show();
	}
	/**
	 * 第二次QC后重正没有ARQC
	 */
	private void transCZFailureGotARQC(){
		payFlag = false;
		ConfirmDialog2 con4 = new ConfirmDialog2(this,
				R.string.nfc_czwrite_failure_got_arqc_title,
				R.string.nfc_czwrite_failure_got_arqc_info, 1);
		con4.setInfoGravity(7);
		con4.hideCancelButton();
		con4.setOkListener(new CzFailureGotArqcListener(this));
		con4.show();
	}
	/**
	 * 圈存错误提示
	 */
	private void transQCErrorTip(String title,String info){
		// Unlike the other dialogs, this one leaves payFlag as it is.
		ConfirmDialog2 con4 = new ConfirmDialog2(this,
				title,
				info, 1);
		con4.setInfoGravity(7);
		con4.hideCancelButton();
		con4.setOkListener(new QcErrorTipListener(this));
		con4.show();
	}
	/**
	 * 第一次QC后重正没有ARQC
	 */
	private void transCZFailure(){
		payFlag = false;
		ConfirmDialog2 con5 = new ConfirmDialog2(this,
				R.string.nfc_czwrite_failure_title,
				R.string.nfc_czwrite_failure_info, 1);
		con5.setInfoGravity(7);
		con5.hideCancelButton();
		con5.setOkListener(new CzFailureConfirmListener(this));
		con5.show();
	}
	
	private void setNfcWriteNormalBg(){
		ll_readcard_bg.setVisibility(View.INVISIBLE);
		// Hides the tap prompt layer and resets the scroll view's alpha. setNfcWriteCardTipBg
		// reverses both.
		sv_nfcwrite.setAlpha(255);
	}
	
	final void setNfcWriteCardTipBg() {
		ll_readcard_bg.setVisibility(View.VISIBLE);
		sv_nfcwrite.setAlpha(100);
	}
	
	final void goNfcReadActivity(){
		IApplication app=(IApplication)getApplication();
		// Asks the application helper to drop the activities registered under these three names.
		app.getHelper().removeActivity("NfcWriteActivity");
		app.getHelper().removeActivity("NfcWriteSelectActivity");
		app.getHelper().removeActivity("NfcQuancunSuccessActivity");
	}
	
}
