/*
 * Stores eight numeric values as strings plus a description, and turns each value into an int only
 * when its getter is called. Setters take strings and getters return ints, so reading never
 * changes the stored text. Each numeric getter prints the stack trace and falls back to 0 on null,
 * blank or unparsable text, so callers cannot tell a real zero from a bad value.
 */
package com.welmenix.bocop.container.loc.bean.queue;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class LocBranchQueueInfo extends BaseBean implements Serializable {
    /**
     * Integer.parseInt accepts only an optional sign and digits: "12" gives 12 and "-3" gives -3,
     * while " 12", "1.0", "" or null throw and leave num at 0.
     */
    public int getCommon_pub_wait_num() {
        int num = 0;
        try {
            num = Integer.parseInt(common_pub_wait_num);
        } catch (Exception e) {
            // The exception is printed and swallowed, and the caller gets no signal that parsing
            // failed.
            e.printStackTrace();
        }
        return num;
    }

    public void setCommon_pub_wait_num(String common_pub_wait_num) {
        this.common_pub_wait_num = common_pub_wait_num;
    }

    /**
     * Same parse-or-zero rule as above. A value past Integer.MAX_VALUE, such as "3000000000", also
     * throws and yields 0.
     */
    public int getCommon_pub_counter_num() {
        int num = 0;
        try {
            num = Integer.parseInt(common_pub_counter_num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    public void setCommon_pub_counter_num(String common_pub_counter_num) {
        this.common_pub_counter_num = common_pub_counter_num;
    }

    public int getVip_pub_wait_num() {
        int num = 0;
        try {
            num = Integer.parseInt(vip_pub_wait_num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    public void setVip_pub_wait_num(String vip_pub_wait_num) {
        this.vip_pub_wait_num = vip_pub_wait_num;
    }

    public int getVip_pub_counter_num() {
        int num = 0;
        try {
            num = Integer.parseInt(vip_pub_counter_num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    public void setVip_pub_counter_num(String vip_pub_counter_num) {
        this.vip_pub_counter_num = vip_pub_counter_num;
    }

    public int getCommon_pri_wait_num() {
        int num = 0;
        try {
            num = Integer.parseInt(common_pri_wait_num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    public void setCommon_pri_wait_num(String common_pri_wait_num) {
        this.common_pri_wait_num = common_pri_wait_num;
    }

    public int getCommon_pri_counter_num() {
        int num = 0;
        try {
            num = Integer.parseInt(common_pri_counter_num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    public void setCommon_pri_counter_num(String common_pri_counter_num) {
        this.common_pri_counter_num = common_pri_counter_num;
    }

    public int getVip_pri_wait_num() {
        int num = 0;
        try {
            num = Integer.parseInt(vip_pri_wait_num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    public void setVip_pri_wait_num(String vip_pri_wait_num) {
        this.vip_pri_wait_num = vip_pri_wait_num;
    }

    public int getVip_pri_counter_num() {
        int num = 0;
        try {
            num = Integer.parseInt(vip_pri_counter_num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    public void setVip_pri_counter_num(String vip_pri_counter_num) {
        this.vip_pri_counter_num = vip_pri_counter_num;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Kept as text. The int view exists only in the getters, so code that reads the fields
     * directly sees the original strings, including null.
     */
    private String common_pub_wait_num;
    private String common_pub_counter_num;
    private String vip_pub_wait_num;
    private String vip_pub_counter_num;
    private String common_pri_wait_num;
    private String common_pri_counter_num;
    private String vip_pri_wait_num;
    private String vip_pri_counter_num;
    /**
     * Initialized to "" so getDescription returns an empty string rather than null until a setter
     * call replaces it. setDescription(null) still makes it null.
     */
    private String description = "";
}
