/*
 * Keeps the pager dialog's page marker in step with swipes by passing each newly selected page
 * index to it and logging it; scroll offsets and scroll-state changes are ignored.
 */
package com.welmenix.bocop.container.favor.view;

import android.support.v4.view.ViewPager;
import android.util.Log;

class DialogPageChangeListener implements ViewPager.OnPageChangeListener {

	final ImagePagerDialog owner;

	DialogPageChangeListener(final ImagePagerDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onPageSelected(int position) {
	    owner.pageMarker.setCurrentPage(position);
		Log.i("ViewPagerDialog", "onPageSelected: " + position);
	}
	
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
