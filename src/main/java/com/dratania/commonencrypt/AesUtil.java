/*
 * Encrypts text with AES and carries the ciphertext as uppercase hex: encrypt sends UTF-8 bytes
 * through encryptBytes and toHex, and decrypt reverses this through hexToBytes and decryptBytes.
 * Both sides must use the same secretKey string, because makeKey derives the key from that string
 * alone. Failures are printed and become null bytes rather than exceptions.
 */
package com.dratania.commonencrypt;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    /**
     * 加密字符串
     * 
     * @param message
     * @param secretKey
     */
    public static String encrypt(String message, String secretKey) {
        
        byte[] msgbytes = null;
        try {
            msgbytes = message.getBytes("UTF-8");
        } catch (Exception e1) {
           e1.printStackTrace();
        }

        // PKCS5 padding adds 1 to 16 bytes, so a 5-byte message gives 16 ciphertext bytes, or 32
        // hex characters.
        byte[] bencrypt = encryptBytes(msgbytes, secretKey);

        return toHex(bencrypt);
    }

    public static String decrypt(String encryptedMessage, String secretKey) {

        byte[] bencrypt = null;

        try {
            bencrypt = hexToBytes(encryptedMessage);

        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // A wrong key usually fails the padding check, and unparsable hex leaves bencrypt null; in
        // both cases decryptBytes returns null and an empty string comes back.
        byte[] bplain = decryptBytes(bencrypt, secretKey);

        String strplain = "";
        if (bplain == null) {
            strplain = "";
        }
        else {
            try {
                strplain = new String(bplain, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return strplain;
    }

    /**
     * Fits the key to exactly 32 characters: "abc" gains 29 '0' characters, a longer key keeps its
     * first 32, and null acts as "". When every character is a single UTF-8 byte, this gives a
     * 32-byte AES-256 key.
     */
    private static SecretKeySpec makeKey(String key) {
        if (key == null) {
            key = "";
        }
        StringBuffer sbkey = new StringBuffer(32);
        sbkey.append(key);
        while (sbkey.length() < 32) {
            sbkey.append("0");
        }
        if (sbkey.length() > 32) {
            sbkey.setLength(32);
        }
        byte[] rawKey = null;
        try {
            rawKey = sbkey.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new SecretKeySpec(rawKey, "AES");
    }

    public static byte[] encryptBytes(byte[] bplain, String secretKey) {
        byte[] bencrypted = null;
        try {
            SecretKeySpec spec = makeKey(secretKey);

            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, spec);

            bencrypted = cipher.doFinal(bplain);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bencrypted;
    }

    public static byte[] decryptBytes(byte[] bencrypt, String secretKey) {
        byte[] bdecrypted = null;
        try {
            SecretKeySpec spec = makeKey(secretKey);

            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, spec);
            bdecrypted = cipher.doFinal(bencrypt);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return bdecrypted;
    }

    public static String toHex(byte[] buf) {
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xff stops sign extension, so byte -1 gives "ff" rather than
            // "ffffffff"; byte 10 gives "a", which is padded to "0a".
            String str = Integer.toHexString(buf[i] & 0xff);
            if (str.length() == 1) {
                result.append("0");
            }
            result.append(str);
        }
        return result.toString().toUpperCase();
    }

    /**
     * Reads two hex digits per byte. Input under 2 characters gives an empty array, and an odd
     * final digit is dropped, so "0A1" yields the single byte 0x0A. A non-hex pair throws, and
     * decrypt catches that.
     */
    private static byte[] hexToBytes(String des) {
        byte[] bs = null;
        if (des == null || des.length() < 2) {
            return new byte[0];
        }

        des = des.toLowerCase();
        int tmpLen = des.length() / 2;
        bs = new byte[tmpLen];
        for (int i = 0; i < tmpLen; i++) {
            bs[i] = (byte) (Integer.parseInt(des.substring(i * 2, i * 2 + 2), 16) & 0xff);
        }
        return bs;
    }

}
