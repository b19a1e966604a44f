/*
 * Forwards clicks on the content's handle view to the flipper, which then toggles the header
 * between shown and hidden.
 */
package com.welmenix.bocop.container.nfc.view;

import android.view.View;

/**
 * 
 * Description : 标题点击事件，处理头和内容是否显示
 */
class HeaderClickListener implements View.OnClickListener {
	final NfcFlipperView flipperView;

	HeaderClickListener(NfcFlipperView flipperView) {
		this.flipperView = flipperView;
	}

	@Override
	public void onClick(View v) {
		flipperView.handleHeaderEvent();
	}
}
