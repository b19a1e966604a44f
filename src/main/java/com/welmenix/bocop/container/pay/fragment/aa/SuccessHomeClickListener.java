/*
 * Finishes the hosting activity and then navigates to the route named "ShellHomeActivity", still
 * passing the finishing activity as the context.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.view.View;

import com.welmenix.bocop.base.nav.ProtocolRouter;

/**
 * 回到首页点击事件
 */
class SuccessHomeClickListener implements View.OnClickListener {

    final PayAaSuccessFragment fragment;

    SuccessHomeClickListener(PayAaSuccessFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
        ProtocolRouter.navigate(fragment.getActivity(), "ShellHomeActivity");
    }
}
