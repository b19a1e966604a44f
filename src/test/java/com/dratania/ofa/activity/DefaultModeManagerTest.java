package com.dratania.ofa.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultModeManagerTest {

	/** Switching shows the new flag's views, hides the other flags' visible views and tells the listener. */
	@Test
	public void switchesViewsByFlag() {
		View form = new View(RuntimeEnvironment.getApplication());
		View result = new View(RuntimeEnvironment.getApplication());
		View error = new View(RuntimeEnvironment.getApplication());
		final Object[] change = new Object[3];
		DefaultModeManager manager = new DefaultModeManager();
		manager.setOnViewModeChangeListener(new DefaultModeManager.OnModeChangeListener() {
			@Override
			public void onModeChange(int originFlag, int newFlag, Object param) {
				change[0] = originFlag;
				change[1] = newFlag;
				change[2] = param;
			}
		});
		manager.pushVisibleView(1, form).pushGoneView(1, error);
		manager.pushVisibleView(2, result);

		manager.changeModeByFlag(1, "p");
		assertEquals(View.VISIBLE, form.getVisibility());
		assertEquals(View.GONE, error.getVisibility());
		assertEquals(View.INVISIBLE, result.getVisibility());
		assertArrayEquals(new Object[] {0, 1, "p"}, change);

		manager.changeModeByFlag(2);
		assertEquals(View.INVISIBLE, form.getVisibility());
		assertEquals(View.VISIBLE, result.getVisibility());
		assertEquals(2, manager.getCurrentFlag());
		assertArrayEquals(new Object[] {1, 2, null}, change);
	}
}
