/*
 * Lists a credit card's unissued bill entries page by page below a header showing the masked card
 * number and alias. getDataFromBefore reads the card details from the intent extras and init finds
 * the views. initData fills the header and, while the bill list is still empty, wires the adapter
 * and list listeners before calling loadBills. loadBills sends a query for the page held in page,
 * and UnissuedBillResponseHandler hands the returned items to showBills, advances page and sets
 * noMoreRecords. The listeners and the callback share page, refreshing and noMoreRecords to decide
 * whether a response replaces or extends the list and whether more pages are requested.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshListView;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.WalletApi;
import com.welmenix.bocop.container.wallet.adapter.WalletBillAdapter;
import com.welmenix.bocop.container.wallet.bean.WalletBillFields;
import com.welmenix.bocop.container.wallet.bean.WalletUnissuedBill;
import com.welmenix.bocop.container.wallet.bean.WalletUnissuedBillQueryCriteria;
import com.dratania.ofa.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 信用卡未出单账单第一页列表
 */
public class WalletCreditCardUnissuedActivity extends BaseActivity {

    // 卡容器
    private LinearLayout cardContainer;
    private ImageView cardTypeView;
    private TextView cardNumView, cardNameView;
    // 账单列表
    private TextView emptyView;
    private PullToRefreshListView billListView;//账单列表

    private ArrayList<WalletBillFields> billList = new ArrayList<WalletBillFields>();
    WalletBillAdapter billAdapter;//账单列表适配器
    private String userId;//用户ID
    private String creditLimit; //信用卡额度
    private String cardNum; //带*号信用卡

