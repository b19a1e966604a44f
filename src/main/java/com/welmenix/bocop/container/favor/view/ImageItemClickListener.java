/*
 * Opens the full-screen pager at the tapped image once the loaded flag is set. The first tap
 * creates the dialog and its adapter, and later taps only move the existing dialog to the new
 * page.
 */
package com.welmenix.bocop.container.favor.view;

import android.view.View;

class ImageItemClickListener implements View.OnClickListener {

	final FavorImageHorizontalScrollView	owner;
	final int				index;

	ImageItemClickListener(final FavorImageHorizontalScrollView owner, final int i) {
		this.owner = owner;
		this.index = i;
	}

	@Override
	public void onClick(final View v) {
		if (!this.owner.loaded) {
			return;
		}
		if (this.owner.dialog == null) {
			this.owner.dialog = new ImagePagerDialog(this.owner.appContext,
					new ImagePagerAdapter(this), this.index);
		} else {
			this.owner.dialog.setCurrentPage(this.index);
		}
		this.owner.dialog.show();
	}

}
