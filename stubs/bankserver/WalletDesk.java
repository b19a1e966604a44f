/*
 * Part of the bank server stand-in (see Bank.java): the paths of the Wallet module, answered from Bank's state.
 * Every trade that Bank.move makes is kept (record): the wallet bill list reads a customer's trades paid out and paid in;
 * the debit card trade query and the credit card's future bill read those between the customer's own cards.
 */
package bankserver;

import static bankserver.Bank.card;
import static bankserver.Bank.error;
import static bankserver.Bank.fen;
import static bankserver.Bank.money;
import static bankserver.Bank.o;
import static bankserver.Bank.obj;
import static bankserver.Bank.ok;
import static bankserver.Bank.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

final class WalletDesk {

	static final String ASR = "/appserver/asr";
	/** trades: {userId: the payer, payerName, payee: the payee's userId, payeeName, outSeq, inSeq, outNo, inNo, amount (yuan), date yyyyMMdd, time HH:mm:ss, stamp, flowid, trantype} */
	final List<JsonObject> trades = new ArrayList<>();
	final Bank bank;

	WalletDesk(Bank bank) {
		this.bank = bank;
		bank.loggedIn.put(ASR + "/v2/querypersonassetsummary", (in, u, r) -> assets(u));
		bank.loggedIn.put(ASR + "/v2/querycreditcardbill", (in, u, r) -> creditBill(in, u));
		bank.loggedIn.put(ASR + "/v2/query_creditcard_billed", (in, u, r) -> issuedBill(in, u));
		bank.loggedIn.put(ASR + "/v2/query_creditcard_futurebill", (in, u, r) -> futureBill(in, u));
		bank.loggedIn.put(ASR + "/v2/query_debit_trade", (in, u, r) -> debitTrades(in, u));
		bank.loggedIn.put("/appserver/card/modify_card_name", (in, u, r) -> nickname(in, u));
		bank.loggedIn.put(ASR + "/v2/untiecard", (in, u, r) -> unbind(in, u));
		bank.loggedIn.put("/appserver/wav/v2/debitquery", (in, u, r) -> billList(in, u));
		bank.loggedIn.put(ASR + "/beforemodifyeleccardcheck", (in, u, r) -> ecardCheck(in, u));
		bank.open.put("/appserver/unlogin/send_message_pds", (in, u, r) -> contractSms(in));
		bank.loggedIn.put(ASR + "/band_card", (in, u, r) -> contractCard(in, u));
		bank.open.put("/bocop/bindcard.do", (in, u, r) -> h5BindCard(in));
		Bank.Route verified = bank.loggedIn.get(ASR + "/selftransfer");
		bank.loggedIn.put(ASR + "/selftransfer", (in, u, r) -> selfTransfer(in, u, r, verified));
	}

	/** querypersonassetsummary {custNo} -> {balance: the debit cards' sum, debt: what the credit cards owe} (yuan, "0.00") */
	JsonObject assets(JsonObject user) {
		BigDecimal balance = BigDecimal.ZERO;
		BigDecimal debt = BigDecimal.ZERO;
		for (JsonElement e : user.getAsJsonArray("cards")) {
			JsonObject c = e.getAsJsonObject();
			if ("debit".equals(s(c, "type"))) {
				balance = balance.add(money(c, "balance"));
			} else if (money(c, "balance").signum() < 0) {
				debt = debt.subtract(money(c, "balance"));
			}
		}
		JsonObject out = obj("balance", balance.setScale(2).toPlainString());
		out.addProperty("debt", debt.setScale(2).toPlainString());
		return out;
	}

	JsonObject creditCard(JsonObject in, JsonObject user) {
		JsonObject c = card(user, s(in, "cardSeq"), "");
		return c != null && "credit".equals(s(c, "type")) ? c : null;
	}

	static String dashed(String yyyyMMdd) {
		return yyyyMMdd.length() == 8 ? yyyyMMdd.substring(0, 4) + "-" + yyyyMMdd.substring(4, 6) + "-" + yyyyMMdd.substring(6) : yyyyMMdd;
	}

	/** what the card owes now (yuan, never negative) */
	static BigDecimal owed(JsonObject c) {
		return money(c, "balance").signum() < 0 ? money(c, "balance").negate() : BigDecimal.ZERO;
	}