    int page;//当前第几页
    private final int pageSize = 5;//每页记录数
    private String cardAlias;//信用卡别名
    /**
     * Set once a response reports fewer than pageSize records; only a pull refresh clears it, and
     * while it is set loadBills only shows a toast.
     */
    boolean noMoreRecords = false;
    /*线程*/
    private RefreshHandler handler = new RefreshHandler(this);

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.wallet_activity_acc_credit_card_issued_detail);
    }

    @Override
    public int getPermission() {
        return 3;
    }

    /**
     * 初始化
     */
    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.wallet_unsettled_bill); // 设置标题
        cardContainer = (LinearLayout) findViewById(R.id.ll_credit_card_content);
        cardTypeView = (ImageView) cardContainer.findViewById(R.id.card_type);
        cardNumView = (TextView) cardContainer.findViewById(R.id.card_num);
        cardNameView = (TextView) cardContainer.findViewById(R.id.card_name);
        emptyView = (TextView) findViewById(R.id.tv_record_empty);
        billListView = (PullToRefreshListView) findViewById(R.id.lv_credit_card_bill_list);
    }

    /**
     * 传参赋值
     */
    @Override
    public void getDataFromBefore() {
        Bundle bundle = getIntent().getExtras();
        userId = bundle.getString("userId");
        creditLimit = bundle.getString("lmtamt");
        cardNum = bundle.getString("cardnum");
        cardAlias = bundle.getString("alias");
    }

    /**
     * 界面数据的初始化
     */
    @Override
    public void initData() {
        cardNumView.setText("**** **** **** "
                            + (cardNum != null ? cardNum.substring(cardNum.length() - 4) : cardNum));
        // The alias replaces the layout's name text only when it is non-empty and shorter than
        // eight characters.
        if (cardAlias != null && !"".equals(cardAlias) && cardAlias.length() < 8) {
            cardNameView.setText(cardAlias);
        }
        cardTypeView.setImageResource(R.drawable.flat_credit_card);
        // 初始化列表
        if (billList == null || billList.isEmpty()) {
            billList.clear();
            page = 1;
            // refreshing is set so the first response replaces the adapter's contents rather than
            // appending to them.
            refreshing = true;
            billAdapter = new WalletBillAdapter(WalletCreditCardUnissuedActivity.this, billList);
            billListView.setAdapter(billAdapter);
            billListView.setOnRefreshListener(refreshListener);
            billListView.setOnLastItemVisibleListener(lastItemVisibleListener);
            cardContainer.setVisibility(View.VISIBLE);
            loadBills();
        }
    }

    final void loadBills() {
        if (noMoreRecords) {
            showShortToast(R.string.wallet_credit_unissued_bill_last_recode);
        } else {
            WalletUnissuedBillQueryCriteria param = new WalletUnissuedBillQueryCriteria();
            param.setCustNo(SessionStore.getCurrentEasyPayUserId(getContext()));
            param.setCardSeq(creditLimit);
            // The start index is 1-based and the record count sent matches pageSize, so each
            // request asks for five records.
            param.setStart(calcStartIndex(page) + "");
            param.setSelNum("5");
            param.setCurr("001");
            // Right after the request is sent a what-0 message is posted, so RefreshHandler ends
            // the pull-to-refresh animation even if no response arrives; onFinish removes the
            // message if it is still queued.
            WalletApi.queryUnissuedBill(this, param, billCallback);
            // 防止请求没有响应的话会卡住
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Maps a 1-based page to the 1-based index of its first record: page 1 gives 1, page 2 gives
     * (2-1)*5+1 = 6, page 3 gives 11.
     */
    private int calcStartIndex(int page) {
        if (page != 1) {
            return (page - 1) * pageSize + 1;
        }
        return page;
    }

    /**
     * While refreshing, the returned bills replace the adapter's contents and the empty view is
     * shown when there are none; otherwise they are appended and the empty view stays hidden.
     */
    void showBills(List<WalletBillFields> bills) {
        emptyView.setVisibility(View.GONE);
        if (refreshing) {
            if (bills == null || bills.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            }
            billAdapter.replaceBills(bills);
        } else {
            billAdapter.appendBills(bills);
        }
    }

    // 未出账单查询回调
    private class UnissuedBillResponseHandler extends JsonResponseHandler<WalletUnissuedBill> {

        @Override
        public void onStart() {
            super.onStart();
            // The loading dialog appears only for a first-page request, that is the initial load
            // or a pull refresh; later pages rely on the list's own indicator.
            if (page == 1) {
                showLoadingDialog();
            }
        }

        @Override
        public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
            WalletCreditCardUnissuedActivity.this.showShortToast(com.welmenix.bocop.container.R.string.wallet_exception_data);
        }

        public UnissuedBillResponseHandler(Class<WalletUnissuedBill> cls) {
            super(cls);
        }

        @Override
        public void onSuccessData(int statusCode, Header[] headers, String rawResponse,
                                  WalletUnissuedBill data) {
            if (data != null) {
                // A blank record count counts as zero. A count below pageSize marks the last page,
                // e.g. a count of 3 sets noMoreRecords, while 5 leaves it clear.
                String billCount = !TextHelper.isBlank(data.getTradeRecNum())
                        ? data.getTradeRecNum() : "0";
                if (Integer.valueOf(billCount) < pageSize) {
                    noMoreRecords = true;
                }
                // page advances only when items arrived, so an empty page can be requested again.
                // With no items, page 1 clears the adapter and shows the empty view, while later
                // pages only show a toast.
                if (data.getBillItems() != null && data.getBillItems().size() > 0) {
                    showBills(data.getBillItems());
                    page++;
                } else {
                    if (page == 1) {
                        billAdapter.replaceBills(new ArrayList<WalletBillFields>());
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        // no more record
                        showShortToast(R.string.wallet_credit_unissued_bill_last_recode);
                    }
                }
            } else {
                // A null response body is handled like an empty page, except that the adapter is
                // left untouched.
                if (page == 1) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    // no more record
                    showShortToast(R.string.wallet_credit_unissued_bill_last_recode);
                }
            }

        }

        @Override
        public void onFinish() {
            // 防止消息队列的请求比正常请求慢的
            handler.removeMessages(0);
            dismissLoadingDialog();
            // Clearing refreshing here means every later request appends unless a pull refresh
            // sets the flag again.
            refreshing = false;
            super.onFinish();
        }

        @Override
        public void onErrorResponse(int statusCode, Header[] headers, ResponseError responseError) {
            WalletCreditCardUnissuedActivity.this.showShortToast(responseError.getRtnmsg());
        }
    }

    private JsonResponseHandler<WalletUnissuedBill> billCallback = new UnissuedBillResponseHandler(
                                                                                                  WalletUnissuedBill.class);

    List<WalletBillFields> bills;

    boolean refreshing;

    PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // A pull refresh restarts at page 1, forgets that the last page was reached and marks
            // the next response to replace the list.
            page = 1;
            noMoreRecords = false;
            refreshing = true;
            loadBills();
        }
    };

    PullToRefreshBase.OnLastItemVisibleListener lastItemVisibleListener = new PullToRefreshBase.OnLastItemVisibleListener() {

        @Override
        public void onLastItemVisible() {
            // request for more bills
            if (!noMoreRecords) {
                // Reaching the bottom requests the next page in append mode, skipped once
                // noMoreRecords is set.
                refreshing = false;
                loadBills();
            }
        }
    };

    /**
     * Ends the list's refresh animation after a 100 ms sleep on the thread that runs the message.
     * It holds the activity weakly; if the activity is gone, get() returns null and the resulting
     * exception is caught and logged.
     */
    private static class RefreshHandler extends Handler {
        WeakReference<WalletCreditCardUnissuedActivity> activityRef;

        public RefreshHandler(WalletCreditCardUnissuedActivity activity) {
            activityRef = new WeakReference<WalletCreditCardUnissuedActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                Thread.sleep(100);
                activityRef.get().billListView.onRefreshComplete();
            } catch (Exception e1) {
                Logger.d(e1.toString() + e1.getMessage());
            }
            super.handleMessage(msg);
        }
    }

}
