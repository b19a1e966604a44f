/*
 * Part of the bank server stand-in (see Bank.java): the paths of the PubNo module (public accounts:
 * categories, handpicked list, search, details with menus, a customer's subscriptions and receive switch,
 * history messages and a message's page), answered from pubno.json and the subscriptions made since the start.
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class PubNoDesk {

	static final int PAGE_SIZE = 10;

	private final Bank bank;
	private final JsonObject seed;
	/** userId -> pnoIds subscribed, in subscription order */
	private final Map<String, Set<String>> subscriptions = new HashMap<>();
	/** "userId pnoId" of the accounts whose messages that user does not receive */
	private final Set<String> muted = new LinkedHashSet<>();
	/** caller's userId ("" before login) -> msgIds it has acknowledged (delpmsgbatchreceived) */
	private final Map<String, Set<String>> received = new HashMap<>();

	PubNoDesk(Bank bank) {
		this.bank = bank;
		this.seed = JsonParser.parseReader(new InputStreamReader(Bank.class.getResourceAsStream("pubno.json"), StandardCharsets.UTF_8)).getAsJsonObject();
		String p = "/pssserver/publics/";
		bank.open.put(p + "querypnocategory", (in, u, r) -> with("list", seed.getAsJsonArray("categories")));
		bank.open.put(p + "querykeywords", (in, u, r) -> with("keyword", seed.getAsJsonArray("keywords")));
		bank.open.put(p + "querypnoinfobypick", (in, u, r) -> withMessages(page(in, a -> a.get("pick").getAsBoolean()), u));
		bank.open.put(p + "querypnoinfobycategory", (in, u, r) -> page(in, a -> Bank.s(a, "catId").equals(Bank.s(in, "catId"))));
		bank.open.put(p + "querypubnoinfo", (in, u, r) -> page(in, a -> !Bank.s(in, "title").trim().isEmpty()
				&& (Bank.s(a, "title").contains(Bank.s(in, "title").trim()) || Bank.s(a, "description").contains(Bank.s(in, "title").trim()))));
		bank.open.put(p + "querypnoinfobyid", (in, u, r) -> {
			JsonObject a = account(Bank.s(in, "pnoId"));
			return a == null ? Bank.error("PSS-000001", "公众号不存在") : info(a, Bank.s(in, "userId"));
		});
		bank.open.put(p + "queryhistorymsg", (in, u, r) -> history(in));
		bank.open.put(p + "queryMsg", (in, u, r) -> message(Bank.s(in, "msgId"), r));
		bank.loggedIn.put(p + "querymypnoinfo", (in, u, r) -> page(in, a -> mine(in).contains(Bank.s(a, "pnoId"))));
		bank.loggedIn.put(p + "getpnoinfobyuserid", (in, u, r) -> page(in, a -> mine(in).contains(Bank.s(a, "pnoId"))));
		bank.loggedIn.put(p + "setpnoscription", (in, u, r) -> subscribe(in));
		bank.loggedIn.put(p + "queryreceivemsg", (in, u, r) -> Bank.obj("ifReceiveMsg", receives(in) ? "01" : "00"));
		bank.loggedIn.put(p + "setreceivemsg", (in, u, r) -> setReceive(in));
		bank.open.put(p + "delpmsgbatchreceived", (in, u, r) -> {
			received(u).add(Bank.s(in, "msgId"));
			return Bank.ok();
		});
	}

	private static JsonObject with(String name, JsonArray list) {
		JsonObject out = new JsonObject();
		out.add(name, list.deepCopy());
		return out;
	}

	private JsonObject account(String pnoId) {
		for (JsonElement e : seed.getAsJsonArray("accounts")) {
			if (Bank.s(e.getAsJsonObject(), "pnoId").equals(pnoId)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private Set<String> mine(JsonObject in) {
		return subscriptions.computeIfAbsent(Bank.s(in, "userId"), k -> new LinkedHashSet<>());
	}

	private boolean receives(JsonObject in) {
		return !muted.contains(Bank.s(in, "userId") + " " + Bank.s(in, "pnoId"));
	}

	/** an account as the client sees it: subStatus for the user, menu urls on this server */
	private JsonObject info(JsonObject a, String userId) {
		JsonObject out = a.deepCopy();
		out.remove("pick");
		out.remove("catId");
		Set<String> subs = subscriptions.get(userId);
		out.addProperty("subStatus", subs != null && subs.contains(Bank.s(a, "pnoId")) ? "01" : "00");
		for (JsonElement m : out.getAsJsonArray("pnoBar")) {
			JsonObject menu = m.getAsJsonObject();
			menu.addProperty("pnoId", Bank.s(a, "pnoId"));
			if (menu.has("msgId")) {
				menu.addProperty("url", bank.root + "/pssserver/publics/queryMsg?msgId=" + menu.remove("msgId").getAsString());
			}
		}
		return out;
	}

	/** {pageNo, userId, ...} -> {criteria {pageNo, totalPage}, list}: the accounts that match, PAGE_SIZE a page */
	private JsonObject page(JsonObject in, Predicate<JsonObject> match) {
		List<JsonObject> all = new ArrayList<>();
		for (JsonElement e : seed.getAsJsonArray("accounts")) {
			if (match.test(e.getAsJsonObject())) {
				all.add(info(e.getAsJsonObject(), Bank.s(in, "userId")));
			}
		}
		JsonArray list = new JsonArray();
		int pageNo = Bank.s(in, "pageNo").isEmpty() ? 1 : Integer.parseInt(Bank.s(in, "pageNo"));
		all.stream().skip((long) (pageNo - 1) * PAGE_SIZE).limit(PAGE_SIZE).forEach(list::add);
		return paged(pageNo, all.size(), list);
	}

	private Set<String> received(JsonObject user) {
		return received.computeIfAbsent(user == null ? "" : Bank.s(user, "userId"), k -> new LinkedHashSet<>());
	}

	/** adds pubNoMsg: for each account of the page, its newest message the caller has not acknowledged */
	private JsonObject withMessages(JsonObject page, JsonObject user) {
		JsonArray msgs = new JsonArray();
		for (JsonElement a : page.getAsJsonArray("list")) {
			JsonObject newest = null;
			for (JsonElement e : seed.getAsJsonArray("messages")) {
				JsonObject m = e.getAsJsonObject();
				if (Bank.s(m, "pnoId").equals(Bank.s(a.getAsJsonObject(), "pnoId")) && !received(user).contains(Bank.s(m, "msgId"))
						&& (newest == null || Bank.s(m, "createDate").compareTo(Bank.s(newest, "createDate")) > 0)) {
					newest = m;
				}
			}
			if (newest != null) {
				msgs.add(newest.deepCopy());
			}
		}
		page.add("pubNoMsg", msgs);
		return page;
	}

	private static JsonObject paged(int pageNo, int total, JsonArray list) {
		JsonObject criteria = Bank.obj("pageNo", String.valueOf(pageNo));
		criteria.addProperty("totalPage", String.valueOf(Math.max(1, (total + PAGE_SIZE - 1) / PAGE_SIZE)));
		JsonObject out = Bank.obj("criteria", criteria);
		out.add("list", list);
		return out;
	}

	/** setpnoscription {userId, pnoId (one, or several joined by ','), subStatus "01"/"00"} -> {subStatus} */
	private JsonObject subscribe(JsonObject in) {
		String status = Bank.s(in, "subStatus");
		if (!"01".equals(status) && !"00".equals(status)) {
			return Bank.error("PSS-000002", "订阅状态有误");
		}
		for (String id : Bank.s(in, "pnoId").split(",")) {
			if (account(id) == null) {
				return Bank.error("PSS-000001", "公众号不存在");
			}
			if ("01".equals(status)) {
				mine(in).add(id);
			} else {
				mine(in).remove(id);
				muted.remove(Bank.s(in, "userId") + " " + id);
			}
		}
		return Bank.obj("subStatus", status);
	}

	/** setreceivemsg {userId, pnoId, ifReceiveMsg "01"/"00"} -> {ifReceiveMsg}; only for a subscribed account */
	private JsonObject setReceive(JsonObject in) {
		if (!mine(in).contains(Bank.s(in, "pnoId"))) {
			return Bank.error("PSS-000003", "尚未关注该公众号");
		}
		String key = Bank.s(in, "userId") + " " + Bank.s(in, "pnoId");
		if ("00".equals(Bank.s(in, "ifReceiveMsg"))) {
			muted.add(key);
		} else {
			muted.remove(key);
		}
		return Bank.obj("ifReceiveMsg", receives(in) ? "01" : "00");
	}

	/** queryhistorymsg {pnoId, pageNo} -> {criteria, list}: the account's messages, newest first */
	private JsonObject history(JsonObject in) {
		List<JsonObject> all = new ArrayList<>();
		for (JsonElement e : seed.getAsJsonArray("messages")) {
			if (Bank.s(e.getAsJsonObject(), "pnoId").equals(Bank.s(in, "pnoId"))) {
				JsonObject m = e.getAsJsonObject().deepCopy();
				m.remove("msgTxt");
				all.add(m);
			}
		}
		all.sort((a, b) -> Bank.s(b, "createDate").compareTo(Bank.s(a, "createDate")));
		int pageNo = Bank.s(in, "pageNo").isEmpty() ? 1 : Integer.parseInt(Bank.s(in, "pageNo"));
		JsonArray list = new JsonArray();
		all.stream().skip((long) (pageNo - 1) * PAGE_SIZE).limit(PAGE_SIZE).forEach(list::add);
		return paged(pageNo, all.size(), list);
	}

	/** queryMsg?msgId= -> the message's page (text/html) */
	private JsonObject message(String msgId, Bank.Reply reply) {
		for (JsonElement e : seed.getAsJsonArray("messages")) {
			JsonObject m = e.getAsJsonObject();
			if (Bank.s(m, "msgId").equals(msgId)) {
				reply.html = "<html><head><meta charset=\"utf-8\"><title>" + Bank.s(m, "msgTitle") + "</title></head><body><h2>"
						+ Bank.s(m, "msgTitle") + "</h2><p>" + Bank.s(m, "createDate") + "</p><p>" + Bank.s(m, "msgTxt") + "</p></body></html>";
				return new JsonObject();
			}
		}
		return Bank.error("PSS-000004", "消息不存在");
	}
}
