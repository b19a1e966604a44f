/*
 * Minimal view contract with a single refresh callback for a presenter.
 */
package com.welmenix.bocop.base.mvp.view;

public interface PresenterView {
    void refresh();
}
