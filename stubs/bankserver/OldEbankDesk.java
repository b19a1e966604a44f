/*
 * Part of the bank server stand-in (see Bank.java): the paths of the older online-banking binding screens
 * (container.activity.ebank). An online-banking customer's mobile is checked free, a password set for it makes
 * a new easy-pay customer (login name = mobile), and the cards he holds at the bank (OldCardDesk's list) are
 * offered and signed into his easy-pay cards; a signed card is remembered there and leaves the offer. The SMS code
 * for the mobile checked free is sent and checked without login.
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

final class OldEbankDesk {

	private final Bank bank;
	/** the mobile validateusrtel found free, waiting for its password (pwdregcheck) */
	private String registering;

	OldEbankDesk(Bank bank) {
		this.bank = bank;
		String app = "/appserver";
		bank.open.put(app + "/unlogin/validateusrtel", (in, u, r) -> validateTel(Bank.s(in, "usrtel")));
		bank.open.put(app + "/unlogin/pwdregcheck", (in, u, r) -> register(in));
		// gettelcode (Bank) also sends the code to the mobile checked free, and validatetelcode checks it as messvalidate (MoreDesk) does
		Bank.Route telCode = bank.open.get(app + "/unlogin/gettelcode");
		bank.open.put(app + "/unlogin/gettelcode", (in, u, r) -> Bank.s(in, "usrtel").equals(registering)
				? bank.sendSms(Bank.obj("mobile", registering), "usrtel") : telCode.answer(in, u, r));
		bank.open.put(app + "/unlogin/validatetelcode", (in, u, r) -> bank.loggedIn.get(app + "/asr/messvalidate")
				.answer(Bank.obj("chkcode", Bank.s(in, "mobcheck")), Bank.obj("mobile", Bank.s(in, "usrtel")), r));
		bank.loggedIn.put(app + "/asr/getnetcards", (in, u, r) -> netCards(in, u, r));
		bank.loggedIn.put(app + "/asr/signcard", (in, u, r) -> sign(in, u, r));
	}

	/** validateusrtel MobileExistsCriteria {usrtel} -> MobileExistsResponse {usrid, apsid, time}; M301 when an easy-pay customer has it */
	private JsonObject validateTel(String mobile) {
		if (!mobile.matches("1\\d{10}")) {
			return Bank.error("ASR-100014", "手机号格式有误");
		}
		if (bank.byLoginId(mobile) != null) {
			return Bank.error("M301", "该手机号已注册易付账户");
		}
		registering = mobile;
		JsonObject out = Bank.ok();
		out.addProperty("usrid", "");
		out.addProperty("apsid", UUID.randomUUID().toString().replace("-", ""));
		out.addProperty("time", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		return out;
	}

	/**
	 * pwdregcheck PwdCheckCriteria {pwd_new under randomid, cyp_new (the repeat) under randomid2} -> PwdCheckAndUpdateResponse
	 * {checktwopassword {result "0"}}: both equal makes the customer of the mobile checked free; the random of pwd_new stays for his login
	 */
	private JsonObject register(JsonObject in) {
		String random = bank.randoms.get(Bank.s(in, "randomid"));
		String repeatRandom = bank.randoms.remove(Bank.s(in, "randomid2"));
		if (random == null || repeatRandom == null) {
			return Bank.error("ASR-100003", "随机数已失效，请重新输入密码");
		}
		String password = Bank.decrypt(random, Bank.s(in, "pwd_new"));
		if (password == null || !password.equals(Bank.decrypt(repeatRandom, Bank.s(in, "cyp_new")))) {
			return Bank.error("ASR-100017", "两次输入的密码不一致");
		}
		if (registering == null || bank.byLoginId(registering) != null) {
			return Bank.error("ASR-100018", "请先校验网银手机号");
		}
		bank.addCustomer(registering, password, "", registering);
		registering = null;
		return Bank.obj("checktwopassword", Bank.obj("result", "0"));
	}

	/** the customer's cards at the bank not yet his easy-pay cards (OldCardDesk) as {cardno, cardtype 01 debit / 02 credit, cardalias} */
	private JsonArray offered(JsonObject user, Bank.Reply reply) {
		JsonArray out = new JsonArray();
		JsonObject unsigned = bank.loggedIn.get("/appserver/asr/queryunsignedcards").answer(new JsonObject(), user, reply);
		for (JsonElement e : unsigned.getAsJsonArray("saplist")) {
			JsonObject card = e.getAsJsonObject().deepCopy();
			card.addProperty("cardtype", Bank.s(card, "cardno").length() == 19 ? "01" : "02");
			out.add(card);
		}
		return out;
	}

	/** getnetcards GetBindCardsCriteria {paging (page, from 1), pageNum (page size)} -> GetBindCardsResponse {saplist} */
	private JsonObject netCards(JsonObject in, JsonObject user, Bank.Reply reply) {
		JsonArray all = offered(user, reply);
		int size = Math.max(1, Integer.parseInt(Bank.s(in, "pageNum").isEmpty() ? "50" : Bank.s(in, "pageNum")));
		int from = (Math.max(1, Integer.parseInt(Bank.s(in, "paging").isEmpty() ? "1" : Bank.s(in, "paging"))) - 1) * size;
		JsonArray page = new JsonArray();
		for (int i = from; i < all.size() && i < from + size; i++) {
			page.add(all.get(i));
		}
		JsonObject out = Bank.ok();
		out.add("saplist", page);
		return out;
	}

	/** signcard ContractCardCriteria {userid, saplist_count [{objdata_count {cardno, cardtype}}]} -> {result "0"}: each card, one offered, becomes his card (band_card) */
	private JsonObject sign(JsonObject in, JsonObject user, Bank.Reply reply) {
		JsonArray offered = offered(user, reply);
		JsonArray chosen = in.get("saplist_count") instanceof JsonArray ? in.getAsJsonArray("saplist_count") : new JsonArray();
		for (JsonElement e : chosen) {
			String cardno = Bank.s(Bank.o(e.getAsJsonObject(), "objdata_count"), "cardno");
			JsonObject card = null;
			for (JsonElement o : offered) {
				if (cardno.equals(Bank.s(o.getAsJsonObject(), "cardno"))) {
					card = o.getAsJsonObject();
				}
			}
			if (card == null) {
				return Bank.error("ASR-100019", "该卡不在您的网银名下或已绑定");
			}
			JsonObject save = Bank.obj("accno", cardno);
			save.addProperty("acctyp", Bank.s(card, "cardtype"));
			save.addProperty("alias", Bank.s(card, "cardalias")); // the body comes as ISO-8859-1: the bank's own alias
			JsonObject bind = Bank.obj("code2", Bank.obj("checkmsg", "N"));
			bind.add("code4", save);
			JsonObject done = bank.loggedIn.get("/appserver/asr/band_card").answer(bind, user, reply);
			if (done.has("msgcde")) {
				return done;
			}
		}
		return chosen.size() == 0 ? Bank.error("ASR-100020", "请选择要绑定的卡") : Bank.obj("result", "0");
	}
}
