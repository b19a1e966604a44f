/*
 * Single-method callback interface: implementers put completion handling in onComplete, which
 * takes no arguments and returns nothing.
 */
package com.welmenix.bocop.base.activity.login;

public interface LoginListener {
    public void onComplete();
}
