package com.welmenix.bocop.base.view.oauth;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocusPassWordViewTest {

    /** 600 px square, nodes 96 px: centres at 48, 300 and 552 on each axis. */
    private static final float[] AXIS = {48, 300, 552};

    @Test
    public void drawnPathBecomesPasswordAndShortPathIsRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocusPassWordView view = new LocusPassWordView(activity);
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 600);
        view.draw(new Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)));
        List<String> patterns = new ArrayList<String>();
        view.setInputMode(true);
        view.setInputCallback(patterns::add);

        // Top row left to right, then down the right column: 0,1,2,5.
        draw(view, 0, 1, 2, 5);
        assertEquals(1, patterns.size());
        assertEquals("0,1,2,5", patterns.get(0));

        // Crossing a node already in the path does not add it again.
        draw(view, 4, 3, 0, 1, 4, 7);
        assertEquals("4,3,0,1,7", patterns.get(1));

        // Fewer than four nodes give no password.
        draw(view, 6, 7, 8);
        assertEquals(2, patterns.size());
    }

    private static void draw(View view, int... nodes) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < nodes.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.onTouchEvent(MotionEvent.obtain(t, t, action, AXIS[nodes[i] % 3], AXIS[nodes[i] / 3], 0));
            // A point between two nodes, where no node is hit.
            view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE,
                    AXIS[nodes[i] % 3] + 100, AXIS[nodes[i] / 3] + 100, 0));
        }
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 580, 20, 0));
    }
}
