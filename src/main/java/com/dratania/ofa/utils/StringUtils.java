package com.dratania.ofa.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * 字符串是否为null或长度为0
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 去掉字符串中所有空白字符
     */
    public static String removeSpace(String str) {
        if (str == null) {
            return null;
        }
        return str.replaceAll("\\s", "");
    }

    /**
     * 字节数组转HEX字串（小写），数组为空时返回null
     */
    public static String bytesToHexString(byte[] src) {
        if (src == null || src.length <= 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder(src.length * 2);
        for (byte b : src) {
            String hv = Integer.toHexString(b & 0xFF);
            if (hv.length() < 2) {
                sb.append('0');
            }
            sb.append(hv);
        }
        return sb.toString();
    }

    /**
     * HEX字串（大小写均可）转字节数组，字串为空时返回null
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (isEmpty(hexString)) {
            return null;
        }
        char[] hexChars = hexString.toUpperCase().toCharArray();
        int length = hexChars.length / 2;
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            d[i] = (byte) (charToByte(hexChars[i * 2]) << 4 | charToByte(hexChars[i * 2 + 1]));
        }
        return d;
    }

    private static byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * 读取输入流全部内容并关闭流
     *
     * @param in      输入流
     * @param charset 字符集，为空时使用UTF-8
     */
    public static String inputToString(InputStream in, String charset) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString(isEmpty(charset) ? "UTF-8" : charset);
        } finally {
            in.close();
        }
    }
}
