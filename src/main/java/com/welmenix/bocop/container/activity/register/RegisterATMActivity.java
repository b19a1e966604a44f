/*
 * Final step of debit-card registration. It reads the user, card and encoded password data passed
 * from the previous screen, takes a six-digit ATM PIN in a secure input box and a mobile number,
 * and offers a finish button. vertifyPassword asks the server for a random. vertifyAtmPwd packs
 * three criteria (card number, PIN check, user creation) into one RegisterLastCriteria and sends
 * them in a single registerLast request. getDataFromBefore must have run first, because
 * vertifyAtmPwd reads cardCusInfo and the other fields it fills.
 */
package com.welmenix.bocop.container.activity.register;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cfca.mobile.sip.SipResult;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoResponse;
import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.bean.register.RegisterAtmFirstCriteria;
import com.welmenix.bocop.base.bean.register.RegisterAtmSecondCriteria;
import com.welmenix.bocop.base.bean.register.RegisterAtmThirdCriteria;
import com.welmenix.bocop.base.bean.register.RegisterInfoTransfer;
import com.welmenix.bocop.base.bean.register.RegisterLastCriteria;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.view.oauth.BocopSipBox;
import com.welmenix.bocop.container.R;

/**
 * 注册ATM卡阐述借记卡
 * 
 * 
 */
