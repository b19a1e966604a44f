/*
 * Entry screen for adding a cloud payment card: Confirm opens BindCardActivity, the guide link
 * opens UserGuideActivity and back finishes. setEventListener attaches listeners to the views that
 * setLayout looked up, so it depends on setLayout having run.
 */
package com.welmenix.bocop.container.activity.hce;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.core.BaseActivity;

/**
 * 名称：AddCardActivity<br>
 * 描述：新增卡片<br>
 */
public class AddCardActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton btnLeft;
	private Button btnConfirm;
	private TextView tvTitle;
	private TextView tvHceUserguide;

	@Override
	public void init() {
		tvTitle.setText(getResources().getString(R.string.hce_cloud_card));
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.activity_addcard);
		btnLeft = (ImageButton) findViewById(R.id.titlebar_btn_left);
		btnConfirm = (Button) findViewById(R.id.btn_confirm);
		tvTitle = (TextView) findViewById(R.id.titlebar_title_text);
		tvHceUserguide = (TextView) findViewById(R.id.tv_hce_userguide);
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_btn_left:
			finish();
			break;
		// Both forward navigations leave this screen on the back stack and use the same slide-in
		// animation pair.
		case R.id.btn_confirm:
			startActivity(new Intent(AddCardActivity.this,
					BindCardActivity.class));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.tv_hce_userguide:
			startActivity(new Intent(AddCardActivity.this,
					UserGuideActivity.class));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		default:
			break;
		}
	}
}
