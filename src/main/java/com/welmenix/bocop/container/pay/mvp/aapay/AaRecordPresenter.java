/*
 * Pages through split-bill (AA) records in two lists, money collected and money paid, asking the
 * server for 20 records per request. collectMode picks the list that reload, loadRecords and
 * onItemChanged act on, and each list keeps its own page index and ended flag. reload zeroes the
 * current list's page, sets refresh and loads. loadRecords skips the request once a list has
 * ended, unless refresh is set. The two inner callbacks pass each response to the view and set the
 * ended flag when a non-refresh page comes back empty.
 */
package com.welmenix.bocop.container.pay.mvp.aapay;

import android.content.Context;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.container.pay.bean.aa.PayAaRecordCollectMoneyCriteria;
import com.welmenix.bocop.container.pay.bean.aa.PayAaRecordCollectMoneyResponse;
import com.welmenix.bocop.container.pay.bean.aa.PayAaRecordMoneyCriteria;
import com.welmenix.bocop.container.pay.bean.aa.PayAaRecordMoneyResponse;
import com.welmenix.bocop.container.pay.mvp.callback.PayApi;
import com.welmenix.bocop.container.pay.mvp.view.splitbill.AaRecordView;

public class AaRecordPresenter {
    private AaRecordView view;

    /* 当前显示的收款纪录分页索引 */
    private int collectPageIndex;
    /* 当前显示的付款纪录分页索引 */
    private int payPageIndex;
    /* 是否刷新 */
    private boolean refresh;
    /* 当前是否显示收款记录 */
    private boolean collectMode;
    /* 是否已经显示过收款纪录全部 */
    private boolean collectEnded = false;
    /* 是否已经显示过付款纪录全部 */
    private boolean payEnded = false;

    public AaRecordPresenter(AaRecordView view) {
        this.view = view;
    }

    public int getCollectPageIndex() {
        return collectPageIndex;
    }

    public void setCollectPageIndex(int collectPageIndex) {
        this.collectPageIndex = collectPageIndex;
    }

    public int getPayPageIndex() {
        return payPageIndex;
    }

    public void setPayPageIndex(int payPageIndex) {
        this.payPageIndex = payPageIndex;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isCollectMode() {
        return collectMode;
    }

    /**
     * Besides storing the mode, this switches the view's tab to match, so the mode and the
     * selected tab stay in step.
     */
    public void setCollectMode(boolean collectMode) {
        this.collectMode = collectMode;
        if(collectMode) {
            view.selectReceiveTab();
        } else {
            view.selectPayTab();
        }
    }

    /**
     * Only the current list's page index is reset; the other list keeps its place. refresh stays
     * true after this call, since nothing in this class clears it.
     */
    public void reload(Context context) {
        if(collectMode) {
            collectPageIndex = 0;
        } else {
            payPageIndex = 0;
        }
        refresh = true;
        loadRecords(context);
    }

    /**
     * Neither this method nor the callbacks advance the page index; the caller moves pages through
     * setCollectPageIndex and setPayPageIndex before loading. While refresh is true, the ended
     * flag is ignored and cleared.
     */
    public void loadRecords(Context context) {
        if(collectMode) {
            if (!collectEnded || refresh) {
                collectEnded = false;
                requestCollectRecords(context);
            }
        } else {
            if (!payEnded || refresh) {
                payEnded = false;
                requestPayRecords(context);
            }
        }
    }

    public void requestCollectRecords(Context context) {
        PayAaRecordCollectMoneyCriteria criteria = new PayAaRecordCollectMoneyCriteria();
        criteria.setPromotersID(SessionStore.getCurrentEasyPayUserId(context));
        // The page size is 20, so startIndex is the page index times 20: page 3 gives "60".
        criteria.setRecordNum("20");
        criteria.setStartIndex("" + collectPageIndex * 20);
        PayApi.collectAaMoney(context, criteria, new CollectRecordCallback());
    }

    public void requestPayRecords(Context context) {
        PayAaRecordMoneyCriteria criteria = new PayAaRecordMoneyCriteria();
        criteria.setPayerID(SessionStore.getCurrentEasyPayUserId(context));
        // Paging works as for collect records: page 0 gives "0" and page 1 gives "20".
        criteria.setStartIndex("" + payPageIndex * 20);
        criteria.setRecordNum("20");
        PayApi.queryAaRecordMoney(context, criteria, new PayRecordCallback());
    }

    /**
     * position is passed unchanged to the detail screen of the list that collectMode selects.
     */
    public void onItemChanged(int position) {
        if(collectMode) {
            view.openCollectDetail(position);
        } else {
            view.openPayDetail(position);
        }
    }

    /**
     * 收款记录的请求回调
     */
    public class CollectRecordCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object object) {
            handleResponse((PayAaRecordCollectMoneyResponse)object);
        }

        public void handleResponse(PayAaRecordCollectMoneyResponse response) {
            view.stopCollectRefresh();
            // The empty view shows only when this is page 0 and the response holds no records; a
            // later empty page keeps the list visible.
            if (response != null && response.getPayerList() != null && !response.getPayerList().isEmpty()
                    || collectPageIndex != 0) {
                view.showCollectList();
            } else {
                /* 收款纪录一条都没有，显示“无收款纪录” */
                view.showCollectEmpty();
            }
            // With refresh set, the response goes to appendCollectItems even when it holds no
            // records, and collectEnded is not set.
            if(refresh) {
                view.appendCollectItems(response);
            } else if (response != null && response.getPayerList() != null && !response.getPayerList().isEmpty()) {
                view.replaceCollectItems(response);
            } else {
                /* 显示“已见底” */
                collectEnded = true;
                view.showLastPageToast();
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // handleResponse runs only from onSuccess; the indicator is also stopped here, after
            // the base class's onFinish.
            view.stopCollectRefresh();
        }
    }

    /**
     * 付款记录的请求回调
     */
    public class PayRecordCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object object) {
            handleResponse((PayAaRecordMoneyResponse)object);
        }

        public void handleResponse(PayAaRecordMoneyResponse response) {
            view.stopPayRefresh();
            // Same rule as the collect branch: the empty view needs page 0 and no records.
            if (response != null && response.getPayerList() != null && !response.getPayerList().isEmpty()
                    || payPageIndex != 0) {
                view.showPayList();
            } else {
                /* 付款纪录一条都没有，显示“无付款纪录” */
                view.showPayEmpty();
            }
            if(refresh) {
                view.appendPayItems(response);
            } else if (response != null && response.getPayerList() != null && !response.getPayerList().isEmpty()) {
                view.replacePayItems(response);
            } else {
                /* 显示“已见底” */
                payEnded = true;
                view.showLastPageToast();
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            view.stopPayRefresh();
        }
    }
}
