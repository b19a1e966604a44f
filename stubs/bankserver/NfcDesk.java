/*
 * Part of the bank server stand-in (see Bank.java): the paths of the Nfc module (IC card e-cash loads
 * and their reversals), answered from Bank's state: the IC card's account is the customer's card with the
 * same number; a load takes the amount from that account (or from the amount waiting to be loaded) and is
 * kept by its trace number until it is reversed. The issuer's answer (icdata) is the EMV TLV the card
 * takes: 91 ARPC, 8A response code and a 72 script whose PUT DATA writes the new e-cash balance (9F79).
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

final class NfcDesk {

	private final Bank bank;
	private final JsonObject seed;
	/** IC card number -> its e-cash account (limits, amount waiting to be loaded) */
	private final Map<String, JsonObject> icCards = new HashMap<>();
	/** trace number of the load (apptraceno) -> {trnpan, amount, from (card number or "boardamt"), reversed} */
	private final Map<String, JsonObject> loads = new HashMap<>();
	private int trace = 100000;

	NfcDesk(Bank bank) {
		this.bank = bank;
		this.seed = JsonParser.parseReader(new InputStreamReader(Bank.class.getResourceAsStream("nfc.json"), StandardCharsets.UTF_8)).getAsJsonObject();
		for (JsonElement e : seed.getAsJsonArray("iccards")) {
			icCards.put(Bank.s(e.getAsJsonObject(), "trnpan"), e.getAsJsonObject());
		}
		String asr = "/appserver/asr/";
		bank.open.put(asr + "queryaidridinfo", (in, u, r) -> aidRid());
		bank.loggedIn.put(asr + "querycardproperty", (in, u, r) -> property(in));
		bank.loggedIn.put(asr + "querymendcredamount", (in, u, r) -> query(in, u));
		bank.loggedIn.put(asr + "ifowncard", (in, u, r) -> Bank.obj("result", Bank.card(u, "", Bank.s(in, "cardno")) != null ? "0" : "1"));
		bank.loggedIn.put(asr + "ifownccard", (in, u, r) -> Bank.obj("result", Bank.card(u, "", Bank.s(in, "cardno")) != null
				&& Bank.s(u, "certNo").equals(Bank.s(in, "idno")) ? "0" : "1"));
		bank.loggedIn.put(asr + "messvalidate", (in, u, r) -> checkSms(in, u));
		bank.loggedIn.put(asr + "appointaccountcred", (in, u, r) -> load(u, Bank.s(in, "trnpan"), Bank.s(in, "pansqn"), Bank.s(in, "cadamt"), Bank.s(in, "boardamt"), Bank.s(in, "apptraceno"), false));
		bank.loggedIn.put(asr + "mendcredforload", (in, u, r) -> load(u, Bank.s(in, "trnpan"), Bank.s(in, "pansqn"), Bank.s(in, "cadamt"), Bank.s(in, "boardamt"), Bank.s(in, "apptraceno"), true));
		bank.loggedIn.put(asr + "accountearmarking", (in, u, r) -> earmark(u, in));
		bank.loggedIn.put(asr + "updateappaccountcred", (in, u, r) -> reverse(u, in, "oldapptraceno"));
		bank.loggedIn.put(asr + "updatemendcredload", (in, u, r) -> reverse(u, in, "oldapptraceno"));
		bank.loggedIn.put(asr + "accountearmarkingreversal", (in, u, r) -> reverse(u, in, "apptrcno"));
	}

	/** queryaidridinfo -> {AidNum, AidList [{AidCde, AidTyp, AidVal}], RidNum, RidList [{RidCde, RidIdx, RidAte, RidVal}]} */
	private JsonObject aidRid() {
		JsonObject out = Bank.obj("AidNum", String.valueOf(seed.getAsJsonArray("aids").size()));
		out.add("AidList", seed.getAsJsonArray("aids").deepCopy());
		out.addProperty("RidNum", String.valueOf(seed.getAsJsonArray("rids").size()));
		out.add("RidList", seed.getAsJsonArray("rids").deepCopy());
		return out;
	}

	/** querycardproperty {trnpan, pansqn, cadamt, ...} -> {trnpan, cadatt (0: account card, load/补登/account load), orgnum} */
	private JsonObject property(JsonObject in) {
		JsonObject ic = icCards.get(Bank.s(in, "trnpan"));
		if (ic == null) {
			return Bank.error("M806", "卡状态异常，无法充值");
		}
		JsonObject out = Bank.obj("trnpan", Bank.s(in, "trnpan"));
		out.addProperty("cadatt", Bank.s(ic, "cadatt"));
		out.addProperty("orgnum", Bank.s(in, "origdtcode"));
		return out;
	}

	/** querymendcredamount NfcReplQueryCriteria -> NfcReplQueryInfo: what may be loaded now (fen, 12 digits) */
	private JsonObject query(JsonObject in, JsonObject user) {
		String pan = Bank.s(in, "trnpan");
		JsonObject ic = icCards.get(pan);
		JsonObject account = bank.anyCard(pan);
		if (ic == null || account == null) {
			return Bank.error("M806", "卡状态异常，无法充值");
		}
		long cadamt = fen(Bank.s(in, "cadamt"));
		long room = Math.max(0, Long.parseLong(Bank.s(ic, "cadlmt")) - cadamt);
		long available = Long.parseLong(Bank.fen(Bank.available(account)));
		JsonObject out = Bank.obj("trnpan", pan);
		out.addProperty("protype", "01");
		out.addProperty("cadtype", Bank.s(ic, "cadatt"));
		out.addProperty("cadexp", Bank.s(in, "cadexp"));
		out.addProperty("cadamt", twelve(cadamt));
		out.addProperty("cashamt", twelve(cadamt));
		out.addProperty("cashmaxamt", twelve(Long.parseLong(Bank.s(ic, "cadlmt"))));
		out.addProperty("autotran", "0");
		out.addProperty("boardamt", twelve(Long.parseLong(Bank.s(ic, "boardamt"))));
		out.addProperty("gordanamt", twelve(room));
		out.addProperty("tranmaxamt", twelve(Math.min(room, Math.min(available, Long.parseLong(Bank.s(ic, "trnlmt"))))));
		out.addProperty("ttranmaxamt", twelve(Long.parseLong(Bank.s(ic, "trnlmt"))));
		out.addProperty("curtotalamt", twelve(0));
		out.addProperty("cumulateamt", twelve(0));
		out.addProperty("cumulatemaxamt", twelve(Long.parseLong(Bank.s(ic, "cadlmt"))));
		out.addProperty("currency", "156");
		stamp(out, "trandate", "trantime");
		out.addProperty("traceno", String.valueOf(++trace));
		out.addProperty("icpstraceno", String.valueOf(trace).substring(0, 6));
		return out;
	}

	/** messvalidate {userid, chkcode} -> {result: 0}: the SMS code sent to the user's mobile */
	private JsonObject checkSms(JsonObject in, JsonObject user) {
		String mobile = Bank.s(user, "mobile");
		if (Bank.s(in, "chkcode").isEmpty() || !Bank.s(in, "chkcode").equals(bank.smsPending.get(mobile))) {
			return Bank.error("ETM485", "短信验证码错误");
		}
		bank.smsPending.remove(mobile);
		return Bank.obj("result", "0");
	}

	/**
	 * appointaccountcred / mendcredforload: the amount comes from the IC card's account (or, 补登, from the
	 * amount waiting to be loaded) and the answer carries the script that writes the new balance
	 */
	private JsonObject load(JsonObject user, String pan, String pansqn, String cadamt, String boardamt, String apptraceno, boolean fromBoard) {
		JsonObject ic = icCards.get(pan);
		JsonObject account = Bank.card(user, "", pan);
		if (ic == null || account == null) {
			return Bank.error("M806", "卡状态异常，无法充值");
		}
		long amount = fen(boardamt);
		long before = fen(cadamt);
		if (amount <= 0) {
			return Bank.error("M001", "圈存金额有误");
		}
		if (before + amount > Long.parseLong(Bank.s(ic, "cadlmt"))) {
			return Bank.error("M002", "超过电子现金余额上限");
		}
		if (fromBoard) {
			if (amount > Long.parseLong(Bank.s(ic, "boardamt"))) {
				return Bank.error("M003", "补登金额超过待补登金额");
			}
			ic.addProperty("boardamt", String.valueOf(Long.parseLong(Bank.s(ic, "boardamt")) - amount));
		} else {
			BigDecimal yuan = BigDecimal.valueOf(amount, 2);
			if (Bank.available(account).compareTo(yuan) < 0) {
				return Bank.error("M004", "账户余额不足");
			}
			account.addProperty("balance", Bank.money(account, "balance").subtract(yuan).toPlainString());
		}
		JsonObject record = Bank.obj("trnpan", pan);
		record.addProperty("pansqn", pansqn);
		record.addProperty("amount", amount);
		record.addProperty("fromBoard", fromBoard);
		loads.put(apptraceno, record);
		JsonObject out = Bank.obj("trnpan", pan);
		out.addProperty("cadamt", twelve(before));
		out.addProperty("replmt", twelve(amount));
		out.addProperty("nonaddmt", twelve(Long.parseLong(Bank.s(ic, "boardamt"))));
		out.addProperty("icdata", issuerAnswer(before + amount));
		out.addProperty("currency", "156");
		out.addProperty("icpstraceno", apptraceno);
		out.addProperty("traceno", String.valueOf(++trace));
		stamp(out, "trandate", "trantime");
		return out;
	}

	/** accountearmarking NfcAccountEarmarkingCriteria (tracode MCE007) -> NfcAccountEarmarkingResponse */
	private JsonObject earmark(JsonObject user, JsonObject in) {
		JsonObject answer = load(user, Bank.s(in, "iccarno"), Bank.s(in, "serinum"), Bank.s(in, "balance"), Bank.s(in, "trsfamt"), Bank.s(in, "apptrcno"), false);
		if (answer.has("msgcde")) {
			return answer;
		}
		JsonObject out = Bank.obj("iccarno", Bank.s(in, "iccarno"));
		out.addProperty("actcarno", Bank.s(in, "iccarno"));
		out.addProperty("balance", Bank.s(answer, "cadamt"));
		out.addProperty("addamt", Bank.s(answer, "replmt"));
		out.addProperty("currency", "156");
		out.addProperty("icdata", Bank.s(answer, "icdata"));
		out.addProperty("tracno", Bank.s(answer, "traceno"));
		out.addProperty("icpstrno", Bank.s(in, "apptrcno"));
		out.addProperty("trandate", Bank.s(answer, "trandate"));
		out.addProperty("trantime", Bank.s(answer, "trantime"));
		return out;
	}

	/** the reversals: the load of that trace number goes back to where it came from, once */
	private JsonObject reverse(JsonObject user, JsonObject in, String traceField) {
		String pan = Bank.s(in, "trnpan").isEmpty() ? Bank.s(in, "iccarno") : Bank.s(in, "trnpan");
		String pansqn = Bank.s(in, "pansqn").isEmpty() ? Bank.s(in, "serinum") : Bank.s(in, "pansqn");
		JsonObject record = loads.get(Bank.s(in, traceField));
		if (record == null || !Bank.s(record, "trnpan").equals(pan)) {
			return Bank.error("M900", "原交易不存在");
		}
		if (record.has("reversed")) {
			return Bank.error("M901", "原交易已冲正");
		}
		long amount = record.get("amount").getAsLong();
		JsonObject account = Bank.card(user, "", pan);
		if (record.get("fromBoard").getAsBoolean()) {
			JsonObject ic = icCards.get(pan);
			ic.addProperty("boardamt", String.valueOf(Long.parseLong(Bank.s(ic, "boardamt")) + amount));
		} else if (account != null) {
			account.addProperty("balance", Bank.money(account, "balance").add(BigDecimal.valueOf(amount, 2)).toPlainString());
		}
		record.addProperty("reversed", true);
		JsonObject out = Bank.obj("trnpan", pan);
		out.addProperty("pansqn", pansqn);
		out.addProperty("iccarno", pan);
		out.addProperty("serinum", pansqn);
		out.addProperty("washamt", twelve(amount));
		out.addProperty("boardamt", twelve(amount));
		out.addProperty("oldicpstraceno", Bank.s(in, traceField));
		out.addProperty("oricpstrno", Bank.s(in, traceField));
		out.addProperty("traceno", String.valueOf(++trace));
		out.addProperty("currency", "156");
		out.addProperty("icdata", "91080000000000000000" + "8A023030");
		stamp(out, "trandate", "trantime");
		return out;
	}

	/** 91 ARPC (8 bytes), 8A "00" approved, 72 script: 86 PUT DATA 9F79 with the new balance (6-byte BCD) and a 4-byte MAC */
	static String issuerAnswer(long newBalanceFen) {
		String putData = "04DA9F790A" + String.format("%012d", newBalanceFen) + String.format("%08X", (int) (newBalanceFen * 2654435761L));
		String script = "9F1804" + "00000001" + "86" + String.format("%02X", putData.length() / 2) + putData;
		return "9108" + String.format("%016X", newBalanceFen * 31 + 7) + "8A023030" + "72" + String.format("%02X", script.length() / 2) + script;
	}

	private static long fen(String digits) {
		try {
			return Bank.amount(digits).movePointRight(2).longValue();
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static String twelve(long fen) {
		return String.format("%012d", fen);
	}

	private static void stamp(JsonObject out, String date, String time) {
		Date now = new Date();
		out.addProperty(date, new SimpleDateFormat("yyyyMMdd").format(now));
		out.addProperty(time, new SimpleDateFormat("HHmmss").format(now));
	}
}
