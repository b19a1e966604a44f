package com.dratania.ofa.ui.countly;

/**
 * 可统计用户行为的视图：注入时设置统计标示
 */
public interface Countable {
	void setCountkey(String countkey);
}
