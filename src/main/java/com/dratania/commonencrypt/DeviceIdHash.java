/*
 * Derives a hashed device identifier. getDeviceId2 reads the telephony device ID or falls back to
 * a fixed value, getDeviceIdHex shifts its numeric value left by two bits and writes it in hex,
 * and md5 hashes that text into 32 lowercase hex characters.
 */
package com.dratania.commonencrypt;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * 对IMEI(设备ID)值，进行转换
 * 
 */
public class DeviceIdHash {

    /**
     * 取设备标识值，并哈希
     * 
     * @param cxt
     * @return
     */
    public static String getHashedDeviceId(Context cxt) {
        String IMEI = getDeviceIdHex(cxt);
        return md5(IMEI);
    }

    private static String getDeviceIdHex(Context cxt) {
        String strIMEI = getDeviceId2(cxt);
        if (strIMEI != null) {
            try {
                // An ID of "15" gives 60, written "3c". An ID that is not a decimal long keeps its
                // original text, because the parse exception is ignored.
                strIMEI = Long.toHexString(Long.parseLong(strIMEI) << 2);
            } catch (Exception e) {
            }
        }
        else {
            strIMEI = "";
        }

        return strIMEI;
    }

    private static String md5(String s) {
        String res = null;

        if (s != null) {
            MessageDigest md5;
            try {
                md5 = MessageDigest.getInstance("MD5");
            } catch (Exception e) {
                e.printStackTrace();
                return res;
            }
            // Each char is cast to a byte, keeping only its low 8 bits; for ASCII text this
            // matches the US-ASCII encoding.
            char[] charArray = s.toCharArray();
            byte[] byteArray = new byte[charArray.length];

            for (int i = 0; i < charArray.length; i++) {
                byteArray[i] = (byte) charArray[i];

            }
            byte[] md5Bytes = md5.digest(byteArray);
            StringBuffer hexValue = new StringBuffer();
            for (int i = 0; i < md5Bytes.length; i++) {
                int val = (md5Bytes[i]) & 0xff;
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
            return hexValue.toString();

        }
        return res;
    }

    /**
     * 固定获取设备标识码
     * 
     * @param context
     * @return
     */
    private static String getDeviceId2(Context context) {
        final TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String tmDevice = tm.getDeviceId();
        String deviceId = "";
        if (!TextUtils.isEmpty(tmDevice)) {
            deviceId = tmDevice;
        }
        else {
            // A null or empty device ID is replaced by this fixed value, so every such device
            // produces the same hash.
            deviceId = "158463254789201";
        }

        return deviceId;
    }
}
