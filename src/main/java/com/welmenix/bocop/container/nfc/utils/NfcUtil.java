/*
 * Static helpers for working with raw bytes and numbers. They convert between ints and big- or
 * little-endian byte runs, format hex, decode BCD and render a reversed base-100 string. The class
 * also holds a table of six-digit strings and a trimmer for expiry text. transCZSuccess builds a
 * two-button dialog from DismissDialogListener and OpenChongZhengListener.
 */
package com.welmenix.bocop.container.nfc.utils;

import android.content.Context;

import com.welmenix.bocop.base.view.dialog.MessageDialog;
import com.welmenix.bocop.container.nfc.R;
import com.dratania.ofa.utils.StringUtils;

public final class NfcUtil {

    private final static char[] HEX = { '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    public static final String[] cardNums = { "601382", "620061", "620513", "620514" ,
            "620531", "621283", "621297", "621330",
            "621331", "621332", "621333", "621568",
            "621569", "621620", "621660", "621661",
            "621662", "621663", "621665", "621666",
            "621668", "621669", "621672", "621725",
            "621756", "621757", "621758", "621759",
            "621785", "621786", "621787", "621788",
            "621789", "621790", "622752", "622753",
            "622754", "622757", "622759", "622760",
            "622761", "622788", "623208", "625333",
            "625337", "625338", "625568", "625905",
            "625906", "625907", "625908", "625909",
            "625910", "628312", "628313", "628388" };

    private NfcUtil() {

    }

    public static byte[] toBytes(int i) {
        byte[] result = new byte[4];
        // Writes the int big-endian, most significant byte first: 0x01020304 becomes {1, 2, 3, 4}.
        result[0] = (byte) ((i >>> 24) & 0xFF);
        result[1] = (byte) ((i >>> 16) & 0xFF);
        result[2] = (byte) ((i >>> 8) & 0xFF);
        result[3] = (byte) (i & 0xFF);
        return result;
    }

    // 位判断
    public static boolean testBit(byte data, int bit) {
        // Bit 0 is the least significant bit. testBit((byte) 0x05, 2) is true because 0x04 is set.
        // For bit 7 the mask becomes -128, and the comparison still works because data
        // sign-extends in the same way.
        byte result = (byte) (0x1 << bit & 0xff);
        return (data & result) == result;
    }

    // 大端模式（也就是正常模式）
    public static int toInt(byte[] bs, int pos, int len) {
        int result = 0;
        // Reads len bytes from pos, with the first byte the most significant: {0x12, 0x34} gives
        // 0x1234. With more than 4 bytes, the earliest ones are shifted out.
        for (int i = pos, to = pos + len; i < to; i++) {
            result = (result << 8) | (bs[i] & 0xff);
        }
        return result;
    }

    // 小端模式
    public static int toIntR(byte[] bs, int pos, int len) {
        int result = 0;
        // pos indexes the most significant byte, and the loop walks backward from it. It stops
        // after len bytes or at index 0, whichever comes first. For {0x34, 0x12} with pos 1 and
        // len 2 the result is 0x1234.
        for (int i = pos; i >= 0 && len > 0; i--, len--) {
            result = (result << 8) | (bs[i] & 0xff);
        }
        return result;
    }

    // 大端模式（也就是正常模式）
    public static int toInt(byte... bs) {
        int result = 0;
        for (byte b : bs) {
            result = (result << 8) | (b & 0xff);
        }
        return result;
    }

    // 小端模式
    public static int toIntR(byte... bs) {
        // Starting at the last index makes bs[0] the least significant byte.
        return toIntR(bs, bs.length - 1, bs.length);
    }

    public static String toHexString(byte... bs) {
        // A null or empty array gives an empty string instead of calling the ranged overload.
        return bs == null || bs.length == 0 ? "" : toHexString(bs, 0,
                bs.length);
    }

    public static String toHexString(byte[] bs, int pos, int len) {
        char ac[] = new char[len * 2];
        int i = 0;
        for (int j = pos, to = pos + len; j < to; j++) {
            byte byte0 = bs[j];
            // The right shift sign-extends, but the & 0xf mask keeps only the high nibble, so
            // (byte) 0xAB gives "AB".
            ac[i++] = HEX[byte0 >> 4 & 0xf];
            ac[i++] = HEX[byte0 & 0xf];
        }
        return new String(ac);
    }

    public static String toHexStringR(byte[] bs, int pos, int len) {
        char ac[] = new char[len * 2];
        int i = 0;
        // Only the byte order is reversed; each byte's nibbles stay high first, so {0x12, 0x34}
        // gives "3412".
        for (int j = pos + len - 1; j >= pos; j--) {
            byte byte0 = bs[j];
            ac[i++] = HEX[byte0 >> 4 & 0xf];
            ac[i++] = HEX[byte0 & 0xf];
        }
        return new String(ac);
    }

    public static String ensureString(String s) {
        return s == null ? "" : s;
    }

    public static String toStringR(int i) {
        StringBuilder sb = new StringBuilder(16);
        sb.append('0');
        // Treats i as unsigned and appends its base-100 digits, least significant first, as
        // unpadded decimals after a leading '0'. So 1234 gives "03412", 105 gives "051" and 0
        // gives "0".
        for (long l = ((long) i) & 0xffffffffL; l != 0; l /= 0x64) {
            sb.append((int) (l % 0x64));
        }
        return sb.toString();
    }

    public static int parseInt(String str, int radix, int defaultValue) {
        try {
            // A null, malformed or out-of-range string makes valueOf throw, and every such case
            // returns defaultValue.
            return Integer.valueOf(str, radix);
        } catch (Exception exception) {
            return defaultValue;
        }
    }

    public static int BCDtoInt(byte[] data, int offset, int length) {
        int result = 0;
        for (int i = offset, n = i + length; i < n; ++i) {
            // Each byte holds two decimal digits, high nibble first, so {0x20, 0x24} gives 2024.
            // Any nibble above 9 stops the loop and returns -1. Five or more bytes can overflow
            // the int.
            int h = data[i] >> 4 & 0xF;
            int l = data[i] & 0xF;
            if (h > 9 || l > 9) {
                result = -1;
                break;
            }
            result = result * 100 + h * 10 + l;
        }
        return result;
    }

    public static int BCDtoInt(byte... data) {
        return BCDtoInt(data, 0, data.length);
    }

    public static String formatCadexp(String meg) {
        String megStr = "";
        if (StringUtils.isEmpty(meg)) {
            megStr = "";
        } else {
            // Trims the text, removes dots and keeps the last 8 characters: "12.34.5678" gives
            // "12345678". Anything shorter than 8 characters after that gives "".
            megStr = meg.trim().replace(".", "");
            if (megStr.length() < 8) {
                megStr = "";
            } else {
                megStr = megStr.substring(megStr.length() - 8,
                        megStr.length());
            }
        }

        return megStr;
    }

    /**
     * 充正成功后
     * @param title 标题
     * @param message 描述
     */
    public static void transCZSuccess(Context context,String title, String message) {
        // The confirm button only dismisses the dialog, while the cancel button opens the 充正 list
        // through OpenChongZhengListener.
        MessageDialog dialog = new MessageDialog(context,title, message,
                1);
        dialog.setMessageGravity(7);
        dialog.setConfirmButtonResId(new DismissDialogListener(),
                R.string.nfc_czwrite_dlg_ok);
        dialog.setCancelButtonResId(new OpenChongZhengListener(context),
                R.string.nfc_czwrite_dlg_info);
        dialog.show();
    }
}
