package com.welmenix.bocop.container.more.bean.quick;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class passwordDTO extends BaseBean implements Serializable {
    /** serialVersionUID  */
    private static final long serialVersionUID = 1L;

    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Uses Data.toString, which masks the OldPass values; a null data prints "null".
     */
    @Override public String toString() {
        return "passwordDTO [data=" + data + "]";
    }

    public void setData(Data data) {
        this.data = data;
    }
}
