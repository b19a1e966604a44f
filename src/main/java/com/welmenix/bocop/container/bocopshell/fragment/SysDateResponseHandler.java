/*
 * Handles the system date reply for ShellFirstFragment. On success it stores the server date as
 * currentDate and sets sysDateQueried. In every outcome (success, error or exception) it then
 * calls initCurrentDate, so the fragment continues whether or not a date arrived.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import com.welmenix.bocop.base.bean.SysDateResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class SysDateResponseHandler extends JsonResponseHandler<SysDateResponse> {
    final ShellFirstFragment fragment;

    SysDateResponseHandler(ShellFirstFragment shellfirstfragment, Class class1) {
        super(class1);
        fragment = shellfirstfragment;
    }

    @Override
    public void onErrorResponse(int i, Header aheader[], ResponseError responseerror) {
        fragment.initCurrentDate();
    }

    @Override
    public void onExceptionFailure(int i, Header aheader[], Throwable throwable) {
        fragment.initCurrentDate();
    }

    @Override
    public void onSuccessData(int i, Header aheader[], String s, SysDateResponse sysdateresponse) {
        fragment.currentDate = sysdateresponse.getSysdate();
        fragment.sysDateQueried = true;
        fragment.initCurrentDate();
    }
}
