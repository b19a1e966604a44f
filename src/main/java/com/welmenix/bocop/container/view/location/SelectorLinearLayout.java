/*
 * A tab bar of three tabs inflated from a layout. Each tab gets its own click-listener object that
 * holds this view. A task is also posted 100 ms after construction. updateLabels turns the radius
 * and category held by LifecycleManager into the text of the first two tabs, but only once a popup
 * exists. showPopup creates that popup on first use and attaches fresh item, key and dismiss
 * listeners on every call.
 */
package com.welmenix.bocop.container.view.location;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.core.location.LifecycleManager;

public class SelectorLinearLayout extends LinearLayout {

	/**
	 * Order matters: updateLabels indexes this array as 0 for 3000 m, 1 for 5000 m and 2 for any
	 * other radius.
	 */
	static final String[] distanceLabels = { "3公里", "5公里", "10公里" };
	/**
	 * updateLabels maps category 0 to index 3 ("全部"), 1 to ATM, 2 to bank branches, and any other
	 * value to discount merchants.
	 */
	static final String[] categoryLabels = { "银行网点", "优惠商户", "ATM", "全部" };

	private Context context;
	View rootView;
	int selectedIndex;
	ImageView firstIcon, secondIcon, thirdIcon;
	TextView firstText, secondText;
	private TextView thirdText;
	LinearLayout firstLayout, secondLayout, thirdLayout;
	public SelectPopup popup;
	SelectionListener listener;
	/**
	 * A Handler created with no arguments posts to the looper of the thread that built this view.
	 */
	private Handler handler = new Handler();

	public SelectorLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.rootView = View.inflate(context,
				R.layout.loc_view_switch_linearlayout, this);
		firstIcon = (ImageView) rootView.findViewById(R.id.iv_icon_first);
		secondIcon = (ImageView) rootView.findViewById(R.id.iv_icon_second);
		thirdIcon = (ImageView) rootView.findViewById(R.id.iv_icon_third);
		firstText = (TextView) rootView.findViewById(R.id.tv_first);
		secondText = (TextView) rootView.findViewById(R.id.tv_second);
		thirdText = (TextView) rootView.findViewById(R.id.tv_third);

		// View.inflate with this as root returns this, so searching this or rootView finds the
		// same views.
		firstLayout = (LinearLayout) findViewById(R.id.ll_first);
		secondLayout = (LinearLayout) findViewById(R.id.ll_second);
		thirdLayout = (LinearLayout) findViewById(R.id.ll_third);
		rootView.findViewById(R.id.ll_first).setOnClickListener(
				new FirstTabClickListener(this));
		rootView.findViewById(R.id.ll_second).setOnClickListener(
				new SecondTabClickListener(this));
		rootView.findViewById(R.id.ll_third).setOnClickListener(
				new ThirdTabClickListener(this));

		// The task runs about 100 ms later on the handler's thread, after the constructor has
		// returned.
		handler.postDelayed(new DelayedInitTask(this), 100);
	}

	public void updateLabels() {
		// Labels stay as the layout set them until showPopup has created the popup.
		if (popup != null) {
			int seledIdx = 0;
			// Example: a radius of 8000 falls through both checks and shows "10公里".
			if(LifecycleManager.getInstance().getRadius() == 3000)
				seledIdx = 0;
			else if(LifecycleManager.getInstance().getRadius() == 5000)
				seledIdx = 1;
			else
				seledIdx = 2;
			firstText.setText(distanceLabels[seledIdx]);

			if(LifecycleManager.getInstance().getCategory()==0)
				seledIdx = 3;
			else if(LifecycleManager.getInstance().getCategory()==1)
				seledIdx = 2;
			else if(LifecycleManager.getInstance().getCategory()==2)
				seledIdx = 0;
			else
				seledIdx = 1;
			secondText.setText(categoryLabels[seledIdx]);
		}
	}

	final void showPopup() {
		if (popup == null) {
			popup = new SelectPopup(context);
			popup.setFocusable(true);
			// A PaintDrawable of color 0 is a fully transparent background.
			popup.setBackgroundDrawable(new PaintDrawable(0));
		}
		// These listeners are replaced on every call, so repeated calls leave only the newest ones
		// attached.
		popup.setItemSelectListener(new PopupItemSelectListener(this));
		popup.getPopupView().setOnKeyListener(new PopupKeyListener(this));
		popup.setOnDismissListener(new PopupDismissListener(this));
	}

	/**
	 * Only this tab's icon and background change; nothing here resets the other two tabs.
	 */
	public void highlightFirstTab() {
		firstIcon.setImageResource(R.drawable.loc_icon_down);
		firstLayout.setBackgroundResource(R.drawable.flat_bg_loc);

	}

	public void highlightSecondTab() {
		secondIcon.setImageResource(R.drawable.loc_icon_down);
		secondLayout.setBackgroundResource(R.drawable.flat_bg_loc);
	}

	public void highlightThirdTab() {
		thirdIcon.setImageResource(R.drawable.loc_icon_down);
		thirdLayout.setBackgroundResource(R.drawable.flat_bg_loc);
	}

	public void setSelectionListener(SelectionListener listener) {
		this.listener = listener;
	}

	public void dismissPopup() {
		// The popup is null until showPopup has run, so this must come after it.
		popup.dismiss();
	}

	/**
	 * 选中选项时，事件的回调函数
	 * 
	 */
	public interface SelectionListener {
		public void onItemSelected(int index, Object data);
	}

}
