/*
 * Shows one debit card's details and its recent transaction history in a pull-to-refresh list,
 * with a popup of card operations for changing the nickname and unbinding the card. The CardInfo
 * read from the launching intent seeds a DebitCardInfoPresenter, which drives the card header, the
 * balance and the trade queries and calls back into this activity through the DebitCardInfoView
 * methods. The presenter also holds the paging state (first load, pull-down, start number, last
 * page) that onRefresh, showTradeItems and updateEmptyState read and update. Results from the
 * nickname and unbind screens come back through onActivityResult, and a changed card is reported
 * to the caller as RESULT_OK.
 */
package com.welmenix.bocop.container.wallet.mvp.view;

import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.helper.ActivityHelper;
import com.welmenix.bocop.base.view.editText.AutoScaleTextView;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshListView;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.adapter.TradeItemAdapter;
import com.welmenix.bocop.container.wallet.activity.WalletH5EcardBindAccount;
import com.welmenix.bocop.container.wallet.bean.QueryPeriod;
import com.welmenix.bocop.container.wallet.bean.WalletTradeItems;
import com.welmenix.bocop.container.wallet.mvp.presenter.DebitCardInfoPresenter;

import java.util.ArrayList;

public class WalletDebitCardInfoActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, DebitCardInfoView {
    private PullToRefreshListView tradeListView;
    private TextView cardNumView, cardNameView, proBankView, recentMonthView, separateLineView, cardTypeView;
    private LinearLayout loadingView;
    private View emptyView;
    private View headerView;
    private AutoScaleTextView balanceView;
    PopupWindow popupWindow;
    private TextView bindAccountView;
    private BaseApplication application;
    private ImageView electronSignView;
    private FrameLayout transferCardView;
    /**
     * Card passed in under the "positionObj" extra; getDataFromBefore must fill it before init
     * builds the presenter from it.
     */
    private CardInfo cardInfo;
    DebitCardInfoPresenter presenter;
    TradeItemAdapter adapter;
    /**
     * Activity-owned list handed to the adapter: a refresh clears and refills it, and a load-more
     * appends to it.
     */
    private ArrayList<WalletTradeItems> tradeItems = new ArrayList<>();

