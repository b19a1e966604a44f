/*
 * Callback that receives a single enabled or disabled state.
 */
package com.welmenix.bocop.container.trans.mvp.view;

public interface TransToggleCallback {
    void setEnabledState(boolean enabled);
}
