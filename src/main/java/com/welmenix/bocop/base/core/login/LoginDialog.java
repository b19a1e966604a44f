/*
 * Shows a full-screen translucent login form and runs a two-step sign-in. submitLogin checks the
 * fields and calls requestRandom, which asks the server for a random value and shows a loading
 * dialog. RandomResponseCallback posts the reply to LoginHandler, which encrypts the password with
 * that value through the password row and calls requestOAuth. OAuthResponseCallback then saves
 * cookies and reports to the OAuthCallback. onCreate must run before any request, since it creates
 * the handler the random callback posts to; the close icon reports a cancel, and the two link
 * texts open the register or forgot-password screens.
 */
package com.welmenix.bocop.base.core.login;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cfca.mobile.sip.SipResult;

import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.activity.register.ForgetPasswordActivity;
import com.welmenix.bocop.base.activity.register.RegisterH5Activity;
import com.welmenix.bocop.base.bean.oauth.ContainerInfo;
import com.welmenix.bocop.base.bean.oauth.OAuthCriteria;
import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.bean.oauth.RandomCriteria;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.view.oauth.SipInputRow;
import com.welmenix.bocop.base.view.oauth.EditRowView;
import com.welmenix.bocop.base.view.scroll.LoadingDialog2;
import com.welmenix.bocop.base.widget.SecurePrefs;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.UnitUtils;

import org.apache.http.Header;

