/*
 * Shows a trade detail screen with only a title and a back button, which closes the activity. It
 * also builds a TradeDetailAdapter for this context.
 */
package com.welmenix.bocop.container.activity.hce;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welmenix.bocop.container.hce.R;
import com.welmenix.bocop.container.adpter.hce.TradeDetailAdapter;
import com.welmenix.bocop.base.core.BaseActivity;

public class CardTradeDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageButton btnLeft;
	private TextView tvTitle;
	private TradeDetailAdapter adapter;

	@Override
	public void init() {
		tvTitle.setText(getResources().getText(R.string.hce_trade_detail));
		adapter = new TradeDetailAdapter(this);

	}

	@Override
	public void setLayout() {
		this.setContentView(R.layout.hce_activity_card_trade_detail);
		btnLeft = (ImageButton) this.findViewById(R.id.titlebar_btn_left);
		tvTitle = (TextView) this.findViewById(R.id.titlebar_title_text);
		// The back listener is set here in setLayout, right after the view is found, not in a
		// separate listener step.
		btnLeft.setOnClickListener(this);
	}

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void onClick(View v) {
		// Only the title bar's back button is handled; any other id falls through and does
		// nothing.
		switch (v.getId()) {
		case R.id.titlebar_btn_left:
			finish();
			break;

		default:
			break;
		}
	}
}
