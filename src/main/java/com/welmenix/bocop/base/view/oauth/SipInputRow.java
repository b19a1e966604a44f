/*
 * Horizontal row of an icon, a grey divider and a CFCA SipBox whose secure keyboard reports back
 * to this row as its delegator. Before the keyboard shows, the row scrolls its container so the
 * box clears the keyboard, and after it hides it scrolls the container back to the top.
 * setScrollContainer must be called before either event, since both callbacks use the container
 * without a null check, and setScreenHeight should be called first because the height starts at 0.
 * encryptValue sets the random key and then reads the encrypted result from the box.
 */
package com.welmenix.bocop.base.view.oauth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cfca.mobile.sip.CFCASipDelegator;
import cfca.mobile.sip.SipBox;
import cfca.mobile.sip.SipResult;

import com.dratania.ofa.utils.UnitUtils;
import com.cfca.mobile.log.CodeException;

/**
 * 包含图片和SipBox的输入栏组件
 *
 * <br><b>概要说明：</b>
 * <br>
 */
@SuppressLint("ViewConstructor")
public class SipInputRow extends LinearLayout implements CFCASipDelegator {

    private String hint = "";
    /**
     * Both defaults are overwritten by the constructor before initViews reads them.
     */
    private int minLength = 6;//默认为6位
    private int maxLength = 15;//默认为15位
    private int padding = 10;
    private ViewGroup scrollContainer = null;
    /**
     * Screen height in pixels; with the default of 0 the computed space below the box is negative,
     * so every keyboard triggers a scroll.
     */
    private int screenHeight;
    private String keySeed = "YOUR_RANDOM_KEY";

    private SipBox sipBox = null;
    private int iconResId;

    public SipInputRow(Context context, int iconResId, String hint, int minLength,
                       int maxLength) {
        super(context);
        this.iconResId = iconResId;
        this.hint = hint;
        this.minLength = minLength;
        this.maxLength = maxLength;
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams pl_icon = new LinearLayout.LayoutParams(
                UnitUtils.dip2px(24), UnitUtils.dip2px(24));
        pl_icon.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        pl_icon.setMargins(padding, padding, padding, padding);
        ImageView icon = new ImageView(getContext());
        icon.setBackgroundResource(iconResId);

        LinearLayout.LayoutParams pl_vline = new LinearLayout.LayoutParams(
                UnitUtils.dip2px(1), UnitUtils.dip2px(17));
        pl_vline.setMargins(padding, 0, 0, 0);
        pl_vline.gravity = Gravity.CENTER_VERTICAL;
        View vline = new View(getContext());
        vline.setBackgroundColor(Color.argb(255, 200, 200, 200));

        // The context must be an Activity; any other Context throws ClassCastException here.
        sipBox = new SipBox((Activity) context);
        sipBox.setTextSize(14);
        sipBox.setLongClickable(false);
        sipBox.setSingleLine();
        sipBox.setKeyBoardType(0);
        sipBox.setSipDelegator(this);
        sipBox.setTextColor(getResources().getColor(android.R.color.black));
        sipBox.setPasswordMinLength(minLength);
        sipBox.setPasswordMaxLength(maxLength);
        sipBox.setOutputValueType(2);
        // Matches any string, including an empty one, so only the min and max lengths limit the
        // password.
        sipBox.setPasswordRegularExpression("[\\W\\w]*");
        // The keyboard starts hidden until the box is tapped.
        sipBox.hideSecurityKeyBoard();
        sipBox.setHint(hint);
        sipBox.setBackgroundColor(Color.TRANSPARENT);

        LinearLayout.LayoutParams pl_sipbox = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pl_sipbox.gravity = Gravity.CENTER_VERTICAL;
        // Layout params are passed with addView, so each child gets its params here.
        addView(icon, pl_icon);
        addView(vline, pl_vline);
        addView(sipBox, pl_sipbox);
    }

    public EditText getEditText() {
        return sipBox;
    }

    @Override
    public void afterClickDown(SipBox sipBox) {
        // A click-down hides the secure keyboard, which then triggers afterKeyboardHidden.
        sipBox.hideSecurityKeyBoard();
    }

    @Override
    public void afterKeyboardHidden(SipBox sipBox, int keyboardHeight) {
        // Undoes any scroll from beforeKeyboardShow, whatever its size.
        scrollContainer.scrollTo(0, 0);
    }

    @Override
    public void beforeKeyboardShow(SipBox sipBox, int keyboardHeight) {
        int[] location = new int[2];
        sipBox.getLocationOnScreen(location);
        int sipBoxY = location[1];//输入框顶部y坐标
        // Space below the box; with screenHeight 1920, top 1500 and height 100 it is 320, so a
        // 600px keyboard scrolls the container by 280.
        int sipBoxBottomPadding = screenHeight - sipBoxY - sipBox.getHeight();
        // 底部留白部分小于键盘高度，就调整位置
        if (sipBoxBottomPadding < keyboardHeight) {
            scrollContainer.scrollTo(0, keyboardHeight - sipBoxBottomPadding);
        }
    }

    public SipResult encryptValue(String randomKey) {
        // The key must be set before getValue, because the value is read after this call.
        sipBox.setRandomKey_S(randomKey);
        SipResult sipResult = null;
        try {
            // On a CodeException the stack trace is printed and null is returned, so callers must
            // handle a null result.
            sipResult = sipBox.getValue();
        } catch (CodeException e) {
            e.printStackTrace();
        }
        return sipResult;
    }

    /**
     * 设置屏幕高度，在弹出安全键盘前调整滚动容器的位置时使用
     */
    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScrollContainer(ViewGroup scrollContainer) {
        this.scrollContainer = scrollContainer;
    }
}
