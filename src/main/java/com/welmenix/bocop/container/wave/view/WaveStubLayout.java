/*
 * Base class for the wave panels. It defers view binding and data loading until the first attach:
 * attach calls initViews and then initData, each guarded by its own flag, so each runs at most
 * once per instance. Subclasses override attach to add their own work after calling super.
 */
package com.welmenix.bocop.container.wave.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class WaveStubLayout extends LinearLayout{

	public WaveStubLayout(Context context) {
		super(context);
		this.context = context;
	}

	public WaveStubLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	protected boolean initialized = false;
	protected boolean dataLoaded = false;
	protected int retryCount = 0;
	
	protected int errorCode = 0;
	protected Context context;
	
	public void attach(Context activity) {
		ensureViews();
		ensureData();	
	}
	
	private void ensureViews() {
		if (!initialized) {
			initViews();
			// The flag is set only after initViews returns. If initViews throws, the flag stays
			// false and the next attach tries again.
			initialized = true;
		}		
	}
	
	private void ensureData() {
        if (!dataLoaded) {
            initData();
            dataLoaded = true;
        }
	}

	protected abstract void initViews();
	protected abstract void initData();
	
}
