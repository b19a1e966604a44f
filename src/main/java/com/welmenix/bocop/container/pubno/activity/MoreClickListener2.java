package com.welmenix.bocop.container.pubno.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 详情页标题栏“更多”：在按钮下方弹出分享、取消关注、清空内容；弹窗关闭后再点重新弹出。
 */
class MoreClickListener2 implements View.OnClickListener, PopupWindow.OnDismissListener {

    private final PubNoDetailInfoActivity activity;

    MoreClickListener2(PubNoDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean open = activity.popup != null;
        activity.togglePopup();
        if (!open) {
            activity.popup.setOnDismissListener(this);
            activity.popup.showAsDropDown(v);
        }
    }

    @Override
    public void onDismiss() {
        activity.popup = null;
    }
}
