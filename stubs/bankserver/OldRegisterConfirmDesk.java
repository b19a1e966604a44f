/*
 * Part of the bank server stand-in (see Bank.java): the paths of the older registration's confirm step
 * (container.activity.register.RegisterConfirmActivity). old_register2.json beside this file gives the bank's
 * customers who have no app account yet and the cards they hold. Registering checks the card holder's name and
 * certificate, the SMS code sent to the holder's mobile or the reserved mobile, and the card's ATM PIN, as the
 * case asks; it then makes a new app customer with that card, who can log in with the user id and password.
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

final class OldRegisterConfirmDesk {

	private final Bank bank;
	/** the bank's customers without an app account: {realName, certType, certNo, mobile, gender, cards: [{cardNo, type, pin, balance, ...}]} */
	final JsonArray holders;

	OldRegisterConfirmDesk(Bank bank) {
		this.bank = bank;
		this.holders = JsonParser.parseReader(new InputStreamReader(OldRegisterConfirmDesk.class.getResourceAsStream("old_register2.json"),
				StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("holders");
		String unlogin = "/appserver/unlogin";
		bank.open.put(unlogin + "/sendchit", (in, u, r) -> sendChit(in));
		bank.open.put(unlogin + "/registerlast", (in, u, r) -> register(in));
	}

	/** the bank card of this number held by a customer with no app account, or null */
	JsonObject card(String cardNo) {
		for (JsonElement h : holders) {
			JsonObject card = Bank.card(h.getAsJsonObject(), "", cardNo);
			if (card != null) {
				return card;
			}
		}
		return null;
	}

	JsonObject holder(JsonObject card) {
		for (JsonElement h : holders) {
			if (h.getAsJsonObject().getAsJsonArray("cards").contains(card)) {
				return h.getAsJsonObject();
			}
		}
		return null;
	}

	/** sendchit SendChitCriteria {cardno, mobleno, ...} -> ResultOnlyResponse {result: "0"}: the code goes to the card holder's mobile */
	JsonObject sendChit(JsonObject in) {
		JsonObject card = card(Bank.s(in, "cardno"));
		if (card == null) {
			return Bank.error("ASR-100011", "卡不存在");
		}
		JsonObject holder = holder(card);
		if (!Bank.s(holder, "mobile").equals(Bank.s(in, "mobleno"))) {
			return Bank.error("ASR-100012", "手机号与卡预留手机号不符");
		}
		return bank.sendSms(holder, "mobleno");
	}

	/**
	 * registerlast RegisterLastCriteria {type: credit | debitBancs | debitBocnet, code0, code1 {rdmcode, usrnewpwd, randomid:
	 * the ATM PIN}, code2 {userid, pwdnew, rdmcode, rdmid: the login password, cusname, idtype, idno, mobleno, chkcode, cardno,
	 * carothname, email}} -> OAuthResponseInfo {user_id, uid, userstatus, welcome, realname} of the new customer
	 */
	JsonObject register(JsonObject in) {
		String type = Bank.s(in, "type");
		JsonObject pin = Bank.o(in, "code1");
		JsonObject c = Bank.o(in, "code2");
		String userId = Bank.s(c, "userid").trim();
		if (!type.equals("credit") && !type.equals("debitBancs") && !type.equals("debitBocnet")) {
			return Bank.error("ASR-100020", "注册类型有误");
		}
		if (userId.isEmpty() || bank.byLoginId(userId) != null) {
			return Bank.error("ASR-100016", "用户名已被注册");
		}
		JsonObject card = card(Bank.s(c, "cardno"));
		if (card == null || !Bank.s(card, "type").equals(type.equals("credit") ? "credit" : "debit")) {
			return Bank.error("ASR-100011", "卡不存在或卡类型不符");
		}
		JsonObject holder = holder(card);
		if (!Bank.s(holder, "realName").equals(Bank.s(c, "cusname")) || !Bank.s(holder, "certType").equals(Bank.s(c, "idtype"))
				|| !Bank.s(holder, "certNo").equalsIgnoreCase(Bank.s(c, "idno"))) {
			return Bank.error("ASR-100017", "姓名或证件信息与银行预留信息不符");
		}
		String mobile = Bank.s(holder, "mobile");
		if (type.equals("debitBancs") && !mobile.equals(Bank.s(c, "mobleno"))) {
			return Bank.error("ASR-100018", "银行预留手机号不符");
		}
		if (!type.equals("debitBancs") && (Bank.s(c, "chkcode").isEmpty() || !Bank.s(c, "chkcode").equals(bank.smsPending.get(mobile)))) {
			return Bank.error("ASR-100004", "短信验证码错误");
		}
		if (!type.equals("credit") && !Bank.s(card, "pin").equals(decrypted(pin, "usrnewpwd", "rdmcode", "randomid"))) {
			return Bank.error("ASR-100019", "ATM密码错误");
		}
		String password = decrypted(c, "pwdnew", "rdmcode", "rdmid");
		if (password == null) {
			return Bank.error("ASR-100003", "随机数已失效，请重新输入密码");
		}
		if (password.length() < 6 || password.length() > 20) {
			return Bank.error("ASR-100015", "密码须为6-20位");
		}
		bank.smsPending.remove(mobile);
		bank.randoms.remove(Bank.s(pin, "randomid"));
		bank.randoms.remove(Bank.s(c, "rdmid"));
		return answer(newCustomer(userId, password, holder, card, c));
	}

	/** the text encrypted under the outstanding random of randomId, whose encrypted random checks; null if none */
	String decrypted(JsonObject o, String text, String random, String randomId) {
		String r = bank.randoms.get(Bank.s(o, randomId));
		return r == null || !r.equals(Bank.decrypt(r, Bank.s(o, random))) ? null : Bank.decrypt(r, Bank.s(o, text));
	}

	/** the app customer made for the holder, the card moved from the bank's list to theirs */
	private JsonObject newCustomer(String loginName, String password, JsonObject holder, JsonObject card, JsonObject c) {
		JsonObject customer = bank.addCustomer(loginName, password, Bank.s(holder, "realName"), Bank.s(holder, "mobile"));
		String id = Bank.s(customer, "userId");
		for (String k : new String[] {"certType", "certNo", "gender"}) {
			customer.addProperty(k, Bank.s(holder, k));
		}
		customer.addProperty("email", Bank.s(c, "email"));
		holder.getAsJsonArray("cards").remove(card);
		card.addProperty("cardSeq", "R" + id);
		card.addProperty("defCard", true);
		card.addProperty("alias", Bank.s(c, "carothname"));
		customer.getAsJsonArray("cards").add(card);
		return customer;
	}

	private static JsonObject answer(JsonObject customer) {
		JsonObject out = Bank.obj("user_id", Bank.s(customer, "userId"));
		out.addProperty("uid", Bank.s(customer, "uid"));
		out.addProperty("userstatus", "0");
		out.addProperty("welcome", "欢迎您，" + Bank.s(customer, "realName"));
		out.addProperty("realname", "1");
		return out;
	}
}
