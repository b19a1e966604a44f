/*
 * Pages through the user's saved transfer contacts and lets the screen view, select or delete
 * them. queryContacts requests page pageNum with pageSize records. QueryContactsCallback appends
 * the result to the shared contacts list, increments pageNum, and clears hasMore when a page comes
 * back short. mode switches between viewing (1) and multi-select (2). onItemClick records
 * selectedIndex, which deleteContact and DeleteContactCallback later read to build the request and
 * remove the row, so a click must come before a delete.
 */
package com.welmenix.bocop.container.trans.mvp.presenter;

import android.content.Context;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.ServiceResponseVCP;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.container.trans.bean.TransContactsInfo;
import com.welmenix.bocop.container.trans.bean.TransDelContactsCriteria;
import com.welmenix.bocop.container.trans.bean.TransQueryContactsCriteria;
import com.welmenix.bocop.container.trans.bean.TransQueryContactsResponse;
import com.welmenix.bocop.container.trans.mvp.request.TransRequests;
import com.welmenix.bocop.container.trans.mvp.view.TransContactsView;

import java.util.ArrayList;

public class ContactsPresenter {
    /**
     * Starts at 1 and advances by one after every successful query response, whether or not the
     * page held contacts.
     */
    public int pageNum = 1;
    private boolean hasMore = true;
    /**
     * Kept as a string because the criteria takes one; it is also parsed to an int when checking
     * for more pages.
     */
    private String pageSize = "10";
    /**
     * Mode 1 shows the clicked contact and mode 2 triggers delete; any other value makes
     * onItemClick do nothing.
     */
    private int mode = 1;
    private Context context;
    private TransContactsView view;
    /**
     * Accumulates across pages and shrinks on delete; callbacks mutate it, and it is public.
     */
    public ArrayList<TransContactsInfo> contacts = new ArrayList<TransContactsInfo>();
    private TransContactsInfo contact;
    /**
     * Stays -1 until an item is clicked; deleteContact at -1 throws IndexOutOfBoundsException from
     * ArrayList.get.
     */
    private int selectedIndex = -1;

    public ContactsPresenter(Context context, TransContactsView view, TransContactsInfo contact) {
        this.context = context;
        this.view = view;
        this.contact = contact;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean hasMore() {
        return hasMore;
    }


    /**
     * Fetches only the page named by pageNum; two calls before a response request the same page
     * twice, because pageNum only moves in the callback.
     */
    public void queryContacts() {
        TransQueryContactsCriteria criteria = new TransQueryContactsCriteria();
        criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(context));
        criteria.setPagNum(String.valueOf(pageNum));
        criteria.setRecordNum(pageSize);
        TransRequests.queryContacts(context, criteria, new QueryContactsCallback());
    }

    /**
     * 多选
     */
    public void toggleEditMode() {
        // Example: from mode 1 the view is told to select all and mode becomes 2; from mode 2 the
        // full list is redrawn and mode returns to 1.
        if (mode == 2) {
            mode = 1;
            view.updateContacts(contacts);
        } else {
            mode = 2;
            view.onSelectAll();
        }
    }

    /**
     * 添加
     */
    public void addContact() {
        view.clearSelection();
    }

    /**
     * 单选
     */
    public void onItemClick(int index) {
        // Recorded in both modes so a later deleteContact and its callback act on this row.
        selectedIndex = index;
        switch (mode) {
            case 1:
                view.showContactsAt(contacts, index);
                return;
            case 2:
                view.onDelete();
                return;
            default:
                return;
        }
    }

    /**
     * 删除
     */
    public void deleteContact() {
        TransDelContactsCriteria criteria = new TransDelContactsCriteria();
        criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(context));
        criteria.setContactName(contacts.get(selectedIndex).getContactName());
        criteria.setContactCardNoLast(contacts.get(selectedIndex).getContactCardNoLast());
        // Contacts whose bank name exactly matches this literal are sent with an empty bank
        // number, and the rest send their stored one; a null bank name throws
        // NullPointerException.
        if (contacts.get(selectedIndex).getContactBankName().equals("中国银行")) {
            criteria.setContactBankNo("");
        } else {
            criteria.setContactBankNo(contacts.get(selectedIndex).getContactBankNo());
        }
        TransRequests.deleteContacts(context, criteria, new DeleteContactCallback());
    }

    /**
     * 查询联系人回掉
     */
    public class QueryContactsCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object object) {
            TransQueryContactsResponse response = (TransQueryContactsResponse) object;
            handleContactsResult(response);

        }

        public void handleContactsResult(TransQueryContactsResponse response) {
            // Example: count "7" with pageSize "10" gives 7 < 10, so hasMore becomes false; a
            // non-numeric or null count throws NumberFormatException.
            if (Integer.parseInt(response.getCount()) < Integer.parseInt(pageSize)) {
                hasMore = false;
            }
            // Only a non-empty page is appended and shows the edit button; a null or empty list
            // shows the add button instead.
            if (response.getContactsList() != null && response.getContactsList().size() >= 1) {
                contacts.addAll(response.getContactsList());
                view.showEditButton();
            } else {
                view.showAddButton();
            }
            pageNum++;
            view.showContacts(contacts);
        }

        @Override
        public void onError(ResponseError error) {
            view.showEmpty();
        }

        @Override
        public void onFinish() {
            view.showProgress();
        }
    }


    /**
     * 删除联系人回掉
     */
    public class DeleteContactCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object object) {
            ServiceResponseVCP response = (ServiceResponseVCP) object;
            handleDeleteResult(response);
        }

        public void handleDeleteResult(ServiceResponseVCP response) {
            // Removes locally by the index recorded at click time instead of re-querying, then
            // hands the shortened list to the view.
            contacts.remove(selectedIndex);
            view.appendContacts(contacts);
        }


        @Override
        public void onError(ResponseError error) {
            view.hideProgress();
        }
    }
}
