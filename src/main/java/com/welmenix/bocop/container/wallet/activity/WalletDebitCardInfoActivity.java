/*
 * Shows one debit card: a list header with the masked number, account name, bank name, balance and
 * electronic-account badge, above a pull-to-refresh list of the last three months of transactions,
 * plus a popup of card operations. getDataFromBefore reads a CardInfo from the intent, init builds
 * the header through initHeaderView, initData fills it, and loadData asks for the balance and the
 * server date. Transaction pages go out through requestTradeList and come back in
 * TradeListCallback, which updates pageIndex, noMoreData and tradeItems and then calls
 * updateEmptyState; onRefresh drives reloads and next pages through the same path. Results from
 * the nickname and unbind screens arrive in onActivityResult, where cardChanged makes the back key
 * report RESULT_OK.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.SysDateResponse;
import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceCriteria;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceResponse;
import com.welmenix.bocop.base.bean.user.UserInfoResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.editText.AutoScaleTextView;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshListView;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.WalletApi;
import com.welmenix.bocop.container.wallet.adapter.WalletTradeListAdapter;
import com.welmenix.bocop.container.wallet.bean.WalletCardTransferCriteria;
import com.welmenix.bocop.container.wallet.bean.WalletCardTransferResponse;
import com.welmenix.bocop.container.wallet.bean.WalletEcardCheckResponse;
import com.welmenix.bocop.container.wallet.bean.WalletTradeItems;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.Header;

/**
 * Description: 储蓄卡列表点击后进入的储蓄卡详情
 * 
 */
