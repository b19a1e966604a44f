/*
 * Holds the state of a nine-point gesture-password screen and picks which view calls to make from
 * it. flags marks which of the points, 0 to 8, a stored pattern uses. parseFlags rebuilds flags
 * from a comma list. The check methods switch the view between title, input and tip states
 * according to the current values.
 */
package com.welmenix.bocop.base.mvp.presenter;

import com.welmenix.bocop.base.mvp.view.GesturePasswordView;

public class SelectionPresenter {

    private String selectedValue = "";
    private String pendingValue = "";
    private boolean confirmed = false;
    /**
     * Always nine entries, one per point; "1" means the point is in the pattern and "0" means it
     * is not.
     */
    private String[] flags = {"0", "0", "0", "0", "0", "0", "0", "0", "0"};
    private GesturePasswordView view;
    private int index = 0;

    public SelectionPresenter(GesturePasswordView view) {
        this.view = view;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public String getPendingValue() {
        return pendingValue;
    }

    public void setPendingValue(String pendingValue) {
        this.pendingValue = pendingValue;
    }

    public String[] getFlags() {
        return flags;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean b) {
        this.confirmed = b;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void checkConfirmed() {
        if (!confirmed) {
            view.showBaseTitle();
        }
    }

    public void checkSelectedValue() {
        if ("".equals(selectedValue)) {
            view.resetPasswordInput();
        } else {
            view.enablePasswordInput();
        }
    }

    public void checkPendingValue() {
        if (!"".equals(selectedValue)) {
            view.showDefaultPasswordTip();
        } else {
            view.showSetPasswordTip();
        }
    }

    /**
     * First resets all nine flags, then sets "1" for each index in seg; for example "0,4,8" sets
     * flags 0, 4 and 8. Each entry must be an integer from 0 to 8. Any other entry throws, and so
     * does an empty seg, because "".split(",") gives [""].
     */
    public void parseFlags(String seg) {
        for (int i = 0; i < 9; i++) {
            flags[i] = "0";
        }
        String[] points = seg.split(",");
        for (int i = 0; i < points.length; i++) {
            flags[Integer.parseInt(points[i])] = "1";
        }
    }
}
