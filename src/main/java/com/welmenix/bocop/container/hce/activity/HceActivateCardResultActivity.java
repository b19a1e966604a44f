/*
 * Shows the result after a successful activation. init finishes the activation screen through the
 * application's activity manager and creates HceActivateCardResultPresenter. Both the confirm
 * button and system back ask the presenter to query the user's card info. The presenter then calls
 * back to open the card list or the add-card screen, or to show a toast.
 */
package com.welmenix.bocop.container.hce.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.hce.R;
import com.welmenix.bocop.container.hce.activity.iview.IHceActivateCardResultView;
import com.welmenix.bocop.container.hce.bean.HceCardListResponse;
import com.welmenix.bocop.container.hce.presenter.HceActivateCardResultPresenter;

/**
 * 
 *@Title:HceActivateCardResultActivity
 *	  激活结果页面
 */
public class HceActivateCardResultActivity extends BaseActivity implements
		View.OnClickListener, IHceActivateCardResultView {
	private ImageButton btnLeft;
	private Button btnConfirm;
	private TextView tvTitle;
    private HceActivateCardResultPresenter activateCardPresenter;
    private static Context mContext;

	@Override
	public void setLayout() {
		setContentView(R.layout.hce_activity_activatecardresult);
		btnLeft = (ImageButton) findViewById(R.id.titlebar_btn_left);
		btnConfirm = (Button) findViewById(R.id.btn_confirm);
		tvTitle = (TextView) findViewById(R.id.titlebar_title_text);
		// The back button is hidden, so the only ways out are confirm and system back; both go
		// through queryHceUserInfo.
		btnLeft.setVisibility(View.GONE);

		btnConfirm.setOnClickListener(this);
	}

	@Override
	public void init() {
		tvTitle.setText(getResources().getString(
				R.string.hce_str_activatecardresult_title));
	    activateCardPresenter = new HceActivateCardResultPresenter(this, this);
	    // Removes the activation screen so it is no longer reached from here.
	    PopPreActivity();
	}

	private void PopPreActivity() {
		BaseApplication app = (BaseApplication) getApplication();
		app.getActivityManager().finishActivity(HceActivateCardActivity.class.getSimpleName());
	}
	
	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void onClick(View v) {
		if (v == btnConfirm) {
	        activateCardPresenter.queryHceUserInfo();
		}
	}

	@Override
	public void onBackPressed() {
		// Back does not finish this screen; it runs the same query as confirm, and navigation
		// follows the presenter's callback.
		activateCardPresenter.queryHceUserInfo();
	}

	@Override
	public void responseDataEmpty() {
		showLongToast(getResources().getString(R.string.hce_res_data_is_null));
	}

	@Override
	public void enterCardListActivity(HceCardListResponse response) {
		Intent intent = new Intent(this, HceCardListActivity.class);
	    intent.putExtra("cardList", response);
	    startActivity(intent);
	}

	@Override
	public void shoToast_hce_backend_data_abnormal() {
		showLongToast(R.string.hce_backend_data_abnormal);	
	}

	@Override
	public void enterAddCardActivity() {
		Intent intent = new Intent(this, HceAddCardActivity.class);
		startActivity(intent);		
	}

	@Override
	public void showToast(String msgString, boolean isLongToast) {
		if (isLongToast) {
			showLongToast(msgString);
		} else {
			showShortToast(msgString);
		}		
	}

	@Override
	public void showToastExceptionDefault() {
		showShortToast(R.string.exception_default);		
	}

	@Override
	public void hintMsg(String msgString) {
		showShortToast(msgString);		
	}
}
