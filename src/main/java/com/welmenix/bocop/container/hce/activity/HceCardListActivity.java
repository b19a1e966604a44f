/*
 * Lists the user's HCE cards and offers actions for each card in a choice popup. The cards arrive
 * as a serialized list in the launching intent. The popup's options come from a string-array
 * resource, chosen by the card's status and brand. Cancelling a card goes through a confirm dialog
 * and the presenter. Setting the default card calls HceUtils directly. Setting the limit,
 * activating and unlocking first ask the presenter for the main card's customer data; jumpToOther
 * then opens the matching screen for a result, using chooseId saved at selection. The tapped row's
 * card fields and its index mPosition are kept in fields, so later callbacks and onActivityResult
 * act on that same row.
 */
package com.welmenix.bocop.container.hce.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.bean.QueryCusInfoToBancsCriteria;
import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoResponse;
import com.welmenix.bocop.base.bean.choose.ChoosePopBean;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.view.dialog.ChoosePopup;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.hce.R;
import com.welmenix.bocop.container.hce.activity.iview.IHceCardListView;
import com.welmenix.bocop.container.hce.adapter.HceCardListAdapter;
import com.welmenix.bocop.container.hce.bean.HceCardListItemResponse;
import com.welmenix.bocop.container.hce.bean.HceCardListResponse;
import com.welmenix.bocop.container.hce.presenter.HceCardListPresenter;
import com.welmenix.bocop.container.hce.utils.HceUtils;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HceCardListActivity extends BaseActivity implements android.view.View.OnClickListener, AdapterView.OnItemClickListener, IHceCardListView {

    private ImageButton btnLeft;
    private TextView tvTitle;
    private String mainCardNo;
    private String hceCardNo;
    private String singleTransactionAmountLimit;
    private LinearLayout llApplyCard;
    private String phoneNo;
    private String chooseId;
    private HceCardListAdapter adapter;
    private ListView lvhcecardlist;
    private List<HceCardListItemResponse> cardList;
    private Context mContext;
    private String cardBrand;
    private ChoosePopup hceCardPop;
    private View footerView;
    /**
     * Index of the row last tapped. onActivityResult and hceCardCancelSuccess read it later, so it
     * must still point at the same card when those results arrive.
     */
    private int mPosition;
    /**
     * Request codes for the three screens opened in jumpToOther; onActivityResult matches on them
     * to decide what to update on the tapped card.
     */
    public static final int REQUEST_LIMIT = 10000;
    public static final int REQUEST_ACTIVATE = 10001;
    public static final int REQUEST_UNLOCK = 10002;
    private HceCardListPresenter hceCardListPresenter;
    /**
     * Filled through setCardCusInfo and passed on only to the unlock screen; it stays null until
     * that callback has run.
     */
    private CardCusInfoResponse cardCusInfo;
    private ImageButton btnSysSet;


    /**
     * Uses the views assigned in setLayout, so those must exist before this runs. The intent must
     * carry a HceCardListResponse under "cardList", otherwise the cast result is null and getItems
     * fails.
     */
    @Override
    public void init() {
        mContext = this;
        cardList = ((HceCardListResponse) getIntent().getSerializableExtra("cardList")).getItems();
        tvTitle.setText(getResources().getText(R.string.hce_str_cardlist_title));
        adapter = new HceCardListAdapter(mContext, cardList);
        // The footer holding the apply-card link is added before setAdapter, because older
        // platform versions reject footers added after the adapter is set; it sits at position
        // cardList.size().
        lvhcecardlist.addFooterView(footerView);
        lvhcecardlist.setAdapter(adapter);
        // Closes the activation screens that may still sit below this one.
        PopPreActivity();
        // Asks the user to choose a default pay card only when there is at least one card and no
        // default brand is stored.
        if (StringUtils.isEmpty(HceUtils.getDefaultPayCardBrand(mContext)) && cardList.size() > 0) {
            ToastUtil.showLongMessage(mContext, getResources().getString(R.string.hce_hint_set_default_pay_card));
        }
        HceUtils.checkIsDefaultApp(mContext);

        hceCardListPresenter = new HceCardListPresenter(this, this);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.hce_activity_cardlist);
        btnLeft = (ImageButton) findViewById(R.id.titlebar_btn_left);
        btnSysSet = (ImageButton) findViewById(R.id.ib_hce_system_set);
        tvTitle = (TextView) findViewById(R.id.titlebar_title_text);
        lvhcecardlist = (ListView) findViewById(R.id.lv_hcecardlist);
        footerView = View.inflate(this, R.layout.hce_view_cardlist_footer, null);
        llApplyCard = (LinearLayout) footerView.findViewById(R.id.ll_apply_card);

        btnSysSet.setVisibility(View.VISIBLE);
        btnLeft.setOnClickListener(this);
        btnSysSet.setOnClickListener(this);
        lvhcecardlist.setOnItemClickListener(this);
        llApplyCard.setOnClickListener(this);
    }

    @Override
    public int getPermission() {
        return 3;
    }

    /**
     * 关闭跳转至当前页面之前打开过的页面
     */
    private void PopPreActivity() {
        BaseApplication application = (BaseApplication) this.getApplication();
        application.getActivityManager().finishActivity(HceActivateCardActivity.class.getSimpleName());
        application.getActivityManager().finishActivity(HceActivateCardResultActivity.class.getSimpleName());
    }

    @Override
    public void onClick(View v) {
        // Back routes to the shell home screen through the router instead of calling finish on
        // this activity.
        if (v == btnLeft) {
            ProtocolRouter.navigate(mContext, "ShellHomeActivity");
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else if (v == btnSysSet) {
            startActivity(new Intent(this, HceCardSettingActivity.class));
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else if (v == llApplyCard) {
            startActivity(new Intent(this, HceBindCardActivity.class));
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mPosition = position;
        // A tap on the footer arrives with position equal to cardList.size() and is ignored here;
        // the footer's apply-card link is handled in onClick.
        if (mPosition < cardList.size()) {
            String affiCardStat = cardList.get(mPosition).getAffiCardStat();//4:正常	5:未激活	6：冻结
            mainCardNo = cardList.get(mPosition).getFpan();
            hceCardNo = cardList.get(mPosition).getAfficardNo();
            cardBrand = cardList.get(mPosition).getAfficardOrg();
            singleTransactionAmountLimit = cardList.get(mPosition).getSingleTransactionAmountLimit();
            List<ChoosePopBean> list;
            // Status 4 (normal) with brand "12" gets the pbocdebit option array, and any other
            // normal card gets the plain normal array. Status 6 gets the suspended array, and
            // status 5 or any unknown status gets the non-activated array.
            if ("4".equals(affiCardStat) && "12".equals(cardBrand)) {
                list = getInfoList(R.array.hce_hcecard_selection_normal_pbocdebit);
            } else if ("4".equals(affiCardStat) && !"12".equals(cardBrand)) {
                list = getInfoList(R.array.hce_hcecard_selection_normal);
            } else if ("5".equals(affiCardStat)) {
                list = getInfoList(R.array.hce_hcecard_selection_nonactivated);
            } else if ("6".equals(affiCardStat)) {
                list = getInfoList(R.array.hce_hcecard_selection_suspended);
            } else {
                list = getInfoList(R.array.hce_hcecard_selection_nonactivated);
            }
            hceCardPop = new ChoosePopup(this, list);
            // The title shows the last four characters of the HCE card number, so that number must
            // have at least four characters.
            hceCardPop.setTitle("e闪付卡(" + hceCardNo.substring(hceCardNo.length() - 4) + ")");
            hceCardPop.setItemSelectListener(new CardOptionListener());
            hceCardPop.show();
        }
    }

    /**
     * 卡选项选择对话框监听
     */
    class CardOptionListener implements ChoosePopup.ItemSelectListener {
        final HceCardListActivity activity = HceCardListActivity.this;

        private CardOptionListener() {
        }

        @Override
        public void onItemSelected(int position, ChoosePopBean bean) {
            // The id comes from getInfoList. It is kept in a field because options 2 to 4 only
            // start a query here, and jumpToOther later reads chooseId to pick the screen to open.
            chooseId = bean.getId();

            //注销
            if ("0".equals(chooseId)) {
                // Cancelling the card whose brand is the stored default pay brand shows a
                // different warning text and a different pair of button handlers than cancelling
                // any other card.
                if (cardBrand.equals(HceUtils.getDefaultPayCardBrand(mContext))) {
                    Dialog cancelDialog = DialogFactory.createDialog(mContext, R.string.hce_reminder_title, R.string.hce_default_card_cancel_hint,
                            R.string.cancel,
                            R.string.confirm,
                            new CardListCancelListener(this),
                            new CardListLogoffListener(this));
                    // Non-cancelable, so the back key cannot dismiss it and the user has to answer
                    // with one of the two buttons.
                    cancelDialog.setCancelable(false);
                    cancelDialog.show();
                } else {
                    Dialog cancelDialog = DialogFactory.createDialog(mContext, R.string.hce_reminder_title, R.string.hce_card_cancel_hint,
                            R.string.cancel,
                            R.string.confirm,
                            new CardListDismissListener(this),
                            new CardListLogoffConfirmListener(this));
                    cancelDialog.setCancelable(false);
                    cancelDialog.show();
                }

            } else if ("1".equals(chooseId)) {//设为默认支付卡
                // Makes this brand's application type the default. Only the exact result "9000"
                // counts as success; on success the adapter is given the new brand and redrawn.
                String setRes = HceUtils.setHceDefaultApp(mContext, HceUtils.getApplicationType(cardBrand));
                Logger.i("setRes = " + setRes);
                if (setRes.equals("9000")) {
                    adapter.setCardBrand(cardBrand);
                    adapter.notifyDataSetChanged();
                    showLongToast(getResources().getString(R.string.hce_set_default_success));
                } else {
                    showLongToast(getResources().getString(R.string.hce_set_default_failed));
                }

            } else if ("2".equals(chooseId)) {//设置额度
                // Setting the limit, activating and unlocking all start with the same
                // customer-info query on the main card; the action itself follows in jumpToOther.
                queryCardUsrInfo();
            } else if ("3".equals(chooseId)) {//激活
                queryCardUsrInfo();
            } else if ("4".equals(chooseId)) {//解锁
                queryCardUsrInfo();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on. The row changed is cardList at mPosition, the card tapped
        // before the child screen opened.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_LIMIT) {
                String amountLimit = data.getStringExtra("amountLimit");
                // Copies the new limit returned under "amountLimit" into the tapped card, so the
                // list shows it without reloading.
                cardList.get(mPosition).setSingleTransactionAmountLimit(amountLimit);
                adapter.notifyDataSetChanged();
            } else if (requestCode == REQUEST_ACTIVATE) {
                // After a successful activation or unlock the card is marked status 4 locally,
                // which also gives it the normal option set on the next tap.
                cardList.get(mPosition).setAffiCardStat("4");
                adapter.notifyDataSetChanged();
            } else if (requestCode == REQUEST_UNLOCK) {
                cardList.get(mPosition).setAffiCardStat("4");
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 初始化弹出窗的选项资源
     */
    private List<ChoosePopBean> getInfoList(int id) {
        // Each array entry has the form "name,id"; for example "Cancel,0" gives the name "Cancel"
        // and the id "0". An entry without a comma makes split(",")[1] throw.
        List<ChoosePopBean> list = new ArrayList<ChoosePopBean>();
        ChoosePopBean cb;
        String[] strArray = getResources().getStringArray(id);
        for (int i = 0; i < strArray.length; i++) {
            cb = new ChoosePopBean();
            cb.setId(strArray[i].split(",")[1]);
            cb.setName(strArray[i].split(",")[0]);
            list.add(cb);
        }
        return list;
    }

    /**
     * 注销
     */
    final void logoffByCard() {
        // Sends the tapped row's HCE card number; hceCardCancelSuccess later removes that row by
        // mPosition.
        hceCardListPresenter.hceCardCancel(hceCardNo);

    }

    /**
     * 查询金电卡客户信息，获取主卡手机号。
     */
    private void queryCardUsrInfo() {
        hceCardListPresenter.queryCusCardInfo(mainCardNo);
    }

    @Override
    public void queryCusInfoToBancs() {
        // Builds the query from the tapped row's main card number, with the card status flag "Y".
        QueryCusInfoToBancsCriteria criteria = new QueryCusInfoToBancsCriteria();
        criteria.setCardno(mainCardNo);
        criteria.setCardsta("Y");
        hceCardListPresenter.queryCusInfoToBancs(mContext, criteria);
    }

    @Override
    public void jumpToOther() {
        // The phone number is taken from the presenter after the earlier query. Each target screen
        // gets the main and HCE card numbers plus this phone number.
        String phoneNo = hceCardListPresenter.getPhoneNo();
        if ("2".equals(chooseId)) {

            Intent intent = new Intent(mContext, HceCardLimitSetActivity.class);
            intent.putExtra("mainCardNo", mainCardNo);
            intent.putExtra("hceCardNo", hceCardNo);
            intent.putExtra("phoneNo", phoneNo);
            intent.putExtra("singleTransactionAmountLimit", singleTransactionAmountLimit);
            startActivityForResult(intent, REQUEST_LIMIT);

        } else if ("3".equals(chooseId)) {

            Intent intent = new Intent(mContext, HceActivateCardActivity.class);
            intent.putExtra("mainCardNo", mainCardNo);
            intent.putExtra("hceCardNo", hceCardNo);
            intent.putExtra("phoneNo", phoneNo);
            intent.setFlags(REQUEST_ACTIVATE);
            startActivityForResult(intent, REQUEST_ACTIVATE);

        } else if ("4".equals(chooseId)) {

            Intent intent = new Intent(mContext, HceCardUnlockActivity.class);
            intent.putExtra("mainCardNo", mainCardNo);
            intent.putExtra("hceCardNo", hceCardNo);
            intent.putExtra("phoneNo", phoneNo);
            // Only the unlock screen also receives the customer info stored by setCardCusInfo.
            intent.putExtra("cardCusInfo", cardCusInfo);
            startActivityForResult(intent, REQUEST_UNLOCK);
        }
    }

    @Override
    public void showLongToastResDataNull() {
        showLongToast(getResources().getString(R.string.hce_res_data_is_null));
    }

    @Override
    public void hceCardCancelSuccess() {
        // Removes the tapped row and refreshes the list first, then clears the card's local HCE
        // environment for its brand. Only a "9000" result of that clear is logged.
        cardList.remove(mPosition);
        adapter.notifyDataSetChanged();
        showShortToast(R.string.hce_withdraw_success);
        String cancelRes = HceUtils.clearHceEnv(mContext, HceUtils.getApplicationType(cardBrand));
        if (cancelRes.equals("9000")) {
            Logger.i("本地注销成功");
        }
    }

    @Override
    public void setCardCusInfo(CardCusInfoResponse cardCusInfo) {
        this.cardCusInfo = cardCusInfo;
    }

    @Override
    public void showLongToastRegisterErrorNoMobile() {
        showLongToast(R.string.register_error_toast_nomobile);
    }

    @Override
    public void showToastHceWithdrawFail() {
        showShortToast(R.string.hce_withdraw_fail);
    }
}
