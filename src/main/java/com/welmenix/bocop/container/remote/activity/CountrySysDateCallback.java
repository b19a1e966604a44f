/*
 * Handles the system date query for the main activity, using pendingCount as a mode. With
 * pendingCount 0 it only stores the date string. With pendingCount 1, set by the can-open-card
 * callback, it resets the count, puts the date into the shared timeDefaults as mSystemTime, and
 * checks the opening window. Outside the window a long toast is shown and nothing else happens;
 * inside it, the ID information screen opens with the customer's details and returns a result.
 * Failures are ignored.
 */
package com.welmenix.bocop.container.remote.activity;

import android.content.Intent;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.remote.R;
import com.welmenix.bocop.container.remote.bean.CountrySysDate;
import com.dratania.ofa.log.Logger;

import java.text.ParseException;

import org.apache.http.Header;

/**
 * Callback for system date/time query.
 */
class CountrySysDateCallback extends JsonResponseHandler<CountrySysDate> {
    final CountryMainActivity activity;

    CountrySysDateCallback(CountryMainActivity activity, Class<CountrySysDate> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawResponse, CountrySysDate response) {
        if (activity.pendingCount == 0) {
            if (response != null) {
                activity.sysDateStr = response.getSysdate();
            }
        } else if (activity.pendingCount == 1) {
            // Reset first so that a later date response only stores the date.
            activity.pendingCount = 0;

            String sysdate = null;
            if (response != null) {
                sysdate = response.getSysdate();
            }

            CountryMainActivity.timeDefaults.put("mSystemTime", sysdate);

            try {
                // A ParseException is only logged and execution falls through, so an unreadable
                // date still opens the ID information screen.
                if (!CountryOpenDateChecker.isWithinDateWindow(CountryMainActivity.timeDefaults)) {
                    ToastUtil.showLongResToast(activity, R.string.country_open_account_openDateToast);
                    return;
                }
            } catch (ParseException e) {
                Logger.d(e.getMessage());
            }

            activity.intent = new Intent(activity, CountryIdInformationActivity.class);
            activity.intent.putExtra("nameStr", activity.custFullName);
            activity.intent.putExtra("idCardStr", activity.credNo);
            activity.intent.putExtra("phoneStr", activity.phoneNumber);
            activity.intent.putExtra("CardSeq", activity.agCardSeq);
            activity.intent.putExtra("cifNo", activity.custSex);
            activity.intent.putExtra("cardStr", activity.rolloutCardNo);
            // Uses the same request code, 222, as the open-account result screens.
            activity.startActivityForResult(activity.intent, 222);
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }
}
