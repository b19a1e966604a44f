/*
 * A full-screen PopupWindow with three panels: a search radius choice, a place category choice and
 * a free-text search, and showTab makes one of them visible at a time. The selection itself is not
 * stored here. The bank, shop and 10 km listeners write a type or radius into the BaiduMapManager
 * singleton and pass a tab index to the registered OnTabChangeListener. showTab then reads the
 * singleton back to highlight the current choice and show the others as plain. The search panel
 * pairs an EditText with a clear button driven by SearchTextWatcher. setTabListener must be called
 * before those options are clicked, since their listeners dereference tabListener without a null
 * check.
 */
package com.welmenix.bocop.container.loc.view;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welmenix.bocop.base.baidu.map.BaiduMapManager;
import com.welmenix.bocop.container.loc.R;

public class LocationFilterPopup extends PopupWindow {

	/**
	 * Each listener keeps a reference back to this popup. These field initializers run after the
	 * PopupWindow constructor returns and before the rest of the constructor body, so every
	 * listener exists by the time it is attached below.
	 */
	private View.OnClickListener bankListener = new SelectBankClickListener(
			this);
	private View.OnClickListener shopListener = new SelectShopClickListener(
			this);
	private View.OnClickListener atmListener = new MapModeOneClickListener(
			this);
	private View.OnClickListener allListener = new MapModeZeroClickListener(
			this);
	private View.OnClickListener range3kmListener = new IntervalThreeSecondClickListener(
			this);
	private View.OnClickListener range5kmListener = new IntervalFiveSecondClickListener(
			this);
	private View.OnClickListener range10kmListener = new Range10kmClickListener(
			this);
	private View.OnClickListener clearListener = new ClearSearchClickListener(
			this);
	private TextWatcher searchWatcher = new SearchTextWatcher(this);

	/* Popup内容布局视图 */
	private LinearLayout contentLayout;
	/* 选择银行分店、支行或者营业网点 */
	private LinearLayout categoryLayout;
	/* 选择所在范围 */
	private LinearLayout rangeLayout;

	/* 查找 */
	private LinearLayout searchLayout;

	/*
	 * 
	 * 银行、商户、ATM、全部四种图标
	 */

	private ImageView bankIcon;
	private ImageView shopIcon;
	private ImageView atmIcon;
	private ImageView allIcon;

	private TextView bankText;
	private TextView shopText;
	private TextView atmText;
	private TextView allText;

	/*
	 * 
	 * 3公里，5公里，10公里
	 */

	private ImageView icon3km;
	private ImageView icon5km;
	private ImageView icon10km;

	private TextView text3km;
	private TextView text5km;
	private TextView text10km;

