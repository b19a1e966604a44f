/*
 * Limit-management screen with three slide toggles, of which only the big one gets a listener.
 * loadData queries whether the user has bound an e-token, for logged-in, real-name users only. The
 * package-private helpers for the toggle, the two dialogs and the e-token bind and unbind requests
 * are there for the listeners and response handlers built in this class to call. toggleBigSwitch
 * keeps bigToggleChecked in step with the big toggle.
 */
package com.welmenix.bocop.container.more.activity;

import android.app.Dialog;
import android.view.View;

import com.welmenix.bocop.base.bean.user.EzucUserInfoCriteria;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.base.view.scroll.SlideToggle;
import com.welmenix.bocop.container.more.MoreBocopApi;
import com.welmenix.bocop.container.more.R;
import com.welmenix.bocop.container.more.bean.MoreBindEtokenCriteria;
import com.welmenix.bocop.container.more.bean.MoreBindEtokenResponse;
import com.welmenix.bocop.container.more.bean.MoreQueryEtokenResponse;
import com.welmenix.bocop.container.more.bean.MoreUntieEtokenResponse;
import com.welmenix.bocop.container.more.bean.quota.MoreClientStatusResponse;
import com.welmenix.bocop.container.more.bean.quota.MoreQuickQueryResponse;
import com.welmenix.bocop.container.more.dialog.EditDialog;
import com.dratania.ofa.log.Logger;

/**
 * 更多-我有电子银行-限额管理页面
 **/
public class MoreQuataActivity extends BaseActivity {

	/**
	 * Mirrors the big toggle's checked state; only toggleBigSwitch changes it here.
	 */
	boolean bigToggleChecked;
	SlideToggle bigToggle;
	SlideToggle smallFreeToggle;
	private SlideToggle middleToggle;
	/** etoken相关 */
	boolean isEtokenBound;
	/**
	 * Current user id, cached once in init.
	 */
	private String userUid = null;
	
	/**
	 * Each handler is built at field initialisation and bound to this activity.
	 */
	private JsonResponseHandler<MoreQueryEtokenResponse> queryEtokenCallback = new QueryEtokenCallback(this, MoreQueryEtokenResponse.class);
	private JsonResponseHandler<MoreBindEtokenResponse> bindEtokenCallback = new BindEtokenCallback(this, MoreBindEtokenResponse.class);
	private JsonResponseHandler<MoreUntieEtokenResponse> untieEtokenCallback = new UntieEtokenCallback(this, MoreUntieEtokenResponse.class);
	private JsonResponseHandler<MoreClientStatusResponse> clientStatusCallback = new ClientStatusCallback(this, MoreClientStatusResponse.class);
	private JsonResponseHandler<MoreQuickQueryResponse> quickQueryCallback = new QuickQueryCallback(this, MoreQuickQueryResponse.class);
	
	@Override
	public void setLayout() {
		setTitleContentView(R.layout.more_activity_norm);
	}

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void init() {
		this.getTitlebarView().setTitle(R.string.more_my_norm);
		smallFreeToggle = (SlideToggle) this.findViewById(R.id.small_free_toggle);
		middleToggle = (SlideToggle) this.findViewById(R.id.middle_toggle);
		bigToggle = (SlideToggle) this.findViewById(R.id.big_toggle);
		userUid = SessionStore.getCurrentEasyPayUserId(this);
		Logger.e("NormInfoActivity ----init later");
		// All three toggles get the same open, close and knob drawables.
		smallFreeToggle.setToggleDrawables(R.drawable.flat_toggle_open, R.drawable.flat_toggle_close, R.drawable.flat_toggle_del_btn);
		middleToggle.setToggleDrawables(R.drawable.flat_toggle_open, R.drawable.flat_toggle_close, R.drawable.flat_toggle_del_btn);
		bigToggle.setToggleDrawables(R.drawable.flat_toggle_open, R.drawable.flat_toggle_close, R.drawable.flat_toggle_del_btn);
	}
	
	@Override
	public void setEventListener() {
		// Only the big toggle reacts to the user; the small and middle toggles get no listener
		// here.
		bigToggle.setOnToggleListener(bigToggleListener);
	}
	
	@Override
	public void initData() {
		
	}
	
	@Override
	public void loadData() {
		if (SessionStore.isLoggedIn(this) && SessionStore.isRealName()) {
			queryEtoken();
		}
	}
	
	/**
	 * As a field initialiser it is set when the instance is created, before setEventListener hands
	 * it to the toggle.
	 */
	private SlideToggle.OnToggleListener bigToggleListener = new BigSwitchListener(this);
	
	/**
	 * Sets the toggle to the opposite of the mirror flag, redraws it, then flips the flag; e.g.
	 * flag false makes the toggle checked and the flag becomes true.
	 */
	final void toggleBigSwitch() {
		bigToggle.setChecked(!bigToggleChecked);
		bigToggle.invalidate();
		bigToggleChecked = !bigToggleChecked;
	}
	
	/**
	 * 弹出输入E令编号框
	 */
	final void showOpenBigDialog() {
		// The dialog hides its left element and cannot be cancelled, so only its confirm or cancel
		// button closes it; confirm goes to EtokenConfirmListener.
		EditDialog dialog = new EditDialog(this);
		dialog.setTitle(R.string.more_openBig);
		dialog.setLeftVisibility(View.GONE);
		dialog.setMaxLength(24);
		dialog.setCancelable(false);
		dialog.setHint(getString(R.string.more_input_etoken));
		dialog.setMaxLength(12);
		// 确认名称
		dialog.setConfirmButton(R.string.confirm, new EtokenConfirmListener(this));
		// 取消 修改名称
		dialog.setCancelButton(R.string.cancel, new QuotaCancelListener(this));
		dialog.show();
	}
	
	/**
	 * 弹出关闭二类户大额消费dialog
	 */
	final void showCloseBigDialog() {
		// Cancel goes to QuotaDismissListener and confirm to QuotaRefreshListener; the dialog
		// cannot be dismissed any other way.
		Dialog dialog = DialogFactory.createDialog(this, R.string.more_closeBig, R.string.more_sure_clostBig,
				R.string.cancel,R.string.more_closeEtokenConfirm,new QuotaDismissListener(this), new QuotaRefreshListener(this));
		dialog.setCancelable(false);
		dialog.show();
	}
	
	/**
	 * 查询用户是否绑定E令
	 */
	private void queryEtoken() {
		// The query carries only the current user id; its reply goes to queryEtokenCallback.
		EzucUserInfoCriteria criteria = new EzucUserInfoCriteria();
		criteria.setUid(SessionStore.getCurrentEasyPayUserId(this));
		MoreBocopApi.queryEToken(this, criteria, queryEtokenCallback);
	}
	
	/**
	 * 绑定E令
	 */
	final void bindEtoken() {
		// Sends a criteria holding only the current user id; the reply goes to bindEtokenCallback.
		EzucUserInfoCriteria criteria = new EzucUserInfoCriteria();
		criteria.setUid(SessionStore.getCurrentEasyPayUserId(this));
		MoreBocopApi.untieEToken(this, criteria, bindEtokenCallback);
	}
	
	/**
	 * 解绑e令
	 */
	final void untieEtoken(String tokenSerial) {
		// The criteria carries the current user id and the given token serial; the reply goes to
		// untieEtokenCallback.
		MoreBindEtokenCriteria criteria = new MoreBindEtokenCriteria();
		criteria.setUid(SessionStore.getCurrentEasyPayUserId(this));
		criteria.setTokenSerial(tokenSerial);
		MoreBocopApi.bindEToken(this, criteria, untieEtokenCallback);
	}
	
}
