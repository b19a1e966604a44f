/*
 * Reacts to the OAuth login started from the not-logged-in fragment. On success it stores the
 * login, requests token insertion, hides the loading dialog and replaces the widget's single frame
 * with the logged-in fragment. Failures and errors show a toast.
 */
package com.welmenix.bocop.base.activity.paywidget;

import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.OAuthCallback;
import com.welmenix.bocop.base.widget.LoginManager;
import com.dratania.ofa.log.Logger;

/**
 * 支付窗口 登陆后的回调方法
 */
class LoginCallback implements OAuthCallback {

    private final PayWidgetNeverLoginFragment fragment;

    LoginCallback(PayWidgetNeverLoginFragment payWidgetNeverLoginFragment) {
        this.fragment = payWidgetNeverLoginFragment;
    }

    @Override
    public void onSuccess(OAuthResponseInfo body) {
        // 登陆成功，保存登陆信息
        Logger.d("登录成功返回的数据:", body.toString());
        fragment.showShortToast("登录成功");
        LoginManager.login(fragment.getActivity(), body);
        LoginManager.navigateAfterLogin(fragment.getActivity(), false);
        // 登录成功后插入用户token
        fragment.requestInsertToken();
        fragment.dismissLoadingDialog();
        // 登陆成功后切换到已登录的支付页面
        PayWidgetActivity.clearSingleFrame();
        PayWidgetLoginFragment payWidgetLoginFragment = new PayWidgetLoginFragment();
        // The new fragment gets the same argument bundle, so the payment details passed to the
        // widget carry over after login.
        payWidgetLoginFragment.setArguments(fragment.argsBundle);
        // commitAllowingStateLoss lets the swap go ahead even if the activity has already saved
        // its state, at the cost that this transaction can be lost on restore.
        fragment.getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.push_left_in, 0)
                .replace(R.id.fl_down_single, payWidgetLoginFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Failures dismiss the loading dialog and show the failure message. onError shows the
     * server message.
     */
    @Override
    public void onFailure(String error) {
        fragment.dismissLoadingDialog();
        fragment.showLongToast(error);
    }

    @Override
    public void onCancel() {
        Logger.d("Oauth OnCancel ---->");
    }

    @Override
    public void onError(ResponseError error) {
        // 登陆失败后提示失败原因
        fragment.showLongToast(error.getRtnmsg());
    }
}
