/*
 * Presenter-facing callbacks for a contacts list: empty state, full, positioned and appended
 * contact lists, progress indicator, add and edit buttons, and select-all, clear-selection and
 * delete actions.
 */
package com.welmenix.bocop.container.trans.mvp.view;

import com.welmenix.bocop.container.trans.bean.TransContactsInfo;

import java.util.ArrayList;

/**
 * The view interface for the transfer addressbook.
 */
public interface TransContactsView {
    void showEmpty();

    void showContacts(ArrayList<TransContactsInfo> allData);

    void showContactsAt(ArrayList<TransContactsInfo> allData, int position);

    void showProgress();

    void appendContacts(ArrayList<TransContactsInfo> data);

    void hideProgress();

    void updateContacts(ArrayList<TransContactsInfo> curList);

    void showAddButton();

    void showEditButton();

    void onSelectAll();

    void clearSelection();

    void onDelete();
}
