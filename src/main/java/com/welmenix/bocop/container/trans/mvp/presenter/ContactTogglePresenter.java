/*
 * Drives a save-as-contact checkbox and a contact query for a transfer view. toggle flips the
 * public enabled flag and redraws the check mark. refreshIfEnabled later asks the view to add the
 * contact only when the flag is set. The query callback does nothing on success and shows the
 * check layout on an error whose message code contains "0003".
 */
package com.welmenix.bocop.container.trans.mvp.presenter;

import android.content.Context;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.AddContactsCriteria;
import com.welmenix.bocop.base.bean.trans.QueryContactCriteria;
import com.welmenix.bocop.base.bean.trans.QueryContactResponse;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.trans.mvp.request.TransRequests;
import com.welmenix.bocop.container.trans.mvp.view.TransOtherFalseView;

public class ContactTogglePresenter {
    /**
     * Starts false, so the box is unchecked until the first toggle. It is public and can also be
     * set from outside.
     */
    public boolean            enabled = false;
    private TransOtherFalseView view;

    public ContactTogglePresenter(TransOtherFalseView _view){
        view = _view;
    }

    public void showByType(String contactName) {
        // "G" is tested before "B", so a value containing both shows the processing state. A value
        // containing neither changes nothing.
        if (contactName.contains("G")) {
            view.showProcessingState();
        } else if (contactName.contains("B")) {
            view.showFailState();
        }
    }

    public void toggle() {
        enabled=!enabled;
        if(enabled){
            view.showSelectedCheck();
        }else{
            view.showUncheckedCheck();
        }
    }


    public void refreshIfEnabled() {
        if (enabled) {
            view.addContact();
        }
    }

    public void queryContacts(Context context, QueryContactCriteria criteria) {
        TransRequests.queryContact(context, criteria,
                new ContactToggleCallback());
    }

    public void addContacts(Context context, AddContactsCriteria criteria) {
        TransRequests.addContacts(context, criteria);
    }


    public class ContactToggleCallback extends JsonResponseCallback {

        @Override
        public void onSuccess(Object response) {
            handleQueryResponse((QueryContactResponse) response);
        }

        public void handleQueryResponse(QueryContactResponse response) {
        }

        @Override
        public void onError(ResponseError error) {
            if(error.getMsgcde().contains("0003")){
                view.showCheckLayout();
            }
        }

    }
}
