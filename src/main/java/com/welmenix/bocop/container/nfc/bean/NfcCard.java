/*
 * Represents the result of a card read: it extends NfcCardProperty for flags such as a read
 * exception, an ICCD error or a write result, all looked up by SPEC.PROP keys, and keeps an
 * ordered list of per-card NfcCardProperty entries. A card with no entries counts as unknown.
 * Output for display is produced by NfcHtmlFormatter, either as HTML or as an NfcCardBalanceInfo.
 */
package com.welmenix.bocop.container.nfc.bean;

import com.welmenix.bocop.container.nfc.nfc.SPEC;

import java.util.ArrayList;

public class NfcCard extends NfcCardProperty {
	/**
	 * Shared instance created with no card entries, so it reports isUnknownCard() as true unless
	 * an entry is later added to it.
	 */
	public static final NfcCard EMPTY = new NfcCard();

	/**
	 * Final reference, so the list itself is never replaced; entries keep the order in which
	 * addCardPara was called.
	 */
	private final ArrayList<NfcCardProperty> cardParas = new ArrayList<NfcCardProperty>();

	public Exception getReadingException() {
		// Casts whatever is stored under EXCEPTION; the cast fails if a non-Exception value was
		// stored there.
		return (Exception) getProperty(SPEC.PROP.EXCEPTION);
	}

	public boolean hasReadingException() {
		return hasProperty(SPEC.PROP.EXCEPTION);
	}

	public boolean hasICCDError() {
		return hasProperty(SPEC.PROP.ICCDERROR);
	}

	public String getWritingResult() {
		// Cast to String; returns null when no result has been stored, so callers check
		// hasWritingResult first.
		return (String) getProperty(SPEC.PROP.RESULT);
	}

	public boolean hasWritingResult() {
		return hasProperty(SPEC.PROP.RESULT);
	}

	public final boolean isUnknownCard() {
		// Only the count of entries decides this; the property flags inherited from
		// NfcCardProperty are not checked.
		return cardParaCount() == 0;
	}

	public final int cardParaCount() {
		return this.cardParas.size();
	}

	public final NfcCardProperty getCardPara(int index) {
		// Throws IndexOutOfBoundsException for an index outside 0 to cardParaCount() - 1.
		return (NfcCardProperty) this.cardParas.get(index);
	}

	public final void addCardPara(NfcCardProperty card) {
		// A null argument is ignored, so the list never holds null entries and the count counts
		// only real ones.
		if (null != card)
			this.cardParas.add(card);
	}

	public String toHtml() {
		// Formatting is left to NfcHtmlFormatter, which receives this whole card, entries
		// included.
		return NfcHtmlFormatter.formatCardInfo(this);
	}

    public NfcCardBalanceInfo toBeanInfo() {
        return NfcHtmlFormatter.formatCardBalanceInfo(this);
    }
}
