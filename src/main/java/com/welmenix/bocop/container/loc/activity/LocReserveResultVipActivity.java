/*
 * Displays a member-level reservation receipt: order number, customer name, phone, branch,
 * business, date and time, all read from one LocRerserveInformation extra. getDataFromBefore fills
 * the fields that init writes into the views, so it has to run before init. The user can leave
 * only through the confirm button, which returns RESULT_OK; the title back button is hidden and
 * the back key is ignored.
 */
package com.welmenix.bocop.container.loc.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.loc.R;
import com.welmenix.bocop.container.loc.bean.queue.LocRerserveInformation;

public class LocReserveResultVipActivity extends BaseActivity implements View.OnClickListener {

	private TextView idView;
	private TextView nameView;
	private TextView phoneView;
	private TextView branchView;
	private TextView affairView;
	private TextView dateView;
	private TextView timeView;
	private Button nextStepButton;
	
	private String orderNo;
	private String cusName;
	private String phone;
	private String branchName;
	private String affair;
	private String orderDate;
	private String orderTime;
	
	
	@Override
	public void getDataFromBefore() {
		
		// Reads the key "RerserveInformationCriteria", not the key the standard result screen
		// uses, so the caller must store the object under this name. Without it, information is
		// null and the first getter throws.
		LocRerserveInformation information = (LocRerserveInformation) getIntent()
				.getSerializableExtra("RerserveInformationCriteria");
		orderNo = information.getOrderNo();

		cusName = information.getCusName();
		phone = information.getPhone();
		branchName = information.getBranchName();
		affair = information.getAffair();
		
		orderDate = information.getOrderDate();
		
		orderTime = information.getOrderTime();
	}

	@Override
	public void init() {
		
		getTitlebarView().setTitle(R.string.loc_reserve_result_success_vip);
		// Hidden so the confirm button is the only way to leave.
		getTitlebarView().getLeftBtn().setVisibility(View.GONE);
		idView = (TextView) findViewById(R.id.loc_tv_reserve_result_id_vip);
		nameView = (TextView) findViewById(R.id.loc_tv_reserve_result_name_vip);
		phoneView = (TextView) findViewById(R.id.loc_tv_reserve_result_phone_vip);
		branchView = (TextView) findViewById(R.id.loc_tv_reserve_result_branch_vip);
		affairView = (TextView) findViewById(R.id.loc_tv_reserve_result_affair_vip);
		dateView = (TextView) findViewById(R.id.loc_tv_reserve_result_date_vip);
		timeView = (TextView) findViewById(R.id.loc_tv_reserve_result_time_vip);
		nextStepButton = (Button) findViewById(R.id.loc_btn_reserve_next_step_vip);
		

		
		// A null field simply leaves its view empty, since TextView treats null text as empty.
		idView.setText(orderNo);
		nameView.setText(cusName);
		phoneView.setText(phone);
		branchView.setText(branchName);
		affairView.setText(affair);
		dateView.setText(orderDate);
		timeView.setText(orderTime);
		

	}
	
	@Override
	public void setLayout() {
		
		setTitleContentView(R.layout.loc_activity_reserve_result_vip);
	}

	@Override
	public int getPermission() {

		return 0;
	}

	

	@Override
	public void setEventListener() {

		nextStepButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.loc_btn_reserve_next_step_vip ) {

			// The result code goes back to whichever activity started this one for a result.
			setResult(RESULT_OK);
			this.finish();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {//禁用返回键
			// Returning false without calling super skips the default back handling, so the
			// activity stays open.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
