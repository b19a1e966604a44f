/*
 * Shows a bar of three filter tabs whose labels reflect the radius and type read from
 * BaiduMapManager. Each tab gets its own click listener built with this view. showPopup creates
 * the LocationFilterPopup once and then attaches the tab, enter-key and dismiss listeners again on
 * every call. refreshLabels does nothing until the popup exists, and a runnable is posted to run
 * 100 ms after construction.
 */
package com.welmenix.bocop.container.loc.view;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.baidu.map.BaiduMapManager;
import com.welmenix.bocop.container.loc.R;

/**
 * 网点查询筛选项视图
 * <p/>
 * 包含搜索半径和网点类型等筛选Tab
 */
public class LocSelectorLinearLayout extends LinearLayout {
    /**
     * Indices 0 to 2 match the radius mapping in refreshLabels.
     */
    static final String[] distanceOptions = new String[]{"3公里", "5公里", "10公里"};
    /**
     * Order matters, because refreshLabels picks entries by index and not by the manager's type
     * code.
     */
    static final String[] typeOptions = new String[]{"银行网点", "优惠商户", "ATM", "全部"};
    /**
     * Created with the looper of the thread that builds the view, so posted runnables run on that
     * thread.
     */
    private Handler handler = new Handler();

    private Context context;

    View rootView;

    LinearLayout firstLayout;
    LinearLayout secondLayout;
    LinearLayout thirdLayout;

    ImageView firstIcon;
    ImageView secondIcon;
    ImageView thirdIcon;

    public LocationFilterPopup popup;

    TextView distanceText;
    TextView typeText;
    private TextView thirdText;

    int selectedIndex;

    SelectionListener listener;

    public LocSelectorLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        rootView = inflate(context, R.layout.loc_view_switch_linearlayout, this);
        firstIcon = (ImageView) rootView.findViewById(R.id.iv_icon_first);
        secondIcon = (ImageView) rootView.findViewById(R.id.iv_icon_second);
        thirdIcon = (ImageView) rootView.findViewById(R.id.iv_icon_third);

        distanceText = (TextView) rootView.findViewById(R.id.tv_first);
        typeText = (TextView) rootView.findViewById(R.id.tv_second);
        thirdText = (TextView) rootView.findViewById(R.id.tv_third);

        firstLayout = (LinearLayout) this.findViewById(R.id.ll_first);
        secondLayout = (LinearLayout) this.findViewById(R.id.ll_second);
        thirdLayout = (LinearLayout) this.findViewById(R.id.ll_third);

        rootView.findViewById(R.id.ll_first).setOnClickListener(new TabZeroClickListener(this));

        rootView.findViewById(R.id.ll_second).setOnClickListener(new TabOneClickListener(this));

        rootView.findViewById(R.id.ll_third).setOnClickListener(new TabTwoClickListener(this));

        // Defers the work by 100 ms instead of running it during construction.
        handler.postDelayed(new DelayedRefreshRunnable(this), 100);
    }

    public void refreshLabels() {
        if (popup != null) {
            // A radius of 3000 gives index 0, 5000 gives 1, and any other value, including 10000,
            // gives 2.
            int distanceIndex = BaiduMapManager.getInstance().getRadius() == 3000 ? 0
                    : BaiduMapManager.getInstance().getRadius() == 5000 ? 1 : 2;
            distanceText.setText(distanceOptions[distanceIndex]);

            // type 0: all, 1: ATM, 2: bank branch, other: favorable shop
            int typeIndex = BaiduMapManager.getInstance().getType() == 0 ? 3
                    : BaiduMapManager.getInstance().getType() == 1 ? 2
                    : BaiduMapManager.getInstance().getType() == 2 ? 0 : 1;
            typeText.setText(typeOptions[typeIndex]);

        }
    }

    final void showPopup() {
        if (popup == null) {
            popup = new LocationFilterPopup(context);
            popup.setFocusable(true);
            // A PaintDrawable with color 0 gives the popup a transparent background.
            popup.setBackgroundDrawable(new PaintDrawable(0));
        }

        // Listeners are set on every call, so each call replaces the earlier ones on the same
        // popup.
        popup.setTabListener(new SelectorItemListener(this));

        popup.getSearchEdit().setOnKeyListener(new EnterKeyListener(this));

        popup.setOnDismissListener(new PopupDismissListener(this));
    }


    /**
     * Only switches the first tab to the highlighted look; the other tabs are not reset here.
     */
    public void highlightFirst() {
        firstIcon.setImageResource(R.drawable.loc_icon_down);
        firstLayout.setBackgroundResource(R.drawable.loc_bg);
    }

    public void highlightSecond() {
        secondIcon.setImageResource(R.drawable.loc_icon_down);
        secondLayout.setBackgroundResource(R.drawable.loc_bg);
    }

    public void highlightThird() {
        thirdIcon.setImageResource(R.drawable.loc_icon_down);
        thirdLayout.setBackgroundResource(R.drawable.loc_bg);
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public interface SelectionListener {
        public void onSelected(int which, Object value);
    }

    public void dismissPopup() {
        // popup stays null until showPopup has run, so this must be called after it.
        popup.dismiss();
    }
}
