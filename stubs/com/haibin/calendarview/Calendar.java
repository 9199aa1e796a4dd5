package com.haibin.calendarview;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.List;

/**
 * Stands in for the calendar view library's day (com.haibin.calendarview.Calendar): one day with
 * its lunar text, festivals and solar term, filled from cn.6tail lunar. The custom views read the
 * one-letter fields, the app the getters.
 */
public class Calendar {
    public int year;
    public int month;
    /** Day of month. */
    public int c_4;
    /** In the month the page shows. */
    public boolean d;
    /** Today. */
    public boolean e;
    /** Lunar text: the lunar day, or the month name on its first day. */
    public String f = "";
    /** Solar term. */
    public String g = "";
    /** Gregorian festival. */
    public String h = "";
    /** Traditional (lunar) festival. */
    public String i = "";
    /** Scheme text; empty means no scheme. */
    public String j = "";
    /** Scheme colour. */
    public int k;
    /** Saturday or Sunday. */
    public boolean m;
    /** Day of week, 0 = Sunday. */
    public int n;
    /** The lunar date (its month is the lunar month, leap months without sign). */
    public Calendar o;
    /** Today, for the page's background hook. */
    public boolean p;

    public Calendar() {
    }

    /** The day with its lunar and festival fields. */
    public static Calendar of(int year, int month, int day) {
        Solar solar = Solar.fromYmd(year, month, day);
        Lunar lunar = solar.getLunar();
        Calendar c = new Calendar();
        c.year = year;
        c.month = month;
        c.c_4 = day;
        c.f = lunar.getDay() == 1 ? lunar.getMonthInChinese() + "月" : lunar.getDayInChinese();
        c.g = lunar.getJieQi();
        c.h = first(solar.getFestivals());
        c.i = first(lunar.getFestivals());
        c.n = solar.getWeek();
        c.m = c.n == 0 || c.n == 6;
        c.o = new Calendar();
        c.o.year = lunar.getYear();
        c.o.month = Math.abs(lunar.getMonth());
        c.o.c_4 = lunar.getDay();
        java.util.Calendar now = java.util.Calendar.getInstance();
        c.e = c.p = year == now.get(java.util.Calendar.YEAR) && month == now.get(java.util.Calendar.MONTH) + 1
                && day == now.get(java.util.Calendar.DAY_OF_MONTH);
        return c;
    }

    private static String first(List<String> list) {
        return list.isEmpty() ? "" : list.get(0);
    }

    public int getDay() {
        return c_4;
    }

    public String getSolarTerm() {
        return g;
    }

    public String getGregorianFestival() {
        return h;
    }

    public String getTraditionFestival() {
        return i;
    }

    public Calendar getLunarCalendar() {
        return o;
    }

    public boolean hasScheme() {
        return j != null && !j.isEmpty();
    }

    public boolean isSameDay(int y, int m, int day) {
        return year == y && month == m && c_4 == day;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Calendar && ((Calendar) other).isSameDay(year, month, c_4);
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + c_4;
    }

    /** yyyyMMdd. */
    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "%d%02d%02d", year, month, c_4);
    }
}
