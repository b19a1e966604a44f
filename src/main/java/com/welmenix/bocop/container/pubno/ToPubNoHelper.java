package com.welmenix.bocop.container.pubno;

import android.app.Activity;
import android.content.Intent;

import com.welmenix.bocop.base.db.pubno.PubNoInfoFields;
import com.welmenix.bocop.container.pubno.activity.PubNoDetailInfoActivity;
import com.welmenix.bocop.container.pubno.activity.PubNoMessageListActivity;

/**
 * 从公众号列表进入：已订阅的进消息列表，未订阅的进详情（可关注）；请求码 1，返回时列表重新加载。
 */
public class ToPubNoHelper {

	public static void toPubNoListActivity(Activity activity, PubNoInfoFields info) {
		Class<?> target = "01".equals(info.getSubStatus()) ? PubNoMessageListActivity.class : PubNoDetailInfoActivity.class;
		Intent intent = new Intent(activity, target);
		intent.putExtra("PNOINFO", info);
		activity.startActivityForResult(intent, 1);
	}
}
