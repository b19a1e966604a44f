/*
 * A CardProperty whose typed accessors read entries keyed by SPEC.PROP constants, plus an ordered
 * list of sub-properties. A card with no sub-properties counts as unknown. HTML and balance-bean
 * output are built by HtmlFormatter from this object.
 */
package com.welmenix.bocop.container.nfc.bean;

import com.welmenix.bocop.container.nfc.nfc.SPEC;

import java.util.ArrayList;

public class Card extends CardProperty
{
	/**
	 * A single shared instance, so calling addCardPara on it changes EMPTY for every user.
	 */
	public static final Card EMPTY = new Card();
	
	private final ArrayList<CardProperty> cardParas = new ArrayList<CardProperty>();
	
	public Exception getReadingException()
	{
		// The cast throws ClassCastException if the stored value is not an Exception.
		return (Exception)getProperty(SPEC.PROP.EXCEPTION);
	}
	
	public boolean hasReadingException()
	{
		return hasProperty(SPEC.PROP.EXCEPTION);
	}

	public boolean hasICCDError(){
		return hasProperty(SPEC.PROP.ICCDERROR);
	}

	public String getWritingResult()
	{
		return (String)getProperty(SPEC.PROP.RESULT);
	}
	
	public boolean hasWritingResult()
	{
		return hasProperty(SPEC.PROP.RESULT);
	}
	
	public final boolean isUnknownCard()
	{
		return cardParaCount() == 0;
	}
	
	public final int cardParaCount()
	{
		return cardParas.size();
	}
	
	public final CardProperty getCardPara(int index)
	{		
		return cardParas.get(index);
	}
	
	public final void addCardPara(CardProperty cardPara)
	{
		// Null is ignored, so cardParaCount counts only non-null entries added.
		if (cardPara != null)
			cardParas.add(cardPara);
	}

	public String toHtml()
	{
		return HtmlFormatter.formatCardInfo(this);
	}

	public CardBalanceInfo toBeanInfo(){
		return HtmlFormatter.formatCardBalanceInfo(this);
	}
}
