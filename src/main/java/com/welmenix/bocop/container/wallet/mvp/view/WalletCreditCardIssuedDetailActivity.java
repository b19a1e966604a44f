/*
 * Lists the transactions of one issued credit-card statement, with pull-to-refresh paging.
 * getDataFromBefore copies the intent extras into a WalletCreditCardIssuedDetailDataBefore and
 * builds an IssuedDetailPresenter from it; initData then shows the masked card number, alias and
 * formatted dates, wires the list and asks for the first page. The presenter answers through
 * showBillList and finishRefresh. Its refresh flag and page index, set here before each request,
 * decide whether a page replaces the list or is appended to it.
 */
package com.welmenix.bocop.container.wallet.mvp.view;

import android.os.Bundle;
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
import com.welmenix.bocop.container.wallet.bean.WalletCreditCardIssuedDetailDataBefore;
import com.welmenix.bocop.container.wallet.mvp.presenter.IssuedDetailPresenter;
import com.dratania.ofa.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 信用卡账单详情
 */
public class WalletCreditCardIssuedDetailActivity extends BaseActivity implements CreditCardIssuedDetailView {

    /**
     * Backing list handed to the adapter when it is created; later pages reach the adapter through
     * setData and addData.
     */
    private ArrayList<WalletBillFields> billList = new ArrayList<>();
    private LinearLayout contentLayout;
    private LinearLayout timeLayout;
    private ImageView cardTypeView;//卡类型
    private TextView cardNumView;//带星卡号
    private TextView cardNameView;//别名
    private TextView creditTimeView;
    private TextView startEndTimeView;//账单周期
    private TextView emptyView;//为空时显示
    private PullToRefreshListView billListView;
    BillListAdapter2 adapter;
    IssuedDetailPresenter presenter;

