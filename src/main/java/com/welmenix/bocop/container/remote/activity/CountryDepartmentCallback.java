/*
 * Handles department-list responses for the account information picker. Only a response arriving
 * while pageIndex is 3 is used: the picker advances a page, stores the departments, wraps them in
 * a new adapter, and hands off to loadMoreDepartments to fill the list. Responses for any other
 * page and all failures are dropped.
 */
package com.welmenix.bocop.container.remote.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.remote.adapter.CountryDepartmentAdapter;
import com.welmenix.bocop.container.remote.bean.CountryDepartmentResponse;

import org.apache.http.Header;

/**
 * Handles department list responses for the account information activity.
 */
class CountryDepartmentCallback extends JsonResponseHandler<CountryDepartmentResponse> {

    final CountryAccountInformationActivity activity;

    CountryDepartmentCallback(CountryAccountInformationActivity activity, Class<CountryDepartmentResponse> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int status, Header[] headers, String json, CountryDepartmentResponse data) {
        // pageIndex 3 is set by CountryDepartmentItemClickListener just before it sends the
        // request.
        if (activity.pageIndex == 3) {
            activity.showNextPage();
            activity.departments = data.getBocBankInfo();
            activity.departmentAdapter = new CountryDepartmentAdapter(activity, activity.departments, true);
            activity.loadMoreDepartments();
        }
    }

    @Override
    public void onErrorResponse(int status, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int status, Header[] headers, Throwable t) {
    }
}
