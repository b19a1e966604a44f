/*
 * Base for fragments that registers the host activity on the application's activity stack when the
 * fragment is created, supplies a loading dialog from DialogFactory, and forwards toast calls to
 * ToastUtil with the host activity as context.
 */
package com.welmenix.bocop.base.core;

import android.app.Dialog;
import android.os.Bundle;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.dratania.ofa.fragment.BocopFragment;

public abstract class BaseFragment extends BocopFragment {
    /**
     * Caller-supplied object; setTag stores it and getTagObject returns it, with no other use
     * here.
     */
    Object tag;

    @Override
    public Dialog obtainLoaingDialog() {
        return DialogFactory.createScrollDialog(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getActivity() must be non-null here; pushActivity runs once per fragment created, in
        // addition to the host's own registration when it extends BaseActivity.
        super.onCreate(savedInstanceState);
        // 将Activity 加入管理
        ((BaseApplication) getActivity().getApplication())
                .getActivityManager().pushActivity(getActivity());
    }

    public Object getTagObject() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public void showShortToast(int resId) {
        ToastUtil.showShortToast(getActivity(), resId);
    }

    @Override
    public void showShortToast(String message) {
        ToastUtil.showLongToast(getActivity(), message);
    }

    @Override
    public void showLongToast(int resId) {
        ToastUtil.showLongResToast(getActivity(), resId);
    }

    @Override
    public void showLongToast(String message) {
        ToastUtil.showLongMessage(getActivity(), message);
    }

}
