package com.welmenix.bocop.container.more.activity;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.mvp.view.LoginActivity;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.container.more.R;
import com.welmenix.bocop.container.more.dialog.EditDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 限额设置：打开大额开关、输入E令序列号即绑定E令，关掉开关并确认即解绑；重新进入页面时开关跟随服务端的绑定状态。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MoreQuataActivityTest {

	@BeforeClass
	public static void startServer() {
		LoginActivityTest.startServer();
	}

	@Test
	public void bigToggleBindsAndUntiesTheEtoken() {
		LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
		MoreQuataActivity activity = Robolectric.buildActivity(MoreQuataActivity.class).setup().get();
		bind(activity, "123456789012");

		MoreQuataActivity again = Robolectric.buildActivity(MoreQuataActivity.class).setup().get();
		LoginActivityTest.waitFor(() -> again.bigToggleChecked);

		new BigSwitchListener(again).onToggle(false);
		new QuotaRefreshListener(again).onClick(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
		waitToast(again.getString(R.string.more_closeBigSuccess));
		// untied: the server takes a new e-token
		bind(again, "210987654321");
	}

	private static void bind(MoreQuataActivity activity, String serial) {
		new BigSwitchListener(activity).onToggle(true);
		EditDialog dialog = (EditDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et)).setText(serial);
		dialog.findViewById(R.id.confirm).performClick();
		waitToast(activity.getString(R.string.more_openBigSuccess));
	}

	private static void waitToast(String text) {
		LoginActivityTest.waitFor(() -> ShadowToast.getLatestToast() != null && text.equals(((TextView) ShadowToast
				.getLatestToast().getView().findViewById(com.welmenix.bocop.base.R.id.toast_text)).getText().toString()));
		ShadowToast.reset();
	}
}
