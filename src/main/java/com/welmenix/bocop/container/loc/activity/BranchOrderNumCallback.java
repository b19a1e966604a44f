/*
 * Takes the reply to a branch order-count query for LocReserveVipActivity. What it does depends on
 * the activity's firstEntry flag. While the flag is false, it checks the slot the user picked and
 * either warns or submits. Once the flag is true, it only stores the reply on the activity. Server
 * errors and exceptions are ignored.
 */
package com.welmenix.bocop.container.loc.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.loc.bean.queue.LocQueryBranchOrderNumResponse;

import org.apache.http.Header;

class BranchOrderNumCallback extends
		JsonResponseHandler<LocQueryBranchOrderNumResponse> {

	final LocReserveVipActivity activity;

	BranchOrderNumCallback(LocReserveVipActivity activity, Class class_) {
		super(class_);
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers,
			String rawData, LocQueryBranchOrderNumResponse response) {
		// Scans items for the one whose time and date both equal the activity's orderTime and
		// orderDate. VipRetryClickListener clears firstEntry to get this path.
		if (!activity.firstEntry) {
			// The loop bound comes from parsing the count string. For example, "3" visits items 0,
			// 1 and 2.
			for (int i = 0; i < Integer.parseInt(response.getCount()); i++) {
				if (activity.orderTime.equals(response.getItems().get(i)
						.getTime())
						&& activity.orderDate.equals(response
								.getItems().get(i).getDate())) {
					// If the matching slot's getButOrderPle value is "00000", the tip dialog is
					// shown. Any other value goes straight to submitReserve.
					if (response.getItems().get(i).getButOrderPle()
							.equals("00000")) {
						activity.showTipDialog(activity);
					} else {
						activity.submitReserve();
					}
				}
			}
			// The flag is set after the scan, so later replies are cached rather than checked
			// again.
			activity.firstEntry = true;
		} else {
			// Later replies are kept in branchOrderInfo for the activity to read.
			activity.branchOrderInfo = response;
		}
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers,
			ResponseError errorResponse) {
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
	}
}
