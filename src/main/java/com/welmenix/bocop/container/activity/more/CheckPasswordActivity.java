/*
 * Asks for the login password before a follow-on action. initData reads the entry mode from the
 * launching intent's flags and picks a hint. btnNextClick starts PasswordVerifier with
 * mPwdRandomResponseHandler. A later screen reports back through onActivityResult: request code 10
 * with RESULT_OK passes RESULT_OK to this activity's caller and finishes. Back from the
 * small-free-password mode sets ERROR as the result instead.
 */
package com.welmenix.bocop.container.activity.more;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.container.bean.oauth.RandomResponse;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.handler.ResponseHandler;
import com.welmenix.bocop.container.core.session.UserIdProvider;
import com.welmenix.bocop.container.request.PasswordVerifier;
import com.welmenix.bocop.container.utils.StringUtils;
import com.welmenix.bocop.container.view.BocopSipBox;

/**
 * @Description: 密码验证页面
 */
public class CheckPasswordActivity extends BaseActivity{


    private static final String TAG = "CheckPasswordActivity";
    public static final int FLAG_FROM_SMALL_FREE_PASSWORD = 0;// 从免密支付进入
    public static final int FLAG_FROM_CHANGE_EMAIL = 1;// 从修改通信邮箱进入
    public static final int FLAG_FROM_SIGN_NEW_CARD = 2;// 从签约新卡进入
    // 控件
    private LinearLayout llCheckPassword;
    private Button btnNext;
    BocopSipBox etPassword;
    private TextView tvHint;
    public static final int OK = 1;
    public static final int ERROR = 0;
    private String strPassword;
    int intentFlag = -1;// 进入方式标志位

    String mUserId;

    /**
     * Both handlers hold this activity, so the verification flow started in checkPasswordAndNext
     * continues inside them.
     */
    private ResponseHandler<RandomResponse> mPwdRandomResponseHandler = new CheckPasswordRandomHandler(this, RandomResponse.class);
    ResponseHandler<OAuthResponseInfo> getOauthResponseHandler = new CheckPasswordOAuthHandler(this, OAuthResponseInfo.class);

    @Override
    public int getPermission() {
        return 1;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.activity_contract_card_view);
    }

    @Override
    public void init() {
        startInject();
    }

    @Override
    public void initData() {
        mUserId = UserIdProvider.getUserId(this);
        // 设置上方标题
        getTitlebarView().setTitle(R.string.confirm_password);
        getTitlebarView().getLeftBtn().setOnClickListener(new BackClickListener(this));
        etPassword.setContainerLayout(llCheckPassword);

        // The mode travels in Intent.getFlags rather than an extra, so callers use setFlags with a
        // FLAG_ constant (DefaultCardSettingActivity passes FLAG_FROM_SIGN_NEW_CARD). Any other
        // value keeps the layout's hint text.
        intentFlag = getIntent().getFlags();
        switch (intentFlag) {
            case FLAG_FROM_SMALL_FREE_PASSWORD://根据进入方式设置提示语
                tvHint.setText(R.string.small_free_password_confirm_hint);
                break;
            case FLAG_FROM_CHANGE_EMAIL:
                tvHint.setText(R.string.change_email_confirm_hint);
                break;
            case FLAG_FROM_SIGN_NEW_CARD:
                tvHint.setText(R.string.contract_card_info);
                break;
            default:
                break;
        }

    }

    public void btnNextClick(View view) {
        // The keyboard is hidden before the text is read, on both the empty and non-empty paths.
        etPassword.hideSecurityKeyBoard();
        strPassword = etPassword.getText().toString();
        if (StringUtils.isEmpty(strPassword)) {
            showShortToast(R.string.passwordHint);
        } else {
            checkPasswordAndNext();
        }
    }

    private void checkPasswordAndNext(){
        PasswordVerifier.verify(this,mPwdRandomResponseHandler,true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        etPassword.hideSecurityKeyBoard();

        // Only the small-free-password mode sets ERROR (0); other modes do not call setResult
        // here.
        if (intentFlag == FLAG_FROM_SMALL_FREE_PASSWORD) {
            setResult(ERROR);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 10 with RESULT_OK is handled; any other code or result leaves this
        // screen open.
        switch (requestCode) {
            case 10:
                switch (resultCode) {
                    case RESULT_OK:

                        setResult(RESULT_OK);
                        finish();

                        break;
                    default:
                        break;
                }
                break;
        }
    }

}
