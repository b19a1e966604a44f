package com.dratania.ofa.activity;

import android.view.View;

/**
 * 视图模式管理：为每个模式flag登记可见、不可见、消失的视图，按flag切换
 */
public interface ModeManager {
	ModeManager pushVisibleView(int flag, View... views);

	ModeManager pushInvisibleView(int flag, View... views);

	ModeManager pushGoneView(int flag, View... views);

	void changeModeByFlag(int flag);

	void changeModeByFlag(int flag, Object param);

	int getCurrentFlag();
}
