/*
 * Lists the current user's stored NFC ChongZheng records and drives the steps that settle them.
 * initLstData filters the persisted store from NfcCardCZManager by user id into the single lists
 * object that the adapter was built on, so refreshing means calling initLstData and then
 * notifyDataSetChanged. When czFlag is set, each NFC intent is passed to NfcManager.writeCard.
 * Intents recognised by Page come back through setIntent and loadNfcPage, which show a result
 * dialog and reload the list. czSendSuccess and delLstItem rewrite the whole persisted store by
 * clearing it and then saving the edited list.
 */
package com.welmenix.bocop.container.nfc.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.dialog.MessageDialog;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.nfc.NfcNet;
import com.welmenix.bocop.container.nfc.R;
import com.welmenix.bocop.container.nfc.adapter.NfcCZAdapter;
import com.welmenix.bocop.container.nfc.bean.NfcAccountReversalCriteria;
import com.welmenix.bocop.container.nfc.bean.NfcAccountReversalResponse;
import com.welmenix.bocop.container.nfc.bean.NfcCardBalanceInfo;
import com.welmenix.bocop.container.nfc.bean.NfcCardChongZhengList;
import com.welmenix.bocop.container.nfc.bean.NfcCardChongZhengPara;
import com.welmenix.bocop.container.nfc.bean.NfcReplAddCorrCriteria;
import com.welmenix.bocop.container.nfc.bean.NfcReplAddCorrInfo;
import com.welmenix.bocop.container.nfc.bean.NfcReplCorrCriteria;
import com.welmenix.bocop.container.nfc.bean.NfcReplCorrInfo;
import com.welmenix.bocop.container.nfc.cmd.NfcAidRidManager;
import com.welmenix.bocop.container.nfc.cmd.NfcCardCZManager;
import com.welmenix.bocop.container.nfc.cmd.NfcCmdGenUtil;
import com.welmenix.bocop.container.nfc.cmd.NfcManager;
import com.welmenix.bocop.container.nfc.common.ICardPara;
import com.welmenix.bocop.container.nfc.common.Page;
import com.welmenix.bocop.container.nfc.view.NfcSwipeDismissListView;
import com.bocop.gopushlibrary.utils.DateFormatUtil;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

public class NfcChongZhengLstActivity extends BaseActivity {

    private NfcSwipeDismissListView lv_bd_cardlist;

    /**
     * Built once in init over the lists object, so it sees every later setCardLst made on that
     * same object.
     */
    NfcCZAdapter czAdapt;
    NfcCardChongZhengList lists;
    /**
     * Keeps the last unfiltered copy of the store, including other users' records; it is
     * reassigned on every initLstData call.
     */
    private NfcCardChongZhengList listsTmp1;
    private NfcManager nfc;
    LinearLayout ll_readcard_bg;

    public static String NO = null;
    public static String IDX = null;
    public static String ISPNO = null;
    /**
     * Gates card writing in onNewIntent. Every result path here (failure, success, or writeCard
     * returning false) sets it back to false.
     */
    boolean czFlag = false;
    /**
     * Passed unchanged to NfcManager.writeCard. Nothing shown in this class changes it from -1.
     */
    int replenishFlag = -1;

    /**
     * Created at field initialisation so it exists before init attaches it to the list view.
     */
    private AdapterView.OnItemClickListener itemClickListener = new ReplLstItemClickListener(this);

    // 充正入网-增笔（充值）
    private JsonResponseHandler<NfcReplAddCorrInfo> replAddCorrHandler = new ReplAddCorrCallback(
            this, NfcReplAddCorrInfo.class);
    // 充正入网-冲正（充值）
    private JsonResponseHandler<NfcReplCorrInfo> replCorrHandler = new ReplCorrCallback(this,
            NfcReplCorrInfo.class);
    // 发送冲正-充值
    private JsonResponseHandler<NfcAccountReversalResponse> accountReversalHandler = new AccountReversalCallback(
            this, NfcAccountReversalResponse.class);

