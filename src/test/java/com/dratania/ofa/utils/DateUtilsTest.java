package com.dratania.ofa.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void serverDateIsConvertedToTheFormatsItsReadersSplit() {
        String sysdate = "2015-06-09 08:05:30";
        // 钱包：serverTime 前8位按 yyyyMMdd 截取
        assertEquals("20150609080530", DateUtils.datetoString(
                DateUtils.stringToDate(sysdate, DateUtils.DEFAULT_FORMAT), DateUtils.COMPLETE_FORMAT_FOUR));
        // 跨境：与证件有效期 yyyyMMdd 按数字比较
        assertEquals("20150609", DateUtils.changeDateTimeFormat(sysdate, DateUtils.DEFAULT_FORMAT,
                DateUtils.YMD_FORMAT_SEVEN));
        assertEquals(sysdate, DateUtils.datetoString(
                DateUtils.stringToDate(sysdate, DateUtils.DEFAULT_FORMAT), DateUtils.DEFAULT_FORMAT));
        assertEquals("2015.06.09", DateUtils.datetoString(
                DateUtils.stringToDate("20150609", DateUtils.YMD_FORMAT_SEVEN), DateUtils.YMD_FORMAT_THREE));
        assertNull(DateUtils.stringToDate("20150609", DateUtils.DEFAULT_FORMAT));
    }

    @Test
    public void isInDeltaTimeTellsWhetherARecordedTimeIsRecent() {
        long now = System.currentTimeMillis();
        assertTrue(DateUtils.isInDeltaTime(now - 60000L, 120000L));
        assertFalse(DateUtils.isInDeltaTime(now - 180000L, 120000L));
        // 从未记录（0）不算在时间内
        assertFalse(DateUtils.isInDeltaTime(0L, 120000L));
    }
}
