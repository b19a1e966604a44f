/*
 * Part of the bank server stand-in (see Bank.java): the paths of the Wave module, answered from Bank's state.
 * A sound-wave payment is a flow: the payer asks for its id (wav/v2/flow) and plays it; the payee's phone
 * hears it and names itself (wav/v2/usr, no flag); the payer's poll (flag 1) then finds the payee, the payer
 * pays (asr/v2/user_sound_transfer) and the payee's poll (flag 2) finds the payment.
 */
package bankserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class WaveDesk {

	final Bank bank;
	/** flow id -> {payer, payerCard, payee, payeeCard, amount, trandate} */
	final Map<String, JsonObject> flows = new HashMap<>();
	/** dynamic pay code -> user id */
	final Map<String, String> barCodes = new HashMap<>();
	long next = 10000000L + Bank.RANDOM.nextInt(80000000);

	WaveDesk(Bank bank) {
		this.bank = bank;
		String app = "/appserver";
		bank.loggedIn.put(app + "/wav/v2/flow", (in, u, r) -> flow(in, u));
		bank.loggedIn.put(app + "/wav/v2/usr", (in, u, r) -> usr(in, u));
		bank.loggedIn.put(app + "/vgs/createbarcode", (in, u, r) -> barCode(u));
		bank.loggedIn.put(app + "/asr/getquickpassauthtype", (in, u, r) -> authType(in));
		bank.loggedIn.put(app + "/asr/v2/user_sound_transfer", (in, u, r) -> soundTransfer(in, u));
	}

	/** wav/v2/flow WaveGetFlowIdCriteria {usrid, lmtamt: the payer's cardSeq, account} -> WaveResponse {id}: an all-digit flow id */
	JsonObject flow(JsonObject in, JsonObject user) {
		JsonObject card = Bank.s(in, "lmtamt").isEmpty() ? Bank.defaultDebit(user) : Bank.card(user, Bank.s(in, "lmtamt"), "");
		if (card == null) {
			return Bank.error("ASR-100011", "卡不存在");
		}
		String id = String.valueOf(next++);
		JsonObject f = Bank.obj("payer", Bank.s(user, "userId"));
		f.addProperty("payerCard", Bank.s(card, "cardSeq"));
		flows.put(id, f);
		return Bank.obj("id", id);
	}

	/**
	 * wav/v2/usr WaveGetUsrInfoCriteria {usrid, flow, account, lmtamt: cardSeq, flag} -> WaveResponse.
	 * No flag: the payee heard the flow and names its card; the answer is the payer. Flag 1: the payer asks for the
	 * payee (success "yes" once there is one). Flag 2: the payee asks whether it was paid (state "2").
	 */
	JsonObject usr(JsonObject in, JsonObject user) {
		JsonObject f = flows.get(Bank.s(in, "flow"));
		if (f == null) {
			return Bank.error("ASR-100040", "流水号不存在");
		}
		String flag = Bank.s(in, "flag");
		if (flag.isEmpty()) {
			if (Bank.s(user, "userId").equals(Bank.s(f, "payer"))) {
				return Bank.error("ASR-100041", "不能向自己付款");
			}
			JsonObject card = Bank.s(in, "lmtamt").isEmpty() ? Bank.defaultDebit(user) : Bank.card(user, Bank.s(in, "lmtamt"), "");
			if (card == null) {
				return Bank.error("ASR-100011", "卡不存在");
			}
			f.addProperty("payee", Bank.s(user, "userId"));
			f.addProperty("payeeCard", Bank.s(card, "cardSeq"));
			return party(Bank.obj("id", Bank.s(in, "flow")), f, "payer");
		}
		JsonObject out = Bank.obj("id", Bank.s(in, "flow"));
		boolean done = "1".equals(flag) ? f.has("payee") : f.has("amount");
		out.addProperty("success", done ? "yes" : "no");
		out.addProperty("state", f.has("amount") ? "2" : "1");
		if (done) {
			party(out, f, "1".equals(flag) ? "payee" : "payer");
			out.addProperty("money", Bank.s(f, "amount"));
			out.addProperty("trandate", Bank.s(f, "trandate"));
		}
		return out;
	}

	/** the flow's payer or payee into out: realName, usrid, account (masked card no), lmtamt (cardSeq), ifshop */
	JsonObject party(JsonObject out, JsonObject f, String who) {
		JsonObject c = bank.customer(Bank.s(f, who));
		JsonObject card = Bank.card(c, Bank.s(f, who + "Card"), "");
		out.addProperty("realName", Bank.s(c, "realName"));
		out.addProperty("usrid", Bank.s(c, "userId"));
		out.addProperty("account", Bank.s(Bank.cardInfo(c, card), "screenCardNo"));
		out.addProperty("lmtamt", Bank.s(card, "cardSeq"));
		out.addProperty("ifshop", "n");
		return out;
	}

	/** vgs/createbarcode WaveBarCodeCriteria {UserOpenID} -> WaveBarCodeResponse {UserDynamicPayCode}: 18 digits, a new one each time */
	JsonObject barCode(JsonObject user) {
		barCodes.values().remove(Bank.s(user, "userId"));
		String code = "28" + String.format("%016d", Math.abs(UUID.randomUUID().getMostSignificantBits()) % 10000000000000000L);
		barCodes.put(code, Bank.s(user, "userId"));
		return Bank.obj("UserDynamicPayCode", code);
	}

	/** getquickpassauthtype QuickpassAuthtypeCriteria {custNo, tranAmt (yuan)} -> {authCode}: "1000" up to smallPayLimit, else "0100" (pay password) */
	JsonObject authType(JsonObject in) {
		BigDecimal amount = Bank.amount(Bank.s(in, "tranAmt"));
		if (amount == null) {
			return Bank.error("transfer.0003", "转账金额有误");
		}
		return Bank.obj("authCode", amount.compareTo(new BigDecimal(bank.seed.get("smallPayLimit").getAsString())) <= 0 ? "1000" : "0100");
	}

	/**
	 * v2/user_sound_transfer WavePayCriteria {flowid, accountDTO {outCardSeq, inCardSeq, trsAmt}, userInfoDTO, accountGuaranteeDTO}
	 * -> WavePayResponse {trandate, tracfee}: the payer of the flow pays its payee; up to smallPayLimit without verification
	 */
	JsonObject soundTransfer(JsonObject in, JsonObject user) {
		JsonObject f = flows.get(Bank.s(in, "flowid"));
		if (f == null || !f.has("payee") || f.has("amount") || !Bank.s(user, "userId").equals(Bank.s(f, "payer"))) {
			return Bank.error("ASR-100040", "流水号不存在");
		}
		JsonObject a = Bank.o(in, "accountDTO");
		JsonObject from = Bank.card(user, Bank.s(a, "outCardSeq").isEmpty() ? Bank.s(f, "payerCard") : Bank.s(a, "outCardSeq"), "");
		JsonObject to = Bank.card(bank.customer(Bank.s(f, "payee")), Bank.s(f, "payeeCard"), "");
		BigDecimal amount = Bank.amount(Bank.s(a, "trsAmt"));
		boolean small = amount != null && amount.compareTo(new BigDecimal(bank.seed.get("smallPayLimit").getAsString())) <= 0;
		JsonObject out = bank.move(user, from, to, Bank.s(a, "trsAmt"), Bank.o(in, "accountGuaranteeDTO"), small);
		if (out.has("flowid")) {
			f.addProperty("amount", Bank.fen(amount));
			f.addProperty("trandate", Bank.s(out, "trandate"));
		}
		return out;
	}
}
