/*
 * A dialog that wraps a wheel-based TimePickerView for choosing a date and time, and returns the
 * choice as a "yyyy-MM-dd HH:mm" string. setSelectedTime works before or after the dialog is
 * created: before onCreate it only stores the string. onCreate then builds the picker, falls back
 * to the current time when no string was stored, and applies it. The confirm button dismisses the
 * dialog and passes the formatted time to the listener; cancel only dismisses.
 */
package com.brametra.magic_star.widgets.datetimepicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.widgets.datetimepicker.wheelview.DateTimeUtils;
import com.brametra.magic_star.widgets.datetimepicker.wheelview.WheelViewConfig;
import com.brametra.magic_star.widgets.datetimepicker.wheelview.TimePickerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimePickerDialog extends Dialog {
    private TimePickerView timePicker;
    private String selectedTime;
    /**
     * This must be an Activity, since onCreate casts it to build WheelViewConfig.
     */
    private Context context;
    private DateSelectListener listener;

    public DateTimePickerDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_date_time_picker, null);
        setContentView(dialogView);
        timePicker = new TimePickerView(dialogView, true);
        WheelViewConfig config = new WheelViewConfig((Activity) context);
        timePicker.screenHeight = config.getScreenHeight();
        if (TextUtils.isEmpty(selectedTime)) {
            // The toString() result of the current time goes through the same parse in
            // setSelectedTime; if that parse fails, the picker falls back to the present moment
            // anyway.
            selectedTime = DateTimeUtils.getCurrentTime().toString();
        }
        setSelectedTime(selectedTime);
        bindButtons(dialogView);
    }

    private void bindButtons(View view) {
        ((TextView) (view.findViewById(R.id.tv_pop_title))).setText("请选择日期时间");
        view.findViewById(R.id.tv_ensure).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    // The dialog dismisses before notifying; the picker's time is reformatted to
                    // minute precision for the callback.
                    listener.onDateSelected(v,DateTimeUtils.formatDate(timePicker.getTime().toString(),"yyyy-MM-dd HH:mm"));
                }
            }
        });
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public DateTimePickerDialog setSelectedTime(String selectedTime) {
        this.selectedTime = selectedTime;
        // Before onCreate the picker does not exist yet, so the value is only stored and applied
        // there.
        if (timePicker == null) {
            return this;
        }
        //        如: selectedTime = "2010-01-09 00:03"
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar calendar = Calendar.getInstance();

        // On a parse failure the exception is printed and the Calendar keeps the current time from
        // getInstance(), so the picker shows now.
        try {
            calendar.setTime(formatter.parse(selectedTime));
        } catch (Exception e) {
            e.printStackTrace();
        }

        int year = calendar.get(Calendar.YEAR);
        // MONTH is zero-based: "2010-01-09 00:03" gives 0 for January, and the values go to
        // setTime unchanged.
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);

        timePicker.setTime(year, month, date, hour, min);
        return this;
    }

    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }
    public interface DateSelectListener {
        void onDateSelected(View view, String date);
    }
}
