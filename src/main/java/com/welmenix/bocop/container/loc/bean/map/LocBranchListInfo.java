/*
 * Holds a string count and a list of BranchInfo entries. Both fields carry @Expose, so a Gson
 * instance built to skip unannotated fields maps only these two, and toString prints both values.
 */
package com.welmenix.bocop.container.loc.bean.map;

import com.welmenix.bocop.base.baidu.bean.BranchInfo;
import com.welmenix.bocop.base.bean.BaseBean;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class LocBranchListInfo extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Stored as received. No code here compares it with the size of spalist.
	 */
	@Expose
    private String rcdcnt;
    @Expose
    private List<BranchInfo> spalist;

    public String getRcdcnt() {
        return rcdcnt;
    }

    public void setRcdcnt(String rcdcnt) {
        this.rcdcnt = rcdcnt;
    }

    public List<BranchInfo> getSpalist() {
        return spalist;
    }

    public void setSpalist(List<BranchInfo> spalist) {
        this.spalist = spalist;
    }

    @Override
    public String toString() {
        return "BranchListInfo [rcdcnt=" + rcdcnt + ", spalist=" + spalist + "]";
    }

}
