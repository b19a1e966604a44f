package com.welmenix.bocop.base.mvp.view;

import android.view.View;
import android.widget.AdapterView;

class LoginItemClickListener implements AdapterView.OnItemClickListener {
    final LoginActivity activity;

    LoginItemClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes getItems(), so the list must follow that array's order.
        activity.nameEdit.setText(activity.presenter.getItems()[position]);
        activity.hideUserList();
    }
}
