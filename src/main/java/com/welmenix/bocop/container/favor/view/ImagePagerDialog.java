/*
 * Full-screen dialog holding an image pager and its page marker. The constructor inflates the
 * layout and wires the adapter, page count, indicator images and page listener. It then selects
 * the starting page and installs the layout through the superclass. It uses the superclass because
 * this class's setContentView overrides are final and empty, so callers cannot replace the layout.
 */
package com.welmenix.bocop.container.favor.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welmenix.bocop.container.favor.R;

public class ImagePagerDialog extends Dialog {

	private ViewPager viewPager;
	FavorPagerMarkerView pageMarker;
	private RelativeLayout root;

	public ImagePagerDialog(final Context context, PagerAdapter adapter, int currentPage) {
		super(context, R.style.Favor_Dialog_Fullscreen);

		root = (RelativeLayout) View.inflate(context, R.layout.favor_image_viewpager, null);

		this.viewPager = (ViewPager) root.findViewById(R.id.favor_viewpager);
		this.pageMarker = (FavorPagerMarkerView) root.findViewById(R.id.favor_page_marker);

		this.viewPager.setAdapter(adapter);
		// The marker's count is taken once here and is not refreshed if the adapter's count
		// changes later.
		this.pageMarker.setPageCount(adapter.getCount());
		this.pageMarker.setFocusedResource(R.drawable.favor_page_indicator_focused);
		this.pageMarker.setUnfocusedResource(R.drawable.favor_page_indicator_unfocused);
		this.viewPager.setOnPageChangeListener(new DialogPageChangeListener(this));
		this.setCurrentPage(currentPage);

		super.setContentView(root);
	}

	@Override
    public final void setContentView(View view) {
	}

	@Override
    public final void setContentView(int layoutResID) {
	}

	@Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
	}

	/**
	 * Moves the pager and the marker together; swipes update the marker through the page-change
	 * listener instead.
	 */
	public void setCurrentPage(int currentPage) {
		viewPager.setCurrentItem(currentPage);
		pageMarker.setCurrentPage(currentPage);
	}

}
