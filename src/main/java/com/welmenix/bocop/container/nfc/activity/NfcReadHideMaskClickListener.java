/*
 * Click handler that hides the activity's llNfcReadCzMasking overlay by setting it GONE, so it no
 * longer takes layout space.
 */
package com.welmenix.bocop.container.nfc.activity;

import android.view.View;

class NfcReadHideMaskClickListener implements View.OnClickListener {
	final NfcReadActivity activity;
	NfcReadHideMaskClickListener(NfcReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.llNfcReadCzMasking.setVisibility(View.GONE);
	}
}
