/*
 * Provides the bottom panel shown when no user is logged in. One shared instance holds its host as
 * a PresenterView from attach until detach.
 */
package com.welmenix.bocop.base.mvp.view;

import android.app.Activity;

import com.welmenix.bocop.base.core.BaseFragment;

public class PayWidgetNeverLoginFragment extends BaseFragment {
	private static PayWidgetNeverLoginFragment instance;
	private PresenterView listener;

	public static PayWidgetNeverLoginFragment getInstance() {
		if (instance == null) {
			instance = new PayWidgetNeverLoginFragment();
		}
		return instance;
	}

	@Override
	public void init() {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must implement PresenterView, or the cast throws. The reference is cleared in
		// onDetach, so it does not outlive the attachment.
		listener = (PresenterView) activity;

	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

}
