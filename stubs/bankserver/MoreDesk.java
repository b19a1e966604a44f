/*
 * Part of the bank server stand-in (see Bank.java): the paths of the More module and the app store
 * detail, answered from Bank's state (the customers of seed.json) and the state kept here.
 */
package bankserver;

import static bankserver.Bank.error;
import static bankserver.Bank.o;
import static bankserver.Bank.obj;
import static bankserver.Bank.ok;
import static bankserver.Bank.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

final class MoreDesk {

	private final Bank bank;
	/** userId -> uploaded head image (Base64) */
	final Map<String, String> headImages = new HashMap<>();
	/** web-login QR id -> "scanned" once the app scanned it, then "login:<userId>" or "cancel:<userId>" once used */
	final Map<String, String> scanLogins = new HashMap<>();
	/** the feedback received, {content} each (userid, platform and version come as HTTP headers, which routes do not see) */
	final JsonArray feedback = new JsonArray();

	MoreDesk(Bank bank) {
		this.bank = bank;
		String app = "/appserver";
		String asr = app + "/asr";
		bank.open.put(app + "/addFeedback", (in, u, r) -> feedback(in));
		bank.open.put(app + "/unlogin/v2/getemailcode", (in, u, r) -> emailCode(in));
		bank.open.put(app + "/unlogin/zbarlogin", (in, u, r) -> scanLogin(in));
		bank.open.put(app + "/aps/getAppInfo.php", (in, u, r) -> appDetail(in));
		bank.open.put(app + "/aps/apkurl", (in, u, r) -> apkUrl(in));
		bank.loggedIn.put(asr + "/uploaduserheadimage", (in, u, r) -> uploadHead(in, u));
		bank.loggedIn.put(app + "/asrToAccess/series/update_user_email", (in, u, r) -> updateEmail(in, u));
		bank.loggedIn.put(asr + "/v2/queryetoken", (in, u, r) -> obj("data", s(u, "etoken")));
		bank.loggedIn.put(asr + "/v2/bindetoken", (in, u, r) -> bindEtoken(in, u));
		bank.loggedIn.put(asr + "/v2/untieetoken", (in, u, r) -> untieEtoken(u));
		bank.loggedIn.put(asr + "/v2/open_or_close_quickpass", (in, u, r) -> quickPass(in, u, false));
		bank.loggedIn.put(asr + "/v2/custom_single_upamt_by_quickpass", (in, u, r) -> quickPass(in, u, true));
		bank.loggedIn.put(asr + "/savecredrepay", (in, u, r) -> saveRepayRemind(in, u));
		Bank.Route repay = bank.loggedIn.get(asr + "/querycredrepay");
		bank.loggedIn.put(asr + "/querycredrepay", (in, u, r) -> repayRemind(repay.answer(in, u, r), u));
		bank.loggedIn.put(asr + "/messvalidate", (in, u, r) -> checkSms(in, u));
		// the H5 password pages (bocop/index.html, its route after '#') and their forms
		bank.open.put("/bocop/", (in, u, r) -> page(r));
		bank.open.put("/bocop/editpwd.do", (in, u, r) -> editPwd(in));
		bank.open.put("/bocop/setpaypwd.do", (in, u, r) -> setPayPwd(in, bank.customer(s(in, "userId")), true));
		bank.open.put("/bocop/paycode.do", (in, u, r) -> {
			JsonObject c = bank.customer(s(in, "userId"));
			return c == null ? error("ASR-100005", "用户不存在") : bank.sendSms(c, "mobile");
		});
		bank.open.put("/bocop/resetpaypwd.do", (in, u, r) -> setPayPwd(in, bank.customer(s(in, "userId")), false));
	}

