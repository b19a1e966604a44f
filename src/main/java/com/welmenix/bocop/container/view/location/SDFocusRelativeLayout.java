/*
 * A RelativeLayout that narrows its hit rect to the first child's height whenever a second child
 * exists.
 */
package com.welmenix.bocop.container.view.location;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 有两个子View时，只把第一个子View的高度范围作为点击区域的RelativeLayout
 * 
 */
public class SDFocusRelativeLayout extends RelativeLayout {

	public SDFocusRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
	/**
	 * 前两个child都存在时，点击区域的高度只取第一个child的高度
	 */
	@Override
	public void getHitRect(Rect outRect) {
		if(this.getChildAt(0)!=null && this.getChildAt(1)!=null){
			outRect.set(getLeft(), getTop(), getRight(), getTop()+this.getChildAt(0).getHeight());
		}else{
			super.getHitRect(outRect);
		}
	}
}
