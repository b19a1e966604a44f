/*
 * Checks the receipt form on click and calls submit only when the count and the amount are both in
 * range.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.text.TextUtils;
import android.view.View;

import com.welmenix.bocop.container.pay.R;

class SubmitClickListener implements View.OnClickListener {

  final PayAaReceiptFragment fragment;

  SubmitClickListener(PayAaReceiptFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // Snapshots the current field text so that the checks and submit see what is on screen now.
    fragment.initData();
    if (TextUtils.isEmpty(fragment.peopleNum)) {
      fragment.showShortToast(R.string.pay_aa_people_rule);
    } else if (TextUtils.isEmpty(fragment.money)) {
      fragment.showShortToast(R.string.pay_aa_money_rule);
    } else if (!TextUtils.isEmpty(fragment.peopleNum) && !TextUtils.isEmpty(fragment.money)) {
      int count = Integer.parseInt(fragment.peopleNum);
      double sum = Double.parseDouble(fragment.money);
      // For example, 3 people and 90.5 pass, while 1 person or 5000.01 shows the matching rule
      // toast.
      if (count < 2 || count > 50) {
        // 参与人数为2~50人
        fragment.showShortToast(R.string.pay_aa_people_rule);
      } else if (sum < 1 || sum > 5000) {
        // 总金额为1~5000元
        fragment.showShortToast(R.string.pay_aa_money_rule);
      } else {
        fragment.submit();
      }
    }
  }
}
