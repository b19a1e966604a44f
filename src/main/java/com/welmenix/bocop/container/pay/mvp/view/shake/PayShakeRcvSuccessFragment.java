/*
 * Receive-side screen shown once a shake finds a payer: one shared instance inflates
 * pay_fragment_shake_success with a title bar, sets the receive title, and makes the title bar's
 * left button pop the back stack through RcvSuccessBackListener.
 */
package com.welmenix.bocop.container.pay.mvp.view.shake;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welmenix.bocop.base.core.BaseFragment;
import com.welmenix.bocop.container.pay.R;
import com.dratania.ofa.ui.TitlebarView;

/**
 * @描述：{作为收款方，查询到付款方用户，呈现给收款方界面}
 */
public class PayShakeRcvSuccessFragment extends BaseFragment {

    /**
     * Created on the first getInstance call and then reused, so state set on it lasts across
     * visits.
     */
    private static PayShakeRcvSuccessFragment instance;

    /**
     * Every call after the first returns the same object.
     */
    public static PayShakeRcvSuccessFragment getInstance() {
        if (instance == null) {
            instance = new PayShakeRcvSuccessFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return obtainTitleContentView(R.layout.pay_fragment_shake_success, container);
    }

    @Override
    public void init() {
        TitlebarView titlebarView = getTitlebarView();
        titlebarView.setTitle(R.string.pay_shake_title_in);
        // Pops back to PayShakeStartFragment, which added this fragment with addToBackStack.
        titlebarView.getLeftBtn().setOnClickListener(new RcvSuccessBackListener(this));
    }
}
