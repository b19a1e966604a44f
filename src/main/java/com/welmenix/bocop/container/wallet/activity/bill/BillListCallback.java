/*
 * Receives bill list query responses for WalletBillListActivity and updates its package-visible
 * fields directly. Starting a request hides the tip view. Success, error and exception each
 * schedule the delayed end of the pull-to-refresh animation and re-evaluate the empty view, but
 * only success touches the paging state, the total count, the bill list and the adapter.
 */
package com.welmenix.bocop.container.wallet.activity.bill;

import android.view.View;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.bean.bill.WalletWaveTradeBill;
import com.welmenix.bocop.container.wallet.bean.bill.WalletWaveTradeBillFields;

import java.util.ArrayList;

import org.apache.http.Header;

class BillListCallback extends JsonResponseHandler<WalletWaveTradeBill> {
	final WalletBillListActivity activity;

	BillListCallback(WalletBillListActivity activity, Class<WalletWaveTradeBill> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.tipView.setVisibility(View.GONE);
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String rawResponse, final WalletWaveTradeBill result) {
		activity.scheduleRefresh(false);
		/** 设置分页参数 */
		activity.isLastPage = Integer.parseInt(result.getPageno()) <= activity.currentPage;
		// Example: getPageno() "2" with currentPage 2 marks the last page, and currentPage then
		// becomes 3 either way.
		activity.currentPage++;
		ArrayList<WalletWaveTradeBillFields> billList = result.getRslist();
		activity.totalCount = Integer.valueOf(result.getRecordCount());
		/** 更新总账数 */
		activity.totalCountView.setText(activity.getString(R.string.wallet_bill_list_total_count,
		        activity.totalCount));
		/** 刷新数据 */
		activity.bills.addAll(billList);
		activity.adapter.notifyDataSetChanged();
		// Runs after totalCount is set, because updateEmptyView picks between the empty tip and
		// the total row from that count.
		activity.updateEmptyView();
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
		activity.scheduleRefresh(false);
		activity.updateEmptyView();
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
		activity.scheduleRefresh(false);
		activity.updateEmptyView();
	}
}
