/*
 * Part of the bank server stand-in (see Bank.java): the paths of the Pay module, answered from Bank's state.
 * AA collections: a promoter creates one (aa/create) and shows its QR code ("06" + the 24-digit payment no);
 * each payer pays a share (aapayment), which moves the money to the promoter's default debit card and is kept
 * as the collection's payer; the lists (aa/start, aa/part), the detail (aa/flow) and closing (aa/close) read and
 * change that state. Shake: each shake is kept with its place and time; a shake finds those of the other side
 * (payer / payee) made near it within SHAKE_MILLIS. Merchant QR pay: an order (getorderezdto, getordertopad) is
 * paid once (gopaydto, gopaydtotopad) after the SMS code and the pay password are checked. Order QR pay: a merchant's
 * pad makes an order flow (v2/receive_order) and shows it as the QR code "00" + flow id; the payer's phone reads the
 * flow (wav/v2/usr: the merchant and the amount) and gets the order for it (getordertopad).
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PayDesk {

	static final long SHAKE_MILLIS = 60 * 1000L;
	static final long AA_MILLIS = 24 * 60 * 60 * 1000L;
	static final String TIME = "yyyy-MM-dd HH:mm:ss";

	final Bank bank;
	/** payment no -> {PaymentNo, PromotersID, TotalAmount (fen), JoinNum (with the promoter), Notes, PromotersTime, InvalidTime, closed, payers [{PayerID, PayerName, PayedAmount (fen), PayTime}]} */
	final Map<String, JsonObject> collections = new LinkedHashMap<>();
	/** the shakes, oldest first: {custNo, status, lon, lat, at} */
	final List<JsonObject> shakes = new ArrayList<>();
	/** vcpTrsSeq -> {padid, amount (yuan), buyer, paid} */
	final Map<String, JsonObject> orders = new LinkedHashMap<>();
	/** order flow id of a merchant's pad -> {padid, amount (yuan)}, until the order is paid */
	final Map<String, JsonObject> padOrders = new LinkedHashMap<>();
	/** whether wav/v2/usr answers the pads' order flows yet */
	boolean padFlows;
	long next = 100000000000L + Bank.RANDOM.nextInt(900000000);

	PayDesk(Bank bank) {
		this.bank = bank;
		String asr = "/appserver/asr";
		bank.loggedIn.put(asr + "/aa/create", (in, u, r) -> aaCreate(in, u));
		bank.loggedIn.put(asr + "/aa/flow", (in, u, r) -> aaFlow(in));
		bank.loggedIn.put(asr + "/aa/close", (in, u, r) -> aaClose(in, u));
		bank.loggedIn.put(asr + "/aa/start", (in, u, r) -> aaList(in, u, true));
		bank.loggedIn.put(asr + "/aa/part", (in, u, r) -> aaList(in, u, false));
		bank.loggedIn.put(asr + "/aa/nameandcard", (in, u, r) -> aaPromoter(in));
		bank.loggedIn.put(asr + "/aapayment", (in, u, r) -> aaPay(in, u));
		bank.loggedIn.put(asr + "/shake/user", (in, u, r) -> shake(in, u));
		bank.loggedIn.put(asr + "/findshop", (in, u, r) -> shop(in));
		bank.loggedIn.put(asr + "/getorderezdto", (in, u, r) -> order(Bank.s(in, "sellVcpNo"), Bank.s(in, "trsAmt"), u));
		bank.loggedIn.put(asr + "/getordertopad", (in, u, r) -> padOrder(in, u));
		bank.open.put(asr + "/v2/receive_order", (in, u, r) -> receiveOrder(in));
		bank.loggedIn.put(asr + "/gopaydto", (in, u, r) -> payOrder(in, u));
		bank.loggedIn.put(asr + "/gopaydtotopad", (in, u, r) -> payOrder(in, u));
		bank.loggedIn.put(asr + "/queryfullcardno", (in, u, r) -> fullCardNo(in));
	}

	static String now(long millis) {
		return new SimpleDateFormat(TIME).format(new Date(millis));
	}

	// ---- AA ----

	/** aa/create PayAaQrcodeCriteria {JoinNum 2..50, TotalAmount (yuan, 1..5000), Notes} -> PayAaQrcodeResponse {PaymentNoQRV: "06" + payment no, InvalidTime} */
	JsonObject aaCreate(JsonObject in, JsonObject user) {
		BigDecimal total = Bank.amount(Bank.s(in, "TotalAmount"));
		int join;
		try {
			join = Integer.parseInt(Bank.s(in, "JoinNum").trim());
		} catch (NumberFormatException e) {
			join = 0;
		}
		if (join < 2 || join > 50) {
			return Bank.error("ASR-100050", "参与人数为2~50人");
		}
		if (total == null || total.compareTo(BigDecimal.ONE) < 0 || total.compareTo(new BigDecimal("5000")) > 0) {
			return Bank.error("ASR-100051", "总金额为1~5000元");
		}
		long at = System.currentTimeMillis();
		String no = new SimpleDateFormat("yyyyMMdd").format(new Date(at)) + String.format("%016d", next++);
		JsonObject c = Bank.obj("PaymentNo", no);
		c.addProperty("PromotersID", Bank.s(user, "userId"));
		c.addProperty("TotalAmount", Bank.fen(total));
		c.addProperty("JoinNum", String.valueOf(join));
		c.addProperty("Notes", Bank.s(in, "Notes"));
		c.addProperty("PromotersTime", now(at));
		c.addProperty("InvalidTime", now(at + AA_MILLIS));
		c.addProperty("invalidAt", at + AA_MILLIS);
		c.addProperty("closed", false);
		c.add("payers", new JsonArray());
		collections.put(no, c);
		JsonObject out = Bank.obj("PaymentNoQRV", "06" + no);
		out.addProperty("InvalidTime", Bank.s(c, "InvalidTime"));
		return out;
	}

	/** "1" collecting, "2" closed, "3" every payer paid, "4" past its time */
	static String status(JsonObject c) {
		if (c.get("closed").getAsBoolean()) {
			return "2";
		}
		if (c.getAsJsonArray("payers").size() >= Integer.parseInt(Bank.s(c, "JoinNum")) - 1) {
			return "3";
		}
		return System.currentTimeMillis() > c.get("invalidAt").getAsLong() ? "4" : "1";
	}

	static BigDecimal paid(JsonObject c) {
		BigDecimal sum = BigDecimal.ZERO;
		for (JsonElement e : c.getAsJsonArray("payers")) {
			sum = sum.add(new BigDecimal(Bank.s(e.getAsJsonObject(), "PayedAmount")));
		}
		return sum;
	}

	/** aa/flow PayAaRecordCriteria {vgsflowid: payment no} -> PayAARecordDetailResponse {PromotersTime, PaymentStatus, totalnum, totalamount (fen paid), saplist [PayDetailRecord]} */
	JsonObject aaFlow(JsonObject in) {
		JsonObject c = collections.get(Bank.s(in, "vgsflowid"));
		if (c == null) {
			return Bank.error("ASR-100052", "收款单不存在");
		}
		JsonObject out = Bank.obj("PromotersTime", Bank.s(c, "PromotersTime"));
		out.addProperty("PaymentStatus", status(c));
		out.addProperty("totalnum", String.valueOf(c.getAsJsonArray("payers").size()));
		out.addProperty("totalamount", paid(c).toPlainString());
		JsonArray list = new JsonArray();
		for (JsonElement e : c.getAsJsonArray("payers")) {
			JsonObject p = e.getAsJsonObject();
			JsonObject record = Bank.obj("PayerName", Bank.s(p, "PayerName"));
			record.addProperty("PayedAmount", Bank.s(p, "PayedAmount"));
			record.addProperty("PayTime", Bank.s(p, "PayTime"));
			list.add(record);
		}
		out.add("saplist", list);
		return out;
	}

	/** aa/close PayAARecordCloseCriteria {PaymentNo, PromotersID} -> ResultOnlyResponse {result: "0"}; only the promoter closes, once */
	JsonObject aaClose(JsonObject in, JsonObject user) {
		JsonObject c = collections.get(Bank.s(in, "PaymentNo"));
		if (c == null || !Bank.s(c, "PromotersID").equals(Bank.s(user, "userId"))) {
			return Bank.error("ASR-100052", "收款单不存在");
		}
		if (!"1".equals(status(c))) {
			return Bank.error("ASR-100053", "收款单已结束");
		}
		c.addProperty("closed", true);
		return Bank.obj("result", "0");
	}

	/**
	 * aa/start {PromotersID, StartIndex, RecordNum}: the user's own collections; aa/part {PayerID, ...}: those the user paid
	 * -> {TotalNum, RecordNum, PayerList [{PaymentNo, PromotersID, TotalAmount, PayedAmount, JoinNum, JoinedNum, InvalidTime, PaymentStatus, Notes, PromotersTime}]}, newest first
	 */
	JsonObject aaList(JsonObject in, JsonObject user, boolean own) {
		String me = Bank.s(user, "userId");
		List<JsonObject> mine = new ArrayList<>();
		for (JsonObject c : collections.values()) {
			boolean paid = false;
			for (JsonElement e : c.getAsJsonArray("payers")) {
				paid |= me.equals(Bank.s(e.getAsJsonObject(), "PayerID"));
			}
			if (own ? me.equals(Bank.s(c, "PromotersID")) : paid) {
				mine.add(0, c);
			}
		}
		int start = parse(Bank.s(in, "StartIndex"), 0);
		int count = parse(Bank.s(in, "RecordNum"), 20);
		JsonArray page = new JsonArray();
		for (int i = start; i < Math.min(mine.size(), start + count); i++) {
			JsonObject c = mine.get(i);
			JsonObject row = new JsonObject();
			for (String k : new String[] {"PaymentNo", "PromotersID", "TotalAmount", "JoinNum", "InvalidTime", "Notes", "PromotersTime"}) {
				row.addProperty(k, Bank.s(c, k));
			}
			row.addProperty("PayedAmount", paid(c).toPlainString());
			row.addProperty("JoinedNum", String.valueOf(c.getAsJsonArray("payers").size()));
			row.addProperty("PaymentStatus", status(c));
			page.add(row);
		}
		JsonObject out = Bank.obj("TotalNum", String.valueOf(mine.size()));
		out.addProperty("RecordNum", String.valueOf(page.size()));
		out.add("PayerList", page);
		return out;
	}

	static int parse(String text, int otherwise) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	/** aa/nameandcard PayAaTargetInfoCriteria {userid: the promoter, paymentNo} -> PayAaTargetInfoResponse {incomename, incomeaccount: the promoter's card, lmtamtin: its cardSeq} */
	JsonObject aaPromoter(JsonObject in) {
		JsonObject c = collections.get(Bank.s(in, "paymentNo"));
		JsonObject promoter = c == null ? null : bank.customer(Bank.s(c, "PromotersID"));
		if (promoter == null || !Bank.s(in, "userid").equals(Bank.s(promoter, "userId"))) {
			return Bank.error("ASR-100052", "收款单不存在");
		}
		JsonObject card = Bank.defaultDebit(promoter);
		JsonObject out = Bank.obj("incomename", Bank.s(promoter, "realName"));
		out.addProperty("incomeaccount", Bank.s(Bank.cardDto(card), "screenCardNo"));
		out.addProperty("lmtamtin", Bank.s(card, "cardSeq"));
		return out;
	}

	/**
	 * aapayment AapaymentCriteria {PaymentNo, inCustNo: the promoter, trsAmt, accountGuaranteeDTO} -> {trandate, tracfee}: the payer's
	 * default debit card pays the promoter's default debit card; one payment a payer while the collection is open
	 */
	JsonObject aaPay(JsonObject in, JsonObject user) {
		JsonObject c = collections.get(Bank.s(in, "PaymentNo"));
		if (c == null || !Bank.s(c, "PromotersID").equals(Bank.s(in, "inCustNo"))) {
			return Bank.error("ASR-100052", "收款单不存在");
		}
		if (!"1".equals(status(c))) {
			return Bank.error("ASR-100053", "收款单已结束");
		}
		String me = Bank.s(user, "userId");
		if (me.equals(Bank.s(c, "PromotersID"))) {
			return Bank.error("ASR-100054", "不能向自己付款");
		}
		for (JsonElement e : c.getAsJsonArray("payers")) {
			if (me.equals(Bank.s(e.getAsJsonObject(), "PayerID"))) {
				return Bank.error("ASR-100055", "您已付过款");
			}
		}
		BigDecimal amount = Bank.amount(Bank.s(in, "trsAmt"));
		BigDecimal share = new BigDecimal(Bank.s(c, "TotalAmount")).movePointLeft(2)
				.divide(new BigDecimal(Bank.s(c, "JoinNum")), 2, RoundingMode.HALF_UP);
		if (amount == null || amount.compareTo(share) != 0) {
			return Bank.error("transfer.0003", "转账金额有误");
		}
		JsonObject guarantee = Bank.o(in, "accountGuaranteeDTO");
		boolean small = amount.compareTo(new BigDecimal(bank.seed.get("smallPayLimit").getAsString())) <= 0;
		JsonObject out = bank.move(user, Bank.defaultDebit(user), Bank.defaultDebit(bank.customer(Bank.s(c, "PromotersID"))),
				Bank.s(in, "trsAmt"), guarantee, small);
		if (out.has("flowid")) {
			JsonObject p = Bank.obj("PayerID", me);
			p.addProperty("PayerName", Bank.s(user, "realName"));
			p.addProperty("PayedAmount", Bank.fen(amount));
			p.addProperty("PayTime", now(System.currentTimeMillis()));
			c.getAsJsonArray("payers").add(p);
		}
		return out;
	}

	// ---- shake ----

	/**
	 * shake/user PayShakeUserCriteria {custNo, status: "1" pays / "0" receives, longitude, latitude} -> PayShakeUserOutterResponse
	 * {totalNum, saplist [{incomeusrid, incomename, incomeaccount, lmtamtin, distance (m)}]}: the other side's shakes within
	 * SHAKE_MILLIS and 1000 m, nearest first
	 */
	JsonObject shake(JsonObject in, JsonObject user) {
		long at = System.currentTimeMillis();
		double lon = Double.parseDouble(Bank.s(in, "longitude").isEmpty() ? "0" : Bank.s(in, "longitude"));
		double lat = Double.parseDouble(Bank.s(in, "latitude").isEmpty() ? "0" : Bank.s(in, "latitude"));
		String me = Bank.s(user, "userId");
		shakes.removeIf(s -> at - s.get("at").getAsLong() > SHAKE_MILLIS || me.equals(Bank.s(s, "custNo")));
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject s : shakes) {
			double d = metres(lat, lon, s.get("lat").getAsDouble(), s.get("lon").getAsDouble());
			if (!Bank.s(s, "status").equals(Bank.s(in, "status")) && d <= 1000) {
				JsonObject peer = bank.customer(Bank.s(s, "custNo"));
				JsonObject card = Bank.defaultDebit(peer);
				JsonObject info = Bank.obj("incomeusrid", Bank.s(peer, "userId"));
				info.addProperty("incomename", Bank.s(peer, "realName"));
				info.addProperty("incomeaccount", Bank.s(card, "cardNo"));
				info.addProperty("lmtamtin", Bank.s(card, "cardSeq"));
				info.addProperty("distance", String.valueOf(Math.round(d)));
				found.add(info);
			}
		}
		found.sort((a, b) -> Long.compare(Long.parseLong(Bank.s(a, "distance")), Long.parseLong(Bank.s(b, "distance"))));
		JsonObject mine = Bank.obj("custNo", me);
		mine.addProperty("status", Bank.s(in, "status"));
		mine.addProperty("lon", lon);
		mine.addProperty("lat", lat);
		mine.addProperty("at", at);
		shakes.add(mine);
		JsonArray list = new JsonArray();
		found.forEach(list::add);
		JsonObject out = Bank.obj("totalNum", String.valueOf(list.size()));
		out.add("saplist", list);
		return out;
	}

	static double metres(double lat1, double lon1, double lat2, double lon2) {
		double p = Math.PI / 180;
		double a = Math.pow(Math.sin((lat2 - lat1) * p / 2), 2)
				+ Math.cos(lat1 * p) * Math.cos(lat2 * p) * Math.pow(Math.sin((lon2 - lon1) * p / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}

	// ---- merchant QR pay ----

	JsonObject merchant(String padid) {
		for (JsonElement e : bank.seed.getAsJsonArray("merchants")) {
			if (padid.equals(Bank.s(e.getAsJsonObject(), "padid"))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/**
	 * v2/receive_order {termnos: padid, trsAmt (yuan)} (the merchant's pad) -> {id}: the order's flow id. From then on the
	 * wave user path (wav/v2/usr) answers that flow with the merchant {id, realName, money (fen), mchno, padid, ifshop "y"}.
	 */
	JsonObject receiveOrder(JsonObject in) {
		JsonObject m = merchant(Bank.s(in, "termnos"));
		BigDecimal amount = Bank.amount(Bank.s(in, "trsAmt"));
		if (m == null) {
			return Bank.error("ASR-100030", "商户不存在");
		}
		if (amount == null || amount.signum() <= 0) {
			return Bank.error("transfer.0003", "转账金额有误");
		}
		if (!padFlows) {
			padFlows = true;
			String usr = "/appserver/wav/v2/usr";
			Bank.Route wave = bank.loggedIn.get(usr);
			bank.loggedIn.put(usr, (i, u, r) -> padOrders.containsKey(Bank.s(i, "flow")) ? padFlow(Bank.s(i, "flow")) : wave.answer(i, u, r));
		}
		String id = String.valueOf(next++);
		JsonObject o = Bank.obj("padid", Bank.s(m, "padid"));
		o.addProperty("amount", amount.toPlainString());
		padOrders.put(id, o);
		return Bank.obj("id", id);
	}

	/** getordertopad OrderEzToPadCriteria {flowid: a pad's order flow, or termnos and trsAmt}: as getorderezdto */
	JsonObject padOrder(JsonObject in, JsonObject user) {
		JsonObject flow = padOrders.get(Bank.s(in, "flowid"));
		if (flow == null) {
			return order(Bank.s(in, "termnos"), Bank.s(in, "trsAmt"), user);
		}
		JsonObject out = order(Bank.s(flow, "padid"), Bank.s(flow, "amount"), user);
		if (out.has("vcpTrsSeq")) {
			orders.get(Bank.s(out, "vcpTrsSeq")).addProperty("flow", Bank.s(in, "flowid"));
		}
		return out;
	}

	JsonObject padFlow(String id) {
		JsonObject m = merchant(Bank.s(padOrders.get(id), "padid"));
		JsonObject out = Bank.obj("id", id);
		out.addProperty("realName", Bank.s(m, "realName"));
		out.addProperty("money", Bank.fen(new BigDecimal(Bank.s(padOrders.get(id), "amount"))));
		out.addProperty("mchno", Bank.s(m, "padid"));
		out.addProperty("padid", Bank.s(m, "padid"));
		out.addProperty("ifshop", "y");
		return out;
	}

	/** findshop PayMerchantCriteria {MerchantCode: padid} -> PayMerchantInfoResponse {MerchantName, MerchantAddress, MerchantEquiNo} */
	JsonObject shop(JsonObject in) {
		JsonObject m = merchant(Bank.s(in, "MerchantCode"));
		if (m == null) {
			return Bank.error("ASR-100030", "商户不存在");
		}
		JsonObject out = Bank.obj("MerchantName", Bank.s(m, "realName"));
		out.addProperty("MerchantAddress", Bank.s(m, "address"));
		out.addProperty("MerchantEquiNo", Bank.s(m, "padid"));
		return out;
	}

	/**
	 * getorderezdto OrderEzDTOCriteria {sellVcpNo: padid, trsAmt (yuan)} / getordertopad {termnos} -> OrderEzDTOResponse
	 * {orderNo, vcpTrsSeq, buyVcpNo, sellVcpNo, recvTime (an object in the bean), trsAmt, ccy, authCode}; authCode "0010" (SMS code) up to
	 * smallPayLimit, else "0110" (pay password and SMS code)
	 */
	JsonObject order(String padid, String trsAmt, JsonObject user) {
		JsonObject m = merchant(padid);
		if (m == null) {
			return Bank.error("ASR-100030", "商户不存在");
		}
		BigDecimal amount = Bank.amount(trsAmt);
		if (amount == null || amount.signum() <= 0) {
			return Bank.error("transfer.0003", "转账金额有误");
		}
		String seq = String.valueOf(next++);
		JsonObject o = Bank.obj("padid", padid);
		o.addProperty("amount", amount.toPlainString());
		o.addProperty("buyer", Bank.s(user, "userId"));
		o.addProperty("paid", false);
		orders.put(seq, o);
		JsonObject out = Bank.obj("orderNo", "OD" + seq);
		out.addProperty("vcpTrsSeq", seq);
		out.addProperty("buyVcpNo", Bank.s(user, "userId"));
		out.addProperty("sellVcpNo", padid);
		out.add("recvTime", new JsonObject());
		out.addProperty("trsAmt", amount.setScale(2).toPlainString());
		out.addProperty("ccy", "156");
		out.addProperty("authCode", amount.compareTo(new BigDecimal(bank.seed.get("smallPayLimit").getAsString())) <= 0 ? "0010" : "0110");
		return out;
	}

	/**
	 * gopaydto / gopaydtotopad PayDTOCriteria {vcpTrsSeq, cardNo (full or masked; the default debit card when none), mobileVerifyCode, passwordDTO} -> PayDTOResponse
	 * {stat, tranDate, orderNo, vcpTrsSeq, trsAmt (yuan), ccy, flowid}: the buyer's card pays the merchant, once
	 */
	JsonObject payOrder(JsonObject in, JsonObject user) {
		JsonObject o = orders.get(Bank.s(in, "vcpTrsSeq"));
		if (o == null || !Bank.s(o, "buyer").equals(Bank.s(user, "userId")) || o.get("paid").getAsBoolean()) {
			return Bank.error("ASR-100031", "订单不存在或已支付");
		}
		JsonObject from = Bank.defaultDebit(user);
		for (JsonElement e : user.getAsJsonArray("cards")) {
			// the card list gives the number masked (screenCardNo)
			String no = Bank.s(in, "cardNo");
			from = no.equals(Bank.s(e.getAsJsonObject(), "cardNo")) || no.equals(Bank.s(Bank.cardDto(e.getAsJsonObject()), "screenCardNo")) ? e.getAsJsonObject() : from;
		}
		JsonObject guarantee = Bank.obj("validCode", Bank.s(in, "mobileVerifyCode"));
		guarantee.add("passwordDTO", Bank.o(in, "passwordDTO"));
		JsonObject out = bank.move(user, from, merchant(Bank.s(o, "padid")), Bank.s(o, "amount"), guarantee, false);
		if (out.has("flowid")) {
			o.addProperty("paid", true);
			padOrders.remove(Bank.s(o, "flow"));
			out.addProperty("stat", "0");
			out.addProperty("tranDate", now(System.currentTimeMillis()));
			out.addProperty("orderNo", "OD" + Bank.s(in, "vcpTrsSeq"));
			out.addProperty("vcpTrsSeq", Bank.s(in, "vcpTrsSeq"));
			out.addProperty("trsAmt", new BigDecimal(Bank.s(o, "amount")).setScale(2).toPlainString());
			out.addProperty("ccy", "156");
		}
		return out;
	}

	/** queryfullcardno QueryFullcardnoCriteria {userid, username: the holder's name, cardno: last four digits} -> {cardno}: the full number of that holder's card */
	JsonObject fullCardNo(JsonObject in) {
		for (JsonElement e : bank.seed.getAsJsonArray("customers")) {
			JsonObject c = e.getAsJsonObject();
			if (Bank.s(c, "realName").equals(Bank.s(in, "username")) || Bank.s(c, "userId").equals(Bank.s(in, "username"))) {
				for (JsonElement card : c.getAsJsonArray("cards")) {
					if (!Bank.s(in, "cardno").isEmpty() && Bank.s(card.getAsJsonObject(), "cardNo").endsWith(Bank.s(in, "cardno"))) {
						return Bank.obj("cardno", Bank.s(card.getAsJsonObject(), "cardNo"));
					}
				}
			}
		}
		return Bank.error("ASR-100011", "卡不存在");
	}
}
