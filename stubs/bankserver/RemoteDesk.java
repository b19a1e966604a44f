/*
 * Part of the bank server stand-in (see Bank.java): the paths of the Remote module, answered from Bank's state.
 * Social-security (农补) cards, the province/city tree and the opening branches come from remote.json; binding a
 * card, transfers out of it (into the holder's own card), its trades, the ID photos and checks and the e-accounts
 * opened on it are kept here. Amounts go out in fen.
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class RemoteDesk {

	private final Bank bank;
	private final JsonObject data;
	/** agCardSeq -> trades out of that card, newest first */
	private final Map<String, JsonArray> trades = new HashMap<>();
	/** piCid -> {id, name, picVer, photos ("1" once uploaded)} */
	private final Map<String, JsonObject> pictures = new HashMap<>();
	/** cardNo -> the 8-digit key that stands for the holder's name in the card list (CountryTranSferInfoDto.cardInName: 密钥8位数字) */
	private final Map<String, String> nameKeys = new HashMap<>();

	RemoteDesk(Bank bank) {
		this.bank = bank;
		this.data = JsonParser.parseReader(new InputStreamReader(RemoteDesk.class.getResourceAsStream("remote.json"), StandardCharsets.UTF_8))
				.getAsJsonObject();
		String app = "/appserver";
		String asr = app + "/asr";
		bank.open.put("/remote/index.html", (in, u, r) -> page(r));
		bank.open.put("/remote_open_account/get_random_num", (in, u, r) -> random());
		bank.open.put(app + "/unlogin/countrylist", (in, u, r) -> cardList(Bank.s(in, "custNo")));
		bank.open.put(app + "/unlogin/query_province_and_city", (in, u, r) -> districts(in));
		bank.open.put(app + "/unlogin/queryelecaccopeningbank", (in, u, r) -> branches(in));
		bank.open.put(app + "/unlogin/remoteOpenAccOnLineCheckOld", (in, u, r) -> picId(in));
		bank.open.put(app + "/unlogin/uploadidcard", (in, u, r) -> upload(in));
		bank.open.put(app + "/unlogin/remoteOpenAccOnLineCheck2Pivs", (in, u, r) -> pivs(in));
		bank.loggedIn.put(asr + "/queryagriculturalcardinfo", (in, u, r) -> cardInfo(in, u));
		bank.loggedIn.put(asr + "/queryelecagriculturalrelation", (in, u, r) -> relation(u));
		bank.loggedIn.put(asr + "/queryagriculturalbalance", (in, u, r) -> balance(in, u));
		bank.loggedIn.put(asr + "/ifopenelectroniccard", (in, u, r) -> canOpen(in, u));
		bank.loggedIn.put(asr + "/submitagriculturalcard", (in, u, r) -> bind(in, u));
		bank.loggedIn.put(asr + "/agriculturaltransfer", (in, u, r) -> transfer(in, u));
		bank.loggedIn.put(asr + "/queryagriculturaltrade", (in, u, r) -> tradeList(in, u));
		bank.loggedIn.put(asr + "/query_card_list", (in, u, r) -> ownCards(u));
		bank.loggedIn.put(asr + "/agricardopeneleccard", (in, u, r) -> openAccount(in, u));
		bank.loggedIn.putIfAbsent(asr + "/getquickpassauthtype", (in, u, r) -> authType(in));
	}

	JsonObject page(Bank.Reply reply) {
		try (InputStream in = RemoteDesk.class.getResourceAsStream("remote/index.html")) {
			reply.html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return Bank.error("404", "no such page");
		}
		return new JsonObject();
	}

	/** get_random_num -> {serverRandom}: the Base64 of a random kept for one password check */
	JsonObject random() {
		String random = Bank.s(bank.random(), "random");
		return Bank.obj("serverRandom", Base64.getEncoder().encodeToString(random.getBytes(StandardCharsets.UTF_8)));
	}

	/** the password encrypted under the random whose Base64 is rs (the random is used up), or null */
	String password(String encPassword, String rs) {
		for (String id : new ArrayList<>(bank.randoms.keySet())) {
			String random = bank.randoms.get(id);
			if (Base64.getEncoder().encodeToString(random.getBytes(StandardCharsets.UTF_8)).equals(rs.trim())) {
				bank.randoms.remove(id);
				return Bank.decrypt(random, encPassword);
			}
		}
		return null;
	}

	static JsonObject result(String code, String msg) {
		JsonObject response = Bank.obj("responseCode", code);
		response.addProperty("responseMsg", msg);
		return Bank.obj("serviceResponse", response);
	}

	List<JsonObject> agCards(String userId, boolean boundOnly) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : data.getAsJsonArray("agCards")) {
			JsonObject c = e.getAsJsonObject();
			if (userId.equals(Bank.s(c, "userId")) && (!boundOnly || c.get("bound").getAsBoolean())) {
				out.add(c);
			}
		}
		return out;
	}

	/** the user's bound card of this cardSeq, else the first bound one (the main page may send a mode marker) */
	JsonObject agCard(JsonObject user, String cardSeq) {
		List<JsonObject> cards = agCards(Bank.s(user, "userId"), true);
		for (JsonObject c : cards) {
			if (cardSeq.equals(Bank.s(c, "cardSeq"))) {
				return c;
			}
		}
		return cards.isEmpty() ? null : cards.get(0);
	}

	/** countrylist {custNo} -> {specCardList [{cardNo, cardSeq, actName}]}; none bound: card.0104 */
	JsonObject cardList(String custNo) {
		JsonArray list = new JsonArray();
		for (JsonObject c : agCards(custNo, true)) {
			JsonObject item = Bank.obj("cardNo", Bank.s(c, "cardNo"));
			item.addProperty("cardSeq", Bank.s(c, "cardSeq"));
			item.addProperty("actName", Bank.s(c, "name"));
			item.addProperty("custNo", custNo);
			list.add(item);
		}
		JsonObject out = list.size() == 0 ? result("card.0104", "您尚未绑定农补卡") : result("card.0000", "查询成功");
		out.add("specCardList", list);
		return out;
	}

	/** query_province_and_city {distCode} -> {distMapping}: the districts under distCode ("" = the provinces) */
	JsonObject districts(JsonObject in) {
		JsonArray list = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("districts")) {
			if (Bank.s(e.getAsJsonObject(), "parDist").equals(Bank.s(in, "distCode"))) {
				list.add(e);
			}
		}
		JsonObject out = Bank.ok();
		out.add("distMapping", list);
		return out;
	}

	/** queryelecaccopeningbank {provinceCode, cityCode} -> {bocBankInfo [{orgCode, orgName}]} of that district */
	JsonObject branches(JsonObject in) {
		JsonArray list = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("branches")) {
			if (Bank.s(e.getAsJsonObject(), "cityCode").equals(Bank.s(in, "cityCode"))) {
				list.add(e);
			}
		}
		JsonObject out = Bank.ok();
		out.add("bocBankInfo", list);
		return out;
	}

	/** remoteOpenAccOnLineCheckOld {id, name} -> {piCid, picVer, checkResult}: a new photo batch for a well-formed ID */
	JsonObject picId(JsonObject in) {
		if (!Bank.s(in, "id").matches("\\d{17}[\\dXx]") || Bank.s(in, "name").isEmpty()) {
			return Bank.error("RMT-000001", "证件号码或姓名有误");
		}
		String piCid = UUID.randomUUID().toString().replace("-", "");
		JsonObject batch = Bank.obj("id", Bank.s(in, "id"));
		batch.addProperty("name", Bank.s(in, "name"));
		batch.addProperty("picVer", "1");
		pictures.put(piCid, batch);
		JsonObject out = batch.deepCopy();
		out.addProperty("piCid", piCid);
		out.addProperty("checkResult", "00");
		return out;
	}

	/** uploadidcard {piCid, imageA, imageB} -> {picVersion, result "0"}: both sides must be pictures */
	JsonObject upload(JsonObject in) {
		try {
			if (Base64.getDecoder().decode(Bank.s(in, "imageA")).length == 0 || Base64.getDecoder().decode(Bank.s(in, "imageB")).length == 0) {
				return Bank.error("RMT-000002", "请拍摄身份证正反面");
			}
		} catch (IllegalArgumentException e) {
			return Bank.error("RMT-000002", "请拍摄身份证正反面");
		}
		JsonObject batch = pictures.computeIfAbsent(Bank.s(in, "piCid").isEmpty() ? UUID.randomUUID().toString() : Bank.s(in, "piCid"),
				k -> Bank.obj("picVer", "1"));
		batch.addProperty("picVer", String.valueOf(Integer.parseInt(Bank.s(batch, "picVer")) + 1));
		batch.addProperty("photos", "1");
		JsonObject out = Bank.obj("picVersion", Bank.s(batch, "picVer"));
		out.addProperty("result", "0");
		return out;
	}

	/** remoteOpenAccOnLineCheck2Pivs {piCid, picId, id, name}: the batch with its photos, of this ID and name (picId read by its exact name: Bank.s ignores case and would give piCid) */
	JsonObject pivs(JsonObject in) {
		JsonObject batch = pictures.get(Bank.s(in, "piCid"));
		if (batch == null || !"1".equals(Bank.s(batch, "photos")) || !Bank.s(batch, "picVer").equals(in.has("picId") ? in.get("picId").getAsString() : "")
				|| !Bank.s(batch, "id").equals(Bank.s(in, "id"))) {
			return Bank.error("RMT-000003", "联网核查未通过");
		}
		return result("0", "核查通过");
	}

	/** queryagriculturalcardinfo {cardSeq} -> {specCardDTO {cardNo, cardSeq, cardMobile}}; none bound: card.0104 */
	JsonObject cardInfo(JsonObject in, JsonObject user) {
		JsonObject c = agCard(user, Bank.s(in, "cardSeq"));
		if (c == null) {
			return result("card.0104", "您尚未绑定农补卡");
		}
		JsonObject dto = Bank.obj("cardNo", Bank.s(c, "cardNo"));
		dto.addProperty("cardSeq", Bank.s(c, "cardSeq"));
		dto.addProperty("cardMobile", Bank.s(c, "mobile"));
		dto.addProperty("actName", Bank.s(c, "name"));
		dto.addProperty("custNo", Bank.s(user, "userId"));
		JsonObject out = result("card.0000", "查询成功");
		out.add("specCardDTO", dto);
		return out;
	}

	/** queryelecagriculturalrelation -> {cardServiceDTO {cardNo (the e-account), agCardNo, agCardSeq}} */
	JsonObject relation(JsonObject user) {
		JsonObject c = agCard(user, "");
		if (c == null) {
			return result("card.0104", "您尚未绑定农补卡");
		}
		JsonObject dto = Bank.obj("cardNo", Bank.s(c, "vcardNo"));
		dto.addProperty("agCardNo", Bank.s(c, "cardNo"));
		dto.addProperty("agCardSeq", Bank.s(c, "cardSeq"));
		JsonObject out = result("card.0000", "查询成功");
		out.add("cardServiceDTO", dto);
		return out;
	}

	/** queryagriculturalbalance {cardSeq} -> {cardBalance} in fen */
	JsonObject balance(JsonObject in, JsonObject user) {
		JsonObject c = agCard(user, Bank.s(in, "cardSeq"));
		if (c == null) {
			return result("card.0104", "您尚未绑定农补卡");
		}
		JsonObject out = result("card.0000", "查询成功");
		out.addProperty("cardBalance", Bank.fen(Bank.money(c, "balance")));
		return out;
	}

	/** ifopenelectroniccard {cardSeq, credNo} -> {cifNo}: the holder's bound card without an e-account */
	JsonObject canOpen(JsonObject in, JsonObject user) {
		JsonObject c = agCard(user, Bank.s(in, "cardSeq"));
		if (c == null) {
			return result("card.0104", "您尚未绑定农补卡");
		}
		if (!Bank.s(c, "vcardNo").isEmpty()) {
			return result("card.0201", "该农补卡已开立电子账户");
		}
		JsonObject out = result("card.0000", "可以开立电子账户");
		out.addProperty("cifNo", Bank.s(user, "userId"));
		return out;
	}

	/** submitagriculturalcard {cardNo, custName, certNo, relMobile, validCode, cardPwd, rs} -> {cardServiceDTO {cardSeq}} */
	JsonObject bind(JsonObject in, JsonObject user) {
		JsonObject card = null;
		for (JsonObject c : agCards(Bank.s(user, "userId"), false)) {
			card = Bank.s(c, "cardNo").equals(Bank.s(in, "cardNo")) ? c : card;
		}
		if (card == null || !Bank.s(card, "name").equals(Bank.s(in, "custName")) || !Bank.s(card, "certNo").equals(Bank.s(in, "certNo"))
				|| !Bank.s(card, "mobile").equals(Bank.s(in, "relMobile"))) {
			return Bank.error("card.0101", "卡号、姓名、证件号或手机号与农补卡信息不符");
		}
		JsonObject wrong = verify(user, Bank.s(in, "validCode"), Bank.s(in, "cardPwd"), Bank.s(in, "rs"), card);
		if (wrong != null) {
			return wrong;
		}
		card.addProperty("bound", true);
		JsonObject out = result("card.0000", "绑定成功");
		out.add("cardServiceDTO", Bank.obj("cardSeq", Bank.s(card, "cardSeq")));
		return out;
	}

	/** the SMS code sent to the user's mobile and the card's password; null when both are right */
	JsonObject verify(JsonObject user, String smsCode, String encPassword, String rs, JsonObject card) {
		String mobile = Bank.s(user, "mobile");
		if (smsCode.isEmpty() || !smsCode.equals(bank.smsPending.get(mobile))) {
			return Bank.error("ASR-100004", "短信验证码错误");
		}
		String password = password(encPassword, rs);
		if (password == null) {
			return Bank.error("ASR-100003", "随机数已失效，请重新输入密码");
		}
		bank.smsPending.remove(mobile);
		return password.equals(Bank.s(card, "password")) ? null : Bank.error("ASR-100002", "密码错误");
	}

	/** agriculturaltransfer {guaranteeDTO, tranSferInfoDTO {amount, cardSeqOut, cardSeqIn}}: from the card to the user's own card */
	JsonObject transfer(JsonObject in, JsonObject user) {
		JsonObject info = Bank.o(in, "tranSferInfoDTO");
		JsonObject from = agCard(user, Bank.s(info, "cardSeqOut"));
		JsonObject to = Bank.card(user, Bank.s(info, "cardSeqIn"), "");
		BigDecimal amount = Bank.amount(Bank.s(info, "amount"));
		if (from == null || to == null) {
			return Bank.error("transfer.0002", "转出或转入账户不存在");
		}
		if (amount == null || amount.signum() <= 0 || Bank.money(from, "balance").compareTo(amount) < 0) {
			return Bank.error("transfer.0005", "转账金额有误或余额不足");
		}
		JsonObject guarantee = Bank.o(in, "guaranteeDTO");
		JsonObject pwd = Bank.o(Bank.o(guarantee, "passwordDTO"), "data");
		JsonObject wrong = verify(user, Bank.s(guarantee, "validCode"), Bank.s(pwd, "cardPwd"), Bank.s(pwd, "rs"), from);
		if (wrong != null) {
			return wrong;
		}
		from.addProperty("balance", Bank.money(from, "balance").subtract(amount).toPlainString());
		to.addProperty("balance", Bank.money(to, "balance").add(amount).toPlainString());
		JsonObject trade = Bank.obj("cardNo", Bank.s(from, "cardNo"));
		trade.addProperty("cardIn", Bank.s(to, "cardNo"));
		trade.addProperty("amount", Bank.fen(amount));
		trade.addProperty("trsDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		trade.addProperty("vcpTrsSeq", UUID.randomUUID().toString().replace("-", ""));
		trade.addProperty("stat", "0");
		trades.computeIfAbsent(Bank.s(from, "cardSeq"), k -> new JsonArray()).add(trade);
		JsonObject out = result("transfer.0000", "转账成功");
		out.addProperty("flowid", Bank.s(trade, "vcpTrsSeq"));
		return out;
	}

	/** queryagriculturaltrade {cardSeq, currentPage, pageSize} -> {totalRecords, mlist}, newest first */
	JsonObject tradeList(JsonObject in, JsonObject user) {
		JsonObject c = agCard(user, Bank.s(in, "cardSeq"));
		JsonArray all = c == null ? new JsonArray() : trades.getOrDefault(Bank.s(c, "cardSeq"), new JsonArray());
		int size = Bank.s(in, "pageSize").isEmpty() ? 20 : Integer.parseInt(Bank.s(in, "pageSize"));
		int page = Bank.s(in, "currentPage").isEmpty() ? 1 : Integer.parseInt(Bank.s(in, "currentPage"));
		JsonArray list = new JsonArray();
		for (int i = all.size() - 1 - (page - 1) * size; i >= 0 && list.size() < size; i--) {
			list.add(all.get(i));
		}
		JsonObject out = result("0", "查询成功");
		out.addProperty("totalRecords", all.size());
		out.add("mlist", list);
		return out;
	}

	/** query_card_list -> {custCardList}: the user's own cards that money can go into; actName is the 8-digit key of the holder's name */
	JsonObject ownCards(JsonObject user) {
		JsonArray list = new JsonArray();
		for (JsonElement e : user.getAsJsonArray("cards")) {
			JsonObject c = e.getAsJsonObject();
			JsonObject item = Bank.obj("cardNo", Bank.s(c, "cardNo"));
			item.addProperty("cardSeq", Bank.s(c, "cardSeq"));
			item.addProperty("actName", nameKeys.computeIfAbsent(Bank.s(c, "cardNo"), k -> String.format("%08d", Bank.RANDOM.nextInt(100000000))));
			item.addProperty("bindType", "debit".equals(Bank.s(c, "type")) ? "01" : "02");
			list.add(item);
		}
		JsonObject out = result("card.0000", "查询成功");
		out.add("custCardList", list);
		return out;
	}

	/**
	 * agricardopeneleccard {cardSeq, orgCode, password, affirmPass, rs, ...} -> {vcardNo}: a new e-account on the card;
	 * one already opened gives no vcardNo and the reason
	 */
	JsonObject openAccount(JsonObject in, JsonObject user) {
		JsonObject c = agCard(user, Bank.s(in, "cardSeq"));
		if (c == null) {
			return result("card.0104", "您尚未绑定农补卡");
		}
		String rs = Bank.s(in, "rs");
		String random = null;
		for (String v : bank.randoms.values()) {
			random = Base64.getEncoder().encodeToString(v.getBytes(StandardCharsets.UTF_8)).equals(rs.trim()) ? v : random;
		}
		String first = random == null ? null : Bank.decrypt(random, Bank.s(in, "password"));
		String second = random == null ? null : Bank.decrypt(random, Bank.s(in, "affirmPass"));
		password("", rs);
		if (first == null || !first.matches("\\d{6}") || !first.equals(second)) {
			return Bank.error("ASR-100002", "交易密码须为两次一致的6位数字");
		}
		boolean branch = false;
		for (JsonElement e : data.getAsJsonArray("branches")) {
			branch |= Bank.s(e.getAsJsonObject(), "orgCode").equals(Bank.s(in, "orgCode"));
		}
		if (!branch) {
			return Bank.error("RMT-000004", "请选择开户网点");
		}
		if (!Bank.s(c, "vcardNo").isEmpty()) {
			JsonObject out = result("0", "该农补卡已开立电子账户，不能重复开立");
			out.addProperty("vcardNo", "");
			return out;
		}
		c.addProperty("vcardNo", "6217" + String.format("%015d", Math.abs(Bank.RANDOM.nextLong()) % 1000000000000000L));
		JsonObject out = result("0", "开户成功");
		out.addProperty("vcardNo", Bank.s(c, "vcardNo"));
		return out;
	}

	/** getquickpassauthtype {tranAmt (yuan)} -> {authCode}: "0100" up to smallPayLimit, else "0110" */
	JsonObject authType(JsonObject in) {
		BigDecimal amount = new BigDecimal(Bank.s(in, "tranAmt").isEmpty() ? "0" : Bank.s(in, "tranAmt"));
		JsonObject out = Bank.ok();
		out.addProperty("authCode", amount.compareTo(new BigDecimal(bank.seed.get("smallPayLimit").getAsString())) <= 0 ? "0100" : "0110");
		return out;
	}
}
