package cfca.mobile.sip;

/**
 * Stand-in for the CFCA secure keyboard SDK, which no registry serves: the callbacks a SipBox
 * gives around its keyboard.
 */
public interface CFCASipDelegator {

    /** The keyboard, keyboardHeight pixels high, is about to show for sipBox. */
    void beforeKeyboardShow(SipBox sipBox, int keyboardHeight);

    /** The keyboard of sipBox has been hidden. */
    void afterKeyboardHidden(SipBox sipBox, int keyboardHeight);

    /** The done key of the keyboard was pressed. */
    void afterClickDown(SipBox sipBox);
}
