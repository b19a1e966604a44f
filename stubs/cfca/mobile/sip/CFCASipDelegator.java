package cfca.mobile.sip;

/**
 * Stand-in for the CFCA secure keyboard SDK, which no registry serves: the callbacks a SipBox
 * gives around its keyboard. The last three are the older SDK's, which older screens still
 * override; each implementer overrides the callbacks of its own generation only.
 */
public interface CFCASipDelegator {

    /** The keyboard, keyboardHeight pixels high, is about to show for sipBox. */
    default void beforeKeyboardShow(SipBox sipBox, int keyboardHeight) {
    }

    /** The keyboard of sipBox has been hidden. */
    default void afterKeyboardHidden(SipBox sipBox, int keyboardHeight) {
    }

    /** The done key of the keyboard was pressed. */
    default void afterClickDown(SipBox sipBox) {
    }

    /** The typed password was encrypted; result is null when that failed. */
    default void onEncryptFinished(SipResult result) {
    }

    /** The keyboard switched from layout previous to layout current. */
    default void onKeyboardSwitch(int previous, int current) {
    }

    /** The typed text does not match the box's rules. */
    default void onInvalidInputError() {
    }
}
