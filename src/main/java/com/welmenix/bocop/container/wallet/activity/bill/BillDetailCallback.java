/*
 * Handles page responses for the bill detail screen by writing straight into its fields. A success
 * updates the last-page flag and page counter, appends the bills to mData and to the pager's
 * fragments, then moves the pager forward one item unless the last page was reached. Errors and
 * exceptions change none of this state.
 */
package com.welmenix.bocop.container.wallet.activity.bill;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.wallet.bean.bill.WalletWaveTradeBill;
import com.welmenix.bocop.container.wallet.bean.bill.WalletWaveTradeBillFields;

import java.util.ArrayList;

import org.apache.http.Header;

class BillDetailCallback extends JsonResponseHandler<WalletWaveTradeBill> {
	final WalletBillDetailActivity activity;

	BillDetailCallback(WalletBillDetailActivity activity, Class<WalletWaveTradeBill> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String rawResponse, final WalletWaveTradeBill result) {
		/** 设置分页参数 */
		activity.isLast = Integer.parseInt(result.getPageno()) <= activity.index;
		// Example: getPageno() of "3" with index 2 keeps isLast false, and with index 3 sets it
		// true; a non-numeric value throws NumberFormatException.
		activity.index++;
		ArrayList<WalletWaveTradeBillFields> billList = result.getRslist();
		activity.mData.addAll(billList);
		activity.addFragments(billList);
		/** 跳转到下一个账单详情 */
		if (!activity.isLast) {
			activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1, true);
		}
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
		// do nothing
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
		// do nothing
	}

}
