/*
 * Shows the pairing-success screen for in mode, with its title set to the in-mode title. The
 * screen comes from a single instance obtained through getInstance, and init wires the title bar's
 * back button to ShakePairBackListener.
 */
package com.welmenix.bocop.container.fragment.shake;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.core.BaseFragment;
import com.dratania.ofa.ui.TitlebarView;

public class ShakePairSuccessFragment extends BaseFragment {
	private static final String TAG = "ShakePairSuccessFragment";
	private static ShakePairSuccessFragment sShakePairSuccessFragment;

	/**
	 * Built on the first call; every later call returns the same object.
	 */
	public static ShakePairSuccessFragment getInstance() {
		if (sShakePairSuccessFragment == null) {
			sShakePairSuccessFragment = new ShakePairSuccessFragment();
		}
		return sShakePairSuccessFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return obtainTitleContentView(R.layout.fragment_shake_pair_success, container);
	}

	@Override
	public void init() {
		TitlebarView mTitlebarView = getTitlebarView();
		mTitlebarView.setTitle(R.string.shake_title_in);
		// The back button is handled by a listener that holds this fragment.
		mTitlebarView.getLeftBtn().setOnClickListener(new ShakePairBackListener(this));
	}
}
