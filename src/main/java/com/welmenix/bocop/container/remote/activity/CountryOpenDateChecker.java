package com.welmenix.bocop.container.remote.activity;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Map;

/**
 * Checks whether the system time lies in the configured opening window.
 */
final class CountryOpenDateChecker {

    /**
     * Checks the system time against the configured time window.
     *
     * @return true if the system time falls within the allowed window
     */
    static final boolean isWithinDateWindow(Map<String, String> defaults) throws ParseException {
        long systemTimeMs = CountryMainActivity.parseDateToMillis(defaults.get("mSystemTime"));
        long windowStart = computeWindowBound(defaults, false, systemTimeMs);
        long windowEnd = computeWindowBound(defaults, true, systemTimeMs);
        // The start is exclusive and the end inclusive. With hour 9, other fields 0 and addHour 8,
        // 09:00:00.000 fails and 17:00:00.000 passes.
        return systemTimeMs > windowStart && systemTimeMs <= windowEnd;
    }

    private static final long computeWindowBound(Map<String, String> defaults, boolean withAddHour, long timeMs) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMs);
        // Fields 11 to 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, all on the
        // system time's own day.
        cal.set(11, parseIntField(defaults, "hour"));
        cal.set(12, parseIntField(defaults, "minute"));
        cal.set(13, parseIntField(defaults, "second"));
        cal.set(14, parseIntField(defaults, "millisecond"));
        if (withAddHour) {
            cal.add(11, parseIntField(defaults, "addHour"));
        }
        return cal.getTimeInMillis();
    }

    private static final int parseIntField(Map<String, String> defaults, String key) {
        // A missing or non-numeric value throws NumberFormatException.
        return Integer.parseInt(defaults.get(key));
    }
}