    @Override
    public int getPermission() {
        return 1;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.nfc_activity_chongzheng_lst);
    }

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.nfc_chongzheng_card);
        lv_bd_cardlist = (NfcSwipeDismissListView) findViewById(R.id.lv_bd_cardlist);
        ll_readcard_bg = (LinearLayout) findViewById(R.id.ll_nfc_read_bg);
        // Must run before the adapter is built, because lists is created lazily inside
        // initLstData.
        initLstData();
        czAdapt = new NfcCZAdapter(this, lists);
        lv_bd_cardlist.setAdapter(czAdapt);
        // The dismiss callback receives this activity; delLstItem is the method that guards and
        // performs removal from the store.
        lv_bd_cardlist.setOnDismissCallback(new NfcChongZhengDismissCallback(this));
        lv_bd_cardlist.setOnItemClickListener(itemClickListener);

        // With no network, the AID/RID data is neither initialised nor queried in this session;
        // only a toast is shown.
        if (!NetUtils.checkNet(this)) {
            showShortToast(R.string.network_error);
        } else {
            NfcCmdGenUtil.initAidRidData();
            queryAIDRIDList();
        }
        // NfcManager is created only here, and onPause and onResume depend on it.
        nfc = new NfcManager(this);
        // Handles the launching intent like any later one. Because czFlag starts false, at this
        // point it only hides the read-card background.
        onNewIntent(getIntent());
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Result intents built by Page are consumed here and never replace the activity's stored
        // intent; all other intents go to the superclass.
        if (Page.isSendByMe(newIntent)) {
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
        // The list is reloaded on every resume because the persisted records can change while the
        // activity is paused.
        nfc.onResume();
        initLstData();
        czAdapt.notifyDataSetChanged();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Hidden on every NFC intent, whether or not a write is attempted.
        ll_readcard_bg.setVisibility(View.INVISIBLE);
        if (czFlag) {
            // Sets a static flag on ICardPara before writing, so the write is marked as starting
            // from this list.
            ICardPara.CZFromCZlst = true;
            if (!nfc.writeCard(intent, this, replenishFlag, new Page(this))) {
                // A false return clears czFlag, so a later tag will not be written until the flag
                // is set again.
                czFlag = false;
            }
        }


    }

    private void loadNfcPage(Intent intent) {
        // check intent
        CharSequence str = Page.getContent(this, intent);
        NfcCardBalanceInfo balInfo = Page.getCardBalanceInfo(this, intent);
        // A normal result shows a success dialog. When balance info is present, the dialog names
        // the card tail and the cardEcash1 amount; otherwise it shows the generic success text.
        if (Page.isNormalInfo(intent)) {
            if (null != balInfo) {
                String money = balInfo.getCardEcash1();
                String sn = balInfo.getCardSn();
                String tail = CardNumberFormatter.tailNumberLabel(this, sn);
                transCZSuccess(tail, money);
            } else {
                transCZSuccess();
            }
        } else {
            // Only four exact content strings are handled. Any other non-normal result is logged
            // with no dialog and no list refresh.
            Logger.d("exception info --->" + str.toString());
            if (str.toString().equals("CARD_CZ_FAILURE_NO_ARQC")) {
                transCZFailure();// 冲正失败-未能获取ARQC或发TC

            } else if (str.toString().equals("CARD_CZ_FAILURE_GOT_ARQC")) {
                transCZFailureGotARQC();// 冲正失败-已获取ARQC或已发TC
            } else if (str.toString().equals("CARD_CZ_NO_COMPARE_CZLST")) {
                ToastUtil.showShortToast(this, R.string.nfc_card_cz_no_same);
            } else if (str.toString().equals("CARD_CZ_FAILURE_WRONG_ATC")) {
                ToastUtil.showShortToast(this, R.string.nfc_card_cz_wrong_atc);
                // A wrong-ATC result refreshes the list after the toast but shows no dialog and
                // leaves czFlag unchanged.
                initLstData();
                czAdapt.notifyDataSetChanged();
            }

        }

    }


    /**
     * Rebuilds the contents of the shared lists object instead of replacing it, so the adapter
     * keeps pointing at current data. For example, if the store holds three records and two carry
     * the current user id, the list shows those two. A missing or empty store leaves the list
     * empty.
     */
    final void initLstData() {
        String usrid = SessionStore.getCurrentEasyPayUserId(this);
        if (null == lists) {
            lists = new NfcCardChongZhengList();
        }

        List<NfcCardChongZhengPara> listTmp = new ArrayList<NfcCardChongZhengPara>();
        listsTmp1 = NfcCardCZManager.readCZSp();
        if (null != listsTmp1) {
            if (listsTmp1.getSize() > 0) {
                for (int i = 0; i < listsTmp1.getSize(); i++) {
                    if (listsTmp1.getCardPosition(i).getUsrid().equals(usrid)) {
                        listTmp.add(listsTmp1.getCardPosition(i));
                    }
                }
            }
        }
        // setCardLst is called even when nothing matched, which clears any previously shown
        // records.
        lists.setCardLst(listTmp);
    }

    // 增笔充值请求
    final void sendCZRequest(int invoke, NfcCardChongZhengPara needCZInfo) {
        // With no network, a toast is shown and no request is sent for any invoke value.
        if (!NetUtils.checkNet(this)) {
            showShortToast(R.string.network_error);
        } else {
            // The invoke value picks the request: 4 posts the add request with replAddCorrHandler,
            // 2 posts the ChongZheng request with replCorrHandler, and 7 posts the account
            // reversal with accountReversalHandler. Any other value sends nothing. Each request
            // copies its fields from the same stored record and passes origdtcode as a separate
            // argument.
            if (4 == invoke) {
                // add correct
                NfcReplAddCorrCriteria body = new NfcReplAddCorrCriteria();
                body.setTrnpan(needCZInfo.getTrnpan());
                body.setPansqn(needCZInfo.getPansqn());
                body.setCadlmt(needCZInfo.getCadlmt());
                body.setTrnlmt(needCZInfo.getTrnlmt());
                body.setCadexp(needCZInfo.getCadexp());
                body.setIcdata(needCZInfo.getIcdata());
                body.setOldapptraceno(needCZInfo.getOldpno());
                body.setCadamt(needCZInfo.getCadamt());
                body.setBoardamt(needCZInfo.getReplmt());
                body.setCurrency(needCZInfo.getTrncry());

                NfcNet.icCardReplenishAddCorr(this, body, needCZInfo.getOrigdtcode(),
                        replAddCorrHandler);

            } else if (2 == invoke) {// 充正入网–冲正
                // correct
                NfcReplCorrCriteria body = new NfcReplCorrCriteria();
                body.setTrnpan(needCZInfo.getTrnpan());
                body.setPansqn(needCZInfo.getPansqn());
                body.setCadlmt(needCZInfo.getCadlmt());
                body.setTrnlmt(needCZInfo.getTrnlmt());
                body.setCadexp(needCZInfo.getCadexp());
                body.setIcdata(needCZInfo.getIcdata());
                body.setOldapptraceno(needCZInfo.getOldpno());
                body.setCurrency(needCZInfo.getTrncry());
                body.setCadamt(needCZInfo.getCadamt());
                body.setBoardamt(needCZInfo.getReplmt());
                NfcNet.icCardReplenishCorr(this, body, needCZInfo.getOrigdtcode(), replCorrHandler);

            } else if (7 == invoke) {// 发送冲正-充值
                // account reversal
                NfcAccountReversalCriteria body = new NfcAccountReversalCriteria();
                // Unlike the other two bodies, the reversal body uses its own field names: trnpan
                // goes to iccarno, pansqn to serinum, cadamt to balance, cadlmt to balachight, and
                // oldpno to apptrcno.
                body.setTracode("MCE008");
                body.setIccarno(needCZInfo.getTrnpan());
                body.setSerinum(needCZInfo.getPansqn());
                body.setBalance(needCZInfo.getCadamt());
                body.setBalachight(needCZInfo.getCadlmt());
                body.setLimitamt(needCZInfo.getTrnlmt());
                body.setCardate(needCZInfo.getCadexp());
                body.setIcdata(needCZInfo.getIcdata());
                body.setCurrency(needCZInfo.getTrncry());
                body.setBoardamt(needCZInfo.getReplmt());
                body.setApptrcno(needCZInfo.getOldpno());
                NfcNet.icAccountReversal(this, body, needCZInfo.getOrigdtcode(),
                        accountReversalHandler);

            }
        }
    }



    /**
     * The failure when no ARQC was obtained reloads the list, stops writing, and shows a
     * confirm-only dialog handled by CzResumeDismissListener.
     */
    private void transCZFailure() {
        initLstData();
        czAdapt.notifyDataSetChanged();// update
        czFlag = false;
        MessageDialog dialog = new MessageDialog(this, R.string.nfc_czwrite_failure_title,
                R.string.nfc_czwrite_failure_info, 1);
        dialog.showConfirmOnly();
        dialog.setMessageGravity(7);
        dialog.setConfirmListener(new CzResumeDismissListener(this));
        dialog.show();
    }

    /**
     * Same steps as transCZFailure, but with the got-ARQC texts and CzDialogDismissListener as the
     * confirm handler.
     */
    private void transCZFailureGotARQC() {
        initLstData();
        czAdapt.notifyDataSetChanged();// update
        czFlag = false;
        MessageDialog dialog = new MessageDialog(this, R.string.nfc_czwrite_failure_got_arqc_title,
                R.string.nfc_czwrite_failure_got_arqc_info, 1);
        dialog.showConfirmOnly();
        dialog.setMessageGravity(7);
        dialog.setConfirmListener(new CzDialogDismissListener(this));
        dialog.show();
    }

    /**
     * Works on the full store, not on the user-filtered list. A record matching pan and pansqn is
     * marked successful only if its correct date is today and it is neither already successful nor
     * flagged wrong-ATC. When several records qualify, the last one supplies the amount. If the
     * store is null or empty, nothing is saved and no dialog appears.
     */
    final void czSendSuccess(String pan, String pansqn) {
        NfcCardChongZhengList nczlTmp = NfcCardCZManager.readCZSp();
        String money = "";
        if (null != nczlTmp) {
            if (nczlTmp.getSize() != 0) {
                List<NfcCardChongZhengPara> timelst = nczlTmp.getCardLst();
                for (int j = 0; j < timelst.size(); j++) {
                    if (timelst.get(j).getTrnpan().equals(pan)
                            && timelst.get(j).getPansqn().equals(pansqn)) {
                        if (DateFormatUtil
                                .isNfcToday(timelst.get(j).getCardCorrectDate())) {
                            if (timelst.get(j).isSuccess()) {
                                continue;
                            }
                            if (timelst.get(j).isCZWrongATC()) {
                                continue;
                            }
                            timelst.get(j).setSuccess(true);
                            money = timelst.get(j).getCadamt();
                        }
                    }
                }
                // The edited list is saved back even when no record changed. It replaces the
                // stored list completely, via clearCZSp and then keepCZSp.
                nczlTmp.setCardLst(timelst);
                // remove old list
                NfcCardCZManager.clearCZSp();
                // store the new list with picked trn
                NfcCardCZManager.keepCZSp(nczlTmp);
                // If no record qualified, money is still the empty string when it is converted and
                // shown.
                money = AmountFormatter.centsToYuan(money);
                transCZSuccess(pan, money);
            }
        }
    }

    /**
     * The success message without card details joins the info1 and info6 texts, and its confirm
     * handler is CzNoticeDismissListener.
     */
    private void transCZSuccess() {
        initLstData();
        czAdapt.notifyDataSetChanged();// update
        czFlag = false;
        String prefix = getString(R.string.nfc_czwrite_success_info1);
        String sufix = getString(R.string.nfc_czwrite_success_info6);
        String content = prefix + sufix;

        MessageDialog dialog = new MessageDialog(this, getString(R.string.nfc_czwrite_success_title),
                content, 1);
        dialog.showConfirmOnly();
        dialog.setMessageGravity(7);
        dialog.setConfirmListener(new CzNoticeDismissListener(this));
        dialog.show();
    }

    /**
     * Reloads the list, stops writing, and builds the message as info1, card tail, info2, amount,
     * info3. The tail label is derived here from cardNo.
     */
    private void transCZSuccess(String cardNo, String money) {
        initLstData();
        czAdapt.notifyDataSetChanged();// update
        czFlag = false;
        cardNo = CardNumberFormatter.tailNumberLabel(this, cardNo);
        String prefix = getString(R.string.nfc_czwrite_success_info1);
        String infix = getString(R.string.nfc_czwrite_success_info2);
        String suffix = getString(R.string.nfc_czwrite_success_info3);
        String content = prefix + cardNo + infix + money + suffix;

        MessageDialog dialog = new MessageDialog(this, getString(R.string.nfc_czwrite_success_title),
                content, 1);
        dialog.showConfirmOnly();
        dialog.setMessageGravity(7);
        dialog.setConfirmListener(new CzAlertDismissListener(this));
        dialog.show();
    }

    private void queryAIDRIDList() {
        // Fetches AID/RID info through the shared NfcAidRidManager instance; AidRidListener
        // receives the result with this activity.
        NfcAidRidManager.getInstance().getAidRidInfo(this, false,
                new AidRidListener(this));
    }

    /**
     * An index of -1 or one past the displayed list is ignored. The index refers to the
     * user-filtered lists, not to the full store.
     */
    final void delLstItem(int i) {
        if(i==-1)
        {return;}

        if(i>=lists.getSize())
        {return;}

        List<NfcCardChongZhengPara> listsTmp = lists.getCardLst();


        if (null == listsTmp || listsTmp.size() == 0) return;


        // Only records already marked successful can be deleted; any other record shows a toast
        // saying the card is still being processed.
        if (listsTmp.get(i).isSuccess()) {
            String pan = listsTmp.get(i).getTrnpan();
            String psqn = listsTmp.get(i).getPansqn();
            String time = listsTmp.get(i).getCardCorrectDate();
            String idxNumber = listsTmp.get(i).getIspno();
            {
                NfcCardChongZhengList nczl = NfcCardCZManager.readCZSp();
                if (null != nczl) {
                    if (nczl.getSize() > 0) {
                        List<NfcCardChongZhengPara> timelst = nczl.getCardLst();
                        for (int j = 0; j < timelst.size(); j++) {
                            // A stored record is matched on four fields (pan, pansqn, correct date
                            // and ispno). Only the first match is removed, so an exact duplicate
                            // stays stored.
                            if (timelst.get(j).getTrnpan().equals(pan)
                                    && timelst.get(j).getPansqn().equals(psqn)
                                    && timelst.get(j).getCardCorrectDate().equals(time)
                                    && timelst.get(j).getIspno().equals(idxNumber)) {
                                timelst.remove(j);
                                break;
                            }
                        }
                        // The store is rewritten even when no record matched. This method does not
                        // touch lists or the adapter, so the visible list changes only when
                        // initLstData runs again.
                        NfcCardChongZhengList newTmp = new NfcCardChongZhengList();
                        newTmp.setCardLst(timelst);
                        NfcCardCZManager.clearCZSp();
                        NfcCardCZManager.keepCZSp(newTmp);
                    }
                }
            }
        } else {
            showShortToast("卡片还在处理中，无法删除!");
        }
    }


}
