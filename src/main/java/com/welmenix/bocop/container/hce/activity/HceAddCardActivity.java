/*
 * Entry screen for the cloud card: it sets the title and handles three taps. Back finishes the
 * screen, the guide text opens HceUserGuideActivity, and confirm starts binding a card in
 * HceBindCardActivity. The listeners are attached in setEventListener rather than setLayout.
 */
package com.welmenix.bocop.container.hce.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.hce.R;

/**
 *@Title:HceAddCardActivity
 *
 */
public class HceAddCardActivity extends BaseActivity implements View.OnClickListener{

	private ImageButton btnLeft;
	private Button btnConfirm;
	private TextView tvTitle;
	private TextView tvHceUserguide;
	
	@Override
	public void setLayout() {
		setContentView(R.layout.hce_activity_addcard);
		btnLeft = (ImageButton) findViewById(R.id.titlebar_btn_left);
		btnConfirm = (Button) findViewById(R.id.btn_confirm);
		tvTitle = (TextView) findViewById(R.id.titlebar_title_text);
		tvHceUserguide = (TextView) findViewById(R.id.tv_hce_userguide);
	}

	@Override
	public void init() {
		tvTitle.setText(getResources().getString(R.string.hce_cloud_card));

	}

	@Override
	public void setEventListener() {
		btnLeft.setOnClickListener(this);
		btnConfirm.setOnClickListener(this);
		tvHceUserguide.setOnClickListener(this);
	}
	
	@Override
	public int getPermission() {
		return 3;
	}
	
	@Override
	public void onClick(View view) {
		// Only these three views get this listener, so no other view reaches here.
		if(view == btnLeft){
			finish();
		} else if(view == tvHceUserguide) {
			Intent intent = new Intent(this,HceUserGuideActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		} else if(view == btnConfirm){
			// This screen stays open underneath; the activation screen later finishes it by class
			// name.
			Intent intent = new Intent(this,HceBindCardActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

}
