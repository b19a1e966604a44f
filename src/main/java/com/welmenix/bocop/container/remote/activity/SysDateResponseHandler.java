/*
 * Handles the server date reply for CountryBaseInformationActivity. It stores the date in the
 * activity's year, month and day fields and in minDate, then opens the date picker.
 */
package com.welmenix.bocop.container.remote.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.remote.bean.CountrySysDate;

import org.apache.http.Header;

class SysDateResponseHandler extends JsonResponseHandler<CountrySysDate> {
    final CountryBaseInformationActivity activity;

    SysDateResponseHandler(CountryBaseInformationActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int code, Header[] headers, String response,
            CountrySysDate bean) {
        String date = bean.getSysdate();
        // The date part is the text before the first space and must be split by "-" into year,
        // month and day. A reply without a space makes substring throw.
        String dateStr = date.substring(0, date.indexOf(" "));
        String[] sysdate = dateStr.split("-");
        this.activity.year = Integer.parseInt(sysdate[0]);
        // The month is lowered by one for the zero-based month of the picker, so the parts "07"
        // and "09" give month 6 and day 9. minDate keeps the original zero-padded text, ending in
        // "0709".
        this.activity.month = Integer.parseInt(sysdate[1]) - 1;
        this.activity.day = Integer.parseInt(sysdate[2]);
        CountryBaseInformationActivity.minDate = sysdate[0] + sysdate[1] + sysdate[2];

        // 修改date控制器
        this.activity.showDatePicker();
    }

    /**
     * Errors and exceptions are ignored, so the picker opens only after a successful reply.
     */
    @Override
    public void onErrorResponse(int code, Header[] headers, ResponseError error) {

    }

    @Override
    public void onExceptionFailure(int code, Header[] headers,
            Throwable exception) {
    }
}
