/*
 * Builds a vertical LinearLayout with a new TitlebarView on top and the given content view below
 * it, and returns this wrapper for use as an activity's content view.
 */
package com.dratania.ofa.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dratania.ofa.R;
import com.dratania.ofa.ui.TitlebarView;

/**
 * 用于构造标题栏布局的帮助类
 */
public class TitleHelper {
	public static View obtainTitleContentView(Context ctx,int id){
		return obtainTitleContentView(ctx, View.inflate(ctx, id, null));
	}
	public static View obtainTitleContentView(Context ctx, View view){
    	LinearLayout parent = new LinearLayout(ctx);
    	parent.setOrientation(LinearLayout.VERTICAL);
    	TitlebarView titlebar = new TitlebarView(ctx);
    	// BocopActivity looks up the title bar by this id after wrapping.
    	titlebar.setId(R.id.bocop_titlebar_view);
    	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    	parent.addView(titlebar, lp);

        // The content's background moves to the wrapper, so it also covers the area behind the
        // title bar.
        if(view.getBackground() != null){
        	parent.setBackgroundDrawable(view.getBackground());
        	view.setBackgroundDrawable(null);
        }
    	// Full height makes the content fill the space left below the wrap-content title bar;
    	// addView requires that the view has no parent yet.
    	lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    	parent.addView(view, lp);
    	return parent;
    }
}