public class WalletDebitCardInfoActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

    /** 请求码 - 设置昵称 */
    int requestChangeName = 1;

    /** 请求码 - 解除绑定 */
    int requestUnbind = 2;

    /** 下拉刷新对象 */
    private PullToRefreshListView listView;

    /** 交易列表数据源 */
    private ArrayList<WalletTradeItems> tradeItems = new ArrayList<WalletTradeItems>();

    /** 交易列表适配器 */
    WalletTradeListAdapter tradeAdapter;

    /** 修改名称 */
    private TextView cardNameView;

    /** 分割线 */
    private TextView separateLineView;

    /** 卡类型图标 */
    private ImageView electronSignView;

    /** 卡号 */
    private TextView cardNumView;

    /** 列表头部视图 */
    private View headerView;

    /** 账户名 */
    private String actName;

    /** 显示银行名称 */
    private TextView bankNameView;

    /** 所属银行 */
    private String orgName;

    /** 当前余额 */
    AutoScaleTextView balanceView;

    /** 交易加载布局 */
    private LinearLayout loadingView;

    /** 交易内容界面 */
    private FrameLayout cardTransferView;

    String placeholder = "";

    /** 当前页码 */
    private int pageIndex = 1;

    /** 记录是否结束 */
    private boolean noMoreData = false;

    /** 刷新控制变量 */
    private boolean refreshing = false;

    /** 初始加载数据控制变量 */
    private boolean initialLoad = true;

    private TextView recentMonthView;
    
    private String custNo;

    /** 数据为空 */
    private View emptyView;

    /** 交易信息 card card sequence. */
    private String cardSeq;

    /** 交易信息 card card no. */
    private String cardNo;

    /** 交易信息 card info. */
    CardInfo cardInfo;

    /**
     * Set after a nickname change so that the back key ends the screen with RESULT_OK.
     */
    boolean cardChanged;

    /** 卡操作 - popup window */
    PopupWindow popupWindow;

    /** 当前系统时间 */
    String currentTime;

    /** 当前的应用 */
    private BaseApplication app;

    @Override
    public int getPermission() {
        return 3;
    }

    @Override
    public void setLayout() {
        // 储蓄卡详情首页
        setTitleContentView(R.layout.wallet_activity_acc_debitcard_info);
    }

    @Override
    public void getDataFromBefore() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // The launching intent must carry a CardInfo under positionObj whose card sequence, bank
        // name, screen number, account name and card number are all non-null, since each is
        // dereferenced here.
        cardInfo = (CardInfo) bundle.getSerializable("positionObj");
        cardSeq = cardInfo.getCardSeq().trim();
        orgName = cardInfo.getProOrgIdName();
        // 去掉银行名称中的全角空格
        if (orgName.contains("　")) {
            orgName = orgName.replace("　", "");
        }
        cardNo = cardInfo.getScreenCardNo().trim();
        // When the account name is just the card number, actName is emptied so showCardInfo leaves
        // the name row and separator hidden.
        if (cardInfo.getActName().trim().equals(cardInfo.getCardNo().trim())) {
            actName = "";
        } else {
            actName = cardInfo.getActName();
        }
    }

    @Override
    public void init() {
    	custNo = SessionStore.getCurrentEasyPayUserId(this);
        // 交易列表的下拉刷新列表控件
        listView = (PullToRefreshListView) findViewById(R.id.mthreemonthlist);

        // These lookups are overwritten by initHeaderView, which rebinds the card views to the
        // inflated list header; only emptyView and listView keep pointing at activity views.
        cardNumView = (TextView) findViewById(R.id.card_num);
        cardNameView = (TextView) findViewById(R.id.card_name);//修改名称
        bankNameView = (TextView) findViewById(R.id.tv_card_probank);
        balanceView = (AutoScaleTextView) findViewById(R.id.tv_card_balance);
        emptyView = findViewById(R.id.empty);

        recentMonthView = (TextView) findViewById(R.id.tv_recent3month);

        // 设置标题视图(包括左侧图标和内容)
        getTitlebarView().setTitle(R.string.wallet_debitcard_detail);
        getTitlebarView().initRightBtn(R.drawable.walelt_flat_btn_title_right_more,
                                       new DebitCardPopupClickListener(WalletDebitCardInfoActivity.this));
        // initHeaderView reads cardInfo, so getDataFromBefore must have run before init.
        initHeaderView();
        app = BaseApplication.getInstance();
        // Registers the screen in the application's activity list; onDestroy removes it again.
        app.addActivity(this);
    }

    @Override
    public void setEventListener() {

        // 下拉刷新监听器。
        listView.setOnRefreshListener(this);

        getTitlebarView().getLeftBtn().setOnClickListener(new DebitCardBackClickListener(this));

    }

    @Override
    public void initData() {
        // Writes into the header views bound by initHeaderView, so it needs init to have run.
        showCardInfo();
        recentMonthView.setSelected(true);
    }

    @Override
    public void loadData() {
        // The balance and the server date are requested independently; their results are handled
        // by DebitBalanceCallback and SysDateCallback.
        requestDebitBalance();
        requestSysDate();
    }

    private void initHeaderView() {
        // Inflated with no parent, so the AbsListView layout params set below are what size the
        // header inside the list.
        headerView = LayoutInflater.from(WalletDebitCardInfoActivity.this).inflate(R.layout.wallet_item_credit_card_boc_normal,
                                                                                   null);
        cardNumView = (TextView) headerView.findViewById(R.id.card_num);
        cardNameView = (TextView) headerView.findViewById(R.id.card_name);
        separateLineView = (TextView) headerView.findViewById(R.id.iv_separate_line);
        bankNameView = (TextView) headerView.findViewById(R.id.tv_card_probank);
        balanceView = (AutoScaleTextView) headerView.findViewById(R.id.tv_card_balance);
        recentMonthView = (TextView) headerView.findViewById(R.id.tv_recent3month);
        emptyView = findViewById(R.id.empty);

        listView = (PullToRefreshListView) findViewById(R.id.mthreemonthlist);
        // BOTH lets a pull from the top reload and a pull from the bottom fetch the next page, as
        // onRefresh distinguishes.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        electronSignView = (ImageView) headerView.findViewById(R.id.electron_SignChild_iView);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
                                                                       LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(params);

        // 显示电子卡标签
        String elecCardType = cardInfo.getElecCardType();
        // The badge is touched only when the screen card number has exactly 19 characters; then
        // type 02 or 03 picks a drawable and any other type hides it. For other numbers the
        // layout's own visibility stays.
        if (!StringUtils.isEmpty(cardInfo.getScreenCardNo())
            && cardInfo.getScreenCardNo().length() == 19) {
            electronSignView.setVisibility(View.VISIBLE);

            if ("02".equals(elecCardType)) {
                // 理财电子账户
                electronSignView.setBackgroundResource(R.drawable.wealth_electron_logo);
            } else if ("03".equals(elecCardType)) {
                // 快捷电子账户
                electronSignView.setBackgroundResource(R.drawable.shortcut_electron_logo);
            } else {
                electronSignView.setVisibility(View.GONE);
            }
        }

        // The header is added before setAdapter because older ListView versions refuse
        // addHeaderView once an adapter is set.
        listView.getRefreshableView().addHeaderView(headerView);

        // 新建交易列表适配器
        tradeAdapter = new WalletTradeListAdapter(this);

        // 设置适配器
        listView.setAdapter(tradeAdapter);

        // 初始化交易详加载界面
        loadingView = (LinearLayout) findViewById(R.id.ll_loading);
        cardTransferView = (FrameLayout) findViewById(R.id.card_transfer);

        // 交易条目单击事件
        listView.setOnItemClickListener(new DebitCardItemClickListener(WalletDebitCardInfoActivity.this));
    }

    private void showCardInfo() {
        Logger.d("Logger", "card no replaced is :" + cardNo);
        // Only the last four characters of the screen card number follow the mask, so cardNo needs
        // at least four characters.
        cardNumView.setText("**** **** **** "
                            + cardNo.substring(cardNo.length() - 4, cardNo.length()));
        // 姓名
        if (!TextHelper.isBlank(actName)) {
            cardNameView.setText(actName);
            cardNameView.setVisibility(View.VISIBLE);
            separateLineView.setVisibility(View.VISIBLE);
        }
        // 显示银行的时候不显示“中国银行”这4个字
        if (orgName.trim().startsWith("中国银行") && orgName.trim().length() > 4) {
            bankNameView.setText(orgName.trim().substring(4, orgName.trim().length()));
        } else {
            bankNameView.setText(orgName.trim());
        }
    }

    /**
     * Dismisses the popup once one has been created; only while popupWindow is still null does it
     * build one through showOperationPopup.
     */
    final void toggleOperationPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        } else {
            showOperationPopup();
        }
    }

    private void showOperationPopup() {
        LayoutInflater inflater = getLayoutInflater();
        View popupView = inflater.inflate(R.layout.wallet_popup_window_card_operation, null);
        // 设置弹出框的宽高
        int width = BaseApplication.currWidth;
        // The popup is two fifths of the screen width and 12/14 of that in height, using integer
        // division: a width of 1080 gives 432 by 370.
        int popWidth = width * 2 / 5;
        int popHeight = popWidth * 12 / 14;
        popupWindow = new PopupWindow(popupView, popWidth, popHeight);
        popupWindow.setFocusable(true);
        // A non-null background, here the fully transparent colour 0, lets a focusable PopupWindow
        // close on an outside touch or the back key on older Android versions.
        popupWindow.setBackgroundDrawable(new PaintDrawable(0));
        popupView.setOnTouchListener(new PopupDismissTouchListener2(WalletDebitCardInfoActivity.this));

        // 箭头
        ImageView ivArrowPop = (ImageView) popupView.findViewById(R.id.iv_arrow_pop);
        RelativeLayout.LayoutParams arrowLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                                                                              LayoutParams.WRAP_CONTENT);
        int arrowWidth = popupWindow.getWidth();
        // The arrow starts two thirds of the way across the popup, e.g. 288 pixels on a 432-pixel
        // popup.
        arrowLp.leftMargin = arrowWidth * 2 / 3;
        ivArrowPop.setLayoutParams(arrowLp);

        // 设置昵称
        TextView tvSetCardNickname = (TextView) popupView.findViewById(R.id.tv_set_card_nickname);

        // 解绑银行卡 tv_unbind_card
        TextView tvUnbindCard = (TextView) popupView.findViewById(R.id.tv_unbind_card);

        // 主账户 tv_bind_account
        TextView tvBindAccount = (TextView) popupView.findViewById(R.id.tv_bind_account);

        // 设置昵称监听事件
        tvSetCardNickname.setOnClickListener(new NicknameSetClickListener2(
                                                                           WalletDebitCardInfoActivity.this));

        // 解绑银行卡 tv_unbind_card
        tvUnbindCard.setOnClickListener(new CardUnbindClickListener2(WalletDebitCardInfoActivity.this));

        tvBindAccount.setOnClickListener(new QueryUserInfoClickListener(WalletDebitCardInfoActivity.this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK results are handled; any other result leaves the screen as it is.
        if (resultCode == Activity.RESULT_OK) {
            // 解绑（解绑后，返回查询银行卡列表）
            if (requestCode == requestUnbind) {
                // After an unbind the screen reports RESULT_OK to its caller, flags the card list
                // for a refresh and closes.
                setResult(Activity.RESULT_OK);
                BaseApplication.getInstance().setRefreshCardList(true);
                finish();
                // 设置昵称
            } else if (requestCode == requestChangeName) {
                cardChanged = true;

                // The returned intent must hold the updated CardInfo under mCardInfo; its account
                // name updates both the header and the cardInfo kept here.
                CardInfo newCardInfo = (CardInfo) intent.getSerializableExtra("mCardInfo");
                // 更新当前的界面
                actName = newCardInfo.getActName();
                cardNameView.setText(actName);
                cardNameView.setVisibility(View.VISIBLE);
                separateLineView.setVisibility(View.VISIBLE);
                // 更新数据源
                this.cardInfo.setActName(newCardInfo.getActName());

                // 界面更新继续到列表
                BaseApplication.getInstance().setRefreshCardList(true);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After a nickname change the back key ends the screen with RESULT_OK; in every other case
        // the key goes to the default handling.
        if (((keyCode == KeyEvent.KEYCODE_BACK))) {
            // 更新成功
            if (cardChanged) {
                setResult(Activity.RESULT_OK);
                finish();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        app.getActivityList().remove(this);
    }

    // 用户信息查询回调
    JsonResponseHandler<UserInfoResponse> userInfoCallback = new UserInfoCallback(this,
                                                                                          UserInfoResponse.class);

    // 电子卡校验回调
    JsonResponseHandler<WalletEcardCheckResponse> ecardCheckCallback = new EcardCheckCallback(
                                                                                                      this,
                                                                                                      WalletEcardCheckResponse.class);

    // 储蓄卡余额查询接口
    private JsonResponseHandler<DebitBalanceResponse> debitBalanceCallback = new DebitBalanceCallback(
                                                                                                      this,
                                                                                                      DebitBalanceResponse.class);

    /**
     * Queries the balance for this card's sequence under the current user; the currency field and
     * the other currency field are sent as empty strings.
     */
    private void requestDebitBalance() {
        DebitBalanceCriteria param = new DebitBalanceCriteria();
        param.setCardSeq(cardSeq);
        param.setCurrency("");
        param.setCustNo(SessionStore.getCurrentEasyPayUserId(this));
        param.setForCurrTran("");
        BocApiRequests.getDebitBalance(this, param, debitBalanceCallback);
    }

    private JsonResponseHandler<SysDateResponse> sysDateCallback = new SysDateCallback(this,
                                                                                       SysDateResponse.class);

    /**
     * 加载系统当前时间戳
     */
    private void requestSysDate() {
        BocApiRequests.querySysDate(this, sysDateCallback, false, true);
    }

    /**
     * 最近3个月
     */
    final void loadTradeHistory() {
        // When currentTime is blank it is filled from the device clock in yyyyMMddHHmmss form; an
        // existing value is kept and used as the end of the date range.
        if (TextHelper.isBlank(currentTime)) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            Date curDate = new Date(System.currentTimeMillis());
            currentTime = formatter.format(curDate);
        }
        // Always asks for the three-month range starting at pageIndex.
        requestTradeList(DateRange.threeMonth, pageIndex);
    }

    /**
     * 交易历史记录
     */
    private void requestTradeList(DateRange dateRange, int page) {

        WalletCardTransferCriteria cond = new WalletCardTransferCriteria();
        cond.setCustNo(SessionStore.getCurrentEasyPayUserId(this));
        cond.setCardSeq(cardSeq);
        // BegReco takes the record offset held in pageIndex, not a page number: it starts at 1 and
        // grows by the number of items received, so after a first response of 10 items the next
        // request starts at 11, with PerReco asking for 10 records per request.
        cond.setBegReco(String.valueOf(page));
        cond.setTradeCode("C020");
        cond.setNetOper("BOCOP");
        cond.setSubAccNo("");
        cond.setCurr("CNY");
        cond.setReqSour("03");
        cond.setPerReco("10");

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

        try {
            // Dashes are removed from currentTime and its first eight characters parsed as
            // yyyyMMdd, so both plain and dashed date forms work; if parsing fails the trace is
            // printed and the calendar keeps the device's current time.
            calendar.setTime(sdf.parse(currentTime.replace("-", "").substring(0, 8)));
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        // 当前日期
        String currDate = sdf.format(calendar.getTime());
        // The end date is the day taken from currentTime; each range below moves the calendar back
        // from it for the start date.
        cond.setSelCutOfDate(currDate); // 结束日期

        Date current = calendar.getTime();
        switch (dateRange) {

            case def:
                // The default range starts on the first day of the end date's month, built by
                // keeping yyyyMM and appending 01.
                String defBegin = currDate.substring(0, 6) + "01";
                cond.setSelBegDate(defBegin);
                break;
            case oneWeek:
                calendar.add(Calendar.DATE, -7);
                cond.setSelBegDate(sdf.format(calendar.getTime()));
                break;
            case oneMonth:
                calendar.add(Calendar.MONTH, -1);
                cond.setSelBegDate(sdf.format(calendar.getTime()));
                break;

            case threeMonth:
                // Calendar.add clamps the day when the target month is shorter, so the 31st moved
                // back into a 30-day month becomes the 30th.
                calendar.add(Calendar.MONTH, -3);
                cond.setSelBegDate(sdf.format(calendar.getTime()));
                break;
        }
        // Each request gets its own callback that remembers the range it asked for.
        WalletApi.queryDebitTrade(this, cond, new TradeListCallback(WalletCardTransferResponse.class,
                                                                    dateRange));
    }

    /**
     * An inner class, so it can read and update the activity's list state; dateRange decides how
     * onSuccessData treats the response.
     */
    private class TradeListCallback extends JsonResponseHandler<WalletCardTransferResponse> {

        private DateRange dateRange;

        public TradeListCallback(Class<WalletCardTransferResponse> tradeListRespClass, DateRange dateRange) {
            super(tradeListRespClass);
            this.dateRange = dateRange;
        }

        @Override
        public void onStart() {
            super.onStart();
            emptyView.setVisibility(View.GONE);
            // On the first load a full loading view covers the list and pulling is turned off;
            // later loads rely on the pull indicator and only change the background.
            if (initialLoad) {
                cardTransferView.setBackgroundResource(R.color.white);
                loadingView.setVisibility(View.VISIBLE);
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
            } else {
                loadingView.setVisibility(View.GONE);
                cardTransferView.setBackgroundResource(R.color.flat_refresh_background);
            }
        }

        @Override
        public void onSuccessData(int statusCode, Header[] headers, String rawResponse,
                                  WalletCardTransferResponse data) {

            // A blank record count is read as zero.
            int recieveCount = 0;
            if (!TextHelper.isBlank(data.getRetRecCount())) {
                recieveCount = Integer.valueOf(data.getRetRecCount());
            }

            // def falls through to threeMonth and both are handled alike; responses for oneWeek or
            // oneMonth change nothing.
            switch (dateRange) {
                case def:
                    // 默认请求的是最近3个月的记录
                case threeMonth:
                    // 判断是否是最后一页
                    if (recieveCount < 10) {
                        noMoreData = true;
                    } else {
                        noMoreData = false;
                    }

                    if (recieveCount > 0) {
                        ArrayList<WalletTradeItems> items = data.getTradeItems();
                        if (items != null && items.size() > 0) {
                            // A refresh replaces the list. Otherwise the items are appended. In
                            // both cases pageIndex moves past the records received.
                            if (refreshing) {
                                pageIndex = pageIndex + items.size();
                                tradeItems.clear();
                                tradeItems.addAll(items);
                                tradeAdapter.setItems(tradeItems);
                            } else {
                                pageIndex = pageIndex + items.size();
                                tradeItems.addAll(items);
                                tradeAdapter.setItems(tradeItems);
                            }
                        }
                    }
                    break;
            }
        }

        @Override
        public void onErrorResponse(int statusCode, Header[] headers, ResponseError responseError) {
            // Errors only hide the loading view and leave the list data as it was.
            loadingView.setVisibility(View.GONE);
        }

        @Override
        public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
            loadingView.setVisibility(View.GONE);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // The pull indicator is ended only after the first load, since pulling is disabled
            // during it; both branches of the switch do the same.
            if (!initialLoad) {
                switch (dateRange) {
                    case threeMonth:
                        listView.onRefreshComplete();
                        break;

                    default:
                        listView.onRefreshComplete();
                        break;
                }
            }

            loadingView.setVisibility(View.GONE);
            // updateEmptyState also clears initialLoad, so every later request uses the lighter
            // loading state.
            updateEmptyState();
        }
    }

    /**
     * Shows the empty view and turns pulling off when the adapter has no rows, otherwise hides it
     * and allows pulling both ways.
     */
    private void updateEmptyState() {
        initialLoad = false;

        boolean hasItems = tradeAdapter.getCount() > 0;
        emptyView.setVisibility(hasItems ? View.GONE : View.VISIBLE);

        loadingView.setVisibility(View.GONE);

        if (!hasItems) {
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull from the top clears the list, resets pageIndex to 1 and requests again with
        // refreshing set so the result replaces the list. Any other mode asks for the next offset
        // unless noMoreData is set, in which case a toast is shown and the indicator is ended at
        // once.
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            if (refreshView == listView) {
                initialLoad = false;
                refreshing = true;
                emptyView.setVisibility(View.GONE);
                tradeItems.clear();
                tradeAdapter.setItems(tradeItems);
                pageIndex = 1;
                requestTradeList(DateRange.threeMonth, pageIndex);
            }

        } else {
            if (refreshView == listView) {
                if (!noMoreData) {
                    initialLoad = false;
                    refreshing = false;
                    requestTradeList(DateRange.threeMonth, pageIndex);
                } else {
                    initialLoad = false;
                    refreshing = false;
                    showShortToast(R.string.wavepay_shopbill_lasttip);
                    refreshView.onRefreshComplete();
                }
            }
        }
    }

    /**
     * Only threeMonth is requested by the methods here; requestTradeList also builds start dates
     * for the other three values.
     */
    enum DateRange {
        def, oneWeek, oneMonth, threeMonth
    }

}
