package com.welmenix.bocop.container.wave.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;

import com.welmenix.bocop.container.wave.R;
import com.welmenix.bocop.container.wave.activity.WavePayInputActivity;
import com.welmenix.bocop.container.wave.bean.WaveResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The payer's poll for the payee (wav/v2/usr, flag 1): it goes on every 5 s while the flow id is set and the answer
 * is not "yes"; a "yes" stops it and opens the amount screen with the payee; a blank flow id ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class WavePayPollTest {

	@Test
	public void pollingStopsOnTheFirstYesOrWithoutAFlowId() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WavePayView view = (WavePayView) LayoutInflater.from(activity).inflate(R.layout.wave_view_pay, null);
		view.attach(activity);
		WavePayResultCallback callback = new WavePayResultCallback(view, WaveResponse.class);
		WaveResponse answer = new WaveResponse();

		// while polling, "no" keeps it going
		view.flowId = "40268157";
		view.stopped = false;
		answer.setSuccess("no");
		callback.onSuccessData(200, null, "", answer);
		assertFalse(view.stopped);
		assertNull(shadowOf(activity).getNextStartedActivity());

		// "yes" stops it and names the payee to the amount screen
		answer.setSuccess("yes");
		answer.setId("40268157");
		answer.setRealName("李四");
		callback.onSuccessData(200, null, "", answer);
		assertTrue(view.stopped);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(WavePayInputActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("李四", ((WaveResponse) next.getSerializableExtra("positionObj")).getRealName());
		// a late "yes" of a stopped poll opens nothing more
		callback.onSuccessData(200, null, "", answer);
		assertNull(shadowOf(activity).getNextStartedActivity());

		// the poll task reschedules itself only while there is a flow id
		WavePayPollTask task = new WavePayPollTask(view);
		view.flowId = "";
		task.run();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertFalse(view.pullHandler.hasCallbacks(task));
	}
}
