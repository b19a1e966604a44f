/*
 * Shows the confirmation screen used after a shake in mode 0: a fixed layout with the shake-in
 * title, whose left title button pops it off the back stack and returns to the shake screen.
 * getInstance caches one instance and reuses it.
 */
package com.welmenix.bocop.container.pay.fragment.shake;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welmenix.bocop.base.core.BaseFragment;
import com.welmenix.bocop.container.pay.R;
import com.dratania.ofa.ui.TitlebarView;

/**
 * 摇一摇配对成功页面
 * 
 */
public class PayShakeSuccessFragment extends BaseFragment {
	private static PayShakeSuccessFragment instance;

	public static PayShakeSuccessFragment getInstance() {
		if (instance == null) {
			instance = new PayShakeSuccessFragment();
		}

		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return obtainTitleContentView(R.layout.pay_fragment_shake_success, container);
	}

	@Override
	public void init() {
		TitlebarView titlebar = this.getTitlebarView();
		titlebar.setTitle(R.string.pay_shake_title_in);

		titlebar.getLeftBtn().setOnClickListener(new SuccessBackClickListener(this));
	}
}
