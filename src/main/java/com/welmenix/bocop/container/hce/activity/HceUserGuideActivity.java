/*
 * Shows a static user guide page. setLayout binds the title and the back button, init sets the
 * title text from a resource, and the back button finishes the screen.
 */
package com.welmenix.bocop.container.hce.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.hce.R;

public class HceUserGuideActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton btnLeft;
	private TextView tvTitle;

	@Override
	public void init() {
		tvTitle.setText(getResources().getString(R.string.hce_cloud_card));
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.hce_activity_userguide);

		btnLeft = (ImageButton) findViewById(R.id.titlebar_btn_left);
		tvTitle = (TextView) findViewById(R.id.titlebar_title_text);
		btnLeft.setOnClickListener(this);
	}

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void onClick(View v) {
		// Matches by view id rather than by reference, so any view with the title bar's left
		// button id closes the screen.
		if (v.getId() == R.id.titlebar_btn_left)// 返回按钮
		{
			finish();
		}
	}

}
