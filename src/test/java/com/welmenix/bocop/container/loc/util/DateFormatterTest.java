package com.welmenix.bocop.container.loc.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * 距离的显示，以及预约日期、时段在显示文字与编号（服务端的格式）之间的换算。
 */
public class DateFormatterTest {

    @Test
    public void formatsDistancesAndReservationIds() {
        assertEquals("235米", DateFormatter.formatDistance(235.6));
        assertEquals("1公里", DateFormatter.formatDistance(1000));
        assertEquals("1.8公里", DateFormatter.formatDistance(1824));
        assertEquals("20261215", DateFormatter.toDateId("2026.12.15"));
        assertEquals("09:00-10:00", DateFormatter.formatTime("09001000"));
        assertEquals("16001700", DateFormatter.toTimeId(DateFormatter.formatTime("16001700")));
        assertEquals("05", LocDateUtil.twoDigits(5));
    }
}