	/**
	 * The layout is inflated with no parent and sized MATCH_PARENT in both directions, so the
	 * popup covers the whole window. The inflated root must be a LinearLayout, or the cast of
	 * getContentView() throws ClassCastException.
	 */
	public LocationFilterPopup(Context activity) {
		super(View.inflate(activity, R.layout.loc_pop_location_select, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		contentLayout = (LinearLayout) getContentView();

		// 点击内容之外处理
		contentLayout.setOnClickListener(new DismissClickListener(this));

		rangeLayout = (LinearLayout) contentLayout.findViewById(R.id.ll_range);
		categoryLayout = (LinearLayout) contentLayout
				.findViewById(R.id.ll_category);
		searchLayout = (LinearLayout) contentLayout
				.findViewById(R.id.ll_search);

		bankText = (TextView) categoryLayout.findViewById(R.id.loc_tv_bank);
		shopText = (TextView) categoryLayout.findViewById(R.id.loc_tv_shop);
		atmText = (TextView) categoryLayout.findViewById(R.id.loc_tv_atm);
		allText = (TextView) categoryLayout.findViewById(R.id.loc_tv_all);

		bankIcon = (ImageView) categoryLayout.findViewById(R.id.loc_iv_bank);
		shopIcon = (ImageView) categoryLayout.findViewById(R.id.loc_iv_shop);
		atmIcon = (ImageView) categoryLayout.findViewById(R.id.loc_iv_atm);
		allIcon = (ImageView) categoryLayout.findViewById(R.id.loc_iv_all);

		icon3km = (ImageView) rangeLayout.findViewById(R.id.loc_iv_3km);
		icon5km = (ImageView) rangeLayout.findViewById(R.id.loc_iv_5km);
		icon10km = (ImageView) rangeLayout.findViewById(R.id.loc_iv_10km);

		text3km = (TextView) rangeLayout.findViewById(R.id.loc_tv_3km);
		text5km = (TextView) rangeLayout.findViewById(R.id.loc_tv_5km);
		text10km = (TextView) rangeLayout.findViewById(R.id.loc_tv_10km);

		// Only the icons get click listeners; the text labels are recoloured by the update methods
		// but not wired to any listener.
		bankIcon.setOnClickListener(bankListener);
		shopIcon.setOnClickListener(shopListener);
		atmIcon.setOnClickListener(atmListener);
		allIcon.setOnClickListener(allListener);

		icon3km.setOnClickListener(range3kmListener);
		icon5km.setOnClickListener(range5kmListener);
		icon10km.setOnClickListener(range10kmListener);

		clearButton = (Button) searchLayout
				.findViewById(R.id.loc_btn_pop_search_clear);
		searchEdit = (EditText) searchLayout
				.findViewById(R.id.loc_et_pop_search_info);
		// The clear button empties the field through setText, which fires searchWatcher and so
		// hides the button once the text is empty.
		clearButton.setOnClickListener(clearListener);
		searchEdit.addTextChangedListener(searchWatcher);

		this.setAnimationStyle(R.style.loc_popupwindow_style);
	}

	/**
	 * Receives the index reported by the option listeners: 0 from the bank option, 1 from the shop
	 * option, 2 from the 10 km option.
	 */
	public static interface OnTabChangeListener {
		public void onTabSelected(int index);
	}

	/**
	 * Package-private so the listener classes in this package can reach it; it stays null until
	 * setTabListener is called.
	 */
	OnTabChangeListener tabListener;
	/**
	 * Assigned in the constructor and read by SearchTextWatcher to show or hide the button.
	 */
	Button clearButton;
	EditText searchEdit;

	/**
	 * Gives callers direct access to the search field, for example to read the entered text.
	 */
	public EditText getSearchEdit() {
		return searchEdit;
	}

	public void setTabListener(OnTabChangeListener tabListener) {
		this.tabListener = tabListener;
	}

	/**
	 * Index 0 shows the radius panel, 1 the category panel and 2 the search panel, hiding the
	 * other two. The radius and category panels are recoloured from BaiduMapManager each time they
	 * are shown, so the highlight follows the singleton's current value. Any other index leaves
	 * every panel's visibility as it was.
	 */
	public void showTab(int index) {
		if (index == 0) {
			rangeLayout.setVisibility(View.VISIBLE);
			categoryLayout.setVisibility(View.GONE);
			searchLayout.setVisibility(View.GONE);
			updateRangeIcons();
		} else if (index == 1) {
			categoryLayout.setVisibility(View.VISIBLE);
			rangeLayout.setVisibility(View.GONE);
			searchLayout.setVisibility(View.GONE);
			updateCategoryIcons();
		} else if (index == 2) {
			searchLayout.setVisibility(View.VISIBLE);
			categoryLayout.setVisibility(View.GONE);
			rangeLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Maps the singleton's type to one highlighted option: 2 is bank, 3 is shop, 1 is ATM and 0 is
	 * all. Each branch sets all four icons and labels, so exactly one option is highlighted; any
	 * other type leaves the previous look untouched. getType is re-read for each test. For
	 * example, type 3 fails the first test, then selects the shop icon and sets the other three to
	 * the unselected look.
	 */
	private void updateCategoryIcons() {
		if (BaiduMapManager.getInstance().getType() == 2) {
			bankIcon.setImageResource(R.drawable.loc_ic_bank_selected);
			shopIcon.setImageResource(R.drawable.loc_ic_shop_unselected);
			atmIcon.setImageResource(R.drawable.loc_ic_atm_unselected);
			allIcon.setImageResource(R.drawable.loc_ic_all_unselected);

			bankText.setTextColor(categoryLayout.getResources().getColor(
					R.color.flat_default_text_red_light));
			shopText.setTextColor(categoryLayout.getResources().getColor(
					R.color.default_text_bg_black));
			atmText.setTextColor(categoryLayout.getResources().getColor(
					R.color.default_text_bg_black));
			allText.setTextColor(categoryLayout.getResources().getColor(
					R.color.default_text_bg_black));
		} else if (BaiduMapManager.getInstance().getType() == 3) {
			shopIcon.setImageResource(R.drawable.loc_ic_shop_selected);
			atmIcon.setImageResource(R.drawable.loc_ic_atm_unselected);
			allIcon.setImageResource(R.drawable.loc_ic_all_unselected);
			bankIcon.setImageResource(R.drawable.loc_ic_bank_unselected);

			shopText.setTextColor(categoryLayout.getResources().getColor(
					R.color.flat_default_text_red_light));
			allText.setTextColor(categoryLayout.getResources().getColor(
					R.color.default_text_bg_black));
			atmText.setTextColor(categoryLayout.getResources().getColor(
					R.color.default_text_bg_black));
			bankText.setTextColor(categoryLayout.getResources().getColor(
					R.color.default_text_bg_black));
		} else if (BaiduMapManager.getInstance().getType() == 1) {
			atmIcon.setImageResource(R.drawable.loc_ic_atm_selected);
			shopIcon.setImageResource(R.drawable.loc_ic_shop_unselected);
			allIcon.setImageResource(R.drawable.loc_ic_all_unselected);
			bankIcon.setImageResource(R.drawable.loc_ic_bank_unselected);

			atmText.setTextColor(categoryLayout.getResources().getColor(
					R.color.flat_default_text_red_light));
			shopText.setTextColor(categoryLayout.getResources().getColor(
					R.color.default_text_bg_black));
			allText.setTextColor(categoryLayout.getResources().getColor(
					R.color.default_text_bg_black));
			bankText.setTextColor(categoryLayout.getResources().getColor(
					R.color.default_text_bg_black));
		} else if (BaiduMapManager.getInstance().getType() == 0) {
			allIcon.setImageResource(R.drawable.loc_ic_all_selected);
			shopIcon.setImageResource(R.drawable.loc_ic_shop_unselected);
			atmIcon.setImageResource(R.drawable.loc_ic_atm_unselected);
			bankIcon.setImageResource(R.drawable.loc_ic_bank_unselected);

			allText.setTextColor(categoryLayout.getResources().getColor(
					R.color.flat_default_text_red_light));
			shopText.setTextColor(categoryLayout.getResources().getColor(
					R.color.default_text_bg_black));
			atmText.setTextColor(categoryLayout.getResources().getColor(
					R.color.default_text_bg_black));
			bankText.setTextColor(categoryLayout.getResources().getColor(
					R.color.default_text_bg_black));
		}
	}

	/**
	 * Follows the same pattern for the radius: 3000, 5000 and 10000 select the 3, 5 and 10 km
	 * dots, matching the 10000 that Range10kmClickListener stores. Any other radius, such as 4000,
	 * changes nothing.
	 */
	private void updateRangeIcons() {
		if (BaiduMapManager.getInstance().getRadius() == 3000) {
			icon3km.setImageResource(R.drawable.loc_ic_dot_selected);
			icon5km.setImageResource(R.drawable.loc_ic_dot_unselected);
			icon10km.setImageResource(R.drawable.loc_ic_dot_unselected);

			text3km.setTextColor(rangeLayout.getResources().getColor(
					R.color.flat_default_text_red_light));
			text5km.setTextColor(rangeLayout.getResources().getColor(
					R.color.default_text_bg_black));
			text10km.setTextColor(rangeLayout.getResources().getColor(
					R.color.default_text_bg_black));
		} else if (BaiduMapManager.getInstance().getRadius() == 5000) {
			icon5km.setImageResource(R.drawable.loc_ic_dot_selected);
			icon10km.setImageResource(R.drawable.loc_ic_dot_unselected);
			icon3km.setImageResource(R.drawable.loc_ic_dot_unselected);

			text5km.setTextColor(rangeLayout.getResources().getColor(
					R.color.flat_default_text_red_light));
			text3km.setTextColor(rangeLayout.getResources().getColor(
					R.color.default_text_bg_black));
			text10km.setTextColor(rangeLayout.getResources().getColor(
					R.color.default_text_bg_black));
		} else if (BaiduMapManager.getInstance().getRadius() == 10000) {
			icon10km.setImageResource(R.drawable.loc_ic_dot_selected);
			icon3km.setImageResource(R.drawable.loc_ic_dot_unselected);
			icon5km.setImageResource(R.drawable.loc_ic_dot_unselected);

			text10km.setTextColor(rangeLayout.getResources().getColor(
					R.color.flat_default_text_red_light));
			text5km.setTextColor(rangeLayout.getResources().getColor(
					R.color.default_text_bg_black));
			text3km.setTextColor(rangeLayout.getResources().getColor(
					R.color.default_text_bg_black));
		}
	}
}
