package com.welmenix.bocop.container.loc.bean.queue;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 网点某日某时段的预约情况：date 日期(yyyyMMdd), time 时段(HHmmHHmm), butOrderPle 剩余可预约人数
 */
public class LocOrderInfo extends BaseBean {

    private String date;
    private String time;
    private String butOrderPle;

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getButOrderPle() {
        return butOrderPle;
    }
}
