/*
 * Shake screen shared by the receive and pay flows. The host intent's "mode" extra (default 1)
 * picks the title, the message and the ShakeNearbyPresenter mode, where 0 means receive and any
 * other value means pay. Location runs only between onResume and onPause. The callbacks animate
 * and query on a pair, undo the shake state 500 ms after a shake starts, and in navigateNext
 * replace the content with the receive-success or user-select fragment.
 */
package com.welmenix.bocop.container.pay.mvp.view.shake;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseFragment;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.mvp.shake.ShakeNearbyPresenter;
import com.welmenix.bocop.container.pay.view.PayShakeTreeView;

/**
 * @描述：{外面摇模块 查询界面显示}
 */
public class PayShakeStartFragment extends BaseFragment implements PayShakeStartView {
    private static PayShakeStartFragment instance;
    private TextView msgText;
    /**
     * Package-private because ShakeStartRunnable reads it directly, as it does presenter.
     */
    PayShakeTreeView shakeView;

    ShakeNearbyPresenter presenter;
    /**
     * Used only to post ShakeStartRunnable with a delay.
     */
    private Handler handler = new Handler();

    public static PayShakeStartFragment getInstance() {
        if (instance == null) {
            instance = new PayShakeStartFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = obtainTitleContentView(R.layout.pay_fragment_shake, container);
        msgText = (TextView) view.findViewById(R.id.pay_tv_shake_msg);
        shakeView = (PayShakeTreeView) view.findViewById(R.id.pay_view_shake);
        return view;
    }

    @Override
    public void init() {
        // For example, mode 2 or a missing extra gets the pay title and message, the same as mode
        // 1.
        int mode = getActivity().getIntent().getIntExtra("mode", 1);
        getTitlebarView().setTitle(mode == 0 ? R.string.pay_shake_title_in : R.string.pay_shake_title_out);
        msgText.setText(mode == 0 ? R.string.pay_shake_msg_in : R.string.pay_shake_msg_out);
        presenter = new ShakeNearbyPresenter(this, mode);
    }

    @Override
    public void onResume() {
        // The alerted flag is cleared on every resume, so returning to this screen allows a new
        // alert.
        presenter.setAlerted(false);
        presenter.startLocation(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        presenter.stopLocation();
        super.onPause();
    }

    /**
     * 延时停止摇动并重置状态
     */
    @Override
    public void onShakeStart() {
        // After 500 ms the tree stops moving and both flags are cleared, so the next shake can
        // send a query.
        handler.postDelayed(new ShakeStartRunnable(this), 500);
    }

    /**
     * 开始匹配
     */
    @Override
    public void onPairSuccess() {
        // The tree animation starts together with the vibration and nearby query.
        shakeView.startShake();
        presenter.vibrateAndQuery(getActivity());
    }

    @Override
    public void showLocating() {
        showShortToast(R.string.pay_gps_locating);
    }

    /**
     * 匹配成功，可以下一步
     */
    @Override
    public void navigateNext() {
        // Navigation is skipped if the result arrives after the activity has gone or is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            // 状态 0: 内摇（收款）, 1: 外摇（付款）
            if (1 == presenter.getStatus() &&
                    presenter.getUsers().size() == 0) {
                showShortToast(R.string.pay_shake_pair_failed_empty);
            } else {
                if (0 == presenter.getStatus()) {
                    // Added to the back stack so the title bar's back button returns here.
                    PayShakeRcvSuccessFragment rcvSuccessFragment = PayShakeRcvSuccessFragment.getInstance();
                    getActivity().getSupportFragmentManager().beginTransaction().
                            replace(R.id.pay_flt_shake_content, rcvSuccessFragment).addToBackStack(null).commit();
                }
                if (1 == presenter.getStatus()) {
                    PayShakeSelectFragment selectFragment = PayShakeSelectFragment.getInstance();
                    // The users are set before the commit, so the select fragment's init later
                    // builds its adapter from this list.
                    selectFragment.setUsers(presenter.getUsers());
                    getActivity().getSupportFragmentManager().beginTransaction().
                            replace(R.id.pay_flt_shake_content, selectFragment).addToBackStack(null).commit();
                }
            }
        }
    }
}
