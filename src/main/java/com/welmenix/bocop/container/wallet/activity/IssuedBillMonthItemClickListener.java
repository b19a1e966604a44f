/*
 * Opens the issued bill detail screen for the tapped month. It passes the month's start and end
 * dates, a booking date built from them, and the user, limit, card number and alias held by the
 * issued activity.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welmenix.bocop.container.wallet.bean.WalletIssuedBillMonth;

class IssuedBillMonthItemClickListener implements AdapterView.OnItemClickListener {
    private final WalletCreditCardIssuedActivity activity;

    IssuedBillMonthItemClickListener(WalletCreditCardIssuedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String start = ((WalletIssuedBillMonth) activity.billAdapter.getItem(position)).getEndDate();
        //取到月份
        String time = ((WalletIssuedBillMonth) activity.billAdapter.getItem(position)).getMonth();
        String startDay = ((WalletIssuedBillMonth) activity.billAdapter.getItem(position)).getStartDate();
        String endDay = ((WalletIssuedBillMonth) activity.billAdapter.getItem(position)).getEndDate();
        String booktime = "";
        // booktime joins the first four characters of the end date with the month string, so an
        // end date starting "2021" and month "07" give "202107". A null end date, or one shorter
        // than eight characters, leaves booktime empty.
        if (start != null && start.length() > 7) {
            booktime = start.substring(0, 4) + time;
        }
        Intent intent = new Intent();
        intent.setClass(activity, WalletCreditCardIssuedDetailActivity.class);
        intent.putExtra("userId", activity.userId);
        intent.putExtra("lmtamt", activity.limitAmount);
        intent.putExtra("date", booktime);
        intent.putExtra("month", time);
        intent.putExtra("start", startDay);
        intent.putExtra("end", endDay);
        intent.putExtra("cardnum", activity.cardNum);
        intent.putExtra("alias", activity.alias);
        activity.startActivity(intent);

    }
}
