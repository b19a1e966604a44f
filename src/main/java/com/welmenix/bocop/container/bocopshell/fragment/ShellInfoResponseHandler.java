/*
 * Handles the base-info reply for ShellFirstFragment. On success, error or exception alike, it
 * then asks the fragment to query the system date, so the date request follows in every outcome.
 * Only a success stores the reply's second value as remindDay and its first as repayStatus, and
 * sets creditPayQueried.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.bocopshell.bean.ShellBaseInfo;

import org.apache.http.Header;

class ShellInfoResponseHandler extends JsonResponseHandler<ShellBaseInfo> {
    final ShellFirstFragment fragment;

    ShellInfoResponseHandler(ShellFirstFragment shellfirstfragment, Class class1) {
        super(class1);
        fragment = shellfirstfragment;
    }

    @Override
    public void onErrorResponse(int i, Header aheader[], ResponseError responseerror) {
        fragment.querySysDate();
    }

    @Override
    public void onExceptionFailure(int i, Header aheader[], Throwable throwable) {
        fragment.querySysDate();
    }

    @Override
    public void onSuccessData(int i, Header aheader[], String s, ShellBaseInfo shellbaseinfo) {
        fragment.remindDay = shellbaseinfo.getSecond();
        fragment.repayStatus = shellbaseinfo.getFirst();
        fragment.creditPayQueried = true;
        fragment.querySysDate();
    }
}
