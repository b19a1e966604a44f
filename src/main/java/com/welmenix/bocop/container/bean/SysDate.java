/*
 * Serializable wrapper around one sysdate string; the no-argument constructor leaves it null and
 * the other constructor sets it.
 */
package com.welmenix.bocop.container.bean;

import java.io.Serializable;

public class SysDate implements Serializable {
    private static final long serialVersionUID = 1L;
    
    private String sysdate;
    
    public SysDate() {
        super();
    }

    public SysDate(String sysdate) {
        super();
        this.sysdate = sysdate;
    }

    public String getSysdate() {
        return sysdate;
    }

    public void setSysdate(String sysdate) {
        this.sysdate = sysdate;
    }

    /**
     * Static accessor for the fixed serialVersionUID of 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
    
}
