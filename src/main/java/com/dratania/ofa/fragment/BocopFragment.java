/*
 * Base fragment that wires a DefaultModeManager, a loading dialog and a fixed sequence of setup
 * calls into onActivityCreated. Mode changes come back through onModeChange, which shows the
 * loading dialog for one special flag and dismisses it for any other, so switching modes drives
 * the dialog. It also offers view injection, a title bar wrapper and toast helpers, all working
 * through the host activity.
 */
package com.dratania.ofa.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dratania.ofa.R;
import com.dratania.ofa.activity.BocopActivity;
import com.dratania.ofa.activity.DefaultModeManager;
import com.dratania.ofa.activity.ModeManager;
import com.dratania.ofa.activity.TitleHelper;
import com.dratania.ofa.activity.ViewInjectHelper;
import com.dratania.ofa.application.BocopApplication;
import com.dratania.ofa.ui.LoadingDialog;
import com.dratania.ofa.ui.TitlebarView;

public abstract class BocopFragment extends Fragment
        implements DefaultModeManager.OnModeChangeListener, ModeManager, FragmentWrapper {

    /**
     * Does nothing until the fragment has a view, so it is only useful once onCreateView has
     * returned one.
     */
    public void startInject() {
        if (getView() != null) {
            new ViewInjectHelper(getActivity(), this, getView(), getBocopApplication().getInjectMapping()).startInject();
        }
    }

    public BocopApplication getBocopApplication() {
        // Returns null when the application is not a BocopApplication, because the cast failure is
        // swallowed.
        BocopApplication injectApplicaiton = null;
        try {
            injectApplicaiton = (BocopApplication) getActivity().getApplication();
        } catch (ClassCastException e) {
        }
        return injectApplicaiton;
    }

    private TitlebarView titlebarView;

    /**
     * Inflates the layout with no parent and hands its root to the overload below.
     */
    protected View obtainTitleContentView(int id, ViewGroup parent) {
        return obtainTitleContentView(View.inflate(
                        getActivity(), id, null), parent);
    }

    protected View obtainTitleContentView(View rootView, ViewGroup parent) {
        View tiltleContentView = TitleHelper
                .obtainTitleContentView(getActivity(), rootView);

        // Keeps the title bar found in the wrapped view; getTitlebarView returns null until this
        // has run.
        titlebarView = (TitlebarView) tiltleContentView
                .findViewById(R.id.bocop_titlebar_view);
        return tiltleContentView;
    }

    public TitlebarView getTitlebarView() {
        return titlebarView;
    }

    /**
     * view mode management
     */
    private DefaultModeManager mModeManager = new DefaultModeManager();

    /**
     * Each push forwards to the mode manager and returns this so calls can be chained.
     */
    @Override
    public ModeManager pushVisibleView(int flag, View... vs) {
        mModeManager.pushVisibleView(flag, vs);
        return this;
    }

    @Override
    public ModeManager pushInvisibleView(int flag, View... vs) {
        mModeManager.pushInvisibleView(flag, vs);
        return this;
    }

    @Override
    public ModeManager pushGoneView(int flag, View... vs) {
        mModeManager.pushGoneView(flag, vs);
        return this;
    }

    @Override
    public void changeModeByFlag(int flag) {
        mModeManager.changeModeByFlag(flag);
    }

    @Override
    public void changeModeByFlag(int flag, Object object) {
        mModeManager.changeModeByFlag(flag, object);
    }

    @Override
    public int getCurrentFlag() {
        return mModeManager.getCurrentFlag();
    }

    /**
     * Only this one flag value shows the dialog; every other new flag dismisses it, even when it
     * was not showing.
     */
    @Override
    public void onModeChange(int oldViewFlag, int newViewFlag, Object object) {
        // loading dialog mode flag
        if (newViewFlag == -2147483647) {
            showLoadingDialog();
        } else {
            dismissLoadingDialog();
        }
    }

    public void showShortToast(String msg) {
        if (getActivity() != null) {
            showToast(msg, Toast.LENGTH_SHORT);
        }
    }

    public void showShortToast(int msg) {
        if (getActivity() != null) {
            showShortToast(getActivity().getString(msg));
        }
    }

    public void showLongToast(String msg) {
        if (getActivity() != null) {
            showToast(msg, Toast.LENGTH_LONG);
        }
    }

    public void showLongToast(int msg) {
        if (getActivity() != null) {
            showLongToast(getActivity().getString(msg));
        }
    }

    /**
     * Unlike the short and long wrappers, these two make no activity check before using
     * getActivity.
     */
    public void showToast(String msg, int duration) {
        Toast.makeText(getActivity(), msg, duration).show();
    }

    public void showToast(int resId, int duration) {
        Toast.makeText(getActivity(), getActivity().getString(resId), duration)
                .show();
    }

    /**
     * template method: init, setEventListener, initData, loadData, setData
     */

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The listener and the dialog are set before the template calls, so a mode change made
        // anywhere from init through setData can already show or dismiss the dialog.
        super.onActivityCreated(savedInstanceState);
        mModeManager.setOnViewModeChangeListener(this);
        // obtainLoaingDialog is public and can be overridden to supply another dialog; it runs on
        // each onActivityCreated.
        mLoadingDialog = obtainLoaingDialog();
        invokeTempletMothod();
    }

    private Dialog mLoadingDialog;

    public Dialog obtainLoaingDialog() {
        return new LoadingDialog(getActivity());
    }

    private void invokeTempletMothod() {
        // Runs in this fixed order; four of the five calls have empty bodies here, so subclasses
        // override only the ones they need.
        init();
        setEventListener();
        initData();
        loadData();
        setData();
    }

    @Override
    public void setEventListener() {
    }

    @Override
    public void setData() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
    }

    /**
     * ***************** public method
     */

    public BocopActivity getBocopActivity() {
        // Null when the host activity is not a BocopActivity.
        BocopActivity injectActivity = null;
        try {
            injectActivity = (BocopActivity) getActivity();
        } catch (ClassCastException e) {
        }
        return injectActivity;
    }

    /**
     * check activity is not null so can show dialog load !!!
     */
    public void showLoadingDialog() {
        // Relies on onActivityCreated having already created mLoadingDialog.
        if (getActivity() != null) {
            mLoadingDialog.show();
        }
    }

    /**
     * check activity is not null so can dismiss dialog load !!!
     */
    public void dismissLoadingDialog() {
        if (getActivity() != null) {
            mLoadingDialog.dismiss();
        }
    }

    public Dialog getLoadingDialog() {
        return mLoadingDialog;
    }
}
