package com.welmenix.bocop.container.remote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welmenix.bocop.container.remote.util.AgeCalculator;
import com.welmenix.bocop.container.remote.util.IdCardValidator;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 开户所依赖的规则：身份证校验位、证件有效期不早于系统日、年龄按周岁、开户服务时段（7:59:59 之后 12 小时内）。
 */
public class RemoteRulesTest {

    @Test
    public void idNumberNeedsItsCheckDigit() {
        assertTrue(IdCardValidator.isValid("110101199001011237"));
        assertFalse(IdCardValidator.isValid("110101199001011234"));
        assertFalse(IdCardValidator.isValid("11010119900101123"));
    }

    @Test
    public void expiryDateMayNotBeBeforeTheSystemDate() {
        CountryBaseInformationActivity.minDate = "20261214";
        assertTrue(CountryBaseInformationActivity.isDateNotEarlier("20261214"));
        assertTrue(CountryBaseInformationActivity.isDateNotEarlier("20360101"));
        assertFalse(CountryBaseInformationActivity.isDateNotEarlier("20261213"));
    }

    @Test
    public void ageCountsFullYears() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        assertEquals(35, AgeCalculator.getAge(day.parse("19900615"), day.parse("20260614")));
        assertEquals(36, AgeCalculator.getAge(day.parse("19900615"), day.parse("20260615")));
        assertEquals(36, AgeCalculator.getAge(day.parse("19900615"), day.parse("20260701")));
    }

    @Test
    public void openingHoursWindow() throws Exception {
        Map<String, String> window = new HashMap<>(CountryMainActivity.timeDefaults);
        window.put("mSystemTime", "2026-12-14 07:59:59");
        assertFalse(CountryOpenDateChecker.isWithinDateWindow(window));
        window.put("mSystemTime", "2026-12-14 08:00:00");
        assertTrue(CountryOpenDateChecker.isWithinDateWindow(window));
        window.put("mSystemTime", "2026-12-14 19:59:59");
        assertTrue(CountryOpenDateChecker.isWithinDateWindow(window));
        window.put("mSystemTime", "2026-12-14 20:00:00");
        assertFalse(CountryOpenDateChecker.isWithinDateWindow(window));
    }
}
