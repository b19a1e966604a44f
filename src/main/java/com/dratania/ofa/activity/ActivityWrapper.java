package com.dratania.ofa.activity;

import android.os.Bundle;

/**
 * 模板activity的步骤，BocopActivity在onCreate中按固定顺序调用
 */
public interface ActivityWrapper {
	/** 取上一个界面传来的数据 */
	void getDataFromBefore();

	/** 恢复保存的状态 */
	void getSavedInstanceState(Bundle savedInstanceState);

	/** 设置布局（setContentView/setTitleContentView） */
	void setLayout();

	/** 初始化控件 */
	void init();

	void setEventListener();

	void initData();

	void loadData();

	void setData();
}
