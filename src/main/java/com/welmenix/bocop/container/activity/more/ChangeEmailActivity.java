/*
 * Checks a new email address and the login password, then starts server-side password
 * verification. initData asks UserInfoManager for the user's details and passes the reply to a
 * UserInfoCallback. btnConfirmClick validates the password and email locally, switches the title,
 * and calls PasswordVerifier with mPwdRandomResponseHandler. From there the flow continues in the
 * handler objects, which are built as field initialisers holding this activity.
 * btnChangeSuccessClick just closes the screen.
 */
package com.welmenix.bocop.container.activity.more;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.email.EmailDuplicatedResponse;
import com.welmenix.bocop.container.bean.email.EmailUpdateResponse;
import com.welmenix.bocop.container.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.container.bean.oauth.RandomResponse;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.handler.ResponseHandler;
import com.welmenix.bocop.container.core.session.UserIdProvider;
import com.welmenix.bocop.container.manager.UserInfoManager;
import com.welmenix.bocop.container.request.PasswordVerifier;
import com.welmenix.bocop.container.utils.StringUtils;
import com.welmenix.bocop.container.view.BocopSipBox;

/**
 * @Description: TODO(修改及设置邮箱的密码验证页面)
 */
public class ChangeEmailActivity extends BaseActivity {

    private static final String TAG = "ChangeEmailActivity";
    public static final int FLAG_FROM_SMALL_FREE_PASSWORD = 0;// 从免密支付进入
    public static final int FLAG_FROM_CHANGE_EMAIL = 1;// 从修改通信邮箱进入
    public static final int FLAG_FROM_SIGN_NEW_CARD = 2;// 从签约新卡进入
    // 控件
    LinearLayout llChangeEmail;
    private Button btnChangeSuccess;
    private Button btnConfirm;
    LinearLayout llChangeEmailSuccess;
    TextView tvChangeEmailSuccess;
    EditText etEmail;
    TextView tvEmailHint;
    TextView tvHint;
    BocopSipBox etPassword;
    TextView tvModifyHint;
    public static final int OK = 1;
    private String strPassword;
    Bundle bundPwd;
    int intentFlag = -1;// 进入方式标志位
    String mEmail;

    String mUserId;
    FrameLayout flSetEmailHint;

    /**
     * Each handler is bound to this activity and to the response class it expects, so the next
     * step depends on which reply arrives.
     */
    ResponseHandler<EmailDuplicatedResponse> mEmailDuplicatedHandler = new EmailDuplicatedHandler(
            this, EmailDuplicatedResponse.class);

    ResponseHandler<EmailUpdateResponse> mEmailUpdateHandler = new EmailUpdateHandler(this,
            EmailUpdateResponse.class);

    private ResponseHandler<RandomResponse> mPwdRandomResponseHandler = new ChangeEmailRandomHandler(
            this, RandomResponse.class);
    ResponseHandler<OAuthResponseInfo> getOauthResponseHandler = new ChangeEmailOAuthHandler(this,
            OAuthResponseInfo.class);

    @Override
    public int getPermission() {
        return 1;
    }

    @Override
    public void init() {
        startInject();
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.activity_more_change_email);
        getTitlebarView().setTitle(R.string.set_email);
    }

    @Override
    public void initData() {
        getUserInfo();
    }

    public void btnConfirmClick(View view) {
        strPassword = etPassword.getText().toString();
        if (StringUtils.isEmpty(strPassword)) {
            showShortToast(R.string.passwordHint);
        } else if (!StringUtils.isEmpty(strPassword)) {

            mEmail = etEmail.getText().toString().trim();
            if (StringUtils.isEmailEmpty(mEmail)) {
                showShortToast(R.string.register_email_not_empty);
                return;
            }

            int pwdLength = strPassword.length();
            // The accepted length is 6 to 15 characters inclusive, counted on the untrimmed
            // password text.
            if (pwdLength < 6 || pwdLength > 15) {
                showShortToast(R.string.randomFormatErr);
            } else {
                if (!StringUtils.isEmailFormat(mEmail)) {
                    showShortToast(R.string.register_email_format_error);
                } else {

                    // The user id and entered email are stored in fields just before verification,
                    // for use by later steps.
                    mUserId = UserIdProvider.getUserId(this);
                    // 切换上方标题为确认密码
                    getTitlebarView().setTitle(R.string.confirm_password);
                    // The secure keyboard is closed before the request starts, so it is not left
                    // over the screen while verification runs.
                    etPassword.hideSecurityKeyBoard();
                    checkPasswordAndNext();
                }
            }

        }
    }

    /**
     * @Title: btnChangeSuccessClick
     * @return void
     * @Description: 【完成】按钮点击事件
     */
    public void btnChangeSuccessClick(View view) {
        finish();
    }

    private void getUserInfo() {
        // 获取用户信息
        UserInfoManager.getInstance().requestUserInfo(this, true, new UserInfoCallback(this));
    }

    private void checkPasswordAndNext() {

        // No result comes back here; the outcome arrives through mPwdRandomResponseHandler.
        PasswordVerifier.verify(this, mPwdRandomResponseHandler, true);
    }

}
