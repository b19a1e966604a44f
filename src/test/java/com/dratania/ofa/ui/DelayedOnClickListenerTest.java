package com.dratania.ofa.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class DelayedOnClickListenerTest {

	private int clicks;

	/** A click within DELAY ms of the last accepted one is dropped; one after it runs. */
	@Test
	public void dropsClicksInsideTheDelay() {
		DelayedOnClickListener listener = new DelayedOnClickListener() {
			@Override
			public void doOnClick(View v) {
				clicks++;
			}
		};
		listener.onClick(null);
		ShadowSystemClock.advanceBy(Duration.ofMillis(DelayedOnClickListener.DELAY - 1));
		listener.onClick(null);
		assertEquals(1, clicks);
		ShadowSystemClock.advanceBy(Duration.ofMillis(1));
		listener.onClick(null);
		assertEquals(2, clicks);
	}
}
