/*
 * Shows the current user's pending recharge-correction entries from local storage and drives the
 * NFC card write and the network correction requests for them. init fills the shared lists object,
 * binds it to the adapter and passes the launch intent to onNewIntent. While czFlag is true, each
 * later tag intent starts nfc.writeCard. Result intents recognised by NfcPage are routed through
 * setIntent to loadNfcPage, which opens a success or failure dialog. czSendSuccess and delLstItem
 * rewrite the whole stored list, and most result paths then refill lists in place and notify the
 * adapter.
 */
package com.welmenix.bocop.container.nfc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.handler.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserManager;
import com.welmenix.bocop.container.nfc.bean.AccountReversalCriteria;
import com.welmenix.bocop.container.nfc.bean.AccountReversalResponse;
import com.welmenix.bocop.container.nfc.bean.CardBalanceInfo;
import com.welmenix.bocop.container.nfc.bean.CardChongZhengList;
import com.welmenix.bocop.container.nfc.bean.CardChongZhengPara;
import com.welmenix.bocop.container.nfc.bean.ReplAddCorrCriteria;
import com.welmenix.bocop.container.nfc.bean.ReplAddCorrInfo;
import com.welmenix.bocop.container.nfc.bean.ReplCorrCriteria;
import com.welmenix.bocop.container.nfc.bean.ReplCorrInfo;
import com.welmenix.bocop.container.nfc.cmd.AidRidManager;
import com.welmenix.bocop.container.nfc.cmd.CardCZManager;
import com.welmenix.bocop.container.nfc.cmd.CmdGenUtil;
import com.welmenix.bocop.container.nfc.common.ICardPara;
import com.welmenix.bocop.container.nfc.net.ReplenishNet;
import com.welmenix.bocop.container.nfc.nfc.NfcManager;
import com.welmenix.bocop.container.nfc.ui.NfcCZAdapter;
import com.welmenix.bocop.container.nfc.ui.NfcPage;
import com.welmenix.bocop.container.utils.DateUtil;
import com.welmenix.bocop.container.utils.FormatUtil;
import com.welmenix.bocop.container.utils.NetworkUtil;
import com.welmenix.bocop.container.view.CommonDialog;
import com.welmenix.bocop.container.view.TipToast;
import com.dratania.ofa.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * NFC充正主界面
 */
public class NfcChongZhengLstActivity extends BaseActivity{
	
	/**是否充正操作中*/
	boolean czFlag = false;
	/**
	 * Passed unchanged to nfc.writeCard in onNewIntent; this class only reads it, starting from
	 * -1.
	 */
	int replenishFlag = -1;
	public static String NO = null;
    public static String IDX = null;
    public static String ISPNO = null;
    private NfcManager nfc;
	/**
	 * Created once by initLstData and afterwards only refilled through setCardLst, so the adapter
	 * built in init keeps pointing at the same object and notifyDataSetChanged is enough to
	 * refresh it.
	 */
	CardChongZhengList lists;
	NfcCZAdapter czAdapt;
	/**充正列表*/
	private SwipeDismissListView lv_bd_cardlist;
	
	/**从本地sp读取的充正列表*/
	private CardChongZhengList listsTmp1;
	/**充正列表点击监听*/
    private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(
            this);
    
    //遮罩层View
    LinearLayout ll_readcard_bg;

