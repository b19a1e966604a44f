/*
 * Appends one page of contacts from the server to the list activity and tracks whether more pages
 * remain. It shows the edit button only when the page held contacts, and onFinish stops the
 * refresh state.
 */
package com.welmenix.bocop.container.trans.activity;

import android.view.View;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.trans.R;
import com.welmenix.bocop.container.trans.bean.TransQueryContactsResponse;

import org.apache.http.Header;

class QueryContactsCallback extends JsonResponseHandler<TransQueryContactsResponse>
{

    final TransContactsListActivity activity;

    QueryContactsCallback(TransContactsListActivity activity, Class beanClass)
    {
        super(beanClass);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseText, TransQueryContactsResponse object)
    {
        // count is the total number of contacts, sent as a string; a non-numeric value throws
        // NumberFormatException.
        int count = Integer.parseInt(object.getCount());
        // Pages hold 10 entries. count 25 gives 24/10+1 = 3, so hasMore turns false when pageNum
        // is 3. count 0 gives -1/10+1 = 1, because Java division truncates toward zero.
        if (activity.pageNum == (count - 1) / 10 + 1)
        {
            activity.hasMore = false;
        }
        if (object.getContactsList() != null && object.getContactsList().size()>=1)
        {
            activity.contactsList.addAll(object.getContactsList());
            activity.editButton.setVisibility(View.VISIBLE);
            activity.editButton.setBackgroundResource(R.drawable.trans_ic_edit);
        }else {
            // An empty page hides the button even when earlier pages already filled the list.
            activity.editButton.setVisibility(View.GONE);
        }
        activity.contactsAdapter.setData(activity.contactsList);
        activity.contactsAdapter.notifyDataSetChanged();
        // pageNum advances after every successful page, including the last one.
        activity.pageNum++;
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorBody)
    {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable exception)
    {
    }

    @Override
    public void onFinish()
    {
        activity.scheduleRefresh(false);
    }

}
