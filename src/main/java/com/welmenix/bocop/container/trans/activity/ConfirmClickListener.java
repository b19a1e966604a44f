/*
 * When the dialog button is clicked, navigates through ProtocolRouter to the page in the
 * activity's nextPageName. The field is read at click time, not when the listener is created.
 */
package com.welmenix.bocop.container.trans.activity;

import android.content.DialogInterface;

import com.welmenix.bocop.base.nav.ProtocolRouter;

class ConfirmClickListener implements android.content.DialogInterface.OnClickListener
{

	final TransAccountActivity activity;
	
	ConfirmClickListener(TransAccountActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		ProtocolRouter.navigate(activity, activity.nextPageName);
	}

}
