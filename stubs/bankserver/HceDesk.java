/*
 * Part of the bank server stand-in (see Bank.java): the paths of the Hce module, answered from Bank's state.
 * A customer's HCE cards are kept here: {afficardNo, fpan, afficardOrg, cardType, singleTransactionAmountLimit (fen),
 * affiCardStat ("3" written to the phone, not yet confirmed; "5" to be activated; "4" normal; "6" locked by three wrong
 * passwords), custTel, pwdErrors}.
 * Applying returns the card file that the phone's card store (EmvCardReader) personalizes from: one EMV DGI
 * (0101: 70 {5A hce card no, 5F34 seq}) in its frame, 3DES-ECB under the key derived from the device id, with its MAC.
 */
package bankserver;

import static bankserver.Bank.card;
import static bankserver.Bank.error;
import static bankserver.Bank.get;
import static bankserver.Bank.obj;
import static bankserver.Bank.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class HceDesk {

	/** card organisation code -> application number on the phone (CardOrg order: PBOC debit, PBOC credit, VISA, MasterCard) */
	static final String[] ORGS = {"12", "11", "03", "01"};
	static final String KEY_38 = "38383838383838383838383838383838";
	static final String APP_ID = "A001";

	final Bank bank;
	/** main card no -> its query / ATM password (hce.json) */
	final JsonObject passwords;
	/** userId -> the customer's HCE cards */
	final Map<String, JsonArray> cards = new HashMap<>();
	long lastNo = 6229000000000000L;

	HceDesk(Bank bank) {
		this.bank = bank;
		this.passwords = JsonParser.parseReader(new InputStreamReader(Bank.class.getResourceAsStream("hce.json"), StandardCharsets.UTF_8))
				.getAsJsonObject().getAsJsonObject("cardPasswords");
		String hce = "/appserver/asr/hce";
		bank.loggedIn.put(hce + "/querycardbrand", (in, u, r) -> obj("cardkind", brand(s(in, "cardbin"))));
		bank.loggedIn.put(hce + "/applycard", (in, u, r) -> apply(in, u));
		bank.loggedIn.put(hce + "/writecardnotice", (in, u, r) -> writeNotice(in, u));
		bank.loggedIn.put(hce + "/creditqueryandedit", (in, u, r) -> setLimit(in, u, false));
		bank.loggedIn.put(hce + "/sgnltransamntlmt", (in, u, r) -> setLimit(in, u, true));
		bank.loggedIn.put(hce + "/sendchit", (in, u, r) -> bank.sendSms(u, "mobleno"));
		bank.loggedIn.put(hce + "/activatecard", (in, u, r) -> activate(in, u));
		bank.loggedIn.put(hce + "/cardlist", (in, u, r) -> list(in, u));
		bank.loggedIn.put(hce + "/cardcancel", (in, u, r) -> cancel(in, u));
		bank.loggedIn.put(hce + "/random", (in, u, r) -> obj("serverRandom", base64(s(bank.random(), "random"))));
		bank.loggedIn.put(hce + "/cardunlock", (in, u, r) -> unlock(in, u));
		bank.loggedIn.put(hce + "/applycardkey", (in, u, r) -> keys(in, u));
	}

	/** querycardbrand {cardbin} -> {cardkind}: flags CUP, VISA, MasterCard by the BIN (6259: a dual-brand CUP/VISA credit card) */
	static String brand(String bin) {
		return bin.startsWith("6259") ? "110" : bin.startsWith("62") ? "100" : bin.startsWith("4") ? "010" : bin.startsWith("5") ? "001" : "000";
	}

	JsonArray cards(JsonObject user) {
		return cards.computeIfAbsent(s(user, "userId"), k -> new JsonArray());
	}

	JsonObject hceCard(JsonObject user, String afficardNo) {
		for (JsonElement e : cards(user)) {
			if (s(e.getAsJsonObject(), "afficardNo").equals(afficardNo)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/**
	 * applycard {deviceNum, cardNo: the main card, plateNum: organisation, ckeyNum} -> HceCardApplyResponse
	 * {hceCardNo, cardFileData, carFileName, dateTime, ckeyNum, items: [{ckeyData}]}; one HCE card per organisation
	 */
	JsonObject apply(JsonObject in, JsonObject user) {
		JsonObject main = card(user, "", s(in, "cardNo"));
		int app = Arrays.asList(ORGS).indexOf(s(in, "plateNum")) + 1;
		if (main == null || app == 0) {
			return error("82M100", "主卡不存在或卡品牌有误");
		}
		for (JsonElement e : cards(user)) {
			if (s(e.getAsJsonObject(), "afficardOrg").equals(s(in, "plateNum"))) {
				return error("82M101", "该卡品牌已申请过e闪付卡");
			}
		}
		String no = String.valueOf(++lastNo);
		JsonObject c = obj("afficardNo", no);
		c.addProperty("fpan", s(main, "cardNo"));
		c.addProperty("afficardOrg", s(in, "plateNum"));
		c.addProperty("cardType", "debit".equals(s(main, "type")) ? "01" : "02");
		c.addProperty("singleTransactionAmountLimit", "debit".equals(s(main, "type")) ? "" : "100000");
		c.addProperty("affiCardStat", "3");
		c.addProperty("custTel", s(user, "mobile"));
		cards(user).add(c);
		JsonObject out = obj("hceCardNo", no);
		out.addProperty("cardFileData", cardFile(no, s(in, "deviceNum")));
		out.addProperty("carFileName", "HCE" + app);
		out.addProperty("dateTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		out.addProperty("ckeyNum", s(in, "ckeyNum"));
		out.add("items", keyItems(Integer.parseInt(s(in, "ckeyNum"))));
		return out;
	}

	/** writecardnotice {hceCardNo, penCardSlay: "00" written, "99" failed} -> {messageSlay: "0000"}; a failed card is dropped */
	JsonObject writeNotice(JsonObject in, JsonObject user) {
		JsonObject c = hceCard(user, s(in, "hceCardNo"));
		if (c == null) {
			return error("82M295", "无此e闪付卡");
		}
		if ("00".equals(s(in, "penCardSlay"))) {
			c.addProperty("affiCardStat", "5");
		} else {
			cards(user).remove(c);
		}
		return obj("messageSlay", "0000");
	}

	/**
	 * creditqueryandedit {virtualCardNo, singleTransactionAmountLimit (fen)} (opening a card) and sgnltransamntlmt
	 * {..., chkCode: SMS code, chkCrdtObj: {cardPwd, rs}} (checked) -> {result: "0"}
	 */
	JsonObject setLimit(JsonObject in, JsonObject user, boolean checked) {
		JsonObject c = hceCard(user, s(in, "virtualCardNo"));
		if (c == null || !"02".equals(s(c, "cardType"))) {
			return obj("result", "1");
		}
		if ("6".equals(s(c, "affiCardStat"))) {
			return error("82M296", "e闪付卡已锁定，请先解锁");
		}
		if (checked) {
			JsonObject wrong = verify(user, c, s(in, "chkCode"), s(in, "chkCrdtObj"));
			if (wrong != null) {
				return wrong;
			}
		}
		long fen = Long.parseLong(s(in, "singleTransactionAmountLimit"));
		if (fen <= 0 || fen > 100000) {
			return obj("result", "1");
		}
		c.addProperty("singleTransactionAmountLimit", String.valueOf(fen));
		return obj("result", "0");
	}

	/**
	 * the SMS code sent to the customer's mobile and the main card's password the keyboard encrypted (chkCrdtObj
	 * {cardPwd, rs}); null when both are right.
	 * The code holds until both are right; the third wrong password in a row locks the HCE card ("6").
	 */
	JsonObject verify(JsonObject user, JsonObject c, String smsCode, String chkObj) {
		if (smsCode.isEmpty() || !smsCode.equals(bank.smsPending.get(s(user, "mobile")))) {
			return error("ASR-100004", "短信验证码错误");
		}
		JsonObject pwd = chkObj.isEmpty() ? new JsonObject() : JsonParser.parseString(chkObj).getAsJsonObject();
		String password = password(s(pwd, "cardPwd"), s(pwd, "rs"));
		if (password == null) {
			return error("ASR-100003", "随机数已失效，请重新输入密码");
		}
		if (!password.equals(s(passwords, s(c, "fpan")))) {
			int wrong = c.has("pwdErrors") ? c.get("pwdErrors").getAsInt() + 1 : 1;
			c.addProperty("pwdErrors", wrong);
			if (wrong >= 3) {
				c.addProperty("affiCardStat", "6");
				return error("82M296", "密码错误次数过多，e闪付卡已锁定");
			}
			return error("0007", "查询密码错误");
		}
		bank.smsPending.remove(s(user, "mobile"));
		c.remove("pwdErrors");
		return null;
	}

	/** the password encrypted under the server random named by rs (Base64 of the random, which is used up), or null */
	String password(String encPassword, String rs) {
		for (Map.Entry<String, String> e : bank.randoms.entrySet()) {
			if (base64(e.getValue()).equals(rs.trim())) {
				bank.randoms.remove(e.getKey());
				return Bank.decrypt(e.getValue(), encPassword);
			}
		}
		return null;
	}

	static String base64(String text) {
		return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}

	/** activatecard {hceCardNo, chkCode} -> {activaOff: "0000"} */
	JsonObject activate(JsonObject in, JsonObject user) {
		JsonObject c = hceCard(user, s(in, "hceCardNo"));
		if (c == null) {
			return error("82M295", "无此e闪付卡");
		}
		if (s(in, "chkCode").isEmpty() || !s(in, "chkCode").equals(bank.smsPending.get(s(user, "mobile")))) {
			return error("ASR-100004", "短信验证码错误");
		}
		bank.smsPending.remove(s(user, "mobile"));
		c.addProperty("affiCardStat", "4");
		return obj("activaOff", "0000");
	}

	/** cardlist {certType, certNum} -> HceCardListResponse {custNo, tranDate, tranTime, dpanCount, items}; none: 82M295 */
	JsonObject list(JsonObject in, JsonObject user) {
		if (!s(in, "certNum").equals(s(user, "certNo"))) {
			return error("82M657", "证件信息与客户不符");
		}
		JsonArray items = new JsonArray();
		for (JsonElement e : cards(user)) {
			if (!"3".equals(s(e.getAsJsonObject(), "affiCardStat"))) {
				items.add(e.deepCopy());
			}
		}
		if (items.size() == 0) {
			return error("82M295", "客户无e闪付卡");
		}
		JsonObject out = obj("custNo", s(user, "userId"));
		out.addProperty("tranDate", new SimpleDateFormat("yyyyMMdd").format(new Date()));
		out.addProperty("tranTime", new SimpleDateFormat("HHmmss").format(new Date()));
		out.addProperty("dpanCount", String.valueOf(items.size()));
		out.add("items", items);
		return out;
	}

	/** cardcancel {afficardNo, functionCode: CANC} -> {issucceed: "DC000"} */
	JsonObject cancel(JsonObject in, JsonObject user) {
		JsonObject c = hceCard(user, s(in, "afficardNo"));
		if (c == null) {
			return error("82M295", "无此e闪付卡");
		}
		cards(user).remove(c);
		return obj("issucceed", "DC000");
	}

	/** cardunlock {afficardNo, chkCode, chkCrdtObj} -> {issucceed: "DC000"}; the card is normal again */
	JsonObject unlock(JsonObject in, JsonObject user) {
		JsonObject c = hceCard(user, s(in, "afficardNo"));
		if (c == null) {
			return error("82M295", "无此e闪付卡");
		}
		if (!"6".equals(s(c, "affiCardStat"))) {
			return error("82M297", "e闪付卡未锁定");
		}
		JsonObject wrong = verify(user, c, s(in, "chkCode"), s(in, "chkCrdtObj"));
		if (wrong != null) {
			return wrong;
		}
		c.addProperty("affiCardStat", "4");
		return obj("issucceed", "DC000");
	}

	/** applycardkey {cardNo: hce card no, ckeyNum} -> HceCardKeyResponse {ckeyNum, dateTime, items: [{ckeyData}]} */
	JsonObject keys(JsonObject in, JsonObject user) {
		if (hceCard(user, s(in, "cardNo")) == null) {
			return error("82M295", "无此e闪付卡");
		}
		JsonObject out = obj("ckeyNum", s(in, "ckeyNum"));
		out.addProperty("dateTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		out.add("items", keyItems(Integer.parseInt(s(in, "ckeyNum"))));
		return out;
	}

	/** n limit keys of 36 bytes each; bytes 21-22 carry the application id the phone derives its session key from */
	static JsonArray keyItems(int n) {
		JsonArray items = new JsonArray();
		for (int i = 0; i < n; i++) {
			byte[] key = new byte[36];
			Bank.RANDOM.nextBytes(key);
			String hex = hex(key);
			items.add(obj("ckeyData", hex.substring(0, 42) + APP_ID + hex.substring(46)));
		}
		return items;
	}

	/** the personalization stream, hex */
	static String cardFile(String pan, String deviceId) {
		try {
			String panHex = pan.length() % 2 == 0 ? pan : pan + "F";
			byte[] emv = bytes("70" + String.format("%02X", panHex.length() / 2 + 6) + "5A" + String.format("%02X", panHex.length() / 2) + panHex + "5F340101");
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			data.write(new byte[12]); // 6 + 4 + 1 header bytes, alias length 0
			data.write(new byte[6]); // 4 + 2
			data.write(new byte[] {0, 1}); // one DGI
			data.write(new byte[] {1, 1, 0, (byte) emv.length});
			data.write(emv);
			data.write(new byte[4]); // trailing block: length 0
			byte[] body = data.toByteArray();
			byte[] x = new byte[8];
			for (int i = 0; i < body.length; i++) {
				x[i % 8] ^= body[i];
			}
			byte[] mac = des(Cipher.DECRYPT_MODE, bytes(KEY_38), x);
			int length = 61 + body.length + 8;
			byte[] plain = new byte[(length / 8 + 1) * 8];
			plain[57] = (byte) ((length - 61) >> 24);
			plain[58] = (byte) ((length - 61) >> 16);
			plain[59] = (byte) ((length - 61) >> 8);
			plain[60] = (byte) (length - 61);
			System.arraycopy(body, 0, plain, 61, body.length);
			System.arraycopy(mac, 0, plain, 61 + body.length, 8);
			plain[length] = (byte) 0x80;
			StringBuilder material = new StringBuilder(deviceId + APP_ID);
			while (material.length() < 32) {
				material.insert(0, '0');
			}
			byte[] sessionKey = des(Cipher.DECRYPT_MODE, bytes(KEY_38), bytes(material.toString()));
			return hex(des(Cipher.DECRYPT_MODE, sessionKey, plain));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** 3DES ECB with a 16-byte key K1K2 (K3 = K1), as the phone's TripleDes */
	static byte[] des(int mode, byte[] key16, byte[] data) throws Exception {
		byte[] key = Arrays.copyOf(key16, 24);
		System.arraycopy(key16, 0, key, 16, 8);
		Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
		cipher.init(mode, new SecretKeySpec(key, "DESede"));
		return cipher.doFinal(data);
	}

	static byte[] bytes(String hex) {
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++) {
			out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return out;
	}

	static String hex(byte[] data) {
		StringBuilder out = new StringBuilder();
		for (byte b : data) {
			out.append(String.format("%02X", b));
		}
		return out.toString();
	}
}
