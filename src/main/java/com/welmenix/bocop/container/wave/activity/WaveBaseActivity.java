/*
 * Base activity for wave screens that switch between tab buttons, each paired with a ViewStub by
 * position. A subclass calls setupTabs with matching ID arrays. The shared TabClickListener then
 * restyles the buttons, shows the clicked tab's stub, hides the rest and calls the onTabSelected
 * hook. onCreate also stores the instance in a static field.
 */
package com.welmenix.bocop.container.wave.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.wave.R;

public abstract class WaveBaseActivity extends  BaseActivity  {
    /**
     * Static, so it holds whichever wave activity ran onCreate most recently.
     */
    public static Context currentActivity;
    // 定义按钮
	private Button[] tabButtons;
	// 定义类型按钮
	private int[] buttonIds;
	// 定义类型布局ID
	private int[] viewStubIds;
	// 定义类型布局
	private ViewStub[] viewStubs;
	// 记录首次进入项目的类型
	private int selectedIndex = 0;
    // 当前选中的tab
	private Button selectedTab;
	// 上一个选中的tab
	private Button previousTab;
	// 缺省的 Tab 按钮的背景图ID
	private int defaultTabBackground = R.drawable.wave_btn_wave_tab_wave_selected;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        currentActivity=this;
	}

	/**
	 * 设置按钮事件
	 * 
	 * @param buttons
	 * @param stubs
	 */
	protected void setupTabs(int[] buttons, int[] stubs) {
		this.buttonIds = buttons;
		this.viewStubIds = stubs;
		// Null or unequal-length arrays cause an early return, before any listener is attached or
		// stub is shown.
		if (this.buttonIds == null || this.viewStubIds == null
				|| buttonIds.length != viewStubIds.length) {
			return;
		}
		this.viewStubs = new ViewStub[buttonIds.length];
		this.tabButtons = new Button[buttonIds.length];

		TabClickListener listener = new TabClickListener();
		for (int i = 0; i < buttonIds.length; i++) {
			viewStubs[i] = (ViewStub) findViewById(viewStubIds[i]);
			tabButtons[i] = (Button) findViewById(buttonIds[i]);
			tabButtons[i].setOnClickListener(listener);
		}
		// selectedIndex starts at 0 and is not changed in this class, so the first pair is the
		// initial selection: its button becomes selectedTab and its stub is made visible.
		if (selectedIndex < 0 || selectedIndex > buttonIds.length) {
			selectedIndex = 0;
		}
		// 设置初始按钮为选中状态
		selectedTab = (Button) findViewById(buttonIds[selectedIndex]);
		// 设置初始布局为显示状态
		viewStubs[selectedIndex].setVisibility(View.VISIBLE);
	}

	protected class TabClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// 设置当前选择的按钮，并将前一个字体变成正常
			previousTab = selectedTab;
			selectedTab = (Button) v;

			// Clicking the tab that is already selected changes nothing and does not call
			// onTabSelected.
			if (selectedTab.getId() != previousTab.getId()) {
				// Backgrounds for the two known tab IDs are set at the fixed indexes 0 and 1, so
				// those positions must hold the wave and QR code buttons.
				if (v.getId() == R.id.wave_btn_pay_wave) { // 挥一挥
					tabButtons[0]
							.setBackgroundResource(R.drawable.wave_btn_wave_tab_wave_selected);
					tabButtons[0].setTextColor(getResources().getColor(
							R.color.white));
					tabButtons[1]
							.setBackgroundResource(R.drawable.wave_btn_wave_tab_tdcode_default);
					tabButtons[1].setTextColor(getResources().getColor(
							R.color.flat_default_text_red_dark));
				} else if (v.getId() == R.id.wave_btn_pay_twodimencode) { // 二维码
					tabButtons[1]
							.setBackgroundResource(R.drawable.wave_btn_wave_tab_tdcode_selected);
					tabButtons[1].setTextColor(getResources().getColor(
							R.color.white));
					tabButtons[0]
							.setBackgroundResource(R.drawable.wave_btn_wave_tab_wave_default);
					tabButtons[0].setTextColor(getResources().getColor(
							R.color.flat_default_text_red_dark));
				}
				int id = selectedTab.getId();
				// The loop matches by ID across all tabs, so stub visibility and text color follow
				// the clicked button at any index.
				for (int i = 0; i < viewStubs.length; i++) {
					if (id == buttonIds[i]) {
						viewStubs[i].setVisibility(View.VISIBLE);
						tabButtons[i].setTextColor(getResources().getColor(
								R.color.white));
					} else {
						viewStubs[i].setVisibility(View.GONE);
						tabButtons[i].setTextColor(getResources().getColor(
								R.color.flat_default_text_red_dark));
					}
				}

				onTabSelected(selectedTab.getId());
			}
		}
	}

	/**
	 * Empty hook; subclasses override it to react to the selected tab ID after the views have
	 * switched.
	 */
	protected void onTabSelected(int tabId) {
	}
}
