package com.cfca.mobile.log;

/**
 * Stand-in for the error type of the CFCA secure keyboard SDK, which no registry serves:
 * thrown by SipBox.getValue() with an error code and message.
 */
public class CodeException extends Exception {

    private final int code;

    public CodeException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
