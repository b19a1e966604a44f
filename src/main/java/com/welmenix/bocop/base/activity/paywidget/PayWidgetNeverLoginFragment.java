/*
 * Login form shown inside the pay widget, with a user-name field, a secure password box and a
 * dropdown of up to three saved user names. init looks up the views in the host activity, and
 * setEventListener attaches the text watchers and click handlers. initData then anchors the
 * password keyboard, fills the name list and puts the stored user id in the name field. The last
 * typed name is saved to the "logconfig" preferences on pause and read back on resume. A login
 * click validates the input, clears the login cookie and calls OAuthManager.loginWithBox with a
 * LoginCallback.
 */
package com.welmenix.bocop.base.activity.paywidget;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.adapter.LoginUserAdapter;
import com.welmenix.bocop.base.activity.login.LoginListener;
import com.welmenix.bocop.base.bean.oauth.InsertTokenCriteria;
import com.welmenix.bocop.base.bean.oauth.InsertTokenResponse;
import com.welmenix.bocop.base.core.BaseFragment;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.OAuthManager;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.oauth.BocopSipBox;
import com.welmenix.bocop.base.widget.SecurePrefs;
import com.welmenix.bocop.base.widget.TextHelper;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.SharedPreferenceUtils;
import com.dratania.ofa.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PayWidgetNeverLoginFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, LoginListener {
    //登录按钮
    private Button loginButton;
    //用户名编辑框
    EditText nameInput;
    //密码编辑框
    private BocopSipBox passwordInput;
    //清除用户名按钮
    ImageButton clearNameButton;
    //清除密码按钮
    ImageButton clearPasswordButton;
    /**
     * Filled from getArguments in initData, so it is null until then and stays null if no
     * arguments were set.
     */
    Bundle argsBundle;
    /**
     * The raw saved-name array from SessionStore. A single empty entry means no names are saved,
     * and only the first three entries are shown.
     */
    String[] savedNames;
    //账户列表显示
    private ListView nameListView;
    //账户列表适配器
    private LoginUserAdapter nameAdapter;
    //账户列表项目点击事件
    private AdapterView.OnItemClickListener nameItemClickListener = new DropdownItemClickListener(this);
    //展开列表图标
    private ImageView selectNameIcon;
    //账户列表数据
    private List<SparseArray<Object>> nameItems = new ArrayList<SparseArray<Object>>();
    private FrameLayout screenLayout;
    private String userName;
    private String password;

    private static PayWidgetNeverLoginFragment instance = new PayWidgetNeverLoginFragment();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paywidget_never_login, container, false);
        return view;
    }

    @Override
    public void init() {

        // Views are looked up through the host activity rather than this fragment's own view, so
        // the inflated layout must already be attached when init runs.
        loginButton = (Button) getActivity().findViewById(R.id.btn_login);
        nameInput = (EditText) getActivity().findViewById(R.id.et_name);
        passwordInput = (BocopSipBox) getActivity().findViewById(R.id.et_password);
        clearNameButton = (ImageButton) getActivity().findViewById(R.id.ib_clear_name);
        clearPasswordButton = (ImageButton) getActivity().findViewById(R.id.ib_clear_password);
        selectNameIcon = (ImageView) getActivity().findViewById(R.id.iv_select_name);
        nameListView = (ListView) getActivity().findViewById(R.id.lv_login_users);
        screenLayout = (FrameLayout) getActivity().findViewById(R.id.ll_screen);
        BaseApplication.getInstance().setLogin(true);
    }

    @Override
    public void setEventListener() {
        nameInput.addTextChangedListener(new FirstFieldClearWatcher(this));
        passwordInput.addTextChangedListener(new SecondFieldClearWatcher(this));
        nameListView.setOnItemClickListener(nameItemClickListener);
        loginButton.setOnClickListener(this);
        // The base listeners are set up only after this fragment's own listeners are attached.
        super.setEventListener();
    }

    @Override
    public void initData() {
        argsBundle = getArguments();
        // 虚拟键盘注册到顶层布局容器上
        passwordInput.setAnchorView(screenLayout);
        this.initNameList();
        // onResume also writes this field from a saved "logname"; whichever of the two runs last
        // decides the text shown.
        nameInput.setText(SessionStore.getCurrentEasyPayUserId(getActivity()));
    }

    @Override
    public void onStart() {
        super.onStart();
        BaseApplication.getInstance().setPayWidget(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A missing or empty "logname" leaves the current field text untouched.
        if (!StringUtils.isEmpty(SharedPreferenceUtils
                .getStringValueFromSP("logconfig", "logname", ""))) {
            this.nameInput.setText(SharedPreferenceUtils
                    .getStringValueFromSP("logconfig", "logname"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only a non-empty trimmed name is saved, so clearing the field does not erase the name
        // saved earlier.
        if (!StringUtils.isEmpty(this.nameInput.getText().toString().trim())) {
            SharedPreferenceUtils.setStringDataIntoSP("logconfig", "logname",
                    this.nameInput.getText().toString().trim());
        }
    }

    /**
     * 将保存的用户列表展示在用户列表视图中
     */
    private void initNameList() {
        //加载已保存的用户数据
        loadSavedNames();
        //初始化适配器，传入数据
        this.nameAdapter = new LoginUserAdapter(getActivity(), this.nameItems);
        //绑定适配器
        this.nameListView.setAdapter(this.nameAdapter);
        //通知适配器
        this.nameAdapter.notifyDataSetChanged();
        // Passing this fragment as the listener routes the adapter's onComplete back here, which
        // reloads the list.
        this.nameAdapter.setLoginListener(this);
    }

    /**
     * 加载已保存的用户数据
     */
    private void loadSavedNames() {
        savedNames = SessionStore.getUserIdList(getActivity());
        // A single empty entry counts as "no saved users", and both the dropdown icon and the list
        // are hidden.
        if (savedNames.length == 1 && "".equals(savedNames[0])) {
            selectNameIcon.setVisibility(View.GONE);
            //hide name drop down listview
            nameListView.setVisibility(View.GONE);
        }
        // nameItems is cleared and refilled in place because the adapter keeps this same list
        // object; replacing the list would leave the adapter showing the old rows.
        nameItems.clear();
        // The dropdown is capped at three entries: with five saved names, only the first three are
        // listed, and with two names both are listed.
        int displayNums = savedNames.length > 3 ? 3 : savedNames.length;
        for (int i = 0; i < displayNums; i++) {
            SparseArray<Object> items = new SparseArray<Object>();
            // Each row's SparseArray holds one entry whose key is the row index (0, 1 or 2), not a
            // fixed key.
            items.put(i, savedNames[i]);

            nameItems.add(items);
        }
    }

    /**
     * 隐藏登录用户列表
     */
    final void hideNameList() {
        nameListView.setVisibility(View.GONE);
        selectNameIcon.setImageDrawable(getResources().getDrawable(R.drawable.flat_icon_arrow_down));
    }

    /**
     * The checks run in order and only the first failure is toasted. An empty name gives the
     * missing-user message, and "abc" gives the too-short message. Six or more characters passes
     * for both fields.
     */
    private boolean validateInput() {
        userName = nameInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();
        String toastText = null;
        if (TextHelper.isBlank(userName)) {
            toastText = getString(R.string.errorMsgUser);
        } else if (userName.trim().length() < 6) {
            toastText = this.getString(R.string.errorMinUserText);
        } else if (TextHelper.isBlank(password)) {
            toastText = getString(R.string.errorMsgPwd);
        } else if (password.trim().length() < 6) {
            toastText = this.getString(R.string.errorMinPwdText);
        }
        if (!TextUtils.isEmpty(toastText)) {
            showShortToast(toastText);
            return false;
        }
        return true;
    }


    /**
     * 登录事件
     *
     * @param view
     */
    public void login(View view) {
        if (validateInput()) {
            userName = nameInput.getText().toString().trim();
            password = passwordInput.getText().toString().trim();
            // The stored login cookie is reset before a new login starts, so the attempt does not
            // reuse it.
            SecurePrefs.setLoginCookie("");

            Logger.d("username--->" + userName + "," + SecurePrefs.getLoginCookie());
            OAuthManager.loginWithBox(this.getActivity(), this.userName, this.password, passwordInput, new LoginCallback(this));
        }
    }


    /**
     * LoginListener
     * 刷新已保存的用户列表
     */
    @Override
    public void onComplete() {
        // Reloading refills the same list the adapter holds, and notifyDataSetChanged makes the
        // new names appear.
        this.loadSavedNames();
        nameAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Only the login button is handled; clicks from any other view are ignored.
        if (view == loginButton) {
            login(view);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Lifting a finger hides the dropdown icon. Returning false leaves the touch event
        // unconsumed, so the view's normal handling still runs.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                selectNameIcon.setVisibility(View.GONE);
                break;
        }
        return false;
    }

    /**
     * 插入token的回调
     */
    private JsonResponseHandler<InsertTokenResponse> insertTokenCallback = new InsertTokenHandler(this, InsertTokenResponse.class);

    final void requestInsertToken() {
        InsertTokenCriteria criteria = new InsertTokenCriteria();
        // The user id sent is the one currently held by SessionStore, not the text in the name
        // field.
        criteria.setUserid(SessionStore.getCurrentEasyPayUserId(getActivity()));
        criteria.setToken("");
        BocApiRequests.requestInsertToken(getActivity(), criteria, insertTokenCallback);
    }


}
