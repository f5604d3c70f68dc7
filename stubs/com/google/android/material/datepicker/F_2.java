// Stand-in for Material's minified datepicker UtcDates (dead code only).
package com.google.android.material.datepicker;

import java.util.Calendar;
import java.util.TimeZone;

public final class F_2 {
    private F_2() {
    }

    // Today at UTC midnight.
    public static Calendar h() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
