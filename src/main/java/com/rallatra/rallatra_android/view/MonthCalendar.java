/*
 * Each onDraw reads the clock and asks CalendarUtils for the month's date strings, so the grid and
 * the today mark follow the date at every redraw without any stored state. Row 0 holds the weekday
 * names and rows 1 to 6 the dates. Each cell's colour comes from comparing its date string with
 * today's string and with the current month's prefix. The two Paint objects are reused across
 * draws, and their colour and size are reset on each pass.
 */
package com.rallatra.rallatra_android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athmodules.home.util.CalendarUtils;

import java.util.Calendar;
import java.util.List;

/**
 * Draws the current month as a calendar: a Sunday-first row of weekday names over the six weeks
 * of CalendarUtils' 42-cell grid. Days of the neighbouring months are greyed and today is marked
 * with a filled circle. The cells are square, seven columns by seven rows.
 */
public class MonthCalendar extends View {

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint todayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MonthCalendar(Context context) {
        this(context, null);
    }

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        todayPaint.setColor(ContextCompat.getColor(context, R.color.month_calendar_today_bg));
    }

    /**
     * Height follows the width so that the seven rows get square cells.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // resolveSize keeps the width as the height unless the parent's spec caps it lower.
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // Calendar months count from 0, so 1 is added: January reads 0 and becomes 1.
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        // Dates come as "yyyy-MM-dd"; the current month's cells share this prefix.
        String monthPrefix = String.format("%04d-%02d-", year, month);
        String today = monthPrefix + String.format("%02d", day);
        List<String> days = CalendarUtils.getCalendarDays(year, month);

        // Seven equal rows fill the padded height, one of them for the weekday names. A 700 px
        // square with no padding gives 100 px cells.
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / 7f;
        // Text size is 40% of the smaller cell side, the same factor as the radius of the today
        // circle.
        textPaint.setTextSize(Math.min(cellWidth, cellHeight) * 0.4f);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Shifting the baseline by minus half of ascent plus descent centres the glyphs vertically
        // on centerY.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;

        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.month_calendar_week));
        for (int column = 0; column < 7; column++) {
            float centerX = getPaddingLeft() + cellWidth * (column + 0.5f);
            float centerY = getPaddingTop() + cellHeight * 0.5f;
            canvas.drawText(WEEK_NAMES[column], centerX, centerY + baselineShift, textPaint);
        }

        for (int i = 0; i < days.size(); i++) {
            String date = days.get(i);
            float centerX = getPaddingLeft() + cellWidth * (i % 7 + 0.5f);
            // The row is index / 7 plus 1 for the header row, and the extra 0.5 centres the text.
            // Index 9 sits in column 2, with its centre at 2.5 cell heights.
            float centerY = getPaddingTop() + cellHeight * (i / 7 + 1.5f);
            int color;
            if (date.equals(today)) {
                canvas.drawCircle(centerX, centerY, Math.min(cellWidth, cellHeight) * 0.4f, todayPaint);
                color = R.color.month_calendar_today_text;
            } else if (date.startsWith(monthPrefix)) {
                color = R.color.month_calendar_text;
            } else {
                color = R.color.month_calendar_other_month;
            }
            textPaint.setColor(ContextCompat.getColor(getContext(), color));
            // The characters from index 8 on are the day. Parsing drops the leading zero, so "05"
            // is drawn as 5.
            String dayText = String.valueOf(Integer.parseInt(date.substring(8)));
            canvas.drawText(dayText, centerX, centerY + baselineShift, textPaint);
        }
    }
}
