/*
 * Request bean holding a user id, phone number, transaction type and mobile check value for
 * validating a phone code.
 */
package com.welmenix.bocop.container.loc.bean;

import com.welmenix.bocop.base.bean.BaseBean;

public class LocValidatetelCodeCriteria extends BaseBean {
    /**
     * The user fields start as a single space while the last two start empty, so an unset field
     * differs between the two groups.
     */
    private String usrid = " ";
    private String usrtel = " ";
    private String randtrantype = "";
    private String mobcheck = "";


    public String getUsrid() {
        return usrid;
    }

    public void setUsrid(String usrid) {
        this.usrid = usrid;
    }

    public String getUsrtel() {
        return usrtel;
    }

    public void setUsrtel(String usrtel) {
        this.usrtel = usrtel;
    }

    public String getRandtrantype() {
        return randtrantype;
    }

    public void setRandtrantype(String randtrantype) {
        this.randtrantype = randtrantype;
    }

    public String getMobcheck() {
        return mobcheck;
    }

    public void setMobcheck(String mobcheck) {
        this.mobcheck = mobcheck;
    }
}