@SuppressLint("HandlerLeak") public class LoginDialog extends Dialog implements
												   OnClickListener
{
	/**
	 * Root view added to the window in onCreate; buildLayout clears it and rebuilds the whole card
	 * inside it.
	 */
	private LinearLayout outerLayout ;
	private LinearLayout formLayout ;
	private LinearLayout titleBar ;
	/**
	 * Created in buildLayout before addLoginForm runs, because the password row is handed this
	 * layout as its scroll container.
	 */
	private LinearLayout cardLayout ;
	private ScrollView scrollView ; // 登录表单区
	/**
	 * Static, so it is shared by every instance; submitLogin writes it before validating, so it
	 * also keeps rejected input.
	 */
	protected static String lastUserName = "" ;
	private EditRowView userNameInput = null ; // 用户名输入框
	private SipInputRow passwordInput = null ; // 密码输入框，提供随机数加密功能
	private Button loginButton ; // 登录按钮
	private TextView registerText ; // 注册按钮
	private TextView forgotPwdText ; // 忘记密码按钮
	private ImageView closeButton ; // 关闭对话框按钮
	/**
	 * View ids are derived from these two constants: login button 0, close icon 1, register text
	 * 2, forgot-password text 3. Being final with constant initializers, they can serve as case
	 * labels in onClick.
	 */
	private final int primaryCode = 1 ;
	private final int secondaryCode = 2 ;
	/**
	 * Static and overwritten by each constructor, so every instance uses the context of the most
	 * recently constructed dialog for strings, activity starts, the password row and requests.
	 */
	private static Context appContext ;
	/**
	 * Base64 form of the server random, written by LoginHandler and passed to the password row for
	 * encryption.
	 */
	private String randomValue ;
	private String randomId ;
	private static int dialogTheme = android.R.style.Theme_Translucent_NoTitleBar ; // 透明无标题主题
	/**
	 * Null until onCreate runs; RandomResponseCallback posts its result messages to it.
	 */
	LoginHandler handler ;
	/**
	 * Replaced by each requestRandom call; both response callbacks and LoginHandler dismiss
	 * whichever instance is current.
	 */
	LoadingDialog2 loadingDialog ;
	OAuthCallback resultListener ;
	private String targetUrl ;
	/**
	 * Static window size captured in onCreate and written back by buildLayout each time it runs.
	 */
	private static int originalWidth ;
	private static int originalHeight ;
	private boolean registerEnabled = false ;
	private boolean forgetPwdEnabled = false ;

	/**
	 * The name=value part of every Set-Cookie header is kept, joined with "; ", and the name match
	 * is case-sensitive. With a non-null array that has no such header, an empty string is stored
	 * over the previous cookie. A null array stores nothing.
	 */
	static void saveCookies(Header[] headers)
	{
		String cookieValue = "" ;
		if(null!=headers){
			for(int i = 0;i<headers.length;i++){
				String name=headers[i].getName();
				if(name!=null&&name.equals("Set-Cookie")){
					// Example: headers "A=1; Path=/" and "B=2" give "A=1; B=2", since only the
					// text before the first semicolon of each value is kept.
					cookieValue=(cookieValue.length()==0?"":cookieValue+"; ")+headers[i].getValue().split(";")[0].trim();
				}
			}
			// 保存登录后返回的cookie
			SecurePrefs.setLoginCookie(cookieValue) ;
		}

	}

	/**
	 * Stores the target URI, listener and link flags; no views exist until onCreate runs.
	 */
	public LoginDialog(Context context, String loginHtml, String loginUrl,
											 String openToUrl,OAuthCallback resultListener,boolean registerEnabled,boolean forgetPwdEnabled)
	{
		super(context, dialogTheme) ;
		this.targetUrl = openToUrl ;
		this.resultListener = resultListener ;
		appContext = context ;
		this.registerEnabled = registerEnabled;
		this.forgetPwdEnabled = forgetPwdEnabled;

	}

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState) ;
		// Window features must be requested before content is added, so this precedes
		// addContentView below.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE) ;
		this.getWindow().setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL,
												 0) ;
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) ;
		LayoutParams params = this.getWindow().getAttributes() ;
		// Captured before buildLayout so that buildLayout can write the same size back to the
		// window attributes.
		originalWidth = params.width ;
		originalHeight = params.height ;
		// A no-argument Handler binds to the looper of the thread running onCreate, so
		// LoginHandler processes random replies on that thread.
		this.handler = new LoginHandler() ;
		this.outerLayout = new LinearLayout(this.getContext()) ;
		outerLayout.setOrientation(LinearLayout.VERTICAL) ;
		outerLayout.setGravity(Gravity.TOP) ;
		buildLayout() ;
		this.addContentView(outerLayout, new ViewGroup.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT)) ;
	}

	private void buildLayout()
	{
		// Clearing first keeps a second call from stacking another card on top of the old one.
		if (this.outerLayout != null)
		{
			this.outerLayout.removeAllViews() ;
		}
		LayoutParams params = this.getWindow().getAttributes() ;
		params.width = originalWidth ;
		params.height = originalHeight ;
		getWindow().setAttributes(params) ;
		LinearLayout.LayoutParams card_params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT) ;
		card_params.gravity = Gravity.CENTER ;
		LinearLayout.LayoutParams topBar_params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, UnitUtils.dip2px(44)) ;
		LinearLayout.LayoutParams content_params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT) ;
		LinearLayout.LayoutParams scroll_params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT) ;
		scroll_params.gravity = Gravity.CENTER ;
		outerLayout.setBackgroundColor(Color.TRANSPARENT) ;
		cardLayout = new LinearLayout(this.getContext()) ;
		cardLayout.setOrientation(LinearLayout.VERTICAL) ;

		titleBar = new LinearLayout(this.getContext()) ;
		titleBar.setBackgroundColor(0xffdcdcdc) ;
		titleBar.setOrientation(LinearLayout.HORIZONTAL) ;
		formLayout = new LinearLayout(this.getContext()) ;
		formLayout.setOrientation(LinearLayout.VERTICAL) ;
		scrollView = new ScrollView(this.getContext()) ;
		// Margins are scaled by screen density: at density 2.0 each 5 becomes 10 px. The same
		// params object sizes both the form inside the scroll view and the scroll view inside the
		// card.
		float scale = this.getContext().getResources().getDisplayMetrics().density ;
		// 设置表单区域的margin
		content_params.leftMargin = (int)(5 * scale) ;
		content_params.rightMargin = (int)(5 * scale) ;
		content_params.bottomMargin = (int)(5 * scale) ;
		cardLayout.setBackgroundResource(R.drawable.bocop_bg) ;
		// Header and form are filled before the views are attached, giving the card a fixed order:
		// title bar above the scroll area.
		addHeader(titleBar) ;
		addLoginForm(formLayout) ;
		scrollView.addView(formLayout, content_params) ;
		cardLayout.addView(titleBar, topBar_params) ;
		cardLayout.addView(scrollView, content_params) ;
		cardLayout.setGravity(Gravity.CENTER) ;
		outerLayout.addView(cardLayout, card_params) ;
	}

	/**
	 * Despite its name, the parameter is the title bar layout itself. A one-row table holds the
	 * logo and the close icon; stretching column 0 pushes the close icon to the right edge.
	 */
	private void addHeader(LinearLayout topBar_params)
	{
		LinearLayout container = new LinearLayout(this.getContext()) ;
		container.setOrientation(LinearLayout.HORIZONTAL) ;
		LinearLayout logoframe = new LinearLayout(this.getContext()) ;
		LinearLayout closeframe = new LinearLayout(this.getContext()) ;
		LinearLayout.LayoutParams container_param = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT) ;

		LinearLayout.LayoutParams logo_params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, UnitUtils.dip2px(30)) ;

		LinearLayout.LayoutParams cancle_params = new LinearLayout.LayoutParams(
				UnitUtils.dip2px(30), UnitUtils.dip2px(30)) ;
		logo_params.setMargins(10, 10, 10, 10) ;
		// setMargins takes raw pixels, so these margins do not scale with density, unlike the
		// dip2px sizes.
		cancle_params.setMargins(10, 10, 40, 10) ;
		ImageView icon = new ImageView(this.getContext()) ;
		icon.setBackgroundResource(R.drawable.logo_box_login) ;
		logoframe.addView(icon, logo_params) ;
		logoframe.setGravity(Gravity.CENTER) ;
		this.closeButton = new ImageView(this.getContext()) ;
		this.closeButton.setBackgroundResource(R.drawable.cancel_up) ;
		this.closeButton.setOnClickListener(this) ;
		// Id 1 routes clicks to the cancel branch of onClick.
		this.closeButton.setId(primaryCode) ;
		closeframe.addView(this.closeButton, cancle_params) ;
		closeframe.setGravity(Gravity.CENTER) ;

		TableLayout frame = new TableLayout(this.getContext()) ;
		frame.setColumnStretchable(0, true) ;
		TableRow row = new TableRow(this.getContext()) ;
		row.addView(logoframe, 0) ;
		row.addView(closeframe, 1) ;
		frame.addView(row) ;
		container.addView(frame, container_param) ;
		topBar_params.addView(container, container_param) ;
	}

	private void addLoginForm(LinearLayout frame)
	{
		LinearLayout container = new LinearLayout(this.getContext()) ;
		container.setOrientation(LinearLayout.VERTICAL) ;
		LinearLayout.LayoutParams container_param = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT) ;
		container_param.gravity = Gravity.CENTER ;
		container_param.setMargins(36, 0, 36, 20) ;
		container.setLayoutParams(container_param) ;
		LinearLayout.LayoutParams topRow_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT) ;
		topRow_params.setMargins(10, 10, 10, 10) ;
		topRow_params.gravity = Gravity.CENTER ;
		LinearLayout.LayoutParams bottomRow_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT) ;
		bottomRow_params.setMargins(10, 10, 10, 10) ;
		bottomRow_params.gravity = Gravity.CENTER ;
		WindowManager wm = (WindowManager)this.getContext().getSystemService(
				Context.WINDOW_SERVICE) ;
		// The user row is 70% of the screen width: on a 1080 px wide screen, (int)(1080 * 0.7) =
		// 756.
		int screenWidth = wm.getDefaultDisplay().getWidth() ;
		int screenHeight = wm.getDefaultDisplay().getHeight() ;
		float density = this.getContext().getResources().getDisplayMetrics().density ;
		LinearLayout inputRow = new LinearLayout(this.getContext()) ;
		inputRow.setOrientation(LinearLayout.VERTICAL) ;
		LinearLayout.LayoutParams inputRow_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT) ;
		inputRow_params.gravity = Gravity.CENTER_HORIZONTAL ;
		inputRow_params.setMargins(0, 0, 0, (int)(20 * density)) ;
		inputRow.setLayoutParams(inputRow_params) ;
		// 用户输入框
		String usr_hint = this.getContext().getString(R.string.easyPayUserHint) ;
		userNameInput = new EditRowView(this.getContext(),
				R.drawable.ic_box_user_name, usr_hint, (int)(screenWidth * 0.7),
				false) ;
		userNameInput.getEditText().setId(R.id.editview_user) ;
		String pwd_hint = this.getContext().getString(R.string.boxPwdHint) ;
		// 密码输入框
		passwordInput = new SipInputRow(appContext,
				R.drawable.ic_box_password, pwd_hint, 6, 15) ;
		passwordInput.getEditText().setId(R.id.editview_pwd) ;
		passwordInput.setScreenHeight(screenHeight) ;
		passwordInput.setScrollContainer(cardLayout) ;

		LinearLayout.LayoutParams row_params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT) ;
		row_params.gravity = Gravity.CENTER_HORIZONTAL ;
		inputRow.addView(passwordInput, row_params) ;
		LinearLayout.LayoutParams splitlineParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, UnitUtils.dip2px(2)) ;
		ImageView linetop = new ImageView(this.getContext()) ;
		linetop.setBackgroundColor(0xffdcdcdc) ;
		linetop.setLayoutParams(splitlineParams) ;
		LinearLayout.LayoutParams splitlineParams1 = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, UnitUtils.dip2px(2)) ;

		ImageView line = new ImageView(this.getContext()) ;
		line.setBackgroundColor(0xffdcdcdc) ;
		line.setLayoutParams(splitlineParams1) ;
		// The password row added above is removed here, and the rows are re-added in their final
		// order: user name, divider, password, divider.
		inputRow.removeAllViews() ;
		inputRow.addView(userNameInput, topRow_params) ;
		inputRow.addView(linetop) ;
		inputRow.addView(passwordInput,bottomRow_params) ;
		inputRow.addView(line) ;
		// 登录按钮
		LinearLayout submitRow = new LinearLayout(this.getContext()) ;
		submitRow.setOrientation(LinearLayout.HORIZONTAL) ;
		LinearLayout.LayoutParams submitRow_params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, UnitUtils.dip2px(48)) ;

		submitRow_params.gravity = Gravity.CENTER ;

		this.loginButton = new Button(this.getContext()) ;
		this.loginButton.setBackgroundResource(R.drawable.btn_box_login_selector) ;
		this.loginButton.setText(R.string.login) ;
		this.loginButton.setTextColor(Color.WHITE) ;
		this.loginButton.setTextSize(20.0f) ;
		// primaryCode - 1 gives id 0, the submit branch in onClick.
		this.loginButton.setId(primaryCode - 1) ;
		this.loginButton.setOnClickListener(this) ;
		submitRow.addView(this.loginButton, submitRow_params) ;

		// 注册按钮+忘记密码按钮
		LinearLayout linkRow = new LinearLayout(this.getContext()) ;
		linkRow.setOrientation(LinearLayout.HORIZONTAL) ;
		LinearLayout.LayoutParams linkRow_params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT) ;
		linkRow_params.setMargins(36, 40, 36, 36) ;
		linkRow.setLayoutParams(linkRow_params) ;

		// 注册按钮
		registerText = new TextView(this.getContext()) ;
		registerText.setText(R.string.register) ;
		registerText.setTextColor(Color.BLACK) ;
		registerText.setTextSize(14.0f) ;
		registerText.setId(secondaryCode) ;
		registerText.setGravity(Gravity.CENTER) ;
		registerText.setOnClickListener(this) ;
		// GONE frees the space, so with one link hidden the other takes the whole weighted row;
		// with both shown, weight 1.0 each splits it evenly.
		if (this.registerEnabled)
		{
			registerText.setVisibility(View.VISIBLE) ;
		}
		else
		{
			registerText.setVisibility(View.GONE) ;
		}
		LinearLayout.LayoutParams registerText_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) ;
		registerText_params.weight = 1.0f ;
		// 忘记密码按钮
		forgotPwdText = new TextView(this.getContext()) ;
		forgotPwdText.setText(R.string.boxForgetPwd) ;
		forgotPwdText.setTextColor(Color.BLACK) ;
		forgotPwdText.setTextSize(14.0f) ;
		forgotPwdText.setId(secondaryCode + 1) ;
		forgotPwdText.setOnClickListener(this) ;
		forgotPwdText.setGravity(Gravity.CENTER) ;
		if (this.forgetPwdEnabled)
		{
			forgotPwdText.setVisibility(View.VISIBLE) ;
		}
		else
		{
			forgotPwdText.setVisibility(View.GONE) ;
		}
		LinearLayout.LayoutParams forgotPwdText_params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) ;
		forgotPwdText_params.weight = 1.0f ;
		linkRow.addView(registerText, registerText_params) ;
		linkRow.addView(forgotPwdText, forgotPwdText_params) ;
		container.removeAllViews() ;
		container.addView(inputRow) ;
		container.addView(submitRow) ;
		container.addView(linkRow) ;

		frame.addView(container, container_param) ;

	}

	private void submitLogin()
	{
		String usrname = userNameInput.getEditText().getText().toString() ;
		String userpwd = passwordInput.getEditText().getText().toString() ;
		LoginDialog.lastUserName = usrname ;
		String accountMsg = "" ;
		// Checks run in order, and the first failing one supplies the message passed to ToastUtil.
		// Lengths are counted after trim: user "alice1" with password " 12345 " passes the user
		// checks but fails the password length, since 5 < 6.
		if (TextHelper.isBlank(usrname))
		{
			accountMsg = getContext().getString(R.string.errorMsgUser) ;

		}
		else if (TextHelper.isBlank(userpwd))
		{
			accountMsg = getContext().getString(R.string.errorMsgPwd) ;
		}
		else if (usrname.trim().length() < 6)
		{
			accountMsg = getContext().getString(R.string.errorMinUserText) ;
		}
		else if (userpwd.trim().length() < 6)
		{
			accountMsg = getContext().getString(R.string.errorMinPwdText) ;
		}
		if (!TextHelper.isBlank(accountMsg))
		{
			ToastUtil.showLongToast(this.getContext(), accountMsg) ;
			return ;
		}
		// The plain password is kept in ContainerInfo for the rest of the flow; LoginHandler reads
		// the user name back from there, not from the input field.
		ContainerInfo.setUser(usrname) ;
		ContainerInfo.setPassword(userpwd) ;
		requestRandom() ;

	}

	/**
	 * Receives the outcome of the random request from RandomResponseCallback: what 1 carries a
	 * RandomResponse, while what 2 means no usable response and only closes the loading dialog.
	 */
	class LoginHandler extends Handler
	{
		@Override public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 1:
				RandomResponse randomResp = (RandomResponse)msg.obj ;
				// 随机数需进行Base64编码
				randomValue = Base64.encodeToString(randomResp.getRandom()
						.getBytes(), Base64.DEFAULT) ;
				randomId = randomResp.getRandomid() ;
				String usrname = ContainerInfo.getUser() ;
				// A null result from the password row ends the attempt: the loading dialog closes
				// and no OAuth request is sent.
				SipResult result = passwordInput.encryptValue(randomValue) ;
				if (result != null)
				{
					String enrandom = result.getEncryptRandomNum() ;
					String enpassword = result.getEncryptPassword() ;
					// The application id and secret come from ServerConfig, and targetUrl from the
					// constructor becomes the base URI of the OAuth request.
					requestOAuth(usrname, enpassword, enrandom, randomId,
								 ServerConfig.containerAppId,
								 ServerConfig.containerAppSecret, targetUrl) ;
					Logger.d("enrandom-----" + enrandom) ;
				}
				else
				{
					if (loadingDialog.isShowing())
					{
						loadingDialog.dismiss() ;
					}
					String msgErr = appContext.getString(R.string.sipinputerror) ;
				}
				break ;

			case 2:
				if (loadingDialog.isShowing())
				{
					loadingDialog.dismiss() ;
				}
				break ;
			}
		}
	}

	/**
	 * 请求随机数并显示加载框
	 */
	public void requestRandom()
	{
		RandomCriteria apiParam = new RandomCriteria() ;

		// The request is issued before loadingDialog is assigned below, and the callbacks and
		// LoginHandler dismiss through that field. Touching outside does not cancel the loading
		// dialog, and cancelling it calls LoginCancelListener.
		OAuthManager.requestTrdNum(appContext, apiParam, randomCallback) ;
		loadingDialog = new LoadingDialog2(this.getContext()) ;
		loadingDialog.setCanceledOnTouchOutside(false) ;
		String msg = appContext.getString(R.string.oauthing) ;
		loadingDialog.setTitle(msg) ;
		loadingDialog.setOnCancelListener(new LoginCancelListener(this)) ;
		loadingDialog.show() ;
	}

	/**
	 * 请求OAuth值
	 */
	public void requestOAuth(String usrname, String enpassword, String enrandom,
							 String randomid, String appId, String appSecret,
							 String uri)
	{
		RequestParams params = new RequestParams() ;
		// buildOAuthParams returns a new instance; the empty one created above serves only as its
		// receiver.
		params = params.buildOAuthParams(appId, appSecret, usrname, enpassword) ;
		String com_url = CommonUtils.encodeParams(params) ;

		// The user name and encrypted password travel in the query string, formed as the URI, a
		// question mark, then the output of encodeParams; the encrypted random and its id go in
		// the criteria object instead.
		String RAZOR_URL_OAUTH = uri + "?" + com_url ;
		Logger.d(uri) ;
		Logger.d(enrandom) ;
		OAuthCriteria apiParam = new OAuthCriteria() ;
		apiParam.setEnrandom(enrandom) ;
		apiParam.setRandomid(randomid) ;
		OAuthManager.requestOAuth(appContext, RAZOR_URL_OAUTH, apiParam,
								  oauthCallback) ;
	}

	/* 登录处理回调*/
	private JsonResponseHandler<OAuthResponseInfo> oauthCallback = new OAuthResponseCallback(
			LoginDialog.this, OAuthResponseInfo.class) ;
	/* 随机数处理回调 */
	private JsonResponseHandler<RandomResponse> randomCallback = new RandomResponseCallback(
			LoginDialog.this, RandomResponse.class) ;

	@Override public void onClick(View v)
	{
		// Dispatches by the view ids set when the layout was built; ids outside 0 to 3 are
		// ignored.
		int id = v.getId() ;
		switch (id)
		{
		case primaryCode - 1:
			submitLogin() ;
			break ;

		case primaryCode:
			dismiss() ;
			// The dialog is dismissed before the listener hears of the cancel.
			resultListener.onCancel() ;
			break ;
		case secondaryCode:

			// The register and forgot-password branches open their screen through appContext and
			// close the dialog without notifying resultListener.
			appContext.startActivity(new Intent(appContext, RegisterH5Activity.class)) ;
			dismiss() ;
			break ;
		case secondaryCode + 1:

			appContext.startActivity(new Intent(appContext, ForgetPasswordActivity.class)) ;
			dismiss() ;
			break ;

		}

	}

	@Override public boolean isShowing()
	{
		return super.isShowing() ;
	}

	@Override public void dismiss()
	{
		super.dismiss() ;
	}

}
