/*
 * Shows the card number's delete icon while the watched field holds any text. It hides the icon as
 * INVISIBLE, which keeps its layout space, once the field is empty.
 */
package com.welmenix.bocop.container.trans.activity;

import android.view.View;

import com.dratania.ofa.ui.BaseTextWatcher;

class CardNoClearWatcher extends BaseTextWatcher
{

	final TransAddContactActivity activity;
	
	CardNoClearWatcher(TransAddContactActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) 
	{
		activity.deleteNumberIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}

}
