/*
 * Opens the main screen to add a new card when a list row is tapped, passing the fixed marker
 * NEW_CARD under CardSeqFrombefore instead of a card sequence.
 */
package com.welmenix.bocop.container.remote.activity;

import android.content.Intent;
import android.view.View;

import com.bocop.gopushlibrary.utils.Logger;

//添加新卡：以NEW_CARD打开主页
class AddCardClickListener implements View.OnClickListener{
	final CountryListActivity.CountryCardAdapter adapter;
	final int position;
	AddCardClickListener(CountryListActivity.CountryCardAdapter adapter,int position){
		super();
		this.adapter=adapter;
		this.position=position;
	}
	@Override
	public void onClick(View v) {
		Logger.w("添加卡", "添加卡");
		Logger.w("position", "///" + position);
		Intent intentMain = new Intent(adapter.activity, CountryMainActivity.class);
		// The row position is only logged; every row gets the same NEW_CARD marker.
		intentMain.putExtra("CardSeqFrombefore", "NEW_CARD");
		adapter.activity.startActivity(intentMain);
	}

}
