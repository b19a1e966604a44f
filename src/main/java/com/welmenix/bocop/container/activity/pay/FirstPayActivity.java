/*
 * Runs the payment screen, with two tabs (wave-card pay and one-dimension-code pay) that ride on
 * ViewStubActivity's button-to-stub switching. getDataFromBefore reads the default card from the
 * intent, and init sets up the title bar and calls initTab, which wires the tabs and attaches the
 * wave view. The base listener then calls onTabClick with a button id. That call runs
 * ensureViewsInit on the view being left and attaches or refreshes the context of the view being
 * shown. onPause and the back key run ensureViewsInit on both views through stopFirstPay, and
 * getPopupWindow builds or dismisses a popup holding the NFC and map entries.
 */
package com.welmenix.bocop.container.activity.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.nfc.NfcPayActivity;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.container.view.pay.OneDimenPayView;
import com.welmenix.bocop.container.view.pay.WavePayView;
import com.dratania.ofa.log.Logger;

/**
 * 支付界面
 */
public class FirstPayActivity extends ViewStubActivity {
	/**
	 * Button ids, index-aligned with viewStubIds: initTabs pairs position i of both arrays, so
	 * they need the same length and order, or initTabs returns without wiring any tab.
	 */
	private final int[] btnTabResIds = {// 关联按钮组(有序)
			R.id.btn_pay_wave, // 挥卡支付
			R.id.btn_pay_twodimencode, // 一维码支付
	};
	private final int[] viewStubIds = {// 关联viewStub(有序)
			R.id.viewstub_pay_wave, // 挥卡支付
			R.id.viewstub_pay_twodimen,// 一维码支付
	};
	// 挥卡支付
	private WavePayView wavePayLayout = null;
	// 一维码支付
	private OneDimenPayView twoDimenPaylayout = null;

	/**
	 * Null until initPopupWindow builds it; after that, getPopupWindow dismisses it instead of
	 * building a new one.
	 */
	PopupWindow popupWindow;

