/*
 * Posted runnable that writes a received SMS code into the activity's card security field, reached
 * through the owning listener.
 */
package com.welmenix.bocop.container.trans.activity;

class SetEditTextRunnable implements Runnable
{

    final TextInputListener owner;
    final String text;

    SetEditTextRunnable(TextInputListener owner, String text)
    {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run()
    {
        owner.activity.cardSecurityEdit.setText(text);
    }

}
