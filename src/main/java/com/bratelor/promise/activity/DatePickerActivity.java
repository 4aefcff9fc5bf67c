/*
 * Lets the user pick a date range: onCreate reads the start and end DateTime extras, binds the
 * views and shows both dates as yyyy-MM-dd text above one shared DatePicker. Tapping the from or
 * to label sets fromTimeSelected, highlights that label and its divider, and moves the picker to
 * that date. clickFinish hands both label texts back to the caller as string extras with
 * RESULT_OK.
 */
package com.bratelor.promise.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZR;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.joda.time.DateTime;

public class DatePickerActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener{

    @BindView(R.id.from_time_tv)
    TextView fromTimeTv;

    @BindView(R.id.divider_1)
    View divider1;

    @BindView(R.id.to_time_tv)
    TextView toTimeTv;

    @BindView(R.id.divider_2)
    View divider2;

    @BindView(R.id.datePicker)
    DatePicker datePicker;

    /**
     * Default of six months before now. onCreate replaces this and dateTo with the intent extras
     * before initViews reads them.
     */
    DateTime dateFrom = DateTime.now().minusMonths(6);

    DateTime dateTo = DateTime.now();

    DateTime todayDate = DateTime.now();

    /**
     * True while the start date is the one being edited. datePickerFrom and datePickerTo switch
     * it.
     */
    boolean fromTimeSelected = true;

    /**
     * Must run after ButterKnife.bind and after dateFrom and dateTo are set. The picker is bounded
     * from midnight at the start of 2000 in the default time zone up to the current instant.
     */
    private void initViews() {
        datePicker.setMaxDate(todayDate.getMillis());
        toTimeTv.setText(dateTo.toString(dateTo.toString("yyyy-MM-dd")));
        fromTimeTv.setText(dateFrom.toString(dateFrom.toString("yyyy-MM-dd")));
        // Joda months run from 1 to 12 while DatePicker months run from 0 to 11, so March (3) is
        // passed as 2.
        datePicker.init(dateFrom.getYear(), dateFrom.getMonthOfYear() - 1, dateFrom.getDayOfMonth(), new DatePickerDateChangedListener(this));

        DateTime dateTime = new DateTime(2000, 1,1,0,0);
        datePicker.setMinDate(dateTime.getMillis());
    }

    private void setDate(Calendar calendar) {
        DateFormat.getDateInstance(DateFormat.MEDIUM);
    }

    /**
     * The caller gets the labels' text back, not the DateTime fields. A second tap inside the
     * double-click window is ignored.
     */
    public void clickFinish(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("FROM_TIME", fromTimeTv.getText().toString());
        intent.putExtra("TO_TIME", toTimeTv.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    public void datePickerFrom(View view) {
        fromTimeSelected = true;
        fromTimeTv.setTextColor(ZR.getColor(R.color.colorPrimary));
        divider1.setBackground(ZR.getDrawable(R.color.colorPrimary));

        toTimeTv.setTextColor(ZR.getColor(R.color.color_2C2C2C));
        divider2.setBackground(ZR.getDrawable(R.color.color_2C2C2C));

        // Same 1-based to 0-based month shift as in initViews.
        datePicker.updateDate(dateFrom.getYear(), dateFrom.getMonthOfYear() - 1, dateFrom.getDayOfMonth());
    }

    public void datePickerTo(View view) {
        fromTimeSelected = false;
        toTimeTv.setTextColor(ZR.getColor(R.color.colorPrimary));
        divider2.setBackground(ZR.getDrawable(R.color.colorPrimary));

        fromTimeTv.setTextColor(ZR.getColor(R.color.color_2C2C2C));
        divider1.setBackground(ZR.getDrawable(R.color.color_2C2C2C));

        // Only the highlight and the picker position change here. The label texts stay as they
        // are.
        datePicker.updateDate(dateTo.getYear(), dateTo.getMonthOfYear() - 1, dateTo.getDayOfMonth());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_picker);

        // Both extras must be present DateTime values, because initViews dereferences them right
        // after binding.
        dateFrom = (DateTime) getIntent().getSerializableExtra("FROM_TIME");

        dateTo = (DateTime) getIntent().getSerializableExtra("TO_TIME");

        // Binding must follow setContentView so the view ids can be found in the layout.
        ButterKnife.bind(this);
        initViews();
        setData();
    }

    private void setData() {
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        setDate(new GregorianCalendar(year, month, day));
    }
}
