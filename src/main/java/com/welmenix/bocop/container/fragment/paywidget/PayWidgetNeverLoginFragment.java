/*
 * Login form used by the payment widget while no user is signed in. initData attaches the password
 * box to llScreen, fills a dropdown with up to three recent user ids and pre-fills the name;
 * onPause saves a non-blank typed name under "logconfig" and onResume restores it. The login
 * button validates both fields and calls AppAuthorizer.login; on success it sends an insert-token
 * request and removes the fragment through PayWidgetActivity. Choosing an entry from the dropdown
 * fills the name, clears the password and hides the list, and changeUsersList rebuilds the entries
 * whenever the adapter reports a change.
 */
package com.welmenix.bocop.container.fragment.paywidget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.paywidget.PayWidgetActivity;
import com.welmenix.bocop.container.activity.register.RegisterActivity;
import com.welmenix.bocop.container.adpter.UserIdAdapter;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.app.UsersChangeListener;
import com.welmenix.bocop.container.bean.oauth.InsertTokenCriteria;
import com.welmenix.bocop.container.bean.oauth.InsertTokenResponse;
import com.welmenix.bocop.container.core.BaseFragment;
import com.welmenix.bocop.container.core.net.ResponseHandler;
import com.welmenix.bocop.container.core.user.AppAuthorizer;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.service.InsertTokenService;
import com.welmenix.bocop.container.utils.AppEventLogger;
import com.welmenix.bocop.container.utils.StringUtils;
import com.welmenix.bocop.container.view.BocopSipBox;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class PayWidgetNeverLoginFragment extends BaseFragment implements View.OnClickListener,View.OnTouchListener,UsersChangeListener {
	/**
	 * Request code used when starting RegisterActivity.
	 */
	public static final int REQUEST_CODE_DEFAULT = 1;

	private ImageView ivSelectName;
	private ListView lvLoginUsers;// 选择登陆用户名下拉列表的弹出框
	ImageButton ibClearName, ibClearPassword;
	private BocopSipBox etPassword;
	EditText etName;
	private FrameLayout llScreen;
	private Button btnLogin;
	Bundle mBundle;
	private IApplication myApplication;
	private String mLoginUserName;// 传给服务的用户名
	private String mLoginPassword;// 传给服务的密码
	String[] mUserIdList;
	/**
	 * Shared instance returned by getInstance. PayWidgetLoginFragment creates new instances
	 * instead.
	 */
	private static PayWidgetNeverLoginFragment pwlf = new PayWidgetNeverLoginFragment();

	private UserIdAdapter userIdsAdapter;
	/**
	 * Each entry is a SparseArray holding one user id under its own list position as key: entry i
	 * stores its id at key i, and the item click reads it back with get(position).
	 */
	private List<SparseArray<Object>> userIds = new ArrayList<SparseArray<Object>>();
	public static PayWidgetNeverLoginFragment getInstance() {
		return pwlf;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.d("onCreateView()--------->PayWidgetNeverLoginFragment");
		return inflater.inflate(R.layout.fragment_paywidget_never_login, container, false);
		}

	@Override
	public void init() {
		Logger.d("init()--------->PayWidgetNeverLoginFragment");
		startInject();
		// Marks SMS as verified as soon as the login form is set up.
		IApplication.getInstance().setSmsVerified(true);// 标识为已验证状态
		myApplication = IApplication.getInstance();
	}

	@Override
	public void setEventListener() {
		Logger.d("setEventListener--------->");
		etName.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Every change to the name, including the setText calls in initData and onResume,
				// blanks the stored "loginEasyPayUserId".
				SharedPreferenceUtils.setStringDataIntoSP("spInfo","loginEasyPayUserId", "");
				// The clear button is toggled only while the field has focus, so text set from
				// code on an unfocused field leaves the button as it is.
				if (etName.isFocused()) {
					if (TextUtils.isEmpty(s.toString())) {
						ibClearName.setVisibility(View.GONE);
					} else {
						ibClearName.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		etPassword.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Emptiness is asked of the secure box itself instead of reading the changed
				// characters.
				if (etPassword.isEditTextNotNull()) {
					ibClearPassword.setVisibility(View.VISIBLE);
				} else {
					ibClearPassword.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		lvLoginUsers.setOnItemClickListener(selectNameOnItemClickListener);
		btnLogin.setOnClickListener(this);
		
		// The parent's listener setup runs after this fragment's own listeners are attached.
		super.setEventListener();
	}

	@Override
	public void initData() {
		Logger.d("initData-------------");
		mBundle = getArguments();
		etPassword.attachScreen(llScreen);
		initUserList();
		// Pre-fills the current user id. onResume replaces it whenever a saved "logname" exists.
		etName.setText(UserIdProvider.getUserId(getActivity()));
	}

	@Override
	public void onStart() {
		super.onStart();
		myApplication.setFaceIdEnabled(true);
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// The first read, with an empty default, only checks that a value exists; the second read
		// loads it.
		if (StringUtils.isNotEmpty(SharedPreferenceUtils.getStringValueFromSP("logconfig", "logname", ""))) {
			etName.setText(SharedPreferenceUtils.getStringValueFromSP("logconfig", "logname"));
		} 
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Only non-blank names are saved, so clearing the field does not erase the last saved
		// name.
		if (StringUtils.isNotEmpty(etName.getText().toString().trim())) {
			SharedPreferenceUtils.setStringDataIntoSP("logconfig", "logname", etName.getText().toString().trim());
		}
	}

	/**
	 * @category 加载本地用户列表
	 */
	private void initUserList() {
		// userIds is filled before the adapter is built around that same list. The adapter then
		// calls back through changeUsersList.
		getLatestUsersInfo();
		userIdsAdapter = new UserIdAdapter(getActivity(), userIds);
		lvLoginUsers.setAdapter(userIdsAdapter);
		userIdsAdapter.notifyDataSetChanged();
		userIdsAdapter.setUsersChangeListener(this);
	}

	/** 加载本地用户列表数据 */
	private void getLatestUsersInfo() {
		mUserIdList = UserIdProvider.getRecentUserIds(getActivity(), 3);
		// When only a single empty id comes back, there are no saved users, so the arrow and the
		// list are hidden.
		if (mUserIdList.length == 1 && "".equals(mUserIdList[0])) {
			ivSelectName.setVisibility(View.GONE);
			lvLoginUsers.setVisibility(View.GONE);
		}
		userIds.clear();

		int count = 3;
		SparseArray<Object> tempId;
		// At most three entries are built. For example, five ids give three entries and two ids
		// give two.
		if (mUserIdList.length <= 3) {
			count = mUserIdList.length;
		}

		for (int i = 0; i < count; i++) {
			tempId = new SparseArray<Object>();
			tempId.put(i, mUserIdList[i]);
			userIds.add(tempId);
		}
	}

	public void ibClearNameClick(View view) {
		etName.setText("");
	}

	public void ibClearPasswordClick(View view) {
		etPassword.clearText();
	}
	
	/** 显示或隐藏用户名下拉列表 */
	public void ivSelectNameClick(View view) {
		((InputMethodManager) (getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)))
				.hideSoftInputFromWindow(view.getWindowToken(), 0);
		etPassword.hideSecurityKeyBoard();
		// Both keyboards are hidden first. The arrow then points up while the list is shown and
		// down while it is hidden.
		lvLoginUsers.setVisibility((lvLoginUsers.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
		ivSelectName.setImageDrawable(lvLoginUsers.getVisibility() == View.VISIBLE ?
				getResources().getDrawable(R.drawable.flat_icon_arrow_up) :getResources().getDrawable(R.drawable.flat_icon_arrow_down));
	}

	/**
	 * @category 用户名下拉列表点击事件
	 */
	private AdapterView.OnItemClickListener selectNameOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			SparseArray<Object> array = userIds.get(position);
			// Relies on each entry's key being equal to its position, as set in
			// getLatestUsersInfo.
			String name = (String) array.get(position);
			etName.setText(name);
			// The password is cleared because it belonged to the name that was there before.
			etPassword.clearText();
			etPassword.requestFocus();
			goneUserLists();
		}
	};
	/**
	 * 隐藏用户名下拉列表.
	 */
	final void goneUserLists() {
		lvLoginUsers.setVisibility(View.GONE);
		ivSelectName.setImageDrawable(getResources().getDrawable(R.drawable.flat_icon_arrow_down));
	}

	/** 登录信息校验 */
	private boolean checkedLoginData() {
		// Both values are trimmed, and the first failing rule wins. For example, the name "abc"
		// gives errorMinUserText, while a six-character name with the password "12345" gives
		// errorMinPwdText.
		mLoginUserName = etName.getText().toString().trim();
		mLoginPassword = etPassword.getText().toString().trim() ;
		String errorMsg = null;
		if (StringUtils.isEmpty(mLoginUserName)) {
			errorMsg = getString(R.string.errorMsgUser);
		} else if (mLoginUserName.trim().length() < 6) {
			errorMsg = getString(R.string.errorMinUserText);
		} else if(StringUtils.isEmpty(mLoginPassword)){
			errorMsg = getString(R.string.errorMsgPwd);
		} else if (mLoginPassword.trim().length() < 6) {
			errorMsg = getString(R.string.errorMinPwdText);
		}
		if (!TextUtils.isEmpty(errorMsg)) {
			showShortToast(errorMsg);
			return false;
		}
		return true;
	}

	public void btnLoginClick(View view) {
		if (checkedLoginData()) {
			mLoginUserName = etName.getText().toString().trim();
			mLoginPassword = etPassword.getText().toString().trim();

			// Clears the logged event before the login request.
			AppEventLogger.setEvent("");
			Logger.d("username--->" + mLoginUserName + "," + AppEventLogger.getEvent());
			AppAuthorizer.login(getActivity(), mLoginUserName, mLoginPassword, etPassword, new AppAuthorizer.OnAuthorizeListener() {
				@Override
				public void onAuthorizeSuccess(FragmentActivity activity, Class<? extends Fragment> class1) {
					// The token request is sent and the fragment removed only on success. The
					// other callbacks do nothing.
					requestInserttoken();
				
					PayWidgetActivity.removeFragment();
				}

				@Override
				public void onSMSCheckSuccess(FragmentActivity activity, Class<? extends Fragment> class1) {
				}

				@Override
				public void onClassicVersionSelected() {
				}

				@Override
				public void onFailed() {
				}
			});
		}
	}
	
	private ResponseHandler<InsertTokenResponse> insertToken = new ResponseHandler<InsertTokenResponse>(this, InsertTokenResponse.class) {

		@Override
		public void onFailure(int statusCode, String error, String message,String command) {
			// Token failures are only logged, so login is not undone.
			Logger.e("error "+ error + " message " + message +" command "+command);
		}

		@Override
		public void onSuccess(int statusCode, InsertTokenResponse response) {
		}
	}; 
	
	
	/**
	 * @category 登录过后插入token
	 */
	final void requestInserttoken() {
		InsertTokenCriteria criteria = new InsertTokenCriteria();
		
		// Reads the id stored by the login that just succeeded and sends an empty token.
		criteria.setUserid(UserIdProvider.getUserId(getActivity()));
        criteria.setToken("");
        
        InsertTokenService.insertToken(getActivity(), criteria, insertToken);
	}
	/**
	 * 注册 .
	 */
	public void btnRegisterClick(View view) {
		startActivityForResult(new Intent(getActivity(), RegisterActivity.class), REQUEST_CODE_DEFAULT);
	}

	
	/**
	 * Returns {x, y, width, height}. The position is on screen, and the size comes from an
	 * unspecified measure, so it is the view's wanted size rather than its laid-out size.
	 */
	public int[] getLocation(View view) {
		int[] location = new int[4];
		int[] maxLocation = new int[2];
		view.getLocationOnScreen(maxLocation);
		location[0] = maxLocation[0];
		location[1] = maxLocation[1];
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
		location[2] = view.getMeasuredWidth();
		location[3] = view.getMeasuredHeight();
		Logger.e("" + location[0] + "," + location[1] + "," + location[2]+ "," + location[3]);
		return location;
	}

	@Override
	public void changeUsersList() {
		// Rebuilds the same list object in place so the adapter only needs to be notified.
		getLatestUsersInfo();
		userIdsAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			Logger.d("登陆按钮--------->");
			btnLoginClick(v);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_UP does anything here, hiding the dropdown arrow. Returning false lets the
		// view's own touch handling run as well.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			Logger.d("ACTION_UP--------->");
			ivSelectName.setVisibility(View.GONE);
			break;
		}
		return false;
	}

}
