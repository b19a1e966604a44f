/*
 * Switches the contacts list between edit mode (mode 2) and normal mode on each click.
 */
package com.welmenix.bocop.container.trans.activity;

import android.view.View;

class ContactsEditClickListener implements View.OnClickListener
{

    final TransContactsListActivity activity;

    ContactsEditClickListener(TransContactsListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // 编辑模式下切回普通模式，否则进入编辑模式
        if (activity.mode == 2)
        {
            activity.enterNormalMode();
        }
        else
        {
            activity.enterEditMode();
        }
    }

}
