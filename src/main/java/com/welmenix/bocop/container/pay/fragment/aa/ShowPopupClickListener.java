/*
 * Opens or closes the notes popup below the icon and flips the icon's image to match.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;

import com.welmenix.bocop.container.pay.R;
import com.dratania.ofa.log.Logger;

class ShowPopupClickListener implements View.OnClickListener {

  final PayAaReceiptFragment fragment;

  ShowPopupClickListener(PayAaReceiptFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // Read before togglePopup changes the state. The popup is placed on screen only when this is
    // false.
    boolean wasShowing = fragment.popupWindow != null && fragment.popupWindow.isShowing();
    fragment.togglePopup();
    int[] location = new int[2];
    View rootView = fragment.getActivity().findViewById(R.id.pay_rl_aa);
    fragment.popIcon.getLocationInWindow(location);
    Logger.e(fragment.popArrow.getLayoutParams().width + "");
    if (!wasShowing) {
      // The x position puts the arrow under the icon's centre: icon left, plus half its width,
      // minus two thirds of the popup width, minus half the arrow width. For example, 600 + 30 -
      // 240 - 10 = 380. The y position is just below the icon.
      fragment.popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, location[0]
            + fragment.popIcon.getWidth() / 2 - fragment.popupWindow.getWidth() * 2 / 3
            - fragment.popArrow.getLayoutParams().width / 2, location[1]
            + fragment.popIcon.getHeight());
    }
    // A showing popup gets the rotated icon; otherwise the plain one returns.
    fragment.popIcon
          .setImageDrawable((fragment.popupWindow != null && fragment.popupWindow.isShowing()) ?
                                PayAaReceiptFragment.accessRotateBitmap(fragment, BitmapFactory.decodeResource(fragment.getResources(),
                                      R.drawable.pay_icon_pull)) :
                                fragment.getResources().getDrawable(R.drawable.pay_icon_pull));
  }
}
