/*
 * Receives the date picked for the ID expiry date, formats it as yyyyMMdd text and keeps it only
 * if it passes the activity's isDateNotEarlier check.
 */
package com.welmenix.bocop.container.remote.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.welmenix.bocop.container.remote.R;

class IdExpiryDateSetListener implements DatePickerDialog.OnDateSetListener {
    final CountryBaseInformationActivity activity;

    IdExpiryDateSetListener(CountryBaseInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        String inputD = "";
        // DatePicker months start at zero, so one is added before padding: month 0 and day 5
        // become "01" and "05", giving the year followed by "0105".
        inputD = "" + (month + 1);
        if ((month + 1) < 10) {
            inputD = "0" + (month + 1);
        }
        String day1 = "" + day;
        if (day < 10) {
            day1 = "0" + day;
        }
        inputD = year + inputD + day1;

        Boolean f = CountryBaseInformationActivity.isDateNotEarlier(inputD);
        // A rejected date shows the past-due toast and clears the field, so the field never holds
        // a failed date.
        if (f) {
            this.activity.effectiveDateText.setText(inputD);
        } else {
            this.activity.showShortToast(this.activity.getResources().getString(R.string.remote_identity_number_pastdue));
            this.activity.effectiveDateText.setText("");
        }
        // The picker is dismissed and released in both branches.
        this.activity.datePicker.dismiss();
        this.activity.datePicker = null;
    }
}
