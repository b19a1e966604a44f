/*
 * Stores the login cookie and gesture password in the "spInfo" preferences. Non-empty values are
 * passed through AesUtil.encrypt, keyed by the hashed device id, and are decrypted with the same
 * key on read. An empty string is written and returned as-is, so callers can compare against "" to
 * mean not set.
 */
package com.welmenix.bocop.base.widget;

import com.dratania.commonencrypt.AesUtil;
import com.dratania.commonencrypt.DeviceIdHash;
import com.dratania.ofa.application.BocopApplication;
import com.dratania.ofa.utils.SharedPreferenceUtils;

public class SecurePrefs {

    public final static void setLoginCookie(String pwd) {
        // Skipping encryption for "" keeps a cleared value empty in storage, which lets
        // getLoginCookie skip decryption for it.
        if(!"".equals(pwd)){
            String value=AesUtil.encrypt(pwd, DeviceIdHash.getHashedDeviceId(BocopApplication.getApplication().getApplicationContext()));
            SharedPreferenceUtils.setStringDataIntoSP("spInfo","loginCookie",value);
        }else{
            SharedPreferenceUtils.setStringDataIntoSP("spInfo","loginCookie",pwd);
        }

    }

    public final static String getLoginCookie() {
        String pwd=SharedPreferenceUtils.getStringValueFromSP("spInfo","loginCookie");
        // Only a non-empty stored value is decrypted; the key is recomputed from the device id on
        // every read.
        if(!"".equals(pwd)){
            pwd=AesUtil.decrypt(SharedPreferenceUtils.getStringValueFromSP("spInfo","loginCookie"), DeviceIdHash.getHashedDeviceId(BocopApplication.getApplication().getApplicationContext()));
        }
        return pwd;
    }

    public final static void setGesturePassword(String pwd) {
        if(!"".equals(pwd)){
            String value=AesUtil.encrypt(pwd, DeviceIdHash.getHashedDeviceId(BocopApplication.getApplication().getApplicationContext()));
            SharedPreferenceUtils.setStringDataIntoSP("spInfo","gesturePassword",value);
        }else{
            SharedPreferenceUtils.setStringDataIntoSP("spInfo","gesturePassword",pwd);
        }
    }

    public final static String getGesturePassword() {
        String pwd=SharedPreferenceUtils.getStringValueFromSP("spInfo","gesturePassword");
        // Same empty-means-unset rule as the cookie; LoginManager.navigateAfterLogin compares this
        // result with "".
        if(!"".equals(pwd)){
            pwd=AesUtil.decrypt(SharedPreferenceUtils.getStringValueFromSP("spInfo","gesturePassword"), DeviceIdHash.getHashedDeviceId(BocopApplication.getApplication().getApplicationContext()));
        }
        return pwd;
    }

}
