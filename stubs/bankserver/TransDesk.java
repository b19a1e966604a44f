/*
 * Part of the bank server stand-in (see Bank.java): the paths of the Trans module, answered from Bank's state.
 * trans.json beside this file gives the other banks (with the card prefixes they issue), a few accounts held
 * there, and the daily and monthly transfer limits. A transfer within the bank moves money between two cards
 * of Bank's customers; an across-bank transfer debits the payer at once, stays in processing ("G") for
 * CLEAR_MILLIS, and then clears ("A", the other bank's account is credited) or is rejected ("B", refunded).
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class TransDesk {

	static final long CLEAR_MILLIS = 2000;

	final Bank bank;
	final JsonObject data;
	/** refNum -> across-bank transfer {userId, cardSeq, amount, orgId, cardNo, name, at, state, rejMsg} */
	final Map<String, JsonObject> acrossBank = new HashMap<>();
	/** userId -> transfers made through this desk {date yyyyMMdd, amount} */
	final Map<String, JsonArray> history = new HashMap<>();

	TransDesk(Bank bank) {
		this.bank = bank;
		this.data = JsonParser.parseReader(new InputStreamReader(TransDesk.class.getResourceAsStream("trans.json"),
				StandardCharsets.UTF_8)).getAsJsonObject();
		String asr = "/appserver/asr";
		bank.loggedIn.put(asr + "/achieveusernorm", (in, u, r) -> limits(u));
		bank.loggedIn.put(asr + "/v2/get_quickpass_authtype", (in, u, r) -> authType(in, u));
		bank.loggedIn.put(asr + "/v2/getmobilecode", (in, u, r) -> withOk(bank.sendSms(u, "screenMobile")));
		bank.loggedIn.put(asr + "/v2/boc_card_transfer", (in, u, r) -> inner(in, u));
		bank.loggedIn.put(asr + "/v2/across_bank_transfer", (in, u, r) -> across(in, u));
		bank.loggedIn.put(asr + "/v2/query_acrossbank_trans_accede", (in, u, r) -> acrossState(in, u));
		bank.loggedIn.put(asr + "/v2/querycontactlist", (in, u, r) -> contactList(in, u));
		bank.loggedIn.put(asr + "/v2/deltranscontacts", (in, u, r) -> deleteContact(in, u));
		bank.loggedIn.put(asr + "/v2/ifbindcard", (in, u, r) -> openBank(in));
		bank.loggedIn.put(asr + "/v2/queryotherbankno", (in, u, r) -> banks());
		bank.loggedIn.put(asr + "/v2/check_customer_validity", (in, u, r) -> checkHolder(in));
	}

	/** achieveusernorm TransQueryLimitCriteria -> {limitAmount {perDanbi, perDays, perMonths, tolDays, tolMonths} (yuan)} */
	JsonObject limits(JsonObject user) {
		JsonObject limit = Bank.obj("perDanbi", bank.seed.get("transferLimit").getAsString());
		limit.addProperty("perDays", Bank.s(data, "dayLimit"));
		limit.addProperty("perMonths", Bank.s(data, "monthLimit"));
		limit.addProperty("tolDays", used(user, 8).toPlainString());
		limit.addProperty("tolMonths", used(user, 6).toPlainString());
		JsonObject out = Bank.ok();
		out.add("limitAmount", limit);
		return out;
	}

	/** the total the user transferred today (8: same yyyyMMdd) or this month (6: same yyyyMM) */
	BigDecimal used(JsonObject user, int prefix) {
		String now = today().substring(0, prefix);
		BigDecimal total = BigDecimal.ZERO;
		for (JsonElement e : history.getOrDefault(Bank.s(user, "userId"), new JsonArray())) {
			if (Bank.s(e.getAsJsonObject(), "date").startsWith(now)) {
				total = total.add(Bank.money(e.getAsJsonObject(), "amount"));
			}
		}
		return total;
	}

	/**
	 * get_quickpass_authtype TransQueryVCPsafeCriteria {custNo, tranAmt (yuan)} -> {authCode}: "0200" no payment password
	 * set; "0002" over the single-transfer limit (an e-token is needed); "0100" up to smallPayLimit (password only);
	 * "0110" otherwise (SMS code and password)
	 */
	JsonObject authType(JsonObject in, JsonObject user) {
		BigDecimal amount = new BigDecimal(Bank.s(in, "tranAmt").isEmpty() ? "0" : Bank.s(in, "tranAmt"));
		String code = "0".equals(Bank.s(user, "isSetTrsPwd")) ? "0200"
				: amount.compareTo(new BigDecimal(bank.seed.get("transferLimit").getAsString())) > 0 ? "0002"
				: amount.compareTo(new BigDecimal(bank.seed.get("smallPayLimit").getAsString())) <= 0 ? "0100" : "0110";
		JsonObject out = Bank.ok();
		out.addProperty("authCode", code);
		return out;
	}

	/** the daily or monthly limit this amount would pass, or null */
	JsonObject overLimit(JsonObject user, String trsAmt) {
		BigDecimal amount = Bank.amount(trsAmt);
		if (amount != null && used(user, 8).add(amount).compareTo(new BigDecimal(Bank.s(data, "dayLimit"))) > 0) {
			return Bank.error("transfer.0006", "超过当日累计转账限额");
		}
		if (amount != null && used(user, 6).add(amount).compareTo(new BigDecimal(Bank.s(data, "monthLimit"))) > 0) {
			return Bank.error("transfer.0007", "超过当月累计转账限额");
		}
		return null;
	}

	void record(JsonObject user, String trsAmt) {
		JsonObject entry = Bank.obj("date", today());
		entry.addProperty("amount", Bank.amount(trsAmt).toPlainString());
		history.computeIfAbsent(Bank.s(user, "userId"), k -> new JsonArray()).add(entry);
	}

	/**
	 * boc_card_transfer TransInnerCriteria {accountDTO {outCardSeq, inCardNo, trsAmt (fen)}, userInfoDTO {inCustName},
	 * accountGuaranteeDTO} -> {tracfee, trsTime}: the payee card is a card of this bank held in that name
	 */
	JsonObject inner(JsonObject in, JsonObject user) {
		JsonObject a = Bank.o(in, "accountDTO");
		JsonObject to = bank.anyCard(Bank.s(a, "inCardNo"));
		JsonObject holder = to == null ? null : bank.holderOf(to);
		if (holder == null) {
			return Bank.error("transfer.0002", "转入账户不存在");
		}
		if (!Bank.s(holder, "realName").equals(Bank.s(Bank.o(in, "userInfoDTO"), "inCustName"))) {
			return Bank.error("transfer.0008", "收款人户名与账号不符");
		}
		JsonObject limit = overLimit(user, Bank.s(a, "trsAmt"));
		JsonObject out = limit != null ? limit : bank.move(user, Bank.card(user, Bank.s(a, "outCardSeq"), Bank.s(a, "outCardNo")), to,
				Bank.s(a, "trsAmt"), Bank.o(in, "accountGuaranteeDTO"), false);
		if (out.has("flowid")) {
			record(user, Bank.s(a, "trsAmt"));
			out = withOk(out);
			out.addProperty("trsTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		}
		return out;
	}

	/**
	 * across_bank_transfer TransOutterCriteria {accountDTO {outCardSeq, inCardNo, trsAmt, acrossBankAccountDTO {benName,
	 * benaNo: the bank's orgId}}, accountGuaranteeDTO} -> {refNum, eryDate yyyyMMdd, tracfee}; the payer is debited now
	 */
	JsonObject across(JsonObject in, JsonObject user) {
		JsonObject a = Bank.o(in, "accountDTO");
		JsonObject across = Bank.o(a, "acrossBankAccountDTO");
		JsonObject from = Bank.card(user, Bank.s(a, "outCardSeq"), Bank.s(a, "outCardNo"));
		if (bankOf(Bank.s(across, "benaNo")) == null) {
			return Bank.error("transfer.0009", "收款行不存在");
		}
		// the amount leaves the payer's card for the bank's clearing account until the other bank answers
		JsonObject clearing = Bank.obj("balance", "0");
		clearing.addProperty("type", "debit");
		clearing.addProperty("cardNo", Bank.s(a, "inCardNo")); // the payee, as the bill list names it
		clearing.addProperty("realName", Bank.s(across, "benName"));
		JsonObject limit = overLimit(user, Bank.s(a, "trsAmt"));
		JsonObject out = limit != null ? limit : bank.move(user, from, clearing, Bank.s(a, "trsAmt"), Bank.o(in, "accountGuaranteeDTO"), false);
		if (!out.has("flowid")) {
			return out;
		}
		record(user, Bank.s(a, "trsAmt"));
		String refNum = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
		JsonObject t = Bank.obj("userId", Bank.s(user, "userId"));
		t.addProperty("cardSeq", Bank.s(from, "cardSeq"));
		t.addProperty("amount", Bank.money(clearing, "balance").toPlainString());
		t.addProperty("orgId", Bank.s(across, "benaNo"));
		t.addProperty("cardNo", Bank.s(a, "inCardNo"));
		t.addProperty("name", Bank.s(across, "benName"));
		t.addProperty("at", System.currentTimeMillis());
		t.addProperty("state", "G");
		acrossBank.put(refNum, t);
		out = Bank.ok();
		out.addProperty("refNum", refNum);
		out.addProperty("eryDate", today());
		out.addProperty("tracfee", "0");
		return out;
	}

	/**
	 * query_acrossbank_trans_accede TransQueryResultCriteria {refNum} -> {transAccQueryReqDTO {retRst: G processing, A
	 * cleared, B rejected; retMsg "清算时间" + yyyy-MM-ddHH:mm:ss; rejMsg}}. Past CLEAR_MILLIS the other bank answers: it
	 * credits its account of that card number and name, else it rejects and the payer is refunded.
	 */
	JsonObject acrossState(JsonObject in, JsonObject user) {
		JsonObject t = acrossBank.get(Bank.s(in, "refNum"));
		if (t == null || !Bank.s(t, "userId").equals(Bank.s(user, "userId"))) {
			return Bank.error("transfer.0010", "交易不存在");
		}
		if ("G".equals(Bank.s(t, "state")) && System.currentTimeMillis() - t.get("at").getAsLong() >= CLEAR_MILLIS) {
			JsonObject account = null;
			for (JsonElement e : data.getAsJsonArray("accounts")) {
				JsonObject acc = e.getAsJsonObject();
				if (Bank.s(acc, "orgId").equals(Bank.s(t, "orgId")) && Bank.s(acc, "cardNo").equals(Bank.s(t, "cardNo"))) {
					account = acc;
				}
			}
			if (account != null && Bank.s(account, "name").equals(Bank.s(t, "name"))) {
				account.addProperty("balance", Bank.money(account, "balance").add(Bank.money(t, "amount")).toPlainString());
				t.addProperty("state", "A");
				t.addProperty("clearTime", new SimpleDateFormat("yyyy-MM-ddHH:mm:ss").format(new Date()));
			} else {
				JsonObject card = Bank.card(user, Bank.s(t, "cardSeq"), "");
				card.addProperty("balance", Bank.money(card, "balance").add(Bank.money(t, "amount")).toPlainString());
				t.addProperty("state", "B");
				t.addProperty("rejMsg", account == null ? "收款账户不存在" : "收款人户名与账号不符");
			}
		}
		JsonObject dto = Bank.obj("txnSeq", Bank.s(in, "refNum"));
		dto.addProperty("retRst", Bank.s(t, "state"));
		dto.addProperty("retMsg", "A".equals(Bank.s(t, "state")) ? "清算时间" + Bank.s(t, "clearTime") : "");
		dto.addProperty("rejMsg", Bank.s(t, "rejMsg"));
		JsonObject out = Bank.ok();
		out.add("transAccQueryReqDTO", dto);
		return out;
	}

	/** querycontactlist {custNo, pagNum (from 1), recordNum} -> {count: entries in this page, contactsList: [TransContactsInfo]} */
	JsonObject contactList(JsonObject in, JsonObject user) {
		JsonArray all = Bank.contacts(user);
		int size = Bank.s(in, "recordNum").isEmpty() ? 10 : Integer.parseInt(Bank.s(in, "recordNum"));
		int start = (Bank.s(in, "pagNum").isEmpty() ? 0 : Integer.parseInt(Bank.s(in, "pagNum")) - 1) * size;
		JsonArray page = new JsonArray();
		for (int i = start; i < Math.min(all.size(), start + size); i++) {
			JsonObject c = all.get(i).getAsJsonObject().deepCopy();
			String no = Bank.s(c, "contactCardNo");
			c.addProperty("contactCardNoLast", no.substring(no.length() - 4));
			page.add(c);
		}
		JsonObject out = Bank.ok();
		out.addProperty("count", String.valueOf(page.size()));
		out.add("contactsList", page);
		return out;
	}

	/** deltranscontacts {custNo, contactName, contactCardNoLast, contactBankNo ("" for this bank)} -> {serviceResponse} */
	JsonObject deleteContact(JsonObject in, JsonObject user) {
		JsonArray all = Bank.contacts(user);
		for (int i = 0; i < all.size(); i++) {
			JsonObject c = all.get(i).getAsJsonObject();
			if (Bank.s(c, "contactName").equals(Bank.s(in, "contactName")) && Bank.s(c, "contactCardNo").endsWith(Bank.s(in, "contactCardNoLast"))
					&& (Bank.s(in, "contactBankNo").isEmpty() || Bank.s(in, "contactBankNo").equals(Bank.s(c, "contactBankNo")))) {
				all.remove(i);
				return Bank.ok();
			}
		}
		return Bank.error("ASR-100022", "联系人不存在");
	}

	/** ifbindcard {cardNo} -> {cardServiceDTO {openBank, bankId}}: this bank for its customers' cards, else by card prefix */
	JsonObject openBank(JsonObject in) {
		String cardNo = Bank.s(in, "cardNo");
		JsonObject found = bank.anyCard(cardNo) != null ? data.getAsJsonArray("banks").get(0).getAsJsonObject() : null;
		for (JsonElement e : data.getAsJsonArray("banks")) {
			for (JsonElement bin : e.getAsJsonObject().getAsJsonArray("bins")) {
				found = found == null && cardNo.startsWith(bin.getAsString()) ? e.getAsJsonObject() : found;
			}
		}
		if (found == null) {
			return Bank.error("ASR-100023", "未查询到该卡号的开户行");
		}
		JsonObject dto = Bank.obj("openBank", Bank.s(found, "orgName"));
		dto.addProperty("bankId", Bank.s(found, "orgId"));
		JsonObject out = Bank.ok();
		out.add("cardServiceDTO", dto);
		return out;
	}

	/** queryotherbankno -> {centralBankItems: [{orgName, orgId, imgUri}]} */
	JsonObject banks() {
		JsonArray list = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("banks")) {
			JsonObject b = Bank.obj("orgName", Bank.s(e.getAsJsonObject(), "orgName"));
			b.addProperty("orgId", Bank.s(e.getAsJsonObject(), "orgId"));
			b.addProperty("imgUri", Bank.s(e.getAsJsonObject(), "imgUri"));
			list.add(b);
		}
		JsonObject out = new JsonObject();
		out.add("centralBankItems", list);
		return out;
	}

	JsonObject bankOf(String orgId) {
		for (JsonElement e : data.getAsJsonArray("banks")) {
			if (!orgId.isEmpty() && orgId.equals(Bank.s(e.getAsJsonObject(), "orgId"))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** check_customer_validity {cardNo, custName} -> {serviceResponse} when the card is this bank's and held in that name */
	JsonObject checkHolder(JsonObject in) {
		JsonObject card = bank.anyCard(Bank.s(in, "cardNo"));
		JsonObject holder = card == null ? null : bank.holderOf(card);
		if (holder == null || !Bank.s(holder, "realName").equals(Bank.s(in, "custName").trim())) {
			return Bank.error("ASR-100024", "户名与卡号不符");
		}
		return Bank.ok();
	}

	static JsonObject withOk(JsonObject out) {
		out.add("serviceResponse", Bank.ok().get("serviceResponse"));
		return out;
	}

	static String today() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}
}