    @Override
    public int getPermission() {
        return 3;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.wallet_activity_acc_credit_card_issued_detail);
    }

    @Override
    public void getDataFromBefore() {
        // Any missing extra reads as null; the values go into the data bean unchanged, and masking
        // and formatting happen later in initData.
        Bundle extras = getIntent().getExtras();
        String userId = extras.getString("userId");
        String lmtamt = extras.getString("lmtamt");
        String cardnum = extras.getString("cardnum");
        String alias = extras.getString("alias");
        String date = extras.getString("date");
        String month = extras.getString("month");
        String start = extras.getString("start");
        String end = extras.getString("end");
        System.out.println("---------" + start + "--" + month + "--" + end);
        WalletCreditCardIssuedDetailDataBefore data = new WalletCreditCardIssuedDetailDataBefore();
        data.setmUserId(userId);
        data.setmLmtamt(lmtamt);
        data.setmDate(date);
        data.setmMonth(month);
        data.setmStartDate(start);
        data.setmEndDate(end);
        data.setmCardNum(cardnum);
        data.setmAlias(alias);
        // The presenter is created here rather than in init, so initData depends on this method
        // having run first.
        presenter = new IssuedDetailPresenter(this, this, data);
    }

    /**
     * 初始化UI
     */
    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.wallet_receipt_detail_title);
        contentLayout = (LinearLayout) findViewById(R.id.ll_credit_card_content);
        timeLayout = (LinearLayout) findViewById(R.id.ll_credit_card_time);
        cardTypeView = (ImageView) contentLayout.findViewById(R.id.card_type);
        cardNumView = (TextView) contentLayout.findViewById(R.id.card_num);
        cardNameView = (TextView) contentLayout.findViewById(R.id.card_name);
        creditTimeView = (TextView) findViewById(R.id.tv_credit_card_time);
        startEndTimeView = (TextView) findViewById(R.id.tv_start_and_end_time);
        emptyView = (TextView) findViewById(R.id.tv_record_empty);
        billListView = (PullToRefreshListView) findViewById(R.id.lv_credit_card_bill_list);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        emptyView = (TextView) findViewById(R.id.tv_record_empty);
        billListView = (PullToRefreshListView) findViewById(R.id.lv_credit_card_bill_list);
        cardTypeView.setImageResource(R.drawable.flat_credit_card);
        String number = presenter.getCardNumber();
        // Null numbers and numbers of four characters or fewer are shown as they are; longer ones
        // keep only the last four, for example **** **** **** 5678.
        if (number != null && number.length() > 4) {
            number = "**** **** **** " + number.substring(number.length() - 4);
        }
        cardNumView.setText(number);
        String alias = presenter.getAlias();
        // The alias is shown only when it is shorter than six characters: a five-letter alias
        // appears, while a six-letter one or null leaves the field blank.
        if (alias != null && alias.length() < 6) {
            cardNameView.setText(alias);
        } else {
            cardNameView.setText("");
        }
        // 处理日期
        String date = presenter.getDate();
        // The bill date and the two ends of the period are formatted by the presenter; the period
        // then reads ( start-end ) using the formatted values.
        String creditTime = presenter.formatBillDate(date);
        creditTimeView.setText(creditTime);

        String start = presenter.getStartDate();
        start = presenter.formatPeriodDate(start);
        String end = presenter.getEndDate();
        end = presenter.formatPeriodDate(end);
        startEndTimeView.setText("( " + start + "-" + end + " )");

        // 填充数据
        adapter = new BillListAdapter2(WalletCreditCardIssuedDetailActivity.this, billList);
        billListView.setAdapter(adapter);
        // BOTH lets the list be pulled down to reload from page one and pulled up to fetch the
        // next page, both handled by loadMoreListener.
        billListView.setMode(PullToRefreshBase.Mode.BOTH);
        billListView.setOnRefreshListener(loadMoreListener);

        // The first load counts as a refresh, so its result replaces the list and can show the
        // empty label.
        presenter.setRefresh(true);
        presenter.setPageIndex(1);
        timeLayout.setVisibility(View.VISIBLE);
        loadNextPage();
    }

    /**
     * 加载下一页
     */
    final void loadNextPage() {
        // Once the presenter reports the last page, a pull shows a toast, ends the refresh and
        // sends no request.
        if (presenter.isLastPage()) {
            showShortToast(R.string.wallet_credit_unissued_bill_last_recode);
            finishRefresh();
        } else {
            presenter.loadBillList();
        }
    }

    PullToRefreshBase.OnRefreshListener2<android.widget.ListView> loadMoreListener = new PullToRefreshBase.OnRefreshListener2<android.widget.ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<android.widget.ListView> refreshView) {
            // Pull-down resets to page one and sets the refresh flag before loading; pull-up keeps
            // the presenter's current page and flag.
            presenter.setRefresh(true);
            presenter.setPageIndex(1);
            loadNextPage();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<android.widget.ListView> refreshView) {
            loadNextPage();
        }
    };


    /**
     * 更新列表数据
     */
    private void updateBillList(List<WalletBillFields> list) {
        // The empty label is hidden first and shown again only when a refresh returns null or no
        // items; an empty appended page keeps the label hidden.
        emptyView.setVisibility(View.GONE);
        if (presenter.isRefresh()) {
            if (list == null || list.isEmpty()) {//只有在刷新的时候才判断
                emptyView.setVisibility(View.VISIBLE);//没有账单记录
            }
            adapter.setData(list);
        } else {

            adapter.addData(list);
        }
    }

    @Override
    public void finishRefresh() {
        try {
            // Waits 100 ms, then ends the pull-to-refresh animation; any exception, including an
            // interrupted sleep, is only logged.
            Thread.sleep(100);
            billListView.onRefreshComplete();
        } catch (Exception e) {
            Logger.d(e.toString() + e.getMessage());
        }
    }

    @Override
    public void showBillList(List<WalletBillFields> list) {
        updateBillList(list);
    }
}
