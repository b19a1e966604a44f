/*
 * Stores the server date in the fragment's pendingRemark. onFinish then derives accountDate from
 * it with a month offset of 0, first substituting the device date whenever pendingRemark is still
 * empty. Errors and exceptions are silent.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import com.welmenix.bocop.base.bean.SysDateResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.dratania.ofa.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.http.Header;

/**
 * 获取服务器时间回调
 */
class SysDateCallback extends JsonResponseHandler<SysDateResponse> {

	final ShellAccountFragment fragment;

    SysDateCallback(ShellAccountFragment fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String response,
			SysDateResponse data) {
        if (data != null) {
            fragment.pendingRemark = data.getSysdate();
        }
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
	}

	@Override
	public void onFinish() {
        // An empty or missing server date is replaced by the device's current date in yyyy-MM-dd
        // format with the default locale.
        if (StringUtils.isEmpty(fragment.pendingRemark)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String sysTime = sdf.format(new Date(System.currentTimeMillis()));
            fragment.pendingRemark = sysTime;
        }
        try {
            // If parsing fails, accountDate keeps its previous value and the stack trace is only
            // printed.
            fragment.accountDate = ShellAccountFragment.formatMonthOffset(fragment.pendingRemark, 0);
        } catch (ParseException e) {
            e.printStackTrace();
        }

	}

}
