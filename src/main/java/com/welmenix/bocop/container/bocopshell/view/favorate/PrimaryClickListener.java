/*
 * Handles taps on the download and install area. In state 0, with a URL and file name, it switches
 * to downloading and starts the downloader; in state 4, with a finished file, it opens the
 * installer.
 */
package com.welmenix.bocop.container.bocopshell.view.favorate;

import android.view.View;

import com.welmenix.bocop.base.widget.ToastUtil;

/**
 * 显示下载按钮与安装按钮的容器监听，下载进度条还未显示
 */
class PrimaryClickListener implements View.OnClickListener {

	final DownloadAppView view;

	PrimaryClickListener(DownloadAppView parent) {
		this.view = parent;
	}

	@Override
	public void onClick(View v) {
		// Both the URL and the app id must be set; otherwise only a toast appears.
		if (view.downloadUrl == null || view.appId == null) {
			ToastUtil.showLongToast(view.context, "应用不存在！");
			return;
		}

		// 当下载状态为初始化状态且下载信息完整时, 开始下载
		if ((view.state == 0)
			&& view.downloadUrl != null && !"".equals(view.downloadUrl)
			&& view.apkFileName != null && !"".equals(view.apkFileName)) {

			view.setState(1);
			view.pauseTask();
		}

		if ((view.state == 4) && view.downloaded) {

			view.setState(4);

			view.installApk();
		}
	}
}
