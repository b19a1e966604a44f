package cfca.mobile.sip;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.cfca.mobile.log.CodeException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the CFCA secure keyboard SDK, which no registry serves: a password EditText typed
 * on the system keyboard. getValue() encrypts the typed password under the server random set with
 * setRandomKey_S(r), r being the Base64 of the server random as the app passes it: key = first 16
 * bytes of SHA-256 of the random, AES/ECB/PKCS5Padding, Base64 NO_WRAP; the random itself is
 * encrypted the same way. The bank server stand-in decrypts this.
 */
public class SipBox extends EditText {

    /** getValue() error codes (-7: text does not match the regular expression). */
    private static final int ERR_NO_RANDOM = -1;
    private static final int ERR_ENCRYPT = -2;
    private static final int ERR_LENGTH = -6;
    private static final int ERR_FORMAT = -7;

    private CFCASipDelegator delegator;
    private String randomKey;
    private int minLength = 0;
    private int maxLength = Integer.MAX_VALUE;
    private String regularExpression;
    private int keyToEncrypt;
    private int outputValueType;
    private boolean keyboardShown;

    public SipBox(Activity activity) {
        super(activity);
        init();
    }

    public SipBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        applyKeyBoardType(0);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    public static String getVersion() {
        return "SipBox stand-in 1.0";
    }

    public void setSipDelegator(CFCASipDelegator delegator) {
        this.delegator = delegator;
    }

    public void setRandomKey_S(String randomKey) {
        this.randomKey = randomKey;
    }

    public void setPasswordMinLength(int minLength) {
        this.minLength = minLength;
    }

    public void setPasswordMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setPasswordRegularExpression(String regularExpression) {
        this.regularExpression = regularExpression;
    }

    /** 0: full keyboard, 1: digits only. */
    public void setKeyBoardType(int type) {
        applyKeyBoardType(type);
    }

    private void applyKeyBoardType(int type) {
        setInputType(type == 1
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public void setKeyToEncrypt(int keyToEncrypt) {
        this.keyToEncrypt = keyToEncrypt;
    }

    public void setOutputValueType(int outputValueType) {
        this.outputValueType = outputValueType;
    }

    public void clearText() {
        setText("");
    }

    /** The older SDK's name for clearText(). */
    public void reset() {
        clearText();
    }

    public void hideSecurityKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        if (keyboardShown) {
            keyboardShown = false;
            if (delegator != null) {
                delegator.afterKeyboardHidden(this, keyboardHeight());
            }
        }
    }

    private void showSecurityKeyBoard() {
        keyboardShown = true;
        if (delegator != null) {
            delegator.beforeKeyboardShow(this, keyboardHeight());
        }
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, 0);
        }
    }

    /** The system keyboard's height is unknown before it shows: two fifths of the screen. */
    private int keyboardHeight() {
        return getResources().getDisplayMetrics().heightPixels * 2 / 5;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            showSecurityKeyBoard();
        } else {
            hideSecurityKeyBoard();
        }
    }

    @Override
    public boolean performClick() {
        if (isFocused() && !keyboardShown) {
            showSecurityKeyBoard();
        }
        return super.performClick();
    }

    /** The keyboard's done key. */
    @Override
    public void onEditorAction(int actionCode) {
        super.onEditorAction(actionCode);
        if (delegator != null) {
            delegator.afterClickDown(this);
        } else {
            hideSecurityKeyBoard();
        }
    }

    public SipResult getValue() throws CodeException {
        if (randomKey == null || randomKey.length() == 0) {
            throw new CodeException(ERR_NO_RANDOM, "未设置服务器随机数");
        }
        String password = getText().toString();
        if (password.length() < minLength || password.length() > maxLength) {
            throw new CodeException(ERR_LENGTH, "密码长度不符合要求");
        }
        if (regularExpression != null && !password.matches(regularExpression)) {
            throw new CodeException(ERR_FORMAT, "密码格式不正确");
        }
        try {
            String random = new String(Base64.decode(randomKey, Base64.DEFAULT), StandardCharsets.UTF_8);
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256")
                    .digest(random.getBytes(StandardCharsets.UTF_8)), 16);
            return new SipResult(0, "", encrypt(key, password), encrypt(key, random));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new CodeException(ERR_ENCRYPT, e.getMessage());
        }
    }

    /** Sets the random and encrypts; a failure gives a result with the error code and message. */
    public SipResult encrypt(String randomKey) {
        setRandomKey_S(randomKey);
        try {
            return getValue();
        } catch (CodeException e) {
            return new SipResult(e.getCode(), e.getMessage(), null, null);
        }
    }

    private static String encrypt(byte[] key, String text) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)),
                Base64.NO_WRAP);
    }
}
