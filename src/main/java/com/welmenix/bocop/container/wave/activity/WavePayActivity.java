/*
 * Runs the payment screen as two tabs, a wave-pay view and a code-pay view, and keeps only the
 * selected one running. Tab switches, resume, pause, the back key and exitPay all follow one
 * pattern: look up a view by id and attach it on first use, reset or resume it later, and cancel
 * or stop the other view. The static payContext is set to the activity in init and handed to every
 * attach, reset and resume call. The title bar's right button toggles a small popup built in
 * showPopup.
 */
package com.welmenix.bocop.container.wave.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.container.wave.R;
import com.welmenix.bocop.container.wave.view.WaveOneDimenPayView;
import com.welmenix.bocop.container.wave.view.WavePayView;

/**
 * 支付入口
 * 
 */
public class WavePayActivity extends WaveBaseActivity {
	/**
	 * Static so the pay views and other classes can reach the current screen; assigned in init
	 * just before initPayView attaches the first view.
	 */
	public static Context payContext;
	PopupWindow popupWindow;

	/**
	 * Paired by position with viewStubIds when passed to setupTabs; these same button ids are what
	 * onTabSelected receives as index.
	 */
	private final int[] buttonIds = { R.id.wave_btn_pay_wave,
			R.id.wave_btn_pay_twodimencode };

	private final int[] viewStubIds = { R.id.wave_viewstub_pay_wave,
			R.id.wave_viewstub_pay_twodimen };

	/**
	 * Both pay views start null and are looked up lazily, so each null check decides between a
	 * first attach and a later reset or resume.
	 */
	private WavePayView wavePayView = null;
	private WaveOneDimenPayView oneDimenPayView = null;

	private ImageView iv_arrow_pop;
	private TextView tv_pay_pop;
	private TextView tv_get_pop;

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.wave_activity_pay);
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.wave_pay);
		getTitlebarView().getLeftBtn().setOnClickListener(
				new PayActionClickListener(this));
		getTitlebarView().initRightBtn(R.drawable.wave_btn_title_right_more,
				new ShowPayPopupClickListener(this));
		payContext = this;

		initPayView();
	}

	@Override
	public void setEventListener() {

	}

	/**
	 * 挥卡支付
	 */
	private void initPayView() {
		// Tabs are set up before the wave view is looked up; the null check keeps a repeated call
		// from attaching it twice.
		super.setupTabs(buttonIds, viewStubIds);
		if (wavePayView == null) {
			wavePayView = (WavePayView) findViewById(R.id.wave_view_layout_pay);
			wavePayView.attach(payContext);
		}
	}

	@Override
	protected void onTabSelected(int index) {
		super.onTabSelected(index);
		// Before the selected view is attached or resumed, the other view is stopped, so only one pay view is active at a time.
		if (index == R.id.wave_btn_pay_wave) {
			if (oneDimenPayView != null) {
				oneDimenPayView.stopRefresh();
			}
			if (wavePayView == null) {
				wavePayView = (WavePayView) findViewById(R.id.wave_view_layout_pay);
				wavePayView.attach(payContext);
			} else {
				wavePayView.reset(payContext);
			}
		} else if (index == R.id.wave_btn_pay_twodimencode) {
			if (wavePayView != null) {
				wavePayView.cancel();
			}
			if (oneDimenPayView == null) {
				oneDimenPayView = (WaveOneDimenPayView) findViewById(R.id.wave_view_layout_twodimen_pay);
				oneDimenPayView.attach(payContext);
			} else {
				oneDimenPayView.resume(payContext);
			}
		}
	}

	/**
	 * 切换popupWindow
	 */
	final void togglePopup() {
		// An existing window is dismissed; a new one is built only when none has been created yet.
		if (popupWindow != null) {
			popupWindow.dismiss();
		} else {
			showPopup();
		}
	}

	/**
	 * 展示popupWindow
	 */
	private void showPopup() {
		View v = getLayoutInflater().inflate(
				R.layout.wave_popup_window_boc_pay, null);
		// Sizes follow the screen width: for a width of 1080 the window is 432 wide and 432 * 12 /
		// 14 = 370 high after integer division.
		int width = BaseApplication.currWidth * 2 / 5;
		int height = (width * 12) / 14;
		popupWindow = new PopupWindow(v, width, height);
		popupWindow.setFocusable(true);

		// Colour 0 gives a fully transparent background drawable.
		PaintDrawable dw = new PaintDrawable(0);
		popupWindow.setBackgroundDrawable(dw);
		v.setOnTouchListener(new PayPopupTouchListener(this));

		iv_arrow_pop = (ImageView) v.findViewById(R.id.iv_arrow_pop);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// For the 432-wide example the arrow sits 432 * 2 / 3 = 288 pixels from the left edge.
		params.leftMargin = popupWindow.getWidth() * 2 / 3;
		iv_arrow_pop.setLayoutParams(params);

		tv_pay_pop = (TextView) v.findViewById(R.id.tv_pay_pop);
		tv_get_pop = (TextView) v.findViewById(R.id.tv_get_pop);

		tv_pay_pop.setText(getString(R.string.wave_to_nfc));
		tv_get_pop.setText(getString(R.string.wave_to_shake));

		tv_pay_pop.setOnClickListener(new OpenPayNfcClickListener(this));
		tv_get_pop.setOnClickListener(new OpenPayShakeClickListener(this));
	}

	/**
	 * 暂停
	 */
	final void pausePayViews() {
		// Either view may still be null if its tab was never opened, so each is stopped only if it
		// exists.
		if (wavePayView != null) {
			wavePayView.cancel();
		}
		if (oneDimenPayView != null) {
			oneDimenPayView.stopRefresh();
		}
	}

	/**
	 * 退出支付页面
	 */
	final void exitPay() {
		// Views are stopped before finish so neither keeps running while the screen closes.
		pausePayViews();
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Same attach-or-reset step as the wave tab, so the wave view restarts on every return to
		// the screen, whichever tab was selected; the code view stays stopped until its tab is
		// chosen again.
		if (wavePayView == null) {
			wavePayView = (WavePayView) findViewById(R.id.wave_view_layout_pay);
			wavePayView.attach(payContext);
		} else {
			wavePayView.reset(payContext);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back stops both views and finishes; the method then returns false for every key,
			// back included.
			exitPay();
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		pausePayViews();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 222 from a started activity closes this screen too.
		if (resultCode == 222) {
			finish();
		}
	}

}
