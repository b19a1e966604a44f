/*
 * Acts as a routing screen. init reads idType and idNo from the launching intent, builds
 * HceSkipHandlePresenter and at once asks it for the HCE card list. The presenter answers through
 * the IHceSkipHandleView methods. Each jump method starts the next screen and then finishes this
 * one, and an empty response shows a toast and finishes it too, so this screen does not stay in
 * the back stack after routing.
 */
package com.welmenix.bocop.container.hce.activity;

import android.content.Intent;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.hce.R;
import com.welmenix.bocop.container.hce.activity.iview.IHceSkipHandleView;
import com.welmenix.bocop.container.hce.bean.HceCardListResponse;
import com.welmenix.bocop.container.hce.presenter.HceSkipHandlePresenter;
import com.dratania.ofa.log.Logger;

public class HceSkipHandleActivity extends BaseActivity implements IHceSkipHandleView {

	private HceSkipHandlePresenter hceSkipHandlePresenter;

	@Override
	public void setLayout() {
		setContentView(R.layout.hce_activity_skiphandle);
	}

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void init() {
		initPresenter();
		hceSkipHandlePresenter.getHceCardList();
	}

	public void initPresenter() {
		Intent intent = getIntent();
		// This reads the intent without a null check, unlike HceLimitSetActivity, so the screen
		// expects to be started with one.
		String idType = intent.getStringExtra("idType");
		String idNo = intent.getStringExtra("idNo");
		// Logs only whether idNo is present and never its value.
		Logger.i("idType:" + idType + "\nidNo present:" + (idNo != null));
		hceSkipHandlePresenter = new HceSkipHandlePresenter(this, this, idType, idNo);
	}

	@Override
	public void responseDataEmpty() {
		showLongToast(getResources().getString(R.string.hce_res_data_is_null));
		finish();
	}

	@Override
	public void showToastException() {
		showShortToast(R.string.exception_default);
	}

	@Override
	public void showToastError(ResponseError error) {
		// Shows the message text carried by the response error.
		showShortToast(error.getRtnmsg());
	}

	@Override
	public void dismissLoadingDialogNow() {
		dismissLoadingDialog();
	}

	@Override
	public void hintEPayException() {
		showLongToast(R.string.hce_control_abnormal);
	}

	@Override
	public void jumpToHceCardListActivity(HceCardListResponse response) {
		Intent intent = new Intent(this, HceCardListActivity.class);
		// The whole response object travels under the "cardList" key for the list screen.
		intent.putExtra("cardList", response);
		startActivity(intent);
		finish();
	}

	@Override
	public void jumpToAddCardActivity() {
		Intent intent = new Intent(this, HceAddCardActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void finishActivity() {
		finish();
	}
}
