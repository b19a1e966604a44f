/*
 * SipBox secure-input field preset by initKeyboard, which both constructors call. The presets are
 * keyboard type 0, black text, a length of 6 to 15, a pattern that matches anything, output type
 * 2, a hidden keyboard, and SipDelegateImpl as delegator. setSipDelegator is overridden to only
 * store later delegators, so the default one stays installed.
 */
package com.welmenix.bocop.container.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cfca.mobile.sip.CFCASipDelegator;
import cfca.mobile.sip.SipBox;

public class BocopSipBox extends SipBox {

    public BocopSipBox(Activity activity) {
        super(activity);
        initKeyboard();
    }
    public BocopSipBox(Context context,AttributeSet ats) {
        super(context,ats);
        initKeyboard();
    }

    private void initKeyboard() {
        setKeyBoardType(0);
        setTextColor(getResources().getColor(android.R.color.black));

        setPasswordMinLength(6);
        setPasswordMaxLength(15);
        setRandomKey_S("REPLACE_WITH_RANDOM_KEY");
        setOutputValueType(2);

        // Matches any string, so only the length limits restrict the input.
        setPasswordRegularExpression("[\\W\\w]*");
        hideSecurityKeyBoard();

        super.setSipDelegator(defaultDelegator);
    }

    /**
     * Field initializers run after the SipBox constructor but before initKeyboard in the
     * constructor body, so this is set when initKeyboard installs it.
     */
    private CFCASipDelegator defaultDelegator = new SipDelegateImpl(this);
    View anchorView;

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    CFCASipDelegator delegator;
    @Override
    public void setSipDelegator(CFCASipDelegator delegator) {
        this.delegator = delegator;
    }
}
