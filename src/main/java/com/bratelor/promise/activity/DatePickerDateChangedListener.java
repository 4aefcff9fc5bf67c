/*
 * Writes DatePicker changes back into DatePickerActivity. The activity's fromTimeSelected flag
 * picks whether dateFrom or dateTo is updated, and fromTimeTv or toTimeTv then shows the new date
 * as yyyy-MM-dd.
 */
package com.bratelor.promise.activity;

import android.widget.DatePicker;

import org.joda.time.DateTime;

public final class DatePickerDateChangedListener implements DatePicker.OnDateChangedListener {
    public final DatePickerActivity activity;

    public DatePickerDateChangedListener(DatePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based, Joda months start at 1
        if (activity.fromTimeSelected) {
            // withDate returns a new DateTime that keeps the old time of day and zone. The result
            // must be assigned back to the activity field for later reads to see it; for example,
            // month index 0 and day 5 become month 1, day 5.
            DateTime time = activity.dateFrom = activity.dateFrom.withDate(year, monthOfYear + 1, dayOfMonth);
            activity.fromTimeTv.setText(time.toString("yyyy-MM-dd"));
        } else {
            DateTime time = activity.dateTo = activity.dateTo.withDate(year, monthOfYear + 1, dayOfMonth);
            activity.toTimeTv.setText(time.toString("yyyy-MM-dd"));
        }
    }
}
