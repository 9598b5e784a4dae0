/*
 * Builds NumberPicker wheels lazily into a horizontal row appended to the given view, which must
 * be a ViewGroup. The first setTime creates the wheels around the year it is given, and later
 * calls only move their values. Year and month changes re-run updateDayRange so the day wheel's
 * maximum matches that month, and getTime reads the wheels back as a zero-padded string.
 * screenHeight must be set before the first setTime, because the row's height is fixed when the
 * wheels are built.
 */
package com.brametra.magic_star.widgets.datetimepicker.wheelview;

import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Year / month / day (and hour / minute when hasTime) wheels, added in a row at the end of the
 * given dialog view. The day wheel follows the length of the chosen month.
 */
public class TimePickerView {
    /**
     * Set by the dialog before setTime; the wheels take a quarter of it as their height.
     */
    public int screenHeight;

    private final ViewGroup parent;
    private final boolean hasTime;
    private NumberPicker yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel;

    public TimePickerView(View view, boolean hasTime) {
        this.parent = (ViewGroup) view;
        this.hasTime = hasTime;
    }

    /**
     * month is zero-based, as in Calendar.
     */
    public void setTime(int year, int month, int day, int hour, int minute) {
        if (yearWheel == null) {
            // The year range is centred on the first year given, ten either side. A later setTime
            // with a year outside that range is clamped to its ends by NumberPicker.setValue.
            buildWheels(year);
        }
        yearWheel.setValue(year);
        monthWheel.setValue(month + 1);
        // Must come before dayWheel.setValue. Once the maximum is the month's real length, day 31
        // in a 30-day month is clamped to 30.
        updateDayRange();
        dayWheel.setValue(day);
        if (hasTime) {
            hourWheel.setValue(hour);
            minuteWheel.setValue(minute);
        }
    }

    /**
     * The chosen time as "yyyy-MM-dd HH:mm" (00:00 without the time wheels).
     */
    public String getTime() {
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", yearWheel.getValue(), monthWheel.getValue(),
                dayWheel.getValue(), hasTime ? hourWheel.getValue() : 0, hasTime ? minuteWheel.getValue() : 0);
    }

    private void buildWheels(int year) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        // A quarter of the screen height, for example 480 px for a 1920 px screen. Zero or an
        // unset value falls back to wrap content.
        int height = screenHeight > 0 ? screenHeight / 4 : ViewGroup.LayoutParams.WRAP_CONTENT;
        parent.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        yearWheel = addWheel(row, year - 10, year + 10);
        monthWheel = addWheel(row, 1, 12);
        dayWheel = addWheel(row, 1, 31);
        if (hasTime) {
            hourWheel = addWheel(row, 0, 23);
            minuteWheel = addWheel(row, 0, 59);
        }
        NumberPicker.OnValueChangeListener monthListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        yearWheel.setOnValueChangedListener(monthListener);
        monthWheel.setOnValueChangedListener(monthListener);
    }

    private NumberPicker addWheel(LinearLayout row, int min, int max) {
        NumberPicker wheel = new NumberPicker(row.getContext());
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });
        // Keeps the wheel's inner text field from taking focus, so values are chosen by scrolling
        // rather than typing.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        return wheel;
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // clear() and day 1 keep leftover fields from moving the month. For example, wheel month 2
        // in a leap year becomes Calendar month 1 and gives 29 days.
        calendar.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
        dayWheel.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