public class RegisterATMActivity extends BaseActivity {
	String mRandomKey = "RANDOM_KEY_PLACEHOLDER";
	protected String mRandomId;
	BocopSipBox bosInputCheckcode;
	Button btnFinish;
	EditText mMobileBox;
	private RegisterInfoTransfer registerInfo;
	private String username;
	private String cardOtherName;
	private String password;
	private String encodeRandom;
	private String randomId;
	private String cardNum;
	private String email;
	private LinearLayout mainLayout;
	private CardCusInfoResponse cardCusInfo;
	private TextView tvText;
	private int flag;
	/**
	 * Receives the random requested by vertifyPassword.
	 */
	private JsonResponseHandler<RandomResponse> mPwdRandomResponseHandler = new PwdRandomHandler(
			this, RandomResponse.class);
	/**
	 * Receives the result of the single registerLast request.
	 */
	private JsonResponseHandler<OAuthResponseInfo> regUserResponseHandler = new RegUserHandler(
			this, OAuthResponseInfo.class);

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_register_setp2_atm);
	}

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void init() {
		startInject();
		setStyle();
		mMobileBox = (EditText) findViewById(R.id.mobilebox);
		getTitlebarView().setTitle(R.string.register);
		// Anchors the secure keyboard of the PIN box to mainLayout.
		bosInputCheckcode.setAnchorView(mainLayout);

	}

	/**
	 * 从上个界面获得相关数据
	 */
	@Override
	public void getDataFromBefore() {
		// Requires the "RegisterInfo" extra, since the reads below dereference it directly.
		registerInfo = (RegisterInfoTransfer) getIntent().getSerializableExtra(
				"RegisterInfo");
		username = registerInfo.getUsername();
		// The password, random and random id here were encoded on the previous screen. They go
		// only into the user-creation criteria, not into the PIN check.
		password = registerInfo.getEncodePassword();
		encodeRandom = registerInfo.getEncodeRandom();
		randomId = registerInfo.getRandomId();
		cardNum = registerInfo.getCardNumber();
		email = registerInfo.getEmail();
		cardOtherName = registerInfo.getCardAlias();
		cardCusInfo = registerInfo.getCardCusInfo();
	}

	@Override
	public void setEventListener() {
		// The PIN must be exactly six digits: "123456" passes, while "12345" or "12a456" fail the
		// pattern.
		bosInputCheckcode.setPasswordMaxLength(6);
		bosInputCheckcode.setPasswordRegularExpression("^[0-9]{6}$");
		bosInputCheckcode.addTextChangedListener(new AtmPasswordTextWatcher(
				this));
		btnFinish.setOnClickListener(new FinishClickListener(this));
	}

	/*================================================
	  * method name : RegisterATMActivity.vertifyPassword
	  * params : 
	  * description : 注册验证密码
	 ================================================*/
	final void vertifyPassword() {
		// Only requests a random through mPwdRandomResponseHandler; nothing is registered here.
		BocApiRequests.getRandomResult(this, mPwdRandomResponseHandler, false);
	}

	/**
	 * 组装验证atm密码及注册所需的请求参数
	 * 
	 * @param verifyPassword
	 * @param randomId
	 * @param sipResult
	 */

	protected void vertifyAtmPwd(String verifyPassword, String randomId,
			SipResult sipResult) {
		// The mobile number is read and trimmed at submit time, not when typed.
		String inputMobile = mMobileBox.getText().toString().trim();
		// 验证密码
		RegisterAtmSecondCriteria atmSecondCriteria = new RegisterAtmSecondCriteria();
		atmSecondCriteria.setUserid(username);
		// Joins first and last name with no separator, e.g. "Li" + "Ming" gives "LiMing"; the
		// user-creation criteria build the name the same way.
		atmSecondCriteria.setUsrnam(cardCusInfo.getFirstname()
				+ cardCusInfo.getLastname());
		atmSecondCriteria.setIdtyp(cardCusInfo.getPasstype());
		atmSecondCriteria.setIdnum(cardCusInfo.getPassno());
		atmSecondCriteria.setCusid(cardCusInfo.getCusid());
		atmSecondCriteria.setCardno(cardNum);
		// The PIN fields use sipResult and the randomId parameter, which shadows the field. The
		// user-creation criteria below use this.randomId and encodeRandom from the previous screen
		// instead.
		atmSecondCriteria.setRdmcode(sipResult.getEncryptRandomNum());
		atmSecondCriteria.setUsrnewpwd(sipResult.getEncryptPassword());
		atmSecondCriteria.setCodefmt("Y");
		atmSecondCriteria.setRandomid(randomId);
		atmSecondCriteria.setEnctyp("0");
		// The first criteria carries only the card number.
		RegisterAtmFirstCriteria progressCriteria = new RegisterAtmFirstCriteria();
		progressCriteria.setCardno(cardNum);

		RegisterAtmThirdCriteria atmThirdCriteria = new RegisterAtmThirdCriteria();
		atmThirdCriteria.setUserid(username);
		atmThirdCriteria.setPwdnew(password);
		atmThirdCriteria.setEmail(email);
		atmThirdCriteria.setSex("1");
		atmThirdCriteria.setIdtype(cardCusInfo.getPasstype());
		atmThirdCriteria.setIdno(cardCusInfo.getPassno());
		atmThirdCriteria.setCusname(cardCusInfo.getFirstname()
				+ cardCusInfo.getLastname());
		atmThirdCriteria.setMobleno(inputMobile);
		atmThirdCriteria.setChkcode("");
		atmThirdCriteria.setCardno(cardNum);
		atmThirdCriteria.setCardpurp("02");
		atmThirdCriteria.setCheckchn("02");
		atmThirdCriteria.setCarothname(cardOtherName);
		atmThirdCriteria.setRemark("");
		atmThirdCriteria.setRdmcode(encodeRandom);
		atmThirdCriteria.setRdmid(this.randomId);
		atmThirdCriteria.setEnctyp("0");
		atmThirdCriteria.setCusid(cardCusInfo.getCusid());
		RegisterLastCriteria lastCriteria = new RegisterLastCriteria();
		// Bundles the three criteria as code0 to code2 under the debit type, so the server gets
		// card, PIN and user data in one call.
		lastCriteria.setType(RegisterConfirmActivity.REGISTER_DEBIT_CORE);
		lastCriteria.setCode0(progressCriteria);
		lastCriteria.setCode1(atmSecondCriteria);
		lastCriteria.setCode2(atmThirdCriteria);
		BocApiRequests.registerLast(this, lastCriteria, regUserResponseHandler);
	}

	/**
	 * 设置ATM 密码和心样式
	 */
	private void setStyle() {
		// Span indices 4 to 9 cover exactly "ATM密码" in this text (the space before it is index 3
		// and the space after it is index 9, exclusive). Changing the text means updating both
		// ranges.
		SpannableStringBuilder cfont = new SpannableStringBuilder();
		cfont.append("请输入 ATM密码 进行验证");
		cfont.setSpan(new ForegroundColorSpan(Color.parseColor("#f78307")), 4,
				9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// AbsoluteSizeSpan(40) without the dip flag means 40 pixels.
		cfont.setSpan(new AbsoluteSizeSpan(40), 4, 9, 0);
		tvText.setText(cfont);
	}

}
