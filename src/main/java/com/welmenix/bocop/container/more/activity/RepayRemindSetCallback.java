/*
 * Handles the reply to saving a reminder setting for MoreRepayRemindActivity. When the result
 * field is "0", it caches the chosen day and status in the "repay" preferences, re-attaches the
 * spinner listener and selects the saved day. Any other result changes nothing, while error
 * responses and exceptions only re-attach the listener.
 */
package com.welmenix.bocop.container.more.activity;

import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.SharedPreferenceUtils;

import org.apache.http.Header;

class RepayRemindSetCallback extends JsonResponseHandler<ResultOnlyResponse>{
	final MoreRepayRemindActivity activity;
	
	RepayRemindSetCallback(MoreRepayRemindActivity activity,Class<ResultOnlyResponse> responseBodyClass){
		super(responseBodyClass);
		this.activity = activity;
	};
	
	@Override
	public void onSuccessData(int statusCode, Header[] headers, String responseBodyStr, ResultOnlyResponse data) {
		
		String result = data.getResult();

		if ("0".equals(result)) {
			SharedPreferenceUtils.setStringDataIntoSP("repay", "remindday",activity.day.replaceAll("天", ""));
			// Status comes from remindFlag while isFirst is set, and otherwise from isOpen, the
			// toggle's last position: isOpen true stores "y".
			if(activity.isFirst){
				SharedPreferenceUtils.setStringDataIntoSP("repay", "status", activity.remindFlag);
			}else{
				SharedPreferenceUtils.setStringDataIntoSP("repay", "status", activity.isOpen ? "y" : "n");
			}
			Logger.d("Logger", "设置成功天数: "+activity.day);
			Logger.d("Logger", "设置成功状态: "+activity.isOpen);
			
			activity.daySpinner.setOnItemSelectedListener(activity.new SpinnerItemSelectedListener());
			// day must be a plain number here; for example, "7" selects position 6.
			activity.daySpinner.setSelection(Integer.parseInt(activity.day) - 1, true);
			activity.daySpinner.invalidate();
		}

	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
		// Even on failure a fresh listener is attached, just as on success.
		activity.daySpinner.setOnItemSelectedListener(activity.new SpinnerItemSelectedListener());
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
		activity.daySpinner.setOnItemSelectedListener(activity.new SpinnerItemSelectedListener());
	}
}
