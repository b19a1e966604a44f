/*
 * Lists the not-yet-billed transactions of one credit card, with pull-to-refresh paging.
 * getDataFromBefore builds an UnissuedPresenter from the intent extras; initData shows the masked
 * number and alias and, on first setup, wires the list and loads page one. Each request is
 * followed by a message to RefreshHandler, which ends the pull-to-refresh animation after a short
 * pause, while the presenter delivers items through showBillList. The presenter's refresh flag
 * decides whether those items replace or extend the list.
 */
package com.welmenix.bocop.container.wallet.mvp.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshListView;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.adapter.BillListAdapter2;
import com.welmenix.bocop.container.wallet.bean.WalletBillFields;
import com.welmenix.bocop.container.wallet.mvp.presenter.UnissuedPresenter;
import com.dratania.ofa.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 信用卡 未出账单列表
 */
public class WalletCreditCardUnissuedActivity extends BaseActivity implements CreditCardUnissuedView {

    private ArrayList<WalletBillFields> billItems = new ArrayList<>();
    private LinearLayout contentLayout;
    private ImageView cardTypeView;//卡类型
    private TextView cardNumView;//带星卡号
    private TextView cardNameView;//别名
    private TextView emptyView;
    private PullToRefreshListView billListView;
    BillListAdapter2 adapter;
    UnissuedPresenter presenter;

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.wallet_activity_acc_credit_card_issued_detail);
    }

    /**
     * Created with the activity; it keeps only a weak reference, so a queued message does not keep
     * a finished activity reachable.
     */
    private RefreshHandler refreshHandler = new RefreshHandler(this);

    @Override
    public int getPermission() {
        return 3;
    }

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.wallet_unsettled_bill);
        contentLayout = (LinearLayout) findViewById(R.id.ll_credit_card_content);
        cardTypeView = (ImageView) contentLayout.findViewById(R.id.card_type);
        cardNumView = (TextView) contentLayout.findViewById(R.id.card_num);
        cardNameView = (TextView) contentLayout.findViewById(R.id.card_name);
        emptyView = (TextView) findViewById(R.id.tv_record_empty);
        billListView = (PullToRefreshListView) findViewById(R.id.lv_credit_card_bill_list);
    }

    @Override
    public void getDataFromBefore() {
        Bundle extras = getIntent().getExtras();
        String userId = extras.getString("userId");
        String lmtamt = extras.getString("lmtamt");
        String cardnum = extras.getString("cardnum");
        String alias = extras.getString("alias");
        // The presenter is built here from four extras, any of which reads as null when missing.
        presenter = new UnissuedPresenter(this, this, userId, lmtamt, cardnum, alias);
    }

    @Override
    public void initData() {
        // 设置卡号
        String number = presenter.getCardNumber();
        // The masked number keeps only the last four characters, for example **** **** **** 4321,
        // so a non-null number needs at least four characters.
        number = number != null ? number.substring(number.length() - 4) : number;
        number = "**** **** **** " + number;
        cardNumView.setText(number);

        // 设置卡名字
        String alias = presenter.getAlias();
        // The alias is shown only when non-empty and shorter than eight characters; otherwise the
        // field keeps its layout text.
        if (alias != null && !"".equals(alias)
                && alias.length() < 8) {
            cardNameView.setText(alias);
        }
        cardTypeView.setImageResource(R.drawable.flat_credit_card);
        // 填充数据
        if (billItems == null || billItems.isEmpty()) {
            billItems.clear();
            presenter.setPageIndex(1);
            presenter.setRefresh(true);
            adapter = new BillListAdapter2(WalletCreditCardUnissuedActivity.this, billItems);
            billListView.setAdapter(adapter);
            billListView.setMode(PullToRefreshBase.Mode.BOTH);
            billListView.setOnRefreshListener(loadMoreListener);
            contentLayout.setVisibility(View.VISIBLE);
            loadNextPage();
        }

    }

    final void loadNextPage() {
        // At the last page the animation ends at once and a toast is shown; otherwise the request
        // is sent and a message is queued immediately to end the animation, without waiting for
        // the presenter's reply.
        if (presenter.isLastPage()) {
            billListView.onRefreshComplete();
            showShortToast(R.string.wallet_credit_unissued_bill_last_recode);
        } else {
            presenter.loadBillList();
            refreshHandler.sendEmptyMessage(0);
        }
    }

    PullToRefreshBase.OnRefreshListener2<android.widget.ListView> loadMoreListener = new PullToRefreshBase.OnRefreshListener2<android.widget.ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<android.widget.ListView> refreshView) {
            // Pull-down restarts from page one as a refresh; pull-up continues from the
            // presenter's current page.
            presenter.setRefresh(true);
            presenter.setPageIndex(1);
            loadNextPage();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<android.widget.ListView> refreshView) {
            loadNextPage();
        }
    };

    @Override
    public void showBillList(List<WalletBillFields> list) {
        updateBillList(list);
    }

    /**
     * 更新列表数据
     */
    private void updateBillList(List<WalletBillFields> items) {
        // The empty label is shown only after a refresh with null or no items, and only a refresh
        // replaces the adapter data; other pages are appended.
        emptyView.setVisibility(View.GONE);
        if (presenter.isRefresh()) {
            if (items == null || items.isEmpty()) {//只有在刷新的时候才判断
                emptyView.setVisibility(View.VISIBLE);//没有账单记录
            }
            adapter.setData(items);
        } else {
            adapter.addData(items);
        }
    }

    private static class RefreshHandler extends Handler {

        WeakReference<WalletCreditCardUnissuedActivity> activityRef;

        public RefreshHandler(WalletCreditCardUnissuedActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // 刷新列表
            try {
                // Pauses 100 ms, then ends the refresh animation; if the activity has been
                // collected the reference gives null, and the resulting exception is caught and
                // logged.
                Thread.sleep(100);
                activityRef.get().billListView.onRefreshComplete();
            } catch (Exception e) {
                Logger.d(e.toString() + e.getMessage());
            }
            super.handleMessage(msg);
        }
    }
}
