/*
 * Static helpers that pack ints into bytes and read them back big- or little-endian, write bytes
 * as uppercase hex, decode packed BCD, trim validity-period strings and show a two-button dialog.
 * The methods ending in R read bytes from high index to low, and the others read from low to high.
 * No state is kept between calls beyond the constant tables.
 */
package com.welmenix.bocop.container.nfc.utils;

import android.content.Context;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.utils.StringUtils;
import com.welmenix.bocop.container.view.ConfirmDialog2;

/**
 * Helper class that provide a variety of static utility methods.
 */
public final class Util {
    /** Hex code points used by toHexString(). */
    private static final char[] HEX = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B',
            'C', 'D', 'E', 'F'};
    public static final String[] cardNums = {"601382", "620061", "620513", "620514", "620531",
            "621283", "621297", "621330", "621331", "621332", "621333", "621568", "621569",
            "621620", "621660", "621661", "621662", "621663", "621665", "621666", "621668",
            "621669", "621672", "621725", "621756", "621757", "621758", "621759", "621785",
            "621786", "621787", "621788", "621789", "621790", "622752", "622753", "622754",
            "622757", "622759", "622760", "622761", "622788", "623208", "625333", "625337",
            "625338", "625568", "625905", "625906", "625907", "625908", "625909", "625910",
            "628312", "628313", "628388"};

    private Util() {
    }

    /**
     * Example: 0x12345678 gives {0x12, 0x34, 0x56, 0x78}. The unsigned shift and mask keep the
     * sign bits out of each byte.
     */
    public static byte[] toBytes(int val) {
        /** Convert val to 4 bytes in Big-Endian */
        byte[] bytes = new byte[4];
        bytes[0] = (byte) ((val >>> 24) & 0xFF);
        bytes[1] = (byte) ((val >>> 16) & 0xFF);
        bytes[2] = (byte) ((val >>> 8) & 0xFF);
        bytes[3] = (byte) (val & 0xFF);

        return bytes;
    }

    /**
     * pos 0 is the lowest bit. For example, caps 0x05 with pos 2 gives flag 0x04 and returns true.
     * For pos 7 the flag byte is negative, but both sides widen with the same sign, so the test
     * still holds. pos 8 or above gives flag 0 and returns true for any caps.
     */
    public static boolean testBit(byte caps, int pos) {
        byte flag = (byte) (1 << pos & 0xFF);
        return (caps & flag) == flag;
    }

    public static int toInt(byte[] array, int index, int length) {
        /** Convert array[index] - array[index+length] to int in Big-Endian ;*/

        int val = 0;
        // index is moved to the end so that the loop covers the original index up to
        // index+length-1. For example, {0x01, 0x02} from 0 with length 2 gives 258. With more than
        // 4 bytes, the earliest ones are shifted out.
        index += length;
        for (int i = index - length; i < index; i++) {

            val <<= 8;
            val = val | (array[i] & 0xFF);
        }
        return val;
    }

    public static int toIntR(byte[] array, int index, int length) {
        /** Convert array[index] downwards, at most length bytes, to int in Little-Endian ;*/

        int val = 0;
        // Walks downward, so array[index] becomes the most significant byte, and the loop stops at
        // array[0] even if length remains. For example, {0x01, 0x02} with index 1 and length 2
        // gives 0x0201 = 513.
        for (int i = index; i >= 0 && length > 0; i--, length--) {

            val <<= 8;
            val = val | (array[i] & 0xFF);
        }
        return val;
    }

    public static int toInt(byte... array) {
        int val = 0;
        for (byte b : array) {
            val <<= 8;
            val |= b & 0xFF;
        }
        return val;
    }

    public static int toIntR(byte... array) {
        // Starts at the last index and counts the whole array, so the full array is read
        // little-endian.
        return toIntR(array, array.length - 1, array.length);
    }


    public static String toHexString(byte... array) {
        if (array == null || array.length == 0) {
            return "";
        }
        return toHexString(array, 0, array.length);
    }


    /**
     * Each byte becomes two digits, high nibble first. The & 0x0f after >> 4 removes sign
     * extension, so 0xAB gives "AB". No bounds or null check is made here.
     */
    public static String toHexString(byte[] array, int index, int length) {
        char[] buf = new char[length * 2];
        int bufIndex = 0;
        for (int i = index; i < index + length; i++) {
            byte b = array[i];
            buf[bufIndex++] = HEX[(b >> 4) & 0x0f];
            buf[bufIndex++] = HEX[b & 0x0f];
        }
        return new String(buf);
    }


    public static String toHexStringR(byte[] array, int index, int length) {
        char[] buf = new char[length * 2];
        int bufIndex = 0;

        // Byte order is reversed but each byte's digits stay high-first. For example, {0x12, 0x34}
        // gives "3412".
        for (int i = index + length - 1; i >= index; i--) {
            byte b = array[i];
            buf[bufIndex++] = HEX[(b >> 4) & 0x0f];
            buf[bufIndex++] = HEX[b & 0x0f];
        }

        return new String(buf);
    }

    public static String ensureString(String strArg) {
        return null == strArg ? "" : strArg;
    }


    /**
     * val is read as unsigned and written in base-100 groups, lowest first, after a leading '0'.
     * For example, 1234 gives "03412", 105 gives "051" because the group 5 prints as one digit,
     * and 0 gives "0".
     */
    public static String toStringR(int val) {
        StringBuilder result = new StringBuilder(16);

        result.append('0');
        for (long lVal = val & 0xFFFFFFFFL; lVal != 0; lVal = lVal / 100) {
            result.append((int) (lVal % 100));
        }

        return result.toString();
    }

    /**
     * Every exception, including a null or malformed str, yields deflt. For example, ("1F", 16, 0)
     * gives 31 and ("xyz", 16, -1) gives -1.
     */
    public static int parseInt(String str, int radix, int deflt) {
        int val = deflt;
        try {
            val = Integer.valueOf(str, radix);
        } catch (Exception ex) {
        }
        return val;
    }

    /**
     * Each byte supplies two decimal digits, so {0x20, 0x25} gives 2025. The first nibble above 9
     * stops decoding and returns -1.
     */
    public static int BCDtoInt(byte[] array, int index, int count) {
        /** Convert array[index - index+count] Bytes likes 0x15, 0x13, 0x01 to 151301. */
        int intval = 0;

        for (int j = 0; j < count; j++) {
            int i = (array[index + j] >> 4) & 0x0F;
            int y = array[index + j] & 0x0F;
            if (i > 9 || y > 9) {
                // can't trans bcd to int, return -1
                intval = -1;
                break;
            }
            intval = intval * 100 + i * 10 + y;
        }

        return intval;
    }

    public static int BCDtoInt(byte... array) {
        return BCDtoInt(array, 0, array.length);
    }


    /**
     * 有效期只取有效的字段
     */
    public static String formatCadexp(String validatePeriod) {

        if (StringUtils.isEmpty(validatePeriod)) {

            return "";

        } else {

            // Dots are removed after trimming and then the last 8 characters are kept. For
            // example, "2020.01.01-2025.12.31" gives "20251231". Anything shorter than 8
            // characters gives "".
            validatePeriod = validatePeriod.trim().replace(".", "");

            int plen = validatePeriod.length();

            if (plen < 8) {

                return "";

            } else {

                return validatePeriod.substring(plen - 8, plen);
            }
        }
    }

    /**
     * The positive button gets a listener with no arguments and the negative button gets one built
     * from the same context. The dialog is shown before this returns.
     */
    public static void transCZSuccess(Context context, String title, String msg) {
        ConfirmDialog2 czSuccessDialog = new ConfirmDialog2(context, title, msg, 1);
        czSuccessDialog.setStyle(7);
        czSuccessDialog.setPositiveButton(new CzWriteOkListener(), R.string.nfc_czwrite_dlg_ok);
        czSuccessDialog.setNegativeButton(new CzWriteInfoListener(context), R.string.nfc_czwrite_dlg_info);
        czSuccessDialog.show();
    }
}
