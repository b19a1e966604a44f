package com.welmenix.bocop.base.view.scroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlideToggleTest {

    @Test
    public void tapTogglesAndNotifiesButSetCheckedDoesNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlideToggle toggle = new SlideToggle(activity);
        List<Boolean> told = new ArrayList<Boolean>();
        toggle.setOnToggleListener((SlideToggle.OnToggleChangedListener) told::add);

        toggle.setChecked(true);
        assertTrue(toggle.isChecked());
        assertTrue(told.isEmpty());

        tap(toggle);
        assertFalse(toggle.isChecked());
        tap(toggle);
        assertTrue(toggle.isChecked());
        assertEquals(List.of(false, true), told);
    }

    private static void tap(SlideToggle toggle) {
        long t = SystemClock.uptimeMillis();
        toggle.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        toggle.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
    }
}
