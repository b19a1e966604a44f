package com.bocop.gopushlibrary.bean;

import java.io.Serializable;

/**
 * Stand-in for the GoPush push client, which no registry serves: one pushed message, carried in
 * the GoPushService broadcasts.
 */
public class PushMessage implements Serializable {

    /** Message id: the send time in milliseconds followed by four more digits. */
    public long mid;
    /** Message body (JSON). */
    public String msg;
    public int mtype;
    /** "0" unread, "1" read: set by the app. */
    public String isRead;
    /** Owner of the message: set by the app. */
    public String userId;
}
