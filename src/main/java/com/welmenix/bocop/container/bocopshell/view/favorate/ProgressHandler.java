/*
 * Applies one progress update on the view's thread. arg1 is the total and arg2 the amount done;
 * both go into the two bars, the percent label and the notification, which is then posted again.
 */
package com.welmenix.bocop.container.bocopshell.view.favorate;

import android.os.Handler;
import android.os.Message;

import com.welmenix.bocop.container.R;

class ProgressHandler extends Handler {
	final DownloadAppView view;

	ProgressHandler(DownloadAppView parent) {
		view = parent;
	}

	@Override
	public void handleMessage(Message msg) {
		int total = msg.arg1;
		int mark = msg.arg2;
		// For example, arg1 400 and arg2 100 set both bars to 100 of 400 and show "25%".
		String pct = view.formatPercent(total, mark);
		view.greenBar.setMax(total);
		view.orangeBar.setMax(total);
		view.greenBar.setProgress(mark);
		view.orangeBar.setProgress(mark);
		view.progressLabel.setText(pct);
		view.notification.contentView.setProgressBar(R.id.custom_progressbar,
				total, mark, false);
		view.notification.contentView.setTextViewText(
				R.id.tv_custom_progress_status, view.formatPercent(total, mark));
		view.notificationManager.notify(1, view.notification);
	}
}