	/**
	 * Order matters: the views must be found and initLstData must create lists before the adapter
	 * is built, or the adapter would receive null.
	 */
	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.nfc_chongzheng_card);
		lv_bd_cardlist = (SwipeDismissListView) findViewById(R.id.lv_bd_cardlist);
		ll_readcard_bg = (LinearLayout) findViewById(R.id.ll_nfc_read_bg);
		initLstData();
	
		czAdapt = new NfcCZAdapter(this, lists);
		lv_bd_cardlist.setAdapter(czAdapt);
		lv_bd_cardlist.setOnDismissCallback(new DismissCallback(this));
		lv_bd_cardlist.setOnItemClickListener(itemClickListener);
		// Without a network only a toast is shown and the AID/RID query is skipped; the adapter
		// and NFC setup below still run.
		if(!NetworkUtil.isNetworkAvailable((Context) this)){
			showShortToast(R.string.network_error);
		}else{
			//查询NFC的aidRid列表
			CmdGenUtil.initAidRidData();
			queryAIDRIDList();
		}
		// nfc is created before the launch intent is handled so the launch intent goes through the
		// same onNewIntent path as later ones; that path also needs ll_readcard_bg, found above.
		nfc = new NfcManager(this);
        onNewIntent(getIntent());
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_nfc_chongzheng_lst);
	}

	@Override
	public int getPermission() {
		return 1;
	}

	@Override
	public void setIntent(Intent newIntent) {
		 // Intents built by NfcPage carry a write result and are turned into a dialog instead of
		 // replacing the activity's intent; any other intent is stored as usual.
		 if (NfcPage.isSendByMe(newIntent)) {
	            loadNfcPage(newIntent);
	        } else {
	            super.setIntent(newIntent);
	        }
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
        // The list is read from storage again on resume so that entries changed while the screen
        // was hidden appear; lists is refilled in place, so notifying the adapter is enough.
        initLstData();
        czAdapt.notifyDataSetChanged();
    }

    @Override
    public void onNewIntent(Intent intent) {
    	// The read overlay is hidden for every intent, including ones that start no write.
    	ll_readcard_bg.setVisibility(View.INVISIBLE);
    	// Tag intents start a card write only while a correction is in progress; otherwise nothing
    	// beyond hiding the overlay happens.
    	if(czFlag){
    		ICardPara.CZFromCZlst = true;
    		// If writeCard returns false the in-progress flag is cleared at once. If it returns
    		// true, the flag stays set until a result dialog method clears it.
    		if(!nfc.writeCard(intent, NfcChongZhengLstActivity.this,replenishFlag,
                    new NfcPage(NfcChongZhengLstActivity.this))){
    			czFlag = false;
    		}
    	}
    }
    
    /**
    * Description:NFC卡片相应结果弹出框<br> 
    * @param intent
     */ 
    private void loadNfcPage(Intent intent) {
        CharSequence error = NfcPage.getContent(this, intent);
        CardBalanceInfo con = NfcPage.getCardBalanceInfo(this, intent);
        // A normal result shows the success dialog. The card number and the balance are shown only
        // when balance info came back; otherwise the shorter message is used.
        if (NfcPage.isNormalInfo(intent)) {
            if (con != null) {
            	String cardEcash1= con.getCardEcash1();
           	 	transCZSuccess(FormatUtil.formatCardNo(this, con.getCardSn()), cardEcash1);
            } else {
            	transCZSuccess();
            }
        }else{
        	Logger.d("exception info --->"+error.toString());
        	// Errors are matched by exact text. Only the two write-failure codes clear czFlag,
        	// through their dialog methods. The wrong-ATC code reloads the list, and the no-match
        	// code only shows a toast. Any other error is just logged.
        	if(error.toString().equals("CARD_CZ_FAILURE_NO_ARQC")){
        		transCZFailure();
 			}else if(error.toString().equals("CARD_CZ_FAILURE_GOT_ARQC")){
 				transCZFailureGotARQC();
 			}else if(error.toString().equals("CARD_CZ_NO_COMPARE_CZLST")){
 				TipToast.show(this, R.string.nfc_card_cz_no_same);
 			}else if(error.toString().equals("CARD_CZ_FAILURE_WRONG_ATC")){
 				TipToast.show(this, R.string.nfc_card_cz_wrong_atc);
 				initLstData();
 				czAdapt.notifyDataSetChanged();
 			}
        }
    }
	
	/**
    * Description:用本地化的CardChongZhengList对象表示充正列表<br>
     */ 
    final void initLstData(){
    	// 从sp获取充正项list
        String uniID = UserManager.getUserId(this);
        if (lists == null) {
            lists = new CardChongZhengList();
        }
        // 筛选出属于当前用户的充正项
        List<CardChongZhengPara> tmp = new ArrayList<CardChongZhengPara>();
        // The full stored list, holding every user's entries, is read on each call.
        listsTmp1 = CardCZManager.readCZSp();
        if (listsTmp1 != null && listsTmp1.getSize() > 0) {
            for (int i = 0; i < listsTmp1.getSize(); i++) {
                // Only entries whose user id equals the current one are kept. For example, with 3
                // stored entries of which 2 belong to this user, lists holds those 2, so adapter
                // positions do not match storage positions.
                if ((listsTmp1.getCardPosition(i).getUsrid()).equals(uniID)) {
                    tmp.add(listsTmp1.getCardPosition(i));
                }
            }
        }
        // An empty or missing store leaves lists with an empty entry list rather than null.
        lists.setCardLst(tmp);
    }
    
    /**
     * 
    * Description:发起充正交易请求<br> 
    * @param type 交易类型
    * @param cardCZInfo 充正信息
     */ 
    final void sendCZRequest(int type, CardChongZhengPara cardCZInfo){
    	// Without a network no request is sent and czFlag is left unchanged.
    	if(!NetworkUtil.isNetworkAvailable((Context) this)){
			showShortToast(R.string.network_error);
		}else{
        	// Only types 4, 2 and 7 send a request; any other type does nothing. Each branch
        	// copies the stored entry's fields into its own criteria object and sends it with the
        	// entry's origdtcode and the matching response handler.
        	if(4 == type){//追充
        		ReplAddCorrCriteria replAddCorr = new ReplAddCorrCriteria();
        		replAddCorr.setTrnpan(cardCZInfo.getTrnpan());
        		replAddCorr.setPansqn(cardCZInfo.getPansqn());
        		replAddCorr.setCadlmt(cardCZInfo.getCadlmt());//补登前余额上限
        		replAddCorr.setTrnlmt(cardCZInfo.getTrnlmt());//补登前交易限额
        		replAddCorr.setCadexp(cardCZInfo.getCadexp());
        		replAddCorr.setIcdata(cardCZInfo.getIcdata());
        		replAddCorr.setOldapptraceno(cardCZInfo.getOldpno());
        		replAddCorr.setCadamt(cardCZInfo.getCadamt());//充值前余额
        		replAddCorr.setBoardamt(cardCZInfo.getReplmt());//充值金额
        		replAddCorr.setCurrency(cardCZInfo.getTrncry());
        		ReplenishNet.icCardReplenishAddCorr(this, replAddCorr, cardCZInfo.getOrigdtcode(), replAddCorrHandler);
        	}else if(2 == type){//冲正
        		ReplCorrCriteria replCorr = new ReplCorrCriteria();
        		replCorr.setTrnpan(cardCZInfo.getTrnpan());
        		replCorr.setPansqn(cardCZInfo.getPansqn());
        		replCorr.setCadlmt(cardCZInfo.getCadlmt());
        		replCorr.setTrnlmt(cardCZInfo.getTrnlmt());
        		replCorr.setCadexp(cardCZInfo.getCadexp());
        		replCorr.setIcdata(cardCZInfo.getIcdata());
        		replCorr.setOldapptraceno(cardCZInfo.getOldpno());
        		replCorr.setCurrency(cardCZInfo.getTrncry());
        		replCorr.setCadamt(cardCZInfo.getCadamt());
        		replCorr.setBoardamt(cardCZInfo.getReplmt());
        		ReplenishNet.icCardReplenishCorr(this, replCorr, cardCZInfo.getOrigdtcode(), replCorrHandler);
        	}else if(7 == type){//账务冲正
        		// The account-reversal request uses different field names for the same stored
        		// values and also sets a fixed transaction code.
        		AccountReversalCriteria accReversal = new AccountReversalCriteria();
        		accReversal.setTracode("MCE008");
        		accReversal.setIccarno(cardCZInfo.getTrnpan());
        		accReversal.setSerinum(cardCZInfo.getPansqn());
        		accReversal.setBalance(cardCZInfo.getCadamt());//充值前余额
        		accReversal.setBalachight(cardCZInfo.getCadlmt());//补登前余额上限
        		accReversal.setLimitamt(cardCZInfo.getTrnlmt());//补登前交易限额
        		accReversal.setCardate(cardCZInfo.getCadexp());
        		accReversal.setIcdata(cardCZInfo.getIcdata());
        		accReversal.setCurrency(cardCZInfo.getTrncry());
        		accReversal.setBoardamt(cardCZInfo.getReplmt());//充值金额
        		accReversal.setApptrcno(cardCZInfo.getOldpno());
        		ReplenishNet.icAccountReversal(this, accReversal, cardCZInfo.getOrigdtcode(), accountReversalHandler);
        	}
		}
    }
    /**
     * ic卡冲正追加冲正原交易码及交易流水完成回调
     */
    private ResponseHandler<ReplAddCorrInfo> replAddCorrHandler = new ReplAddCorrCallback(this, ReplAddCorrInfo.class);
    
    /**
     * ic卡冲正交易返回报文完成回调
     */
    private ResponseHandler<ReplCorrInfo> replCorrHandler = new ReplCorrCallback(this, ReplCorrInfo.class);
    
    /**
     * ic卡账务冲正交易完成回调
     */
    private ResponseHandler<AccountReversalResponse> accountReversalHandler = new AccountReversalCallback(this, AccountReversalResponse.class);
    
    /**
    * Description:充正写卡失败提示框<br> 
     */ 
    private void transCZFailure(){
    	// The list is reloaded and czFlag cleared before the dialog opens, so a tag presented
    	// while the dialog is up starts no new write.
    	initLstData();
    	czAdapt.notifyDataSetChanged();
    	czFlag=false;
        CommonDialog dialogCancel1 = new CommonDialog(this, R.string.nfc_czwrite_failure_title,
        		R.string.nfc_czwrite_failure_info, 1);
        dialogCancel1.initButtons();
        dialogCancel1.setMessageGravity(7);
        dialogCancel1.setOnConfirmClickListener(new TransFailureDialogListener(NfcChongZhengLstActivity.this));
        dialogCancel1.show();
    }
    
   /**
    * Description:充正写卡失败（已获取ARQC）提示框<br> 
     */ 
   private void transCZFailureGotARQC(){
	   // Same sequence as transCZFailure; only the dialog texts and the confirm listener differ.
	   initLstData();
	   czAdapt.notifyDataSetChanged();
	   czFlag=false;
       CommonDialog dialogCancel1 = new CommonDialog(this, R.string.nfc_czwrite_failure_got_arqc_title,
       		R.string.nfc_czwrite_failure_got_arqc_info, 1);
       dialogCancel1.initButtons();
       dialogCancel1.setMessageGravity(7);
       dialogCancel1.setOnConfirmClickListener(new TransFailureArqcDialogListener(NfcChongZhengLstActivity.this));
       dialogCancel1.show();
   }
   
   /**
     * Description:将匹配的充正项标记为成功并提示<br>
     * 
     * @param cardno 卡号
     * @param priminda 卡序列号
     */
    final void czSendSuccess(String cardno, String priminda) {
    	String cadamtTmp = "";
    	String cadamtAfter = "";
    	// The full store is read, not the filtered lists, so rewriting it below keeps other users'
    	// entries.
    	CardChongZhengList list = CardCZManager.readCZSp();
    	// With an empty store nothing is marked and no dialog is shown.
    	if (list == null || list.getSize() == 0) {

    	} else {
    		List<CardChongZhengPara> listTmp1 = list.getCardLst();
    		for (int i = 0; i < listTmp1.size(); i++) {
    			// An entry counts as a match only when its card number and sequence number match,
    			// its correction date passes DateUtil.isValidDate, and it is flagged neither
    			// wrong-ATC nor already successful. Every match is marked, and the amount shown is
    			// the one from the last match.
    			if ((listTmp1.get(i).getTrnpan().equals(cardno))
    					&& (listTmp1.get(i).getPansqn().equals(priminda))
    					&& (DateUtil.isValidDate(listTmp1.get(i).getCardCorrectDate())) 
    					&& !listTmp1.get(i).isCZWrongATC()
    					&& !listTmp1.get(i).isSuccess()) {
    				listTmp1.get(i).setSuccess(true);
    				cadamtTmp=listTmp1.get(i).getCadamt();
    			}
    		}
    		list.setCardLst(listTmp1);
    		// The store is cleared and then written back whole with the updated flags.
    		CardCZManager.clearCZSp();
    		CardCZManager.keepCZSp(list);
    		cadamtAfter = FormatUtil.formatAmount(cadamtTmp);
    		// The dialog is shown even when no entry matched; transCZSuccess then reloads lists so
    		// marked entries show their new state.
    		transCZSuccess(cardno, cadamtAfter);
    	}
    }
   
    /**
     * Used when the result carries no balance info, so the message has no card number or amount.
     */
    private void transCZSuccess(){
    	initLstData();
    	czAdapt.notifyDataSetChanged();
    	czFlag=false;
    	String message = getString(R.string.nfc_czwrite_success_info1)+
				getString(R.string.nfc_czwrite_success_info6);
		 CommonDialog dialogCancel1 = new CommonDialog(this,
				getString(R.string.nfc_czwrite_success_title), message, 1);
		 dialogCancel1.initButtons();
		 dialogCancel1.setMessageGravity(7);
		 dialogCancel1.setOnConfirmClickListener(new TransSuccessDialogListener(NfcChongZhengLstActivity.this));
		 dialogCancel1.show();
    }
   
    /**
    * Description:充正写卡成功提示框<br> 
    * @param cardNo 卡号
    * @param cadamtAfter 金额
     */ 
    private void transCZSuccess(final String cardNo, final String cadamtAfter){
    	// The card number is formatted here.
    	initLstData();
    	czAdapt.notifyDataSetChanged();
    	czFlag=false;
    	// The card number is formatted here, so callers pass it as they have it.
    	String formattedCardNo = FormatUtil.formatCardNo(this, cardNo);
    	String message = getString(R.string.nfc_czwrite_success_info1)+formattedCardNo+
    			getString(R.string.nfc_czwrite_success_info2)+cadamtAfter+
    			getString(R.string.nfc_czwrite_success_info3);
    	 CommonDialog dialogCancel1 = new CommonDialog(this,
    			getString(R.string.nfc_czwrite_success_title), message, 1);
    	 dialogCancel1.initButtons();
    	 dialogCancel1.setMessageGravity(7);
    	 dialogCancel1.setOnConfirmClickListener(new TransSuccessAmountDialogListener(NfcChongZhengLstActivity.this));
    	 dialogCancel1.show();
    }
    
    /**
    * Description:查询aid/rid列表<br> 
     */ 
    private void queryAIDRIDList(){
       	AidRidManager.getInstance().getAidRidInfo(this, false, new AidRidCallback(this));
    }
	
	/**
    * Description:删除指定索引的条目<br> 
    * @param idx
     */ 
    final void delLstItem(int idx) {
    	// idx is a position in the filtered lists; -1 or an index past its end is ignored.
    	if (idx != -1 && idx < lists.getSize()) {
    		List<CardChongZhengPara> listTmp = lists.getCardLst();
    		if (listTmp == null || listTmp.size() == 0) {

    		} else {
    			// Only entries already marked successful can be deleted; any other entry gets a
    			// toast and storage is left unchanged.
    			if (listTmp.get(idx).isSuccess()) {
    				String cardNo = listTmp.get(idx).getTrnpan();
    				String panSeq = listTmp.get(idx).getPansqn();
    				String correctDate = listTmp.get(idx).getCardCorrectDate();
    				String ispNo = listTmp.get(idx).getIspno();

    				CardChongZhengList list = CardCZManager.readCZSp();
    				if (list != null && list.getSize() > 0) {
    					List<CardChongZhengPara> listTmp1 = list.getCardLst();
    					for (int i = 0; i < listTmp1.size(); i++) {
    						// The entry is found in the full store by card number, sequence
    						// number, correction date and ispno, because the filtered index does
    						// not match the storage index. Only the first match is removed.
    						if (listTmp1.get(i).getTrnpan().equals(cardNo)
    								&& listTmp1.get(i).getPansqn().equals(
    										panSeq)
    								&& listTmp1.get(i).getCardCorrectDate()
    										.equals(correctDate)
    								&& listTmp1.get(i).getIspno().equals(ispNo)) {
    							listTmp1.remove(i);
    							break;
    						}
    					}
    					// The store is rewritten even when no entry matched; lists itself is not
    					// reloaded here.
    					CardChongZhengList listTmp2 = new CardChongZhengList();
    					listTmp2.setCardLst(listTmp1);
    					CardCZManager.clearCZSp();
    					CardCZManager.keepCZSp(listTmp2);
    				}
    			} else {
    				TipToast.show(NfcChongZhengLstActivity.this, "卡片还在处理中，无法删除!");
    			}

    		}
    	}
    }
}
