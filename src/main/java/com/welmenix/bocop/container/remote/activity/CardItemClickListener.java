/*
 * Opens the main screen for an existing card when its list row is tapped, passing that card's
 * sequence under CardSeqFrombefore.
 */
package com.welmenix.bocop.container.remote.activity;

import android.content.Intent;
import android.view.View;

import com.welmenix.bocop.container.remote.bean.CountryCardInfo;
import com.bocop.gopushlibrary.utils.Logger;

//点击已有卡：带卡序号打开主页
class CardItemClickListener implements View.OnClickListener{
	final CountryListActivity.CountryCardAdapter adapter;
	final int position;
	CardItemClickListener(CountryListActivity.CountryCardAdapter adapater,int position){
		super();
		this.adapter=adapater;
		this.position=position;			
	}
	@Override
	public void onClick(View v) {
		Logger.w("本卡", "本卡");
		Intent intentMain = new Intent(adapter.activity, CountryMainActivity.class);
		// The position captured when the row was bound indexes cardList directly. If the list
		// changes between binding and the click, get can throw or pick a different card.
		CountryCardInfo tempCard = adapter.activity.cardList.get(position);
		String twoCardBindCardSeq = tempCard.getCardSeq();
		Logger.w("position", "///" + position);
		intentMain.putExtra("CardSeqFrombefore", twoCardBindCardSeq);
		adapter.activity.startActivity(intentMain);	
	}

}
