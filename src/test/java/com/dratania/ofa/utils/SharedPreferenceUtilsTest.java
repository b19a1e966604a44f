package com.dratania.ofa.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratania.ofa.application.BocopApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BocopApplication.class)
public class SharedPreferenceUtilsTest {

    @Test
    public void valuesRoundTripThroughTheNamedPreferenceFile() {
        // 未写入时的默认值：调用方按 "" / false / 0 判断"没有"
        assertEquals("", SharedPreferenceUtils.getStringValueFromSP("spInfo", "loginCookie"));
        assertFalse(SharedPreferenceUtils.getBooleanValueFromSP("spInfo", "ifSetPayPwd"));
        assertEquals(0, SharedPreferenceUtils.getIntValueFromSP("spInfo", "currentLoginType"));
        assertEquals(0L, SharedPreferenceUtils.getLongValueFromSP("spInfo", "homeKeyClickedTime"));
        assertEquals("y", SharedPreferenceUtils.getStringValueFromSP("repay", "status", "y"));
        assertTrue(SharedPreferenceUtils.getBooleanValueFromSP("Bocop_Config", "isReceiveMessage", true));
        assertEquals(1, SharedPreferenceUtils.getIntValueFromSP("Bocop_Config", "appIsOpen", 1));

        SharedPreferenceUtils.setStringDataIntoSP("spInfo", "loginCookie", "abc");
        SharedPreferenceUtils.setBooleanDataIntoSP("spInfo", "ifSetPayPwd", true);
        SharedPreferenceUtils.setIntDataIntoSP("spInfo", "currentLoginType", 4);
        assertEquals("abc", SharedPreferenceUtils.getStringValueFromSP("spInfo", "loginCookie"));
        assertTrue(SharedPreferenceUtils.getBooleanValueFromSP("spInfo", "ifSetPayPwd"));
        assertEquals(4, SharedPreferenceUtils.getIntValueFromSP("spInfo", "currentLoginType"));

        // 写进应用的同名SharedPreferences文件，别的文件不受影响
        SharedPreferences sp = BocopApplication.getApplication()
                .getSharedPreferences("spInfo", Context.MODE_PRIVATE);
        assertEquals("abc", sp.getString("loginCookie", null));
        sp.edit().putLong("homeKeyClickedTime", 1234L).commit();
        assertEquals(1234L, SharedPreferenceUtils.getLongValueFromSP("spInfo", "homeKeyClickedTime"));
        assertEquals("", SharedPreferenceUtils.getStringValueFromSP("logconfig", "loginCookie"));

        SharedPreferenceUtils.deleteValueInSP("spInfo", "loginCookie");
        assertFalse(sp.contains("loginCookie"));
        assertEquals("", SharedPreferenceUtils.getStringValueFromSP("spInfo", "loginCookie"));
        assertTrue(SharedPreferenceUtils.getBooleanValueFromSP("spInfo", "ifSetPayPwd"));
    }
}