	/**
	 * querycreditcardbill {custNo, cardSeq} -> the last bill still to repay: {needRepayment, needRepaySmallest (fen: what the
	 * card owes now, a tenth of it), billDate (yyyyMMdd), startDate, endDate, dqRepDate (yyyy-MM-dd), curr}
	 */
	JsonObject creditBill(JsonObject in, JsonObject user) {
		JsonObject c = creditCard(in, user);
		JsonObject bill = c == null ? null : o(c, "bill");
		if (bill == null || bill.size() == 0) {
			return error("EO5044", "未查询到账单信息");
		}
		JsonObject out = obj("needRepayment", fen(owed(c)));
		out.addProperty("needRepaySmallest", fen(owed(c).divide(BigDecimal.TEN, 2, java.math.RoundingMode.HALF_UP)));
		out.addProperty("billDate", s(bill, "endate"));
		out.addProperty("startDate", dashed(s(bill, "stdate")));
		out.addProperty("endDate", dashed(s(bill, "endate")));
		out.addProperty("dqRepDate", dashed(s(bill, "repaydate")));
		out.addProperty("curr", "001");
		return out;
	}

	/** a bill entry as WalletBillFields: amounts fen, debitCredit DEBT (spent) or CRED (paid in) */
	static JsonObject billField(JsonObject c, String date, String desc, BigDecimal yuan, boolean credit) {
		String no = s(c, "cardNo");
		JsonObject f = obj("tradeDate", date);
		f.addProperty("jzDate", date);
		f.addProperty("cardNoLastFour", no.substring(no.length() - 4));
		f.addProperty("tradeCurr", "001");
		f.addProperty("jzCurr", "001");
		f.addProperty("tradeMon", fen(yuan));
		f.addProperty("jzMon", fen(yuan));
		f.addProperty("debitCredit", credit ? "CRED" : "DEBT");
		f.addProperty("tradeDesc", desc);
		return f;
	}

	/** entries start.. (1-based) of selNum, with isSelData "1" while more follow */
	static JsonObject page(JsonObject out, String listName, List<JsonObject> all, JsonObject in) {
		int start = Math.max(1, s(in, "start").isEmpty() ? 1 : Integer.parseInt(s(in, "start").trim()));
		int count = s(in, "selNum").isEmpty() ? all.size() : Integer.parseInt(s(in, "selNum").trim());
		JsonArray list = new JsonArray();
		for (int i = start - 1; i < Math.min(all.size(), start - 1 + count); i++) {
			list.add(all.get(i));
		}
		out.add(listName, list);
		out.addProperty("isSelData", start - 1 + count < all.size() ? "1" : "0");
		out.addProperty("tradeRecNum", list.size());
		return out;
	}

	/**
	 * query_creditcard_billed WalletIssuedBillQueryCriteria {custNo, cardSeq, billDate yyyyMM, start, selNum} -> the bill of
	 * that month: WalletIssuedBillQueryResponse {stdate, endate, repaydate (yyyy-MM-dd), thisbalance, repaysmallest,
	 * limithightest, expendtotal, deposittotal (fen)} and WalletIssuedBill {billItems, isSelData}; EO5044 for a month with no bill
	 */
	JsonObject issuedBill(JsonObject in, JsonObject user) {
		JsonObject c = creditCard(in, user);
		JsonObject bill = c == null ? null : o(c, "bill");
		if (bill == null || !s(in, "billDate").trim().equals(s(bill, "accdate"))) {
			return error("EO5044", "该月无已出账单");
		}
		List<JsonObject> items = new ArrayList<>();
		BigDecimal spent = BigDecimal.ZERO;
		for (JsonElement e : bill.getAsJsonArray("saplist")) {
			JsonObject x = e.getAsJsonObject();
			spent = spent.add(money(x, "tranamt"));
			items.add(billField(c, s(x, "trandate"), s(x, "trandes"), money(x, "tranamt"), "CRED".equals(s(x, "credebt"))));
		}
		JsonObject out = obj("stdate", dashed(s(bill, "stdate")));
		out.addProperty("endate", dashed(s(bill, "endate")));
		out.addProperty("accdate", s(bill, "accdate"));
		out.addProperty("billDate", s(bill, "accdate"));
		out.addProperty("currency", "001");
		out.addProperty("repaydate", dashed(s(bill, "repaydate")));
		out.addProperty("dqRepDate", dashed(s(bill, "repaydate")));
		out.addProperty("thisbalance", fen(spent));
		out.addProperty("expendtotal", fen(spent));
		out.addProperty("deposittotal", "0");
		out.addProperty("lastbalance", "0");
		out.addProperty("repaysmallest", fen(spent.divide(BigDecimal.TEN, 2, java.math.RoundingMode.HALF_UP)));
		out.addProperty("limithightest", fen(money(c, "creditLimit")));
		out.addProperty("limitusable", fen(Bank.available(c)));
		out.addProperty("record_count", items.size());
		page(out, "billItems", items, in);
		out.add("saplist", out.get("billItems"));
		return out;
	}

