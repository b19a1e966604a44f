/*
 * Part of the bank server stand-in (see Bank.java): the paths of the older signed-card list
 * (container.activity.account.ContractCardListActivity). Each customer holds, besides the cards signed
 * in the app (seed.json), a debit and a credit card at the bank that are not signed yet; they are kept
 * here. A card leaves this list once it is signed (band_card adds it to the customer's cards).
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class OldCardDesk {

	private final Bank bank;

	OldCardDesk(Bank bank) {
		this.bank = bank;
		String asr = "/appserver/asr";
		bank.loggedIn.put(asr + "/queryunsignedcards", (in, u, r) -> unsigned(u));
		// the bank's own core knows the holder of a card not yet signed in the app
		Bank.Route holder = bank.loggedIn.get(asr + "/querycusinfotobancs");
		bank.loggedIn.put(asr + "/querycusinfotobancs", (in, u, r) -> {
			JsonObject card = unsignedCard(u, Bank.s(in, "cardno"));
			return card != null ? bank.cardHolder(u, card, false) : holder.answer(in, u, r);
		});
	}

	/** the customer's cards at the bank not signed in the app: a debit card (19 digits) and a credit card (16) made from the user id */
	static JsonArray cardsAtBank(JsonObject user) {
		String id = Bank.s(user, "userId");
		JsonArray cards = new JsonArray();
		cards.add(card("6216610200" + id.substring(id.length() - 9), "新储蓄卡"));
		cards.add(card("6259070" + id.substring(id.length() - 9), "新信用卡"));
		return cards;
	}

	private static JsonObject card(String cardno, String alias) {
		JsonObject c = Bank.obj("cardno", cardno);
		c.addProperty("cardalias", alias);
		return c;
	}

	/** queryunsignedcards UnsignedCardListCriteria {userid} -> UnsignedCardResponse {saplist: [{cardno, cardalias}]}: the cards at the bank not yet among the customer's cards */
	private JsonObject unsigned(JsonObject user) {
		JsonArray list = new JsonArray();
		for (JsonElement e : cardsAtBank(user)) {
			if (Bank.card(user, "", Bank.s(e.getAsJsonObject(), "cardno")) == null) {
				list.add(e);
			}
		}
		JsonObject out = Bank.ok();
		out.add("saplist", list);
		return out;
	}

	private JsonObject unsignedCard(JsonObject user, String cardno) {
		for (JsonElement e : unsigned(user).getAsJsonArray("saplist")) {
			if (cardno.equals(Bank.s(e.getAsJsonObject(), "cardno"))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}
}
