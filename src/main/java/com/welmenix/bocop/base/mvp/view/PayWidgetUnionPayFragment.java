/*
 * Provides the union pay pane placed in the results container. One shared instance keeps its host,
 * cast to PayWidgetUnionPayListener, only while it is attached.
 */
package com.welmenix.bocop.base.mvp.view;

import android.app.Activity;

import com.welmenix.bocop.base.core.BaseFragment;

public class PayWidgetUnionPayFragment extends BaseFragment {
	private static PayWidgetUnionPayFragment instance;
	private PayWidgetUnionPayListener listener;

	public static PayWidgetUnionPayFragment getInstance() {
		if (instance == null) {
			instance = new PayWidgetUnionPayFragment();
		}
		return instance;
	}

	@Override
	public void init() {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement PayWidgetUnionPayListener, or attaching throws a
		// ClassCastException.
		listener = (PayWidgetUnionPayListener) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// The host reference is dropped on detach, so the shared static instance does not keep a
		// finished activity alive.
		listener = null;
	}

	public interface PayWidgetUnionPayListener {

	}

}