	private TextView tvNfcPop, tvMapPop;
	private ImageView ivArrow;
	// 主界面传来的默认卡
	private DefaultCardInfo cardInfo = null;
	/**
	 * Account number and limit copied from cardInfo; they stay empty strings until
	 * getDataFromBefore runs.
	 */
	private String defAcc = "", defLmt = "";

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_first_pay);
	}

	@Override
	public void getDataFromBefore() {
		// Precondition: the launching intent carries a DefaultCardInfo under "positionObj" with a
		// non-null card inside, since every step here dereferences without a check.
		cardInfo = (DefaultCardInfo) getIntent().getExtras().getSerializable(
				"positionObj");
		defAcc = cardInfo.getCardinfo().getAccno();
		defLmt = cardInfo.getCardinfo().getLmtamt();
		Logger.d("def card" + defAcc + defLmt);
	}

	@Override
	public void init() {
		startInject();

		getTitlebarView().setTitle(R.string.first_title_pay);
		getTitlebarView().getLeftBtn().setOnClickListener(new BackClickListener(this));
		getTitlebarView().initRightBtn(R.drawable.flat_btn_title_right_more, new MoreClickListener(this));

		// Points the static context shared through ViewStubActivity at this activity before
		// initTab hands it to the pay views.
		mContext = this;
		// 获取tab上的组件
		initTab();

	}

	@Override
	public void setEventListener() {

	}

	private void initTab() {// 初始化tab组件
		// initTabs makes the stub at index 0 visible, which inflates the wave layout, so the
		// findViewById below can find layout_wave_pay.
		super.initTabs(btnTabResIds, viewStubIds);

		// 挥卡支付
		if (wavePayLayout == null) {
			wavePayLayout = (WavePayView) findViewById(R.id.layout_wave_pay);
			wavePayLayout.attachContext(mContext);
		}
	}

	@Override
	protected void onTabClick(int index) {
		super.onTabClick(index);
		// Despite its name, index holds the clicked button id, because TabClickListener passes
		// currentBtn.getId(); that is why the cases are R.id values.
		switch (index) {

		case R.id.btn_pay_wave:
			// 停止一维码支付
			if (twoDimenPaylayout != null) {
				// Leaving the one-dimension tab: the already created view gets ensureViewsInit,
				// which the comment above marks as stopping it.
				twoDimenPaylayout.ensureViewsInit();
			}
			if (wavePayLayout == null) {
				wavePayLayout = (WavePayView) findViewById(R.id.layout_wave_pay);
				wavePayLayout.attachContext(mContext);
			} else {
				// Later visits reuse the same view and only refresh its context.
				wavePayLayout.updateContext(mContext);
			}
			break;
		case R.id.btn_pay_twodimencode:// 一维码
			// 停止挥卡支付
			if (wavePayLayout != null) {
				wavePayLayout.ensureViewsInit();
			}
			if (twoDimenPaylayout == null) {
				// By this point the base listener has made viewstub_pay_twodimen visible, so its
				// inflated layout exists on the first visit.
				twoDimenPaylayout = (OneDimenPayView) findViewById(R.id.layout_twodimen_pay);
				twoDimenPaylayout.attachContext(mContext);
			} else {
				twoDimenPaylayout.updateContext(mContext);
			}
			break;
		}

	}

	final void getPopupWindow() {
		if (null != popupWindow) {
			popupWindow.dismiss();
			return;
		} else {
			initPopupWindow();
		}
	}

	private void initPopupWindow() {
		@SuppressLint("InflateParams")
		View popupWindow_view = getLayoutInflater().inflate(
				R.layout.popup_window_boc_pay, null);
		// 计算弹出层参数宽度
		int width = IApplication.screenWidth * 2 / 5;
		// Keeps a 14:12 ratio: with screenWidth 1080, width is 432 and height is 432*12/14 = 370.
		int height = width * 12 / 14;
		// 创建一个PopuWidow对象
		popupWindow = new PopupWindow(popupWindow_view, width, height);
		// 使其聚集
		popupWindow.setFocusable(true);
		// 设置允许在外点击消失
		popupWindow.setBackgroundDrawable(new PaintDrawable(0));
		popupWindow_view.setOnTouchListener(new PopupTouchListener2(this));

		ivArrow = (ImageView) popupWindow_view.findViewById(R.id.iv_arrow_pop);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Places the arrow two thirds across the popup, for example 288 px when the width is 432.
		params.leftMargin = popupWindow.getWidth() * 2 / 3;
		ivArrow.setLayoutParams(params);

		tvNfcPop = (TextView) popupWindow_view.findViewById(R.id.tv_pay_pop);
		tvMapPop = (TextView) popupWindow_view.findViewById(R.id.tv_get_pop);

		tvNfcPop.setText(getString(R.string.nfc));
		tvMapPop.setText(getString(R.string.map_pay));
		tvNfcPop.setOnClickListener(new NfcClickListener(this));
		tvMapPop.setOnClickListener(new MapClickListener(this));

	}

	final void transNfcPayView() {
		startActivity(new Intent(this, NfcPayActivity.class));
	}

	/**
	 * Shared by onPause and the back key; it touches only views that were already created, so a
	 * tab never opened is skipped.
	 */
	final void stopFirstPay() {
		if (wavePayLayout != null) {
			wavePayLayout.ensureViewsInit();
		}
		if (twoDimenPaylayout != null) {
			twoDimenPaylayout.ensureViewsInit();
		}
	}

	final void stopFirstPayActivity() {
		stopFirstPay();
		finish();
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        // Repeats the attach-or-refresh step from initTab so the wave view is active again after
        // onPause ran stopFirstPay.
        if (wavePayLayout == null) {
            wavePayLayout = (WavePayView) findViewById(R.id.layout_wave_pay);
            wavePayLayout.attachContext(mContext);
        } else {
            wavePayLayout.updateContext(mContext);
        }
        
        
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key stops both views and finishes; the method returns false for every key
		// without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			stopFirstPayActivity();
		}

		return false;
	}
	@Override
    protected void onPause() {
        super.onPause();
        stopFirstPay();
    }
}
