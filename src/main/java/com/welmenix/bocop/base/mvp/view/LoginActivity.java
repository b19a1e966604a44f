/*
 * Runs the account login screen: views are bound in setLayout, the presenter is built with saved
 * user ids in init, the saved-user list adapter is created in setData, and listeners are attached
 * in setEventListener. onResume depends on that adapter already existing, because it rebuilds the
 * list and prefills the name field with the first saved id. A login tap is checked locally first
 * and then handed to the presenter. The presenter reports back through the interface methods,
 * which toggle the login button, show or hide the saved-user selector, show messages, or route to
 * activation, home, or a reload of the saved-user list.
 */
package com.welmenix.bocop.base.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cfca.mobile.sip.SipBox;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.activity.login.EbankLoginActivity;
import com.welmenix.bocop.base.activity.login.LoginListener;
import com.welmenix.bocop.base.activity.register.ForgetPasswordActivity;
import com.welmenix.bocop.base.activity.register.RegisterH5Activity;
import com.welmenix.bocop.base.adapter.LoginUserAdapter;
import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.mvp.presenter.LoginPresenter;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.view.oauth.BocopSipBox;
import com.welmenix.bocop.base.widget.LoginManager;
import com.welmenix.bocop.base.widget.SecurePrefs;
import com.welmenix.bocop.base.widget.ToastUtil;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginListener, LoginUserListener {
    private FrameLayout mainLayout;
    EditText nameEdit;
    BocopSipBox passwordBox;

    private LinearLayout ebankLoginLayout;

    private Button loginButton;
    ImageButton clearNameButton;
    ImageButton clearPasswordButton;

    private ImageView selectNameIcon;

    private TextView registerText;
    private TextView forgetPwdText;
    private TextView visitText;
    private TextView onlineText;

    private ListView userListView;
    private LoginUserAdapter userAdapter;

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void setLayout() {
        this.setContentView(R.layout.activity_login);
        mainLayout = (FrameLayout) findViewById(R.id.main_layout);
        nameEdit = (EditText) findViewById(R.id.et_name);
        passwordBox = (BocopSipBox) findViewById(R.id.et_password);
        ebankLoginLayout = (LinearLayout) findViewById(R.id.ll_ebank_login);
        clearNameButton = (ImageButton) findViewById(R.id.ib_clear_name);
        clearPasswordButton = (ImageButton) findViewById(R.id.ib_clear_password);
        selectNameIcon = (ImageView) findViewById(R.id.iv_select_name);
        loginButton = (Button) findViewById(R.id.btn_login);
        forgetPwdText = (TextView) findViewById(R.id.tv_forget_pwd);
        visitText = (TextView) findViewById(R.id.tv_visit);
        registerText = (TextView) findViewById(R.id.tv_register);
        onlineText = (TextView) findViewById(R.id.tv_online);
        userListView = (ListView) findViewById(R.id.lv_login_users);

        // The secure password keyboard is anchored to the root frame, so it positions itself
        // against the whole screen rather than the field.
        passwordBox.setAnchorView(mainLayout);
        configurePasswordBox(this.passwordBox);

    }

    LoginPresenter presenter;

    @Override
    public void init() {
        // The presenter receives this activity as its view, and it then calls back into the
        // listener methods below.
        presenter = new LoginPresenter(this);
        BaseApplication.getInstance().setLogin(true);
        // The saved user ids are read once here, and onComplete reads them again after a change.
        String[] items = SessionStore.getUserIdList(this);
        presenter.setItems(items);
    }

    private void configurePasswordBox(SipBox box) {
        box.setKeyToEncrypt(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // reloadPending is reset to false on every resume.
        reloadPending = false;
        // This runs after setData on each resume, since it calls notifyDataSetChanged on
        // userAdapter, which setData creates.
        initLoginFields();
        // Any stored login cookie is reset to an empty string each time the screen comes back.
        SecurePrefs.setLoginCookie("");

    }

    @Override
    public void setData() {
        super.setData();
        // The adapter is built from the presenter's sparse list, so buildItems and setItems in the
        // presenter decide what the rows show.
        userAdapter = new LoginUserAdapter(this, presenter.getSparseItems());
        userListView.setAdapter(userAdapter);
        userAdapter.notifyDataSetChanged();
    }

    /**
     * 设置监听器
     */
    @Override
    public void setEventListener() {
        // This checks the current field contents once, before the watchers are attached, because
        // the watchers only react to later edits.
        presenter.checkInput(nameEdit.getText().toString(), passwordBox.getText().toString());
        nameEdit.setFilters(new InputFilter[] { nameFilter });
        nameEdit.addTextChangedListener(new UsernameTextWatcher(this));
        passwordBox.addTextChangedListener(new PasswordTextWatcher(this));

        nameEdit.setOnClickListener(this);
        passwordBox.setOnClickListener(this);
        clearNameButton.setOnClickListener(this);
        selectNameIcon.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerText.setOnClickListener(this);
        visitText.setOnClickListener(this);
        forgetPwdText.setOnClickListener(this);
        onlineText.setOnClickListener(this);
        selectNameIcon.setOnClickListener(this);
        clearPasswordButton.setOnClickListener(this);
        ebankLoginLayout.setOnClickListener(this);

        // Tapping a saved user row and swiping on the e-bank layout are each handled by their own
        // listener objects, which receive this activity.
        userListView.setOnItemClickListener(new LoginItemClickListener(this));
        ebankLoginLayout.setOnTouchListener(new SwipeTouchListener(this));

    }

    /**
     * 隐藏用户选择弹出列表
     */
    final void hideUserList() {
        // Hiding the list and switching the arrow back to point down keep the icon in step with
        // the list state, which the selectNameIcon branch of onClick relies on when it toggles.
        userListView.setVisibility(View.GONE);
        selectNameIcon.setImageDrawable(getResources().getDrawable(R.drawable.flat_icon_arrow_down));
    }

    /**
     * 初始化登录单元
     */
    private void initLoginFields() {
        // The rows are rebuilt before the adapter is notified, so the list shows the current saved
        // ids.
        presenter.buildItems();
        userAdapter.notifyDataSetChanged();
        // The adapter is given this activity as its listener, so actions taken inside a row reach
        // this class.
        userAdapter.setLoginListener(this);

        nameEdit.setFocusable(true);
        nameEdit.requestFocus();
        passwordBox.clearText();
        // This expects getItems() to return at least one entry, since index 0 is read without a
        // length check. It prefills the most relevant saved id.
        nameEdit.setText(presenter.getItems()[0]);
        // The cursor is moved to the end of the prefilled name. For example, a 6-character id puts
        // the selection at 6.
        nameEdit.setSelection(nameEdit.getText().toString().length());

    }

    @Override
    public void onClick(View view) {
        if (view == loginButton) {
            if (!validateInput()) { // 登录按钮的校验账户和密码的长度
                return;
            }
            // The password box itself is passed along with its text, so the presenter can work
            // with the secure input widget directly.
            presenter.login(this, nameEdit.getText().toString(), passwordBox.getText().toString(), passwordBox);
        } else if (view == registerText) {
            // Request code 1 comes back through onActivityResult, which closes this screen if
            // registration ends with RESULT_OK and a logged-in session.
            startActivityForResult(new Intent(this, RegisterH5Activity.class), 1);
        } else if (view == nameEdit) {
            // The clear button appears only when the name has non-blank text. For example, "   "
            // trims to length 0 and keeps the button hidden.
            clearNameButton.setVisibility(nameEdit.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            passwordBox.hideSecurityKeyBoard();
            hideUserList();
        } else if (view == clearNameButton) {
            nameEdit.setText("");
        } else if (view == clearPasswordButton) {
            passwordBox.clearText();
        } else if (view == selectNameIcon) {
            // Both the system soft keyboard and the secure password keyboard are hidden, so
            // neither one covers the dropdown list.
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);//隐藏键盘。
            passwordBox.hideSecurityKeyBoard();
            clearNameButton.setVisibility(View.GONE);
            // This toggles the list. The arrow drawable is then picked from the new visibility: up
            // when the list is shown, down when it is hidden.
            userListView.setVisibility(userListView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            selectNameIcon
                    .setImageDrawable(userListView.getVisibility() == View.VISIBLE ? getResources().getDrawable(
                            R.drawable.flat_icon_arrow_up) : getResources().getDrawable(R.drawable.flat_icon_arrow_down));
            userAdapter.notifyDataSetChanged();
        } else if (view == visitText) {
            // The current index is set to 0 before routing to the shell home screen by its
            // registered name.
            BaseApplication.getInstance().setCurrentIndex(0);
            ProtocolRouter.navigate(this, "ShellHomeActivity");
        } else if (view == forgetPwdText) {
            startActivity(new Intent(this, ForgetPasswordActivity.class));
        } else if (view == onlineText) {
            ProtocolRouter.navigate(this, "RemoteActivity");
        }
        // This is a separate if rather than another else-if, so the e-bank layout is tested on its
        // own after the chain above.
        if (view == ebankLoginLayout) {
            startActivity(new Intent(this, EbankLoginActivity.class));
            // The e-bank login screen slides in with the bottom-in and bottom-out animations.
            overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_out);
        }
    }

    /**
     * 校验用户名和密码的输入
     *
     * @return true-校验通过
     *         false-校验未通过
     */
    private boolean validateInput() {
        // The checks run in order and stop at the first failure, so only one toast is shown. For
        // example, the name "ab12" fails on length, so the regex and the password are never
        // checked.
        String error = null;
        String name = nameEdit.getText().toString();
        String pwd = passwordBox.getText().toString();
        if (name.trim().length() < 6) {
            error = getString(R.string.errorMinUserText);
        } else if (!name.matches(presenter.getAccountRegex())) {
            error = getString(R.string.login_username_error);
        } else if (pwd.trim().length() < 6) {
            error = getString(R.string.errorMinPwdText);
        }
        // error stays null when every check passes, and TextUtils.isEmpty treats null as empty,
        // which leads to true.
        if (!TextUtils.isEmpty(error)) {
            showShortToast(error);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 设置登录按钮不可用
     */
    @Override
    public void disableLogin() {
        // The background is swapped along with the enabled flag, so the disabled look matches the
        // state.
        loginButton.setEnabled(false);
        loginButton.setBackgroundResource(R.drawable.flat_btn_red_click_disable);
    }

    /**
     * 设置登录按钮可用
     */
    @Override
    public void enableLogin() {
        loginButton.setEnabled(true);
        loginButton.setBackgroundResource(R.drawable.flat_btn_red_selector);
    }

    /**
     * 隐藏用户选择箭头、弹出列表
     */
    @Override
    public void showEmptyItems() {
        // With no saved users, both the arrow and the list are hidden, so the dropdown cannot be
        // opened.
        selectNameIcon.setVisibility(View.GONE);
        userListView.setVisibility(View.GONE);
    }

    /**
     * 显示用户选择箭头
     */
    @Override
    public void hideEmptyItems() {
        selectNameIcon.setVisibility(View.VISIBLE);
    }

    /**
     * 获取token
     */
    @Override
    public void onFirstLogin() {
        // The presenter receives this activity as the context for storing the token.
        presenter.insertToken(this);
    }

    /**
     * 显示弹出信息
     *
     * @param message 待显示的信息
     */
    @Override
    public void showLoginMessage(String message) {
        showShortToast(message);
    }

    /**
     * 显示请求登录时超时的信息提示
     */
    @Override
    public void onTimeout() {
        showShortToast("请求超时");
    }

    /**
     * 显示请求登录时错误的信息提示
     *
     * @param message 待显示的信息
     */
    @Override
    public void onLoginFailed(String message) {
        showShortToast(message);
    }

    /**
     * 登录系统激活时的跳转链接
     *
     * @param response oauth2.0返回的BODY数据
     */
    @Override
    public void onActivationRequired(OAuthResponseInfo response) {
        // Three string parameters are passed to the password-manager screen: an activation flag,
        // plus the user id and access token taken from the OAuth response.
        HashMap<String, String> map = new HashMap<>();
        map.put("isActivation", "true");
        map.put("userId", response.getUser_id());
        map.put("accessToken", response.getAccess_token());
        ProtocolRouter.navigateWithParams(this, "MorePasswordManagerActivity", map);
    }

    /**
     * 登录成功后的跳转链接
     */
    @Override
    public void onTokenInserted() {
        ToastUtil.showLongToast(this, "登录成功!");
        LoginManager.navigateAfterLogin(this, false);
        // finish runs after routing, so this login screen does not stay on the back stack.
        finish();
    }

    /**
     * 重新加载用户列表
     */
    @Override
    public void onComplete() {
        // The saved-user list is read again from the session store and rebuilt in the presenter,
        // and the adapter receives the new sparse list through setUsers.
        String[] items = SessionStore.getUserIdList(this);
        presenter.setItems(items);
        presenter.buildItems();
        userAdapter.setUsers(presenter.getSparseItems());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child screen that returns RESULT_OK while the
        // session is logged in closes this screen.
        if (resultCode == Activity.RESULT_OK && SessionStore.isLoggedIn(this)) {
            finish();
        }

    }

    /**
     * Field initializers run when the instance is built, before any lifecycle callback, so the
     * filter already exists when setEventListener installs it.
     */
    private InputFilter
            nameFilter = new UsernameInputFilter(this);

    float touchX;
    float touchY;
    float touchDownX;
    float touchDownY;
    boolean reloadPending = false;
}
