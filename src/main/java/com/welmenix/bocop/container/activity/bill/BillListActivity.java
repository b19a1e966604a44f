/*
 * Shows the signed-in user's trade bills as a paged list that can be pulled from either end, using
 * a remote bill query. Each request builds one shared criteria object from filter values saved in
 * preferences, plus the page cursor. The success callback appends rows to mData, advances the
 * cursor, records the last-page flag and count, and refreshes the adapter that shares mData.
 * Pulling from the top, or returning OK from the filter screen, clears the list and restarts at
 * page 1. Pulling from the bottom asks for the next page unless the last page was reached. Refresh
 * spinners are stopped by a message posted through a handler.
 */
package com.welmenix.bocop.container.activity.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.wav.WaveTradeBill;
import com.welmenix.bocop.container.bean.wav.WaveTradeBillFields;
import com.welmenix.bocop.container.bean.wav.WaveTradeCriteria;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.http.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.service.wave.NormCheckService;
import com.welmenix.bocop.container.utils.CardUtils;
import com.welmenix.bocop.container.utils.StringUtils;
import com.welmenix.bocop.container.view.pulltorefresh.PullToRefreshBase;
import com.welmenix.bocop.container.view.pulltorefresh.PullToRefreshBase.Mode;
import com.welmenix.bocop.container.view.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.welmenix.bocop.container.view.pulltorefresh.PullToRefreshListView;
import com.dratania.ofa.http.HttpException;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.ui.TitlebarView;
import com.dratania.ofa.utils.SharedPreferenceUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 账单一级列表界面
 */
public class BillListActivity extends BaseActivity implements OnItemClickListener, OnRefreshListener<ListView> {

    private static final String TAG = "BillListActivity";

    private PullToRefreshListView lvBillList;
    TextView tvTip, tvTotalCount;
    private LinearLayout llTotal;

    private String mUserId;
    /**
     * Reused for every request; each call overwrites user id, filters and page number, so no value
     * from an earlier request is left over.
     */
    private WaveTradeCriteria waveTradeCriteria = new WaveTradeCriteria();
    /**
     * The adapter holds this same list object, so clearing or appending here changes what it shows
     * once notifyDataSetChanged is called.
     */
    List<WaveTradeBillFields> mData = new ArrayList<WaveTradeBillFields>();

    boolean isLastPage = false;
    /**
     * Next page to request, starting at 1; it only advances when a non-empty page arrives, so a
     * failed or empty response asks for the same page again.
     */
    int mCursor = 1;
    /**
     * Number of rows loaded so far, not a server-side total.
     */
    int mTotalCount = 0;

    BillAdapter mAdapter;
    /**
     * Delivers the delayed refresh-complete message that stops the list's pull spinner.
     */
    private BillHandler mHandler = new BillHandler(this);
    private static final int MSG_REFRESH_COMPLETE = 0;
    private static final int REQUEST_CODE_QUERY = 1;

    @Override
    public int getPermission() {
        return 1;
    }

    @Override
    public void init() {
        startInject();
        initTitle();
        initList();
        mUserId = UserIdProvider.getUserId(this);
        // Without a user id no query can be built, so the screen closes instead of loading.
        if (mUserId == null) {
            finish();
            return;
        }

    }

    @Override
    public void initData() {
        super.initData();
        buildDataFromHttpWithDialog(mCursor);
        mAdapter = new BillAdapter(BillListActivity.this, mData);
        lvBillList.setAdapter(mAdapter);
    }

