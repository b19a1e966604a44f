/*
 * Read-only holder for a single response text string.
 */
package com.welmenix.bocop.base.core.http;

public class ResponseText {

    private String text;

    public String getText() {
        return text;
    }

}
