/*
 * Stands in for the bank's servers, which can't be had: the state (customers, cards, randoms,
 * sessions, app grants, H5 login codes, SMS codes, crash reports) and the answer of each path the app calls. Amounts go out
 * as whole numbers of fen ("12345" = 123.45 yuan), as the app's TextHelper.formatAmount reads them.
 * Errors: {"msgcde","rtnmsg"}. Logged-in paths need the session cookie that the login set
 * ("cookie: BOCOPSID=..."); without a live one they answer ASR-000005 / 无效访问令牌.
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class Bank {

	static final class Reply {
		JsonObject json;
		String cookie;
		/** a page's text (text/html) instead of json */
		String html;
		/** a download's bytes (a placeholder package) instead of json */
		String download;
		/** a store app's logo or picture (stubs/bankserver/store, PNG) instead of json */
		byte[] image;
		/** the live session the request came with (logged-in paths) */
		String session;
	}

	interface Route {
		JsonObject answer(JsonObject in, JsonObject user, Reply reply);
	}

	static final long SESSION_MILLIS = 30 * 60 * 1000L;
	static final long H5_CODE_MILLIS = 5 * 60 * 1000L;
	/** the H5 pages served as they are (stubs/bankserver/<path>) */
	static final List<String> PAGES = Arrays.asList("/ebank/login.html", "/register/index.html", "/findpwd/index.html");
	static final SecureRandom RANDOM = new SecureRandom();

	final String root;
	final JsonObject seed;
	final Map<String, Route> open = new HashMap<>();
	final Map<String, Route> loggedIn = new HashMap<>();
	/** randomid -> random, each usable for one password check */
	final Map<String, String> randoms = new LinkedHashMap<String, String>() {
		@Override
		protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
			return size() > 100;
		}
	};
	/** session id -> {userId, last use, client id, access token} */
	final Map<String, Object[]> sessions = new HashMap<>();
	/** one-time code of an H5 login or registration -> {userId, client id, issued at} */
	final Map<String, Object[]> h5Codes = new HashMap<>();
	/** app access token (oauth/authorize) -> {userId, app id, session id} */
	final Map<String, String[]> appGrants = new HashMap<>();
	final Map<String, String> smsPending = new HashMap<>();
	/** mobile (or email) -> the last code sent; also kept as a system property, which a second class loader in the same JVM reads (BankServer.lastSmsCode) */
	final Map<String, String> smsLast = new HashMap<String, String>() {
		@Override
		public String put(String to, String code) {
			System.setProperty("bankserver.sms." + to, code);
			return super.put(to, code);
		}
	};
	final JsonArray crashReports = new JsonArray();
	/** keeps the trades that move makes */
	final WalletDesk wallet;

	Bank(String root, InputStream seedJson) {
		this.root = root;
		this.seed = JsonParser.parseReader(new InputStreamReader(seedJson, StandardCharsets.UTF_8)).getAsJsonObject();
		String app = "/appserver";
		String asr = app + "/asr";
		open.put(app + "/findVersion", (in, u, r) -> version(in));
		open.put(app + "/apkurl", (in, u, r) -> obj("url", root + seed.getAsJsonObject("version").get("apk").getAsString()));
		open.put(app + "/unlogin/gettrdnum", (in, u, r) -> random());
		open.put("/oauth/token", this::login);
		loggedIn.put("/oauth/authorize", this::authorize);
		loggedIn.put(asr + "/logout", this::logout);
		open.put("/ebank/login.do", (in, u, r) -> h5Login(in));
		open.put("/register/register.do", (in, u, r) -> h5Register(in));
		open.put("/findpwd/sendcode.do", (in, u, r) -> findPwdCode(in));
		open.put("/findpwd/reset.do", (in, u, r) -> findPwdReset(in));
		open.put(app + "/unlogin/getlogininfo", this::loginInfo);
		// the bank's clock: now, or today at the time of day -Dbankserver.clock=HH:mm gives
		open.put(app + "/unlogin/qrsysdate", (in, u, r) -> obj("sysdate", System.getProperty("bankserver.clock") == null
				? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())
				: new SimpleDateFormat("yyyy-MM-dd ").format(new Date()) + System.getProperty("bankserver.clock") + ":00"));
		open.put("/asr/ifcrashupload", (in, u, r) -> obj("result", app(s(in, "clentid")) != null ? "y" : "n"));
		open.put("/asr/crashinfo", (in, u, r) -> crashInfo(in));
		loggedIn.put(asr + "/inserttoken", this::insertToken);
		loggedIn.put(asr + "/findusrinfo", (in, u, r) -> cardList(in, u, false));
		loggedIn.put(asr + "/findusrinfofullcardno", (in, u, r) -> cardList(in, u, true));
		loggedIn.put(asr + "/querydefcardinfo", (in, u, r) -> defaultCard(in));
		loggedIn.put(asr + "/setdefaultcard", (in, u, r) -> setDefaultCard(in, u));
		loggedIn.put(asr + "/debitbalance", (in, u, r) -> debitBalance(in, u));
		loggedIn.put(asr + "/creditbalance", (in, u, r) -> creditBalance(in, u));
		loggedIn.put(asr + "/queryuserheadimage", (in, u, r) -> avatar(in, u));
		loggedIn.put(asr + "/paysendchit", (in, u, r) -> sendSms(u, "mobleno"));
		loggedIn.put(asr + "/getmobilecode", (in, u, r) -> sendSms(u, "screenMobile"));
		loggedIn.put(asr + "/selftransfer", (in, u, r) -> selfTransfer(in, u));
		loggedIn.put(asr + "/transfer", (in, u, r) -> transfer(in, u));
		loggedIn.put(asr + "/aapayment", (in, u, r) -> aaPayment(in, u));
		loggedIn.put(asr + "/queryezucuserinfo", (in, u, r) -> userInfo(in, u));
		loggedIn.put(asr + "/v2/customer_info_query", (in, u, r) -> customerInfo(u));
		loggedIn.put(asr + "/queryifcontact", (in, u, r) -> queryContact(in, u));
		loggedIn.put(asr + "/addcontact", (in, u, r) -> addContact(in, u));
		loggedIn.put(asr + "/normcheck", (in, u, r) -> normCheck(in, u));
		loggedIn.put(asr + "/qrcodepay", (in, u, r) -> merchantPay(u, card(u, s(in, "lmtamtout"), ""), s(in, "padid"), s(in, "tranamt"), null));
		loggedIn.put(asr + "/bocbaopay", (in, u, r) -> soundPay(merchantPay(u, defaultDebit(u), s(in, "padid"), s(in, "money"), s(in, "chkcode").isEmpty() ? null : s(in, "chkcode")), s(in, "padid")));
		loggedIn.put(asr + "/querycardcusinfo", (in, u, r) -> cardHolder(u, cardOf(u, s(in, "cardno"), s(in, "accrem")), false));
		loggedIn.put(asr + "/getcardno", (in, u, r) -> cardNo(u, s(in, "accrem")));
		loggedIn.put(asr + "/querycusinfotobancs", (in, u, r) -> cardHolder(u, anyCard(s(in, "cardno")), true));
		open.put(app + "/unlogin/gettelcode", (in, u, r) -> telCode(in));
		loggedIn.put(asr + "/v2/querycardbycustno", (in, u, r) -> creditRepay(u)); // the home tab's credit cards to repay (saplist)
		loggedIn.put(asr + "/querycredrepay", (in, u, r) -> creditRepay(u));
		loggedIn.put(asr + "/yetbillquery", (in, u, r) -> issuedBill(in, u));
		open.put("/ucs/public/userinterface/getApps", (in, u, r) -> platformApps(in));
		open.put(app + "/aps/getAppListByFavorite.php", (in, u, r) -> favoriteApps(in));
		open.put("/interFace/getAppInfoByClientkey.php", (in, u, r) -> appInfo(in));
		// the modules' paths, one desk a module
		new PayDesk(this);
		new WaveDesk(this);
		new TransDesk(this);
		wallet = new WalletDesk(this);
		new RemoteDesk(this);
		new MoreDesk(this);
		new NfcDesk(this);
		new HceDesk(this);
		new LocDesk(this);
		new PubNoDesk(this);
		new OldCardDesk(this);
		new OldEbankDesk(this);
		new OldRegisterDesk(this, new OldRegisterConfirmDesk(this));
	}

	/** null: no such path */
	synchronized Reply answer(String path, JsonObject in, Map<String, String> headers) {
		if (headers.get("clentid") != null && !in.has("clentid")) {
			in.addProperty("clentid", headers.get("clentid"));
		}
		Reply reply = new Reply();
		if (PAGES.contains(path)) {
			byte[] page = file(path);
			reply.html = page == null ? null : new String(page, StandardCharsets.UTF_8);
			return reply.html == null ? null : reply;
		}
		if (path.startsWith("/store/")) {
			reply.image = file(path);
			return reply.image == null ? null : reply;
		}
		if (path.startsWith("/download/")) {
			reply.download = download(path);
			return reply.download == null ? null : reply;
		}
		// a path answered both before and after login (querycusinfotobancs): the logged-in answer while a session is live
		Route route = loggedIn.containsKey(path) && sessionId(headers) != null ? null : open.get(path);
		JsonObject user = null;
		boolean login = route == null;
		if (login) {
			route = loggedIn.get(path);
			if (route == null) {
				return null;
			}
			reply.session = sessionId(headers);
			user = reply.session == null ? null : customer((String) sessions.get(reply.session)[0]);
		}
		reply.json = user == null && login ? error("ASR-000005", "无效访问令牌") : route.answer(in, user, reply);
		return reply;
	}

	synchronized String lastSmsCode(String mobile) {
		return smsLast.get(mobile);
	}

	// ---- version, login chain ----

	/** findVersion?type=&version=1.0 -> {version, appversion, need_update ("1" = forced: the client is below minVersion), new_function, appurl} */
	JsonObject version(JsonObject in) {
		JsonObject v = seed.getAsJsonObject("version");
		String client = s(in, "version");
		boolean forced = !client.isEmpty() && compareVersions(client, v.get("minVersion").getAsString()) < 0;
		String latest = System.getProperty("bankserver.version", v.get("version").getAsString()); // a newer version published
		JsonObject out = obj("version", latest);
		out.addProperty("appversion", latest);
		out.addProperty("need_update", forced ? "1" : "0");
		out.addProperty("new_function", v.get("newFunction").getAsString());
		out.addProperty("appurl", root + "/appserver/apkurl");
		return out;
	}

	/** gettrdnum -> {random, randomid}: RandomResponse */
	JsonObject random() {
		byte[] bytes = new byte[16];
		RANDOM.nextBytes(bytes);
		StringBuilder random = new StringBuilder();
		for (byte b : bytes) {
			random.append(String.format("%02x", b));
		}
		String id = UUID.randomUUID().toString().replace("-", "");
		randoms.put(id, random.toString());
		JsonObject out = obj("random", random.toString());
		out.addProperty("randomid", id);
		return out;
	}

	/**
	 * oauth/token?client_id&client_secret&user_id&password&response_type&state, body LoginOauthCriteria {rs, rc, ...}
	 * (LoginHandler) or OAuthCriteria {enrandom, randomid} (LoginDialog: rc = enrandom, the random is the one of randomid)
	 * -> {user_id, access_token, uid, userstatus ("0" normal, "5" to be activated), welcome, realname ("1" = real-name verified)}: OAuthResponseInfo;
	 * Set-Cookie: BOCOPSID=...; Path=/
	 */
	JsonObject login(JsonObject in, JsonObject none, Reply reply) {
		JsonObject app = app(s(in, "client_id"));
		if (app == null || !app.get("secret").getAsString().equals(s(in, "client_secret"))) {
			return error("ASR-100001", "客户端认证失败");
		}
		JsonObject user = byLoginId(s(in, "user_id"));
		if (user == null) {
			return error("ASR-100002", "用户名或密码错误");
		}
		String rs = s(in, "rs");
		if (!s(in, "randomid").isEmpty()) {
			String random = randoms.get(s(in, "randomid"));
			if (random == null) {
				return error("ASR-100003", "随机数已失效，请重新输入密码");
			}
			rs = Base64.getEncoder().encodeToString(random.getBytes(StandardCharsets.UTF_8));
		}
		JsonObject wrong = checkPassword(user, s(in, "password"), s(in, "rc").isEmpty() ? s(in, "enrandom") : s(in, "rc"), rs);
		return wrong != null ? wrong : startSession(user, s(app, "appId"), reply);
	}

	/** a new session of this customer through this client: OAuthResponseInfo and its cookie */
	JsonObject startSession(JsonObject user, String clientId, Reply reply) {
		String sid = UUID.randomUUID().toString().replace("-", "");
		String token = UUID.randomUUID().toString();
		sessions.put(sid, new Object[] {s(user, "userId"), System.currentTimeMillis(), clientId, token});
		reply.cookie = "BOCOPSID=" + sid + "; Path=/";
		JsonObject out = obj("user_id", s(user, "userId"));
		out.addProperty("access_token", token);
		out.addProperty("uid", s(user, "uid"));
		out.addProperty("userstatus", "0");
		out.addProperty("welcome", "欢迎您，" + (s(user, "realName").isEmpty() ? s(user, "loginName") : s(user, "realName")));
		out.addProperty("realname", s(user, "certNo").isEmpty() ? "0" : "1");
		return out;
	}

	/**
	 * oauth/authorize?client_id&user_id&response_type=token&state (logged in) -> AppOauthInfo {user_id, access_token,
	 * expires_in (seconds), refresh_token, apsoregist ("1" = the customer had authorized this app before), containerInfo
	 * (the client id the session logged in through)}; the grant lasts as long as the session
	 */
	JsonObject authorize(JsonObject in, JsonObject user, Reply reply) {
		String appId = s(in, "client_id");
		if (app(appId) == null && storeApp(appId) == null) {
			return error("ASR-100001", "应用不存在");
		}
		if (!s(in, "user_id").isEmpty() && !s(in, "user_id").equals(s(user, "userId"))) {
			return error("ASR-100006", "用户不一致");
		}
		if (!(user.get("authorizedApps") instanceof JsonArray)) {
			user.add("authorizedApps", new JsonArray());
		}
		boolean before = user.getAsJsonArray("authorizedApps").contains(new JsonPrimitive(appId));
		if (!before) {
			user.getAsJsonArray("authorizedApps").add(appId);
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		appGrants.put(token, new String[] {s(user, "userId"), appId, reply.session});
		JsonObject out = obj("user_id", s(user, "userId"));
		out.addProperty("access_token", token);
		out.addProperty("expires_in", SESSION_MILLIS / 1000);
		out.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
		out.addProperty("apsoregist", before ? "1" : "0");
		out.addProperty("containerInfo", (String) sessions.get(reply.session)[2]);
		return out;
	}

	/** asr/logout (logged in) -> {msgcde: ASR-000000, rtnmsg}: the session and the app grants made in it end */
	JsonObject logout(JsonObject in, JsonObject user, Reply reply) {
		sessions.remove(reply.session);
		appGrants.values().removeIf(grant -> reply.session.equals(grant[2]));
		reply.cookie = "BOCOPSID=deleted; Path=/; Max-Age=0";
		return error("ASR-000000", "注销成功");
	}

	// ---- H5 login and registration (pages ebank/login.html, register/index.html) ----

	/** ebank/login.do {user_id, password, client_id, client_secret} (the page's form) -> {code}: one-time code for getlogininfo */
	JsonObject h5Login(JsonObject in) {
		JsonObject app = app(s(in, "client_id"));
		if (app == null || !app.get("secret").getAsString().equals(s(in, "client_secret"))) {
			return error("ASR-100001", "客户端认证失败");
		}
		JsonObject user = byLoginId(s(in, "user_id"));
		if (user == null || !s(user, "password").equals(s(in, "password"))) {
			return error("ASR-100002", "用户名或密码错误");
		}
		return h5Code(user, s(app, "appId"));
	}

	/**
	 * register/register.do {loginName, password, mobile, realName, client_id, client_secret} (the page's form) -> {code};
	 * the new customer has no card and is not real-name verified
	 */
	JsonObject h5Register(JsonObject in) {
		JsonObject app = app(s(in, "client_id"));
		if (app == null || !app.get("secret").getAsString().equals(s(in, "client_secret"))) {
			return error("ASR-100001", "客户端认证失败");
		}
		String name = s(in, "loginName").trim();
		String mobile = s(in, "mobile").trim();
		if (!name.matches("[A-Za-z][A-Za-z0-9_]{5,19}")) {
			return error("ASR-100013", "用户名须为6-20位字母、数字或下划线，以字母开头");
		}
		if (!mobile.matches("1\\d{10}")) {
			return error("ASR-100014", "手机号格式有误");
		}
		if (s(in, "password").length() < 6 || s(in, "password").length() > 20) {
			return error("ASR-100015", "密码须为6-20位");
		}
		if (byLoginId(name) != null || byLoginId(mobile) != null) {
			return error("ASR-100016", "用户名或手机号已被注册");
		}
		JsonObject c = addCustomer(name, s(in, "password"), s(in, "realName").trim(), mobile);
		return h5Code(c, s(app, "appId"));
	}

	/** a new customer with the next user id, no cards and the other fields empty */
	JsonObject addCustomer(String loginName, String password, String realName, String mobile) {
		long last = 0;
		for (JsonElement e : seed.getAsJsonArray("customers")) {
			last = Math.max(last, Long.parseLong(s(e.getAsJsonObject(), "userId")));
		}
		String userId = String.valueOf(last + 1);
		JsonObject c = obj("userId", userId);
		c.addProperty("loginName", loginName);
		c.addProperty("password", password);
		c.addProperty("realName", realName);
		c.addProperty("mobile", mobile);
		for (String k : new String[] {"certType", "certNo", "avatar", "email", "gender"}) {
			c.addProperty(k, "");
		}
		c.addProperty("uid", "U" + userId);
		c.add("cards", new JsonArray());
		seed.getAsJsonArray("customers").add(c);
		return c;
	}

	// ---- forgotten password (page findpwd/index.html) ----

	/** findpwd/sendcode.do {loginName, mobile, client_id, client_secret} -> {mobile}: an SMS code goes to the customer's bound mobile */
	JsonObject findPwdCode(JsonObject in) {
		JsonObject c = findPwdCustomer(in);
		return c.has("msgcde") ? c : sendSms(c, "mobile");
	}

	/** findpwd/reset.do {loginName, mobile, code, password, client_id, client_secret} -> {result: "0"}; the code is used up */
	JsonObject findPwdReset(JsonObject in) {
		JsonObject c = findPwdCustomer(in);
		if (c.has("msgcde")) {
			return c;
		}
		if (s(in, "password").length() < 6 || s(in, "password").length() > 20) {
			return error("ASR-100015", "密码须为6-20位");
		}
		if (s(in, "code").isEmpty() || !s(in, "code").equals(smsPending.get(s(c, "mobile")))) {
			return error("ASR-100004", "短信验证码错误");
		}
		smsPending.remove(s(c, "mobile"));
		c.addProperty("password", s(in, "password"));
		return obj("result", "0");
	}

	/** the customer of loginName whose bound mobile is mobile, asked through a known client; else the error */
	JsonObject findPwdCustomer(JsonObject in) {
		JsonObject app = app(s(in, "client_id"));
		if (app == null || !app.get("secret").getAsString().equals(s(in, "client_secret"))) {
			return error("ASR-100001", "客户端认证失败");
		}
		JsonObject c = byLoginId(s(in, "loginName").trim());
		if (c == null || !s(c, "mobile").equals(s(in, "mobile").trim())) {
			return error("ASR-100012", "用户名与手机号不符");
		}
		return c;
	}

	JsonObject h5Code(JsonObject user, String clientId) {
		String code = UUID.randomUUID().toString().replace("-", "");
		h5Codes.put(code, new Object[] {s(user, "userId"), clientId, System.currentTimeMillis()});
		return obj("code", code);
	}

	/** unlogin/getlogininfo?code (header clentid) -> OAuthResponseInfo and Set-Cookie, as oauth/token; the code is used up */
	JsonObject loginInfo(JsonObject in, JsonObject none, Reply reply) {
		Object[] issued = h5Codes.remove(s(in, "code"));
		if (issued == null || System.currentTimeMillis() - (Long) issued[2] > H5_CODE_MILLIS
				|| !s(in, "clentid").isEmpty() && !s(in, "clentid").equals(issued[1])) {
			return error("ASR-100007", "授权码无效或已过期，请重新登录");
		}
		return startSession(customer((String) issued[0]), (String) issued[1], reply);
	}

	/** inserttoken {userid, token} -> {result: "0"}: InsertTokenResponse; keeps the push token of the user */
	JsonObject insertToken(JsonObject in, JsonObject user, Reply reply) {
		if (!s(in, "userid").isEmpty() && !s(in, "userid").equals(s(user, "userId"))) {
			return error("ASR-100006", "用户不一致");
		}
		user.addProperty("pushToken", s(in, "token"));
		return obj("result", "0");
	}

	// ---- cards ----

	/**
	 * findusrinfo / findusrinfofullcardno, CardListInfoCriteria / CardInfoCriteria {custNo, bindType 01|02, defCard 1 (the default card only), ...}
	 * -> {serviceResponse: {responseCode}, custCardList: [CardInfo]}; findusrinfo masks cardNo, the full-card-no path does not
	 */
	JsonObject cardList(JsonObject in, JsonObject user, boolean fullCardNo) {
		JsonArray list = new JsonArray();
		for (JsonElement e : user.getAsJsonArray("cards")) {
			JsonObject card = e.getAsJsonObject();
			JsonObject info = cardInfo(user, card);
			if (("01".equals(s(in, "bindType")) || "02".equals(s(in, "bindType"))) && !s(in, "bindType").equals(s(info, "bindType"))
					|| "1".equals(s(in, "defCard")) && !"1".equals(s(info, "defCard"))) {
				continue;
			}
			if (!fullCardNo) {
				info.addProperty("cardNo", s(info, "screenCardNo"));
			}
			list.add(info);
		}
		JsonObject out = ok();
		out.add("custCardList", list);
		return out;
	}

	/** the user's card with this full number or, when none is given, this cardSeq */
	static JsonObject cardOf(JsonObject user, String cardNo, String cardSeq) {
		return cardNo.isEmpty() || cardNo.contains("*") ? card(user, cardSeq, "") : card(user, "", cardNo); // a masked number goes with its cardSeq
	}

	JsonObject holderOf(JsonObject card) {
		for (JsonElement e : seed.getAsJsonArray("customers")) {
			if (e.getAsJsonObject().getAsJsonArray("cards").contains(card)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** querydefcardinfo QueryDefaultCardCriteria {custNo: whose} -> {cardServiceDTO: {cardNo, cardSeq, screenCardNo}} (that customer's default debit card) */
	JsonObject defaultCard(JsonObject in) {
		JsonObject target = customer(s(in, "custNo"));
		JsonObject card = target == null ? null : defaultDebit(target);
		if (card == null) {
			return error("ASR-100010", "未查询到对方的默认卡");
		}
		return obj("cardServiceDTO", cardDto(card));
	}

	/** setdefaultcard DefaultCardSetCriteria {custNo, cardSeq} -> {serviceResponse: {responseCode}}: DefaultCardSetResponse */
	JsonObject setDefaultCard(JsonObject in, JsonObject user) {
		JsonObject chosen = card(user, s(in, "cardSeq"), "");
		if (chosen == null) {
			return error("ASR-100011", "卡不存在");
		}
		for (JsonElement e : user.getAsJsonArray("cards")) {
			JsonObject card = e.getAsJsonObject();
			if (s(card, "type").equals(s(chosen, "type"))) {
				card.addProperty("defCard", card == chosen);
			}
		}
		return ok();
	}

	/** debitbalance DebitBalanceCriteria {custNo, cardSeq, currency, forCurrTran} -> {serviceResponse, cardServiceDTO: {cardNo, cardSeq, screenCardNo, balance, openBank}} */
	JsonObject debitBalance(JsonObject in, JsonObject user) {
		JsonObject card = card(user, s(in, "cardSeq"), "");
		if (card == null || !"debit".equals(s(card, "type"))) {
			return error("ASR-100011", "借记卡不存在");
		}
		JsonObject dto = cardDto(card);
		dto.addProperty("balance", fen(money(card, "balance")));
		dto.addProperty("openBank", s(card, "openBank"));
		JsonObject out = ok();
		out.add("cardServiceDTO", dto);
		return out;
	}

	/** creditbalance CreditBalanceCriteria {custNo, cardSeq} -> {curBalance (negative = owed), consInt, entLimit, entAvailLimit, qxLimit, qxAvailLimit}: CreditBalanceResponse */
	JsonObject creditBalance(JsonObject in, JsonObject user) {
		JsonObject card = card(user, s(in, "cardSeq"), "");
		if (card == null || !"credit".equals(s(card, "type"))) {
			return error("ASR-100011", "信用卡不存在");
		}
		JsonObject out = obj("curBalance", fen(money(card, "balance")));
		out.addProperty("consInt", "0");
		out.addProperty("entLimit", fen(money(card, "creditLimit")));
		out.addProperty("entAvailLimit", fen(available(card)));
		out.addProperty("qxLimit", fen(money(card, "creditLimit"))); // cash advance: the seed gives none apart, so the whole limit
		out.addProperty("qxAvailLimit", fen(available(card)));
		return out;
	}

	/** queryuserheadimage GetAvatarCriteria {uid or custNo: whose, default the user} -> {data: avatar URL, "" for none}: NormGetAvatarResponse */
	JsonObject avatar(JsonObject in, JsonObject user) {
		String whose = !s(in, "custNo").isEmpty() ? s(in, "custNo") : s(in, "uid");
		JsonObject c = whose.isEmpty() ? user : customer(whose);
		return c == null ? error("ASR-100012", "用户不存在") : obj("data", s(c, "avatar"));
	}

	// ---- SMS ----

	/** paysendchit SendMsgCodeCriteria -> {result: "0", mobleno}; getmobilecode SendSmsCriteria -> {screenMobile}; the code goes to the user's mobile */
	JsonObject sendSms(JsonObject user, String mobileField) {
		String mobile = s(user, "mobile");
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		smsPending.put(mobile, code);
		smsLast.put(mobile, code);
		System.out.println("[bankserver] SMS to " + mobile + ": " + code);
		JsonObject out = obj(mobileField, mobile);
		if ("mobleno".equals(mobileField)) {
			out.addProperty("result", "0");
		}
		return out;
	}

	// ---- payments ----

	/** selftransfer WalletSelfTransferCriteria {userInfoDTO, accountDTO {outCardNo, outCardSeq, inCardNo, inCardSeq, trsAmt}, accountGuaranteeDTO} -> {flowid, trandate, tracfee}; both cards the user's */
	JsonObject selfTransfer(JsonObject in, JsonObject user) {
		JsonObject a = o(in, "accountDTO");
		return move(user, card(user, s(a, "outCardSeq"), s(a, "outCardNo")), card(user, s(a, "inCardSeq"), s(a, "inCardNo")),
				s(a, "trsAmt"), o(in, "accountGuaranteeDTO"), false);
	}

	/** transfer QrcodeTransferCriteria {accountDTO {...}, accountGuaranteeDTO, userInfoDTO {outCustNo, inCustNo}, flowid} -> {flowid, trandate, tracfee} */
	JsonObject transfer(JsonObject in, JsonObject user) {
		JsonObject a = o(in, "accountDTO");
		JsonObject payee = customer(s(o(in, "userInfoDTO"), "inCustNo"));
		JsonObject to = anyCard(s(a, "inCardNo"));
		if (to == null && payee != null) {
			to = s(a, "inCardSeq").isEmpty() ? defaultDebit(payee) : card(payee, s(a, "inCardSeq"), ""); // a personal QR names the customer only
		}
		BigDecimal amount = amount(s(a, "trsAmt"));
		boolean small = amount != null && amount.compareTo(new BigDecimal(seed.get("smallPayLimit").getAsString())) <= 0; // no verification asked
		return move(user, card(user, s(a, "outCardSeq"), s(a, "outCardNo")), to, s(a, "trsAmt"), o(in, "accountGuaranteeDTO"), small);
	}

	/** aapayment AapaymentCriteria {custNo, inCardSeq: the payer's card, inAccount, inCustNo: payee, trsAmt, accountGuaranteeDTO} -> {trandate, tracfee} */
	JsonObject aaPayment(JsonObject in, JsonObject user) {
		JsonObject payee = customer(s(in, "inCustNo"));
		JsonObject to = anyCard(s(in, "inAccount"));
		if (to == null && payee != null) {
			to = defaultDebit(payee);
		}
		JsonObject from = s(in, "inCardSeq").isEmpty() ? defaultDebit(user) : card(user, s(in, "inCardSeq"), "");
		return move(user, from, to, s(in, "trsAmt"), o(in, "accountGuaranteeDTO"), false);
	}

	/** unverified: a payment small enough to need no SMS code or password (normcheck said so) */
	JsonObject move(JsonObject user, JsonObject from, JsonObject to, String trsAmt, JsonObject guarantee, boolean unverified) {
		if (from == null) {
			return error("transfer.0001", "转出账户不存在");
		}
		if (to == null || to == from) {
			return error("transfer.0002", "转入账户不存在");
		}
		BigDecimal amount = amount(trsAmt);
		if (amount == null || amount.signum() <= 0) {
			return error("transfer.0003", "转账金额有误");
		}
		if (amount.compareTo(new BigDecimal(seed.get("transferLimit").getAsString())) > 0) {
			return error("transfer.0004", "超过单笔转账限额");
		}
		if (available(from).compareTo(amount) < 0) {
			return error("transfer.0005", "余额不足");
		}
		String smsCode = s(guarantee, "validCode");
		JsonObject pwd = o(o(guarantee, "passwordDTO"), "data");
		if (!unverified && smsCode.isEmpty() && s(pwd, "OldPass").isEmpty()) {
			return error("ASR-100005", "请完成交易验证");
		}
		if (!smsCode.isEmpty()) {
			if (!smsCode.equals(smsPending.get(s(user, "mobile")))) {
				return error("ASR-100004", "短信验证码错误");
			}
			smsPending.remove(s(user, "mobile"));
		}
		if (!s(pwd, "OldPass").isEmpty()) {
			JsonObject wrong = checkPassword(user, s(pwd, "OldPass"), s(pwd, "OldPass_RC"), s(pwd, "rs"));
			if (wrong != null) {
				return wrong;
			}
		}
		from.addProperty("balance", money(from, "balance").subtract(amount).toPlainString());
		to.addProperty("balance", money(to, "balance").add(amount).toPlainString());
		JsonObject out = obj("flowid", UUID.randomUUID().toString().replace("-", ""));
		out.addProperty("trandate", new SimpleDateFormat("yyyyMMdd").format(new Date()));
		out.addProperty("tracfee", "0");
		wallet.record(user, from, to, amount, s(out, "flowid"));
		return out;
	}

	// ---- user, contacts ----

	/** queryezucuserinfo EzucUserInfoCriteria {uid} -> UserInfoResponse {realName, certificateType, certificateNum, email, mobilePhone, gender} (the logged-in user) */
	JsonObject userInfo(JsonObject in, JsonObject user) {
		if (!s(in, "uid").isEmpty() && !s(in, "uid").equals(s(user, "userId")) && !s(in, "uid").equals(s(user, "uid"))) {
			return error("ASR-100006", "用户不一致");
		}
		JsonObject out = obj("realName", s(user, "realName"));
		out.addProperty("certificateType", s(user, "certType"));
		out.addProperty("certificateNum", s(user, "certNo"));
		out.addProperty("email", s(user, "email"));
		out.addProperty("mobilePhone", s(user, "mobile"));
		out.addProperty("gender", s(user, "gender"));
		return out;
	}

	/** v2/customer_info_query {custNo} -> {serviceResponse, customerInfoExtDTO {realFlag, isSetTrsPwd, lockPwd, pwdErrNum, ...}}: ShellGetUserinfoResponse */
	JsonObject customerInfo(JsonObject user) {
		JsonObject dto = obj("realFlag", s(user, "certNo").isEmpty() ? "0" : "1");
		// the customer's own state, where the seed gives it
		for (String[] field : new String[][] {{"invBanking", "0"}, {"trsStat", "0"}, {"isSetTrsPwd", "1"}, {"lockPwd", "0"}, {"quickPass", "0"}}) {
			dto.addProperty(field[0], user.has(field[0]) ? s(user, field[0]) : field[1]);
		}
		dto.addProperty("pwdErrNum", user.has("pwdErrNum") ? user.get("pwdErrNum").getAsInt() : 0);
		JsonObject out = ok();
		out.add("customerInfoExtDTO", dto);
		return out;
	}

	/**
	 * queryifcontact QueryContactCriteria {custNo, contactName, contactCardNoLast, contactBankNo}
	 * -> the kept contact (QueryContactResponse), or msgcde ASR-000003 when it is none of the user's contacts
	 */
	JsonObject queryContact(JsonObject in, JsonObject user) {
		for (JsonElement e : contacts(user)) {
			JsonObject c = e.getAsJsonObject();
			if (s(c, "contactName").equals(s(in, "contactName")) && s(c, "contactCardNo").endsWith(s(in, "contactCardNoLast"))
					&& (s(in, "contactBankNo").isEmpty() || s(in, "contactBankNo").equals(s(c, "contactBankNo")))) {
				JsonObject out = c.deepCopy();
				out.addProperty("contactCardNoLast", s(in, "contactCardNoLast"));
				return out;
			}
		}
		return error("ASR-000003", "非合法联系人");
	}

	/** addcontact AddContactsCriteria {custNo, contactName, contactCardNo, contactBankNo, contactBankName, remark, otherUserid} -> {result: "0"}; a card already kept is replaced */
	JsonObject addContact(JsonObject in, JsonObject user) {
		if (s(in, "contactName").isEmpty() || s(in, "contactCardNo").length() < 4) {
			return error("ASR-100021", "联系人信息不完整");
		}
		JsonArray list = contacts(user);
		for (int i = list.size() - 1; i >= 0; i--) {
			if (s(list.get(i).getAsJsonObject(), "contactCardNo").equals(s(in, "contactCardNo"))) {
				list.remove(i);
			}
		}
		JsonObject c = new JsonObject();
		for (String k : new String[] {"contactName", "contactCardNo", "contactBankNo", "contactBankName", "remark", "otherUserid"}) {
			c.addProperty(k, s(in, k));
		}
		c.addProperty("custNo", s(user, "userId"));
		list.add(c);
		return obj("result", "0");
	}

	static JsonArray contacts(JsonObject user) {
		if (!(user.get("contacts") instanceof JsonArray)) {
			user.add("contacts", new JsonArray());
		}
		return user.getAsJsonArray("contacts");
	}

	// ---- pay widget ----

	/**
	 * normcheck NormCheckCriteria {userid, tranamt (fen)} -> NormCheckResponse {usravl: "0" no code needed up to
	 * smallPayLimit, else "1"; etokensta: "0" when within transferLimit (SMS code allowed), "1" over it; usrsta, usrmamt}
	 */
	JsonObject normCheck(JsonObject in, JsonObject user) {
		BigDecimal amount = amount(s(in, "tranamt"));
		if (amount == null) {
			return error("transfer.0003", "转账金额有误");
		}
		BigDecimal limit = new BigDecimal(seed.get("transferLimit").getAsString());
		JsonObject out = obj("usravl", amount.compareTo(new BigDecimal(seed.get("smallPayLimit").getAsString())) <= 0 ? "0" : "1");
		out.addProperty("etokensta", amount.compareTo(limit) <= 0 ? "0" : "1");
		out.addProperty("usrsta", user.has("usrsta") ? s(user, "usrsta") : "0");
		out.addProperty("usrmamt", fen(limit));
		return out;
	}

	/**
	 * qrcodepay QrPayCriteria {userid, lmtamtout: the payer's cardSeq, tranamt (fen), padid: merchant} and
	 * bocbaopay DuoLaBaoPayCriteria {payuserid, money (fen), padid, chkcode: the SMS code} pay a merchant
	 * -> QrPayResultInfoResponse {flowid, amt (fen), dat, tim, trandate}
	 */
	JsonObject merchantPay(JsonObject user, JsonObject from, String padid, String amt, String smsCode) {
		JsonObject merchant = null;
		for (JsonElement e : seed.getAsJsonArray("merchants")) {
			merchant = padid.equals(s(e.getAsJsonObject(), "padid")) ? e.getAsJsonObject() : merchant;
		}
		if (merchant == null) {
			return error("ASR-100030", "商户不存在");
		}
		JsonObject guarantee = new JsonObject();
		guarantee.addProperty("validCode", smsCode == null ? "" : smsCode);
		BigDecimal amount = amount(amt);
		if (smsCode == null && amount != null && amount.compareTo(new BigDecimal(seed.get("smallPayLimit").getAsString())) > 0) {
			return error("ASR-100005", "请完成交易验证");
		}
		JsonObject out = move(user, from, merchant, amt, guarantee, smsCode == null);
		if (out.has("flowid")) {
			Date now = new Date();
			out.addProperty("amt", fen(amount));
			out.addProperty("dat", new SimpleDateFormat("yyyy-MM-dd").format(now));
			out.addProperty("tim", new SimpleDateFormat("HH:mm:ss").format(now));
			out.addProperty("trandate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
		}
		return out;
	}

	/** bocbaopay answers as PaySoundResponse / PayWaveSoundResponse: {amt (fen), dat yyyyMMdd, tim HHmmss, mchno: the merchant} */
	JsonObject soundPay(JsonObject paid, String padid) {
		if (paid.has("flowid")) {
			paid.addProperty("dat", s(paid, "dat").replace("-", ""));
			paid.addProperty("tim", s(paid, "tim").replace(":", ""));
			paid.addProperty("mchno", padid);
		}
		return paid;
	}

	/** querycardcusinfo CardCusInfoCriteria {cardno, or accrem: the user's cardSeq} and querycusinfotobancs {cardno} -> the holder: CardCusInfoResponse / QueryCusInfoToBancsResponse */
	JsonObject cardHolder(JsonObject user, JsonObject card, boolean anyHolder) {
		JsonObject holder = card == null ? null : anyHolder ? holderOf(card) : user;
		if (holder == null) {
			return error("ASR-100011", "卡不存在");
		}
		String name = s(holder, "realName");
		JsonObject out = obj("cusid", s(holder, "userId"));
		out.addProperty("custype", "1");
		out.addProperty("cussontype", "11");
		out.addProperty("passtype", s(holder, "certType"));
		out.addProperty("passno", s(holder, "certNo"));
		out.addProperty("firstname", name.isEmpty() ? "" : name.substring(0, 1));
		out.addProperty("lastname", name.isEmpty() ? "" : name.substring(1));
		out.addProperty("national", "CHN");
		out.addProperty("sex", s(holder, "gender"));
		out.addProperty("mobleno", s(holder, "mobile"));
		return out;
	}

	/** getcardno QueryCardNoCriteria {userid, accrem: cardSeq} -> QueryCardNoResponse {cardno, orgid} */
	JsonObject cardNo(JsonObject user, String cardSeq) {
		JsonObject card = card(user, cardSeq, "");
		if (card == null) {
			return error("ASR-100011", "卡不存在");
		}
		JsonObject out = obj("cardno", s(card, "cardNo"));
		out.addProperty("orgid", s(card, "openBank"));
		return out;
	}

	/** gettelcode GetTelCodeCriteria {usrid, usrtel, randtrantype} -> GetTelCodeResponse {usrid, usrtel, apsid, time}; the code goes to usrtel when it is the customer's mobile */
	JsonObject telCode(JsonObject in) {
		JsonObject c = customer(s(in, "usrid"));
		if (c == null || !s(c, "mobile").equals(s(in, "usrtel"))) {
			return error("ASR-100012", "手机号与用户不符");
		}
		sendSms(c, "usrtel");
		JsonObject out = obj("usrid", s(c, "userId"));
		out.addProperty("usrtel", s(c, "mobile"));
		out.addProperty("apsid", UUID.randomUUID().toString().replace("-", ""));
		out.addProperty("time", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		return out;
	}

	// ---- shell: credit cards, bills, apps ----

	/** querycredrepay {userid} -> ShellCreditCardListInfo {saplist: [{cardNo, cardSeq, currAccMon, dqRepDate, smRepMon, needRepayment, needRepaySmallest, depositToal}]} (amounts fen) */
	JsonObject creditRepay(JsonObject user) {
		JsonArray list = new JsonArray();
		for (JsonElement e : user.getAsJsonArray("cards")) {
			JsonObject card = e.getAsJsonObject();
			if ("credit".equals(s(card, "type"))) {
				JsonObject bill = o(card, "bill");
				BigDecimal owed = money(card, "balance").signum() < 0 ? money(card, "balance").negate() : BigDecimal.ZERO;
				JsonObject item = obj("cardNo", s(card, "cardNo"));
				item.addProperty("cardSeq", s(card, "cardSeq"));
				item.addProperty("currAccMon", s(bill, "accdate"));
				item.addProperty("dqRepDate", s(bill, "repaydate").replaceFirst("(\\d{4})(\\d{2})(\\d{2})", "$1-$2-$3")); // the shell reads yyyy-MM-dd
				item.addProperty("smRepMon", s(bill, "accdate"));
				item.addProperty("needRepayment", fen(owed));
				item.addProperty("needRepaySmallest", fen(owed.divide(BigDecimal.TEN)));
				item.addProperty("depositToal", fen(BigDecimal.ZERO));
				list.add(item);
			}
		}
		JsonObject out = new JsonObject();
		out.add("saplist", list);
		return out;
	}

	/**
	 * yetbillquery ShellIssuedBillQueryCriteria {userid, limitamt: cardSeq, accdate, stnum, selnum} -> ShellIssuedBill
	 * {stdate, endate, accdate, currency, record_count, limithightest, limitusable, thisbalance, repaydate, repaysmallest, saplist: [entries stnum.. of selnum]}
	 */
	JsonObject issuedBill(JsonObject in, JsonObject user) {
		JsonObject card = card(user, s(in, "limitamt"), "");
		JsonObject bill = card == null ? null : o(card, "bill");
		if (bill == null || !s(in, "accdate").isEmpty() && !s(in, "accdate").equals(s(bill, "accdate"))) {
			return error("ASR-100040", "未查询到已出账单");
		}
		JsonArray entries = bill.getAsJsonArray("saplist");
		int start = Math.max(0, s(in, "stnum").isEmpty() ? 0 : Integer.parseInt(s(in, "stnum")) - 1);
		int count = s(in, "selnum").isEmpty() ? entries.size() : Integer.parseInt(s(in, "selnum"));
		JsonArray page = new JsonArray();
		BigDecimal total = BigDecimal.ZERO;
		for (int i = 0; i < entries.size(); i++) {
			total = total.add(money(entries.get(i).getAsJsonObject(), "tranamt"));
			if (i >= start && i < start + count) {
				JsonObject entry = entries.get(i).getAsJsonObject().deepCopy();
				entry.addProperty("tranamt", fen(money(entry, "tranamt")));
				entry.addProperty("accamt", s(entry, "tranamt"));
				entry.addProperty("lastfour", s(card, "cardNo").substring(s(card, "cardNo").length() - 4));
				page.add(entry);
			}
		}
		JsonObject out = obj("accdate", s(bill, "accdate"));
		for (String k : new String[] {"stdate", "endate", "repaydate"}) {
			out.addProperty(k, s(bill, k));
		}
		out.addProperty("currency", "001");
		out.addProperty("record_count", entries.size());
		out.addProperty("limithightest", fen(money(card, "creditLimit")));
		out.addProperty("limitusable", fen(available(card)));
		out.addProperty("thisbalance", fen(total));
		out.addProperty("repaysmallest", fen(total.divide(BigDecimal.TEN)));
		out.add("saplist", page);
		return out;
	}

	/** getApps?platform=13&type=best|hot|new -> FavAppListResponse {flag, msg, otherInfo: [FavAppEntity]} */
	JsonObject platformApps(JsonObject in) {
		JsonArray list = new JsonArray();
		for (JsonElement e : seed.getAsJsonArray("storeApps")) {
			if (s(e.getAsJsonObject(), "catalog").equals(s(in, "type"))) {
				JsonObject app = e.getAsJsonObject().deepCopy();
				app.addProperty("imageUrl", root + s(app, "imageUrl"));
				list.add(app);
			}
		}
		JsonObject out = new JsonObject();
		out.addProperty("flag", !list.isEmpty());
		out.addProperty("msg", list.isEmpty() ? "没有该分类的应用" : "");
		out.add("otherInfo", list);
		return out;
	}

	/** getAppListByFavorite.php FavoriteListCriteria {applist: [{clientkey, appversion}]} -> FavoriteListResponse {appcount, applist: [FavoriteAppInfo]}, flag "1" when the store has a newer version */
	JsonObject favoriteApps(JsonObject in) {
		JsonArray list = new JsonArray();
		JsonArray asked = in.get("applist") instanceof JsonArray ? in.getAsJsonArray("applist") : new JsonArray();
		for (JsonElement a : asked) {
			JsonObject app = storeApp(s(a.getAsJsonObject(), "clientkey"));
			if (app != null) {
				JsonObject info = obj("clientkey", s(app, "clientkey"));
				info.addProperty("appname", s(app, "name"));
				info.addProperty("logourl", root + s(app, "imageUrl"));
				info.addProperty("appbrief", s(app, "description"));
				info.addProperty("appurl", s(app, "apk"));
				info.addProperty("packagename", s(app, "packagename"));
				info.addProperty("appversion", s(app, "appversion"));
				String mine = s(a.getAsJsonObject(), "appversion");
				info.addProperty("flag", !mine.isEmpty() && compareVersions(mine, s(app, "appversion")) < 0 ? "1" : "0");
				addImages(info, app);
				list.add(info);
			}
		}
		JsonObject out = new JsonObject();
		out.addProperty("appcount", list.size());
		out.add("applist", list);
		return out;
	}

	/** getAppInfoByClientkey.php ShellGetOneAppInfoCriteria {clientkey} -> ShellGetOneAppInfoResponse {clientkey, appname, appurl, logourl, appversion, catversion} */
	JsonObject appInfo(JsonObject in) {
		JsonObject app = storeApp(s(in, "clientkey"));
		if (app == null) {
			return error("ASR-100050", "应用不存在");
		}
		JsonObject out = obj("clientkey", s(app, "clientkey"));
		out.addProperty("appname", s(app, "name"));
		out.addProperty("appurl", s(app, "apk"));
		out.addProperty("logourl", root + s(app, "imageUrl"));
		out.addProperty("appversion", s(app, "appversion"));
		out.addProperty("catversion", s(app, "version"));
		return out;
	}

	/** a file that the version or a store app names: placeholder bytes (not an app), null for any other name */
	String download(String path) {
		boolean named = path.equals(s(seed.getAsJsonObject("version"), "apk"));
		for (JsonElement e : seed.getAsJsonArray("storeApps")) {
			named |= path.equals(s(e.getAsJsonObject(), "apk"));
		}
		return named ? ("placeholder package " + path + "\n").repeat(512) : null;
	}

	/** a file beside this class (a page or a picture), or null */
	private static byte[] file(String path) {
		try (InputStream in = Bank.class.getResourceAsStream(path.substring(1))) {
			return in == null ? null : in.readAllBytes();
		} catch (java.io.IOException e) {
			return null;
		}
	}

	/** a store app's pictures as the app reads them: imglist [{url}], full URLs of this server, and imgcount */
	void addImages(JsonObject out, JsonObject app) {
		JsonArray list = new JsonArray();
		for (JsonElement path : app.getAsJsonArray("images")) {
			list.add(obj("url", root + path.getAsString()));
		}
		out.add("imglist", list);
		out.addProperty("imgcount", String.valueOf(list.size()));
	}

	JsonObject storeApp(String clientkey) {
		for (JsonElement e : seed.getAsJsonArray("storeApps")) {
			if (!clientkey.isEmpty() && clientkey.equals(s(e.getAsJsonObject(), "clientkey"))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	// ---- crash collector ----

	/** crashinfo {saplist: [CrashInfoCriteria]} -> {result: "y"} (kept), "n" for an unknown app id */
	JsonObject crashInfo(JsonObject in) {
		if (app(s(in, "clentid")) == null || !(in.get("saplist") instanceof JsonArray)) {
			return obj("result", "n");
		}
		crashReports.addAll(in.getAsJsonArray("saplist"));
		return obj("result", "y");
	}

	synchronized JsonArray crashReports() {
		return crashReports.deepCopy();
	}

	// ---- helpers ----

	/**
	 * The secure keyboard's cipher: key = first 16 bytes of SHA-256(UTF-8 of the random),
	 * AES/ECB/PKCS5Padding, Base64. The random is the outstanding one whose Base64 is rs, else any
	 * outstanding one under which encRandom decrypts to itself; it is then used up.
	 */
	JsonObject checkPassword(JsonObject user, String encPassword, String encRandom, String rs) {
		List<String> ids = new ArrayList<>(randoms.keySet());
		for (String id : ids) {
			String random = randoms.get(id);
			boolean named = !rs.isEmpty() && Base64.getEncoder().encodeToString(random.getBytes(StandardCharsets.UTF_8)).equals(rs.trim());
			if ((rs.isEmpty() || named) && random.equals(decrypt(random, encRandom))) {
				randoms.remove(id);
				return s(user, "password").equals(decrypt(random, encPassword)) ? null : error("ASR-100002", "用户名或密码错误");
			}
		}
		return error("ASR-100003", "随机数已失效，请重新输入密码");
	}

	static String decrypt(String random, String base64) {
		try {
			byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(random.getBytes(StandardCharsets.UTF_8)), 16);
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
			return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64.replace(' ', '+'))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	/** the live session named by the cookie (its last use now), or null */
	String sessionId(Map<String, String> headers) {
		String cookie = headers.get("cookie");
		if (cookie == null) {
			return null;
		}
		for (String part : cookie.split(";")) {
			String sid = part.trim().startsWith("BOCOPSID=") ? part.trim().substring("BOCOPSID=".length()) : "";
			Object[] session = sessions.get(sid);
			if (session != null && System.currentTimeMillis() - (Long) session[1] > SESSION_MILLIS) {
				sessions.remove(sid);
			} else if (session != null) {
				session[1] = System.currentTimeMillis();
				return sid;
			}
		}
		return null;
	}

	/** the customer whose login name, user id or mobile this is */
	JsonObject byLoginId(String id) {
		for (JsonElement e : seed.getAsJsonArray("customers")) {
			JsonObject c = e.getAsJsonObject();
			if (!id.isEmpty() && (id.equals(s(c, "loginName")) || id.equals(s(c, "userId")) || id.equals(s(c, "mobile")))) {
				return c;
			}
		}
		return null;
	}

	JsonObject app(String appId) {
		for (JsonElement e : seed.getAsJsonArray("apps")) {
			if (appId.equals(s(e.getAsJsonObject(), "appId"))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	JsonObject customer(String userId) {
		for (JsonElement e : seed.getAsJsonArray("customers")) {
			if (!userId.isEmpty() && userId.equals(s(e.getAsJsonObject(), "userId"))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** the customer's card with this seq or, when no seq is given, this full number */
	static JsonObject card(JsonObject customer, String cardSeq, String cardNo) {
		for (JsonElement e : customer.getAsJsonArray("cards")) {
			JsonObject card = e.getAsJsonObject();
			if (!cardSeq.isEmpty() ? cardSeq.equals(s(card, "cardSeq")) : !cardNo.isEmpty() && cardNo.equals(s(card, "cardNo"))) {
				return card;
			}
		}
		return null;
	}

	JsonObject anyCard(String cardNo) {
		for (JsonElement e : seed.getAsJsonArray("customers")) {
			JsonObject card = card(e.getAsJsonObject(), "", cardNo);
			if (card != null) {
				return card;
			}
		}
		return null;
	}

	static JsonObject defaultDebit(JsonObject customer) {
		JsonObject first = null;
		for (JsonElement e : customer.getAsJsonArray("cards")) {
			JsonObject card = e.getAsJsonObject();
			if ("debit".equals(s(card, "type"))) {
				if (card.get("defCard").getAsBoolean()) {
					return card;
				}
				first = first == null ? card : first;
			}
		}
		return first;
	}

	/** CardInfo as the app's bean names it */
	static JsonObject cardInfo(JsonObject user, JsonObject card) {
		JsonObject info = cardDto(card);
		info.addProperty("custNo", s(user, "userId"));
		info.addProperty("actName", s(card, "alias")); // the card's nickname, empty when it has none
		info.addProperty("bindType", "debit".equals(s(card, "type")) ? "01" : "02");
		info.addProperty("defCard", card.get("defCard").getAsBoolean() ? "1" : "0"); // "1" the default card, as the app reads it
		info.addProperty("bankId", "A");
		info.addProperty("cardMobile", s(user, "mobile"));
		info.addProperty("cardTailNo", s(card, "cardNo").substring(s(card, "cardNo").length() - 4));
		info.addProperty("elecCardFlag", "0");
		info.addProperty("elecCardType", "01");
		info.addProperty("openBank", s(card, "openBank"));
		info.addProperty("proOrgIdName", s(card, "openBank"));
		info.addProperty("alias", s(card, "alias"));
		return info;
	}

	static JsonObject cardDto(JsonObject card) {
		String no = s(card, "cardNo");
		JsonObject dto = obj("cardNo", no);
		dto.addProperty("cardSeq", s(card, "cardSeq"));
		dto.addProperty("screenCardNo", no.substring(0, 6) + "*".repeat(no.length() - 10) + no.substring(no.length() - 4));
		return dto;
	}

	static BigDecimal available(JsonObject card) {
		BigDecimal balance = money(card, "balance");
		return "credit".equals(s(card, "type")) ? balance.add(money(card, "creditLimit")) : balance;
	}

	/** "12.30" is yuan; digits only (e.g. the 12-digit "000000001230") are fen */
	static BigDecimal amount(String text) {
		try {
			BigDecimal value = new BigDecimal(text.trim());
			return text.contains(".") ? value : value.movePointLeft(2);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	static BigDecimal money(JsonObject o, String name) {
		return new BigDecimal(s(o, name).isEmpty() ? "0" : s(o, name));
	}

	static String fen(BigDecimal yuan) {
		return yuan.movePointRight(2).setScale(0, java.math.RoundingMode.HALF_UP).toPlainString();
	}

	/** the member of this name, matched ignoring case (the beans' gson names vary in case); "" if none */
	static String s(JsonObject o, String name) {
		JsonElement e = get(o, name);
		return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
	}

	static JsonObject o(JsonObject o, String name) {
		JsonElement e = get(o, name);
		return e instanceof JsonObject ? (JsonObject) e : new JsonObject();
	}

	static JsonElement get(JsonObject o, String name) {
		if (o == null) {
			return null;
		}
		for (Map.Entry<String, JsonElement> e : o.entrySet()) {
			if (e.getKey().equalsIgnoreCase(name)) {
				return e.getValue();
			}
		}
		return null;
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(i < x.length ? Integer.parseInt(x[i].trim()) : 0, i < y.length ? Integer.parseInt(y[i].trim()) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	static JsonObject obj(String name, String value) {
		JsonObject out = new JsonObject();
		out.addProperty(name, value);
		return out;
	}

	static JsonObject obj(String name, JsonObject value) {
		JsonObject out = new JsonObject();
		out.add(name, value);
		return out;
	}

	static JsonObject ok() {
		JsonObject response = obj("responseCode", "0000000");
		response.addProperty("responseMsg", "交易成功");
		return obj("serviceResponse", response);
	}

	static JsonObject error(String msgcde, String rtnmsg) {
		JsonObject out = obj("msgcde", msgcde);
		out.addProperty("rtnmsg", rtnmsg);
		return out;
	}
}
