/*
 * Provides one shared CardInfoCache, a DataManager of CardInfo, created eagerly when the class
 * initializes and reached through getInstance.
 */
package com.welmenix.bocop.container.wallet.cardinfo;

import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.manager.DataManager;

/**
 * 用户卡列表信息
 */
public class CardInfoCache extends DataManager<CardInfo>{

    private static final CardInfoCache instance = new CardInfoCache();

    /**
     * The private constructor stops other classes from creating instances, so every caller shares
     * the same cached data.
     */
    private CardInfoCache(){}

    public static CardInfoCache getInstance(){
        return instance;
    }
}
