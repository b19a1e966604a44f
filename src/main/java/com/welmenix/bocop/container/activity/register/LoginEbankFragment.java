/*
 * Drives the online-banking login screen for app id 4, with a saved-name history list, a secure
 * password box and a check-code area that appears only while showCode is true. Each onResume
 * clears the conversation id held in AppEventLogger and sends a PSNCreatConversationLoginPre
 * examineTicket request handled by conversationCallback. A login tap validates the fields and then
 * sends a ticket query whose response goes to queryTicketCallback. examineTicket, checkEbankLogin,
 * the code-area methods and several handler fields are package-private, so other classes in this
 * package, such as the handlers built with a reference to this fragment, can call or pass them.
 * Returning from registration with RESULT_OK while a user is logged in closes the host activity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cfca.mobile.sip.SipBox;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.HomeActivity;
import com.welmenix.bocop.container.adpter.UserIdAdapter;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.app.UsersChangeListener;
import com.welmenix.bocop.container.bean.ebank.CheckEbankLoginCriteria;
import com.welmenix.bocop.container.bean.ebank.CheckEbankLoginResponse;
import com.welmenix.bocop.container.bean.ebank.ExamineTicketInfoCriteria;
import com.welmenix.bocop.container.bean.ebank.ExamineTicketInfoResponse;
import com.welmenix.bocop.container.bean.ebank.ExamineTicketParams;
import com.welmenix.bocop.container.bean.ebank.ExamineTicketRequest;
import com.welmenix.bocop.container.bean.ebank.QueryTicketCriteria;
import com.welmenix.bocop.container.bean.ebank.QueryTicketResponse;
import com.welmenix.bocop.container.config.ApiCodes;
import com.welmenix.bocop.container.core.BaseFragment;
import com.welmenix.bocop.container.core.http.ResponseHandler;
import com.welmenix.bocop.container.core.login.RequestParams;
import com.welmenix.bocop.container.core.login.UserIdProvider;
import com.welmenix.bocop.container.net.RequestHelper;
import com.welmenix.bocop.container.utils.AppEventLogger;
import com.welmenix.bocop.container.utils.StringUtils;
import com.welmenix.bocop.container.view.BocopSipBox;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dratania.ofa.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网银登录Fragment
 *
 */
public class LoginEbankFragment extends BaseFragment implements View.OnClickListener, UsersChangeListener {

	/**
	 * These four are not assigned in this class; being package-private, they can be set and read
	 * by other classes in the package.
	 */
	String conversationId;
	String bocnetUserId;
	String custId;
	String ticketValue;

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
	/** 入口 */
	private TextView entranceText;
	/** 验证码 */
	EditText codeEdit;
	/** 验证码上边界 */
	private View codeUpLine;
	/** 验证码内容 */
	private RelativeLayout codeContent;
	/** 验证码 */
	ImageView checkCodeImage;
	/** 下拉阴影 */
	private View bgUpView;
	/** 用户名 */
	String username;
	/** 密码 */
	private String password;
	/** 已经保存的用户名 */
	String[] savedUsers;
	/** 用户名列表 */
	private ListView usersList;
	/** 下拉用户列表适配器 */
	private UserIdAdapter usersAdapter;

	/** 用户名校验 */
	private String usernamePattern = "[^\u4e00-\u9fa5]{6,20}";
	/** 任意字符 */
	private String anyPattern = "[\\W\\w]*";
	/** 验证码校验 */
	private String codePattern = "[A-Za-z0-9]{4}";
	/** 宽松的用户名校验 */
	String loosePattern = "[^\u4e00-\u9fa5]{1,20}";
	/** 用户名最大长度 */
	int maxUsernameLength = 20;
	/** 字母数字校验 */
	String alnumPattern = "[A-Za-z0-9]*";
	/** 验证码最大长度 */
	int codeLength = 4;

	/** 用户名数据 */
	private List<SparseArray<Object>> usersData = new ArrayList<SparseArray<Object>>();

