package com.dratania.ofa.fragment;

/**
 * 模板fragment的步骤，BocopFragment在onActivityCreated中按固定顺序调用
 */
public interface FragmentWrapper {
	/** 初始化控件 */
	void init();

	void setEventListener();

	void initData();

	void loadData();

	void setData();
}
