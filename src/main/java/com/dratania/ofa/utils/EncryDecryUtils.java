/*
 * Wraps common encoding, hashing and encryption steps in static helpers that take and return
 * strings. Text is turned into UTF-8 bytes and passed to Android Base64 or the JCA classes, and
 * binary results come back as hex through StringUtils. The AES helpers share one key path: the
 * Context overloads derive a password from the device id in getSecretKey, and createKey pads or
 * cuts every password to 32 characters. Each RSA helper builds its public key from hex-encoded
 * X.509 bytes with a new BouncyCastle provider. Most crypto failures are caught, printed and
 * returned as null, an empty string or false.
 */
package com.dratania.ofa.utils;

import android.content.Context;
import android.util.Base64;

import com.dratania.ofa.application.BocopApplication;
import com.dratania.ofa.log.Logger;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class EncryDecryUtils {

    private final static String TAG = EncryDecryUtils.class.getSimpleName();
    /**
     * Every conversion between text and bytes that names a charset uses this UTF-8 constant, so
     * both sides of an AES or RSA exchange see the same bytes for non-ASCII text.
     */
    private static final Charset CHAR_SET = Charset.forName("UTF-8");
    /**
     * ECB takes no IV, so the key alone is enough to decrypt. PKCS5 padding rounds the ciphertext
     * up to the next 16-byte multiple, so 5 input bytes give 16 and exactly 16 give 32.
     */
    private final static String AES_CIPHER_MODE = "AES/ECB/PKCS5Padding";

    /**
     * Base64编码
     *
     * @param src 待编码数据
     * @return 编码后的数据
     */
    public static String encodeBase64(String src) {
        if (StringUtils.isEmpty(src)) {
            Logger.i(TAG, "编码数据为空。");
            return null;
        }
        // Base64.DEFAULT breaks the output into lines and ends it with a newline, so the result
        // carries line breaks, unlike encryBase64, which strips them.
        byte[] s64 = Base64.encode(src.getBytes(CHAR_SET), Base64.DEFAULT);
        return new String(s64);
    }

    /**
     * Base64解码
     *
     * @param src 待解码数据
     * @return 解码后的数据
     */
    public static String decodeBase64(String src) {
        if (StringUtils.isEmpty(src)) {
            Logger.i(TAG, "解码数据为空。");
            return null;
        }
        byte[] s64 = Base64.decode(src.getBytes(CHAR_SET), Base64.DEFAULT);
        return new String(s64);
    }

    /**
     * Base64加密
     *
     * @param src 待加密数据
     * @return 加密后的数据
     */
    public static String encryBase64(String src) {
        if (StringUtils.isEmpty(src)) {
            Logger.i(TAG, "加密数据为空。");
            return null;
        }
        // A random UUID with its dashes removed is 32 hex characters, so the key is 32 bytes and
        // the head below is "32". It is filler only; decryBase64 skips it without reading it.
        String secretKey = UUID.randomUUID().toString().replace("-", "");
        int keyLen = secretKey.getBytes(CHAR_SET).length;
        // The length is written as exactly two digits so decryBase64 can read it from a fixed
        // two-character prefix; a one-digit length would be zero-padded, as 7 to "07".
        String head = (String.valueOf(keyLen).length() == 1) ? "0" + keyLen : keyLen + "";

        // Newlines inserted by Base64.DEFAULT are removed so the token stays on one line.
        String src64 = Base64.encodeToString(src.getBytes(CHAR_SET), Base64.DEFAULT).replace("\n", "");

        // The layout is a two-digit length, the random filler, then Base64 of the UTF-8 text. For
        // "hi" that is "32", 32 filler characters and "aGk=", 38 characters in all.
        return head + secretKey + src64;
    }

    /**
     * Base64解密
     *
     * @param src 待解密数据
     * @return 解密后的数据
     */
    public static String decryBase64(String src) {
        if (StringUtils.isEmpty(src)) {
            Logger.i(TAG, "解密数据为空。");
            return null;
        }
        // The first two characters must be decimal digits, or Integer.valueOf throws
        // NumberFormatException. Input shorter than its prefix makes substring throw. Neither
        // exception is caught here.
        int keyLen = Integer.valueOf(src.substring(0, 2));
        // Skipping keyLen plus the two head characters lands on the Base64 body; with the head
        // "32", decoding starts at index 34.
        byte[] s64 = Base64.decode(src.substring(keyLen + 2), Base64.DEFAULT);
        return new String(s64, CHAR_SET);
    }

    /**
     * MD5加密
     *
     * @param src 待加密数据
     * @return 加密后的数据
     */
    public static String genMD5Str(String src) {
        if (StringUtils.isEmpty(src)) {
            Logger.i(TAG, "加密数据为空。");
            return null;
        }
        byte[] bytes = null;
        try {
            // Any exception here, not only a missing algorithm, is caught and turned into null.
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            bytes = messageDigest.digest(src.getBytes(CHAR_SET));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return StringUtils.bytesToHexString(bytes);
    }

    /**
     * SHA加密(其他加密算法可由规范定义)
     *
     * @param src 待加密数据
     * @return 加密后的数据
     */
    public static String genSHAStr(String src) {
        if (StringUtils.isEmpty(src)) {
            Logger.i(TAG, "加密数据为空。");
            return null;
        }
        byte[] bytes = null;
        try {
            // "SHA" is the standard JCA alias for SHA-1, so this overload gives a SHA-1 digest.
            MessageDigest messageDigest = MessageDigest.getInstance("SHA");
            bytes = messageDigest.digest(src.getBytes(CHAR_SET));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        return StringUtils.bytesToHexString(bytes);
    }

    /**
     * 使用指定摘要算法加密
     *
     * @param src       待加密数据
     * @param algorithm 摘要算法名
     * @return 加密后的数据（HEX字串）
     */
    public static String genSHAStr(String src, String algorithm) {
        if (StringUtils.isEmpty(src)) {
            Logger.i(TAG, "加密数据为空。");
            return null;
        }
        byte[] bytes = null;
        try {
            // The caller may pick any name MessageDigest knows, such as "SHA-256"; an unknown name
            // yields null.
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            bytes = messageDigest.digest(src.getBytes(CHAR_SET));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        return StringUtils.bytesToHexString(bytes);
    }

    /**
     * AES加密
     *
     * @param content 待加密内容
     * @param password 加密密码
     * @return 返回16进制的加密字符
     */
    public static String encryAES(String content, String password) {
        byte[] contentBytes = null;
        try {
            // A null content throws NullPointerException here. It is caught and leaves
            // contentBytes null, so the byte overload fails inside its own try and returns null.
            contentBytes = content.getBytes(CHAR_SET);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] bytes = encryAES(contentBytes, password);
        return StringUtils.bytesToHexString(bytes);
    }

    /**
     * 使用AES加密原始字符串
     *
     * @param contentBytes 字符
     * @param password     密码
     * @return 加密后的字节，失败时为null
     */
    public static byte[] encryAES(byte[] contentBytes, String password) {
        byte[] bt = null;
        try {
            // A password whose 32 characters encode to more than 32 UTF-8 bytes gives a key length
            // AES rejects, so cipher.init throws, the catch runs and null is returned.
            SecretKeySpec skeySpec = createKey(password);
            Cipher cipher = Cipher.getInstance(AES_CIPHER_MODE);
            // 初始化为加密模式的密码器
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            // If any step fails, bt stays null, so callers must check for null before using the
            // result.
            bt = cipher.doFinal(contentBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bt;
    }

    /**
     * AES解密
     *
     * @param hexStrContent 待解密内容（HEX字串）
     * @param password      密码
     * @return 解密后的字符串，失败时为空字符串
     */
    public static String decryAES(String hexStrContent, String password) {
        byte[] contentBytes = null;
        try {
            // Hex parsing errors are caught and leave contentBytes null, which the byte overload
            // then fails on and reports as null.
            contentBytes = StringUtils.hexStringToBytes(hexStrContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] decryptFrom = decryAES(contentBytes, password);
        // A null from decryption, whether from a wrong password, corrupt hex or bad padding, is
        // reported as an empty string, so callers test for an empty string, not null.
        return decryptFrom == null ? "" : new String(decryptFrom, CHAR_SET);
    }

    /**
     * 由密码生成AES密钥（补"0"或截断至32个字符）
     * @param password 密码
     * @return 密钥
     */
    private static SecretKeySpec createKey(String password) {
        // Null is handled as an empty password so the padding loop below still builds a full key.
        if (password == null) {
            password = "";
        }
        StringBuffer sb = new StringBuffer(32);
        sb.append(password);
        // Short passwords are right-padded with '0' characters and long ones are cut to their
        // first 32 characters; "abc" becomes "abc" followed by 29 zeros. The length here counts
        // UTF-16 chars, not bytes.
        while (sb.length() < 32) {
            sb.append("0");
        }
        if (sb.length() > 32) {
            sb.setLength(32);
        }

        // With only ASCII characters this gives 32 bytes, an AES-256 key. The same password
        // therefore always maps to the same key for both encryAES and decryAES.
        byte[] keyBytes = sb.toString().getBytes(CHAR_SET);
        return new SecretKeySpec(keyBytes, "AES");
    }

    /**
     * AES 解密
     *
     * @param contentBytes 字节
     * @param password     密码
     * @return 解密后的原始字符串
     */
    public static byte[] decryAES(byte[] contentBytes, String password) {
        byte[] decryptBytes = null;
        try {
            SecretKeySpec skeySpec = createKey(password);
            Cipher cipher = Cipher.getInstance(AES_CIPHER_MODE);
            // 初始化为解密模式的密码器
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // A wrong key usually surfaces here as BadPaddingException, which is caught and leaves
            // the result null.
            decryptBytes = cipher.doFinal(contentBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptBytes;
    }

    /**
     * aes 加密
     *
     * @param content 待加密内容
     * @param mContext 上下文
     * @return 加密后的数据
     */
    public static String encryAES(String content, Context mContext) {
        // Data encrypted through this overload can only be decrypted with the same device id,
        // since the key is derived from it on every call.
        return encryAES(content, getSecretKey(mContext));
    }

    /**
     * aes 解密
     *
     * @param encodeStr       待解密的加密字符串
     * @param mContext 上下文
     * @return 解密后的数据
     */
    public static String decryAES(String encodeStr, Context mContext) {
        return decryAES(encodeStr, getSecretKey(mContext));
    }

    /**
     * 得到密钥
     *
     * @param mContext 上下文
     * @return 密钥
     */
    private static String getSecretKey(Context mContext) {
        // A null device id is mapped to an empty string below. genMD5Str returns null for an empty
        // string, and createKey then treats that null password as empty.
        String secretKey = PhoneUtils.getDeviceId(mContext);
        try {
            // A decimal id is shifted left by two bits (multiplied by four, wrapping on overflow),
            // written as hex and hashed: "123" becomes 492, then "1ec", and the key is the MD5 hex
            // of "1ec". Ids outside the long range also throw and take the fallback below.
            secretKey = genMD5Str(secretKey != null ? Long.toHexString(Long.parseLong(secretKey) << 2) : "");
        } catch (NumberFormatException e) {
            // 十六进制的设备号（如CDMA手机的MEID）不能按十进制移位，同DeviceIdHash，直接取其摘要
            secretKey = genMD5Str(secretKey);
        }
        return secretKey;
    }

    /**
     * 不分段以公钥加密原始字串
     *
     * @param source 待加密字串
     * @param pubKey 公钥（HEX字串）
     * @return 加密后字串（HEX字串）
     */
    public static String encryRsaByPublicKey(String source, String pubKey) {
        Cipher cipher;
        String result = null;
        // A null source throws NullPointerException here, before any of the guarded steps.
        byte[] srcBytes = source.getBytes(CHAR_SET);
        byte[] pubKeyBytes = StringUtils.hexStringToBytes(pubKey);

        // 取公钥匙对象
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(pubKeyBytes);
        KeyFactory keyFactory = null;
        try {
            // A fresh BouncyCastle provider is passed directly, so it does not have to be
            // registered with Security.
            keyFactory = KeyFactory.getInstance("RSA", new BouncyCastleProvider());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        PublicKey publicKey = null;
        try {
            publicKey = keyFactory.generatePublic(x509KeySpec);
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
            return null;
        }
        try {
            // The cipher is requested by the key factory's algorithm name, "RSA", with no mode or
            // padding named, so the provider's defaults for RSA apply.
            cipher = Cipher.getInstance(keyFactory.getAlgorithm(), new BouncyCastleProvider());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            return null;
        }
        try {
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            return null;
        }
        byte[] cipherData = null;
        try {
            // The input is not split into blocks, so the whole source has to fit one RSA operation
            // for the key's size.
            cipherData = cipher.doFinal(srcBytes);
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            return null;
        } catch (BadPaddingException e) {
            e.printStackTrace();
            return null;
        }
        result = StringUtils.bytesToHexString(cipherData);
        return result;
    }

    /**
     * 不分段以公钥解密原始字串
     *
     * @param source 待解密字串
     * @param pubKey 公钥（HEX字串）
     * @return 解密后字串（HEX字串）
     */
    public static String decryptByPublicKey(String source, String pubKey) {
        Cipher cipher;
        String result = null;
        // The ciphertext arrives as hex and is decoded before use, mirroring the hex output of
        // encryRsaByPublicKey.
        byte[] srcBytes = StringUtils.hexStringToBytes(source);
        byte[] pubKeyBytes = StringUtils.hexStringToBytes(pubKey);

        // 取公钥匙对象
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(pubKeyBytes);
        KeyFactory keyFactory = null;
        try {
            keyFactory = KeyFactory.getInstance("RSA", new BouncyCastleProvider());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        PublicKey publicKey = null;
        try {
            publicKey = keyFactory.generatePublic(x509KeySpec);
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
            return null;
        }
        try {
            cipher = Cipher.getInstance(keyFactory.getAlgorithm(), new BouncyCastleProvider());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            return null;
        }
        try {
            // Decrypting with a public key undoes an operation made with the matching private key,
            // so this reads data that the holder of that private key produced.
            cipher.init(Cipher.DECRYPT_MODE, publicKey);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            return null;
        }
        byte[] cipherData = null;
        try {
            cipherData = cipher.doFinal(srcBytes);
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            return null;
        } catch (BadPaddingException e) {
            e.printStackTrace();
            return null;
        }
        // The recovered bytes are returned as hex rather than decoded as text; callers convert
        // them themselves.
        result = StringUtils.bytesToHexString(cipherData);
        return result;
    }

    /**
     * 校验数字签名
     *
     * @param source 原始字串（HEX字串）
     * @param pubKey 公钥（HEX字串）
     * @param signed 签名（HEX字串）
     * @return 是否验签通过
     */
    public static boolean verifySign(String source, String pubKey, String signed) {
        // The signed data is passed as hex and verified over its decoded bytes, not over UTF-8
        // text.
        byte[] srcBytes = StringUtils.hexStringToBytes(source);
        byte[] pubKeyBytes = StringUtils.hexStringToBytes(pubKey);

        // 取公钥匙对象

        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(pubKeyBytes);
        KeyFactory keyFactory = null;
        try {
            keyFactory = KeyFactory.getInstance("RSA", new BouncyCastleProvider());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return false;
        }
        PublicKey publicKey = null;
        try {
            publicKey = keyFactory.generatePublic(x509KeySpec);
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
            return false;
        }
        Signature signature = null;
        try {
            // The signature scheme is fixed to MD5 digests with RSA, so the signer must use the
            // same scheme.
            signature = Signature.getInstance("MD5withRSA", new BouncyCastleProvider());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return false;
        }
        try {
            signature.initVerify(publicKey);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            return false;
        }
        try {
            signature.update(srcBytes);
            // A signature that does not match returns false. A malformed one throws
            // SignatureException, which is also turned into false.
            return signature.verify(StringUtils.hexStringToBytes(signed));
        } catch (SignatureException e) {
            e.printStackTrace();
            return false;
        }
    }

}
