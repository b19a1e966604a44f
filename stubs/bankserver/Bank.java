/*
 * Stands in for the bank's servers, which can't be had: the state (customers, cards, randoms,
 * sessions, SMS codes, crash reports) and the answer of each path the app calls. Amounts go out
 * as whole numbers of fen ("12345" = 123.45 yuan), as the app's TextHelper.formatAmount reads them.
 * Errors: {"msgcde","rtnmsg"}. Logged-in paths need the session cookie that the login set
 * ("cookie: BOCOPSID=..."); without a live one they answer ASR-000005 / 无效访问令牌.
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
	}

	private interface Route {
		JsonObject answer(JsonObject in, JsonObject user, Reply reply);
	}

	private static final long SESSION_MILLIS = 30 * 60 * 1000L;
	private static final SecureRandom RANDOM = new SecureRandom();

	private final String root;
	private final JsonObject seed;
	private final Map<String, Route> open = new HashMap<>();
	private final Map<String, Route> loggedIn = new HashMap<>();
	/** randomid -> random, each usable for one password check */
	private final Map<String, String> randoms = new LinkedHashMap<String, String>() {
		@Override
		protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
			return size() > 100;
		}
	};
	/** session id -> {userId, last use} */
	private final Map<String, Object[]> sessions = new HashMap<>();
	private final Map<String, String> smsPending = new HashMap<>();
	private final Map<String, String> smsLast = new HashMap<>();
	private final JsonArray crashReports = new JsonArray();

	Bank(String root, InputStream seedJson) {
		this.root = root;
		this.seed = JsonParser.parseReader(new InputStreamReader(seedJson, StandardCharsets.UTF_8)).getAsJsonObject();
		String app = "/appserver";
		String asr = app + "/asr";
		open.put(app + "/findVersion", (in, u, r) -> version(in));
		open.put(app + "/apkurl", (in, u, r) -> obj("url", root + seed.getAsJsonObject("version").get("apk").getAsString()));
		open.put(app + "/unlogin/gettrdnum", (in, u, r) -> random());
		open.put("/oauth/token", this::login);
		open.put(app + "/unlogin/qrsysdate", (in, u, r) -> obj("sysdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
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
	}

	/** null: no such path */
	synchronized Reply answer(String path, JsonObject in, Map<String, String> headers) {
		if (headers.get("clentid") != null && !in.has("clentid")) {
			in.addProperty("clentid", headers.get("clentid"));
		}
		Route route = open.get(path);
		JsonObject user = null;
		if (route == null) {
			route = loggedIn.get(path);
			if (route == null) {
				return null;
			}
			user = sessionUser(headers);
		}
		Reply reply = new Reply();
		reply.json = user == null && loggedIn.containsKey(path) ? error("ASR-000005", "无效访问令牌") : route.answer(in, user, reply);
		return reply;
	}

	synchronized String lastSmsCode(String mobile) {
		return smsLast.get(mobile);
	}

	// ---- version, login chain ----

	/** findVersion?type=&version=1.0 -> {version, appversion, need_update ("1" = forced: the client is below minVersion), new_function, appurl} */
	private JsonObject version(JsonObject in) {
		JsonObject v = seed.getAsJsonObject("version");
		String client = s(in, "version");
		boolean forced = !client.isEmpty() && compareVersions(client, v.get("minVersion").getAsString()) < 0;
		JsonObject out = obj("version", v.get("version").getAsString());
		out.addProperty("appversion", v.get("version").getAsString());
		out.addProperty("need_update", forced ? "1" : "0");
		out.addProperty("new_function", v.get("newFunction").getAsString());
		out.addProperty("appurl", root + "/appserver/apkurl");
		return out;
	}

	/** gettrdnum -> {random, randomid}: RandomResponse */
	private JsonObject random() {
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
	 * -> {user_id, access_token, uid, userstatus ("1" normal), welcome, realname ("1" = real-name verified)}: OAuthResponseInfo;
	 * Set-Cookie: BOCOPSID=...; Path=/
	 */
	private JsonObject login(JsonObject in, JsonObject none, Reply reply) {
		JsonObject app = app(s(in, "client_id"));
		if (app == null || !app.get("secret").getAsString().equals(s(in, "client_secret"))) {
			return error("ASR-100001", "客户端认证失败");
		}
		JsonObject user = null;
		for (JsonElement e : seed.getAsJsonArray("customers")) {
			JsonObject c = e.getAsJsonObject();
			String id = s(in, "user_id");
			if (id.equals(s(c, "loginName")) || id.equals(s(c, "userId")) || id.equals(s(c, "mobile"))) {
				user = c;
			}
		}
		if (user == null) {
			return error("ASR-100002", "用户名或密码错误");
		}
		JsonObject wrong = checkPassword(user, s(in, "password"), s(in, "rc"), s(in, "rs"));
		if (wrong != null) {
			return wrong;
		}
		String sid = UUID.randomUUID().toString().replace("-", "");
		sessions.put(sid, new Object[] {s(user, "userId"), System.currentTimeMillis()});
		reply.cookie = "BOCOPSID=" + sid + "; Path=/";
		JsonObject out = obj("user_id", s(user, "userId"));
		out.addProperty("access_token", UUID.randomUUID().toString());
		out.addProperty("uid", s(user, "uid"));
		out.addProperty("userstatus", "1");
		out.addProperty("welcome", "欢迎您，" + s(user, "realName"));
		out.addProperty("realname", s(user, "certNo").isEmpty() ? "0" : "1");
		return out;
	}

	/** inserttoken {userid, token} -> {result: "0"}: InsertTokenResponse; keeps the push token of the user */
	private JsonObject insertToken(JsonObject in, JsonObject user, Reply reply) {
		if (!s(in, "userid").isEmpty() && !s(in, "userid").equals(s(user, "userId"))) {
			return error("ASR-100006", "用户不一致");
		}
		user.addProperty("pushToken", s(in, "token"));
		return obj("result", "0");
	}

	// ---- cards ----

	/**
	 * findusrinfo / findusrinfofullcardno, CardListInfoCriteria / CardInfoCriteria {custNo, bindType 01|02, defCard 0, ...}
	 * -> {serviceResponse: {responseCode}, custCardList: [CardInfo]}; findusrinfo masks cardNo, the full-card-no path does not
	 */
	private JsonObject cardList(JsonObject in, JsonObject user, boolean fullCardNo) {
		JsonArray list = new JsonArray();
		for (JsonElement e : user.getAsJsonArray("cards")) {
			JsonObject card = e.getAsJsonObject();
			JsonObject info = cardInfo(user, card);
			if (("01".equals(s(in, "bindType")) || "02".equals(s(in, "bindType"))) && !s(in, "bindType").equals(s(info, "bindType"))
					|| "0".equals(s(in, "defCard")) && !"0".equals(s(info, "defCard"))) {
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

	/** querydefcardinfo QueryDefaultCardCriteria {custNo: whose} -> {cardServiceDTO: {cardNo, cardSeq, screenCardNo}} (that customer's default debit card) */
	private JsonObject defaultCard(JsonObject in) {
		JsonObject target = customer(s(in, "custNo"));
		JsonObject card = target == null ? null : defaultDebit(target);
		if (card == null) {
			return error("ASR-100010", "未查询到对方的默认卡");
		}
		return obj("cardServiceDTO", cardDto(card));
	}

	/** setdefaultcard DefaultCardSetCriteria {custNo, cardSeq} -> {serviceResponse: {responseCode}}: DefaultCardSetResponse */
	private JsonObject setDefaultCard(JsonObject in, JsonObject user) {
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
	private JsonObject debitBalance(JsonObject in, JsonObject user) {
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

	/** creditbalance CreditBalanceCriteria {custNo, cardSeq} -> {curBalance (negative = owed), consInt, entLimit, entAvailLimit}: CreditBalanceResponse */
	private JsonObject creditBalance(JsonObject in, JsonObject user) {
		JsonObject card = card(user, s(in, "cardSeq"), "");
		if (card == null || !"credit".equals(s(card, "type"))) {
			return error("ASR-100011", "信用卡不存在");
		}
		JsonObject out = obj("curBalance", fen(money(card, "balance")));
		out.addProperty("consInt", "0");
		out.addProperty("entLimit", fen(money(card, "creditLimit")));
		out.addProperty("entAvailLimit", fen(available(card)));
		return out;
	}

	/** queryuserheadimage GetAvatarCriteria {uid or custNo: whose, default the user} -> {data: avatar URL, "" for none}: NormGetAvatarResponse */
	private JsonObject avatar(JsonObject in, JsonObject user) {
		String whose = !s(in, "custNo").isEmpty() ? s(in, "custNo") : s(in, "uid");
		JsonObject c = whose.isEmpty() ? user : customer(whose);
		return c == null ? error("ASR-100012", "用户不存在") : obj("data", s(c, "avatar"));
	}

	// ---- SMS ----

	/** paysendchit SendMsgCodeCriteria -> {result: "0", mobleno}; getmobilecode SendSmsCriteria -> {screenMobile}; the code goes to the user's mobile */
	private JsonObject sendSms(JsonObject user, String mobileField) {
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
	private JsonObject selfTransfer(JsonObject in, JsonObject user) {
		JsonObject a = o(in, "accountDTO");
		return move(user, card(user, s(a, "outCardSeq"), s(a, "outCardNo")), card(user, s(a, "inCardSeq"), s(a, "inCardNo")),
				s(a, "trsAmt"), o(in, "accountGuaranteeDTO"));
	}

	/** transfer QrcodeTransferCriteria {accountDTO {...}, accountGuaranteeDTO, userInfoDTO {outCustNo, inCustNo}, flowid} -> {flowid, trandate, tracfee} */
	private JsonObject transfer(JsonObject in, JsonObject user) {
		JsonObject a = o(in, "accountDTO");
		JsonObject payee = customer(s(o(in, "userInfoDTO"), "inCustNo"));
		JsonObject to = anyCard(s(a, "inCardNo"));
		if (to == null && payee != null) {
			to = card(payee, s(a, "inCardSeq"), "");
		}
		return move(user, card(user, s(a, "outCardSeq"), s(a, "outCardNo")), to, s(a, "trsAmt"), o(in, "accountGuaranteeDTO"));
	}

	/** aapayment AapaymentCriteria {custNo, inCardSeq: the payer's card, inAccount, inCustNo: payee, trsAmt, accountGuaranteeDTO} -> {trandate, tracfee} */
	private JsonObject aaPayment(JsonObject in, JsonObject user) {
		JsonObject payee = customer(s(in, "inCustNo"));
		JsonObject to = anyCard(s(in, "inAccount"));
		if (to == null && payee != null) {
			to = defaultDebit(payee);
		}
		JsonObject from = s(in, "inCardSeq").isEmpty() ? defaultDebit(user) : card(user, s(in, "inCardSeq"), "");
		return move(user, from, to, s(in, "trsAmt"), o(in, "accountGuaranteeDTO"));
	}

	private JsonObject move(JsonObject user, JsonObject from, JsonObject to, String trsAmt, JsonObject guarantee) {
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
		if (smsCode.isEmpty() && s(pwd, "OldPass").isEmpty()) {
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
		return out;
	}

	// ---- crash collector ----

	/** crashinfo {saplist: [CrashInfoCriteria]} -> {result: "y"} (kept), "n" for an unknown app id */
	private JsonObject crashInfo(JsonObject in) {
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
	private JsonObject checkPassword(JsonObject user, String encPassword, String encRandom, String rs) {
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

	private static String decrypt(String random, String base64) {
		try {
			byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(random.getBytes(StandardCharsets.UTF_8)), 16);
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
			return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64.replace(' ', '+'))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	private JsonObject sessionUser(Map<String, String> headers) {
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
				return customer((String) session[0]);
			}
		}
		return null;
	}

	private JsonObject app(String appId) {
		for (JsonElement e : seed.getAsJsonArray("apps")) {
			if (appId.equals(s(e.getAsJsonObject(), "appId"))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private JsonObject customer(String userId) {
		for (JsonElement e : seed.getAsJsonArray("customers")) {
			if (!userId.isEmpty() && userId.equals(s(e.getAsJsonObject(), "userId"))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** the customer's card with this seq or, when no seq is given, this full number */
	private static JsonObject card(JsonObject customer, String cardSeq, String cardNo) {
		for (JsonElement e : customer.getAsJsonArray("cards")) {
			JsonObject card = e.getAsJsonObject();
			if (!cardSeq.isEmpty() ? cardSeq.equals(s(card, "cardSeq")) : !cardNo.isEmpty() && cardNo.equals(s(card, "cardNo"))) {
				return card;
			}
		}
		return null;
	}

	private JsonObject anyCard(String cardNo) {
		for (JsonElement e : seed.getAsJsonArray("customers")) {
			JsonObject card = card(e.getAsJsonObject(), "", cardNo);
			if (card != null) {
				return card;
			}
		}
		return null;
	}

	private static JsonObject defaultDebit(JsonObject customer) {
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
	private static JsonObject cardInfo(JsonObject user, JsonObject card) {
		JsonObject info = cardDto(card);
		info.addProperty("custNo", s(user, "userId"));
		info.addProperty("actName", s(user, "realName"));
		info.addProperty("bindType", "debit".equals(s(card, "type")) ? "01" : "02");
		info.addProperty("defCard", card.get("defCard").getAsBoolean() ? "0" : "1");
		info.addProperty("bankId", "A");
		info.addProperty("cardMobile", s(user, "mobile"));
		info.addProperty("cardTailNo", s(card, "cardNo").substring(s(card, "cardNo").length() - 4));
		info.addProperty("elecCardFlag", "0");
		info.addProperty("openBank", s(card, "openBank"));
		info.addProperty("alias", s(card, "alias"));
		return info;
	}

	private static JsonObject cardDto(JsonObject card) {
		String no = s(card, "cardNo");
		JsonObject dto = obj("cardNo", no);
		dto.addProperty("cardSeq", s(card, "cardSeq"));
		dto.addProperty("screenCardNo", no.substring(0, 6) + "*".repeat(no.length() - 10) + no.substring(no.length() - 4));
		return dto;
	}

	private static BigDecimal available(JsonObject card) {
		BigDecimal balance = money(card, "balance");
		return "credit".equals(s(card, "type")) ? balance.add(money(card, "creditLimit")) : balance;
	}

	/** "12.30" is yuan; digits only (e.g. the 12-digit "000000001230") are fen */
	private static BigDecimal amount(String text) {
		try {
			BigDecimal value = new BigDecimal(text.trim());
			return text.contains(".") ? value : value.movePointLeft(2);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static BigDecimal money(JsonObject o, String name) {
		return new BigDecimal(s(o, name).isEmpty() ? "0" : s(o, name));
	}

	private static String fen(BigDecimal yuan) {
		return yuan.movePointRight(2).setScale(0, java.math.RoundingMode.HALF_UP).toPlainString();
	}

	/** the member of this name, matched ignoring case (the beans' gson names vary in case); "" if none */
	static String s(JsonObject o, String name) {
		JsonElement e = get(o, name);
		return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
	}

	private static JsonObject o(JsonObject o, String name) {
		JsonElement e = get(o, name);
		return e instanceof JsonObject ? (JsonObject) e : new JsonObject();
	}

	private static JsonElement get(JsonObject o, String name) {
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

	private static int compareVersions(String a, String b) {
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

	private static JsonObject obj(String name, String value) {
		JsonObject out = new JsonObject();
		out.addProperty(name, value);
		return out;
	}

	private static JsonObject obj(String name, JsonObject value) {
		JsonObject out = new JsonObject();
		out.add(name, value);
		return out;
	}

	private static JsonObject ok() {
		JsonObject response = obj("responseCode", "0000000");
		response.addProperty("responseMsg", "交易成功");
		return obj("serviceResponse", response);
	}

	private static JsonObject error(String msgcde, String rtnmsg) {
		JsonObject out = obj("msgcde", msgcde);
		out.addProperty("rtnmsg", rtnmsg);
		return out;
	}
}
