/*
 * Shows a screen whose title comes from the hce_addcard_hint2 string, with a back button and a
 * cancel button. Both buttons get this activity as their listener, but only the back button's id
 * is handled, and it closes the screen.
 */
package com.welmenix.bocop.container.activity.hce;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.hce.R;

public class HceCardInfoActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton btnLeft;
	private TextView tvTitle;
	private Button btnCancle;
	@Override
	public void init() {
		// The title is set in init because tvTitle is only found in setLayout.
		tvTitle.setText(getResources().getText(R.string.hce_addcard_hint2));
	}

	@Override
	public void setLayout() {
		this.setContentView(R.layout.hce_activity_swiping_card);
		btnLeft = (ImageButton) this.findViewById(R.id.titlebar_btn_left);
		tvTitle = (TextView) this.findViewById(R.id.titlebar_title_text);
		btnCancle = (Button) this.findViewById(R.id.btn_cancle);
		btnLeft.setOnClickListener(this);
		btnCancle.setOnClickListener(this);
	}

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void onClick(View v) {
		// Only the back button's id has a case here; any other id, including the cancel button's,
		// matches nothing and is ignored.
		switch (v.getId()) {
		case R.id.titlebar_btn_left:
			finish();
			break;

		default:
			break;
		}
	}

}
