/*
 * Handles the message-reminder switch: it shows a long toast naming the new state, then writes the
 * boolean through SharedPreferenceUtils under the key isReceiveMessage.
 */
package com.welmenix.bocop.container.more.gopush;

import com.welmenix.bocop.base.view.scroll.SlideToggle;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.dratania.ofa.utils.SharedPreferenceUtils;

/**
 * 消息提醒开关状态变化监听器
 */
class MsgRemindToggleListener implements SlideToggle.OnToggleListener {
    final MoreMsgList2Activity activity;

    MsgRemindToggleListener(final MoreMsgList2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean on) {
        // A true value gives the enable toast and false gives the disable one; either way the same
        // flag is then saved as it is.
        if (on) {
            ToastUtil.showLongToast(activity, "开启消息提醒");
        } else {
            ToastUtil.showLongToast(activity, "关闭消息提醒");
        }
        // 将数据存入文件
        SharedPreferenceUtils.setBooleanDataIntoSP("Bocop_Config", "isReceiveMessage", on);
    }
}
