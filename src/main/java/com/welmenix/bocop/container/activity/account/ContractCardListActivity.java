/*
 * Shows the user's cards in two tabs, signed and unsigned, and starts signing or renaming a card.
 * The signed tab is rebuilt from CardListCache each time it opens. The unsigned tab is fetched
 * from the server while firstTabUnsigned is true and is otherwise redrawn from unsignedCardInfos.
 * switchToList creates one CardListView per tab on first use, hides the other tab's view and
 * updates the empty text and tab colors. Server replies go to separate callback objects that hold
 * this activity, and a RESULT_OK from the bind-card screen closes this screen with RESULT_OK too.
 */
package com.welmenix.bocop.container.activity.account;

import android.content.Intent;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.QueryCusInfoToBancsCriteria;
import com.welmenix.bocop.base.bean.QueryCusInfoToBancsResponse;
import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoCriteria;
import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoResponse;
import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.bean.cardinfo.CardListInfoCriteria;
import com.welmenix.bocop.base.bean.cardinfo.CardListInfoResponse;
import com.welmenix.bocop.base.bean.ebank.ContractCardCriteria;
import com.welmenix.bocop.base.bean.ebank.ContractCardInfo;
import com.welmenix.bocop.base.bean.ebank.ContractCardInfoTitle;
import com.welmenix.bocop.base.bean.register.RegisterInfoTransfer;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.RequestManager2;
import com.welmenix.bocop.base.core.login.RequestHeaders;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.adpter.account.CardListAdapter;
import com.welmenix.bocop.container.bean.cardinfo.UnsignedCardInfo;
import com.welmenix.bocop.container.bean.cardinfo.UnsignedCardListCriteria;
import com.welmenix.bocop.container.bean.cardinfo.UnsignedCardResponse;
import com.welmenix.bocop.container.bocopshell.engine.CardListCache;
import com.welmenix.bocop.container.view.AliasInputDialog;
import com.welmenix.bocop.container.wallet.WalletApi;
import com.welmenix.bocop.container.wallet.activity.WalletAccountBindCardActivity;
import com.welmenix.bocop.container.wallet.bean.WalletAlias;
import com.welmenix.bocop.container.wallet.bean.WalletAliasInfo;
import com.welmenix.bocop.container.wallet.util.CardUtils;
import android.text.TextUtils;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.ui.TitlebarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:中银生活列表
 */
public class ContractCardListActivity extends BaseActivity {
    private static final String TAG = "ContractCardListActivity";
    /** 未签约卡列表 */
    static final String URL_UNSIGNED_CARDS = ServerConfig.ENVIRONMENT.serverUrl + "/appserver/asr/queryunsignedcards";
    /**
     * Accepts 1 to 5 characters, each an ASCII letter, a digit or a CJK ideograph in the range
     * U+4E00 to U+9FA5.
     */
    public static final String CARD_ALIAS_REGEX = "[a-zA-Z0-9\u4E00-\u9FA5]{1,5}";
    // 标题栏
    private TitlebarView titlebarView;
    // 卡列表
    private ListView lv_un_cardlist;
    private ListView lv_ed_cardlist;
    private TextView tvEmpty;    // 空页面
    private Button btnContracted; // 已经签约
    private Button btnUncontracted;  // 未签约
    private Button btnContractCards; // 签约按钮
    private String userId;
    //    各个卡的别名
    String mNewAlias = "";
    private List<UnsignedCardInfo> signedCardInfos = new ArrayList<UnsignedCardInfo>(); // 已绑卡列表
    private List<UnsignedCardInfo> unsignedCardInfos = new ArrayList<UnsignedCardInfo>(); // 未签约列表
    /**
     * Set to true in initData; while it is true, opening the unsigned tab fetches from the server
     * instead of reusing unsignedCardInfos.
     */
    boolean firstTabUnsigned = false;   // 首次标签第一页是否为未签约
    CardInfo cardInfo;
    List<CardInfo> cardListUpdate; // 用于修改别名
    int mPosition;
    /**
     * Both list views stay null until switchToList first opens their tab.
     */
    private CardListView mContractedCard; // 签约页
    CardListView mUnContractedCard;

    @Override
    public int getPermission() {
        return 3;
    }

