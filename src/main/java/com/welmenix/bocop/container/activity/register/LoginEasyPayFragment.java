/*
 * Drives the username-and-password login screen for app id 3. init binds views looked up through
 * the host activity, setEventListener attaches the input filter, text watchers and click handling,
 * and setData gives the history list its adapter. Each onResume reloads the saved user ids for app
 * id 3 into usersData, clears the password and prefills the username with the first saved id. A
 * login tap runs validateInput, which copies both fields into username and password, then doLogin
 * passes them with the password box to AppAuthorizer.login. Returning from registration with
 * RESULT_OK while a user is logged in closes the host activity.
 */
package com.welmenix.bocop.container.activity.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cfca.mobile.sip.SipBox;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.HomeActivity;
import com.welmenix.bocop.container.adpter.UserIdAdapter;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.app.UsersChangeListener;
import com.welmenix.bocop.container.core.BaseFragment;
import com.welmenix.bocop.container.core.login.AppAuthorizer;
import com.welmenix.bocop.container.core.login.UserIdProvider;
import com.welmenix.bocop.container.view.BocopSipBox;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户名密码登录Fragment
 * 
 */
public class LoginEasyPayFragment extends BaseFragment implements
        View.OnClickListener, UsersChangeListener {

    /** 布局 */
    private FrameLayout rootLayout;
    /** 用户名编辑框 */
    EditText usernameEdit;
    /** 密码编辑框 */
    BocopSipBox passwordBox;
    /** 清除用户名框 */
    ImageButton clearNameButton;
    /** 清除密码框 */
    ImageButton clearPasswordButton;
    /** 选择用户名 历史用户名 */
    private ImageView selectNameIcon;
    /** 注册 */
    private Button registerButton;
    /** 登录 */
    private Button loginButton;
    /** 用户名 */
    private String username;
    /** 密码 */
    private String password;
    /** 忘记密码 */
    private TextView forgetPwdText;
    /** 入口 */
    private TextView entranceText;
    /** 下拉阴影 */
    private View bgUpView;
    /** 已经保存的用户名 */
    String[] savedUsers;
    /** 用户名列表 */
    private ListView usersList;
    /** 下拉用户列表适配器 */
    private UserIdAdapter usersAdapter;

    /** 用户名校验 */
    private String usernamePattern = "[A-Za-z0-9_@\\-\\.]{6,50}";
    /** 宽松的用户名校验 */
    String loosePattern = "[A-Za-z0-9_@\\-\\.]{1,50}";
    /** 用户名最大长度 */
    int maxUsernameLength = 50;

    /** 用户名数据 */
    private List<SparseArray<Object>> usersData = new ArrayList<SparseArray<Object>>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_easypay, container,
                false);
    }

    /**
     * Views are found through the host activity, not the fragment's own view, so the inflated
     * layout must already be in the activity's hierarchy when this runs.
     */
    @Override
    public void init() {
        rootLayout = (FrameLayout) getActivity().findViewById(R.id.ll_layout);

        usernameEdit = (EditText) getActivity().findViewById(R.id.et_name);
        passwordBox = (BocopSipBox) getActivity().findViewById(R.id.et_password);
        clearNameButton = (ImageButton) getActivity().findViewById(
                R.id.ib_clear_name);
        clearPasswordButton = (ImageButton) getActivity().findViewById(
                R.id.ib_clear_password);

        selectNameIcon = (ImageView) getActivity().findViewById(
                R.id.iv_select_name);
        loginButton = (Button) getActivity().findViewById(R.id.btn_login);
        registerButton = (Button) getActivity().findViewById(R.id.btn_register);

        forgetPwdText = (TextView) getActivity().findViewById(
                R.id.tv_forget_pwd);
        entranceText = (TextView) getActivity().findViewById(R.id.tv_entrance);

        bgUpView = getActivity().findViewById(R.id.view_bg_up);
        usersList = (ListView) getActivity().findViewById(R.id.lv_login_users);
        // The secure password box is given the root layout before setupPasswordBox configures it.
        passwordBox.setParentLayout(rootLayout);
        setupPasswordBox(passwordBox);
    }

    @Override
    public void setEventListener() {
        // Syncs the login button with whatever text is already present, because the watchers added
        // below only react to later changes.
        this.updateLoginButton(usernameEdit.getText().toString(),
                passwordBox.getText().toString());
        // setFilters replaces the whole filter array, so only usernameFilter limits the field
        // afterwards.
        usernameEdit.setFilters(new InputFilter[]{usernameFilter});
        usernameEdit.addTextChangedListener(new EasyPayUsernameWatcher(this));
        passwordBox.addTextChangedListener(new EasyPayPasswordWatcher(this));

        usernameEdit.setOnClickListener(this);
        clearNameButton.setOnClickListener(this);
        clearPasswordButton.setOnClickListener(this);
        selectNameIcon.setOnClickListener(this);

        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        entranceText.setOnClickListener(this);
        forgetPwdText.setOnClickListener(this);

        bgUpView.setOnClickListener(this);
        usersList.setOnItemClickListener(new EasyPayUserItemClickListener(this));

    }

    /**
     * Only the encryption key choice is set; no length or pattern limits are set on this box, so
     * validateInput's 6-character check is this class's only password length rule.
     */
    private void setupPasswordBox(SipBox passwordBox2) {
        passwordBox2.setKeyToEncrypt(0);
    }

    /**
     * usersAdapter is created here and refreshView dereferences it, so this must have run before
     * the first onResume.
     */
    @Override
    public void setData() {
        // 用户名列表
        usersAdapter = new UserIdAdapter(getActivity(), usersData);
        usersList.setAdapter(usersAdapter);
        usersAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from registration or password reset reloads the saved
        // names and clears the password.
        refreshView();
    }

    /**
     * 刷新数据
     */
    private void refreshView() {
        loadUsers();

        // App id 3 matches the id passed to UserIdProvider.getUserIds in loadUsers, so the adapter
        // and the loaded ids refer to the same app.
        usersAdapter.setAppId(3);
        usersAdapter.notifyDataSetChanged();
        // Registers this fragment so the adapter can trigger changeUsersList when the saved list
        // changes.
        usersAdapter.setUsersChangeListener(this);

        usernameEdit.setFocusable(true);
        usernameEdit.requestFocus();

        // The password is never kept across a resume; it must be typed again.
        passwordBox.clearText();

        // Prefills the first saved id; when nothing is saved the provider's single "" entry leaves
        // the field empty.
        usernameEdit.setText(savedUsers[0]);

        // Places the cursor after the prefilled text so typing appends to it.
        usernameEdit.setSelection(usernameEdit.getText().toString().length());

    }

    private void loadUsers() {
        savedUsers = UserIdProvider.getUserIds(getActivity(),
                3);
        // A result of exactly one empty string means no saved users, so the dropdown icon, list
        // and shadow are all hidden.
        if (savedUsers.length == 1 && "".equals(savedUsers[0])) {
            selectNameIcon.setVisibility(View.GONE);
            usersList.setVisibility(View.GONE);
            bgUpView.setVisibility(View.GONE);
        } else {
            selectNameIcon.setVisibility(View.VISIBLE);
        }

        // usersData is cleared and refilled in place, so the adapter built in setData keeps
        // pointing at the same list.
        usersData.clear();
        // 用于显示的用户名数据
        for (int i = 0; i < savedUsers.length; i++) {
            SparseArray<Object> nameData = new SparseArray<Object>();
            // Each SparseArray holds one entry keyed by its own position: for {"user01","user02"}
            // usersData becomes [{0:"user01"}, {1:"user02"}].
            nameData.put(i, savedUsers[i]);
            usersData.add(nameData);
        }
    }

    /**
     * 判断登录按钮是否可以点击
     *
     * @param userText
     * @param pwdText
     */
    final void updateLoginButton(String userText, String pwdText) {

        // Login is enabled only when both fields are non-empty; whitespace counts as content here,
        // and validateInput trims later.
        if (!userText.equals("") && !pwdText.equals("")) {
            loginButton.setEnabled(true);
            loginButton.setBackgroundResource(R.drawable.flat_btn_red_selector);
        } else {
            loginButton.setEnabled(false);
            loginButton
                    .setBackgroundResource(R.drawable.flat_btn_red_click_disable);
        }
    }

    /**
     * 隐藏用户列表
     */
    final void hideUserList() {
        // Hides the list and shadow together and resets the arrow to point down, so all three stay
        // in step.
        usersList.setVisibility(View.GONE);
        bgUpView.setVisibility(View.GONE);
        selectNameIcon.setImageDrawable(getResources().getDrawable(
                R.drawable.flat_icon_arrow_down));
    }

    @Override
    public void onClick(View v) {
        // Login only proceeds when validateInput passes, which also fills username and password
        // for doLogin.
        if (v == loginButton) {// 登录
            if (validateInput()) {
                doLogin();
            }
        } else if (v == registerButton) {// 注册
            Intent intent = new Intent(getActivity(), RegisterActivity.class);
            // Request code 1; onActivityResult ignores the request code and checks only the result
            // and login state.
            startActivityForResult(intent, 1);
        } else if (v == usernameEdit) {// 选择用户名编辑框
            // The clear button is shown only when the trimmed name is non-empty, e.g. "  " hides
            // it.
            clearNameButton.setVisibility(usernameEdit.getText().toString()
                    .trim().length() > 0 ? View.VISIBLE : View.GONE);
            // Tapping the name field closes the secure keyboard and the history list so neither
            // covers the input.
            passwordBox.hideSecurityKeyBoard();
            hideUserList();

        } else if (v == clearNameButton) {// 清除用户名编辑框
            usernameEdit.setText("");
        } else if (v == clearPasswordButton) {// 清除密码编辑框
            passwordBox.clearText();
        } else if (v == selectNameIcon) {// 选择用户列表
            // Both the system keyboard and the secure keyboard are closed before the list opens
            // over the form.
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            passwordBox.hideSecurityKeyBoard();

            clearNameButton.setVisibility(View.GONE);
            // The list visibility is toggled first; the shadow and arrow then read its new state,
            // so an opened list shows the shadow and an up arrow.
            usersList.setVisibility(usersList.getVisibility() == View.VISIBLE ? View.GONE
                    : View.VISIBLE);
            bgUpView
                    .setVisibility(usersList.getVisibility() == View.VISIBLE ? View.VISIBLE
                            : View.GONE);
            selectNameIcon
                    .setImageDrawable(usersList.getVisibility() == View.VISIBLE ? getResources()
                            .getDrawable(R.drawable.flat_icon_arrow_up)
                            : getResources().getDrawable(
                            R.drawable.flat_icon_arrow_down));
            usersAdapter.notifyDataSetChanged();

        } else if (v == entranceText) {// 入口
            // Switches the current app id to 0 before opening HomeActivity, and the host is
            // finished so back does not return to login.
            IApplication.getInstance().setCurrentAppId(0);
            startActivity(new Intent(getActivity(), HomeActivity.class));
            getActivity().finish();

        } else if (v == forgetPwdText) {// 忘记密码
            startActivity(new Intent(getActivity(),
                    ForgetPasswordActivity.class));
        } else if (v == bgUpView) {// 阴影
            hideUserList();
        }
    }

    /**
     * 登录
     */
    private void doLogin() {

        // Uses the values stored by validateInput, so it must only run after that returned true.
        AppAuthorizer.login(getActivity(), username, password, passwordBox,
                new EasyPayLoginCallback(this));

    }

    /**
     * 验证用户登录填写内容
     *
     * @return
     */
    private boolean validateInput() {
        String errorText = null;
        username = usernameEdit.getText().toString();
        password = passwordBox.getText().toString();


        // Checks run in order and the first failure wins: "ab12" is too short, "abc 1234" fails
        // the pattern because of the space, and "abc123" with password "12345" fails the password
        // length.
        if (username.trim().length() < 6) {
            errorText = getString(R.string.errorMinUserText);
        } else if (!username.matches(usernamePattern)) {
            errorText = getString(R.string.login_username_error);
        } else if (password.trim().length() < 6) {
            errorText = getString(R.string.errorMinPwdText);
        }
        if (!TextUtils.isEmpty(errorText)) {
            showShortToast(errorText);
            return false;
        }

        return true;
    }

    /**
     * 用户名输入框内容限制
     */
    private InputFilter usernameFilter = new EasyPayUsernameFilter(this);

    /**
     * Reloads the ids and hands the refilled list to the adapter.
     */
    @Override
    public void changeUsersList() {
        loadUsers();
        usersAdapter.setUsers(usersData);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts; a successful result alone is not enough unless UserIdProvider
        // also reports a login.
        if (Activity.RESULT_OK == resultCode
                && UserIdProvider.isLoggedIn(getActivity())) {
            getActivity().finish();
        }
    }
}
