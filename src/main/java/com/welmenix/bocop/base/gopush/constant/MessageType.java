/*
 * Maps the numeric message type carried in a push payload to a display label. The codes are fixed
 * per constant and looked up by a linear scan.
 */
package com.welmenix.bocop.base.gopush.constant;

public enum MessageType {
    ORTHER("【系统消息】",0),
    WAVE("【交易】声波",1),
    SAO("【交易】扫一扫",2),
    PENG("【交易】碰一碰",3),
    YAO("【交易】摇一摇",4);

    private int code;

    private String label;

    MessageType(String label, int code) {
        this.label = label;
        this.code = code;
    }

    /**
     * An unmatched code, for example 5, returns an empty string rather than ORTHER's label.
     */
    public static String labelOf(int code) {
        for (MessageType type : MessageType.values()) {
            if (type.getCode() == code) {
                return type.label;
            }
        }

        return "";
    }

    public int getCode() {
        return code;
    }
}