    private void initTitle() {
        TitlebarView titlebarView = getTitlebarView();
        titlebarView.setTitle(R.string.bill_list);
        titlebarView.initRightBtn(R.drawable.flat_btn_title_right_filter, new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BillListActivity.this, BillFilterActivity.class);
                // The result comes back in onActivityResult under REQUEST_CODE_QUERY.
                startActivityForResult(intent, REQUEST_CODE_QUERY);
            }
        });
    }

    private void initList() {
        lvBillList = (PullToRefreshListView) findViewById(R.id.lv_pulled_first);
        // BOTH enables pulls from the top (reload) and from the bottom (next page); onRefresh
        // tells them apart by the current mode.
        lvBillList.setMode(Mode.BOTH);

        tvTotalCount = (TextView) findViewById(R.id.tv_total_count);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        llTotal = (LinearLayout) findViewById(R.id.ll_total);
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.activity_bill_list);
    }

    @Override
    public void setEventListener() {
        super.setEventListener();
        lvBillList.setOnRefreshListener(this);
        lvBillList.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        Logger.i(TAG, "onRefresh - mode = " + refreshView.getCurrentMode());
        if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
            // Clearing and notifying before the request removes the old rows at once, and the
            // reload starts again from page 1.
            mData.clear();
            mCursor = 1;
            mAdapter.notifyDataSetChanged();
            buildDataFromHttpWithDialog(mCursor);
        } else {
            // At the last page no request is made, so no callback will stop the footer spinner; it
            // is stopped here with no delay.
            if (isLastPage) {
                showShortToast(R.string.wavepay_shopbill_lasttip);
                refreshImmediately(true);
            } else {
                buildDataFromHttpWithDialog(mCursor);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.i(TAG, "onItemClick - " + position);
        // Header and footer rows report an id of -1 through the list's wrapping adapter, so only
        // data rows open the detail screen.
        if (id >= 0) {
            Intent i = new Intent(this, BillDetailActivity.class);
            // Passes every loaded row, the last-page flag and the next page number. The list
            // position is reduced by one to index mData.
            i.putExtra("data", (Serializable) mData);
            i.putExtra("last", isLastPage);
            i.putExtra("index", mCursor);
            i.putExtra("init_position", position - 1);
            startActivity(i);
        }
    }

    private void buildDataFromHttpWithDialog(int pageNo) {
        // Filter values are read again from the spInfo preferences on each request, with
        // BillFilterActivity defaults as fallback, so a saved filter applies on the next load.
        waveTradeCriteria.setUserid(mUserId);
        waveTradeCriteria
                .setTrantype(SharedPreferenceUtils.getStringValueFromSP("spInfo", "billTransMode",
                        BillFilterActivity.DEFAULT_VALUE_MODE));
        waveTradeCriteria
                .setDatesection(SharedPreferenceUtils.getStringValueFromSP("spInfo", "billTransTime",
                        BillFilterActivity.DEFAULT_VALUE_DATE));
        waveTradeCriteria
                .setPayorpayee(SharedPreferenceUtils.getStringValueFromSP("spInfo", "billTransType",
                        BillFilterActivity.DEFAULT_VALUE_TYPE));
        // The page number is sent as text, e.g. 3 becomes "3".
        waveTradeCriteria.setPageno("" + pageNo);
        Logger.i(TAG, "buildDataFromHttpWithDialog - waveTradeCriteria = "
                + waveTradeCriteria);
        NormCheckService.queryWaveTradeBill(this, waveTradeCriteria,
                waveTradeResponseListener);
    }

    private ResponseHandler<WaveTradeBill> waveTradeResponseListener = new ResponseHandler<WaveTradeBill>(
            this, WaveTradeBill.class) {

        @Override
        public void onSuccess(WaveTradeBill response) {
            Logger.i(TAG, "waveTradeResponseListener - onSuccess response = "
                    + response);
            // The spinner is stopped 200 ms later rather than at once.
            refreshImmediately(false);
            List<WaveTradeBillFields> bills = response.getFields();
            // Only the exact string "Y" marks the last page; any other value allows more bottom
            // pulls.
            isLastPage = response.getIsLastPage().equals("Y") ? true : false;

            if (bills != null) {
                // With the cursor at 2, a page of 10 rows moves it to 3; an empty page leaves it
                // at 2.
                if (bills.size() > 0) {
                    mCursor += 1;
                }
                mData.addAll(bills);
            } else {
                // A missing row list is treated as the end, so later bottom pulls show the
                // last-page tip instead of querying.
                isLastPage = true;
            }
            // Counts loaded rows, e.g. two pages of 10 give 20 in the total label.
            mTotalCount = mData.size();
            showEmpty();
            tvTotalCount.setText(getResources().getString(R.string.bill_list_total, mTotalCount));
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(HttpException error, String errorMsg) {
            Logger.i(TAG, "waveTradeResponseListener - onFailure");
            // Data and cursor are left untouched, so the next pull retries the same page.
            refreshImmediately(false);
            showShortToast(R.string.wavepay_bill_fail);
        }
    };

    /**
     * Static with a weak reference, so a queued delayed message does not keep the activity alive;
     * the message is dropped if the activity is gone.
     */
    private static class BillHandler extends Handler {
        WeakReference<BillListActivity> activityRef;

        public BillHandler(BillListActivity activity) {
            this.activityRef = new WeakReference<BillListActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_REFRESH_COMPLETE && activityRef != null
                    && activityRef.get() != null) {
                activityRef.get().lvBillList.onRefreshComplete();
            }
        }
    }

    /**
     * Switches between the empty tip and the total bar. In the empty case the total label gets the
     * empty text, overriding the count set just before.
     */
    final void showEmpty() {
        if (mTotalCount == 0) {
            tvTotalCount.setText(R.string.bill_list_empty);
            tvTip.setVisibility(View.VISIBLE);
            llTotal.setVisibility(View.GONE);
        } else {
            tvTip.setVisibility(View.GONE);
            llTotal.setVisibility(View.VISIBLE);

        }
    }

    final void refreshImmediately(boolean forceExe) {
        // forceExe true posts with 0 ms delay, false with 200 ms.
        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_COMPLETE, forceExe ? 0 : 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the filter screen restarts the list from page 1; a cancelled
        // filter keeps the loaded rows.
        if (requestCode == REQUEST_CODE_QUERY && resultCode == RESULT_OK) {
            mData.clear();
            mCursor = 1;

            mAdapter.notifyDataSetChanged();
            buildDataFromHttpWithDialog(mCursor);
        }
    }

    /**
     * Inner class, so it can use the activity's getString, getResources and mUserId while binding
     * rows.
     */
    class BillAdapter extends BaseAdapter {

        private List<WaveTradeBillFields> items = null;
        private Context context;

        public BillAdapter(Context context, List<WaveTradeBillFields> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        public WaveTradeBillFields getFields(int position) {
            return items != null ? items.get(position) : null;
        }

        @Override
        public Object getItem(int position) {
            return getFields(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is parsed from the bill's id text with Long.valueOf; -1 is returned only
            // when the list is null.
            return items != null ? Long.valueOf(items.get(position).getId()) : -1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_bill_list, null);
            TextView tvTransMode = (TextView) v.findViewById(R.id.bill_list_item_tranmode);
            TextView tvTranMoney = (TextView) v.findViewById(R.id.bill_list_item_tranmoney);
            TextView tvAccountName = (TextView) v.findViewById(R.id.bill_list_item_tranaccount);
            TextView tvTranData = (TextView) v.findViewById(R.id.bill_list_item_trandate);
            WaveTradeBillFields itemData = getFields(position);

            // An empty trade type becomes -1 and falls to the default "other" label; codes 0 to 10
            // each pick their own label.
            switch (Integer.parseInt(!StringUtils.isEmpty(itemData.getTrantype()) ? itemData
                    .getTrantype() : "-1")) {
                case 0:
                    tvTransMode.setText(getString(R.string.bill_query_mode_all));
                    break;
                case 1:
                    tvTransMode.setText(getString(R.string.pay_wave));
                    break;
                case 2:
                    tvTransMode.setText(getString(R.string.bill_query_mode_qrcode));
                    break;
                case 3:
                    tvTransMode.setText(getString(R.string.nfc));
                    break;
                case 4:
                    tvTransMode.setText(getString(R.string.bill_query_mode_shake));
                    break;
                case 5:
                    tvTransMode.setText(getString(R.string.pay_twodimencode));
                    break;
                case 6:
                    tvTransMode.setText(getString(R.string.bill_query_mode_trans));
                    break;
                case 7:
                    tvTransMode.setText(getString(R.string.bill_query_mode_online));
                    break;
                case 8:
                    tvTransMode.setText(getString(R.string.bill_query_mode_china_bank_trans));
                    break;
                case 9:
                    tvTransMode.setText(getString(R.string.bill_query_mode_other_bank_trans));
                    break;
                case 10:
                    tvTransMode.setText(getString(R.string.bill_query_mode_credit_pay));
                    break;
                default:
                    tvTransMode.setText(getString(R.string.bill_query_mode_other));
                    break;
            }
            // Shows the other party: when the user is the receiver, the payer's real name,
            // otherwise the receiver's real name.
            String name = mUserId != null && itemData.getIncomeUsrId() != null
                    && itemData.getIncomeUsrId().equals(mUserId) ? itemData.getPayRealName()
                    : itemData.getIncomeRealName();
            // Builds unit text, then a plus sign when the user receives or a minus sign otherwise,
            // then the amount, then the yuan suffix. The money value is multiplied by 100 before
            // formatting, e.g. "12.5" is passed on as "1250.0".
            tvTranMoney
                    .setText(getString(R.string.flat_unit)
                            + (mUserId != null && itemData.getIncomeUsrId() != null
                                    && itemData.getIncomeUsrId().equals(mUserId) ? getResources()
                                    .getString(R.string.wavepay_trade_add) : getResources()
                                    .getString(R.string.wavepay_trade_minus))
                            + CardUtils.formatAmount(Double.toString(Double
                                    .valueOf(itemData.getMoney()) * 100))
                            + getResources().getString(R.string.yuan));
            // The name is masked only when the bill carries a receiving account; otherwise it is
            // shown as is.
            tvAccountName.setText(!StringUtils.isEmpty(itemData.getIncomeAccount()) ? CardUtils
                    .maskName(context, name) : name);
            tvTranData.setText(itemData.getOverDate());
            return v;
        }
    }
}
