/*
 * A LinearLayout whose touch area shrinks to the first child's height when it has at least two
 * children; with fewer children the default hit rect is used.
 */
package com.welmenix.bocop.container.view.location;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 有两个子View时，只把第一个子View的高度范围作为点击区域的LinearLayout
 * 
 */
public class SDFocusLinearLayout extends LinearLayout {

	public SDFocusLinearLayout(Context context) {
		super(context);
	}

	public SDFocusLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * 前两个child都存在时，点击区域的高度只取第一个child的高度
	 */
	@Override
	public void getHitRect(Rect outRect) {
		// Example: with top 100 and a first child 48 high, the rect runs from 100 to 148 at full
		// width, so touches on the second child fall outside it.
		if(this.getChildAt(0)!=null && this.getChildAt(1)==null){
			super.getHitRect(outRect);
		} else if(this.getChildAt(0)!=null && this.getChildAt(1)!=null){
			outRect.set(getLeft(), getTop(), getRight(), getTop()+this.getChildAt(0).getHeight());
		}else{
			super.getHitRect(outRect);
		}
	}
}
