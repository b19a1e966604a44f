/*
 * Supplies the pager dialog's pages: one full-size image view per row URL, loaded without resizing
 * through the row view's loader and cached by position, so each position loads once per adapter.
 */
package com.welmenix.bocop.container.favor.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dratania.ofa.log.Logger;

class ImagePagerAdapter extends PagerAdapter {

	final ImageItemClickListener	owner;

	ImagePagerAdapter(ImageItemClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean isViewFromObject(final View view, final Object object) {
		// Pages are their own keys, since instantiateItem returns the view itself.
		return view == object;
	}
	
	/**
	 * Entries are never removed, so every visited page keeps its view and bitmap for the adapter's
	 * lifetime.
	 */
	private SparseArray<ImageView> viewCache = new SparseArray<ImageView>();

	@Override
	public void destroyItem(final View container, final int position, final Object object) {
        // The pager drops the view, but the cache keeps it for reuse when the page comes back.
        ImageView view = viewCache.get(position);
        if(view != null) {
        	((ViewPager) container).removeView(view);
        }
	}

	@Override
	public int getCount() {
		return this.owner.owner.imageUrls.length;
	}

	@Override
	public Object instantiateItem(final View container, final int position) {
		ImageView imageView = viewCache.get(position);
		if (imageView != null) {
			imageView = viewCache.get(position);
		} else {
			imageView = new ImageView(this.owner.owner.appContext);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			// Passing false keeps pager images at full size, and it also sets the row view's
			// shared resize flag to false.
			this.owner.owner.loadImage(this.owner.owner.imageUrls[position], imageView, false);
			viewCache.put(position, imageView);
		}

		((ViewPager) container).addView(imageView);
		
		Logger.i("ImageHorizontalScrollView", "instantiateItem "+ " position: " + position);
		return imageView;
	}

}
