/*
 * Shows the wallet bill list as a pull-to-refresh list, paging bills through BillListPresenter,
 * which holds the bill list, page index, last-page flag and total count that this view reads back.
 * init builds the adapter and presenter and requests the current page, and the presenter answers
 * through showBills, onLoadFailed or onLoadEmpty. Each of those ends the refresh animation and
 * toggles the empty tip. A pull from the top, or an OK result for request code 1, clears the
 * bills, resets to page 1 and reloads. A pull from the end requests the presenter's current page
 * unless it reports the last page, and tapping a row hands the loaded bills and paging state to
 * WalletBillDetailActivity.
 */
package com.welmenix.bocop.container.wallet.mvp.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.helper.ActivityHelper;
import com.welmenix.bocop.base.util.ApkInstaller;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshListView;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.adapter.BillListAdapter;
import com.welmenix.bocop.container.wallet.bean.bill.WalletWaveTradeBill;
import com.welmenix.bocop.container.wallet.mvp.presenter.BillListPresenter;
import com.dratania.ofa.ui.TitlebarView;

import java.io.Serializable;
import java.lang.ref.WeakReference;

/**
 * 我的钱包账单列表
 *
 */
public class WalletBillListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener<ListView>, BillListView {
    private PullToRefreshListView pulledListView;
    private LinearLayout totalLayout;
    private TextView totalCountText;
    private TextView tipText;

    private BillListPresenter presenter;
    private BillListAdapter adapter;

    /**
     * Ends the pull-to-refresh animation from queued messages and holds this activity only weakly.
     */
    private RefreshHandler handler = new RefreshHandler(this);

    @Override
    public int getPermission() {
        return 1;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.wallet_activity_bill_list);
    }

    @Override
    public void init() {
        pulledListView = (PullToRefreshListView) findViewById(R.id.lv_pulled_first);
        totalCountText = (TextView) findViewById(R.id.tv_total_count);
        tipText = (TextView) findViewById(R.id.tv_tip);
        totalLayout = (LinearLayout) findViewById(R.id.ll_total);

        // 设置刷新模式
        pulledListView.setMode(PullToRefreshBase.Mode.BOTH);
        initTitlebar();

        // The screen is finished when ApkInstaller.isEmpty reports the current user info as empty.
        if (ApkInstaller.isEmpty(ActivityHelper.getUserInfo(this))) {
            finish();
        }

        // 设置 PullListView 中的listview 数据
        adapter = new BillListAdapter(this);
        pulledListView.setAdapter(adapter);

        // 初始化账单列表
        presenter = new BillListPresenter(this);
        // Requests the presenter's current page; the result comes back through showBills,
        // onLoadFailed or onLoadEmpty.
        presenter.loadBills(this, presenter.getPageIndex());
    }

    private void initTitlebar() {
        TitlebarView titlebarView = getTitlebarView();
        titlebarView.setTitle(R.string.wallet_bill_list);
        titlebarView.initRightBtn(R.drawable.wallet_flat_btn_title_right_filter, new FilterClickListener(this));
    }

    @Override
    public void setEventListener() {
        pulledListView.setOnRefreshListener(this);
        pulledListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(this, WalletBillDetailActivity.class);
        intent.putExtra("data", (Serializable) presenter.getBills());
        intent.putExtra("last", presenter.isLastPage());
        intent.putExtra("index", presenter.getPageIndex());
        // The detail screen gets the whole loaded list and the paging state to keep loading from.
        // It also gets the tapped row as a start index shifted down by one, so position 3 becomes
        // index 2.
        intent.putExtra("init_position", position - 1);
        startActivity(intent);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull from the start resets everything: the bills are cleared, the page index is set to
        // 1, the adapter is emptied at once, and page 1 is requested.
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            presenter.clearBills();
            presenter.setPageIndex(1);
            adapter.setData(presenter.getBills());
            presenter.loadBills(this, presenter.getPageIndex());
        } else {
            // A pull from the end makes no request on the last page, so after the toast the
            // refresh is closed with no delay. Otherwise the presenter's current page index is
            // requested.
            if (presenter.isLastPage()) {
                showShortToast(R.string.wavepay_shopbill_lasttip);
                finishRefreshDelayed(true);
            } else {
                presenter.loadBills(this, presenter.getPageIndex());
            }
        }
    }

    @Override
    public void hideTip() {
        tipText.setVisibility(View.GONE);
    }

    @Override
    public void showBills(WalletWaveTradeBill data) {
        // The count text and the rows both come from the presenter's total and its bill list.
        finishRefreshDelayed(false);
        updateEmptyState();
        totalCountText.setText(getString(R.string.wallet_bill_list_total_count, presenter.getTotalCount()));
        adapter.setData(presenter.getBills());
    }

    @Override
    public void onLoadFailed() {
        finishRefreshDelayed(false);
        updateEmptyState();
    }

    @Override
    public void onLoadEmpty() {
        finishRefreshDelayed(false);
        updateEmptyState();
    }

    private void updateEmptyState() {
        // A total of 0 swaps the count row for the empty tip; any other total shows the count row
        // and hides the tip.
        if (presenter.getTotalCount() == 0) {
            totalCountText.setText(R.string.wallet_bill_list_empty);
            tipText.setVisibility(View.VISIBLE);
            totalLayout.setVisibility(View.GONE);
        } else {
            tipText.setVisibility(View.GONE);
            totalLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the refresh after 200 ms, or on the next handler turn when immediate is true. Message
     * what 0 is the only one RefreshHandler acts on.
     */
    private void finishRefreshDelayed(boolean immediate) {
        handler.sendEmptyMessageDelayed(0, immediate ? 0 : 200);
    }

    /**
     * The class is static and holds the activity through a weak reference, so pending delayed
     * messages do not keep a finished activity alive. If the activity is already gone, the message
     * is dropped.
     */
    private static class RefreshHandler extends Handler {
        WeakReference<WalletBillListActivity> activityRef;

        public RefreshHandler(WalletBillListActivity activity) {
            this.activityRef = new WeakReference<WalletBillListActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (activityRef != null && activityRef.get() != null) {
                    activityRef.get().pulledListView.onRefreshComplete();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request code 1 reloads from page 1, the same way a pull from the start
        // does.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            presenter.clearBills();
            presenter.setPageIndex(1);
            adapter.setData(presenter.getBills());
            presenter.loadBills(this, presenter.getPageIndex());
        }
    }

}
