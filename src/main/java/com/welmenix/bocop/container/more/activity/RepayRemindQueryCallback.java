/*
 * Loads the repayment reminder settings into MoreRepayRemindActivity. A successful reply sets
 * remindFlag and defaultDay, checks the slip switch when the flag is "y", selects the matching
 * day, shows or hides the reminder layout, and caches both values in the "repay" shared
 * preferences. On an error response or an exception, the cached values are read back instead, with
 * defaults of "y" and the last day option without its 天 suffix. Each path that attaches the
 * spinner's item listener does so after setSelection.
 */
package com.welmenix.bocop.container.more.activity;

import android.view.View;

import com.welmenix.bocop.base.bean.cardinfo.CreditRepay;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.SharedPreferenceUtils;

import org.apache.http.Header;

class RepayRemindQueryCallback extends JsonResponseHandler<CreditRepay> {
	final MoreRepayRemindActivity activity;
	
	RepayRemindQueryCallback(MoreRepayRemindActivity activity,Class<CreditRepay> responseBodyClass){
		super(responseBodyClass);
		this.activity = activity;
	};
	
	@Override
	public void onSuccessData(int statusCode, Header[] headers, String responseBodyStr, CreditRepay data) {
		// Both values are kept on the activity, where RepayRemindSetCallback later reads
		// remindFlag.
		activity.remindFlag = data.getIfremind();
		activity.defaultDay = data.getRemindday();
		//根据提醒状态设置开关与日期选择控件
		boolean isChecked = "y".equals(activity.remindFlag);
		Logger.d("Logger","ifRemind: "+isChecked);
		activity.slipSwitch.setChecked(isChecked);
		activity.slipSwitch.invalidate();
		
		// Spinner positions are zero-based while stored days are one-based, so a remindday of "3"
		// selects position 2. A non-numeric day makes parseInt throw.
		activity.daySpinner.setSelection(Integer.parseInt(activity.defaultDay) - 1, true);
		// isFirst stays true only while reminders are on; RepayRemindSetCallback uses it to choose
		// between saving remindFlag and saving isOpen.
		activity.isFirst = true;
		if(isChecked ){
			activity.repayRemindLayout.setVisibility(View.VISIBLE);
		}else {
			activity.repayRemindLayout.setVisibility(View.GONE);
			activity.isFirst = false;
		}
		
		//通过SharedPreference 记录设置状态，方便网络异常时的初始化工作
		SharedPreferenceUtils.setStringDataIntoSP("repay", "remindday", activity.defaultDay);
		SharedPreferenceUtils.setStringDataIntoSP("repay", "status", activity.remindFlag);
		Logger.d("Logger", "读取已存数据 ：dayDef:"+activity.defaultDay);
		Logger.d("Logger", "读取已存数据 ：statusDef:"+activity.remindFlag);
		activity.daySpinner.setOnItemSelectedListener(activity.new SpinnerItemSelectedListener());
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
		
		// The default day is the last entry of dayOptions with 天 removed; it applies when nothing
		// has been cached yet.
		String dayDef = SharedPreferenceUtils.getStringValueFromSP("repay", "remindday", MoreRepayRemindActivity.dayOptions[MoreRepayRemindActivity.dayOptions.length -1]
				.replaceAll("天", ""));
		String statusDef = SharedPreferenceUtils.getStringValueFromSP("repay", "status", "y");
		Logger.d("Logger", "读取已存数据 ：dayDef:"+dayDef);
		Logger.d("Logger", "读取已存数据 ：statusDef:"+statusDef);
		
		activity.slipSwitch.setChecked("y".equals(statusDef));
		activity.slipSwitch.invalidate();
		if("y".equals(statusDef)){
			activity.repayRemindLayout.setVisibility(View.VISIBLE);
			activity.daySpinner.setSelection(Integer.parseInt(dayDef) - 1, true);
			activity.daySpinner.setOnItemSelectedListener(activity.new SpinnerItemSelectedListener());
		}else{
			// With reminders off, the layout is hidden and the spinner keeps its previous
			// selection and listener.
			activity.repayRemindLayout.setVisibility(View.GONE);
		}
		
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
		
		// This is the same cached-value fallback as onErrorResponse, used when the request itself
		// fails.
		String dayDef = SharedPreferenceUtils.getStringValueFromSP("repay", "remindday", MoreRepayRemindActivity.dayOptions[MoreRepayRemindActivity.dayOptions.length -1]
				.replaceAll("天", ""));
		String statusDef = SharedPreferenceUtils.getStringValueFromSP("repay", "status", "y");
		Logger.d("Logger", "读取已存数据 ：dayDef:"+dayDef);
		Logger.d("Logger", "读取已存数据 ：statusDef:"+statusDef);
		
		activity.slipSwitch.setChecked("y".equals(statusDef));
		activity.slipSwitch.invalidate();
		if("y".equals(statusDef)){
			activity.repayRemindLayout.setVisibility(View.VISIBLE);
			activity.daySpinner.setSelection(Integer.parseInt(dayDef) - 1, true);
			activity.daySpinner.setOnItemSelectedListener(activity.new SpinnerItemSelectedListener());
		}else{
			activity.repayRemindLayout.setVisibility(View.GONE);
		}
	}
}
