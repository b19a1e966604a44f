/*
 * Long-click listener for the edit row that always returns false, so long clicks are never
 * consumed.
 */
package com.welmenix.bocop.base.view.oauth;

import android.view.View;

class EditRowLongClickListener implements View.OnLongClickListener {
	final EditRowView owner;

	EditRowLongClickListener(EditRowView self) {
		this.owner = self;
	}

	@Override
	public boolean onLongClick(View v) {
		return false;
	}
}
