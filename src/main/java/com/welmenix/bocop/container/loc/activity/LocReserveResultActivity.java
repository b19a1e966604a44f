/*
 * Shows a confirmed reservation passed in as a LocRerserveInformation extra and lets the user
 * leave only through its confirm button. getDataFromBefore copies the extra into fields that init
 * then writes into the layout, so it must run first. The confirm button returns RESULT_OK, which
 * LocReserveMainActivity uses to close itself as well. The title's back button is hidden and the
 * hardware back key is swallowed.
 */
package com.welmenix.bocop.container.loc.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.loc.R;
import com.welmenix.bocop.container.loc.bean.queue.LocRerserveInformation;

public class LocReserveResultActivity extends BaseActivity implements View.OnClickListener {

	private TextView idView;
	private TextView branchView;
	private TextView phoneView;
	private TextView affairView;
	private TextView dateView;
	private TextView queueView;
	private Button nextStepButton;
	private String branchName;
	private String number;
	private String phone;
	private String affair;
	private String orderDate;
	private String queue;
	
	@Override
	public void init() {
		
		getTitlebarView().setTitle(R.string.loc_reserve_result_title);
		// Hidden so the confirm button is the only way out of this screen.
		getTitlebarView().getLeftBtn().setVisibility(View.GONE);
		idView = (TextView) findViewById(R.id.loc_tv_reserve_result_id);
		branchView = (TextView) findViewById(R.id.loc_tv_reserve_result_branch);
		phoneView = (TextView) findViewById(R.id.loc_tv_reserve_result_phone);
		affairView = (TextView) findViewById(R.id.loc_tv_reserve_result_affair);
		dateView = (TextView) findViewById(R.id.loc_tv_reserve_result_date);
		queueView = (TextView) findViewById(R.id.loc_tv_reserve_result_queue);
		nextStepButton = (Button) findViewById(R.id.loc_btn_reserve_next_step);
		
		affairView.setText(affair);
		dateView.setText(orderDate);
		
		phoneView.setText(phone);
		branchView.setText(branchName);
		idView.setText(number);
		
		// All spaces are removed before the suffix is added, so " 3 " shows as "3人"; a null queue
		// throws inside the try, and the label keeps its layout text.
		try{
			queueView.setText(queue.replaceAll(" ", "") +"人");
		}catch(Exception e){
			
		}

	}
	
	@Override
	public void setLayout() {
		
		setTitleContentView(R.layout.loc_activity_reserve_result);
	}

	@Override
	public int getPermission() {

		return 0;
	}
	

	@Override
	public void getDataFromBefore() {
		// The key must match the one LocReserveMainActivity.goToResult writes; a missing extra
		// makes information null, and the first getter throws.
		LocRerserveInformation information = (LocRerserveInformation) getIntent()
				.getSerializableExtra("RerserveInformation");
		affair = information.getAffair();
		orderDate = information.getOrderDate();
		phone = information.getPhone();
		branchName = information.getBranchName();
		number = information.getNumber();
		queue = information.getQueue();

	}

	@Override
	public void setEventListener() {

		nextStepButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.loc_btn_reserve_next_step) {

			// RESULT_OK tells LocReserveMainActivity to finish as well.
			setResult(RESULT_OK);
			this.finish();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {//禁用返回键
			// Returning false without calling super skips the default back handling that would
			// finish the activity.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
