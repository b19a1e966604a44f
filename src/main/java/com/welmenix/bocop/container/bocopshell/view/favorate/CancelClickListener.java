/*
 * Handles the download row's cancel button by asking the user to confirm; only the positive button
 * acts, through ConfirmCancelListener, while the negative one just closes the dialog.
 */
package com.welmenix.bocop.container.bocopshell.view.favorate;

import android.app.AlertDialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final DownloadAppView view;

	CancelClickListener(DownloadAppView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this.view.context);
		builder.setTitle("下载任务将被取消")
				.setMessage("确认取消此下载任务?").setNegativeButton("取消", null)
				.setPositiveButton("确定", new ConfirmCancelListener(this));
		builder.show();
	}

}
