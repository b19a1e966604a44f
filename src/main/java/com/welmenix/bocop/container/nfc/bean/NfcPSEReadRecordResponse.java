/*
 * Carries a list of NfcADFRecordResponse entries through one getter and one setter.
 */
package com.welmenix.bocop.container.nfc.bean;

import java.util.List;

public class NfcPSEReadRecordResponse {

    /**
     * Null until setRecorderLst runs, so callers must check before iterating.
     */
    private List<NfcADFRecordResponse> recorderLst = null;

    /**
     * @return the recorderLst
     */
    public List<NfcADFRecordResponse> getRecorderLst() {
        return recorderLst;
    }

    /**
     * @param recorderLst
     *            the recorderLst to set
     */
    public void setRecorderLst(List<NfcADFRecordResponse> recorderLst) {
        this.recorderLst = recorderLst;
    }

}
