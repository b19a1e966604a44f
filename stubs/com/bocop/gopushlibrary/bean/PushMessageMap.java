package com.bocop.gopushlibrary.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Stand-in for the GoPush push client, which no registry serves: one group of messages delivered
 * together while the app was offline.
 */
public class PushMessageMap implements Serializable {

    public ArrayList<PushMessage> pushMessages = new ArrayList<PushMessage>();
}
