package com.welmenix.bocop.base.config;

import java.io.InputStream;
import java.util.Properties;

/**
 * 服务端地址配置。各环境的根地址都取自 server.properties 的 server.url（系统属性 bocop.server.url 可覆盖），
 * 各模块的 *Urls 类继承本类，在类加载时拼出各自的接口地址。
 */
public class ServerConfig {

	public enum Environment {
		PRO, P503_U1, P502_T2;

		public final String serverUrl = Setting.SERVER;
		public final String baseUrl = Setting.SERVER;
		public final String appServerUrl = Setting.SERVER;
		public final String storeServerUrl = Setting.SERVER;
		public final String webUrl = Setting.SERVER;
		public final String h5ServerUrl = Setting.SERVER;
		public final String telCodeBaseUrl = Setting.SERVER + "/appserver";
		public final String ucsServerUrl = Setting.SERVER;
		public final String serviceUrl = Setting.SERVER;
		public final String asrIp = Setting.SERVER;
		public final String clientId = containerAppId;
		public final String clientSecret = containerAppSecret;
	}

	/** Environment 的另一个名字 */
	public static final class Environment2 {
		public static final Environment PRO = Environment.PRO;
		public static final Environment P503_U1 = Environment.P503_U1;
	}

	public static final String containerAppId = "bocopshell";
	public static final String containerAppSecret = "bocopshell-secret";

	public static Environment ENVIRONMENT = Environment.PRO;

	public static final String httpAsrUrl = ENVIRONMENT.serverUrl + "/asr";
	public static final String httpApsUrl = ENVIRONMENT.serverUrl + "/aps";

