/*
 * Keeps one shared DataManager for SaplistResponse data. The instance is built when the class
 * initializes, and the private constructor leaves getInstance as the only way to reach it.
 */
package com.welmenix.bocop.container.hce.manager;

import com.welmenix.bocop.base.bean.cardinfo.SaplistResponse;
import com.welmenix.bocop.base.manager.DataManager;

/**
 * Description : hce card list manager
 */
public class HceCardListManager extends DataManager<SaplistResponse> {

    private HceCardListManager() {
        super();
    }

    private static final HceCardListManager INSTANCE = new HceCardListManager();

    public static HceCardListManager getInstance() {
        return INSTANCE;
    }

}
