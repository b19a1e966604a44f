package com.welmenix.bocop.container.wave.view;

import android.app.Activity;
import android.view.LayoutInflater;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.base.widget.LoginManager;
import com.welmenix.bocop.container.wave.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The barcode tab's refresh (vgs/createbarcode): a refused request takes the refresh tap again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WaveBarCodeTest {

	@Test
	public void aRefusedRefreshCanBeTappedAgain() {
		LoginActivityTest.startServer();
		// without a session the server refuses the code
		LoginManager.logout(RuntimeEnvironment.getApplication());
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WaveOneDimenPayView view = (WaveOneDimenPayView) LayoutInflater.from(activity).inflate(R.layout.wave_view_pay_onedimen, null);
		view.attach(activity);
		view.timerLoadingView.performClick();
		LoginActivityTest.waitFor(() -> view.timerLoadingView.isClickable());
	}
}
