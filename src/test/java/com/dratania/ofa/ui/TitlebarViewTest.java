package com.dratania.ofa.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.dratania.ofa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitlebarViewTest {

	/** The configured layout is inflated at the configured height; left goes back, right appears only when set. */
	@Test
	public void inflatesConfiguredLayoutAndDrivesButtons() {
		TitlebarView.TitlebarConfig config = new TitlebarView.TitlebarConfig();
		config.setLayoutId(R.layout.view_titlebar);
		config.setLeftBtnId(R.id.titlebar_btn_left);
		config.setRightBtnId(R.id.titlebar_btn_right);
		config.setTextViewId(R.id.titlebar_title_text);
		config.setTitleHeight(123);
		TitlebarView.loadConfig(config);

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TitlebarView titlebar = new TitlebarView(activity);
		activity.setContentView(titlebar);
		titlebar.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		assertEquals(123, titlebar.getMeasuredHeight());

		assertEquals("手机银行", titlebar.setTitle(R.string.app_name).getTextView().getText().toString());
		titlebar.setTitle("转账");
		assertEquals("转账", titlebar.getTextView().getText().toString());

		Button left = titlebar.getLeftBtn();
		assertEquals("返回", left.getText().toString());
		Button right = titlebar.getRightBtn();
		assertEquals(View.GONE, right.getVisibility());

		final int[] rightClicks = {0};
		titlebar.initRightBtn(android.R.drawable.ic_menu_more, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rightClicks[0]++;
			}
		});
		assertEquals(View.VISIBLE, right.getVisibility());
		right.performClick();
		assertEquals(1, rightClicks[0]);
		titlebar.initRight(null);
		assertEquals(View.GONE, right.getVisibility());

		assertFalse(activity.isFinishing());
		left.performClick();
		assertTrue(activity.isFinishing());
		assertEquals(View.GONE, titlebar.hideLeft().getLeftBtn().getVisibility());
	}
}
