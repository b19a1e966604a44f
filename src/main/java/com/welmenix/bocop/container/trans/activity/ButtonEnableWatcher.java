/*
 * Enables the pay button only while the watched field has text and the activity's receiverChosen
 * flag is true, checked again on every text change.
 */
package com.welmenix.bocop.container.trans.activity;

import com.dratania.ofa.ui.BaseTextWatcher;

class ButtonEnableWatcher extends BaseTextWatcher
{

	final TransAccountActivity activity;
	
	ButtonEnableWatcher(TransAccountActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) 
	{
		activity.payButton.setEnabled(s.length() > 0 && activity.receiverChosen);
	}

}