	/**
	 * Starts false and is changed only by showCodeArea and hideCodeArea; updateLoginButton,
	 * validateInput, refreshData and refreshCheckCodeIfShown all branch on it.
	 */
	boolean showCode = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_login_ebank, container, false);
	}

	/**
	 * Views are found through the host activity, so the inflated layout must already be attached
	 * when this runs.
	 */
	@Override
	public void init() {
		rootLayout = (FrameLayout) getActivity().findViewById(R.id.ll_layout);
		usernameEdit = (EditText) getActivity().findViewById(R.id.et_name);
		passwordBox = (BocopSipBox) getActivity().findViewById(R.id.et_password);
		clearNameButton = (ImageButton) getActivity().findViewById(R.id.ib_clear_name);
		clearPasswordButton = (ImageButton) getActivity().findViewById(R.id.ib_clear_password);

		selectNameIcon = (ImageView) getActivity().findViewById(R.id.iv_select_name);
		checkCodeImage = (ImageView) getActivity().findViewById(R.id.iv_check_code);
		loginButton = (Button) getActivity().findViewById(R.id.btn_login);
		registerButton = (Button) getActivity().findViewById(R.id.btn_register);
		entranceText = (TextView) getActivity().findViewById(R.id.tv_entrance);
		codeUpLine = (View) getActivity().findViewById(R.id.code_up_line);
		codeContent = (RelativeLayout) getActivity().findViewById(R.id.rl_code_content);
		codeEdit = (EditText) getActivity().findViewById(R.id.et_code);
		bgUpView = getActivity().findViewById(R.id.view_bg_up);
		usersList = (ListView) getActivity().findViewById(R.id.lv_login_users);
		passwordBox.setParentLayout(rootLayout);
		setupPasswordBox(passwordBox);
	}

	@Override
	public void setEventListener() {
		// Syncs the login button with the current text before any watcher exists; the code is
		// included but only matters when showCode is true.
		this.updateLoginButton(usernameEdit.getText().toString(), passwordBox.getText().toString(),
				codeEdit.getText().toString());
		// setFilters replaces each field's whole filter array, so only the given filter applies to
		// that field.
		usernameEdit.setFilters(new InputFilter[] { usernameFilter });
		usernameEdit.addTextChangedListener(new EbankUsernameWatcher(this));

		passwordBox.addTextChangedListener(new EbankPasswordWatcher(this));

		codeEdit.setFilters(new InputFilter[] { codeFilter });
		codeEdit.addTextChangedListener(new EbankCodeWatcher(this));
		usernameEdit.setOnClickListener(this);
		clearNameButton.setOnClickListener(this);
		clearPasswordButton.setOnClickListener(this);
		selectNameIcon.setOnClickListener(this);
		checkCodeImage.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		entranceText.setOnClickListener(this);
		bgUpView.setOnClickListener(this);
		usersList.setOnItemClickListener(new EbankUserItemClickListener(this));
	}

	private void setupPasswordBox(SipBox passwordBox2) {
		// Unlike the other login fragment, this box sets an 8 to 20 character length, an output
		// value type of 1 and its own pattern.
		passwordBox2.setKeyToEncrypt(1);
		passwordBox2.setPasswordMinLength(8);
		passwordBox2.setPasswordMaxLength(20);
		passwordBox2.setOutputValueType(1);
		// anyPattern matches every string, even an empty one or one with line breaks, so the box
		// adds no character restriction.
		passwordBox2.setPasswordRegularExpression(anyPattern);// 任意字符
	}

	/**
	 * Only shows the area and clears the code; a new image is fetched by loadCheckCode, not here.
	 */
	public void showCodeArea() {
		showCode = true;
		codeUpLine.setVisibility(View.VISIBLE);
		codeContent.setVisibility(View.VISIBLE);
		// Both show and hide clear the code, so a previous code never carries over.
		codeEdit.setText("");
	}

	public void hideCodeArea() {
		showCode = false;
		codeUpLine.setVisibility(View.GONE);
		codeContent.setVisibility(View.GONE);
		codeEdit.setText("");
	}

	/**
	 * usersAdapter is created here and refreshData dereferences it, so this must have run before
	 * the first onResume.
	 */
	@Override
	public void setData() {
		usersAdapter = new UserIdAdapter(getActivity(), usersData);
		usersList.setAdapter(usersAdapter);
		usersAdapter.notifyDataSetChanged();
	}

	/**
	 * 刷新数据
	 */
	private void refreshData() {
		Logger.e("refreshData isShowCode = " + showCode);
		loadUsers();
		usersAdapter.setAppId(4);
		usersAdapter.notifyDataSetChanged();
		usersAdapter.setUsersChangeListener(this);

		// The stored conversation id is emptied first, so until a new id is stored a tap on the
		// check-code image starts a conversation instead of loading an image.
		AppEventLogger.setConversationId("");
		usernameEdit.setFocusable(true);
		usernameEdit.requestFocus();

		// The password is never kept across a resume.
		passwordBox.clearText();

		// showCode survives a resume: if the area was shown before, it is shown again with an
		// empty code, but it is never hidden here.
		if (showCode) {
			codeEdit.setText("");
			codeUpLine.setVisibility(View.VISIBLE);
			codeContent.setVisibility(View.VISIBLE);
		}
		// Starts a new conversation with an empty conversation id and no params; the reply goes to
		// conversationCallback.
		examineTicket("PSNCreatConversationLoginPre", "", null, conversationCallback);

		// Prefills the last used id for app id 4 and puts the cursor after it.
		usernameEdit.setText(UserIdProvider.getLastUserId(getActivity(), 4));
		usernameEdit.setSelection(usernameEdit.getText().toString().length());
	}

	/**
	 * 判断登录按钮是否可以点击
	 *
	 * @param userText
	 * @param pwdText
	 * @param codeText
	 *            验证码，当验证码不显示时此参数可传""
	 */
	final void updateLoginButton(String userText, String pwdText, String codeText) {

		// The code is required only while showCode is true: with showCode false, name "user01",
		// any password and code "" the button is enabled; with showCode true the same input
		// disables it.
		if (!userText.equals("") && !pwdText.equals("") && (!showCode || !codeText.equals(""))) {
			loginButton.setEnabled(true);
			loginButton.setBackgroundResource(R.drawable.flat_btn_red_selector);
		} else {
			loginButton.setEnabled(false);
			loginButton.setBackgroundResource(R.drawable.flat_btn_red_click_disable);
		}
	}

	private void loadUsers() {
		savedUsers = UserIdProvider.getUserIds(getActivity(), 4);
		// A result of exactly one empty string means no saved users, so the icon, list and shadow
		// are hidden.
		if (savedUsers.length == 1 && "".equals(savedUsers[0])) {
			selectNameIcon.setVisibility(View.GONE);
			usersList.setVisibility(View.GONE);
			bgUpView.setVisibility(View.GONE);
		} else {
			selectNameIcon.setVisibility(View.VISIBLE);
		}

		// usersData is refilled in place so the adapter from setData keeps the same list; each
		// entry is a one-item SparseArray keyed by its position.
		usersData.clear();
		// 用于显示的用户名数据
		for (int i = 0; i < savedUsers.length; i++) {
			SparseArray<Object> nameData = new SparseArray<Object>();
			nameData.put(i, savedUsers[i]);
			usersData.add(nameData);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so each return to this screen starts a new conversation and clears
		// the password.
		refreshData();
	}

	final void loadCheckCode() {
		// Only "image/gif" is passed to the handler as a permitted type for the check-code reply.
		String[] permittedTypes = new String[] { "image/gif" };
		RequestHelper.requestCheckCode(getActivity(), new EbankCheckCodeHandler(this, permittedTypes));

	}

	/**
	 * Does nothing while the code area is hidden.
	 */
	final void refreshCheckCodeIfShown() {
		if (showCode)
			loadCheckCode();
	}

	final void hideUserList() {
		usersList.setVisibility(View.GONE);
		bgUpView.setVisibility(View.GONE);
		// List, shadow and arrow are reset together so they stay in step.
		selectNameIcon.setImageDrawable(getResources().getDrawable(R.drawable.flat_icon_arrow_down));
	}

	@Override
	public void onClick(View v) {
		// Read on every click but used only by the check-code branch.
		String ticket = AppEventLogger.getConversationId();
		if (v == checkCodeImage) {// 验证码
			// With no conversation id yet, a tap creates the conversation instead of asking for an
			// image; otherwise it reloads the image.
			if ("".equals(ticket))
				examineTicket("PSNCreatConversationLoginPre", "", null, conversationCallback);
			else
				loadCheckCode();
		} else if (v == loginButton) {// 发起登录
			if (validateInput()) {
				// An empty criteria object is sent; the reply goes to queryTicketCallback.
				QueryTicketCriteria criteria = new QueryTicketCriteria();
				RequestHelper.queryTicket(getActivity(), criteria, queryTicketCallback);
			}
		} else if (v == registerButton) {// 注册
			Intent intent = new Intent(getActivity(), RegisterActivity.class);
			// Request code 1; onActivityResult ignores it.
			startActivityForResult(intent, 1);
		} else if (v == usernameEdit) {// 打开用户名输入框
			// The clear button is shown only for a non-empty trimmed name; the secure keyboard and
			// history list are closed so they do not cover the field.
			clearNameButton.setVisibility(usernameEdit.getText().toString().trim().length() > 0 ? View.VISIBLE
					: View.GONE);
			passwordBox.hideSecurityKeyBoard();
			hideUserList();
		} else if (v == clearNameButton) {// 清除用户名
			usernameEdit.setText("");
		} else if (v == clearPasswordButton) {// 清除密码
			passwordBox.clearText();
		} else if (v == selectNameIcon) {// 用户名列表
			// Both the system keyboard and the secure keyboard are closed before the list opens.
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			passwordBox.hideSecurityKeyBoard();

			clearNameButton.setVisibility(View.GONE);
			// The list is toggled first; the shadow and arrow read its new state.
			usersList.setVisibility(usersList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			bgUpView.setVisibility(usersList.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
			selectNameIcon.setImageDrawable(usersList.getVisibility() == View.VISIBLE ? getResources().getDrawable(
					R.drawable.flat_icon_arrow_up) : getResources().getDrawable(R.drawable.flat_icon_arrow_down));

		} else if (v == entranceText) {// 入口
			// Switches the current app id to 0, opens HomeActivity and finishes the host so back
			// does not return here.
			IApplication.getInstance().setCurrentAppId(0);
			startActivity(new Intent(getActivity(), HomeActivity.class));
			getActivity().finish();
		} else if (v == bgUpView) {// 阴影
			hideUserList();
		}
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

		if (StringUtils.isEmpty(username)) {
			errorText = getString(R.string.errorMsgUser);
		} else if (username.trim().length() < 6) {
			errorText = getString(R.string.errorMinUserText);
		} else if (!username.matches(usernamePattern)) {
			errorText = getString(R.string.login_ebank_username_error);
		} else if (StringUtils.isEmpty(password)) {
			errorText = getString(R.string.errorMsgPwd);
		} else if (password.trim().length() < 8) {
			errorText = getString(R.string.errorMinEbankPwdText);
		} else if (showCode) {
			// Checked only while the code area is shown: "" gives the tip text and "ab1" fails the
			// exactly-four-letters-or-digits pattern.
			if (StringUtils.isEmpty(codeEdit.getText().toString())) {
				errorText = getString(R.string.check_code_tip);
			} else if (!codeEdit.getText().toString().matches(codePattern)) {
				errorText = getString(R.string.login_input_code_error);
			}
		}

		if (!TextUtils.isEmpty(errorText)) {
			showShortToast(errorText);
			return false;
		}

		return true;
	}

	/**
	 * 检查网银登录状态
	 **/
	final void checkEbankLogin(String bocnetUserId, String custId, String rzcode) {
		// The fixed params go with the criteria as a separate RequestParams, not inside the
		// criteria object.
		RequestParams params = new RequestParams();
		params.put("client_id", ApiCodes.CLIENT_ID);
		params.put("client_secret", ApiCodes.CLIENT_SECRET);
		params.put("response_type", "code");
		params.put("grant_type", "implicit");
		params.put("loginType", "BocnetLogin_login");
		CheckEbankLoginCriteria criteria = new CheckEbankLoginCriteria();
		criteria.setCustId(custId);
		criteria.setBocnetUserId(bocnetUserId);
		criteria.setIdType("14");
		// The ticket comes from the rzcode argument, not from the ticketValue field.
		criteria.setTicketValue(rzcode);
		// The name sent is the one stored by validateInput, passed through
		// StringUtils.formatLoginName.
		criteria.setBocnetLoginName(StringUtils.formatLoginName(username));
		RequestHelper.checkEbankLogin(getActivity(), criteria, params, checkLoginCallback);
	}

	/**
	 * 创建会话回调
	 */
	ResponseHandler<ExamineTicketInfoResponse> conversationCallback = new EbankConversationHandler(this,
			ExamineTicketInfoResponse.class);

	/**
	 * 查询票据回调
	 */
	private ResponseHandler<QueryTicketResponse> queryTicketCallback = new EbankQueryTicketHandler(this, QueryTicketResponse.class);

	/**
	 * 校验校验码回调
	 */
	ResponseHandler<ExamineTicketInfoResponse> examineCallback = new EbankExamineHandler(this, ExamineTicketInfoResponse.class);
	/**
	 * 校验校验码回调
	 */
	ResponseHandler<ExamineTicketInfoResponse> examineSecondCallback = new EbankExamineSecondHandler(this, ExamineTicketInfoResponse.class);

	/**
	 * 校验校验码回调
	 */
	ResponseHandler<ExamineTicketInfoResponse> examineThirdCallback = new EbankExamineThirdHandler(this, ExamineTicketInfoResponse.class);

	/**
	 * Each handler is built once with this fragment when the fragment is created and is reused for
	 * every request of its kind.
	 */
	private ResponseHandler<CheckEbankLoginResponse> checkLoginCallback = new EbankCheckLoginHandler(this,
			CheckEbankLoginResponse.class);

	/**
	 * 验证码的输入过滤器
	 */
	private InputFilter codeFilter = new EbankCodeFilter(this);

	/**
	 * 用户名输入框内容限制
	 */
	private InputFilter usernameFilter = new EbankUsernameFilter(this);

	/**
	 * Reloads the ids and hands the refilled list to the adapter.
	 */
	@Override
	public void changeUsersList() {
		loadUsers();
		usersAdapter.setUsers(usersData);
	}

	/**
	 * 发送票据校验请求
	 *
	 * @param method
	 * @param conversationId
	 * @param params
	 * @param handler
	 */
	final void examineTicket(String method, String conversationId, ExamineTicketParams params,
			AsyncHttpResponseHandler handler) {
		// Wraps a single request in the list form the criteria expects.
		ExamineTicketInfoCriteria criteria = new ExamineTicketInfoCriteria();

		// Only the locale, agent and format headers carry values; the rest are sent as empty
		// strings.
		Map<String, String> header = new HashMap<String, String>();
		header.put("local", "zh_CN");
		header.put("agent", "M-ANDR");
		header.put("bfw-ctrl", "json");
		header.put("version", "");
		header.put("device", "");
		header.put("platform", "");
		header.put("plugins", "");
		header.put("page", "");
		header.put("ext", "");

		ExamineTicketRequest request = new ExamineTicketRequest();
		// The request id is fixed at 8 for every call.
		request.setId(8);
		request.setMethod(method);
		// The parameter shadows the conversationId field, so the field is never read or changed
		// here.
		request.setConversationId(conversationId);
		request.setParams(params);

		List<ExamineTicketRequest> requests = new ArrayList<ExamineTicketRequest>();
		requests.add(request);

		criteria.setHeader(header);
		criteria.setRequest(requests);

		// The reply goes to whichever handler the caller passed, e.g. conversationCallback from
		// refreshData.
		RequestHelper.examineTicket(getActivity(), criteria, handler);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code counts; the result must be RESULT_OK and UserIdProvider must also
		// report a login.
		if (Activity.RESULT_OK == resultCode && UserIdProvider.isLoggedIn(getActivity())) {
			getActivity().finish();
		}
	}

}
