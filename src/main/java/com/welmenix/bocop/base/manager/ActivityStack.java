/*
 * Keeps a process-wide stack of open activities so the top one can be looked up and one or all of
 * them finished. pushActivity creates the stack on first use and must run before the other
 * lookups. finishAll and finishActivity call finish() on an activity and then take it out through
 * removeActivity.
 */
package com.welmenix.bocop.base.manager;

import android.app.Activity;

import com.dratania.ofa.log.Logger;

import java.util.Stack;

public class ActivityStack {
	
	private static Stack<Activity> activityStack; 
	private static ActivityStack instance;
	
	private ActivityStack(){}
	
	/**
     * 单一实例
     */
	public static ActivityStack getInstance(){
		if (instance == null){
			instance = new ActivityStack();
		}
		return instance;
	}
	
	/**
     * 移除Activity
     * @param activity
     */
	public void removeActivity(Activity activity) {
		if(activity != null && activityStack != null){
			Logger.e("devuser", "出栈activity名字-->" + activity.getClass().getSimpleName());
			activityStack.remove(activity);
		}
	}
	
	/**
     * 获取当前Activity（栈顶Activity）
     */
	public Activity getTopActivity(){
		return (activityStack.empty()?null:activityStack.lastElement());
	}
	
	/**
     * 将当前Activity推入栈中
     * @param activity
     */
	public void pushActivity(Activity activity){
		Logger.e("pushActivity---------");
		if (activityStack == null) {  
            activityStack = new Stack<Activity>();
        }  
		// contains compares with equals, so pushing an activity that is already present leaves the
		// stack unchanged.
		if(!activityStack.contains(activity)){
			activityStack.add(activity);
		}
		String str = "堆栈数目----" + activityStack.size() +"------";
		for(int i = 0;i < activityStack.size();i++){
			str += activityStack.get(i).getClass().getSimpleName()+"、";
		}
		Logger.e(str);
		
	}

	/**
	 * 结束栈中所有Activity
	 */
	public void finishAll() {
		for (;;) {
			Activity cur = getTopActivity();
			if (cur == null)
				break;
			cur.finish();
			// Removing after finish is what lets the loop end; otherwise getTopActivity would keep
			// returning the same activity.
			removeActivity(cur);
		}
	}
	/**
	 * 结束某个Activity
	 * @param clsname
	 */
    public void finishActivity(String clsname) {
		int index = -1;
    	if (!activityStack.isEmpty()){
    		// The scan runs from top to bottom without stopping, so index ends at the lowest
    		// matching position. With two activities of the same simple name at 1 and 3, only the
    		// one at 1 is finished.
    		for (int i=activityStack.size()-1; i>=0; i--){
    			if (clsname.equals(activityStack.get(i).getClass().getSimpleName())){
    				index = i;          				
    			}
    		}
    	}
    	if (-1 != index){
    		Activity act = activityStack.get(index);
    		if(act != null){
    			act.finish();
    			removeActivity(act);
    		}
    	}
    }

}