    @Override
    public void init() {
        startInject();
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.activity_contract_card_list);
        // Keeps the title bar in a field once the content view has been set.
        titlebarView = getTitlebarView();
        getTitlebarView().setTitle(R.string.acc_contract_card);
    }

    @Override
    public void initData() {
        firstTabUnsigned = true;
        // userId comes from the session and is sent with the unsigned-card, card-customer, signing
        // and card-list requests.
        userId = SessionStore.getCurrentEasyPayUserId(this);
        // Because firstTabUnsigned was just set, this first call takes the server path for the
        // unsigned tab.
        requestData(false); // 首次请求未签约数据
    }

    /**
     * 已签约标签按钮 <br/>
     */
    public void btnContractedClick(View v) {
        requestData(true);
    }

    /**
     * 未签约标签按钮 <br/>
     */
    public void btnUncontractedClick(View v) {
        requestData(false);
    }

    @Override
    public void setEventListener() {
        // The left title button goes through TitleBackClickListener. Each list gets its own item
        // listener: the signed list uses CardItemClickListener2 and the unsigned list uses
        // UnContractItemClickListener.
        getTitlebarView().getLeftBtn().setOnClickListener(new TitleBackClickListener(this));
        lv_ed_cardlist.setOnItemClickListener(itemClickListener);
        lv_un_cardlist.setOnItemClickListener(unContractClickListener);
    }

    private AdapterView.OnItemClickListener itemClickListener = new CardItemClickListener2(this);

    private AdapterView.OnItemClickListener unContractClickListener = new UnContractItemClickListener(this);

    /**
     * true shows the signed tab straight from CardListCache. false either sends the unsigned-card
     * request, whose reply goes to getUnsignedCardResponse, or, when firstTabUnsigned is false,
     * redisplays the list kept from before without any request.
     */
    private void requestData(boolean simpleBind) {
        if (simpleBind) {
            // The cache is read on every switch to this tab, so the signed list reflects
            // CardListCache at that moment.
            buildSignedCardData(CardListCache.getCards());
            switchToList(simpleBind);
        } else if (firstTabUnsigned) {
            UnsignedCardListCriteria criteria = new UnsignedCardListCriteria();
            criteria.setUserid(userId); // 用户id
            RequestManager2.getInstance().sendRequestWithFlags(this, URL_UNSIGNED_CARDS, RequestHeaders.buildCommonHeaders(this),
                    criteria, getUnsignedCardResponse, true, false);
        } else {
            buildUnSignedCardData(unsignedCardInfos);
            switchToList(simpleBind);
        }
    }

    /**
     * 查询卡客户信息
     */
    private JsonResponseHandler<CardCusInfoResponse> userInforesponseHandler = new CustomerInfoCallback(ContractCardListActivity.this, CardCusInfoResponse.class);

    final void queryCardUsrInfo(String cardno, String accrem) {
        CardCusInfoCriteria criteria = new CardCusInfoCriteria();
        criteria.setCardno(cardno);
        criteria.setAccrem(accrem);
        criteria.setUserid(userId);
        // Fixed priority and system channel codes are sent with every card customer lookup.
        criteria.setPriority("02");
        criteria.setSyschannel("01");
        BocApiRequests.queryCusCardInfo(this, criteria, userInforesponseHandler);
    }

    /**
     * 根据卡号从核心查询手机号和是否开户
     */
    private JsonResponseHandler<QueryCusInfoToBancsResponse> mQueryMobileByBancsHandler = new CustomerMobileCallback(ContractCardListActivity.this, QueryCusInfoToBancsResponse.class);

    /**
     * 根据卡号从核心查询手机号和是否开户 <br/>
     */
    final void queryMobileByBancs() {
        QueryCusInfoToBancsCriteria criteria = new QueryCusInfoToBancsCriteria();
        // mNeedSignCard must be set before this call, or this line fails.
        criteria.setCardno(mNeedSignCard.getCardno()); // 添加卡号
        criteria.setCardsta("Y");
        BocApiRequests.queryCusInfoToBancs(this, criteria, mQueryMobileByBancsHandler);
    }

    /**
     * 实名校验跳面确认输入个人信息的页面 <br/>
     */
    final void jumpToComfirmActivity(String confirmCase, CardCusInfoResponse cardCusInfo) {
        // The card number, alias, customer info and confirmation case travel as one JSON string
        // made by Gson. Request code 11 is matched in onActivityResult.
        Intent confIntent = new Intent(ContractCardListActivity.this, WalletAccountBindCardActivity.class);
        RegisterInfoTransfer registerInfoTransfer = new RegisterInfoTransfer();
        registerInfoTransfer.setCardNumber(mNeedSignCard.getCardno());// 银行卡号
        registerInfoTransfer.setCardAlias(mNeedSignCard.getCardalias());
        registerInfoTransfer.setCardCusInfo(cardCusInfo);//客户信息
        registerInfoTransfer.setConfirmCase(confirmCase);  // 是否需要确认账户信息
        confIntent.putExtra(WalletAccountBindCardActivity.EXTRA_BIND_CARD_INFO, new Gson().toJson(registerInfoTransfer));
        startActivityForResult(confIntent, 11);
    }

    /**
     * 签约成功之后的回调 <br/>
     */
    private JsonResponseHandler<ResultOnlyResponse> signCardResponse = new SignCardCallback(ContractCardListActivity.this, ResultOnlyResponse.class);

    final void showChangeAliasDialog(final List<CardInfo> cardList, final int index, final CardInfo info) {
        AliasInputDialog aliasDialog = new AliasInputDialog(this);
        aliasDialog.setTitle(R.string.more_modifi_card_name); // 设置dialog标题
        aliasDialog.setMaxLength(5);
        // The prefill comes from the cardInfo field, which must be set beforehand. A name longer
        // than the dialog's 5-character limit starts empty instead.
        aliasDialog.setText(cardInfo.getActName() != null && cardInfo.getActName().length() > 5 ? "" : cardInfo.getActName());
        aliasDialog.setSelection(aliasDialog.getText().toString().length());
        aliasDialog.setPositiveButton(R.string.confirm, new AliasConfirmListener(this, cardList, index));
        aliasDialog.show();
    }

    private JsonResponseHandler<CardListInfoResponse> accountHandler = new CardListCallback(this, CardListInfoResponse.class);

    /**
     * 初始关联未签约的数据
     *
     * @param unsignedCardInfos
     */
    final void buildUnSignedCardData(List<UnsignedCardInfo> unsignedCardInfos) {
        // Keeps the given list itself, not a copy, so later changes to that list show in the
        // unsigned tab.
        this.unsignedCardInfos = unsignedCardInfos;
    }

    final void buildSignedCardData(List<CardInfo> cardinfo) {
        // A null list leaves the previous signed entries in place.
        if (cardinfo != null) {
            signedCardInfos.clear();
            for (int i = 0; i < cardinfo.size(); i++) {
                UnsignedCardInfo unsignedCardInfo = new UnsignedCardInfo();
                unsignedCardInfo.setCardno(cardinfo.get(i).getScreenCardNo()); // 卡号
                unsignedCardInfo.setCardalias(cardinfo.get(i).getActName());// 卡别名
                // After clear, index i always equals the current size, so this appends in cache
                // order. Only the on-screen card number and the account name carry over.
                signedCardInfos.add(i, unsignedCardInfo);
            }
        }
    }

    /**
     * 请求账户列表 <br/>
     */
    final void getCardData() {
        CardListInfoCriteria criteria = new CardListInfoCriteria();
        criteria.setCustNo(userId);
        // The customer number field is filled with the same userId used by the other requests.
        BocApiRequests.queryCardListInfo(this, criteria, accountHandler, true, true);
    }

    public void btnContractCardsClick(View v) {
    }

    UnsignedCardInfo mNeedSignCard = null;

    private void signCard() {
        // Does nothing when no card has been picked; otherwise the single card becomes a one-entry
        // list.
        if (null != mNeedSignCard) {
            List<UnsignedCardInfo> datas = new ArrayList<UnsignedCardInfo>();
            datas.add(mNeedSignCard);
            if (datas != null && datas.size() > 0) {
                Logger.i(TAG, "selected = " + datas.toString());
                List<ContractCardInfoTitle> objdata = new ArrayList<ContractCardInfoTitle>();
                for (UnsignedCardInfo unsignedCardInfo : datas) {
                    ContractCardInfoTitle contractCardInfoTitle = new ContractCardInfoTitle();
                    ContractCardInfo contractCardInfo = new ContractCardInfo();
                    contractCardInfo.setCardno(unsignedCardInfo.getCardno());// 卡号
                    contractCardInfo.setCardtype(CardUtils.getCardType(this, unsignedCardInfo.getCardno()));
                    contractCardInfoTitle.setObjdata_count(contractCardInfo);
                    objdata.add(contractCardInfoTitle);
                }
                ContractCardCriteria criteria = new ContractCardCriteria();
                criteria.setUserid(userId);
                // The count is sent as a string, "1" for the single card. It goes alongside a list
                // whose entries each carry the card number and the card type CardUtils derives
                // from it.
                criteria.setRecord_count(datas.size() + "");
                criteria.setSaplist_count(objdata);
                BocApiRequests.signCard(this, criteria, signCardResponse);
            }
        }

    }

    /**
     * 初始化关联未签约列表数据
     */
    private JsonResponseHandler<UnsignedCardResponse> getUnsignedCardResponse = new UnsignedCardCallback(this, UnsignedCardResponse.class);
    /**
     * 修改别名回调 <br/>
     */
    private JsonResponseHandler<WalletAliasInfo> modifiyUserInfoResponseHandler = new ContractAliasUpdateCallback(this, WalletAliasInfo.class);

    private CardListView getCurrentCardList(boolean simple) {
        if (simple) {
            // May return null before switchToList has created the view for that tab.
            return mContractedCard;
        } else {
            return mUnContractedCard;
        }
    }

    private CardListAdapter getCurrentAdapter(boolean simple) {
        return getCurrentCardList(simple).getAdapter();
    }

    /**
     * 切换数据列表显示 <br/>
     * 列表切换为已绑定通道跟未绑定通道 <br/>
     */
    final void switchToList(final boolean simpleBind) {

        if (simpleBind) {
            // Each tab's view is built once and reused afterwards, and both views share the same
            // sign button.
            if (mContractedCard == null) {
                mContractedCard = new CardListView(this, simpleBind, lv_ed_cardlist, btnContractCards);
            }
            mContractedCard.setData(signedCardInfos);
            if (mUnContractedCard != null) {
                mUnContractedCard.hide();
            }
        } else {
            if (mUnContractedCard == null) {
                mUnContractedCard = new CardListView(this, simpleBind, lv_un_cardlist, btnContractCards);
            }
            mUnContractedCard.setData(unsignedCardInfos);
            if (mContractedCard != null) {
                mContractedCard.hide();
            }
        }
        // Runs after the view for this tab exists, so getCurrentCardList returns non-null here.
        showEmptyOrList(simpleBind);
        switchTabState(simpleBind);
    }

    private void showEmptyOrList(boolean simpleBind) {
        CardListView card = getCurrentCardList(simpleBind);
        // An empty tab hides its list and shows tvEmpty with that tab's own text and top image. A
        // non-empty tab re-attaches its item listener and hides tvEmpty.
        if (card.isEmpty()) {
            card.hide();
            tvEmpty.setVisibility(View.VISIBLE);
            if (simpleBind) {
                tvEmpty.setText(R.string.contract_list_ed_empty_data);
                tvEmpty.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.contract_ed_empty), null, null);
            } else {
                tvEmpty.setText(R.string.contract_list_un_empty_data);
                tvEmpty.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.contract_un_empty), null, null);
            }
        } else {
            card.setItemClickListener(simpleBind ? itemClickListener : unContractClickListener);
            tvEmpty.setVisibility(View.GONE);
        }
        // 签约按钮在两种情况下都隐藏
        btnContractCards.setVisibility(card.isSelected() || !card.isEmpty() ? View.GONE : View.GONE);
    }

    private void switchTabState(boolean simple) {
        Resources res = getResources();
        // The active tab gets the red background with white text, and the other tab gets the white
        // background with black text.
        if (simple) {
            btnContracted.setBackgroundResource(R.drawable.flat_contracted_red);
            btnContracted.setTextColor(res.getColor(R.color.white));
            btnUncontracted.setBackgroundResource(R.drawable.flat_uncontracted_white);
            btnUncontracted.setTextColor(res.getColor(R.color.black));
        } else {
            btnUncontracted.setBackgroundResource(R.drawable.flat_uncontracted_red);
            btnUncontracted.setTextColor(res.getColor(R.color.white));
            btnContracted.setBackgroundResource(R.drawable.flat_contracted_white);
            btnContracted.setTextColor(res.getColor(R.color.black));
        }
    }

    final void reAliasCard(String newName, CardInfo cardInfo) {
        WalletAlias alias = new WalletAlias();
        // An empty new name falls back to the card's last four digits as the alias.
        alias.setActName(TextUtils.isEmpty(newName) ? cardInfo.getCardTailNo() : newName);
        alias.setCardNo(cardInfo.getCardNo());
        alias.setCardSeq(cardInfo.getCardSeq());
        // The customer number is read from the session again here rather than from the userId
        // field.
        alias.setCustNo(SessionStore.getCurrentEasyPayUserId(this));
        WalletApi.modifyCardName(this, alias, modifiyUserInfoResponseHandler);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11 from jumpToComfirmActivity is handled. Other codes and non-OK
        // returns leave this screen open.
        switch (requestCode) {
            case 11: // 实名校验跳面确认个人信息的页面
                // 若成功，返回
                if (resultCode == RESULT_OK) {
                    showShortToast(R.string.sign_success);
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen directly and consumes the event, so super's back handling does
        // not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
