package com.welmenix.bocop.base.view.scroll.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshListViewTest {

    @Test
    public void pullCallsListenerWithDirectionAndCompletes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshListView list = new PullToRefreshListView(activity, PullToRefreshBase.Mode.BOTH);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < 3; i++) {
            rows.add("row" + i);
        }
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        List<PullToRefreshBase.Mode> refreshed = new ArrayList<PullToRefreshBase.Mode>();
        list.setOnRefreshListener(view -> refreshed.add(view.getCurrentMode()));

        // A short pull springs back without a refresh.
        pull(list, 40);
        assertTrue(refreshed.isEmpty());

        pull(list, 400);
        assertEquals(List.of(PullToRefreshBase.Mode.PULL_FROM_START), refreshed);
        assertTrue(list.isRefreshing());
        // No second refresh while one runs.
        pull(list, 400);
        assertEquals(1, refreshed.size());
        list.onRefreshComplete();
        assertFalse(list.isRefreshing());

        pull(list, -400);
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_END, refreshed.get(1));
        list.onRefreshComplete();

        list.setMode(PullToRefreshBase.Mode.DISABLED);
        pull(list, 400);
        assertEquals(2, refreshed.size());
    }

    /** a finger dragged dy pixels over the view */
    public static void pull(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 400, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 200, 400 + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, 400 + dy, 0));
    }
}
