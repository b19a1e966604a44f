package com.welmenix.bocop.base.view.oauth;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cfca.mobile.sip.CFCASipDelegator;
import cfca.mobile.sip.SipBox;
import cfca.mobile.sip.SipResult;

import com.cfca.mobile.log.CodeException;

/**
 * SipBox preset in every constructor. Passwords are 6 to 15 characters and the pattern accepts any
 * character. The keyboard callbacks go to SipDelegateWrapper, which scrolls the anchor view and then
 * hands on to the delegator set with setSipDelegator.
 */
public class BocopSipBox extends SipBox {

    View anchorView;
    CFCASipDelegator sipDelegator;

    public BocopSipBox(Activity activity) {
        super(activity);
        initKeyboard();
    }

    public BocopSipBox(Context context, AttributeSet ats) {
        super(context, ats);
        initKeyboard();
    }

    private void initKeyboard() {
        setKeyBoardType(0);
        setTextColor(getResources().getColor(android.R.color.black));
        setPasswordMinLength(6);
        setPasswordMaxLength(15);
        setOutputValueType(2);
        setPasswordRegularExpression("[\\W\\w]*");
        hideSecurityKeyBoard();
        super.setSipDelegator(new SipDelegateWrapper(this));
    }

    /** The view scrolled up to keep this box above the keyboard. */
    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    /** The page's root layout, scrolled as the anchor. */
    public void setRootLayout(View rootLayout) {
        this.anchorView = rootLayout;
    }

    @Override
    public void setSipDelegator(CFCASipDelegator delegator) {
        this.sipDelegator = delegator;
    }

    /** The typed password encrypted under the random set with setRandomKey_S. */
    public SipResult getSipBoxResult() throws CodeException {
        return getValue();
    }

    /** Whether both boxes hold the same password (e.g. new password and its repeat). */
    public boolean inputEqualsWith(BocopSipBox other) throws CodeException {
        return getText().toString().equals(other.getText().toString());
    }
}
