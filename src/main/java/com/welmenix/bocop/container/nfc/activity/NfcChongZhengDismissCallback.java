/*
 * When a list row is swiped away, asks the user to confirm deletion in a dialog. The confirm
 * button hands the row position to DeleteItemClickListener and the cancel button goes to
 * CardDeleteCancelListener, so nothing is removed until a button is pressed.
 */
package com.welmenix.bocop.container.nfc.activity;

import com.welmenix.bocop.base.view.dialog.MessageDialog;
import com.welmenix.bocop.container.nfc.R;
import com.welmenix.bocop.container.nfc.view.NfcSwipeDismissListView;

/* 显示删除选择菜单 */
class NfcChongZhengDismissCallback implements NfcSwipeDismissListView.OnDismissCallback {

	NfcChongZhengDismissCallback(NfcChongZhengLstActivity activity) {
		this.activity = activity;
	}
	final NfcChongZhengLstActivity activity;

	@Override
	public void onDismiss(final int position) {

		MessageDialog dialog = new MessageDialog(activity, "提示", "确定删除该项吗？", 1);
		dialog.setMessageGravity(7);
		// The position is captured in the listener because the button runs later, after onDismiss
		// has returned.
		dialog.setConfirmButtonResId(new DeleteItemClickListener(NfcChongZhengDismissCallback.this,position),R.string.nfc_czwrite_dlg_ok );
		dialog.setCancelButton(new CardDeleteCancelListener(NfcChongZhengDismissCallback.this),"取消");

		dialog.show();

	}

}
