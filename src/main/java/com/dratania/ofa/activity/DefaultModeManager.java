/*
 * Groups views under integer mode flags and, within each flag, by the visibility they should get
 * when that flag becomes current. viewMap maps a flag to a visibility constant to a set of views.
 * The push methods add to it, and changeModeByFlag applies it and then notifies one optional
 * listener with the old flag, the new flag and a pass-through parameter. The constructor
 * pre-registers five flags, each with empty VISIBLE, INVISIBLE and GONE sets.
 */
package com.dratania.ofa.activity;

import android.view.View;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 视图的选择模式，比如登录。
 */
public class DefaultModeManager implements ModeManager {
	/**
	 * 记录所有视图的对应状态
	 */
	public Map<Integer/*flag*/, Map<Integer/*status*/, Set<View>>> viewMap;
	/******** 当前的视图模式 ********/
	private int mFlag;

	/**
	 * Only one listener is kept; setting another replaces it.
	 */
	private OnModeChangeListener mChangeListener;
	
	public DefaultModeManager(){
		viewMap = new HashMap<Integer, Map<Integer, Set<View>>>();
		viewMap.put(0, new HashMap<Integer, Set<View>>());
		viewMap.put(-2147483644, new HashMap<Integer, Set<View>>());
		viewMap.put(-2147483645, new HashMap<Integer, Set<View>>());
		viewMap.put(-2147483646, new HashMap<Integer, Set<View>>());
		viewMap.put(-2147483647, new HashMap<Integer, Set<View>>());
		Set<Entry<Integer, Map<Integer, Set<View>>>> entrySets = viewMap.entrySet();
		Map<Integer, Set<View>> map = null;
		Iterator<java.util.Map.Entry<Integer, Map<Integer, Set<View>>>> itera = entrySets.iterator();
		java.util.Map.Entry<Integer, Map<Integer, Set<View>>> entry = null;
		while(itera.hasNext()){
			entry = itera.next();
			map = entry.getValue();
			//可见、不可见、消失
			map.put(View.VISIBLE, new HashSet<View>());
			map.put(View.INVISIBLE, new HashSet<View>());
			map.put(View.GONE, new HashSet<View>());
		}
	}
	
	/**
	 * Creates the flag entry and the status set on demand, so any flag value can be used; because
	 * views are held in a HashSet, pushing the same view twice for one flag and status has no
	 * effect.
	 */
	private void pushView(int flag, int status, View... views){
		Map<Integer, Set<View>> map = null;
		Set<View> set = null;
		if(this.viewMap.containsKey(flag)){
			map = this.viewMap.get(flag);
		}else{
			map = new HashMap<Integer, Set<View>>();
			this.viewMap.put(flag, map);
		}
		if(map.containsKey(status)){
			set = map.get(status);
		}else{
			set = new HashSet<View>();
			map.put(status, set);
		}
		for(View view : views){
			set.add(view);
		}
	}
	
	@Override
	public ModeManager pushVisibleView(int flag, View... views) {
		pushView(flag, View.VISIBLE, views);
		return this;
	}

	@Override
	public ModeManager pushInvisibleView(int flag, View... views) {
		pushView(flag, View.INVISIBLE, views);
		return this;
	}

	@Override
	public ModeManager pushGoneView(int flag, View... views) {
		pushView(flag, View.GONE, views);
		return this;
	}

	@Override
	public void changeModeByFlag(int flag, Object param) {
		// Captured before mFlag is overwritten, so the listener receives the previous flag.
		int originFlag = this.mFlag;
		// An unregistered flag gives null here; mFlag still changes, no view is shown, and the
		// visible views of every other flag are still hidden.
		Map<Integer, Set<View>> map2show = this.viewMap.get(flag);
		this.mFlag = flag;
		Iterator<java.util.Map.Entry<Integer, Map<Integer, Set<View>>>> offIterator = this.viewMap.entrySet().iterator();
		while(offIterator.hasNext()){
			java.util.Map.Entry<Integer, Map<Integer, Set<View>>> m = offIterator.next();
			// Example: view A is pushed visible for flag 1 and view B visible for flag 2;
			// changeModeByFlag(1) makes A VISIBLE and B INVISIBLE, and INVISIBLE or GONE
			// registrations under flags other than 1 are not applied.
			if(m.getKey() == flag){
				if(null != map2show){
					Set<View> set = map2show.get(View.VISIBLE);
					if(null != set)
						for(View view : set){
							view.setVisibility(View.VISIBLE);
						}
					set = map2show.get(View.INVISIBLE);
					if(null != set)
						for(View view : set){
							view.setVisibility(View.INVISIBLE);
						}
					set = map2show.get(View.GONE);
					if(null != set)
						for(View view : set){
							view.setVisibility(View.GONE);
						}
				}
			}else{
				// Views of other flags become INVISIBLE, not GONE, so they keep their layout
				// space; a view registered under both the new flag and another flag ends with
				// whichever entry the HashMap iterates last.
				Map<Integer, Set<View>> map = m.getValue();
				if(null != map){
					Set<View> offVisibilitySet = map.get(View.VISIBLE);
					if(null != offVisibilitySet)
						for(View view : offVisibilitySet){
							view.setVisibility(View.INVISIBLE);
						}
				}
			}
		}
		// Called after all visibility changes, even when the new flag equals the current one.
		if(null != mChangeListener)
			mChangeListener.onModeChange(originFlag, this.mFlag, param);
	}

	@Override
	public void changeModeByFlag(int flag) {
		changeModeByFlag(flag, null);
	}

	@Override
	public int getCurrentFlag() {
		// Starts at 0, the default int, until the first changeModeByFlag.
		return mFlag;
	}

	public void setOnViewModeChangeListener(OnModeChangeListener l){
		this.mChangeListener = l;
	}

	/**
	 * 视图模式改变的监听者类
	 */
	public static interface OnModeChangeListener {
		/**
		 * 当视图模式改变后的回调方法
		 * @param originFlag 之前的flag
		 * @param newFlag 新设置的flag
		 * @param param 其他参数，可以为null
		 */
		public void onModeChange(int originFlag, int newFlag, Object param);
	}
}
