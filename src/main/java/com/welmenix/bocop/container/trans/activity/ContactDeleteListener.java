/*
 * Dialog handler that stores the chosen contact's index in lastIndex, which the delete callback
 * later removes, and then asks the activity to delete that contact.
 */
package com.welmenix.bocop.container.trans.activity;

import android.content.DialogInterface;

import com.welmenix.bocop.container.trans.bean.TransContactsInfo;

class ContactDeleteListener implements DialogInterface.OnClickListener
{
    final TransContactsListActivity activity;
    final int position;

    ContactDeleteListener(TransContactsListActivity activity, int position)
    {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // position runs one ahead of contactsList indexes, so position 1 maps to index 0.
        TransContactsInfo contact = activity.contactsList.get(position - 1);

        activity.lastIndex = position - 1;
        activity.deleteContact(contact);
    }

}
