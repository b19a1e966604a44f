/*
 * Opens or closes the receipt screen's popup menu from the arrow icon and flips the icon to match.
 * The showing state is read before togglePopup, which either builds a new window or dismisses the
 * existing one. Only a window that was not showing is then shown. Afterwards, the icon is set to
 * the rotated pull image if the window is showing, and to the plain one otherwise.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;

import com.welmenix.bocop.container.pay.R;
import com.dratania.ofa.log.Logger;

class PopupArrowClickListener implements View.OnClickListener {
    final PayAaReceiptFragment fragment;

    PopupArrowClickListener(PayAaReceiptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Captured before toggling, because togglePopup changes whether the window is showing.
        boolean wasShowing = fragment.popupWindow != null && fragment.popupWindow.isShowing();
        fragment.togglePopup();
        int[] location = new int[2];
        // 获得ImageView显示的起始位置x,y 
        View contentRoot = fragment.getActivity().findViewById(R.id.pay_rl_aa);
        fragment.popupArrow.getLocationInWindow(location);
        Logger.e("" + fragment.arrowImage.getLayoutParams().width);
        // 弹出显示的起始位置x，y的计算 
        if (!wasShowing) {
            // x centres the pointer on the icon: icon left plus half its width, minus the
            // pointer's two-thirds margin, minus half the pointer's width. For example, 500 + 20 −
            // 240 − 10 = 270. y places the popup just below the icon.
            fragment.popupWindow.showAtLocation(contentRoot, Gravity.NO_GRAVITY, location[0] + fragment.popupArrow.getWidth() / 2
                    - fragment.popupWindow.getWidth() * 2 / 3 - fragment.arrowImage.getLayoutParams().width / 2, location[1] + fragment.popupArrow.getHeight());
        }
        if (fragment.popupWindow != null && fragment.popupWindow.isShowing()) {
            Bitmap bitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.pay_icon_pull);
            BitmapDrawable bdr = fragment.rotateBitmap(bitmap);
            fragment.popupArrow.setImageDrawable(bdr);
        } else {
            fragment.popupArrow.setImageDrawable(fragment.getResources().getDrawable(R.drawable.pay_icon_pull));
        }
    }
}
