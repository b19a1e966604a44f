/*
 * Dialog listener that does nothing on click, for MoreSelfMessageActivity buttons that need no
 * action of their own.
 */
package com.welmenix.bocop.container.more.activity;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener{
	
	final MoreSelfMessageActivity activity;
	
	EmptyDialogClickListener(MoreSelfMessageActivity activity){
		
		this.activity  = activity;
		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
	
}
