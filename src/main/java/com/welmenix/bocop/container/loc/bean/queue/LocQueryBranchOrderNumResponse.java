/*
 * Pairs a count string with a list of LocOrderInfo items. count is stored separately, and nothing
 * here keeps it equal to items.size().
 */
package com.welmenix.bocop.container.loc.bean.queue;

import com.welmenix.bocop.base.bean.BaseBean;

import java.util.ArrayList;

/**
 * 查询已经预约的人数返回
 * 
 * count 查询数量, items 查询数据
 */
public class LocQueryBranchOrderNumResponse extends BaseBean {
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public ArrayList<LocOrderInfo> getItems() {
        return items;
    }

    public void setItems(ArrayList<LocOrderInfo> items) {
        this.items = items;
    }

    /**
     * Typed as ArrayList rather than List, so setItems needs an ArrayList or a subclass of it.
     */
    private ArrayList<LocOrderInfo> items;
}
