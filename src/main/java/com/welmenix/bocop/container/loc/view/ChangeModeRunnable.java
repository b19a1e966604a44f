/*
 * Holds a list view and a mode flag so the mode switch can run later as a Runnable; run() passes
 * the flag to the view's mode manager.
 */
package com.welmenix.bocop.container.loc.view;

class ChangeModeRunnable implements Runnable {
    
    final LocationListView view;
    final int index;
    
    ChangeModeRunnable(LocationListView locationListView, int mode) {
        view = locationListView;
        index = mode;
    }
    
    @Override
    public void run() {
        view.modeManager.changeModeByFlag(index);
    }
}
