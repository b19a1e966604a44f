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
	public boolean isViewFromObject(final View arg0, final Object arg1) {
		// instantiateItem returns the ImageView itself, so object identity matches a page to its
		// key.
		return arg0 == arg1;
	}
	
	/**
	 * Views stay cached by position after they are destroyed, so revisiting a page reuses the
	 * loaded image instead of downloading it again.
	 */
	private SparseArray<ImageView> viewCache = new SparseArray<ImageView>();

	@Override
	public void destroyItem(final View arg0, final int arg1, final Object arg2) {
        // This only detaches the view from the pager; the cache keeps it.
        ImageView view = viewCache.get(arg1);
        if(view != null) {
        	((ViewPager) arg0).removeView(view);
        }
	}

	@Override
	public int getCount() {
		// The count is read on each call, so it follows the urls most recently set on the scroll
		// view.
		return this.owner.owner.imageUrls.length;
	}

	@Override
	public Object instantiateItem(final View arg0, final int arg1) {
		ImageView imageView = viewCache.get(arg1);
		if (imageView != null) {
			imageView = viewCache.get(arg1);
		} else {
			imageView = new ImageView(this.owner.owner.appContext);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			// Full-page views keep their MATCH_PARENT size, because autoSize false skips resizing.
			this.owner.owner.loadImage(this.owner.owner.imageUrls[arg1], imageView, false);
			viewCache.put(arg1, imageView);
		}

		((ViewPager) arg0).addView(imageView);
		
		Logger.i("ImageHorizontalScrollView", "instantiateItem "+ " position: " + arg1);
		return imageView;
	}

}
