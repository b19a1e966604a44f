/*
 * Part of the bank server stand-in (see Bank.java): the paths of the location module (branch and ATM
 * locator, branch queue, remote queue ticket, VIP appointment, favourable merchant), answered from the
 * places and queues of loc.json and the tickets and appointments taken since the start.
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

final class LocDesk {

	private final Bank bank;
	private final JsonObject seed;
	/** branch number -> people waiting in its queue */
	private final Map<String, Integer> waiting = new HashMap<>();
	/** branch number -> last ticket given out */
	private final Map<String, Integer> tickets = new HashMap<>();
	/** "branch date time" -> appointments booked for that hour */
	private final Map<String, Integer> booked = new HashMap<>();
	private int agreements;

	LocDesk(Bank bank) {
		this.bank = bank;
		this.seed = JsonParser.parseReader(new InputStreamReader(Bank.class.getResourceAsStream("loc.json"), StandardCharsets.UTF_8)).getAsJsonObject();
		for (JsonElement e : seed.getAsJsonArray("branches")) {
			JsonObject b = e.getAsJsonObject();
			waiting.put(Bank.s(b, "brchno"), b.has("waiting") ? b.get("waiting").getAsInt() : 0);
		}
		String app = "/appserver";
		bank.open.put(app + "/unlogin/querygeoinfo", (in, u, r) -> branches(in));
		bank.open.put(app + "/unlogin/querybcspinfo", (in, u, r) -> merchant(in));
		bank.open.put(app + "/unlogin/query_buss_fullinfo_list", (in, u, r) -> business(in));
		bank.open.put(app + "/unlogin/query_current_branch_form", (in, u, r) -> queue(Bank.s(in, "orgNo")));
		bank.open.put(app + "/unlogin/notesend", (in, u, r) -> bank.sendSms(Bank.obj("mobile", Bank.s(in, "mobleno")), "mobleno"));
		bank.open.put(app + "/unlogin/verify/check_shortmessage", (in, u, r) -> checkSms(in));
		bank.open.put(app + "/unlogin/asr/long_range_get_number", (in, u, r) -> ticket(in));
		bank.loggedIn.put(app + "/asr/query_vip_customers_info", (in, u, r) -> vipCustomer(in, u));
		bank.loggedIn.put(app + "/asr/query_branch_order_number", (in, u, r) -> slots(in));
		bank.loggedIn.put(app + "/asr/order_business", (in, u, r) -> appoint(in));
	}

	/** querygeoinfo {longitude, latitude, radius (m), type (0 all, 1 ATM, 2 branch, 3 merchant), keyword} -> {rcdcnt, spalist} */
	private JsonObject branches(JsonObject in) {
		double lat = Double.parseDouble(Bank.s(in, "latitude"));
		double lon = Double.parseDouble(Bank.s(in, "longitude"));
		double radius = Double.parseDouble(Bank.s(in, "radius"));
		String type = Bank.s(in, "type");
		String keyword = Bank.s(in, "keyword");
		JsonArray list = new JsonArray();
		for (JsonElement e : seed.getAsJsonArray("branches")) {
			JsonObject b = e.getAsJsonObject();
			double distance = distance(lat, lon, Double.parseDouble(Bank.s(b, "latitude")), Double.parseDouble(Bank.s(b, "longitude")));
			if (distance <= radius && ("0".equals(type) || type.equals(Bank.s(b, "type"))) && Bank.s(b, "brchname").contains(keyword)) {
				JsonObject out = b.deepCopy();
				out.remove("waiting");
				out.addProperty("distance", String.valueOf(Math.round(distance)));
				list.add(out);
			}
		}
		JsonObject out = Bank.obj("rcdcnt", String.valueOf(list.size()));
		out.add("spalist", list);
		return out;
	}

	/** metres between two places on the earth (haversine) */
	static double distance(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** querybcspinfo {brchno} -> the merchant's offer, or blank fields for a place with none */
	private JsonObject merchant(JsonObject in) {
		JsonObject m = seed.getAsJsonObject("merchants").getAsJsonObject(Bank.s(in, "brchno"));
		return m == null ? new JsonObject() : m.deepCopy();
	}

	/** query_buss_fullinfo_list {orgCd} -> {rcdcnt, custGrade (lowest VIP level), bookDays, bussfullInfoList} */
	private JsonObject business(JsonObject in) {
		if (!waiting.containsKey(Bank.s(in, "orgCd"))) {
			return Bank.error("LOC-000001", "网点不存在");
		}
		JsonArray list = seed.getAsJsonArray("business").deepCopy();
		JsonObject out = Bank.obj("rcdcnt", String.valueOf(list.size()));
		out.addProperty("custGrade", Bank.s(seed, "vipGrade"));
		out.addProperty("bookDays", Bank.s(seed, "bookDays"));
		out.add("bussfullInfoList", list);
		return out;
	}

	/** query_current_branch_form {orgNo} -> {corQueueName, corquewnoPeope, branchNoPeople} */
	private JsonObject queue(String branch) {
		Integer people = waiting.get(branch);
		if (people == null) {
			return Bank.error("LOC-000001", "网点不存在");
		}
		JsonObject out = Bank.obj("corQueueName", "A");
		out.addProperty("corquewnoPeope", String.format("%04d", people));
		out.addProperty("branchNoPeople", String.format("%04d", people));
		return out;
	}

	private JsonObject checkSms(JsonObject in) {
		String mobile = Bank.s(in, "mobleno");
		if (Bank.s(in, "chkcode").isEmpty() || !Bank.s(in, "chkcode").equals(bank.smsPending.get(mobile))) {
			return Bank.error("U0010", "短信验证码错误");
		}
		bank.smsPending.remove(mobile);
		return Bank.obj("result", "0");
	}

	/** long_range_get_number {orgNo, orderMobile, busType, ...} -> {agreeNum, ticketNum, corquewnoPeope (before you), branchnoPeople} */
	private JsonObject ticket(JsonObject in) {
		String branch = Bank.s(in, "orgNo");
		Integer before = waiting.get(branch);
		if (before == null) {
			return Bank.error("LOC-000001", "网点不存在");
		}
		int number = tickets.merge(branch, 1, Integer::sum);
		waiting.put(branch, before + 1);
		JsonObject out = Bank.obj("agreeNum", String.format("Q%s%04d", branch, number));
		out.addProperty("ticketNum", String.format("A%03d", number));
		out.addProperty("corquewnoPeope", String.valueOf(before));
		out.addProperty("branchnoPeople", String.valueOf(before + 1));
		return out;
	}

	/** query_vip_customers_info {certType, certNo} -> the customer's level (custLevelType "01" = not a VIP) */
	private JsonObject vipCustomer(JsonObject in, JsonObject user) {
		if (!Bank.s(in, "certNo").equals(Bank.s(user, "certNo"))) {
			return Bank.error("LOC-000002", "证件信息不符");
		}
		JsonElement level = seed.getAsJsonObject("vipLevels").get(Bank.s(user, "certNo"));
		JsonObject out = Bank.obj("custLevelType", level == null ? "01" : level.getAsString());
		out.addProperty("custName", Bank.s(user, "realName"));
		out.addProperty("custNum", Bank.s(user, "userId"));
		out.addProperty("certType", Bank.s(user, "certType"));
		out.addProperty("certNo", Bank.s(user, "certNo"));
		out.addProperty("gender", Bank.s(user, "gender"));
		return out;
	}

	/** query_branch_order_number {orgNo, queryDays} -> {count, items: {date yyyyMMdd, time HHmmHHmm, butOrderPle (places left, 5 digits)}}, 9:00-17:00 from today */
	private JsonObject slots(JsonObject in) {
		String branch = Bank.s(in, "orgNo");
		int days = Integer.parseInt(Bank.s(in, "queryDays"));
		int capacity = seed.get("slotsPerHour").getAsInt();
		JsonArray items = new JsonArray();
		Calendar day = Calendar.getInstance();
		for (int d = 0; d < days; d++) {
			String date = new SimpleDateFormat("yyyyMMdd").format(day.getTime());
			for (int hour = 9; hour < 17; hour++) {
				String time = String.format("%02d00%02d00", hour, hour + 1);
				JsonObject item = Bank.obj("date", date);
				item.addProperty("time", time);
				item.addProperty("butOrderPle", String.format("%05d", Math.max(0, capacity - booked.getOrDefault(branch + " " + date + " " + time, 0))));
				items.add(item);
			}
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		JsonObject out = Bank.obj("count", String.valueOf(items.size()));
		out.add("items", items);
		return out;
	}

	/** order_business {orgNo, orderDate, orderTime, orderBusType, orderMobile, ...} -> {agreeNum} */
	private JsonObject appoint(JsonObject in) {
		if (!waiting.containsKey(Bank.s(in, "orgNo")) || Bank.s(in, "orderDate").isEmpty() || Bank.s(in, "orderTime").isEmpty()) {
			return Bank.error("LOC-000003", "预约信息不完整");
		}
		booked.merge(Bank.s(in, "orgNo") + " " + Bank.s(in, "orderDate") + " " + Bank.s(in, "orderTime"), 1, Integer::sum);
		agreements++;
		return Bank.obj("agreeNum", String.format("V%s%04d", Bank.s(in, "orgNo"), agreements));
	}
}