    @Override
    public int getPermission() {
        return 3;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.wallet_activity_acc_debitcard_info);
    }

    @Override
    public void getDataFromBefore() {
        // getExtras() returns null when the intent has no extras, so the launcher must always
        // supply a serialized CardInfo here.
        cardInfo = (CardInfo) this.getIntent().getExtras().getSerializable("positionObj");
    }

    @Override
    public void init() {
        // The presenter is created first because initHeaderView below calls
        // presenter.showCardInfo.
        presenter = new DebitCardInfoPresenter(this,cardInfo);
        presenter.parseCardInfo();
        presenter.checkElectronAccount(ActivityHelper.getUserInfo(this));
        // These lookups bind the fields to the activity layout; initHeaderView then rebinds most
        // of them to views inside the inflated list header, so later show* calls write into the
        // header.
        tradeListView = (PullToRefreshListView) findViewById(R.id.mthreemonthlist);
        cardNumView = (TextView) findViewById(R.id.card_num);
        cardNameView = (TextView) findViewById(R.id.card_name);
        proBankView = (TextView) findViewById(R.id.tv_card_probank);
        balanceView = (AutoScaleTextView) findViewById(R.id.tv_card_balance);
        emptyView = findViewById(R.id.empty);
        recentMonthView = (TextView) findViewById(R.id.tv_recent3month);

        getTitlebarView().setTitle(R.string.wallet_debitcard_detail);
        getTitlebarView().initRightBtn(R.drawable.walelt_flat_btn_title_right_more, new MoreMenuClickListener(this));

        initHeaderView();

        application = BaseApplication.getInstance();
        // Registered in the application's activity list; onDestroy removes it again.
        application.addActivity(this);
        presenter.queryCardAccount(this);
    }

    @Override
    public void initData() {
        presenter.initViewData();
        recentMonthView.setSelected(true);
    }

    @Override
    public void loadData() {
        presenter.showAccountAdvantage(this);
        presenter.queryBalance(this, false,true);
    }

    @Override
    public void setEventListener() {
        tradeListView.setOnRefreshListener(this);
        getTitlebarView().getLeftBtn().setOnClickListener(new BackClickListener(this));
    }

    /**
     * 关闭或创建卡片操作弹窗
     */
    final void togglePopupWindow() {

        // The field is set on the first call to createPopupWindow and is not cleared here, so
        // later calls take the dismiss branch.
        if (popupWindow != null) {
            popupWindow.dismiss();
        } else {
            createPopupWindow();
        }
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(WalletDebitCardInfoActivity.this).inflate(R.layout.wallet_item_credit_card_boc_normal, null);
        cardNumView = (TextView) headerView.findViewById(R.id.card_num);
        cardNameView = (TextView) headerView.findViewById(R.id.card_name);
        cardTypeView = (TextView) headerView.findViewById(R.id.wallet_tv_card_type);
        separateLineView = (TextView) headerView.findViewById(R.id.iv_separate_line);
        proBankView = (TextView) headerView.findViewById(R.id.tv_card_probank);
        balanceView = (AutoScaleTextView) headerView.findViewById(R.id.tv_card_balance);
        recentMonthView = (TextView) headerView.findViewById(R.id.tv_recent3month);
        emptyView = findViewById(R.id.empty);
        tradeListView = (PullToRefreshListView) findViewById(R.id.mthreemonthlist);
        // BOTH enables pull-down refresh and pull-up load-more, which onRefresh tells apart by the
        // current mode.
        tradeListView.setMode(PullToRefreshBase.Mode.BOTH);
        electronSignView = (ImageView) headerView.findViewById(R.id.electron_SignChild_iView);

        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(params);
        // Called only after the header's views are bound, so the card details the presenter pushes
        // land in the header.
        presenter.showCardInfo();
        // The header becomes the list's first row and scrolls together with the transactions.
        tradeListView.getRefreshableView().addHeaderView(headerView);
        adapter = new TradeItemAdapter(this);
        tradeListView.setAdapter(adapter);

        loadingView = (LinearLayout) findViewById(R.id.ll_loading);
        transferCardView = (FrameLayout) findViewById(R.id.card_transfer);

        tradeListView.a(new ListScrollListener(WalletDebitCardInfoActivity.this));
    }

    /**
     * 创建卡片操作弹窗
     */
    private void createPopupWindow() {
        LayoutInflater inflater = getLayoutInflater();
        View contentView = inflater.inflate(R.layout.wallet_popup_window_card_operation, null);
        int height;
        // Width is two fifths of the screen width and height is 12/14 of that; a 1080-pixel width
        // gives 432 by 370 after integer division.
        int width = BaseApplication.currWidth * 2 / 5;
        height = width * 12 / 14;
        popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new PaintDrawable(0));
        contentView.setOnTouchListener(new PopupTouchListener(this));
        ImageView arrowView = (ImageView) contentView.findViewById(R.id.iv_arrow_pop);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Places the arrow two thirds of the way across the popup, which is 288 pixels for a
        // 432-pixel popup.
        params.leftMargin = popupWindow.getWidth() * 2 / 3;
        arrowView.setLayoutParams(params);

        TextView nicknameItem = (TextView) contentView.findViewById(R.id.tv_set_card_nickname);
        TextView unbindItem = (TextView) contentView.findViewById(R.id.tv_unbind_card);
        bindAccountView = (TextView) contentView.findViewById(R.id.tv_bind_account);

        nicknameItem.setOnClickListener(new NicknameClickListener(this));
        unbindItem.setOnClickListener(new UnbindClickListener(this));
        bindAccountView.setOnClickListener(new BindAccountClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed sub-screens are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == presenter.getUnbindRequestCode()) {//解绑成功返回
                // An unbound card can no longer be shown, so the caller is told to refresh its
                // card list and this screen closes.
                setResult(RESULT_OK);
                BaseApplication.getInstance().setRefreshCardList(true);
                finish();
            } else if (requestCode == presenter.getNicknameRequestCode()) {//通知及修改备注名称成功返回
                // Marks the card as changed so that a later back press returns RESULT_OK; the
                // result intent must carry the updated card under "mCardInfo".
                presenter.setCardChanged(true);
                CardInfo newCardInfo = (CardInfo) data.getSerializableExtra("mCardInfo");
                String actName = newCardInfo.getActName();
                presenter.setActName(actName);
                cardNameView.setText(actName);
                cardNameView.setVisibility(View.VISIBLE);
                separateLineView.setVisibility(View.VISIBLE);
                // Only the account name is copied onto the presenter's card before it is stored
                // back, so the nickname screen's other fields are not taken over.
                CardInfo info = presenter.getCardInfo();
                info.setActName(newCardInfo.getActName());
                presenter.setCardInfo(info);
                BaseApplication.getInstance().setRefreshCardList(true);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;

        // Without a change, the default key handling runs and this path sets no RESULT_OK.
        if (keyCode == KeyEvent.KEYCODE_BACK && presenter.isCardChanged()) {//卡信息已修改时返回RESULT_OK
            setResult(RESULT_OK);
            finish();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in init.
        application.getActivityList().remove(this);
    }

    @Override
    public void gotoBindAccount() {
        startActivity(new Intent(WalletDebitCardInfoActivity.this, WalletH5EcardBindAccount.class));
    }

    @Override
    public void showElectronSign() {
        electronSignView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDebitCardType() {
        electronSignView.setVisibility(View.GONE);
        cardTypeView.setText(R.string.card_debit);
    }

    @Override
    public void showElectronAccount() {
        // Only swaps the sign's image; showElectronSign is what makes it visible.
        electronSignView.setBackgroundResource(R.drawable.wealth_electron_logo);
        cardTypeView.setText(R.string.elect_account);
    }

    @Override
    public void showShortcutElectronAccount() {
        electronSignView.setBackgroundResource(R.drawable.shortcut_electron_logo);
        cardTypeView.setText(R.string.elect_account);
    }

    @Override
    public void showBalance(String balance) {
        balanceView.setText(getString(R.string.flat_unit) + balance);
    }

    @Override
    public void showNetworkError() {
        showShortToast("网络异常，查询余额返回为空！");
    }

    @Override
    public void onLoadFinished() {
        emptyView.setVisibility(View.GONE);
        // During the first load a white-backed loading view covers the list and pulling is
        // switched off; later loads only hide that view and restore the refresh background.
        if (presenter.isFirstLoad()) {
            transferCardView.setBackgroundResource(R.color.white);
            loadingView.setVisibility(View.VISIBLE);
            tradeListView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            loadingView.setVisibility(View.GONE);
            transferCardView.setBackgroundResource(R.color.flat_refresh_background);
        }
    }

    @Override
    public void finishRefresh(QueryPeriod period) {
        // During the first load pulling was disabled, so there is no refresh indicator to close;
        // updateEmptyState then clears the first-load flag and sets the final mode.
        if (!presenter.isFirstLoad()) {
            switch (period) {
                case threeMonth:
                    tradeListView.onRefreshComplete();
                    break;
                default:
                    tradeListView.onRefreshComplete();
                    break;
            }
        }

        loadingView.setVisibility(View.GONE);
        updateEmptyState();
    }

    @Override
    public void showTradeItems(boolean isRefresh, ArrayList<WalletTradeItems> tradeItems) {
        // The start number points at the next record to request: a refresh returning 10 items sets
        // it to 11, and a following load-more of 10 items moves it to 21.
        if (isRefresh) {
            this.tradeItems.clear();
            Integer page=1+tradeItems.size();
            presenter.setStartNum(page);
            this.tradeItems.addAll(tradeItems);
            adapter.setTradeItems(this.tradeItems);
        } else {
            Integer page=Integer.valueOf(presenter.getStartNum())+tradeItems.size();
            presenter.setStartNum(page);
            this.tradeItems.addAll(tradeItems);
            adapter.setTradeItems(this.tradeItems);
        }
        // Closes the pull indicator for both refresh and load-more.
        tradeListView.onRefreshComplete();
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showCardNum(String num) {
        cardNumView.setText(num);
    }

    @Override
    public void showCardName(String name) {
        cardNameView.setText(name);
        cardNameView.setVisibility(View.VISIBLE);
        separateLineView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProBank(String proBank) {
        proBankView.setText(proBank);
    }

    /*
     * 更新空界面
     * */
    private void updateEmptyState() {
        // Any finished load ends the first-load phase, so later loads skip the covering loading
        // view.
        presenter.setFirstLoad(false);
        boolean hasData = false;
        if (adapter.getCount() > 0) {
            hasData = true;
        }
        emptyView.setVisibility(hasData ? View.GONE : View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        // With no rows both pull directions are disabled; with rows both are enabled again.
        if (!hasData) {
            tradeListView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            tradeListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    /**
     * 启动通知及修改备注名称页面
     */
    public void startNicknameSetActivity() {
        Intent intent = new Intent();
        intent.setClass(WalletDebitCardInfoActivity.this, WalletCardNicknameSetActivity.class);
        // The sub-screen receives the presenter's current card, including a name changed earlier
        // on this screen.
        intent.putExtra("cardinfo", presenter.getCardInfo());
        startActivityForResult(intent, presenter.getNicknameRequestCode());
    }

    /**
     * 启动卡的解绑页面
     */
    public void startUnbindActivity() {
        Intent intent = new Intent();
        intent.setClass(WalletDebitCardInfoActivity.this, WalletCardUnbindActivity.class);
        intent.putExtra("cardinfo", presenter.getCardInfo());
        startActivityForResult(intent, presenter.getUnbindRequestCode());
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // PULL_FROM_START is the pull-down refresh; any other mode is treated as load-more.
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            if (refreshView == tradeListView) { //刷新最新3月交易历史
                presenter.setFirstLoad(false);
                presenter.setPullDown(true);
                emptyView.setVisibility(View.GONE);
                // Rebinds the current list before the new query replaces its contents.
                adapter.setTradeItems(tradeItems);
                // Paging restarts at record 1 for the three-month period.
                Integer page=1;
                presenter.setStartNum(page);
                presenter.queryTradeItems(QueryPeriod.threeMonth,page);
            }
        } else {    //加载更多
            if (refreshView == tradeListView) {
                // On the last page no query is sent; the user gets a toast and the indicator is
                // closed directly.
                if (!presenter.isLastPage()) { //最近3月历史增加记录
                    presenter.setFirstLoad(false);
                    presenter.setPullDown(false);
                    Integer page = Integer.valueOf(presenter.getStartNum());
                    presenter.queryTradeItems(QueryPeriod.threeMonth,page);
                }else{
                    presenter.setFirstLoad(false);
                    presenter.setPullDown(false);
                    showShortToast(R.string.wavepay_shopbill_lasttip);
                    refreshView.onRefreshComplete();
                }
            }
        }
    }
}