	// 登录
	public static final String urlGetTrdNum = ENVIRONMENT.serverUrl + "/appserver/unlogin/gettrdnum";
	public static final String urlOauthToken = ENVIRONMENT.serverUrl + "/oauth/token";
	public static final String urlInsertToken = ENVIRONMENT.serverUrl + "/appserver/asr/inserttoken";
	public static final String getLoginInfo = ENVIRONMENT.serverUrl + "/appserver/unlogin/getlogininfo";
	public static final String urlAppOauth = ENVIRONMENT.serverUrl + "/oauth/authorize";
	public static final String urlLogout = ENVIRONMENT.serverUrl + "/appserver/asr/logout";
	public static final String ebanklogin = ENVIRONMENT.webUrl + "/ebank/login.html";
	// 用户
	public static final String urlFindUsrInfo = ENVIRONMENT.serverUrl + "/appserver/asr/findusrinfo";
	public static final String urlFindUsrInfoFullCardNo = ENVIRONMENT.serverUrl + "/appserver/asr/findusrinfofullcardno";
	public static final String urlQueryEzucUserInfo = ENVIRONMENT.serverUrl + "/appserver/asr/queryezucuserinfo";
	public static final String urlqueryuserid = ENVIRONMENT.serverUrl + "/appserver/unlogin/queryuserid";
	public static final String urlQueryuserheadimage = ENVIRONMENT.serverUrl + "/appserver/asr/queryuserheadimage";
	public static final String urlQueryCusInfoToBancs = ENVIRONMENT.serverUrl + "/appserver/asr/querycusinfotobancs";
	public static final String urlValidateusrtel = ENVIRONMENT.serverUrl + "/appserver/unlogin/validateusrtel";
	public static final String urlEmailDuplicated = ENVIRONMENT.serverUrl + "/appserver/unlogin/emailduplicated";
	public static final String urlPwdRegCheck = ENVIRONMENT.serverUrl + "/appserver/unlogin/pwdregcheck";
	public static final String urlCheckTwoPwd = ENVIRONMENT.serverUrl + "/appserver/asr/checktwopwd";
	public static final String queryUnLoginPwdSafeLevel = ENVIRONMENT.serverUrl + "/appserver/unlogin/querypwdsafelevel";
	// 注册、找回密码
	public static final String urlRegisterWithNoCard = ENVIRONMENT.serverUrl + "/appserver/unlogin/registerwithnocard";
	public static final String urlRegisterLast = ENVIRONMENT.serverUrl + "/appserver/unlogin/registerlast";
	public static final String urlCheckCardNo = ENVIRONMENT.serverUrl + "/appserver/unlogin/checkcardno";
	public static final String urlCountryList = ENVIRONMENT.serverUrl + "/appserver/unlogin/countrylist";
	public static final String urlh5Register = ENVIRONMENT.h5ServerUrl + "/register/index.html";
	public static final String ulrFindPwdAps = ENVIRONMENT.h5ServerUrl + "/findpwd/index.html";
	// 短信
	public static final String urlSendChit = ENVIRONMENT.serverUrl + "/appserver/unlogin/sendchit";
	public static final String urlPaySendChit = ENVIRONMENT.serverUrl + "/appserver/asr/paysendchit";
	public static final String urlGetMobileCode = ENVIRONMENT.serverUrl + "/appserver/asr/getmobilecode";
	public static final String urlGetTelCode = ENVIRONMENT.serverUrl + "/appserver/unlogin/gettelcode";
	public static final String urlValidateTelCode = ENVIRONMENT.serverUrl + "/appserver/unlogin/validatetelcode";
	public static final String urlNormCheck = ENVIRONMENT.serverUrl + "/appserver/asr/normcheck";
	// 卡
	public static final String urlGetNetCards = ENVIRONMENT.serverUrl + "/appserver/asr/getnetcards";
	public static final String urlSignCard = ENVIRONMENT.serverUrl + "/appserver/asr/signcard";
	public static final String urlSetDefaultCard = ENVIRONMENT.serverUrl + "/appserver/asr/setdefaultcard";
	public static final String urlQueryDefcardInfo = ENVIRONMENT.serverUrl + "/appserver/asr/querydefcardinfo";
	public static final String urlQueryCardCusinfo = ENVIRONMENT.serverUrl + "/appserver/asr/querycardcusinfo";
	public static final String urlQueryfullcardno = ENVIRONMENT.serverUrl + "/appserver/asr/queryfullcardno";
	public static final String getCardNo = ENVIRONMENT.serverUrl + "/appserver/asr/getcardno";
	public static final String urlQueryCreditCardList = ENVIRONMENT.serverUrl + "/appserver/asr/querycreditcardlist";
	public static final String urlDebitBalance = ENVIRONMENT.serverUrl + "/appserver/asr/debitbalance";
	public static final String urlCreditBalance = ENVIRONMENT.serverUrl + "/appserver/asr/creditbalance";
	public static final String urlQueryLimit = ENVIRONMENT.serverUrl + "/appserver/asr/querylimit";
	public static final String urlGetQuickpassAuthtype = ENVIRONMENT.serverUrl + "/appserver/asr/getquickpassauthtype";
	public static final String urlGetTicketValue = ENVIRONMENT.serverUrl + "/appserver/asr/getticketvalue";
	// 转账、联系人、支付
	public static final String urlTransfer = ENVIRONMENT.serverUrl + "/appserver/asr/transfer";
	public static final String urlSelfTransfer = ENVIRONMENT.serverUrl + "/appserver/asr/selftransfer";
	public static final String urlAapayment = ENVIRONMENT.serverUrl + "/appserver/asr/aapayment";
	public static final String urlAddContact = ENVIRONMENT.serverUrl + "/appserver/asr/addcontact";
	public static final String urlQueryIfContact = ENVIRONMENT.serverUrl + "/appserver/asr/queryifcontact";
	public static final String urlQrSysDate = ENVIRONMENT.serverUrl + "/appserver/unlogin/qrsysdate";
	public static final String urlQrcodePay = ENVIRONMENT.serverUrl + "/appserver/asr/qrcodepay";
	public static final String urlQrCredRepay = ENVIRONMENT.serverUrl + "/appserver/asr/qrcredrepay";
	public static final String urlBocBaoPay = ENVIRONMENT.serverUrl + "/appserver/asr/bocbaopay";
	public static final String urlGetOrderEzDTO = ENVIRONMENT.serverUrl + "/appserver/asr/getorderezdto";
	public static final String urlGetOrderToPad = ENVIRONMENT.serverUrl + "/appserver/asr/getordertopad";
	public static final String urlGoPayDTO = ENVIRONMENT.serverUrl + "/appserver/asr/gopaydto";
	public static final String urlGoPayDTOToPad = ENVIRONMENT.serverUrl + "/appserver/asr/gopaydtotopad";

	/** 服务端根地址，单放一处，使 Environment 先于本类加载时也能读到 */
	private static final class Setting {
		static final String SERVER = setting();
	}

	private static String setting() {
		String url = System.getProperty("bocop.server.url");
		if (url != null && url.length() > 0) {
			return url;
		}
		Properties properties = new Properties();
		try (InputStream in = ServerConfig.class.getClassLoader().getResourceAsStream("server.properties")) {
			properties.load(in);
		} catch (Exception e) {
			throw new IllegalStateException("server.properties", e);
		}
		return properties.getProperty("server.url");
	}
}
