package com.bocop.gopushlibrary.service;

/**
 * Stand-in for the GoPush push client, which no registry serves: the broadcasts by which pushed
 * messages reach the app. An online message comes as ACTION_GET_ONLINE_MSG with one
 * bean.PushMessage in ONLINE_Extra; messages kept while offline come as ACTION_GET_OFFLINE_MSG with
 * an ArrayList of bean.PushMessageMap in OFFLINE_Extra; ACTION_CLEAR_NOTIFIC_MSG asks the app to
 * clear its notifications.
 */
public class GoPushService {

    public static final String ACTION_GET_ONLINE_MSG = "com.welmenix.bocop.container.intent.GET_ONLINE_MSG";
    public static final String ACTION_GET_OFFLINE_MSG = "com.welmenix.bocop.container.intent.GET_OFFLINE_MSG";
    public static final String ACTION_CLEAR_NOTIFIC_MSG = "com.welmenix.bocop.container.intent.CLEAR_NOTIFIC_MSG";

    public static final String ONLINE_Extra = "online_msg";
    public static final String OFFLINE_Extra = "offline_msgs";
}
