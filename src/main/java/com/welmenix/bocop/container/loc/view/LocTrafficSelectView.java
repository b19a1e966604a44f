/*
 * Shows three image buttons for bus, car and walking route modes that share one click listener.
 * updateModeIcons swaps the pressed and default backgrounds by index. dispatchMode passes a mode
 * to the registered ModeListener when one is set. selectedView starts on the bus button.
 */
package com.welmenix.bocop.container.loc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.welmenix.bocop.container.loc.R;

public class LocTrafficSelectView extends LinearLayout {
    ImageButton busButton;
    ImageButton carButton;
    ImageButton walkButton;
    private View rootView;
    private ModeListener modeListener;

    /**
     * Field initialisers run before the constructor body, so this listener exists when the buttons
     * are wired up.
     */
    private View.OnClickListener clickListener = new TrafficTypeClickListener(this);

    View selectedView;

    public LocTrafficSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = inflate(context, R.layout.loc_view_traffic_select, this);

        busButton = (ImageButton) rootView.findViewById(R.id.loc_ib_bus);
        carButton = (ImageButton) rootView.findViewById(R.id.loc_ib_car);
        walkButton = (ImageButton) rootView.findViewById(R.id.loc_ib_leg);

        busButton.setOnClickListener(clickListener);
        carButton.setOnClickListener(clickListener);
        walkButton.setOnClickListener(clickListener);
        // Bus is the starting selection, matching index 0 in updateModeIcons.
        selectedView = busButton;

    }

    /**
     * Index 0 shows bus as pressed, 1 car and 2 walk, and the other two buttons go back to
     * default; any other index leaves all three backgrounds unchanged.
     */
    public void updateModeIcons(int index) {
        if (index == 0) {
            busButton.setBackgroundResource(R.drawable.loc_ic_bus_pressed);
            carButton.setBackgroundResource(R.drawable.loc_ic_car_default);
            walkButton.setBackgroundResource(R.drawable.loc_ic_walk_default);
        } else if (index == 1) {
            carButton.setBackgroundResource(R.drawable.loc_ic_car_pressed);
            busButton.setBackgroundResource(R.drawable.loc_ic_bus_default);
            walkButton.setBackgroundResource(R.drawable.loc_ic_walk_default);
        } else if (index == 2) {
            walkButton.setBackgroundResource(R.drawable.loc_ic_walk_pressed);
            busButton.setBackgroundResource(R.drawable.loc_ic_bus_default);
            carButton.setBackgroundResource(R.drawable.loc_ic_car_default);

        }
    }

    /**
     * Does nothing when no listener has been set.
     */
    final void dispatchMode(int type) {
        if (modeListener != null) {
            modeListener.onModeChanged(type);
        }
    }

    public void setModeListener(ModeListener listener) {
        this.modeListener = listener;
    }

    public interface ModeListener {
        public void onModeChanged(int mode);
    }
}
