/*
 * Part of the bank server stand-in (see Bank.java): the paths of the older registration's first steps
 * (container.activity.register.RegisterActivity, RegisterBindCardActivity): the user id and e-mail must be free,
 * the two typed passwords must agree, and a card to register with must be one the bank's customers without an app
 * account hold (OldRegisterConfirmDesk's list, to which old_register.json beside this file adds more), not one
 * already bound in the app. Registering without a card makes a new app customer with no card, who can log in with
 * the user id and password.
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

final class OldRegisterDesk {

	private final Bank bank;
	private final OldRegisterConfirmDesk confirm;

	OldRegisterDesk(Bank bank, OldRegisterConfirmDesk confirm) {
		this.bank = bank;
		this.confirm = confirm;
		confirm.holders.addAll(JsonParser.parseReader(new InputStreamReader(OldRegisterDesk.class.getResourceAsStream("old_register.json"),
				StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("holders"));
		String unlogin = "/appserver/unlogin";
		bank.open.put(unlogin + "/queryuserid", (in, u, r) -> bank.byLoginId(Bank.s(in, "userid").trim()) != null
				? Bank.error("M301", "该用户名已被注册") : Bank.obj("userid", Bank.s(in, "userid").trim()));
		bank.open.put(unlogin + "/emailduplicated", (in, u, r) -> emailDuplicated(Bank.s(in, "email").trim()));
		bank.open.put(unlogin + "/querypwdsafelevel", (in, u, r) -> safeLevel(confirm.decrypted(in, "usrnewpwd", "randomen", "randomid")));
		bank.open.put("/appserver/asr/checktwopwd", (in, u, r) -> checkTwo(in));
		bank.open.put(unlogin + "/checkcardno", (in, u, r) -> checkCard(Bank.s(in, "cardno")));
		bank.open.put(unlogin + "/registerwithnocard", (in, u, r) -> register(in));
		// the holder of a card to register with, asked before login (and after: then Bank's answer for the other cards)
		String bancs = "/appserver/asr/querycusinfotobancs";
		Bank.Route loggedInHolder = bank.loggedIn.get(bancs);
		Bank.Route holder = (in, u, r) -> {
			JsonObject card = confirm.card(Bank.s(in, "cardno"));
			return card != null ? bank.cardHolder(confirm.holder(card), card, false)
					: u != null ? loggedInHolder.answer(in, u, r) : bank.cardHolder(null, bank.anyCard(Bank.s(in, "cardno")), true);
		};
		bank.open.put(bancs, holder);
		bank.loggedIn.put(bancs, holder);
	}

	/** emailduplicated {email} -> {email} when no customer has it; M301 when one has */
	private JsonObject emailDuplicated(String email) {
		for (JsonElement e : bank.seed.getAsJsonArray("customers")) {
			if (!email.isEmpty() && email.equalsIgnoreCase(Bank.s(e.getAsJsonObject(), "email"))) {
				return Bank.error("M301", "该邮箱已被注册");
			}
		}
		return Bank.obj("email", email);
	}

	/** querypwdsafelevel {usrnewpwd, randomen, randomid} -> {pwdlevel: 1 weak .. 3 strong}: how many of digits, letters, other characters it has; the random stays */
	private static JsonObject safeLevel(String password) {
		if (password == null) {
			return Bank.error("ASR-100003", "随机数已失效，请重新输入密码");
		}
		int kinds = (password.matches(".*\\d.*") ? 1 : 0) + (password.matches(".*[A-Za-z].*") ? 1 : 0) + (password.matches(".*[^A-Za-z0-9].*") ? 1 : 0);
		return Bank.obj("pwdlevel", String.valueOf(Math.max(kinds, 1)));
	}

	/** checktwopwd CheckPwdCriteria {pwd_old, cyp_old, randomid, pwd_new, cyp_new, randomid2} -> {result: "0"} when both are the same; the first random stays for the registration */
	private JsonObject checkTwo(JsonObject in) {
		String first = confirm.decrypted(in, "pwd_old", "cyp_old", "randomid");
		String second = confirm.decrypted(in, "pwd_new", "cyp_new", "randomid2");
		if (first == null || second == null) {
			return Bank.error("ASR-100003", "随机数已失效，请重新输入密码");
		}
		bank.randoms.remove(Bank.s(in, "randomid2"));
		return first.equals(second) ? Bank.obj("result", "0") : Bank.error("ASR-100022", "两次输入的密码不一致");
	}

	/** checkcardno {cardno} -> {result: "0"} for a card of a bank customer with no app account */
	private JsonObject checkCard(String cardNo) {
		if (confirm.card(cardNo) != null) {
			return Bank.obj("result", "0");
		}
		return bank.anyCard(cardNo) != null ? Bank.error("ASR-100021", "该卡已绑定其他用户") : Bank.error("ASR-100011", "卡不存在");
	}

	/** registerwithnocard RegisterWithNoCardCriteria {usrid, usrnewpwd, randomen, randomid} -> OAuthResponseInfo {user_id, uid, userstatus, welcome, realname} of the new customer; the random is used up */
	private JsonObject register(JsonObject in) {
		String loginName = Bank.s(in, "usrid").trim();
		if (!loginName.matches("[A-Za-z0-9_]{6,20}")) {
			return Bank.error("ASR-100013", "用户名须为6-20位字母、数字或下划线");
		}
		if (bank.byLoginId(loginName) != null) {
			return Bank.error("ASR-100016", "用户名已被注册");
		}
		String password = confirm.decrypted(in, "usrnewpwd", "randomen", "randomid");
		if (password == null) {
			return Bank.error("ASR-100003", "随机数已失效，请重新输入密码");
		}
		bank.randoms.remove(Bank.s(in, "randomid"));
		String id = Bank.s(bank.addCustomer(loginName, password, "", ""), "userId");
		JsonObject out = Bank.obj("user_id", id);
		out.addProperty("uid", "U" + id);
		out.addProperty("userstatus", "0");
		out.addProperty("welcome", "欢迎您，" + loginName);
		out.addProperty("realname", "0");
		return out;
	}
}
