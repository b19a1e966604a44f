/*
 * Contract for a screen hosting an SIP secure input: setup, hint and paired values, ready notice,
 * signing, result, input value, certificate and id.
 */
package com.welmenix.bocop.container.trans.mvp.view;

import cfca.mobile.sip.SipResult;

public interface TransSipView {
    void initSip();

    void setHint(String hint);

    void setPair(String name, String value);

    void onSipReady();

    SipResult signData(String input);

    void onSipResult(String ret, String msg);

    String getInputValue();

    String getSipCert();

    String getSipId();
}
