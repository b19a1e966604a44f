/*
 * Shows the name field's delete icon while the field has text. It sets the icon INVISIBLE, keeping
 * its space, once the field is empty.
 */
package com.welmenix.bocop.container.trans.activity;

import android.view.View;

import com.dratania.ofa.ui.BaseTextWatcher;

class NameClearWatcher extends BaseTextWatcher
{

	final TransAddContactActivity activity;
	
	NameClearWatcher(TransAddContactActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) 
	{
		activity.deleteNameIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}

}
