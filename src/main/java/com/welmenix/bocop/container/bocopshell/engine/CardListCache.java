package com.welmenix.bocop.container.bocopshell.engine;

import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.manager.DataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡信息数据缓存类
 */
public class CardListCache extends DataManager<CardInfo> {

    /**
     * Single instance created eagerly; the private constructor keeps it the only one.
     */
    private static final CardListCache INSTANCE = new CardListCache();

    private CardListCache(){}

    public static CardListCache getInstance() {
        return INSTANCE;
    }

    /** 还没有取到卡列表时为空列表 */
    public static List<CardInfo> getCards() {
        List<CardInfo> cards = INSTANCE.getData();
        return cards != null ? cards : new ArrayList<CardInfo>();
    }
}
