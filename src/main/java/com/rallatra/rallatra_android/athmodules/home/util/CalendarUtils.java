/*
 * Builds a 42-cell month grid of "yyyy-MM-dd" strings: six weeks of seven days with Sunday first,
 * made of the tail of the previous month, every day of the requested month, and then the start of
 * the next month.
 */
package com.rallatra.rallatra_android.athmodules.home.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CalendarUtils {
    /**
     * 生成 42 天的日历日期列表
     * @param year 年份
     * @param month 月份
     * @return 42 天的日历日期列表
     */
    public static List<String> getCalendarDays(int year, int month) {

        // Converts the 1-based month to Calendar's 0-based month. For month 1 the call becomes
        // set(year-1, 12, 1), which the lenient Calendar rolls over to January of the given year;
        // month 3 becomes 2, which is March.
        if(month==1){
            month=12;
            year-=1;
        }else{
            month-=1;
        }

        List<String> calendarDays = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();

        calendar.set(year, month, 1);
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so this gives 0 to 6 leading cells.
        int firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1; // 本月第一天是星期几，星期日为 0
        if (firstDayOfWeek < 0) {
            firstDayOfWeek = 6;
        }

        // 上个月的天数
        calendar.add(Calendar.MONTH, -1);
        // Used to number the leading cells backwards from the previous month's last day.
        int daysInPreviousMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // 回到当前月份
        calendar.add(Calendar.MONTH, 1);

        // 生成 42 天的日历
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        for (int i = 0; i < 42; i++) {
            // A fresh Calendar is used for each cell; the time of day it carries is ignored
            // because only the date is formatted.
            Calendar tempCalendar = Calendar.getInstance();

            if (i < firstDayOfWeek) {
                // 上个月的天数
                tempCalendar.set(currentYear, currentMonth, 1);
                tempCalendar.add(Calendar.MONTH, -1);
                // For example, with a 30-day previous month and firstDayOfWeek 3, cells i=0, 1, 2
                // become days 28, 29 and 30.
                tempCalendar.set(Calendar.DAY_OF_MONTH, daysInPreviousMonth - firstDayOfWeek + i + 1);
            } else if (i >= firstDayOfWeek + daysInMonth) {
                // 下个月的天数
                tempCalendar.set(currentYear, currentMonth, 1);
                tempCalendar.add(Calendar.MONTH, 1);
                // Next-month cells count up from 1: with firstDayOfWeek 3 and a 31-day month, i=34
                // gives day 1 and i=41 gives day 8.
                tempCalendar.set(Calendar.DAY_OF_MONTH, i - firstDayOfWeek - daysInMonth + 1);
            } else {
                // 当前月份的天数
                tempCalendar.set(currentYear, currentMonth, i - firstDayOfWeek + 1);
            }

            calendarDays.add(dateFormat.format(tempCalendar.getTime()));
        }

        return calendarDays;
    }

    public static void printCalendarDays(int year, int month) {
        for (String day :getCalendarDays(year, month)) {
        }
    }
}
