/*
 * Click handler that opens TransAddContactActivity from the contacts list activity, with no extras
 * in the Intent.
 */
package com.welmenix.bocop.container.trans.activity;

import android.content.Intent;
import android.view.View;

class AddContactClickListener implements View.OnClickListener
{

    final TransContactsListActivity activity;

    AddContactClickListener(TransContactsListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, TransAddContactActivity.class);
        activity.startActivity(intent);
    }

}
