/*
 * Queries a contact and turns the view's enabled state on or off from the result, and forwards
 * add-contact requests. Any successful query response enables the view, whatever its content. An
 * error whose message code contains "0003" disables it. Other errors leave the state unchanged.
 */
package com.welmenix.bocop.container.trans.mvp.presenter;

import android.content.Context;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.AddContactsCriteria;
import com.welmenix.bocop.base.bean.trans.QueryContactCriteria;
import com.welmenix.bocop.base.bean.trans.QueryContactResponse;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.trans.mvp.request.TransRequests;
import com.welmenix.bocop.container.trans.mvp.view.TransToggleCallback;

public class ContactPresenter {
    private TransToggleCallback view;

    public ContactPresenter(TransToggleCallback _view) {
        this.view = _view;
    }

    public void queryContacts(Context context, QueryContactCriteria criteria) {
        TransRequests.queryContact(context, criteria, new ContactCallback());
    }

    public void addContacts(Context context, AddContactsCriteria criteria) {
        // No callback is passed, so the view gets no call about the result of the add.
        TransRequests.addContacts(context, criteria);
    }

    public class ContactCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object response) {
            handleQueryResponse((QueryContactResponse) response);
        }

        public void handleQueryResponse(QueryContactResponse response) {
            view.setEnabledState(true);
        }

        @Override
        public void onError(ResponseError error) {
            if (error.getMsgcde().contains("0003")) {
                view.setEnabledState(false);
            }
        }
    }
}