	/** /bocop/ -> the H5 password pages */
	static JsonObject page(Bank.Reply reply) {
		try (InputStream page = MoreDesk.class.getResourceAsStream("bocop/index.html")) {
			reply.html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
			return null;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** bocop/editpwd.do {userId, accessToken, purpose, oldPassword, newPassword} -> {result: "0"}: the login password changes */
	JsonObject editPwd(JsonObject in) {
		JsonObject c = bank.customer(s(in, "userId"));
		if (c == null || !s(c, "password").equals(s(in, "oldPassword"))) {
			return error("ASR-100002", "原登录密码错误");
		}
		if (s(in, "newPassword").length() < 6 || s(in, "newPassword").length() > 20) {
			return error("ASR-100015", "密码须为6-20位");
		}
		c.addProperty("password", s(in, "newPassword"));
		return obj("result", "0");
	}

	/**
	 * bocop/setpaypwd.do {userId, password, payPassword} (the login password proves the customer) or
	 * bocop/resetpaypwd.do {userId, code, payPassword} (the SMS code of paycode.do) -> {result: "0"}: the pay password is kept
	 */
	JsonObject setPayPwd(JsonObject in, JsonObject c, boolean byPassword) {
		if (c == null || byPassword && !s(c, "password").equals(s(in, "password"))) {
			return error("ASR-100002", "登录密码错误");
		}
		if (!byPassword && (s(in, "code").isEmpty() || !s(in, "code").equals(bank.smsPending.get(s(c, "mobile"))))) {
			return error("ASR-100004", "短信验证码错误");
		}
		if (!s(in, "payPassword").matches("[0-9]{6}")) {
			return error("ASR-100016", "支付密码须为6位数字");
		}
		if (!byPassword) {
			bank.smsPending.remove(s(c, "mobile"));
		}
		c.addProperty("payPassword", s(in, "payPassword"));
		c.addProperty("isSetTrsPwd", "1");
		return obj("result", "0");
	}

	/** addFeedback, body {content} (header userid, platform, version) -> {result: "0"}, kept */
	JsonObject feedback(JsonObject in) {
		if (s(in, "content").trim().isEmpty()) {
			return error("ASR-300001", "反馈内容不能为空");
		}
		feedback.add(in.deepCopy());
		return obj("result", "0");
	}

	/** unlogin/v2/getemailcode MoreGetEmailCodeCriteria {email, transDes} -> {result: "0"}; the code goes to the mailbox */
	JsonObject emailCode(JsonObject in) {
		String email = s(in, "email");
		if (!email.matches("[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}")) {
			return error("ASR-300002", "邮箱格式不正确");
		}
		String code = String.format("%06d", Bank.RANDOM.nextInt(1000000));
		// kept beside the SMS codes: address -> code
		bank.smsPending.put(email, code);
		bank.smsLast.put(email, code);
		System.out.println("[bankserver] email code to " + email + ": " + code);
		return obj("result", "0");
	}

	/**
	 * update_user_email MoreUpdateEmailCriteria {code0 {password, rc, rs, uname}, code1 {email, emailValidCode}, code2 {email, uid}}
	 * -> {userid, usersid}: the login password and the code sent to the new address are checked, then the email is changed
	 */
	JsonObject updateEmail(JsonObject in, JsonObject user) {
		JsonObject code0 = o(in, "code0");
		JsonObject code1 = o(in, "code1");
		String email = s(code1, "email");
		if (!email.equals(s(o(in, "code2"), "email"))) {
			return error("ASR-300003", "邮箱不一致");
		}
		JsonObject wrong = bank.checkPassword(user, s(code0, "password"), s(code0, "rc"), s(code0, "rs"));
		if (wrong != null) {
			return wrong;
		}
		if (!s(code1, "emailValidCode").equals(bank.smsPending.get(email))) {
			return error("ASR-300004", "邮箱安全码错误");
		}
		bank.smsPending.remove(email);
		user.addProperty("email", email);
		JsonObject out = obj("userid", s(user, "userId"));
		out.addProperty("usersid", s(user, "uid"));
		return out;
	}

	/** uploaduserheadimage MoreUploadHeadPortraitCriteria {uid, comeFrom, image (Base64)} -> {result: "0", or "UC00003" when the image is none} */
	JsonObject uploadHead(JsonObject in, JsonObject user) {
		try {
			if (Base64.getMimeDecoder().decode(s(in, "image")).length == 0) {
				return obj("result", "UC00003");
			}
		} catch (IllegalArgumentException e) {
			return obj("result", "UC00003");
		}
		headImages.put(s(user, "userId"), s(in, "image"));
		return obj("result", "0");
	}

	/** v2/bindetoken MoreBindEtokenCriteria {uid, tokenSerial} -> success; the customer's e-token (large payments) */
	JsonObject bindEtoken(JsonObject in, JsonObject user) {
		String serial = s(in, "tokenSerial").trim();
		if (!serial.matches("\\d{6,12}")) {
			return error("ASR-300005", "E令序列号有误");
		}
		if (!s(user, "etoken").isEmpty()) {
			return error("ASR-300006", "已绑定E令");
		}
		user.addProperty("etoken", serial);
		return ok();
	}

	/** v2/untieetoken {uid} -> success; the e-token is unbound */
	JsonObject untieEtoken(JsonObject user) {
		if (s(user, "etoken").isEmpty()) {
			return error("ASR-300007", "未绑定E令");
		}
		user.remove("etoken");
		return ok();
	}

	/**
	 * open_or_close_quickpass / custom_single_upamt_by_quickpass {customerInfoDTO {custNo, quickPass, singleUpAmt},
	 * passwordDTO {data {OldPass, OldPass_RC, rs}}} -> success; the login password is checked, then the switch
	 * ("1" open, "0" closed) or the single limit (yuan, up to the small-pay limit) is kept on the customer
	 */
	JsonObject quickPass(JsonObject in, JsonObject user, boolean limit) {
		JsonObject dto = o(in, "customerInfoDTO");
		JsonObject pwd = o(o(in, "passwordDTO"), "data");
		JsonObject wrong = bank.checkPassword(user, s(pwd, "OldPass"), s(pwd, "OldPass_RC"), s(pwd, "rs"));
		if (wrong != null) {
			return wrong;
		}
		if (!limit) {
			String on = s(dto, "quickPass");
			if (!"0".equals(on) && !"1".equals(on)) {
				return error("ASR-300008", "开关状态有误");
			}
			user.addProperty("quickPass", on);
			return ok();
		}
		BigDecimal amt;
		try {
			amt = new BigDecimal(s(dto, "singleUpAmt"));
		} catch (NumberFormatException e) {
			return error("ASR-300009", "限额格式有误");
		}
		if (amt.signum() <= 0 || amt.compareTo(new BigDecimal(s(bank.seed, "smallPayLimit"))) > 0) {
			return error("ASR-300010", "单笔限额须大于0且不超过" + s(bank.seed, "smallPayLimit") + "元");
		}
		user.addProperty("singleUpAmt", amt.setScale(2).toPlainString());
		return ok();
	}

	/** savecredrepay MoreSetReayCriteria {userid, ifremind (y/n), remindday (1-7)} -> {result: "0"} */
	JsonObject saveRepayRemind(JsonObject in, JsonObject user) {
		String flag = s(in, "ifremind");
		if (!("y".equals(flag) || "n".equals(flag)) || !s(in, "remindday").matches("[1-7]")) {
			return error("ASR-300011", "提醒设置有误");
		}
		user.addProperty("ifremind", flag);
		user.addProperty("remindday", s(in, "remindday"));
		return obj("result", "0");
	}

	/** querycredrepay as Bank answers it, with the customer's reminder {ifremind, remindday} (default n, 7) */
	JsonObject repayRemind(JsonObject out, JsonObject user) {
		out.addProperty("ifremind", user.has("ifremind") ? s(user, "ifremind") : "n");
		out.addProperty("remindday", user.has("remindday") ? s(user, "remindday") : "7");
		return out;
	}

	/** messvalidate MoreMsgVerifyCriteria {userid, chkcode} -> {result: "0"}: the code last sent by SMS to the customer, used up */
	JsonObject checkSms(JsonObject in, JsonObject user) {
		String mobile = s(user, "mobile");
		String code = bank.smsPending.get(mobile);
		if (code == null || !code.equals(s(in, "chkcode"))) {
			return error("ASR-300012", "短信验证码错误");
		}
		bank.smsPending.remove(mobile);
		return obj("result", "0");
	}

	/**
	 * unlogin/zbarlogin?qrid=.. (the app scanned the QR code of a web login: a new id is seen, or one seen
	 * before and not yet used), then the same with &opflag=2&usrid=.. (confirm the login) or &opflag=3&userid=..
	 * (refuse it) -> {msgcde: "0"}; a code serves once, and only after its scan
	 */
	JsonObject scanLogin(JsonObject in) {
		String qrid = s(in, "qrid");
		String state = scanLogins.get(qrid);
		if (state != null && !state.equals("scanned")) {
			return error("ASR-300014", "二维码已失效");
		}
		if (qrid.matches("\\w+") && s(in, "opflag").isEmpty()) {
			scanLogins.put(qrid, "scanned");
			return obj("msgcde", "0");
		}
		boolean login = "2".equals(s(in, "opflag"));
		JsonObject user = bank.customer(login ? s(in, "usrid") : s(in, "userid"));
		if (state == null || user == null || !(login || "3".equals(s(in, "opflag")))) {
			return error("ASR-300013", "无效的二维码");
		}
		scanLogins.put(qrid, (login ? "login:" : "cancel:") + s(user, "userId"));
		return obj("msgcde", "0");
	}

	/** aps/getAppInfo.php FavorAppDetailCriteria {clientkey, appversion} -> FavorAppDetailResponse of the store app */
	JsonObject appDetail(JsonObject in) {
		JsonObject app = bank.storeApp(s(in, "clientkey"));
		if (app == null) {
			return error("ASR-100050", "应用不存在");
		}
		JsonObject out = obj("clientkey", s(app, "clientkey"));
		out.addProperty("appname", s(app, "name"));
		out.addProperty("logourl", bank.root + s(app, "imageUrl"));
		out.addProperty("appbrief", s(app, "description"));
		out.addProperty("packagename", s(app, "packagename"));
		out.addProperty("appversion", s(app, "appversion"));
		out.addProperty("appfilesize", s(app, "appfilesize"));
		out.addProperty("appstar", s(app, "star"));
		out.addProperty("downloadcount", s(app, "download"));
		bank.addImages(out, app);
		out.addProperty("appurl", bank.root + "/appserver/aps/apkurl?clientkey=" + s(app, "clientkey"));
		return out;
	}

	/** aps/apkurl?clientkey -> FavorAppApkUrlResponse {url} of the app's package */
	JsonObject apkUrl(JsonObject in) {
		JsonObject app = bank.storeApp(s(in, "clientkey"));
		return app == null ? error("ASR-100050", "应用不存在") : obj("url", bank.root + s(app, "apk"));
	}
}
