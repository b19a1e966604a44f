/*
 * Handles the server reply to a contact deletion. On success it removes the entry at the
 * activity's lastIndex, which the delete dialog set earlier, and refreshes the list. Both failure
 * hooks do nothing.
 */
package com.welmenix.bocop.container.trans.activity;

import com.welmenix.bocop.base.bean.ServiceResponseVCP;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.trans.R;

import org.apache.http.Header;

class DeleteContactCallback extends JsonResponseHandler<ServiceResponseVCP>
{

    final TransContactsListActivity activity;

    DeleteContactCallback(TransContactsListActivity activity, Class beanClass)
    {
        super(beanClass);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseText, ServiceResponseVCP object)
    {
        activity.showShortToast(R.string.trans_delete_contacts_success);
        // Relies on lastIndex still pointing at the deleted contact, so the list must not change
        // between the request and this reply.
        activity.contactsList.remove(activity.lastIndex);
        if(activity.contactsList!=null&&activity.contactsList.size()==0){
            // When the last contact is removed, the list goes back to normal mode.
            activity.enterNormalMode();
        }
        activity.contactsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorBody)
    {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable exception)
    {
    }

}
