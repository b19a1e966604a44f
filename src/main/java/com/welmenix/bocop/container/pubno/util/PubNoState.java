package com.welmenix.bocop.container.pubno.util;

/**
 * 公众号页面间共享的状态：needRefresh 为 true 时消息列表回到前台即从库中重读。
 */
public class PubNoState {

    private static final PubNoState INSTANCE = new PubNoState();

    public boolean needRefresh = false;

    public static PubNoState getInstance() {
        return INSTANCE;
    }
}
