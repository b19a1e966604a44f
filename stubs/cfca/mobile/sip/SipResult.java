package cfca.mobile.sip;

/**
 * Stand-in for the CFCA secure keyboard SDK, which no registry serves: the result of SipBox's
 * encryption. A failed encryption (SipBox.encrypt) has a non-zero code and no values.
 */
public class SipResult {

    private final int retCode;
    private final String retMsg;
    private final String encryptPassword;
    private final String encryptRandomNum;

    SipResult(int retCode, String retMsg, String encryptPassword, String encryptRandomNum) {
        this.retCode = retCode;
        this.retMsg = retMsg;
        this.encryptPassword = encryptPassword;
        this.encryptRandomNum = encryptRandomNum;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    /** The typed password encrypted under the server random (Base64). */
    public String getEncryptPassword() {
        return encryptPassword;
    }

    /** The server random encrypted under itself (Base64): lets the server check the key. */
    public String getEncryptRandomNum() {
        return encryptRandomNum;
    }

    /** The password in the form sent for a strength check: the encrypted password. */
    public String getDynamicKey() {
        return encryptPassword;
    }
}