	/** the kept trades of this card after the bill's end date (or all, without a bill), newest first */
	List<JsonObject> cardTrades(JsonObject user, JsonObject c, String after) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject t : trades) {
			boolean mine = s(t, "userId").equals(s(user, "userId")) && s(t, "payee").equals(s(user, "userId")); // between own cards
			if (mine && (s(t, "outSeq").equals(s(c, "cardSeq")) || s(t, "inSeq").equals(s(c, "cardSeq"))) && s(t, "date").compareTo(after) > 0) {
				list.add(0, t);
			}
		}
		return list;
	}

	/** query_creditcard_futurebill {custNo, cardSeq, start, selNum} -> WalletUnissuedBill {tradeRecNum, isSelData, billItems}: the trades since the last bill */
	JsonObject futureBill(JsonObject in, JsonObject user) {
		JsonObject c = creditCard(in, user);
		if (c == null) {
			return error("ASR-100011", "信用卡不存在");
		}
		List<JsonObject> items = new ArrayList<>();
		for (JsonObject t : cardTrades(user, c, s(o(c, "bill"), "endate"))) {
			boolean in2 = s(t, "inSeq").equals(s(c, "cardSeq"));
			items.add(billField(c, s(t, "date"), in2 ? "还款" : "转出", money(t, "amount"), in2));
		}
		return page(new JsonObject(), "billItems", items, in);
	}

	/**
	 * query_debit_trade WalletCardTransferCriteria {custNo, cardSeq, selBegDate, selCutOfDate, begReco (1-based), perReco}
	 * -> {serviceResponse, retRecCount, totalCount, tradeItems: [WalletTradeItems: traDate, traTime, tranAmount,
	 * afterTranAmount (1/1000 yuan, signed), czFlag "1" in / "0" out, disc, outAccNo, outAccName, tranChan]}
	 */
	JsonObject debitTrades(JsonObject in, JsonObject user) {
		JsonObject c = card(user, s(in, "cardSeq"), "");
		if (c == null || !"debit".equals(s(c, "type"))) {
			return error("ASR-100011", "借记卡不存在");
		}
		List<JsonObject> all = new ArrayList<>();
		BigDecimal after = money(c, "balance");
		for (JsonObject t : cardTrades(user, c, "")) {
			if (s(t, "date").compareTo(s(in, "selBegDate")) < 0 || !s(in, "selCutOfDate").isEmpty() && s(t, "date").compareTo(s(in, "selCutOfDate")) > 0) {
				continue;
			}
			boolean income = s(t, "inSeq").equals(s(c, "cardSeq"));
			BigDecimal amt = income ? money(t, "amount") : money(t, "amount").negate();
			JsonObject other = card(user, income ? s(t, "outSeq") : s(t, "inSeq"), "");
			JsonObject item = obj("traDate", s(t, "date"));
			item.addProperty("traTime", s(t, "time"));
			item.addProperty("tranAmount", amt.movePointRight(3).setScale(0).toPlainString());
			item.addProperty("afterTranAmount", after.movePointRight(3).setScale(0).toPlainString());
			item.addProperty("czFlag", income ? "1" : "0");
			item.addProperty("disc", "10".equals(s(t, "trantype")) ? "信用卡还款" : "同名账户转账");
			item.addProperty("outAccNo", other == null ? "" : s(other, "cardNo"));
			item.addProperty("outAccName", s(user, "realName"));
			item.addProperty("tranChan", "手机银行");
			item.addProperty("traCurr", "001");
			all.add(item);
			after = after.subtract(amt);
		}
		int start = Math.max(1, s(in, "begReco").isEmpty() ? 1 : Integer.parseInt(s(in, "begReco")));
		int count = s(in, "perReco").isEmpty() ? 10 : Integer.parseInt(s(in, "perReco"));
		JsonArray list = new JsonArray();
		for (int i = start - 1; i < Math.min(all.size(), start - 1 + count); i++) {
			list.add(all.get(i));
		}
		JsonObject out = ok();
		out.addProperty("totalCount", String.valueOf(all.size()));
		out.addProperty("retRecCount", String.valueOf(list.size()));
		out.add("tradeItems", list);
		return out;
	}

	/** modify_card_name WalletAlias {custNo, cardSeq, actName: 1-5 letters, digits or Chinese} -> {serviceResponse}; the card's alias is the new name */
	JsonObject nickname(JsonObject in, JsonObject user) {
		JsonObject c = card(user, s(in, "cardSeq"), "");
		if (c == null) {
			return error("ASR-100011", "卡不存在");
		}
		if (!s(in, "actName").matches("[a-zA-Z0-9\u4e00-\u9fa5]{1,5}")) {
			return error("ASR-100060", "卡昵称须为1-5位汉字、字母或数字");
		}
		c.addProperty("alias", s(in, "actName"));
		return ok();
	}

	/**
	 * untiecard WalletCardUnbindCriteria {custNo, cardSeq} -> {serviceResponse: 0000000} and the card is gone; a card with services
	 * still open (the card's "services": srvCode list) answers card.0000 with {cardServiceDTO: {actSrvList: [{srvCode}]}} and stays
	 */
	JsonObject unbind(JsonObject in, JsonObject user) {
		JsonObject c = card(user, s(in, "cardSeq"), "");
		if (c == null) {
			return error("ASR-100011", "卡不存在");
		}
		JsonArray services = c.get("services") instanceof JsonArray ? c.getAsJsonArray("services") : new JsonArray();
		if (!services.isEmpty()) {
			JsonArray list = new JsonArray();
			for (JsonElement e : services) {
				list.add(obj("srvCode", e.getAsString()));
			}
			JsonObject dto = new JsonObject();
			dto.add("actSrvList", list);
			JsonObject out = obj("serviceResponse", obj("responseCode", "card.0000"));
			out.add("cardServiceDTO", dto);
			return out;
		}
		user.getAsJsonArray("cards").remove(c);
		if (c.get("defCard").getAsBoolean()) {
			JsonObject next = Bank.defaultDebit(user);
			if (next != null) {
				next.addProperty("defCard", true);
			}
		}
		return ok();
	}

	/**
	 * wav/v2/debitquery WalletWaveTradeCriteria {userid, trantype (0 all, 6 own-card transfer, 10 credit card repay, ...),
	 * datesection (0 one month, 1 three, 2 six, 3 a year), payorpayee (0 all, 1 paid out, 2 paid in), pageno}
	 * -> WalletWaveTradeBill {pageno: the number of pages, record_count, rslist: 10 a page, newest first}; paid in is what the
	 * customer is the payee of (own-card trades too, which the list shows with "+"), paid out what another is the payee of
	 */
	JsonObject billList(JsonObject in, JsonObject user) {
		String mode = s(in, "trantype").isEmpty() ? "0" : s(in, "trantype");
		int[] months = {1, 3, 6, 12};
		int section = s(in, "datesection").isEmpty() ? 1 : Integer.parseInt(s(in, "datesection"));
		Calendar from = Calendar.getInstance();
		from.add(Calendar.MONTH, -months[Math.max(0, Math.min(3, section))]);
		String since = new SimpleDateFormat("yyyyMMdd").format(from.getTime());
		String dir = s(in, "payorpayee");
		List<JsonObject> all = new ArrayList<>();
		for (int i = trades.size() - 1; i >= 0; i--) {
			JsonObject t = trades.get(i);
			boolean paidIn = s(t, "payee").equals(s(user, "userId"));
			boolean side = "1".equals(dir) ? !paidIn : "2".equals(dir) ? paidIn : true;
			if ((paidIn || s(t, "userId").equals(s(user, "userId"))) && side && ("0".equals(mode) || mode.equals(s(t, "trantype"))) && s(t, "date").compareTo(since) >= 0) {
				all.add(billField(t));
			}
		}
		int pageNo = Math.max(1, s(in, "pageno").isEmpty() ? 1 : Integer.parseInt(s(in, "pageno")));
		JsonArray list = new JsonArray();
		for (int i = (pageNo - 1) * 10; i < Math.min(all.size(), pageNo * 10); i++) {
			list.add(all.get(i));
		}
		JsonObject out = obj("pageno", String.valueOf(Math.max(1, (all.size() + 9) / 10)));
		out.addProperty("record_count", String.valueOf(all.size()));
		out.add("rslist", list);
		return out;
	}

	JsonObject billField(JsonObject t) {
		JsonObject f = obj("id", s(t, "date") + String.format("%06d", trades.indexOf(t) + 1)); // 交易流水号: the list reads it as a long
		f.addProperty("vgsFlowId", s(t, "flowid"));
		f.addProperty("payUsrId", s(t, "userId"));
		f.addProperty("payRealName", s(t, "payerName"));
		f.addProperty("payAccount", s(t, "outNo"));
		f.addProperty("incomeUsrId", s(t, "payee"));
		f.addProperty("incomeRealName", s(t, "payeeName"));
		f.addProperty("incomeAccount", s(t, "inNo"));
		f.addProperty("money", money(t, "amount").setScale(2).toPlainString());
		f.addProperty("overDate", s(t, "stamp"));
		f.addProperty("originateDate", s(t, "stamp"));
		f.addProperty("state", "0");
		f.addProperty("trantype", s(t, "trantype"));
		return f;
	}

	/**
	 * Bank.move keeps each trade it made: 同名账户转账 (6) or 信用卡还款 (10) between the customer's own cards, 行内转账 (8) to
	 * another customer, 扫码支付 (2) to a merchant, 跨行转账 (9) to another bank's account
	 */
	void record(JsonObject user, JsonObject from, JsonObject to, BigDecimal amount, String flowid) {
		JsonObject payee = bank.holderOf(to);
		Date now = new Date();
		JsonObject t = obj("userId", s(user, "userId"));
		t.addProperty("payerName", s(user, "realName"));
		t.addProperty("payee", s(payee == null ? to : payee, "userId"));
		t.addProperty("payeeName", s(payee == null ? to : payee, "realName"));
		t.addProperty("outSeq", s(from, "cardSeq"));
		t.addProperty("inSeq", s(to, "cardSeq"));
		t.addProperty("outNo", s(from, "cardNo"));
		t.addProperty("inNo", s(to, "cardNo"));
		t.addProperty("amount", amount.toPlainString());
		t.addProperty("date", new SimpleDateFormat("yyyyMMdd").format(now));
		t.addProperty("time", new SimpleDateFormat("HH:mm:ss").format(now));
		t.addProperty("stamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
		t.addProperty("flowid", flowid);
		t.addProperty("trantype", payee == user ? ("credit".equals(s(to, "type")) ? "10" : "6") : payee != null ? "8" : to.has("padid") ? "2" : "9");
		trades.add(t);
	}

	/** beforemodifyeleccardcheck WalletEcardCheckCriteria {custNo, certNo, channelFlag} -> {result: "0"} when certNo is the customer's */
	JsonObject ecardCheck(JsonObject in, JsonObject user) {
		if (!s(in, "certNo").equals(s(user, "certNo"))) {
			return error("ASR-100061", "证件号码与客户信息不符");
		}
		return obj("result", "0");
	}

	/** send_message_pds WalletGetMessageCodeCriteria {usrid, cardno, randtrantype} -> WalletSendMessageToPdsResponse {usrid, usrtel, apsid, time} */
	JsonObject contractSms(JsonObject in) {
		JsonObject c = bank.customer(s(in, "usrid").isEmpty() ? s(in, "userid") : s(in, "usrid"));
		if (c == null) {
			return error("ASR-100012", "用户不存在");
		}
		bank.sendSms(c, "usrtel");
		JsonObject out = obj("usrid", s(c, "userId"));
		out.addProperty("usrtel", s(c, "mobile"));
		out.addProperty("apsid", java.util.UUID.randomUUID().toString().replace("-", ""));
		out.addProperty("time", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		return out;
	}

	/**
	 * band_card WalletContractCardStrengthenCriteria {type, code2 {chkcode, checkmsg "Y"}, code4 {accno, acctyp 01 debit / 02
	 * credit, alias}} -> {result: "0"}: the SMS code is checked (when checkmsg is Y) and the card joins the customer's cards
	 */
	JsonObject contractCard(JsonObject in, JsonObject user) {
		JsonObject sms = o(in, "code2");
		JsonObject save = o(in, "code4");
		if ("Y".equals(s(sms, "checkmsg"))) {
			if (s(sms, "chkcode").isEmpty() || !s(sms, "chkcode").equals(bank.smsPending.get(s(user, "mobile")))) {
				return error("ASR-100004", "短信验证码错误");
			}
			bank.smsPending.remove(s(user, "mobile"));
		}
		String no = s(save, "accno");
		if (no.length() < 12 || bank.anyCard(no) != null) {
			return error("ASR-100062", no.length() < 12 ? "卡号有误" : "该卡已绑定");
		}
		return addCard(user, no, "02".equals(s(save, "acctyp")), s(save, "alias"));
	}

	/** the card joins the customer's cards -> {result: "0"} */
	static JsonObject addCard(JsonObject user, String no, boolean credit, String alias) {
		JsonObject c = obj("cardNo", no);
		c.addProperty("cardSeq", "S" + no.substring(no.length() - 8)); // card numbers are unique
		c.addProperty("type", credit ? "credit" : "debit");
		c.addProperty("balance", "0.00");
		c.addProperty("creditLimit", "0.00");
		c.addProperty("defCard", false);
		c.addProperty("alias", alias);
		c.addProperty("openBank", "");
		user.getAsJsonArray("cards").add(c);
		return obj("result", "0");
	}

	/**
	 * bocop/bindcard.do {userId, accessToken, cardNo} (the H5 bind-card page, bocop/index.html#/app/bindcard) -> {result: "0"}:
	 * the customer of a live session with that token binds a card of theirs at the bank (OldCardDesk; a 16-digit one is a
	 * credit card); a card bound already, another holder's card and an unknown number are refused
	 */
	JsonObject h5BindCard(JsonObject in) {
		JsonObject user = null;
		for (Object[] session : bank.sessions.values()) {
			boolean live = System.currentTimeMillis() - (Long) session[1] <= Bank.SESSION_MILLIS;
			user = live && session[0].equals(s(in, "userId")) && s(in, "accessToken").equals(session[3]) ? bank.customer(s(in, "userId")) : user;
		}
		if (user == null) {
			return error("ASR-000005", "无效访问令牌");
		}
		String no = s(in, "cardNo").replace(" ", "");
		JsonObject holder = bank.anyCard(no) != null ? bank.holderOf(bank.anyCard(no)) : null;
		for (JsonElement e : bank.seed.getAsJsonArray("customers")) {
			for (JsonElement c : OldCardDesk.cardsAtBank(e.getAsJsonObject())) {
				holder = no.equals(s(c.getAsJsonObject(), "cardno")) ? e.getAsJsonObject() : holder;
			}
		}
		if (holder == null) {
			return error("ASR-100011", "卡号不存在，请核对后重新输入");
		}
		if (holder != user) {
			return error("ASR-100063", "该卡不是您本人的卡");
		}
		return Bank.card(user, "", no) != null ? error("ASR-100062", "该卡已绑定") : addCard(user, no, no.length() == 16, "");
	}

	/**
	 * selftransfer: the wallet's own-card transfers (trsSubType 01, 在同名账户之间) and credit card repayments (08) come
	 * without a password, both cards being the customer's; other transfers go on to Bank's check.
	 */
	JsonObject selfTransfer(JsonObject in, JsonObject user, Bank.Reply reply, Bank.Route verified) {
		JsonObject a = o(in, "accountDTO");
		String sub = s(a, "trsSubType");
		JsonObject from = card(user, s(a, "outCardSeq"), s(a, "outCardNo"));
		JsonObject to = card(user, s(a, "inCardSeq"), s(a, "inCardNo"));
		boolean own = ("01".equals(sub) || "08".equals(sub)) && from != null && to != null;
		return own ? bank.move(user, from, to, s(a, "trsAmt"), o(in, "accountGuaranteeDTO"), true) : verified.answer(in, user, reply);
	}
}
