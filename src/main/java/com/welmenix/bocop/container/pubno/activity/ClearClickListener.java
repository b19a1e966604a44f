package com.welmenix.bocop.container.pubno.activity;

import android.view.View;

import com.welmenix.bocop.base.db.pubno.PnoMsgDao;
import com.welmenix.bocop.container.pubno.R;
import com.welmenix.bocop.container.pubno.util.PubNoState;

/**
 * 清空内容：删除本地保存的该公众号消息，消息列表回到前台时重读。
 */
class ClearClickListener implements View.OnClickListener {

    private final PubNoDetailInfoActivity activity;

    ClearClickListener(PubNoDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popup.dismiss();
        new PnoMsgDao(activity).deleteByPnoid(activity.pnoId);
        PubNoState.getInstance().needRefresh = true;
        activity.showShortToast(R.string.pubno_clear_success);
    }
}
