package com.welmenix.bocop.container.more.cache;

import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.manager.DataManager;

/**
 * 卡信息数据缓存类
 */
public class CardInfoCache extends DataManager<CardInfo> {

    /**
     * Single instance created eagerly; the private constructor keeps it the only one.
     */
    private static final CardInfoCache INSTANCE = new CardInfoCache();

    private CardInfoCache(){}

    public static CardInfoCache getInstance() {
        return INSTANCE;
    }
}
