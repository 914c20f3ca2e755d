// Stand-in for Android-PickerView's TimePickerView: one NumberPicker per field switched on by
// setType (year, month, day, hour, minute, second), kept inside the range given to the builder.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Locale;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"%d年", "%d月", "%d日", "%02d时", "%02d分", "%02d秒"};

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker[] columns = new NumberPicker[6];
    private Calendar current = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, String title, int layoutRes,
                          CustomListener customListener, boolean[] type, Calendar date,
                          Calendar startDate, Calendar endDate) {
        super(context, title, layoutRes, customListener);
        this.listener = listener;
        start = startDate;
        end = endDate;
        int[] min = {start != null ? start.get(Calendar.YEAR) : 1900, 1, 1, 0, 0, 0};
        int[] max = {end != null ? end.get(Calendar.YEAR) : 2100, 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            final int field = i;
            NumberPicker column = addColumn();
            column.setMinValue(min[i]);
            column.setMaxValue(max[i]);
            // Labels rather than a Formatter, which NumberPicker does not apply to the first value shown.
            String[] labels = new String[max[i] - min[i] + 1];
            for (int v = 0; v < labels.length; v++) labels[v] = String.format(Locale.ROOT, UNITS[i], min[i] + v);
            column.setDisplayedValues(labels);
            column.setVisibility(type == null || type[i] ? View.VISIBLE : View.GONE);
            column.setOnValueChangedListener((p, oldValue, newValue) -> onColumnChanged(field, newValue));
            columns[i] = column;
        }
        setDate(date);
    }

    public void setDate(Calendar date) {
        current = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        clampAndShow();
    }

    @Override
    public void returnData() {
        if (listener != null) listener.onTimeSelect(current.getTime(), rootView);
    }

    private void onColumnChanged(int field, int value) {
        if (FIELDS[field] == Calendar.YEAR || FIELDS[field] == Calendar.MONTH) {
            // Keep the day inside the new month (31 March -> April gives 30 April).
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(FIELDS[field], FIELDS[field] == Calendar.MONTH ? value - 1 : value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(FIELDS[field], value);
        }
        clampAndShow();
    }

    private void clampAndShow() {
        if (start != null && current.before(start)) current = (Calendar) start.clone();
        if (end != null && current.after(end)) current = (Calendar) end.clone();
        columns[2].setMaxValue(current.getActualMaximum(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < 6; i++) {
            int value = current.get(FIELDS[i]);
            columns[i].setValue(FIELDS[i] == Calendar.MONTH ? value + 1 : value);
        }
    }
}
