/*
 * Routes a tap in the activity's action dialog list: position 0 picks a photo and position 1 takes
 * one. The dialog is dismissed for every position, including any others.
 */
package com.welmenix.bocop.container.more.activity;

import android.view.View;
import android.widget.AdapterView;

class DialogItemClickListener implements AdapterView.OnItemClickListener{
	final MoreSelfMessageActivity activity;
	
	DialogItemClickListener(MoreSelfMessageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		if(position == 0){
			activity.pickPhoto();
		}else if(1 == position){
			activity.takePhoto();
		}
		activity.actionDialog.dismiss();
	}
}
