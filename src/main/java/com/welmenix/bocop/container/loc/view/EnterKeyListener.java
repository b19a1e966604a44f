/*
 * Key handler for the selector popup's search field: an Enter key-down reports the typed text as
 * the selection for the current tab, then closes the popup and clears the field.
 */
package com.welmenix.bocop.container.loc.view;

import android.view.KeyEvent;
import android.view.View;

import com.dratania.ofa.log.Logger;

class EnterKeyListener implements View.OnKeyListener {
    
    final LocSelectorLinearLayout selector;

    EnterKeyListener(LocSelectorLinearLayout locSelectorLinearLayout) {
        selector = locSelectorLinearLayout;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter is handled, so the key-up of the same press does nothing
        // here.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (selector.listener != null && selector.popup.getSearchEdit() != null) {
                // A null text is replaced by an empty string, so the listener never receives null
                // as data.
                Object data = selector.popup.getSearchEdit().getText() == null ? "" : selector
                        .popup.getSearchEdit().getText();
                selector.listener.onSelected(selector.selectedIndex, data);
            } else {
                Logger.d("单击事件监听器为null");
            }
            // The popup closes and the field is cleared whether or not a listener was set.
            selector.popup.dismiss();
            selector.popup.getSearchEdit().setText("");
        }
        // Returning false leaves the event unconsumed, so the field's own handling still sees it.
        return false;
    }
}
