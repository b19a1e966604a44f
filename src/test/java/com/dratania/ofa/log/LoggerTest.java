package com.dratania.ofa.log;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoggerTest {

    @After
    public void restore() {
        Logger.setDebugOn(true);
    }

    @Test
    public void debugSwitchOffSilencesEveryLevel() {
        Logger.d("T", "shown");
        Logger.e("shown too");
        assertEquals(1, ShadowLog.getLogsForTag("T").size());
        assertEquals(1, ShadowLog.getLogsForTag("Bocop").size());

        Logger.setDebugOn(false);
        Logger.v("T", "x");
        Logger.d("x");
        Logger.i("T", "x");
        Logger.w("T", "x");
        Logger.e("T", "x");
        assertEquals(1, ShadowLog.getLogsForTag("T").size());
        assertEquals(1, ShadowLog.getLogsForTag("Bocop").size());
    }
}
