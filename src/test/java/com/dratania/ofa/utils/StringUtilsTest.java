package com.dratania.ofa.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.io.ByteArrayInputStream;

public class StringUtilsTest {

    @Test
    public void hexConversionsRoundTrip() {
        byte[] bytes = {0x00, 0x0f, (byte) 0xa5, (byte) 0xff, 0x7f};
        assertEquals("000fa5ff7f", StringUtils.bytesToHexString(bytes));
        assertArrayEquals(bytes, StringUtils.hexStringToBytes("000FA5ff7F"));
        assertNull(StringUtils.hexStringToBytes(""));
        assertNull(StringUtils.bytesToHexString(null));
    }

    @Test
    public void encryDecryUtilsDigestAndAesRestOnTheHexForm() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", EncryDecryUtils.genMD5Str("abc"));
        String hex = EncryDecryUtils.encryAES("6222 0000 1111", "key");
        assertEquals(32, hex.length());
        assertEquals("6222 0000 1111", EncryDecryUtils.decryAES(hex, "key"));
        assertEquals("6222 0000 1111", EncryDecryUtils.decryAES(hex.toUpperCase(), "key"));
    }

    @Test
    public void removeSpaceAndInputToString() throws Exception {
        assertEquals("6222000011112222", StringUtils.removeSpace(" 6222 0000 1111 2222 "));
        assertEquals("{\"url\":\"下载\"}", StringUtils.inputToString(
                new ByteArrayInputStream("{\"url\":\"下载\"}".getBytes("UTF-8")), null));
    }
}
