package com.dratania.ofa.ui.countly;

import android.text.TextUtils;

/**
 * 由视图的统计标示生成点击、长点击事件的统计key；标示为空时返回null
 */
public class CountlyHelper {
	public static String generateClickCountKey(String countKey) {
		return TextUtils.isEmpty(countKey) ? null : countKey + "_click";
	}

	public static String generateLongClickCountKey(String countKey) {
		return TextUtils.isEmpty(countKey) ? null : countKey + "_longClick";
	}
}
