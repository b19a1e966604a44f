/*
 * Three image buttons for bus, car and walking, inflated from a layout and sharing one click
 * listener. setMode gives one button its pressed background and resets the other two.
 * notifyModeChanged passes a new mode on to the ModeListener, if one is set.
 */
package com.welmenix.bocop.container.view.location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.welmenix.bocop.container.R;

/**
 * 切换路线方式（公交、驾车、步行）的按钮组合View
 * 
 */
public class TrafficSelectView extends LinearLayout {
    private View rootView;
    ImageButton busButton, carButton, walkButton;
    View selectedButton;
    private ModeListener modeListener;

    public TrafficSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		rootView = View.inflate(context, R.layout.loc_view_traffic_select,
		    this);
		busButton = (ImageButton) rootView.findViewById(R.id.loc_ib_bus);
		carButton = (ImageButton) rootView.findViewById(R.id.loc_ib_car);
		walkButton = (ImageButton) rootView.findViewById(R.id.loc_ib_leg);
		busButton.setOnClickListener(clickListener);
		carButton.setOnClickListener(clickListener);
		walkButton.setOnClickListener(clickListener);
		// The constructor never calls setMode, so the backgrounds start as the layout defines
		// them, with bus as the selected button.
		selectedButton = busButton;
	}

    /**
     * Mode 0 is bus, 1 is car and 2 is walking; any other value leaves every background unchanged.
     */
    public void setMode(int mode) {
		if (mode == 0) {
		    busButton.setBackgroundResource(R.drawable.flat_ic_bus_pressed);
		    carButton.setBackgroundResource(R.drawable.flat_ic_car_default);
		    walkButton.setBackgroundResource(R.drawable.flat_ic_walk_default);
		} else if (mode == 1) {
		    carButton.setBackgroundResource(R.drawable.flat_ic_car_pressed);
		    busButton.setBackgroundResource(R.drawable.flat_ic_bus_default);
		    walkButton.setBackgroundResource(R.drawable.flat_ic_walk_default);
		} else if (mode == 2) {
		    walkButton.setBackgroundResource(R.drawable.flat_ic_walk_pressed);
		    busButton.setBackgroundResource(R.drawable.flat_ic_bus_default);
		    carButton.setBackgroundResource(R.drawable.flat_ic_car_default);
		}
    }

    final void notifyModeChanged(int newMode) {
		// Without a listener the change is silently dropped.
		if (modeListener != null)
		    modeListener.onModeChanged(newMode);
    }

    public void setModeListener(ModeListener modeListener) {
		this.modeListener = modeListener;
    }

    /**
     * Field initializers run before the constructor body, so clickListener is already set when the
     * constructor attaches it to the buttons.
     */
    private View.OnClickListener clickListener = new TrafficClickListener(this);

    public interface ModeListener {
		public void onModeChanged(int newMode);
    }
}
